/*
 * Builds the after-sales selection screen for one order. It loads the order, then the remaining
 * returnable count for each order line, and groups the eligible lines by product into GoodsBean
 * rows with one ShoppingCartBean per line. The chosen lines are then passed to
 * ServiceOrderSubmitApplyActivity. The two requests run in sequence because setGoodsView needs
 * mOrder already set when the counts arrive. Row checks and quantity changes reach this activity
 * as ServiceOrderMsgEvent posts, so the EventBus register in initView pairs with the unregister in
 * onDestroy. mDatas and mItemMap are rebuilt together, since submit looks up each selected row in
 * mItemMap.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.ServiceOrderGoodsAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.OrderBean;
import com.qualator.yunchepin.bean.ServiceCanReturnNumBean;
import com.qualator.yunchepin.bean.ServiceOrderMsgEvent;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请售后：选择订单（"id"）里要售后的商品、规格和数量，以及售后类型（0 仅退款，1 退货退款），
 * 然后进入 ServiceOrderSubmitApplyActivity 填写原因和凭证。
 * 可售后数量来自 /server/Return/ReturnProductNumList 的 ReturnLeftNum。
 */
public class ServiceOrderSubmitActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private RecyclerView mRecyclerView;
    private LinearLayout layServiceRefund;
    private ImageView ivServiceRefund;
    private LinearLayout layServiceReturn;
    private ImageView ivServiceReturn;
    private LinearLayout laySelectAll;
    private ImageView ivSelectAll;
    private TextView tvGoodsSum;
    private TextView tvSubmit;

    /**
     * Order id from the "id" extra. It is 0 when the extra is absent, and is sent unchanged to
     * both order requests.
     */
    private int mOrderId = 0;
    /**
     * -1 未选择；0 仅退款；1 退货退款。
     */
    private int mServiceType = -1;
    /**
     * Set only when the order request returns data; while it is null, setGoodsView lists nothing.
     */
    private OrderBean mOrder;

    private ServiceOrderGoodsAdapter mAdapter;
    /**
     * Shared with mAdapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();
    /**
     * 每个规格行对应的订单明细。
     */
    private Map<ShoppingCartBean, OrderBean.OrderItem> mItemMap = new IdentityHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order_submit;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        mRecyclerView = findViewById(R.id.recycler_view);
        layServiceRefund = findViewById(R.id.lay_service_refund);
        ivServiceRefund = findViewById(R.id.iv_service_refund);
        layServiceReturn = findViewById(R.id.lay_service_return);
        ivServiceReturn = findViewById(R.id.iv_service_return);
        laySelectAll = findViewById(R.id.lay_select_all);
        ivSelectAll = findViewById(R.id.iv_select_all);
        tvGoodsSum = findViewById(R.id.tv_goods_sum);
        tvSubmit = findViewById(R.id.tv_submit);

        mOrderId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("申请售后");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter reads mDatas directly, so every change below is followed by
        // notifyDataSetChanged to redraw.
        mAdapter = new ServiceOrderGoodsAdapter(mDatas);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils.isFastDoubleClick flags as a fast repeat does nothing for
                // any of these views.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.lay_service_refund:
                        mServiceType = 0;
                        changeServiceType();
                        break;
                    case R.id.lay_service_return:
                        mServiceType = 1;
                        changeServiceType();
                        break;
                    case R.id.lay_select_all:
                        // Toggles the selection: if every product is already checked this unchecks
                        // all, otherwise it checks all.
                        selectAll(!isAllSelect());
                        break;
                    case R.id.tv_submit:
                        submit();
                        break;
                }
            }
        };
        ivBack.setOnClickListener(listener);
        layServiceRefund.setOnClickListener(listener);
        layServiceReturn.setOnClickListener(listener);
        laySelectAll.setOnClickListener(listener);
        tvSubmit.setOnClickListener(listener);

        // With mServiceType still -1, both type icons start unselected, and count shows zero items
        // before any data arrives.
        changeServiceType();
        count();
    }

    @Override
    public void initData() {
        super.initData();
        getOrderInfo();
    }

    /**
     * 订单明细。
     */
    private void getOrderInfo() {
        NetWorkRequest.getOrderInfo(this, mOrderId, new JsonCallback<BaseResult<OrderBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<OrderBean>> response) {
                // When the order comes back without data, no count request is made and the list
                // stays empty.
                if (response.body().getData() != null) {
                    mOrder = response.body().getData();
                    getCanReturnNumList();
                }
            }
        });
    }

    /**
     * 每条订单明细还可售后的数量。
     */
    private void getCanReturnNumList() {
        // Sent only after mOrder is set, so setGoodsView can match each returned OrderProductId
        // against the order lines.
        OkGo.<BaseResult<List<ServiceCanReturnNumBean>>>post(Api.getUrlFilter("/server/Return/ReturnProductNumList"))
                .params("OrderId", mOrderId)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<ServiceCanReturnNumBean>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ServiceCanReturnNumBean>>> response) {
                        // If the data list is null, setGoodsView clears the rows and shows the
                        // empty view.
                        setGoodsView(response.body().getData());
                    }
                });
    }

    /**
     * 按商品分组：同一商品的多条明细成为一个 GoodsBean 下的多个规格行，每行最多可选 ReturnLeftNum 件。
     * 没有剩余可售后数量的明细和赠品不列出。
     */
    private void setGoodsView(List<ServiceCanReturnNumBean> nums) {
        // Both collections are cleared first, so a repeated load leaves no old rows or stale line
        // mappings behind.
        mDatas.clear();
        mItemMap.clear();
        if (mOrder != null && mOrder.getOrderItems() != null && nums != null) {
            // LinkedHashMap keeps products in the order in which their first line appears in the
            // order.
            Map<Integer, GoodsBean> goodsMap = new LinkedHashMap<>();
            for (OrderBean.OrderItem entity : mOrder.getOrderItems()) {
                if (entity.getIsGift() != 0) {
                    continue;
                }
                int leftNum = 0;
                // There is no break, so if several entries share an OrderProductId the last one
                // wins. A line with no matching entry keeps 0 and is skipped below.
                for (ServiceCanReturnNumBean num : nums) {
                    if (num.getOrderProductId() == entity.getId()) {
                        leftNum = num.getReturnLeftNum();
                    }
                }
                if (leftNum <= 0) {
                    continue;
                }
                // Example: line A (product 5, spec "red,L", 2 left) and line B (product 5, spec
                // "blue,M", 1 left) become one GoodsBean with two rows capped at 2 and 1. Its spec
                // text becomes "red/L；blue/M".
                GoodsBean goodsBean = goodsMap.get(entity.getProId());
                if (goodsBean == null) {
                    goodsBean = new GoodsBean();
                    goodsBean.setPro_ID(entity.getProId());
                    goodsBean.setProductName(entity.getProName());
                    goodsBean.setOriginal(entity.getProImg());
                    goodsBean.setImages(entity.getProImg());
                    goodsBean.setIsSendFast(entity.getSendFast());
                    goodsBean.setIsCloudStorage(entity.getIsYC());
                    goodsBean.setIsPresell(entity.getIsPresell());
                    goodsBean.setSpecifications("");
                    goodsBean.setSkuList(new ArrayList<>());
                    goodsMap.put(entity.getProId(), goodsBean);
                }
                ShoppingCartBean sku = new ShoppingCartBean();
                sku.setPro_ID(entity.getProId());
                sku.setSpecification(entity.getSpecification());
                sku.setTakePrice(entity.getProPrice());
                sku.setActivityPrice(entity.getProPrice());
                // Rows start unselected with quantity 0. MaxSum holds the remaining count, which
                // selectAll also checks.
                sku.setSum(0);
                sku.setMaxSum(leftNum);
                sku.setSelect(false);
                goodsBean.getSkuList().add(sku);
                // Records which order line this row came from; submit reads ids, price and fees
                // from that line instead of from the row.
                mItemMap.put(sku, entity);

                String spec = CommonUtil.stringEmpty(entity.getSpecification()).replaceAll(",", "/");
                goodsBean.setSpecifications(goodsBean.getSpecifications().length() == 0 ? spec : goodsBean.getSpecifications() + "；" + spec);
            }
            // The GoodsBean objects in mDatas are the same instances held in goodsMap, so
            // getGoodsNo can fill in product numbers through the map and have them show in the
            // list.
            mDatas.addAll(goodsMap.values());
            if (!goodsMap.isEmpty()) {
                // Skipped when nothing is eligible, so no request is sent with an empty id list.
                getGoodsNo(goodsMap);
            }
        }
        mAdapter.notifyDataSetChanged();
        count();
    }

    /**
     * 货号：订单明细不带货号，按商品 id 取商品，如同步订单取商品那样。
     */
    private void getGoodsNo(Map<Integer, GoodsBean> goodsMap) {
        // Ids are joined with a trailing comma (ids 5 and 9 give "5,9,") before going through
        // CommonUtil.cutStringTail.
        StringBuilder ids = new StringBuilder();
        for (Integer id : goodsMap.keySet()) {
            ids.append(id).append(",");
        }
        NetWorkRequest.getGoodsLists(this, CommonUtil.cutStringTail(ids.toString()), new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                // This reply is read through getItems, not getData. Products missing from the
                // reply get no product number, but their rows still show.
                if (response.body().getItems() != null) {
                    for (GoodsBean goods : response.body().getItems()) {
                        if (goodsMap.get(goods.getPro_ID()) != null) {
                            goodsMap.get(goods.getPro_ID()).setProductNO(goods.getProductNO());
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void changeServiceType() {
        // Exactly one icon is highlighted for type 0 or 1; -1 leaves both plain.
        ivServiceRefund.setImageResource(mServiceType == 0 ? R.mipmap.icon_select_a : R.mipmap.icon_select);
        ivServiceReturn.setImageResource(mServiceType == 1 ? R.mipmap.icon_select_a : R.mipmap.icon_select);
    }

    private boolean isAllSelect() {
        // An empty list counts as not all selected, so the select-all icon stays off and a tap on
        // it changes nothing.
        if (mDatas.size() == 0) {
            return false;
        }
        for (GoodsBean goods : mDatas) {
            if (!goods.isSelect()) {
                return false;
            }
        }
        return true;
    }

    private void selectAll(boolean select) {
        for (GoodsBean goods : mDatas) {
            goods.setSelect(select);
            for (ShoppingCartBean sku : goods.getSkuList()) {
                sku.setSelect(select);
                // Selecting gives a quantity-0 row one item so that it counts. For example,
                // remaining 3 at quantity 0 becomes 1, and count shows "已选1件". Unselecting keeps
                // the quantity, but count then ignores the row.
                if (select && sku.getSum() <= 0 && sku.getMaxSum() > 0) {
                    sku.setSum(1);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        count();
    }

    /**
     * 已选规格行的件数合计。
     */
    private int count() {
        // Only selected rows add to the total, and a selected row at quantity 0 adds nothing.
        int sum = 0;
        for (GoodsBean goods : mDatas) {
            for (ShoppingCartBean sku : goods.getSkuList()) {
                if (sku.isSelect()) {
                    sum += sku.getSum();
                }
            }
        }
        tvGoodsSum.setText("已选" + sum + "件");
        // Also refreshes the select-all icon, which is why each selection change here ends by
        // calling count.
        ivSelectAll.setImageResource(isAllSelect() ? R.mipmap.icon_select_a : R.mipmap.icon_select);
        return sum;
    }

    private void submit() {
        // The type check runs before rows are collected, so with no type chosen nothing else is
        // checked.
        if (mServiceType == -1) {
            XToast.toast(mContext, "请选择售后类型");
            return;
        }
        List<GoodsBean> datas = new ArrayList<>();
        for (GoodsBean goods : mDatas) {
            for (ShoppingCartBean sku : goods.getSkuList()) {
                // A row is submitted only if it is both selected and above zero.
                if (!sku.isSelect() || sku.getSum() <= 0) {
                    continue;
                }
                // Every row in mDatas was put into mItemMap in setGoodsView, so each row reaching
                // here has its order line.
                OrderBean.OrderItem entity = mItemMap.get(sku);
                GoodsBean item = new GoodsBean();
                item.setId(entity.getId());
                item.setPro_ID(entity.getProId());
                item.setSum(sku.getSum());
                item.setImages(entity.getProImg());
                item.setOriginal(entity.getProImg());
                item.setSpecifications(entity.getSpecification());
                item.setProductName(entity.getProName());
                item.setActivityPrice(entity.getProPrice());
                // 仅退款不扣退货费。
                item.setReturnFee(mServiceType == 0 ? 0 : entity.getReturnFee());
                item.setReturnCouponFee(entity.getReturnCouponFee());
                // The ordered and delivered quantities travel alongside the chosen quantity held
                // in Sum.
                item.setGoodsCount(entity.getProNum());
                item.setDeliveryCount(entity.getDeliveryCount());
                item.setIsSendFast(entity.getSendFast());
                item.setIsCloudStorage(entity.getIsYC());
                item.setIsPresell(entity.getIsPresell());
                datas.add(item);
            }
        }
        if (datas.size() == 0) {
            XToast.toast(mContext, "请选择售后商品");
            return;
        }
        // This screen stays open behind the apply screen. The list goes as a Serializable extra
        // under "datas", with the order id and the type.
        startActivity(new Intent(mContext, ServiceOrderSubmitApplyActivity.class)
                .putExtra("id", mOrderId)
                .putExtra("serviceType", mServiceType)
                .putExtra("datas", (Serializable) datas));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so this instance stops receiving adapter events
        // once destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ServiceOrderGoodsAdapter / ServiceOrderGoodsTwoAdapter 的选择和数量变化：
     * 1 商品整体勾选（onePosition），2 单个规格勾选（onePosition, twoPosition），3 数量改变。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceOrderMsgEvent event) {
        if (event == null) {
            return;
        }
        // Level 1 only redraws here; the selection change itself is not made in this method.
        switch (event.getLevel()) {
            case 1:
                mAdapter.notifyDataSetChanged();
                break;
            case 2:
                // An out-of-range onePosition skips the recompute but still redraws and recounts.
                if (event.getOnePosition() >= 0 && event.getOnePosition() < mDatas.size()) {
                    GoodsBean goods = mDatas.get(event.getOnePosition());
                    // A product becomes checked only when all of its rows are checked; one
                    // unchecked row unchecks it.
                    boolean all = true;
                    for (ShoppingCartBean sku : goods.getSkuList()) {
                        if (!sku.isSelect()) {
                            all = false;
                        }
                    }
                    goods.setSelect(all);
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Level 3 and unknown levels only reach count below, which recomputes the total from
            // the rows.
            default:
                break;
        }
        count();
    }
}
