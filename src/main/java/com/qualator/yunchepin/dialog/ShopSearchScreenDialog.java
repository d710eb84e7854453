/*
 * Bottom-sheet filter panel with six three-column chip grids, each backed by a ScreenChipAdapter
 * over its own list. Five grids use MODE_RADIO and the service grid uses MODE_MULTI. The caller
 * fills each grid with a setXxxDatas call and reads the choices back through the matching getter,
 * because the selection lives in each bean's select flag. The reset button runs reset() and then
 * the optional resetListener. OK dismisses unless setOkListener replaces that handler.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ScreenChipAdapter;
import com.qualator.yunchepin.bean.CurrencyScreenBean;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 店铺筛选: market, return rate, sales, shortage rate and dispatch time (one or none each) and
 * services (any), chosen as chips on the caller's lists. reset() clears every choice; the reset
 * button does that before its listener runs.
 */
public class ShopSearchScreenDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRecyclerViewMarket, mRecyclerViewReturn, mRecyclerViewSalesVolume, mRecyclerViewShortage, mRecyclerViewPrescription, mRecyclerViewService;
    private ScreenChipAdapter mMarketAdapter, mReturnAdapter, mSalesVolumeAdapter, mShortageAdapter, mPrescriptionAdapter, mServiceAdapter;
    /**
     * All six lists start empty so every adapter has a list to bind in the constructor; each
     * setter later replaces the reference, not the contents.
     */
    private List<CurrencyScreenBean> mMarketDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mReturnDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mSalesVolumeDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mShortageDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mPrescriptionDatas = new ArrayList<>();
    private List<CurrencyScreenBean> mServiceDatas = new ArrayList<>();
    private TextView tvReset, tvOk;
    /**
     * Optional extra action for the reset button; while it is null the button only clears the
     * selections.
     */
    private View.OnClickListener resetListener;

    public ShopSearchScreenDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_shop_search_screen);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        mRecyclerViewMarket = (RecyclerView) findViewById(R.id.recycler_view_market);
        mRecyclerViewMarket.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter starts on the empty field list; setMarketDatas later hands it the caller's
        // list.
        mMarketAdapter = new ScreenChipAdapter(mMarketDatas, ScreenChipAdapter.MODE_RADIO);
        mRecyclerViewMarket.setAdapter(mMarketAdapter);
        mRecyclerViewReturn = (RecyclerView) findViewById(R.id.recycler_view_return);
        mRecyclerViewReturn.setLayoutManager(new GridLayoutManager(mContext, 3));
        mReturnAdapter = new ScreenChipAdapter(mReturnDatas, ScreenChipAdapter.MODE_RADIO);
        mRecyclerViewReturn.setAdapter(mReturnAdapter);
        mRecyclerViewSalesVolume = (RecyclerView) findViewById(R.id.recycler_view_sales_volume);
        mRecyclerViewSalesVolume.setLayoutManager(new GridLayoutManager(mContext, 3));
        mSalesVolumeAdapter = new ScreenChipAdapter(mSalesVolumeDatas, ScreenChipAdapter.MODE_RADIO);
        mRecyclerViewSalesVolume.setAdapter(mSalesVolumeAdapter);
        mRecyclerViewShortage = (RecyclerView) findViewById(R.id.recycler_view_shortage);
        mRecyclerViewShortage.setLayoutManager(new GridLayoutManager(mContext, 3));
        mShortageAdapter = new ScreenChipAdapter(mShortageDatas, ScreenChipAdapter.MODE_RADIO);
        mRecyclerViewShortage.setAdapter(mShortageAdapter);
        mRecyclerViewPrescription = (RecyclerView) findViewById(R.id.recycler_view_prescription);
        mRecyclerViewPrescription.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPrescriptionAdapter = new ScreenChipAdapter(mPrescriptionDatas, ScreenChipAdapter.MODE_RADIO);
        mRecyclerViewPrescription.setAdapter(mPrescriptionAdapter);
        mRecyclerViewService = (RecyclerView) findViewById(R.id.recycler_view_service);
        mRecyclerViewService.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The only section built with MODE_MULTI; the other five use MODE_RADIO.
        mServiceAdapter = new ScreenChipAdapter(mServiceDatas, ScreenChipAdapter.MODE_MULTI);
        mRecyclerViewService.setAdapter(mServiceAdapter);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // reset() runs first, so a resetListener that reads the getters already sees every
                // select flag false.
                reset();
                if (resetListener != null) {
                    resetListener.onClick(view);
                }
            }
        });
    }

    /**
     * 重置: no choice in any section.
     */
    public void reset() {
        // Each section is cleared through its current field, so the lists set through the setters
        // are the ones that get reset.
        clear(mMarketDatas, mMarketAdapter);
        clear(mReturnDatas, mReturnAdapter);
        clear(mSalesVolumeDatas, mSalesVolumeAdapter);
        clear(mShortageDatas, mShortageAdapter);
        clear(mPrescriptionDatas, mPrescriptionAdapter);
        clear(mServiceDatas, mServiceAdapter);
    }

    /**
     * Sets select to false on every bean in place and redraws the whole grid; an empty list only
     * triggers the redraw. Since the lists are the caller's own, the caller's beans change too.
     */
    private void clear(List<CurrencyScreenBean> datas, ScreenChipAdapter adapter) {
        for (CurrencyScreenBean bean : datas) {
            bean.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    //市场
    public void setMarketDatas(List<CurrencyScreenBean> datas) {
        // The caller's list is kept by reference, not copied: chip toggles and reset() write into
        // the caller's beans, and the getter returns that same list. Null falls back to an empty
        // list, so clear() and the getter never meet null.
        mMarketDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mMarketAdapter.setNewData(mMarketDatas);
    }

    /**
     * Returns the live list; the current choice is the set of beans whose select flag is true.
     */
    public List<CurrencyScreenBean> getMarketDatas() {
        return mMarketDatas;
    }

    //退货率
    public void setReturnDatas(List<CurrencyScreenBean> datas) {
        // Same keep-by-reference and null rule as setMarketDatas.
        mReturnDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mReturnAdapter.setNewData(mReturnDatas);
    }

    public List<CurrencyScreenBean> getReturnDatas() {
        return mReturnDatas;
    }

    //销量
    public void setSalesVolumeDatas(List<CurrencyScreenBean> datas) {
        mSalesVolumeDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mSalesVolumeAdapter.setNewData(mSalesVolumeDatas);
    }

    public List<CurrencyScreenBean> getSalesVolumeDatas() {
        return mSalesVolumeDatas;
    }

    //缺货率
    public void setShortageDatas(List<CurrencyScreenBean> datas) {
        mShortageDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mShortageAdapter.setNewData(mShortageDatas);
    }

    public List<CurrencyScreenBean> getShortageDatas() {
        return mShortageDatas;
    }

    //发货时效
    public void setPrescriptionDatas(List<CurrencyScreenBean> datas) {
        mPrescriptionDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mPrescriptionAdapter.setNewData(mPrescriptionDatas);
    }

    public List<CurrencyScreenBean> getPrescriptionDatas() {
        return mPrescriptionDatas;
    }

    //服务
    public void setServiceDatas(List<CurrencyScreenBean> datas) {
        // Same keep-by-reference and null rule as setMarketDatas.
        mServiceDatas = datas == null ? new ArrayList<CurrencyScreenBean>() : datas;
        mServiceAdapter.setNewData(mServiceDatas);
    }

    public List<CurrencyScreenBean> getServiceDatas() {
        return mServiceDatas;
    }

    /**
     * 确定 (replaces the dismiss-only listener)
     */
    public void setOkListener(View.OnClickListener listener) {
        // The given listener replaces the dismiss handler set in the constructor, so it must call
        // dismiss() itself if the sheet should close.
        tvOk.setOnClickListener(listener);
    }

    /**
     * Runs after the dialog's own reset.
     */
    public void setResetListener(View.OnClickListener listener) {
        // Stored rather than attached: the button's own handler calls it after reset() and passes
        // the clicked view along.
        this.resetListener = listener;
    }
}
