/*
 * Shows a paged list of the user's orders for one status tab, plus a grid of recommended goods on
 * tabs 1 and 2 when the order list runs short. Pull-to-refresh and load-more both go through
 * getOrderList, which posts the filter fields held on the fragment; replies refill mDatas, which
 * backs OrderAdapter, and update the refresh footer and the empty view. Row buttons open dialogs
 * or activities, or post cancel, receive and advance-shipping requests; cancel and receive then
 * post OrderMsgEvent(0) on EventBus, and onMessageEvent answers it by reloading. initView must run
 * before initData, since it registers for events and wires the adapters that initData's
 * autoRefresh fills; onDestroy unregisters.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.AddressAddActivity;
import com.qualator.yunchepin.activity.CashierActivity;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.activity.LogisticsActivity;
import com.qualator.yunchepin.activity.OrderActivity;
import com.qualator.yunchepin.activity.OrderConfirmActivity;
import com.qualator.yunchepin.activity.OrderInfoActivity;
import com.qualator.yunchepin.activity.RefundActivity;
import com.qualator.yunchepin.activity.ServiceOrderActivity;
import com.qualator.yunchepin.activity.ServiceOrderInfoActivity;
import com.qualator.yunchepin.activity.ServiceOrderSubmitActivity;
import com.qualator.yunchepin.activity.ServiceOrderSubmitApplyActivity;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.adapter.OrderAdapter;
import com.qualator.yunchepin.bean.AddressManagementBean;
import com.qualator.yunchepin.bean.BannerBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.OrderBean;
import com.qualator.yunchepin.bean.OrderMsgEvent;
import com.qualator.yunchepin.bean.PlaceOrderProductBean;
import com.qualator.yunchepin.bean.ReturnProBean;
import com.qualator.yunchepin.bean.ServiceOrderBean;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XLog;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_views)
    RecyclerView mRecyclerViews;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    private FrameLayout layBanner;
    private ImageView ivBanner;

    /**
     * Backs OrderAdapter directly, so click positions from the adapter index into this list; it is
     * cleared only when page 1 comes back.
     */
    private List<OrderBean> mDatas = new ArrayList<>();
    private OrderAdapter mAdapter;

    /**
     * Backs the recommended-goods grid; getGoodsList replaces its whole content on each reply.
     */
    private List<GoodsBean> mDatass = new ArrayList<>();
    private GoodsGridAdapter mAdapters;

    /**
     * Page index starting at 1: reset to 1 on refresh, raised by load-more and stepped back by one
     * on a failed request when above 1.
     */
    private int pageNum = 1;
    /**
     * A reply with fewer rows than this is taken as the last page, e.g. 25 rows out of 40 ends
     * paging.
     */
    private int pageSize = 40;
    private CustomLinearLayoutManager layoutManager;
    private CustomGridLayoutManager layoutManagers;

    /**
     * Tab index from the fragment arguments; initData maps it to OrderStatus, and values 1 and 2
     * also enable the recommended-goods grid.
     */
    private int mIndex = 0;
    /**
     * These filter fields are sent unchanged in every list request; only keyword, shop id and the
     * two dates are changed later, by a type 1 OrderMsgEvent.
     */
    private String BuyerNick = "";
    private String ExpressCode = "";
    private String Receiver = "";
    private String MobilePhone = "";
    private String BeginDate = "";
    private String EndDate = "";
    /**
     * Nothing in this fragment changes the sort or order-code values, so every request carries
     * these defaults.
     */
    private String OrderSort = "11";
    private String OrderStatus = "0";
    private String OrderCode = "";
    private String mSelectKeyword = "";
    private String ProductNo = "";
    private int TheShopId = 0;
    private List<BannerBean> beans = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();

        // The cast to OrderActivity throws if the host is another activity; the catch only prints
        // the trace, so the grid keeps its layout height.
        try {
            if(mIndex == 1 || mIndex == 2) {
                OrderActivity mOrderActivity = (OrderActivity) getActivity();
                if(mOrderActivity != null) {
                    // Zero means the height to subtract has not been worked out yet, so the resize
                    // is scheduled only until the delayed task first runs.
                    if(mRecyclerViewsReduceHeight == 0) {
                        // Reads the activity's heights one second after resume rather than at
                        // once, when its views may not have been measured yet.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Total height taken by the activity's own views plus a 25 dp
                                // margin; e.g. with a 2000 px screen and a 600 px total, the grid
                                // below is set to 1400 px high.
                                mRecyclerViewsReduceHeight = mOrderActivity.getTitleHeight() + mOrderActivity.getScreenHeight() + mOrderActivity.getOrderNodesHeight() + CommonUtil.dip2px(mContext, 25);
                                android.widget.LinearLayout.LayoutParams mParam = (android.widget.LinearLayout.LayoutParams) mRecyclerViews.getLayoutParams();
                                mParam.height = CommonUtil.getScreenHeight(OrderFragment.this.getActivity()) - mRecyclerViewsReduceHeight;
                                mRecyclerViews.setLayoutParams(mParam);
                            }
                        }, 1000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        // Registration must happen before any OrderMsgEvent is posted for onMessageEvent to
        // receive it; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Requires arguments with an "index" entry; a Bundle returns 0 for a missing int key,
        // which selects the all-orders status.
        mIndex = getArguments().getInt("index");
        // Search keyword comes from the host activity's intent extra "key" and is passed through
        // CommonUtil.stringEmpty before being sent as SelectKeyword.
        mSelectKeyword = getActivity().getIntent().getStringExtra("key");
        mSelectKeyword = CommonUtil.stringEmpty(mSelectKeyword);
        XLog.d(XLog.LOG_TAG, "mIndex = " + mIndex);

        layoutManager = new CustomLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new OrderAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);

        // Both views are inflated without a parent and handed to the grid adapter, which places
        // them above and below the goods items.
        View mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_goods_recommend_header, null, false);
        View mFooterView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_goods_recommend_footer, null, false);
        mAdapters = new GoodsGridAdapter(mDatass);
        mAdapters.addHeaderView(mHeaderView);
        mAdapters.addFooterView(mFooterView);

        // Two-column grid; its scrolling is switched on and off by the scroll listener below.
        layoutManagers = new CustomGridLayoutManager(mContext, 2, false);
        mRecyclerViews.setLayoutManager(layoutManagers);
        mRecyclerViews.setAdapter(mAdapters);

        //监控NestedScrollView滚动
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断是否滑动到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //滑动到底部了，恢复RecyclerView的可以滑动状态
                    layoutManagers.setScrollEnabled(true);
                } else {
                    //未到底部时禁止RecyclerView滑动，由NestedScrollView滑动
                    layoutManagers.setScrollEnabled(false);
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and undoes both ways the footer can be stopped:
                // the no-more-data flag and load-more disabled after an empty first page or a
                // shown grid.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                if(mIndex == 1 || mIndex == 2) {
                    // The grid is hidden until getGoodsList decides again whether recommended
                    // goods should appear for this reload.
                    mRecyclerViews.setVisibility(View.GONE);
                }
                getOrderList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter advances before the request is sent, and the error path steps it
                // back.
                pageNum++;
                getOrderList();
            }
        });

        // Each case reads the clicked order from mDatas by the adapter position, so the list must
        // match what the adapter currently shows.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;

                switch (view.getId()) {
                    case R.id.tv_cancel: {
                        HintConfirmDialog mDialog = new HintConfirmDialog(mContext, "是否确认取消订单？", "");
                        mDialog.show();
                        mDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                // The cancel request is made only when the order has both its
                                // operation and data parts; otherwise confirming the dialog just
                                // closes it.
                                if (mDatas.get(position).getOrderOper() != null) {
                                    if (mDatas.get(position).getOrderData() != null) {
                                        cancelOrder(mDatas.get(position).getOrderId(), mDatas.get(position).getOrderData().getFactPrice(), mDatas.get(position).getOrderOper().getApply_refund());
                                    }
                                }
                            }
                        });
                        break;
                    }
                    case R.id.tv_pay: {
                        // Set when any line of the order has IsDouble11 equal to 1; the cashier
                        // screen receives it as "isActivity".
                        boolean isActivity = false;
                        if(mAdapter.getData() != null) {
                            if(mAdapter.getData().get(position).getOrderItems() != null) {
                                for(OrderBean.OrderItem item :  mAdapter.getData().get(position).getOrderItems()) {
                                    if(item.getProductStateInfo() != null) {
                                        if(item.getProductStateInfo().getIsDouble11() == 1) {
                                            isActivity = true;
                                        }
                                    }
                                }
                            }
                        }
                        // The order id goes out twice, once as a string under "orderIds" and once
                        // as an int under "orderId".
                        startActivity(new Intent(mContext, CashierActivity.class)
                                .putExtra("orderIds", mDatas.get(position).getOrderId() + "")
                                .putExtra("orderId", mDatas.get(position).getOrderId())
                                .putExtra("isActivity", isActivity)
                        );
                        break;
                    }
                    case R.id.tv_in_stock: {
                        HintConfirmDialog dialogGoods = new HintConfirmDialog(mContext, "确定申请有货先发吗？", "");
                        dialogGoods.show();
                        dialogGoods.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogGoods.dismiss();
                                // The position comes from the click; the reply looks the order up
                                // again by its id.
                                goodsAdvance(mDatas.get(position).getOrderId(), position);
                            }
                        });
                        break;
                    }
                    case R.id.tv_modify_address: {
                        if(mDatas.get(position).getOrderPost() != null) {
                            AddressManagementBean bean = new AddressManagementBean();
                            // Region is stored comma-separated: "A,B,C" gives province A, city B
                            // and area C; "A,B" gives only province and city; a single part leaves
                            // all three unset.
                            String[] pcc = mDatas.get(position).getOrderPost().getConsigneeProvince().split(",");
                            if(pcc.length >= 3) {
                                bean.setProvince(pcc[0]);
                                bean.setCity(pcc[1]);
                                bean.setArea(pcc[2]);
                            }
                            if(pcc.length >= 2) {
                                bean.setProvince(pcc[0]);
                                bean.setCity(pcc[1]);
                            }
                            bean.setZip(mDatas.get(position).getOrderPost().getConsigneeZip());
                            // Street, phones and name are copied into the form only when
                            // EncryptConsignee is 0; otherwise the edit screen gets region and zip
                            // only.
                            if(mDatas.get(position).getOrderPost().getEncryptConsignee() == 0) {
                                // The address is split on spaces and only its last piece kept,
                                // e.g. "A B street 5" yields "5".
                                String[] consigneeAddress = mDatas.get(position).getOrderPost().getConsigneeAddress().split(" ");
                                if(consigneeAddress.length > 0) {
                                    bean.setAddressDetail(consigneeAddress[consigneeAddress.length - 1]);
                                }
                                bean.setTel(mDatas.get(position).getOrderPost().getConsigneeTel());
                                bean.setPhone(mDatas.get(position).getOrderPost().getConsigneePhone());
                                bean.setUserName(mDatas.get(position).getOrderPost().getConsigneeRealName());
                            }
                            // Type 2 together with the order id opens the address screen for
                            // changing this order's delivery address.
                            startActivity(new Intent(mContext, AddressAddActivity.class).
                                    putExtra("data", bean).
                                    putExtra("type", 2).putExtra("OrderId", mDatas.get(position).getOrderId()));
                        }
                        break;
                    }
                    case R.id.tv_logistics: {
                        //物流信息
                        startActivity(new Intent(mContext, LogisticsActivity.class).putExtra("id", mDatas.get(position).getOrderId()));
                        break;
                    }
                    case R.id.tv_refund: {
                        //退款
                        startActivity(new Intent(mContext, ServiceOrderSubmitActivity.class).putExtra("id", mDatas.get(position).getOrderId()));
                        break;
                    }
                    case R.id.tv_refund_details: {
                        if(mDatas.get(position).getOrderData() != null) {
                            startActivity(new Intent(mContext, RefundActivity.class)
                                    .putExtra("OrderId", mDatas.get(position).getOrderId())
                                    .putExtra("OrderAmount", mDatas.get(position).getOrderData().getFactPrice())
                                    .putExtra("isApply", false)
                            );
                        }
                        break;
                    }
                    case R.id.tv_receiving_goods: {
                        //确认收货
                        HintConfirmDialog dialogReceivingGoods = new HintConfirmDialog(mContext, "是否确认收货？", "");
                        dialogReceivingGoods.show();
                        dialogReceivingGoods.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogReceivingGoods.dismiss();
                                receivingGoods(mDatas.get(position).getOrderId());
                            }
                        });
                        break;
                    }
                    case R.id.tv_service_list: {
                        //售后列表
                        if(mDatas.get(position).getOrderCore() != null) {
                            startActivity(new Intent(mContext, ServiceOrderActivity.class).putExtra("SearchKey", mDatas.get(position).getOrderCore().getOrderCode()));
                        }
                        break;
                    }
                    case R.id.tv_wait_service: {
                        //售后详情
                        if(mDatas.get(position).getOrderOper() != null) {
                            startActivity(new Intent(mContext, ServiceOrderInfoActivity.class).putExtra("id", mDatas.get(position).getOrderOper().getApply_id()));
                        }
                        break;
                    }
                    case R.id.tv_modify_service: {
                        //修改申请
                        if(mDatas.get(position).getOrderOper() != null) {
                            // Nothing opens here; getServiceOrderInfo fetches the return record
                            // first and opens the edit screen from the reply.
                            getServiceOrderInfo(mDatas.get(position).getOrderOper().getApply_id());
                        }
                        break;
                    }
                    case R.id.tv_service_details: {
                        //售后详情
                        if(mDatas.get(position).getOrderOper() != null) {
                            startActivity(new Intent(mContext, ServiceOrderInfoActivity.class).putExtra("id", mDatas.get(position).getOrderOper().getApply_id()));
                        }
                        break;
                    }
                    case R.id.tv_repurchase: {
                        //再次购买
                        repurchase(mDatas.get(position));
                        break;
                    }
                    // The row container click opens the order detail screen for that order id.
                    case R.id.lay_all:
                        //订单详情
                        intent = new Intent(mContext, OrderInfoActivity.class);
                        intent.putExtra("id", mDatas.get(position).getOrderId());
                        startActivity(intent);
                        break;
                }
            }
        });

        mAdapters.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    // The grid's item container opens the product detail screen for that product
                    // id.
                    case R.id.lay_all:
                        //商品详情
                        mContext.startActivity(
                                new Intent(mContext, GoodsDetailsActivity.class)
                                        .putExtra("id", mDatass.get(i).getPro_ID())
                        );
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Tab index becomes the server status code; indices outside 0 to 5 keep the status "0"
        // default.
        switch (mIndex) {
            case 0:
                OrderStatus = "0";
                break;
            case 1:
                //打款
                OrderStatus = "1";
                break;
            case 2:
                //有货先发
                OrderStatus = "8";
                break;
            case 3:
                //待收货
                OrderStatus = "4";
                break;
            case 4:
                //待评价
                OrderStatus = "5";
                break;
            case 5:
                //退货/售后
                OrderStatus = "9";
                break;
            default:
                break;
        }
        // Default range runs from the date given by XDateUtils.getOldDate with 3 up to today, both
        // formatted as yyyy-MM-dd; a type 1 event can replace both.
        EndDate = XDateUtils.getCurrentDate("yyyy-MM-dd");
        BeginDate = XDateUtils.getOldDate("yyyy-MM-dd", 3);

        // Triggers the refresh listener, so the first load goes through onRefresh with page 1 like
        // a manual pull.
        refreshLayout.autoRefresh();
    }

    private void getOrderList() {
        // Every call sends the current page and all filter fields; page number is read at send
        // time, so load-more must raise pageNum before calling.
        HttpParams params = new HttpParams();
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("BuyerNick", BuyerNick);
        params.put("ExpressCode", ExpressCode);
        params.put("Receiver", Receiver);
        params.put("MobilePhone", MobilePhone);
        params.put("BeginDate", BeginDate);
        params.put("EndDate", EndDate);
        params.put("OrderSort", OrderSort);
        params.put("OrderStatus", OrderStatus);
        params.put("OrderCode", OrderCode);
        params.put("SelectKeyword", mSelectKeyword);
        params.put("ProductNo", ProductNo);
        params.put("TheShopId", TheShopId);
        params.put("IsWantProductState", "1");
        OkGo.<BaseResult<List<OrderBean>>>post(Api.getUrlFilter("/server/Order/List_NewApp")).params(params).tag(this).execute(new JsonCallback<BaseResult<List<OrderBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<OrderBean>>> response) {
                // Replies may arrive after the fragment has lost its context or views; these
                // checks drop the reply in that case.
                if (mContext == null) return;
                if (refreshLayout == null) return;
                // Stops whichever spinner started the request, header for refresh or footer for
                // load-more.
                refreshLayout.closeHeaderOrFooter();

                // Page 1 replaces the list, so a refresh never appends to the old rows.
                if(pageNum == 1) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if(response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();

                    // A short page ends paging: tabs 1 and 2 fetch recommended goods, whose reply
                    // sets the footer state; other tabs mark no more data.
                    if(response.body().getItems().size() < pageSize) {
                        if(mIndex == 1 || mIndex == 2) {
                            getGoodsList();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }else {
                    // A missing item list on page 1 disables load-more, or on tabs 1 and 2 fetches
                    // the grid instead; on later pages it only leaves the footer closed.
                    if(pageNum == 1) {
                        if(mIndex == 1 || mIndex == 2) {
                            getGoodsList();
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
                // The empty view depends on orders alone, so it can show together with the
                // recommended grid.
                if(mDatas.size() > 0) {
                    layEmpty.setVisibility(View.GONE);
                } else {
                    layEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<BaseResult<List<OrderBean>>> response) {
                super.onError(response);
                // Stepping back lets the next load-more ask for the same page again; this runs
                // before the detach checks, so the counter stays right even when the reply is
                // dropped.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (mContext == null) return;
                if (refreshLayout == null) return;
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * 商品推荐
     */
    private void getGoodsList() {
        // Called only from getOrderList when the order list has ended on tab 1 or 2.
        NetWorkRequest.getGoodsRecommendList(this, new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                if (mContext == null) return;

                // The old goods are cleared and the adapter told before the new ones are added, so
                // the grid always shows exactly the latest reply.
                if(response.body().getItems() != null) {
                    mDatass.clear();
                    mAdapters.notifyDataSetChanged();
                    mDatass.addAll(response.body().getItems());
                    mAdapters.notifyDataSetChanged();

                    // A shown grid turns load-more off so that pulling up at the grid does not ask
                    // for more orders; an empty or missing list hides the grid and marks no more
                    // data.
                    if(mDatass.size() > 0) {
                        refreshLayout.setEnableLoadMore(false);
                        mRecyclerViews.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerViews.setVisibility(View.GONE);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mRecyclerViews.setVisibility(View.GONE);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Only the first banner's image is loaded; an empty or missing list hides the banner frame.
     */
    private void getOrderAdvertisement() {
        NetWorkRequest.getOrderAdvertisement(this, new JsonCallback<BaseResult<List<BannerBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<BannerBean>>> response) {
                if(response.body().getData() != null) {
                    if(response.body().getData().size() > 0) {
                        beans.clear();
                        beans.addAll(response.body().getData());

                        Glide.with(mContext).load(beans.get(0).getImgUrl()).into(ivBanner);
                        layBanner.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        layBanner.setVisibility(View.GONE);
                    }
                } else {
                    layBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 取消订单
     */
    public void cancelOrder(int orderId, double factPrice, int applyRefund) {
        // When the order allows a refund application (applyRefund 1), the refund screen opens with
        // isApply true instead of calling the cancel endpoint.
        if (applyRefund == 1) {
            startActivity(new Intent(mContext, RefundActivity.class).putExtra("OrderId", orderId).putExtra("OrderAmount", factPrice).putExtra("isApply", true));
        } else {
            OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/Cancel")).params("OrderId", orderId).tag(this).execute(
                    new JsonCallback<BaseResult<Object>>(mContext) {
                        @Override
                        public void onSuccess(Response<BaseResult<Object>> response) {
                            // Success is taken from a non-null data field; the type 0 event then
                            // reloads this fragment and any other registered OrderMsgEvent
                            // subscriber.
                            if (response.body().getData() != null) {
                                XToast.toast(mContext, "取消成功");
                                EventBus.getDefault().post(new OrderMsgEvent(0));
                            }
                        }
                    });
        }
    }

    /**
     * 申请有货先发
     */
    public void goodsAdvance(int orderId, int position) {
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/AvailableSend")).params("OrderId", orderId).tag(this).execute(
                new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        if (response.body().getData() != null) {
                            XToast.toast(mContext, "申请成功");
                            // Only the cached row is updated and redrawn, with no reload from the
                            // server. The row is found by its order id.
                            for (OrderBean bean : mDatas) {
                                // The first row with a matching order id is changed and the loop
                                // stops; if none matches, the list is redrawn unchanged.
                                if (bean.getOrderId() == orderId) {
                                    bean.getOrderOper().setAllow_partial(0);
                                    break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 确认收货
     */
    public void receivingGoods(int orderId) {
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/OrderComplete")).params("OrderId", orderId).tag(this).execute(
                new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        // Same success rule and reload event as cancelling.
                        if (response.body().getData() != null) {
                            XToast.toast(mContext, "收货成功");
                            EventBus.getDefault().post(new OrderMsgEvent(0));
                        }
                    }
                });
    }

    /**
     * 售后单详情
     */
    public void getServiceOrderInfo(int mReturnId) {
        HttpParams params = new HttpParams();
        params.put("ReturnId", mReturnId);
        OkGo.<BaseResult<ServiceOrderBean>>post(Api.getUrlFilter("/server/Return/Get")).params(params).tag(this).execute(
                new JsonCallback<BaseResult<ServiceOrderBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<ServiceOrderBean>> response) {
                        if (response.body().getData() != null) {
                            ServiceOrderBean data = response.body().getData();
                            // Stays 0 when the return record has no return info, so the fee copy
                            // below uses the zero-fee branch.
                            int serviceType = 0;

                            //原因为51~55时不退运费
                            if(data.getReturnInfo()!= null) {
                                // Any other cause, e.g. "60", sets serviceType 1 and the order
                                // line's return fee is copied as is.
                                if(TextUtils.equals(data.getReturnInfo().getNewCause(), "51") || TextUtils.equals(data.getReturnInfo().getNewCause(), "52") ||  TextUtils.equals(data.getReturnInfo().getNewCause(), "53")
                                        ||  TextUtils.equals(data.getReturnInfo().getNewCause(), "54") ||  TextUtils.equals(data.getReturnInfo().getNewCause(), "55")) {
                                    serviceType = 0;
                                } else {
                                    serviceType = 1;
                                }
                            }

                            //售后商品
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
                                    // Original is filled with the same image URL as Images.
                                    item.setOriginal(bean.getProductImgUrl());

                                    if(data.getOrderInfo() != null) {
                                        if(data.getOrderInfo().getOrderItems() != null) {
                                            for(OrderBean.OrderItem orderItem : data.getOrderInfo().getOrderItems()) {
                                                if(orderItem.getId() == bean.getOrderDetailId()) {
                                                    if(serviceType == 0) {
                                                        item.setReturnFee(0);
                                                    } else {
                                                        item.setReturnFee(orderItem.getReturnFee());
                                                    }
                                                    item.setReturnCouponFee(orderItem.getReturnCouponFee());
                                                    item.setGoodsCount(orderItem.getProNum());
                                                    item.setDeliveryCount(orderItem.getDeliveryCount());
                                                }
                                            }
                                        }
                                    }
                                    specs.add(item);
                                }
                            }

                            // The edit screen opens only with return info, order info and at least
                            // one return line; otherwise the reply is dropped without a message.
                            if (data.getReturnInfo() != null && data != null && data.getOrderInfo() != null && specs.size() > 0) {
                                //修改申请
                                startActivityForResult(new Intent(mContext, ServiceOrderSubmitApplyActivity.class)
                                                .putExtra("isEdit", true)
                                                .putExtra("ReturnId", mReturnId)
                                                .putExtra("id", data.getOrderInfo().getOrderId())
                                                .putExtra("datas", (Serializable) specs)
                                                .putExtra("serviceType", serviceType)
                                        , 1000);
                            }
                        }
                    }
                });
    }

    /**
     * 集合去重复
     */
    public List<Integer> pastLeep(List<Integer> list) {
        // Keeps the first occurrence of each value in its original order, e.g. [3, 1, 3, 2, 1]
        // gives [3, 1, 2]; a null element is kept once.
        List<Integer> returnlist = new ArrayList<>();
        Set set = new HashSet();
        for (Integer integers : list) {
            if (set.add(integers)) {
                returnlist.add(integers);
            }
        }
        return returnlist;
    }

    /**
     * 再次购买
     */
    public void repurchase(OrderBean item) {
        // Any exception while building the cart is only printed, so no screen opens.
        try {
            if (item.getOrderItems() != null) {
                List<PlaceOrderProductBean> specs = new ArrayList<>();
                for (OrderBean.OrderItem orderItem : item.getOrderItems()) {
                    // Gift lines (IsGift not 0) are left out; each other line keeps its
                    // specification, product id and quantity.
                    if (orderItem.getIsGift() == 0) {
                        PlaceOrderProductBean bean = new PlaceOrderProductBean();
                        bean.setProSpecifications(orderItem.getSpecification());
                        bean.setProId(orderItem.getProId());
                        bean.setProNum(orderItem.getProNum());
                        specs.add(bean);
                    }
                }
                // Type 2 tells the confirm screen the cart comes from a repurchase; it opens even
                // when every line was a gift and the list is empty.
                startActivity(new Intent(mContext, OrderConfirmActivity.class).putExtra("type", 2).putExtra("specs", (Serializable) specs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled once by the delayed task in onResume; 0 means the grid height has not been set yet.
     */
    private int mRecyclerViewsReduceHeight = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus no longer calls this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderMsgEvent event) {
        // Type 0 reloads with the current filters; type 1 first replaces keyword, shop id and date
        // range; any other type is ignored.
        if (event != null) {
            switch (event.getType()) {
                case 0:
                    refreshLayout.autoRefresh();
                    break;
                case 1:
                    mSelectKeyword = event.getSearchKey();
                    TheShopId = event.getTheShopId();
                    // Event dates replace the default range set in initData and stay in force for
                    // later reloads.
                    BeginDate = event.getBeginDate();
                    EndDate = event.getEndDate();
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }
}
