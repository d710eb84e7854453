/*
 * Shows one tab of synchronized orders in a pull-to-refresh list and sends order actions to the
 * server through NetWorkRequest: place, pay, cancel, delete, ship-what-is-in-stock, confirm
 * receipt and sync shipping. The tab index in the fragment arguments sets the bottom-bar buttons
 * in initView and the QueryType in initData, which then triggers a refresh that loads orders
 * through getOrderList. Row buttons act on one order's tid, while bottom-bar buttons join the tids
 * of the selected rows into the shared tids field. Successful actions post a type-0
 * SynchroOrderMsgEvent that makes each registered instance reload, and a type-1 event carries new
 * search filters.
 */
package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.CashierActivity;
import com.qualator.yunchepin.activity.OrderActivity;
import com.qualator.yunchepin.activity.OrderConfirmActivity;
import com.qualator.yunchepin.adapter.SynchroOrderAdapter;
import com.qualator.yunchepin.bean.AddressManagementBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.OrderTaobaoPaymentBean;
import com.qualator.yunchepin.bean.OrderTaobaoSyncproBean;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.bean.SynchroOrderBean;
import com.qualator.yunchepin.bean.SynchroOrderMsgEvent;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.dialog.HintDialog;
import com.qualator.yunchepin.dialog.SynchroOrderHintDialog;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XToast;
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

/**
 * Views are bound through ButterKnife, and the EventBus subscription lasts from initView to
 * onDestroy. List state (mDatas, selection flags, paging and filters) belongs to each instance, so
 * every tab keeps its own filters and page.
 */
public class SynchroOrderFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_place_order)
    TextView tvPlaceOrder;
    @BindView(R.id.iv_synchro_select)
    ImageView ivSynchroSelect;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_synchro_delivery)
    TextView tvSynchroDelivery;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;

    private SynchroOrderAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initView; getOrderList changes it in place and
     * notifies the adapter, so it must stay the same list object.
     */
    private List<SynchroOrderBean> mDatas = new ArrayList<>();
    /**
     * Cached result of allSelectCheck; the header select icon uses it to decide whether a tap
     * selects every row or clears them all.
     */
    private boolean isAllSelect = false;
    /**
     * Tab index read from the arguments; values 0 to 4 pick the bottom-bar layout, the QueryType
     * and the bulk action each bottom button runs.
     */
    private int mIndex = 0;

    /**
     * Search filters sent with each list request; they start empty, with shop id 0, and only a
     * type-1 SynchroOrderMsgEvent replaces them.
     */
    private int TheShopId = 0;
    private String BuyerNick = "";
    private String OrderCode = "";
    private String ExpressCode = "";
    private String ReMobilePhone = "";
    private String Receiver = "";
    /**
     * Date window in yyyy-MM-dd; initData fills it and a type-1 event may overwrite it.
     */
    private String BeginDate = "";
    private String EndDate = "";
    /**
     * Query code sent to the server; initData maps tabs 0, 1, 2, 3 and 4 to "0", "2", "3", "4" and
     * "6".
     */
    private String QueryType = "0";

    /**
     * Page cursor: a refresh resets it to 1 and load-more increments it; page 1 replaces the list
     * and later pages append to it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Comma-joined tids of the selected rows, rebuilt on each bottom-bar click; confirm-dialog
     * listeners read this field when pressed, so they send whatever it holds at that moment.
     */
    private String tids = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_synchro_order;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; onMessageEvent receives reload and filter
        // events for this instance.
        EventBus.getDefault().register(this);
        // getArguments() must be non-null; a missing "index" key makes Bundle.getInt return 0,
        // which gives the first tab's layout.
        mIndex = getArguments().getInt("index");
        // Bottom bar per tab: tab 0 leaves the buttons as the layout defines them; tab 1 relabels
        // the delivery button to cancel and the payment button to pay; tab 2 keeps only the
        // payment button, relabelled for ship-what-is-in-stock; tab 3 keeps place-order as sync
        // shipping and payment as confirm receipt; tab 4 hides the bar.
        switch (mIndex) {
            case 0:
                layBottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                layBottom.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                tvPlaceOrder.setVisibility(View.GONE);
                tvSynchroDelivery.setText("取消订单");
                tvPayment.setText("付款");
                break;
            case 2:
                layBottom.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                tvPlaceOrder.setVisibility(View.GONE);
                tvSynchroDelivery.setVisibility(View.GONE);
                tvSynchroDelivery.setText("申请退款");
                tvPayment.setText("有货先发");
                break;
            case 3:
                layBottom.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                tvSynchroDelivery.setVisibility(View.GONE);
                tvSynchroDelivery.setText("申请退款");
                tvPlaceOrder.setText("同步发货");
                tvPayment.setText("确认收货");
                break;
            case 4:
                layBottom.setVisibility(View.GONE);
                break;
        }
        // The adapter wraps mDatas directly, so the empty view appears whenever getOrderList
        // clears the list and adds nothing.
        mAdapter = new SynchroOrderAdapter(mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);
        // A refresh restarts at page 1 and clears the no-more-data state left by an earlier short
        // page; load-more asks for the next page with the same filters.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getOrderList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getOrderList();
            }
        });
        // Load-more is switched off, so only onRefresh fetches, and pulls only ever request page
        // 1.
        refreshLayout.setEnableLoadMore(false);
        // Row child buttons: the position passed in indexes mAdapter.getData(), and each confirm
        // listener reads that position again when its button is pressed.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_synchro_select:
                        // Flips one row's selection, redraws the list, then recomputes the header
                        // select-all icon.
                        mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                        mAdapter.notifyDataSetChanged();
                        allSelectCheck();
                        break;
                    case R.id.tv_place:   //下单
                        placeOrder(position);
                        break;
                    // Encrypted-order rows: unless the user has opted out, a hint dialog comes
                    // before placeOrder; the hint text depends on the stored default platform, and
                    // any other stored value leaves it empty.
                    case R.id.tv_encryption_place:   //加密的订单 下单

                        if (SPUtils.getPrefBoolean(mContext, Constant.IS_SHOW_ENCRYPTED_ORDER, true)) {
                            String defaultPlatform = SPUtils.getPrefString(mContext,  Constant.DEFAULT_TRIPARTITE_PLATFORM, "toporder");
                            String hintStr = "";
                            switch (defaultPlatform) {
                                case "pinduoduo":
                                    hintStr = "订单已被拼多多加密，加密下单后收件信息不可见，但不影响正常采购发货。";
                                    break;
                                case "toporder":
                                    hintStr = "订单已被淘宝加密，加密下单后收件信息不可见，但不影响正常采购发货。";
                                    break;
                            }
                            SynchroOrderHintDialog hintDialog = new SynchroOrderHintDialog(mContext, hintStr);
                            hintDialog.setButtonText("继续下单");
                            hintDialog.show();
                            hintDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Ticking the dialog's opt-out stores false under
                                    // IS_SHOW_ENCRYPTED_ORDER, so later encrypted rows go straight
                                    // to placeOrder.
                                    if (hintDialog.isSelectPointOut()) {
                                        SPUtils.setPrefBoolean(mContext, Constant.IS_SHOW_ENCRYPTED_ORDER, false);
                                    }
                                    hintDialog.dismiss();
                                    placeOrder(position);
                                }
                            });
                        } else {
                            placeOrder(position);
                        }
                        break;
                    // Row cancel, send, delete and take-delivery each ask for confirmation first,
                    // then call the matching request with this row's tid alone.
                    case R.id.tv_cancel:
                        HintConfirmDialog dialog = new HintConfirmDialog(mContext, "确定取消订单？", "");
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                orderTaobaoCancels(mAdapter.getData().get(position).getTid());
                            }
                        });
                        break;
                    case R.id.tv_pay:
                        // Marks the payment as an activity order when any item of this row has a
                        // product with isDouble11 equal to 1; items without a product are skipped.
                        boolean isActivity = false;
                        if (mAdapter.getData().get(position).getItemList() != null) {
                            for (SynchroOrderBean.ItemListBean bean : mAdapter.getData().get(position).getItemList()) {
                                if (bean.getAsynHZNZCNProduct() != null) {
                                    if (bean.getAsynHZNZCNProduct().getIsDouble11() == 1) {
                                        isActivity = true;
                                    }
                                }
                            }
                        }
                        orderTaobaoPayment(mAdapter.getData().get(position).getTid(), isActivity);
                        break;
                    case R.id.tv_refund:
                        // Refund opens OrderActivity with the order's tid under "key" and makes no
                        // request here.
                        startActivity(new Intent(mContext, OrderActivity.class)
                                .putExtra("key", mAdapter.getData().get(position).getTid()));
                        break;
                    case R.id.tv_send:
                        HintConfirmDialog dialogGoods = new HintConfirmDialog(mContext, "确定申请有货先发？", "");
                        dialogGoods.show();
                        dialogGoods.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogGoods.dismiss();
                                orderTaobaoHaveSend(mAdapter.getData().get(position).getTid());
                            }
                        });
                        break;
                    case R.id.tv_delete:
                        HintConfirmDialog dialogD = new HintConfirmDialog(mContext, "确定删除订单？", "");
                        dialogD.show();
                        dialogD.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogD.dismiss();
                                orderTaobaoDelete(mAdapter.getData().get(position).getTid());
                            }
                        });
                        break;
                    case R.id.tv_take_delivery:
                        HintConfirmDialog dialogReceivingGoods = new HintConfirmDialog(mContext, "确认收货吗？", "");
                        dialogReceivingGoods.show();
                        dialogReceivingGoods.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogReceivingGoods.dismiss();
                                orderTaobaoTakeDelivery(mAdapter.getData().get(position).getTid());
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Picks the server query code from the tab index; an index outside 0 to 4 keeps the
        // default "0".
        switch (mIndex) {
            case 0:
                QueryType = "0";
                break;
            case 1:
                QueryType = "2";
                break;
            case 2:
                QueryType = "3";
                break;
            case 3:
                QueryType = "4";
                break;
            case 4:
                QueryType = "6";
                break;
        }
        // The default window ends today; the start comes from XDateUtils.getOldDate with 3, and
        // both stay until a type-1 event replaces them.
        EndDate = XDateUtils.getCurrentDate("yyyy-MM-dd");
        BeginDate = XDateUtils.getOldDate("yyyy-MM-dd", 3);
        // autoRefresh fires the onRefresh set in initView, so the first getOrderList runs with
        // page 1 and the filters above; initView must therefore have run first.
        refreshLayout.autoRefresh();
    }

    /**
     * Counts selected rows; the header icon shows all-selected only when every row is selected and
     * the list is not empty. Example: 3 of 3 selected sets isAllSelect true, while 2 of 3, or an
     * empty list (0 of 0), sets it false.
     */
    public void allSelectCheck() {
        int n = 0;
        for (SynchroOrderBean bean : mAdapter.getData()) {
            if (bean.isSelect()) {
                n++;
            }
        }
        if (n >= mAdapter.getData().size() && mAdapter.getData().size() != 0) {
            ivSynchroSelect.setImageResource(R.mipmap.icon_synchro_select_a);
            isAllSelect = true;
        } else {
            ivSynchroSelect.setImageResource(R.mipmap.icon_synchro_select);
            isAllSelect = false;
        }
    }

    private void getOrderList() {
        // Shared by refresh and load-more; pageNum decides whether the result replaces or extends
        // mDatas.
        NetWorkRequest.getOrderListTaoBao(this, TheShopId, pageNum, pageSize, BeginDate, EndDate, QueryType, BuyerNick, OrderCode, ExpressCode, Receiver, ReMobilePhone, new JsonCallback<BaseResult<List<SynchroOrderBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<SynchroOrderBean>>> response) {
                // Returns early when the fragment has lost its context or its bound views, since
                // the response can arrive after the view is gone.
                if (mContext == null) {
                    return;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.closeHeaderOrFooter();
                // Page 1 clears the old rows before appending, so a refresh never mixes stale
                // orders with new ones.
                if (pageNum == 1) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // A null item list leaves the rows as they are and skips the select-all recompute.
                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                    // A short page ends paging: with pageSize 20, a response of 12 orders marks no
                    // more data, while exactly 20 leaves load-more open.
                    if (response.body().getItems().size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    allSelectCheck();
                }
            }

            @Override
            public void onError(Response<BaseResult<List<SynchroOrderBean>>> response) {
                // Errors only close the header or footer; rows already shown stay.
                super.onError(response);
                if (mContext == null) {
                    return;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    //通过取的proId，调用获取商品列表接口，获取商品和店铺信息，拼成一个购物车的对象，传过去结算页面
    public void getGoodsLists(String proIds, SynchroOrderBean data) {
        // Builds the confirm-screen cart for one order whose products all share a shop. Goods
        // fetched by proIds take quantity, spec, cost price and order item id from the matching
        // order items, then are grouped by product id into one ShoppingCartBean.
        NetWorkRequest.getGoodsLists(this, proIds, new JsonCallback<BaseResult<List<GoodsBean>>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                // Any exception while reading or mapping the response is printed and swallowed,
                // and OrderConfirmActivity is then not opened.
                try {
                    List<GoodsBean> dataGoods = response.body().getItems();
                    for (int i = 0; i < dataGoods.size(); i++) {
                        // Matching compares product ids; if two order items share an id, the later
                        // item's values overwrite the earlier ones on the same GoodsBean.
                        for (SynchroOrderBean.ItemListBean bean : data.getItemList()) {
                            if (bean.getAsynHZNZCNProduct() != null) {
                                if (bean.getAsynHZNZCNProduct().getPro_id() == dataGoods.get(i).getPro_ID()) {
                                    dataGoods.get(i).setProNum(bean.getNum());
                                    dataGoods.get(i).setSpecification(bean.getAsynHZNZCNProduct().getPro_spec());
                                    dataGoods.get(i).setProPrice(bean.getAsynHZNZCNProduct().getCost_price());
                                    dataGoods.get(i).setOrderTaobaoItemId(bean.getOid());
                                }
                            }

                        }
                    }
                    List<ShoppingCartBean> cartBeans = new ArrayList<>();

                    // One cart entry holds the whole order; its shop fields come from the last
                    // goods matched during the grouping loop.
                    ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
                    if (dataGoods != null) {
                        List<Integer> proIds = new ArrayList<>();
                        for (GoodsBean bean : dataGoods) {
                            // Gift goods (isGift not 0) add no product id, so a gift enters the
                            // cart only when a non-gift goods shares its id.
                            if (bean.getIsGift() == 0) {
                                proIds.add(bean.getPro_ID());
                            }
                        }
                        // Unique ids in first-seen order keep the cart in the order the goods
                        // arrived.
                        List<Integer> newProIds = pastLeep(proIds);
                        List<GoodsBean> newGoodsList = new ArrayList<>();
                        // Example: goods A (id 5, qty 2), B (id 5, qty 1) and C (id 7, qty 4) give
                        // ids [5, 7]. Group 5 sets A's sum to 2, then B's to 3; both share a sku
                        // list of two entries, and B becomes the group's goods. Group 7 gives C a
                        // sum of 4, and the cart sum is 3 + 4 = 7.
                        for (int proId : newProIds) {
                            GoodsBean good = new GoodsBean();
                            int num = 0;
                            List<ShoppingCartBean> list = new ArrayList<>();
                            for (GoodsBean items : dataGoods) {
                                if (proId == items.getPro_ID()) {
                                    shoppingCartBean.setTheShop(items.getTheShop() + "");
                                    shoppingCartBean.setTheShopType(items.getTheShopType());
                                    shoppingCartBean.setTheShopName(items.getTheShopName());
                                    shoppingCartBean.setTheShopIcon(items.getTheShopIcon());
                                    // num is a running total, so only the last matching goods,
                                    // which becomes good, carries the group's full quantity.
                                    num += items.getProNum();
                                    items.setSum(num);
                                    items.setSelect(true);
                                    ShoppingCartBean shoppingCartBean1 = new ShoppingCartBean();
                                    shoppingCartBean1.setSpecification(items.getSpecification());
                                    shoppingCartBean1.setActivityPrice(items.getProPrice());
                                    shoppingCartBean1.setSum(items.getProNum());
                                    shoppingCartBean1.setPro_ID(items.getPro_ID());
                                    shoppingCartBean1.setOrderTaobaoItemId(items.getOrderTaobaoItemId());
                                    shoppingCartBean1.setSelect(true);
                                    shoppingCartBean1.setGoods(items);
                                    list.add(shoppingCartBean1);
                                    // The same list object is set on each matching goods, so every
                                    // goods in the group ends up holding all of its sku entries.
                                    items.setSkuList(list);
                                    good = items;
                                }
                            }
                            newGoodsList.add(good);
                        }
                        int number = 0;
                        for (GoodsBean goods : newGoodsList) {
                            number = number + goods.getSum();
                        }
                        shoppingCartBean.setGoodsList(newGoodsList);
                        shoppingCartBean.setSum(number);
                    }
                    cartBeans.add(shoppingCartBean);

                    // The order's receiver fields prefill the delivery address on the confirm
                    // screen.
                    AddressManagementBean addressManagementBean = new AddressManagementBean();
                    addressManagementBean.setProvinceName(data.getReceiver_state());
                    addressManagementBean.setCityName(data.getReceiver_city());
                    addressManagementBean.setAreaName(data.getReceiver_district());
                    addressManagementBean.setAddressDetail(data.getReceiver_address());
                    addressManagementBean.setUserName(data.getReceiver_name());
                    addressManagementBean.setPhone(data.getReceiver_mobile());
                    addressManagementBean.setTel(data.getReceiver_phone());

                    // type 0 and isPlatform true are passed along with the order tid and
                    // ConsigneeInfoType; the cart list travels as Serializable.
                    startActivity(new Intent(mContext, OrderConfirmActivity.class)
                            .putExtra("data", (Serializable) cartBeans).putExtra("type", 0)
                            .putExtra("isPlatform", true)
                            .putExtra("Tid", data.getTid())
                            .putExtra("ConsigneeInfoType", data.getConsigneeInfoType())
                            .putExtra("address", addressManagementBean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //下单操作
    public void placeOrder(int position) {
        // Does nothing when the order has no item list. The confirm-screen path needs a single
        // shop: every item must carry a product and all products must share the_shop. Example:
        // shops 8 and 8 go to getGoodsLists, while shops 8 and 9, or any item without a product,
        // go to orderTaobaoBatchPlace with the tid. An empty item list keeps isTheSameShop true,
        // so it takes the getGoodsLists path with no product ids collected.
        if (mAdapter.getData().get(position).getItemList() != null) {
            boolean isTheSameShop = true;
            // -1 means no shop has been seen yet, so the first product's shop becomes the
            // reference.
            int theShop = -1;
            String ProIds = "";
            for (SynchroOrderBean.ItemListBean bean : mAdapter.getData().get(position).getItemList()) {
                if (bean.getAsynHZNZCNProduct() != null) {
                    // Ids are joined with trailing commas and passed through
                    // CommonUtil.cutStringTail before use.
                    ProIds += bean.getAsynHZNZCNProduct().getPro_id() + ",";
                    if (theShop != -1) {
                        if (theShop != bean.getAsynHZNZCNProduct().getThe_shop()) {
                            isTheSameShop = false;
                        }
                    } else {
                        theShop = bean.getAsynHZNZCNProduct().getThe_shop();
                    }
                } else {
                    isTheSameShop = false;
                }
            }
            if (isTheSameShop) {
                getGoodsLists(CommonUtil.cutStringTail(ProIds), mAdapter.getData().get(position));
            } else {
                orderTaobaoBatchPlace(mAdapter.getData().get(position).getTid());
            }
        }
    }

    /**
     * 去除重复项，保留原有顺序
     */
    public List<Integer> pastLeep(List<Integer> list) {
        // HashSet.add returns false for a value already seen, so only first occurrences are kept.
        // Example: [3, 1, 3, 2, 1] gives [3, 1, 2].
        List<Integer> newList = new ArrayList<>();
        Set<Integer> set = new HashSet<>();
        for (int i : list) {
            if (set.add(i)) {
                newList.add(i);
            }
        }
        return newList;
    }

    //同步发货
    public void orderTaobaoSyncproSend() {
        // Sync shipping takes no order ids; when data is present the toast shows the sent and
        // failed counts, and no reload event is posted.
        NetWorkRequest.orderTaobaoSyncproSend(this, new JsonCallback<BaseResult<OrderTaobaoSyncproBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<OrderTaobaoSyncproBean>> response) {
                if (response.body().getData() != null) {
                    if (response.body().getData().getFailCount() != 0) {
                        XToast.toast(mContext, "成功同步发货" + response.body().getData().getSendCount() + "个，失败" + response.body().getData().getFailCount() + "个");
                    } else {
                        XToast.toast(mContext, "成功同步发货" + response.body().getData().getSendCount() + "个订单");
                    }
                }
            }
        });
    }

    //一键下单
    public void orderTaobaoBatchPlace(String tid) {
        // tid may be one id or the comma-joined tids of the bulk action. Outcome by counts: zero
        // succeeded with some failed shows a failure and posts nothing; some failed shows both
        // counts and reloads; otherwise, including zero of each, it shows success and reloads.
        NetWorkRequest.orderTaobaoBatchPlace(this, tid, new JsonCallback<BaseResult<OrderTaobaoSyncproBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<OrderTaobaoSyncproBean>> response) {
                if (response.body().getData().getSuccCount() == 0 && response.body().getData().getFailCount() != 0) {
                    XToast.toast(mContext, "操作失败");
                } else if (response.body().getData().getFailCount() != 0) {
                    XToast.toast(mContext, "操作成功" + response.body().getData().getSuccCount() + "个，失败" + response.body().getData().getFailCount() + "个");
                    EventBus.getDefault().post(new SynchroOrderMsgEvent(0));
                } else {
                    XToast.toast(mContext, "操作成功");
                    EventBus.getDefault().post(new SynchroOrderMsgEvent(0));
                }
            }
        });
    }

    //删除
    public void orderTaobaoDelete(String tid) {
        // Same three-way outcome as batch place, but read from getSuccessCount; a reload event
        // follows unless every order failed.
        NetWorkRequest.orderTaobaoDelete(this, tid, new JsonCallback<BaseResult<OrderTaobaoSyncproBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<OrderTaobaoSyncproBean>> response) {
                if (response.body().getData().getSuccessCount() == 0 && response.body().getData().getFailCount() != 0) {
                    XToast.toast(mContext, "操作失败");
                } else if (response.body().getData().getFailCount() != 0) {
                    XToast.toast(mContext, "操作成功" + response.body().getData().getSuccessCount() + "个，失败" + response.body().getData().getFailCount() + "个");
                    EventBus.getDefault().post(new SynchroOrderMsgEvent(0));
                } else {
                    XToast.toast(mContext, "操作成功");
                    EventBus.getDefault().post(new SynchroOrderMsgEvent(0));
                }
            }
        });
    }

    //取消
    public void orderTaobaoCancels(String tid) {
        // Cancels one tid or several comma-joined tids, with the same outcome rules as
        // orderTaobaoDelete.
        NetWorkRequest.orderTaobaoCancels(this, tid, new JsonCallback<BaseResult<OrderTaobaoSyncproBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<OrderTaobaoSyncproBean>> response) {
                if (response.body().getData().getSuccessCount() == 0 && response.body().getData().getFailCount() != 0) {
                    XToast.toast(mContext, "操作失败");
                } else if (response.body().getData().getFailCount() != 0) {
                    XToast.toast(mContext, "操作成功" + response.body().getData().getSuccessCount() + "个，失败" + response.body().getData().getFailCount() + "个");
                    EventBus.getDefault().post(new SynchroOrderMsgEvent(0));
                } else {
                    XToast.toast(mContext, "操作成功");
                    EventBus.getDefault().post(new SynchroOrderMsgEvent(0));
                }
            }
        });
    }

    //付款
    public void orderTaobaoPayment(String tid, boolean isDouble11) {
        // isDouble11 is passed on to CashierActivity as isActivity. With no tip text the cashier
        // opens at once with the returned order ids; with a tip, a confirm dialog shows it and the
        // cashier opens only after the pay button.
        NetWorkRequest.orderTaobaoPayment(this, tid, new JsonCallback<BaseResult<OrderTaobaoPaymentBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<OrderTaobaoPaymentBean>> response) {
                // A null data body ends the flow with no screen and no message.
                if (response.body().getData() != null) {
                    if (TextUtils.isEmpty(response.body().getData().getMsgTips())) {
                        startActivity(new Intent(mContext, CashierActivity.class)
                                .putExtra("orderIds", CommonUtil.stringEmpty(response.body().getData().getOrderIds()))
                                .putExtra("isActivity", isDouble11));
                    } else {
                        HintConfirmDialog dialogReceivingGoods = new HintConfirmDialog(mContext, CommonUtil.stringEmpty(response.body().getData().getMsgTips()), "");
                        dialogReceivingGoods.setButtonText("取消", "支付");
                        dialogReceivingGoods.show();
                        dialogReceivingGoods.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogReceivingGoods.dismiss();
                                startActivity(new Intent(mContext, CashierActivity.class)
                                        .putExtra("orderIds", CommonUtil.stringEmpty(response.body().getData().getOrderIds()))
                                        .putExtra("isActivity", isDouble11));
                            }
                        });
                    }
                }
            }
        });
    }

    //有货先发
    public void orderTaobaoHaveSend(String tid) {
        // Any successful response shows success and posts a reload; the String payload is not
        // read.
        NetWorkRequest.orderTaobaoHaveSend(this, tid, new JsonCallback<BaseResult<String>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                XToast.toast(mContext, "操作成功");
                EventBus.getDefault().post(new SynchroOrderMsgEvent(0));
            }
        });
    }

    //确认收货
    public void orderTaobaoTakeDelivery(String tid) {
        // As with orderTaobaoHaveSend, success always reloads each registered instance, whatever
        // the payload.
        NetWorkRequest.orderTaobaoTakeDelivery(this, tid, new JsonCallback<BaseResult<String>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                XToast.toast(mContext, "操作成功");
                EventBus.getDefault().post(new SynchroOrderMsgEvent(0));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in initView; without it the bus would keep a
        // reference to this fragment after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches refreshLayout. Type 0 reloads with the current
     * filters; type 1 replaces the search filters and date window, then reloads from page 1.
     * QueryType never changes here, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SynchroOrderMsgEvent msgEvent) {
        if (msgEvent != null) {
            switch (msgEvent.getType()) {
                case 0:
                    refreshLayout.autoRefresh();
                    break;
                case 1:
                    BuyerNick = msgEvent.getBuyerNick();
                    OrderCode = msgEvent.getOrderCode();
                    ExpressCode = msgEvent.getExpressCode();
                    Receiver = msgEvent.getReceiver();
                    ReMobilePhone = msgEvent.getReMobilePhone();
                    TheShopId = msgEvent.getTheShopId();
                    BeginDate = msgEvent.getBeginDate();
                    EndDate = msgEvent.getEndDate();

                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }

    @OnClick({R.id.tv_place_order, R.id.iv_synchro_select, R.id.tv_payment, R.id.tv_synchro_delivery, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before any state changes.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // tids is cleared first, so each bulk action starts from an empty selection list.
        tids = "";
        switch (view.getId()) {
            case R.id.tv_place_order:
                // On tab 3 this button is labelled sync shipping, so it runs the sync request
                // instead of placing the selected orders.
                if (mIndex == 3) {
                    orderTaobaoSyncproSend();
                } else {
                    boolean isEncryption = false;
                    for (SynchroOrderBean bean : mAdapter.getData()) {
                        if (bean.isSelect()) {
                            tids += bean.getTid() + ",";
                        }
                        // The encryption flag is checked across every listed order, selected or
                        // not, so one encrypted row anywhere brings up the hint.
                        if (bean.getIsWantDecrypt() == 1) {
                            isEncryption = true;
                        }
                    }
                    // The cutStringTail result is stored back into tids before the empty check, so
                    // the dialogs and requests below use that value.
                    if (TextUtils.isEmpty(tids = CommonUtil.cutStringTail(tids))) {
                        XToast.toast(mContext, "请先选择订单");
                        return;
                    }
                    // Unlike the per-row flow, this hint has no opt-out and is shown every time.
                    if (isEncryption) {
                        String defaultPlatform = SPUtils.getPrefString(mContext,  Constant.DEFAULT_TRIPARTITE_PLATFORM, "toporder");
                        String hintStr = "";
                        switch (defaultPlatform) {
                            case "pinduoduo":
                                hintStr = "部分订单已被拼多多加密，加密下单后收件信息不可见，但不影响正常采购发货。";
                                break;
                            case "toporder":
                                hintStr = "部分订单已被淘宝加密，加密下单后收件信息不可见，但不影响正常采购发货。";
                                break;
                        }
                        HintDialog hintDialog = new HintDialog(mContext, hintStr);
                        hintDialog.setButtonText("继续下单");
                        hintDialog.show();
                        hintDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hintDialog.dismiss();
                                orderTaobaoBatchPlace(tids);
                            }
                        });
                    } else {
                        orderTaobaoBatchPlace(tids);
                    }
                }
                break;
            case R.id.iv_synchro_select:
                // Selects every row when not all are selected and otherwise clears them all; the
                // icon is then recomputed from the new state.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (isAllSelect) {
                        mAdapter.getData().get(i).setSelect(false);
                    } else {
                        mAdapter.getData().get(i).setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                allSelectCheck();
                break;
            case R.id.tv_payment:
                // isActivity becomes true when any product in any selected order has isDouble11
                // equal to 1; one flag covers the whole payment.
                boolean isActivity = false;
                for (SynchroOrderBean bean : mAdapter.getData()) {
                    if (bean.isSelect()) {
                        tids += bean.getTid() + ",";
                        if (bean.getItemList() != null) {
                            for (SynchroOrderBean.ItemListBean itemListBean : bean.getItemList()) {
                                if (itemListBean.getAsynHZNZCNProduct() != null) {
                                    if (itemListBean.getAsynHZNZCNProduct().getIsDouble11() == 1) {
                                        isActivity = true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(tids = CommonUtil.cutStringTail(tids))) {
                    XToast.toast(mContext, "请先选择订单");
                    return;
                }
                // Action by tab: tabs 0 and 1 pay, tab 2 asks before ship-what-is-in-stock, tab 3
                // asks before confirming receipt, and tab 4 has no bottom bar.
                switch (mIndex) {
                    case 0:
                    case 1:
                        orderTaobaoPayment(tids, isActivity);
                        break;
                    case 2:
                        HintConfirmDialog dialogGoods = new HintConfirmDialog(mContext, "确定申请有货先发？", "");
                        dialogGoods.show();
                        dialogGoods.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogGoods.dismiss();
                                orderTaobaoHaveSend(tids);
                            }
                        });
                        break;
                    case 3:
                        HintConfirmDialog dialogReceivingGoods = new HintConfirmDialog(mContext, "确认收货吗？", "");
                        dialogReceivingGoods.show();
                        dialogReceivingGoods.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogReceivingGoods.dismiss();
                                orderTaobaoTakeDelivery(tids);
                            }
                        });
                        break;
                }
                break;
            case R.id.tv_synchro_delivery:
                // Tab 0 runs sync shipping with no selection needed, and tab 1 cancels the
                // selected orders after confirmation; on other tabs the button is hidden and no
                // case matches.
                switch (mIndex) {
                    case 0:
                        orderTaobaoSyncproSend();
                        break;
                    case 1:
                        for (SynchroOrderBean bean : mAdapter.getData()) {
                            if (bean.isSelect()) {
                                tids += bean.getTid() + ",";
                            }
                        }
                        if (TextUtils.isEmpty(tids = CommonUtil.cutStringTail(tids))) {
                            XToast.toast(mContext, "请先选择订单");
                            return;
                        }
                        HintConfirmDialog dialog = new HintConfirmDialog(mContext, "确定取消订单？", "");
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                orderTaobaoCancels(tids);
                            }
                        });
                        break;
                }
                break;
            case R.id.tv_delete:
                // Delete gathers the selected tids the same way and asks for confirmation before
                // orderTaobaoDelete.
                for (SynchroOrderBean bean : mAdapter.getData()) {
                    if (bean.isSelect()) {
                        tids += bean.getTid() + ",";
                    }
                }
                if (TextUtils.isEmpty(tids = CommonUtil.cutStringTail(tids))) {
                    XToast.toast(mContext, "请先选择订单");
                    return;
                }
                HintConfirmDialog dialogD = new HintConfirmDialog(mContext, "确定删除订单？", "");
                dialogD.show();
                dialogD.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogD.dismiss();
                        orderTaobaoDelete(tids);
                    }
                });
                break;
        }
    }
}
