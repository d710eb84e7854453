/*
 * Shows one shop's coupons in a pull-to-refresh list and handles taps on a row's claim button. The
 * shop id comes from the host activity's "id" extra. Each refresh replaces the contents of mDatas,
 * the list the adapter reads, with the server's items. Tapping a claimable coupon claims it
 * through CouponActions and redraws the list. Tapping a claimed one posts a ShopDetailsMsgBean on
 * EventBus. All set-up happens in onViewCreated, guarded by mBoundView so that a reused layout is
 * not wired twice.
 */
package com.qualator.yunchepin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.CouponActions;
import com.qualator.yunchepin.adapter.GoodsCouponAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.bean.ShopDetailsMsgBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:店铺优惠券 (third tab of ShopDetailsActivity): the shop's coupons (CouponPickList with the
 * shop as brand). A claimable coupon is claimed at the server; a claimed one turns the shop page to
 * its goods for that coupon (ShopDetailsMsgBean type 0, heard by ShopDetailsActivity and
 * ShopGoodsFragment).
 * Layout fragment_shop_coupon: SmartRefreshLayout refreshLayout holding RecyclerView recycler_view.
 */
public class ShopCouponFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Shared with the adapter by reference: the request callback clears and refills this same list
     * and then notifies the adapter, so the list object itself is never replaced.
     */
    private List<CouponBean> mDatas = new ArrayList<>();
    private GoodsCouponAdapter mAdapter;
    /**
     * Stays 0 until onViewCreated reads the host activity's "id" extra, which also falls back to 0
     * when the extra is absent.
     */
    private int shopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_coupon;
    }

    @Override
    protected void initView() {
        // The views are looked up in onViewCreated, where the inflated layout is at hand.
    }

    /**
     * The layout that onViewCreated has set up. BaseFragment keeps its layout for the fragment's
     * life, so a view shown again is not set up twice.
     */
    private View mBoundView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BaseFragment hands back the same root view after the page view was destroyed, and
        // onViewCreated runs again for it. The identity check skips adding the listeners a second
        // time and skips a second auto refresh.
        if (view == mBoundView) {
            return;
        }
        mBoundView = view;
        shopId = getActivity().getIntent().getIntExtra("id", 0);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GoodsCouponAdapter(mDatas, 1);
        // Inflated with no parent. The adapter shows it whenever mDatas is empty, including after
        // a refresh that returned no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked before the view id test, so any child click in the row counts toward the
                // process-wide double-click timer.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (view.getId() != R.id.item_coupon_getting_tv) {
                    return;
                }
                CouponBean bean = mDatas.get(position);
                // Only get statuses 0 and 1 lead to an action; any other value leaves the tap
                // without effect.
                if (bean.getGetStatus() == 0) {//可以领取
                    CouponActions.claim(mContext, bean, new CouponActions.OnClaimed() {
                        @Override
                        public void onClaimed() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (bean.getGetStatus() == 1) {//已领取: 去使用
                    // Posts type 0 with the coupon id and a label built from the bean. For
                    // example, MoneyLimit 100 and TheMoney 10 give "满100元减10".
                    EventBus.getDefault().post(new ShopDetailsMsgBean(0, bean.getCouponId(),
                            "满" + bean.getMoneyLimit() + "元减" + bean.getTheMoney()));
                }
            }
        });

        // The request returns the whole list in one call and has no page number, so only pull-down
        // refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCouponList();
            }
        });
        // The first load goes through the refresh header: autoRefresh triggers onRefresh, which
        // calls getCouponList.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
    }

    //获取店铺优惠券
    private void getCouponList() {
        // No loading dialog and no error toast, so the refresh header alone shows that the request
        // is in progress.
        NetWorkRequest.getCouponPickList(this, 0, shopId, new JsonCallback<BaseResult<List<CouponBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<CouponBean>>> response) {
                if (refreshLayout == null) return;
                refreshLayout.closeHeaderOrFooter();
                // Each success replaces the whole list. A null Items leaves it empty, so the empty
                // view appears.
                mDatas.clear();
                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<BaseResult<List<CouponBean>>> response) {
                // super only logs here, because showError is false. Closing the header lets the
                // user pull again.
                super.onError(response);
                if (refreshLayout == null) return;
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }
}
