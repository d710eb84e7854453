/*
 * A bottom-anchored dialog where a shop picks per-order services in six sections: quality check,
 * packing, inner packing, trademark tag, praise card and gifts. The constructor binds the views,
 * gives each section an adapter over the list the caller passes in, and wires the row click
 * listeners. Tapping a row changes the select flags in that adapter's data and then calls the
 * matching set*View method to rewrite the section's summary text. Tapping a row's default control
 * posts a PlaceConfig request, and the default flags change only after the server call succeeds.
 * The caller reads the final choices back through the get* methods, which return each adapter's
 * data list.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ChooseGiftAdapter;
import com.qualator.yunchepin.adapter.ChooseGoodsServiceSubAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ChooseGoodsServiceSubBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.ProductSpecListBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 说明：选择商品服务
 */
public class ChooseGoodsServiceDialog extends Dialog {
    /**
     * All bound view fields stay null until ButterKnife.bind runs in the constructor, so no code
     * may touch them before that call.
     */
    @BindView(R.id.recycler_view_quality_testing)
    RecyclerView mRecyclerViewQualityTesting;
    @BindView(R.id.recycler_view_inner_packing)
    RecyclerView mRecyclerViewInnerPacking;
    @BindView(R.id.recycler_view_packing)
    RecyclerView mRecyclerViewPacking;
    @BindView(R.id.recycler_praise)
    RecyclerView mRecyclerViewPraise;
    @BindView(R.id.recycler_gift)
    RecyclerView mRecyclerViewGift;
    @BindView(R.id.tv_quality_testing)
    TextView tvQualityTesting;
    @BindView(R.id.tv_inner_packing)
    TextView tvInnerPacking;
    @BindView(R.id.tv_packing)
    TextView tvPacking;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.lay_all_inner_packing)
    LinearLayout layAllInnerPacking;
    @BindView(R.id.recycler_view_tag)
    RecyclerView mRecyclerViewTag;
    @BindView(R.id.lay_all_tag)
    LinearLayout layAllTag;
    @BindView(R.id.tv_commission_fee_hint)
    TextView tvCommissionFeeHint;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.lay_inner_packing)
    LinearLayout layInnerPacking;
    @BindView(R.id.lay_tag)
    LinearLayout layTag;
    @BindView(R.id.tv_diy_inner_packing)
    TextView tvDiyInnerPacking;

    /**
     * Expand flags for the six sections, flipped only in onViewClicked; false means the next
     * header tap will show that section's list.
     */
    private boolean isOpenQualityTesting = false; //商品质检
    private boolean isOpenTrademarkTag = false; //商标吊牌
    private boolean isOpenPacking = false; //包装
    private boolean isOpenInnerPacking = false; //内包装
    private boolean isOpenPraise = false; //表扬
    private boolean isOpenGift = false; //礼品

    /**
     * Used for toasts, resources and screen size, and as the context of each JsonCallback.
     */
    private Context mContext;
    /**
     * Each adapter's data list holds the select and default flags for its section; the set*View
     * methods, the default handlers and the getters all read and write those same row objects.
     */
    private ChooseGoodsServiceSubAdapter mQualityTestingAdapter;
    private ChooseGoodsServiceSubAdapter mPackingAdapter;
    private ChooseGoodsServiceSubAdapter mPraiseAdapter;
    private ChooseGoodsServiceSubAdapter mTrademarkTagAdapter;
    private ChooseGoodsServiceSubAdapter mInnerPackingAdapter;
    private ChooseGiftAdapter mGiftAdapter;

    /**
     * Sent as theShopId with every PlaceConfig request.
     */
    private String mTheShopId = "";
    /**
     * Shown in tvAmount by setGiftView unless the brand-send case forces the amount to zero;
     * nothing in this class recomputes it from the selections.
     */
    private double TotalServiceFee = 0;//总服务费
    /**
     * Only the value 1 is tested, in setGiftView.
     */
    private int IsBrandSend = 0;//是否品牌方代发（1是）

    public ChooseGoodsServiceDialog(Context context, String theShopId, double totalService, int isBrandSend, List<ChooseGoodsServiceSubBean> qualityTestingList, List<ChooseGoodsServiceSubBean> packingList,
                                    List<ChooseGoodsServiceSubBean> praiseList, List<ChooseGoodsServiceSubBean> trademarkTagList, List<ChooseGoodsServiceSubBean> innerPackingList,
                                    List<GoodsBean> giftList) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mTheShopId = theShopId;
        this.TotalServiceFee = totalService;
        this.IsBrandSend = isBrandSend;
        // Window features must be requested before setContentView; Android throws if they are
        // requested after the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setWindowAnimations(R.style.ChooseStyle);
        // The layout is inflated with no parent, and it is bound only after setContentView, so the
        // view fields exist before any adapter is attached.
        View view = View.inflate(context, R.layout.dialog_choose_goods_service, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // 宽度铺满屏幕，高度为屏幕的3/4
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, CommonUtil.getScreenHeight(mContext) * 3 / 4);
        // Gravity.BOTTOM, together with the 3/4 height, makes the dialog rise from the bottom edge
        // as a sheet.
        getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置

        mRecyclerViewQualityTesting.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mQualityTestingAdapter = new ChooseGoodsServiceSubAdapter(qualityTestingList);
        mRecyclerViewQualityTesting.setAdapter(mQualityTestingAdapter);

        mRecyclerViewPacking.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        // Only the packing adapter gets the extra argument 1, and only it gets a CallBack listener
        // below; setPackingView multiplies by each row's getSum, which is read from the row and
        // not set in this class.
        mPackingAdapter = new ChooseGoodsServiceSubAdapter(packingList, 1);
        mRecyclerViewPacking.setAdapter(mPackingAdapter);

        mRecyclerViewPraise.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mPraiseAdapter = new ChooseGoodsServiceSubAdapter(praiseList);
        mRecyclerViewPraise.setAdapter(mPraiseAdapter);

        mRecyclerViewTag.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mTrademarkTagAdapter = new ChooseGoodsServiceSubAdapter(trademarkTagList);
        mRecyclerViewTag.setAdapter(mTrademarkTagAdapter);

        mRecyclerViewInnerPacking.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mInnerPackingAdapter = new ChooseGoodsServiceSubAdapter(innerPackingList);
        mRecyclerViewInnerPacking.setAdapter(mInnerPackingAdapter);

        // The gift list uses a plain LinearLayoutManager, while the five service lists use
        // CustomLinearLayoutManager.
        mRecyclerViewGift.setLayoutManager(new LinearLayoutManager(mContext));
        mGiftAdapter = new ChooseGiftAdapter(giftList);
        mRecyclerViewGift.setAdapter(mGiftAdapter);

        // 商品质检条目点击回调
        mQualityTestingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Quality check is single-choice. A row tap clears every select flag and then sets the
            // tapped one, so exactly one row stays selected. The default control toggles the
            // server-side default for the tapped row.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all: {
                        int size = mQualityTestingAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            // All rows are cleared first; setting the tapped row afterwards leaves
                            // it as the only selected row even if it was already selected.
                            mQualityTestingAdapter.getData().get(i).setSelect(false);
                        }
                        mQualityTestingAdapter.getData().get(position).setSelect(true);
                        mQualityTestingAdapter.notifyDataSetChanged();

                        setQualityTestingView();
                        break;
                    }
                    case R.id.tv_default: {
                        // Quality check sends the row position as a string instead of the row
                        // value. If row 2 is not the default, the request sends "2"; if row 2
                        // already is the default, it sends "", which clears the default.
                        if (mQualityTestingAdapter.getData().get(position).isDefault()) {
                            setQualityTestingDefault(position, "");
                        } else {
                            setQualityTestingDefault(position, "" + position);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // 包装条目点击回调
        mPackingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Same single-choice pattern as quality check. The default value sent is the row's
            // getValue, and 0 means clear, because setPackingDefault marks a row only for a
            // non-zero value.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all: {
                        int size = mPackingAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            mPackingAdapter.getData().get(i).setSelect(false);
                        }
                        mPackingAdapter.getData().get(position).setSelect(true);
                        mPackingAdapter.notifyDataSetChanged();

                        setPackingView();
                        break;
                    }
                    case R.id.tv_default: {
                        if (mPackingAdapter.getData().get(position).isDefault()) {
                            setPackingDefault(position, 0);
                        } else {
                            setPackingDefault(position, mPackingAdapter.getData().get(position).getValue());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // 包装回调
        mPackingAdapter.setOnCallBackListener(new ChooseGoodsServiceSubAdapter.CallBack() {
            // Fired by the packing adapter; the summary is rebuilt because its price is amount
            // times the row's sum.
            @Override
            public void onCallBack() {
                setPackingView();
            }
        });

        // 表扬条目点击回调
        mPraiseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Praise is optional. Tapping the selected row flips its flag to false and leaves no
            // row selected, while tapping any other row makes that row the only selection. With
            // nothing selected, setPraiseView empties the praise text.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all: {
                        if (mPraiseAdapter.getData().get(position).isSelect()) {
                            // This branch runs only when the row is selected, so the toggle always
                            // sets the flag to false.
                            mPraiseAdapter.getData().get(position).setSelect(!mPraiseAdapter.getData().get(position).isSelect());
                        } else {
                            int size = mPraiseAdapter.getData().size();
                            for (int i = 0; i < size; i++) {
                                mPraiseAdapter.getData().get(i).setSelect(false);
                            }
                            mPraiseAdapter.getData().get(position).setSelect(true);
                        }
                        mPraiseAdapter.notifyDataSetChanged();

                        setPraiseView();
                        break;
                    }
                    case R.id.tv_default: {
                        if (mPraiseAdapter.getData().get(position).isDefault()) {
                            setPraiseDefault(position, 0);
                        } else {
                            setPraiseDefault(position, mPraiseAdapter.getData().get(position).getValue());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // 商标吊牌条目点击回调
        mTrademarkTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Trademark tag rows behave like packing rows: single-choice selection, and a default
            // toggle that sends the row value or 0.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all: {
                        int size = mTrademarkTagAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            mTrademarkTagAdapter.getData().get(i).setSelect(false);
                        }
                        mTrademarkTagAdapter.getData().get(position).setSelect(true);
                        mTrademarkTagAdapter.notifyDataSetChanged();

                        setTrademarkTagView();
                        break;
                    }
                    case R.id.tv_default: {
                        if (mTrademarkTagAdapter.getData().get(position).isDefault()) {
                            setTrademarkTagDefault(position, 0);
                        } else {
                            setTrademarkTagDefault(position, mTrademarkTagAdapter.getData().get(position).getValue());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // 内包装条目点击回调
        mInnerPackingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Inner packing rows follow the same single-choice and default-toggle pattern, using
            // the InnerPackMode config name.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all: {
                        int size = mInnerPackingAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            mInnerPackingAdapter.getData().get(i).setSelect(false);
                        }
                        mInnerPackingAdapter.getData().get(position).setSelect(true);
                        mInnerPackingAdapter.notifyDataSetChanged();

                        setInnerPackingView();
                        break;
                    }
                    case R.id.tv_default: {
                        if (mInnerPackingAdapter.getData().get(position).isDefault()) {
                            setInnerPackingDefault(position, 0);
                        } else {
                            setInnerPackingDefault(position, mInnerPackingAdapter.getData().get(position).getValue());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // 礼品回调
        mGiftAdapter.setOnCallBackListener(new ChooseGiftAdapter.CallBack() {
            // Fired by the gift adapter so that the gift count, the gift price and the fee line
            // are recomputed together.
            @Override
            public void onCallBack() {
                setGiftView();
            }
        });

        // Fills every summary once from the flags already in the passed-in lists, so the headers
        // show any preselected choices before the first tap; setGiftView also sets the fee line.
        setQualityTestingView();
        setPackingView();
        setInnerPackingView();
        setPraiseView();
        setTrademarkTagView();
        setGiftView();
    }

    /**
     * 设为商品质检默认
     * @param position 当前条目位置
     * @param configValue 当前条目位置值，为空时取消默认
     */
    public void setQualityTestingDefault(int position, String configValue) {
        // Posts theShopId, configName CheckMode and configValue as form params. The request is
        // tagged with this dialog so OkGo can cancel it by tag. A failed call leaves every default
        // flag as it was.
        HttpParams params = new HttpParams();
        params.put("theShopId", mTheShopId);
        params.put("configName", "CheckMode");
        params.put("configValue", configValue);

        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/PlaceConfig"))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        // Runs only on success. Every default flag is cleared first, so at most
                        // one row is marked afterwards.
                        XToast.toast(mContext, "设置成功");

                        int size = mQualityTestingAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            mQualityTestingAdapter.getData().get(i).setDefault(false);
                        }
                        // An empty configValue means the default was cancelled, so no row is
                        // marked again. For "2", row 2 is marked.
                        if (!TextUtils.isEmpty(configValue)) {
                            mQualityTestingAdapter.getData().get(position).setDefault(true);
                        }
                        mQualityTestingAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 设为包装默认
     * @param position 当前条目位置
     * @param configValue 当前条目value值
     */
    public void setPackingDefault(int position, int configValue) {
        // Same request shape as setQualityTestingDefault but with configName PackMode and an int
        // value. A value of 0 means clear.
        HttpParams params = new HttpParams();
        params.put("theShopId", mTheShopId);
        params.put("configName", "PackMode");
        params.put("configValue", configValue);

        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/PlaceConfig"))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "设置成功");

                        int size = mPackingAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            mPackingAdapter.getData().get(i).setDefault(false);
                        }
                        // For example, a row whose value is 3 becomes the only default, while 0
                        // leaves every row unmarked.
                        if (configValue != 0) {
                            mPackingAdapter.getData().get(position).setDefault(true);
                        }
                        mPackingAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 设为表扬默认
     * @param position 当前条目位置
     * @param configValue 当前条目Value值
     */
    public void setPraiseDefault(int position, int configValue) {
        // Posts the FavourCommonCard config. On success, the rows are reset and the tapped row is
        // marked only for a non-zero value.
        HttpParams params = new HttpParams();
        params.put("theShopId", mTheShopId);
        params.put("configName", "FavourCommonCard");
        params.put("configValue", configValue);

        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/PlaceConfig"))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "设置成功");

                        int size = mPraiseAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            mPraiseAdapter.getData().get(i).setDefault(false);
                        }
                        if (configValue != 0) {
                            mPraiseAdapter.getData().get(position).setDefault(true);
                        }
                        mPraiseAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 设为内包装默认
     * @param position 当前条目位置
     * @param configValue 当前条目Value值
     */
    public void setInnerPackingDefault(int position, int configValue) {
        // Posts the InnerPackMode config with the same clear-then-mark handling on success.
        HttpParams params = new HttpParams();
        params.put("theShopId", mTheShopId);
        params.put("configName", "InnerPackMode");
        params.put("configValue", configValue);

        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/PlaceConfig"))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "设置成功");

                        int size = mInnerPackingAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            mInnerPackingAdapter.getData().get(i).setDefault(false);
                        }
                        if (configValue != 0) {
                            mInnerPackingAdapter.getData().get(position).setDefault(true);
                        }
                        mInnerPackingAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 设为商标吊牌默认
     * @param position 当前条目位置
     * @param configValue 当前条目Value值
     */
    public void setTrademarkTagDefault(int position, int configValue) {
        // Posts the NeedTicketing config for the trademark tag section with the same success
        // handling.
        HttpParams params = new HttpParams();
        params.put("theShopId", mTheShopId);
        params.put("configName", "NeedTicketing");
        params.put("configValue", configValue);

        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/PlaceConfig"))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "设置成功");

                        int size = mTrademarkTagAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            mTrademarkTagAdapter.getData().get(i).setDefault(false);
                        }
                        if (configValue != 0) {
                            mTrademarkTagAdapter.getData().get(position).setDefault(true);
                        }
                        mTrademarkTagAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 商品质检View
     */
    public void setQualityTestingView() {
        // Scans every row and writes title, "¥" and the formatted amount for each selected row, so
        // the last selected row wins. If no row is selected, the existing text is left unchanged.
        int size = mQualityTestingAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (mQualityTestingAdapter.getData().get(i).isSelect()) {
                tvQualityTesting.setText(CommonUtil.stringEmpty(mQualityTestingAdapter.getData().get(i).getTitle()) + "¥" + CommonUtil.decimal(mQualityTestingAdapter.getData().get(i).getAmount()));
            }
        }
    }

    /**
     * 包装View
     */
    public void setPackingView() {
        // The packing price is amount times sum. For example, amount 2.5 with sum 4 shows the
        // title followed by "¥" and CommonUtil.decimal(10.0).
        int size = mPackingAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (mPackingAdapter.getData().get(i).isSelect()) {
                tvPacking.setText(CommonUtil.stringEmpty(mPackingAdapter.getData().get(i).getTitle()) + "¥" + CommonUtil.decimal(mPackingAdapter.getData().get(i).getAmount() * mPackingAdapter.getData().get(i).getSum()));
            }
        }
    }

    /**
     * 商标吊牌View
     */
    public void setTrademarkTagView() {
        // Same scan as quality check; with no selected row, tvTag keeps its previous text.
        int size = mTrademarkTagAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (mTrademarkTagAdapter.getData().get(i).isSelect()) {
                tvTag.setText(CommonUtil.stringEmpty(mTrademarkTagAdapter.getData().get(i).getTitle()) + "¥" + CommonUtil.decimal(mTrademarkTagAdapter.getData().get(i).getAmount()));
            }
        }
    }

    /**
     * 表扬View
     */
    public void setPraiseView() {
        // isClear ends true when any row is selected. Otherwise the praise text is set to empty,
        // which the deselect branch in the praise listener relies on.
        int size = mPraiseAdapter.getData().size();
        boolean isClear = false;
        for (int i = 0; i < size; i++) {
            if (mPraiseAdapter.getData().get(i).isSelect()) {
                tvPraise.setText(CommonUtil.stringEmpty(mPraiseAdapter.getData().get(i).getTitle()) + "¥" + CommonUtil.decimal(mPraiseAdapter.getData().get(i).getAmount()));

                isClear = true;
            }
        }
        if (!isClear) {
            tvPraise.setText("");
        }
    }

    /**
     * 内包装View
     */
    public void setInnerPackingView() {
        // Same scan for inner packing; with no selected row, the text stays unchanged.
        int size = mInnerPackingAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (mInnerPackingAdapter.getData().get(i).isSelect()) {
                tvInnerPacking.setText(CommonUtil.stringEmpty(mInnerPackingAdapter.getData().get(i).getTitle()) + "¥" + CommonUtil.decimal(mInnerPackingAdapter.getData().get(i).getAmount()));
            }
        }
    }

    /**
     * 礼品View
     */
    public void setGiftView() {
        // Counts units and price across the specs of selected gifts, using only specs with a
        // positive sum. For example, specs with sums 2 and 1 at take prices 3.0 and 5.0 give
        // SpecSum 3 and TotalPrice 11.0, shown as "已选3个¥" followed by the formatted 11.0.
        int SpecSum = 0;
        double TotalPrice = 0;
        // A null or empty gift list shows the no-gifts text, and SpecSum stays 0 for the fee check
        // below.
        if (mGiftAdapter.getData() != null && mGiftAdapter.getData().size() > 0) {
            for (GoodsBean goodsBean : mGiftAdapter.getData()) {
                if (goodsBean.isSelect()) {
                    if (goodsBean.getProductSpecList() != null) {
                        for (ProductSpecListBean productSpecListBean : goodsBean.getProductSpecList()) {
                            if (productSpecListBean.getSum() > 0) {
                                SpecSum += productSpecListBean.getSum();
                                TotalPrice += (productSpecListBean.getTakePrice() * productSpecListBean.getSum());
                            }
                        }
                    }
                }
            }
            tvGift.setText((SpecSum > 0 ? ("已选" + SpecSum + "个") : "未选择") + "¥" + CommonUtil.decimal(TotalPrice));
        } else {
            tvGift.setText("暂无小礼品");
        }


        // When the brand sends the goods (IsBrandSend 1) and no gift unit is chosen, the fee shows
        // as zero. Choosing any gift unit switches the display back to TotalServiceFee.
        if (IsBrandSend == 1 && SpecSum == 0) {
            //当品牌方代发时：服务费按0元算
            tvAmount.setText("¥0.00");
            tvCommissionFeeHint.setText("（商家代发）");
        } else {
            tvAmount.setText("¥" + CommonUtil.decimal(TotalServiceFee));
            tvCommissionFeeHint.setText("（小件1元，中件3元，大件5元）");
        }
    }

    /**
     * 获取商品质检数据源
     */
    public List<ChooseGoodsServiceSubBean> getQualityTestingDstas() {
        // Each getter returns the adapter's data list itself, so the caller sees every select and
        // default flag as edited here. The getters are only valid after construction.
        return mQualityTestingAdapter.getData();
    }

    /**
     * 获取内包装数据源
     */
    public List<ChooseGoodsServiceSubBean> getInnerPackingAdapterDstas() {
        return mInnerPackingAdapter.getData();
    }

    /**
     * 获取商标吊牌数据源
     */
    public List<ChooseGoodsServiceSubBean> getTrademarkTagDatas() {
        return mTrademarkTagAdapter.getData();
    }

    /**
     * 获取包装数据源
     */
    public List<ChooseGoodsServiceSubBean> getPackingDatas() {
        return mPackingAdapter.getData();
    }

    /**
     * 获取表扬数据源
     */
    public List<ChooseGoodsServiceSubBean> getPraiseDstas() {
        return mPraiseAdapter.getData();
    }

    /**
     * 获取礼品数据源
     */
    public List<GoodsBean> getGiftDatas() {
        return mGiftAdapter.getData();
    }

    @OnClick({R.id.iv_close, R.id.lay_quality_testing, R.id.lay_packing, R.id.lay_inner_packing, R.id.lay_tag, R.id.lay_praise, R.id.lay_gift, R.id.tv_diy_inner_packing})
    public void onViewClicked(View view) {
        // Each header tap flips its section flag, shows or hides that section's list, and swaps
        // the end arrow icon: icon_home_open_a when open, icon_home_open when closed.
        switch (view.getId()) {
            case R.id.iv_close:
                // Only closes the dialog; requests tagged with this dialog are not cancelled here.
                dismiss();
                break;
            case R.id.lay_quality_testing:
                isOpenQualityTesting = !isOpenQualityTesting;
                if (isOpenQualityTesting) {
                    mRecyclerViewQualityTesting.setVisibility(View.VISIBLE);
                    tvQualityTesting.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open_a), null);
                } else {
                    mRecyclerViewQualityTesting.setVisibility(View.GONE);
                    tvQualityTesting.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open), null);
                }
                break;
            case R.id.lay_packing:
                isOpenPacking = !isOpenPacking;
                if (isOpenPacking) {
                    mRecyclerViewPacking.setVisibility(View.VISIBLE);
                    tvPacking.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open_a), null);
                } else {
                    mRecyclerViewPacking.setVisibility(View.GONE);
                    tvPacking.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open), null);
                }
                break;
            case R.id.lay_inner_packing:
                isOpenInnerPacking = !isOpenInnerPacking;
                if (isOpenInnerPacking) {
                    mRecyclerViewInnerPacking.setVisibility(View.VISIBLE);
                    tvInnerPacking.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open_a), null);
                } else {
                    mRecyclerViewInnerPacking.setVisibility(View.GONE);
                    tvInnerPacking.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open), null);
                }
                break;
            case R.id.lay_tag:
                isOpenTrademarkTag = !isOpenTrademarkTag;
                if (isOpenTrademarkTag) {
                    mRecyclerViewTag.setVisibility(View.VISIBLE);
                    tvTag.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open_a), null);
                } else {
                    mRecyclerViewTag.setVisibility(View.GONE);
                    tvTag.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open), null);
                }
                break;
            case R.id.lay_praise:
                isOpenPraise = !isOpenPraise;
                if (isOpenPraise) {
                    mRecyclerViewPraise.setVisibility(View.VISIBLE);
                    tvPraise.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open_a), null);
                } else {
                    mRecyclerViewPraise.setVisibility(View.GONE);
                    tvPraise.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open), null);
                }
                break;
            case R.id.lay_gift:
                isOpenGift = !isOpenGift;
                if (isOpenGift) {
                    mRecyclerViewGift.setVisibility(View.VISIBLE);
                    tvGift.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open_a), null);
                } else {
                    mRecyclerViewGift.setVisibility(View.GONE);
                    tvGift.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_open), null);
                }
                break;
            case R.id.tv_diy_inner_packing:
                // Opens an informational HintDialog on top of this dialog without dismissing it.
                new HintDialog(mContext, "您可以将（吊牌/包装）等物料寄到相应的我公司相应的货源地仓库，我们将为您提供定制服务。详情咨询客服").show();
                break;
            default:
                break;
        }
    }
}
