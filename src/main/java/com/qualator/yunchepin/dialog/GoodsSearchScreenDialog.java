/*
 * Full-width filter sheet pinned to the bottom of the screen with six three-column chip grids, two
 * price fields and buttons to fold the category and style grids. The caller fills each grid
 * through a set*Datas method and, after confirm, reads the choices back from the same lists'
 * select flags and from getMinPrice and getMaxPrice. Ticking a class fires two requests, and their
 * callbacks refill the category and style lists. Unticking a class only unticks those lists.
 * Confirm only dismisses until setOkListener replaces it. The reset button clears the sheet first
 * and then runs the caller's reset listener.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ScreenChipAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ClassifyLeftBean;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 商品筛选: class, sub-category, style, season and dispatch time (one or none each), services (any)
 * and a price range, chosen on the caller's lists. Choosing a class reloads its sub-categories and
 * styles for the goods source set by setTheShopId. The category and style sections show their
 * first row of chips until opened. reset() clears every choice and the prices.
 */
public class GoodsSearchScreenDialog extends Dialog {

    /**
     * Chips a folded section shows.
     */
    private static final int FOLD_COUNT = 6;

    /**
     * Used for the grid layout managers, the request callbacks and the guide dialog opened by
     * show().
     */
    private Context mContext;
    private RecyclerView mRecyclerViewClass, mRecyclerViewCategory, mRecyclerViewStyle,
            mRecyclerViewSeason, mRecyclerViewPrescription, mRecyclerViewService;
    private ScreenChipAdapter mClassAdapter, mCategoryAdapter, mStyleAdapter,
            mSeasonAdapter, mPrescriptionAdapter, mServiceAdapter;
    /**
     * Every list starts empty so the adapters built in the constructor have data before any setter
     * runs; each setter later replaces its field with the caller's list.
     */
    private List<CurrencyScreenBean> mClassDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mCategoryDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mStyleDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mSeasonDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mPrescriptionDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mServiceDatas = new ArrayList<>();
    private EditText etMinPrice, etMaxPrice;
    private TextView tvOpenCategory, tvOpenStyle, tvReset, tvOk;
    /**
     * May stay null; the reset button checks it before calling.
     */
    private View.OnClickListener resetListener;

    /**
     * Sent as TheShopId in both class requests, read when a class is ticked, so setTheShopId has
     * to come before the user picks a class.
     */
    private int mTheShopId = 0;
    /**
     * Read only in show(); it is never cleared here, so the guide appears on every show() while it
     * is true.
     */
    private boolean isShowGuide = false;
    /**
     * Mirrors the category fold state; false means the adapter is limited to FOLD_COUNT chips.
     */
    private boolean isOpenCategory = false;
    private boolean isOpenStyle = false;

    public GoodsSearchScreenDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_goods_search_screen);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        mRecyclerViewClass = (RecyclerView) findViewById(R.id.recycler_view_class);
        mRecyclerViewCategory = (RecyclerView) findViewById(R.id.recycler_view_category);
        mRecyclerViewStyle = (RecyclerView) findViewById(R.id.recycler_view_style);
        mRecyclerViewSeason = (RecyclerView) findViewById(R.id.recycler_view_season);
        mRecyclerViewPrescription = (RecyclerView) findViewById(R.id.recycler_view_prescription);
        mRecyclerViewService = (RecyclerView) findViewById(R.id.recycler_view_service);
        etMinPrice = (EditText) findViewById(R.id.et_min_price);
        etMaxPrice = (EditText) findViewById(R.id.et_max_price);
        tvOpenCategory = (TextView) findViewById(R.id.tv_open_category);
        tvOpenStyle = (TextView) findViewById(R.id.tv_open_style);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        // The adapters must exist before setOpenCategory and setOpenStyle below, which call
        // setShowCount on them. Service is the only multi-choice grid.
        mClassAdapter = chips(mRecyclerViewClass, mClassDatas, ScreenChipAdapter.MODE_RADIO);
        mCategoryAdapter = chips(mRecyclerViewCategory, mCategoryDatas, ScreenChipAdapter.MODE_RADIO);
        mStyleAdapter = chips(mRecyclerViewStyle, mStyleDatas, ScreenChipAdapter.MODE_RADIO);
        mSeasonAdapter = chips(mRecyclerViewSeason, mSeasonDatas, ScreenChipAdapter.MODE_RADIO);
        mPrescriptionAdapter = chips(mRecyclerViewPrescription, mPrescriptionDatas, ScreenChipAdapter.MODE_RADIO);
        mServiceAdapter = chips(mRecyclerViewService, mServiceDatas, ScreenChipAdapter.MODE_MULTI);
        // Both sections start folded at FOLD_COUNT, 6 chips, which fills two rows of the
        // three-column grid.
        setOpenCategory(false);
        setOpenStyle(false);

        mClassAdapter.setOnChangeListener(new ScreenChipAdapter.OnChangeListener() {
            @Override
            public void onChange(CurrencyScreenBean item) {
                // A ticked class reloads its sub-lists; in any other state the category and style
                // rows are kept but all unticked.
                if (item.isSelect()) {
                    getGoodsClass(item.getValue());
                } else {
                    // The rows of the previous class stay visible here; only their ticks are
                    // removed.
                    clear(mCategoryDatas, mCategoryAdapter);
                    clear(mStyleDatas, mStyleAdapter);
                }
            }
        });
        tvOpenCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the fold state and the label between 展开 and 收起.
                setOpenCategory(!isOpenCategory);
            }
        });
        tvOpenStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOpenStyle(!isOpenStyle);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default confirm only closes; setOkListener replaces this listener entirely.
                dismiss();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset runs before the caller's listener, so that listener already sees unticked
                // lists and empty price fields.
                reset();
                if (resetListener != null) {
                    resetListener.onClick(view);
                }
            }
        });
    }

    /**
     * Every grid uses three columns; the adapter gets the list itself together with the radio or
     * multi mode.
     */
    private ScreenChipAdapter chips(RecyclerView recyclerView, List<CurrencyScreenBean> datas, int mode) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        ScreenChipAdapter adapter = new ScreenChipAdapter(datas, mode);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Unticks every row in place and redraws; the row count never changes, and an empty list only
     * triggers a redraw.
     */
    private void clear(List<CurrencyScreenBean> datas, ScreenChipAdapter adapter) {
        for (CurrencyScreenBean bean : datas) {
            bean.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        // The sheet is shown first so the guide dialog opens on top of it.
        super.show();
        if (isShowGuide) {
            new GoodsSearchScreenGuideDialog(mContext).show();
        }
    }

    //分类下的子类和风格
    private void getGoodsClass(int parentClassId) {
        HttpParams params = new HttpParams();
        params.put("TheShopId", mTheShopId);
        params.put("ParentClassId", parentClassId);
        // AllChildren is sent as true on every request.
        params.put("AllChildren", true);
        // Tagged with this dialog instance, so the request can be found by that tag in OkGo.
        OkGo.<BaseResult<List<ClassifyLeftBean>>>post(Api.getUrlFilter("/server/Class/ProductClassSubRequest"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<ClassifyLeftBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ClassifyLeftBean>>> response) {
                        // Clears and refills the list currently held in mCategoryDatas. After
                        // setCategoryDatas that is the caller's own list, so the refill shows up
                        // there too. A null item list leaves it empty.
                        mCategoryDatas.clear();
                        if (response.body().getItems() != null) {
                            for (ClassifyLeftBean bean : response.body().getItems()) {
                                // Category chips take their value from getCid, while style chips
                                // below use getId.
                                mCategoryDatas.add(new CurrencyScreenBean(bean.getName(), bean.getCid()));
                            }
                        }
                        mCategoryAdapter.notifyDataSetChanged();
                    }
                });
        // The second request runs independently of the first; each callback only touches its own
        // list, so they may finish in either order.
        NetWorkRequest.getGoodsStyleList(this, mTheShopId, parentClassId,
                new JsonCallback<BaseResult<List<ClassifyLeftBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ClassifyLeftBean>>> response) {
                        mStyleDatas.clear();
                        if (response.body().getItems() != null) {
                            for (ClassifyLeftBean bean : response.body().getItems()) {
                                mStyleDatas.add(new CurrencyScreenBean(bean.getName(), bean.getId()));
                            }
                        }
                        mStyleAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 重置: nothing chosen in any section and no price range.
     */
    public void reset() {
        // Only ticks and prices are cleared; the rows stay, including sub-categories and styles
        // loaded for an earlier class.
        clear(mClassDatas, mClassAdapter);
        clear(mCategoryDatas, mCategoryAdapter);
        clear(mStyleDatas, mStyleAdapter);
        clear(mSeasonDatas, mSeasonAdapter);
        clear(mPrescriptionDatas, mPrescriptionAdapter);
        clear(mServiceDatas, mServiceAdapter);
        // After this getMinPrice and getMaxPrice return "".
        etMinPrice.setText("");
        etMaxPrice.setText("");
    }

    public void setTheShopId(int theShopId) {
        this.mTheShopId = theShopId;
    }

    /**
     * Must be set before show() to take effect for that showing.
     */
    public void setShowGuide(boolean showGuide) {
        this.isShowGuide = showGuide;
    }

    /**
     * Example: true passes -1 to setShowCount and shows 收起; false passes 6 and shows 展开.
     */
    public void setOpenCategory(boolean open) {
        isOpenCategory = open;
        mCategoryAdapter.setShowCount(open ? -1 : FOLD_COUNT);
        tvOpenCategory.setText(open ? "收起" : "展开");
    }

    public boolean isOpenCategory() {
        return isOpenCategory;
    }

    public void setOpenStyle(boolean open) {
        isOpenStyle = open;
        mStyleAdapter.setShowCount(open ? -1 : FOLD_COUNT);
        tvOpenStyle.setText(open ? "收起" : "展开");
    }

    public boolean isOpenStyle() {
        return isOpenStyle;
    }

    /**
     * Null becomes a fresh empty list. Otherwise the field keeps the given list itself, so
     * getClassDatas returns that same list and reset() unticks its rows.
     */
    public void setClassDatas(List<CurrencyScreenBean> datas) {
        mClassDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mClassAdapter.setNewData(mClassDatas);
    }

    /**
     * The select flags in this list hold the user's class choice.
     */
    public List<CurrencyScreenBean> getClassDatas() {
        return mClassDatas;
    }

    /**
     * Same pattern as setClassDatas; a later class request clears and refills this very list.
     */
    public void setCategoryDatas(List<CurrencyScreenBean> datas) {
        mCategoryDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mCategoryAdapter.setNewData(mCategoryDatas);
    }

    public List<CurrencyScreenBean> getCategoryDatas() {
        return mCategoryDatas;
    }

    /**
     * Same pattern; a class request also clears and refills this list.
     */
    public void setStyleDatas(List<CurrencyScreenBean> datas) {
        mStyleDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mStyleAdapter.setNewData(mStyleDatas);
    }

    public List<CurrencyScreenBean> getStyleDatas() {
        return mStyleDatas;
    }

    /**
     * Season, dispatch time and service lists change only through their setters and the sheet's
     * own ticks.
     */
    public void setSeasonDatas(List<CurrencyScreenBean> datas) {
        mSeasonDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mSeasonAdapter.setNewData(mSeasonDatas);
    }

    public List<CurrencyScreenBean> getSeasonDatas() {
        return mSeasonDatas;
    }

    public void setPrescriptionDatas(List<CurrencyScreenBean> datas) {
        mPrescriptionDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mPrescriptionAdapter.setNewData(mPrescriptionDatas);
    }

    public List<CurrencyScreenBean> getPrescriptionDatas() {
        return mPrescriptionDatas;
    }

    /**
     * The service grid is the multi-choice one, so several rows here can be ticked at once.
     */
    public void setServiceDatas(List<CurrencyScreenBean> datas) {
        mServiceDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mServiceAdapter.setNewData(mServiceDatas);
    }

    public List<CurrencyScreenBean> getServiceDatas() {
        return mServiceDatas;
    }

    public void setMinPrice(String minPrice) {
        // Null shows as an empty field.
        etMinPrice.setText(minPrice == null ? "" : minPrice);
    }

    public String getMinPrice() {
        // Trimmed text, not a number. An entry of " 50 " comes back as "50", and a blank field as
        // "", so the caller has to parse it.
        return etMinPrice.getText().toString().trim();
    }

    public void setMaxPrice(String maxPrice) {
        etMaxPrice.setText(maxPrice == null ? "" : maxPrice);
    }

    public String getMaxPrice() {
        return etMaxPrice.getText().toString().trim();
    }

    /**
     * 确定 (replaces the dismiss-only listener)
     */
    public void setOkListener(View.OnClickListener listener) {
        // The caller's listener does not close the sheet unless it calls dismiss itself.
        tvOk.setOnClickListener(listener);
    }

    /**
     * Runs after the dialog's own reset.
     */
    public void setResetListener(View.OnClickListener listener) {
        // Passing null is allowed; the reset button then only clears the sheet.
        this.resetListener = listener;
    }
}
