/*
 * Shows a paged list of after-sale orders, filtered by the optional "SearchKey" extra, using the
 * same refresh-and-load-more scheme with mDatas shared by the adapter. Row child clicks use the
 * row's return id to open the detail screen, fetch the order for editing, or confirm and withdraw
 * it. Editing calls Return/Get, turns the returned products into GoodsBean items and opens
 * ServiceOrderSubmitApplyActivity. The page registers with EventBus in initView and unregisters in
 * onDestroy; a ServiceOrderMsgEvents of type 0, including the one posted after a withdrawal here,
 * triggers autoRefresh and a reload from page 1.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ServiceOrderAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.OrderBean;
import com.qualator.yunchepin.bean.OrderMsgEvent;
import com.qualator.yunchepin.bean.ReturnProBean;
import com.qualator.yunchepin.bean.ServiceOrderBean;
import com.qualator.yunchepin.bean.ServiceOrderMsgEvents;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 售后列表。"SearchKey"（订单号）可选，有则只列这一单的售后。
 * 行点击看售后详情；“修改”取回售后单后进入编辑；“放弃”撤回售后申请。
 */
public class ServiceOrderActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;

    private ServiceOrderAdapter mAdapter;
    /**
     * The adapter's own list: page 1 replaces it and later pages append to it.
     */
    private List<ServiceOrderBean> mDatas = new ArrayList<>();
    /**
     * One-based page index; onRefresh sets it to 1, onLoadMore raises it, and onError lowers it
     * when above 1.
     */
    private int pageNum = 1;
    /**
     * Also the last-page threshold: fewer than 20 items ends pull-up.
     */
    private int pageSize = 20;
    /**
     * Sent as the SearchKey parameter on every list request; set from the intent in initView.
     */
    private String mSearchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so this page receives
        // ServiceOrderMsgEvents while it exists.
        EventBus.getDefault().register(this);

        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        mRecyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);

        mSearchKey = CommonUtil.stringEmpty(getIntent().getStringExtra("SearchKey"));
        tvTitle.setText("售后列表");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ServiceOrderAdapter(mDatas);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                // Clears any earlier last-page mark so pull-up can load again after the refresh.
                refreshlayout.resetNoMoreData();
                getServiceOrderList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getServiceOrderList();
            }
        });

        // position indexes mDatas; rows without return info are ignored because every action needs
        // its return id.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                ServiceOrderBean item = mDatas.get(position);
                if (item.getReturnInfo() == null) {
                    return;
                }
                int returnId = item.getReturnInfo().getId();
                switch (view.getId()) {
                    case R.id.lay_all:
                        // The detail screen receives the return id under the key "id".
                        startActivity(new Intent(mContext, ServiceOrderInfoActivity.class).putExtra("id", returnId));
                        break;
                    case R.id.tv_edit:
                        getServiceOrderInfo(returnId);
                        break;
                    case R.id.tv_renounce: {
                        // The withdrawal request is sent only after the user confirms in this
                        // dialog.
                        HintConfirmDialog dialogRenounce = new HintConfirmDialog(mContext, "确定放弃售后？", "");
                        dialogRenounce.show();
                        dialogRenounce.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogRenounce.dismiss();
                                cancelServiceOrder(returnId);
                            }
                        });
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first load happens here through autoRefresh, which runs onRefresh with page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 售后单列表，分页。
     */
    private void getServiceOrderList() {
        // Paging and the search key go in every request; an empty key sends an empty string.
        HttpParams params = new HttpParams();
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("SearchKey", mSearchKey);
        OkGo.<BaseResult<List<ServiceOrderBean>>>post(Api.getUrlFilter("/server/Return/List")).params(params).tag(this)
                .execute(new JsonCallback<BaseResult<List<ServiceOrderBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ServiceOrderBean>>> response) {
                        if (refreshLayout == null) return;
                        refreshLayout.closeHeaderOrFooter();
                        if (pageNum == 1) {
                            mDatas.clear();
                        }
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            // Example: 20 items on a page keep pull-up enabled; 12 items or an
                            // empty list mark the end.
                            if (response.body().getItems().size() < pageSize) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BaseResult<List<ServiceOrderBean>>> response) {
                        super.onError(response);
                        // A failed page 3 returns the counter to 2, so the next pull-up asks for
                        // page 3 again.
                        if (pageNum > 1) pageNum--;
                        if (refreshLayout == null) return;
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * 撤回售后申请。
     */
    private void cancelServiceOrder(int returnId) {
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Return/Cancel")).params("ReturnId", returnId).tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        // Success needs data that is both non-null and true; a null or false reply
                        // shows the failure toast.
                        if (response.body().getData() != null && response.body().getData()) {
                            XToast.toast(mContext, "操作成功");
                            // 售后列表（本页）和订单列表都按事件刷新。
                            EventBus.getDefault().post(new ServiceOrderMsgEvents(0));
                            EventBus.getDefault().post(new OrderMsgEvent(0));
                        } else {
                            XToast.toast(mContext, "操作失败");
                        }
                    }
                });
    }

    /**
     * 取回售后单，拼出售后商品后进入修改申请（与 OrderFragment 的修改入口相同）。
     */
    private void getServiceOrderInfo(int returnId) {
        HttpParams params = new HttpParams();
        params.put("ReturnId", returnId);
        OkGo.<BaseResult<ServiceOrderBean>>post(Api.getUrlFilter("/server/Return/Get")).params(params).tag(this)
                .execute(new JsonCallback<BaseResult<ServiceOrderBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<ServiceOrderBean>> response) {
                        ServiceOrderBean data = response.body().getData();
                        if (data == null || data.getReturnInfo() == null || data.getOrderInfo() == null) {
                            return;
                        }
                        // 原因 51~55 为仅退款（0），其余为退货（1）。
                        String cause = data.getReturnInfo().getNewCause();
                        int serviceType = (TextUtils.equals(cause, "51") || TextUtils.equals(cause, "52") || TextUtils.equals(cause, "53")
                                || TextUtils.equals(cause, "54") || TextUtils.equals(cause, "55")) ? 0 : 1;

                        // One GoodsBean is built for each returned product line; the product image
                        // URL goes into both images and original.
                        List<GoodsBean> specs = new ArrayList<>();
                        if (data.getReturnProList() != null) {
                            for (ReturnProBean bean : data.getReturnProList()) {
                                GoodsBean item = new GoodsBean();
                                item.setId(bean.getOrderDetailId());
                                item.setPro_ID(bean.getProId());
                                item.setSum(bean.getProNum());
                                item.setImages(bean.getProductImgUrl());
                                item.setSpecifications(bean.getProSpec());
                                item.setProductName(bean.getProName());
                                item.setActivityPrice(bean.getProPrice());
                                item.setOriginal(bean.getProductImgUrl());
                                // The order item with the same order-detail id supplies the return
                                // fee (forced to 0 for refund-only), coupon fee, bought count and
                                // delivered count. With no match those stay unset, and with
                                // several matches the last one wins.
                                if (data.getOrderInfo().getOrderItems() != null) {
                                    for (OrderBean.OrderItem orderItem : data.getOrderInfo().getOrderItems()) {
                                        if (orderItem.getId() == bean.getOrderDetailId()) {
                                            item.setReturnFee(serviceType == 0 ? 0 : orderItem.getReturnFee());
                                            item.setReturnCouponFee(orderItem.getReturnCouponFee());
                                            item.setGoodsCount(orderItem.getProNum());
                                            item.setDeliveryCount(orderItem.getDeliveryCount());
                                        }
                                    }
                                }
                                specs.add(item);
                            }
                        }
                        // Nothing opens when the after-sale order has no product lines.
                        if (specs.size() > 0) {
                            // 提交修改后 ServiceOrderSubmitApplyActivity 会发 ServiceOrderMsgEvents(0)，本页据此刷新。
                            startActivity(new Intent(mContext, ServiceOrderSubmitApplyActivity.class)
                                    .putExtra("isEdit", true)
                                    .putExtra("ReturnId", returnId)
                                    .putExtra("id", data.getOrderInfo().getOrderId())
                                    .putExtra("datas", (Serializable) specs)
                                    .putExtra("serviceType", serviceType));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no event reaches this page after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 售后单被提交、修改或撤回后（type 0）重新加载。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceOrderMsgEvents event) {
        // Events of any other type are ignored, and nothing happens if the refresh layout is not
        // set.
        if (event != null && event.getType() == 0) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }
}
