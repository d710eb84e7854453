/*
 * Shows one order's details. It reads the order id from the launching intent, posts a single
 * GetOrder request that asks for every section of the order, and fills the header, address, fee
 * breakdown, product list, gift list and action buttons from the response. The response is kept in
 * mData, which the click handler and the action methods read later, so most actions assume a load
 * has completed. Action buttons are all hidden first and then shown one by one from the permission
 * flags in the order's operation section. Cancel and receipt confirmation post their own requests,
 * broadcast an OrderMsgEvent on EventBus and close the screen, while editing an after-sales ticket
 * returns with request code 1000, which triggers a full reload.
 */
package com.qualator.yunchepin.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.CostDetailedAdapter;
import com.qualator.yunchepin.adapter.OrderGiftAdapter;
import com.qualator.yunchepin.adapter.OrderInfoAdapter;
import com.qualator.yunchepin.bean.AddressManagementBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CostDetailedBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.OrderBean;
import com.qualator.yunchepin.bean.OrderMsgEvent;
import com.qualator.yunchepin.bean.PlaceOrderProductBean;
import com.qualator.yunchepin.bean.ReturnProBean;
import com.qualator.yunchepin.bean.ServiceOrderBean;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.iv_tag)
    ImageView ivTag;//标签
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;//订单编号
    @BindView(R.id.tv_state)
    TextView tvState;//状态
    @BindView(R.id.tv_contacts)
    TextView tvContacts;//联系人
    @BindView(R.id.tv_address)
    TextView tvAddress;//地址
    @BindView(R.id.iv_modify_address)
    ImageView ivModifyAddress;//修改地址图标
    @BindView(R.id.lay_gift)
    LinearLayout layGift;//赠品布局
    @BindView(R.id.tv_express)
    TextView tvExpress;//快递
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;//支付方式
    @BindView(R.id.tv_praise)
    TextView tvPraise;//有效好评
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;//备注
    @BindView(R.id.tv_cancel)
    TextView tvCancel;//取消
    @BindView(R.id.tv_pay)
    TextView tvPay;//支付
    /**
     * Product list. Each row is one non-gift product with its SKUs grouped under it, built by
     * getOrderInfo into mDatas.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Gift list, filled from order items whose IsGift is not 0.
     */
    @BindView(R.id.recycler_view_gift)
    RecyclerView mRecyclerViewGift;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;//底部布局
    @BindView(R.id.tv_count)
    TextView tvCount;//数量
    @BindView(R.id.tv_amount)
    TextView tvAmount;//合计
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;//物流
    @BindView(R.id.tv_wait_service)
    TextView tvWaitService;//待售后
    @BindView(R.id.tv_in_stock)
    TextView tvInStock;//申请有货先发
    @BindView(R.id.tv_receiving_goods)
    TextView tvReceivingGoods;//确认收货
    @BindView(R.id.tv_service_details)
    TextView tvServiceDetails;//售后
    @BindView(R.id.tv_repurchase)
    TextView tvRepurchase;//再次购买
    @BindView(R.id.lay_pay_type)
    LinearLayout layPayType;//支付方式布局
    @BindView(R.id.iv_modify_address_ciphertext)
    ImageView ivModifyAddressCiphertext;//修改地址图标(密文)
    @BindView(R.id.tv_address_ciphertext)
    TextView tvAddressCiphertext;//地址(密文)
    @BindView(R.id.lay_address)
    LinearLayout layAddress;//地址布局
    @BindView(R.id.lay_address_ciphertext)
    LinearLayout layAddressCiphertext;//地址布局(密文)
    @BindView(R.id.lay_remarks)
    LinearLayout layRemarks;//备注布局
    @BindView(R.id.tv_modify_service)
    TextView tvModifyService;//修改售后工单
    @BindView(R.id.tv_refund_details)
    TextView tvRefundDetails;//退款明细
    @BindView(R.id.tv_refund)
    TextView tvRefund;//申请售后
    @BindView(R.id.recycler_view_cost)
    RecyclerView mRecyclerViewCost;//费用明细
    @BindView(R.id.tv_service_list)
    TextView tvServiceList;//售后工单列表
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;//底部合计
    /**
     * The three adapters are created in initView with the three lists below, and are given those
     * same list objects again through setNewData after each load.
     */
    private OrderInfoAdapter mAdapter;
    private CostDetailedAdapter mCostAdapter;
    private OrderGiftAdapter mGiftAdapter;
    /**
     * Order id taken from the "id" intent extra; it stays 0 when the extra is missing. It is sent
     * as OrderId by the order requests here and forwarded to the screens opened from the buttons.
     */
    private int mOrderId = 0;

    /**
     * Last GetOrder result. It is null until the first successful response, and it is read by the
     * click handler, cancelOrder and repurchase.
     */
    private OrderBean mData;

    /**
     * Backing lists for the three adapters. getOrderInfo clears and refills them in place, so a
     * reload replaces the rows rather than appending to them.
     */
    private List<CostDetailedBean> mCostDatas = new ArrayList<>();
    private List<GoodsBean> mDatas = new ArrayList<>();
    private List<GoodsBean> mGiftDatas = new ArrayList<>();

    /**
     * Becomes true when any loaded product has IsDouble11 equal to 1, and is passed to the cashier
     * screen. Nothing in this class sets it back to false.
     */
    private boolean isActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // Layout for this screen; every @BindView field refers to a view inside it.
        return R.layout.activity_order_info;
    }

    @Override
    protected void initView() {
        // A missing extra yields 0, and that 0 is then sent as the OrderId.
        mOrderId = getIntent().getIntExtra("id", 0);
        tvTitle.setText(getString(R.string.activity_order_info));

        // Each list gets a CustomLinearLayoutManager with false as its second argument and an
        // adapter built with the matching field list. Rows appear once getOrderInfo calls
        // setNewData.
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mAdapter = new OrderInfoAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerViewCost.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mCostAdapter = new CostDetailedAdapter(mCostDatas);
        mRecyclerViewCost.setAdapter(mCostAdapter);

        mRecyclerViewGift.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mGiftAdapter = new OrderGiftAdapter(mGiftDatas);
        mRecyclerViewGift.setAdapter(mGiftAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Every call to initData, including the reload after an after-sales edit, issues a fresh
        // GetOrder request and rebuilds the screen.
        getOrderInfo();
    }


    /**
     * Fetches the full order and rebuilds the screen from it. On success it fills the post, core,
     * data, remark and param sections, then the action buttons, then everything derived from the
     * item list. Each section is null-checked, so a missing section only skips its own block. A
     * response whose data is null leaves the screen unchanged.
     */
    public void getOrderInfo() {
        HttpParams params = new HttpParams();
        // Every IsWant flag is "1", requesting all the sections that the success handler reads
        // below.
        params.put("IsWantOrderCore", "1");//是否需要订单主表信息 0；不 1；是
        params.put("IsWantOrderPost", "1");//是否需要订单邮递信息 0；不 1；是
        params.put("IsWantOrderRemark", "1");//是否需要订单备注信息 0；不 1；是
        params.put("IsWantOrderItems", "1");//是否需要订单商品信息 0；不 1；是
        params.put("IsWantOrderData", "1");//是否需要订单数据信息 0；不 1；是
        params.put("IsWantOrderMemoMember", "1");//是否需要订单会员信息 0；不 1；是
        params.put("IsWantOrderOuter", "1");//是否需要订单外部信息 0；不 1；是
        params.put("IsWantOrderParam", "1");//是否需要订单参数信息 0；不 1；是
        params.put("IsWantProductState", "1");//是否需要商品活动信息 0；不 1；是
        params.put("OrderId", mOrderId);//订单ID
        // Api.getUrlFilter builds the request URL from the path. tag(this) labels the request with
        // this activity, which is the key OkGo uses to cancel requests by tag.
        OkGo.<BaseResult<OrderBean>>post(Api.getUrlFilter("/server/Order/GetOrder"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<OrderBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<OrderBean>> response) {
                        // Only a non-null data payload updates the screen; otherwise nothing on it
                        // changes.
                        if (response.body().getData() != null) {
                            mData = response.body().getData();

                            // Defaults for the package rows of the fee list when the post section
                            // is absent. With a post section, the package count and both labels
                            // are replaced by server values.
                            int packageNum = 0;
                            String packName = "大件包装";
                            String innerPackName = "小件包装";
                            if (null != mData.getOrderPost()) {
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append(CommonUtil.stringEmpty(mData.getOrderPost().getConsigneeRealName()));
                                stringBuilder.append("   ");
                                // The contact line is the real name, three spaces, then a phone
                                // number. The mobile number is preferred, and the landline is used
                                // only when the mobile is null or empty. For example, phone "" and
                                // tel "123" gives "123".
                                stringBuilder.append(
                                        CommonUtil.stringEmpty(
                                                TextUtils.isEmpty(mData.getOrderPost().getConsigneePhone())
                                                        ? mData.getOrderPost().getConsigneeTel()
                                                        : mData.getOrderPost().getConsigneePhone()));

                                tvContacts.setText(stringBuilder.toString());
                                tvAddress.setText(CommonUtil.stringEmpty(mData.getOrderPost().getConsigneeAddress()));
                                
                                String expressCodeStr = CommonUtil.stringEmpty(mData.getOrderPost().getExpressCode());
                                // After CommonUtil.stringEmpty, a code longer than one character
                                // gets a leading space and is appended to the delivery mode name.
                                // For example, "SF123" becomes " SF123". A code of zero or one
                                // character is dropped, so the row shows only the mode name.
                                expressCodeStr = expressCodeStr.length() > 1 ? " " + expressCodeStr : "";
                                tvExpress.setText(CommonUtil.stringEmpty(mData.getOrderPost().getDeliveryModeName()) + expressCodeStr);
                                // packageNum becomes the quantity of the large-package row in the
                                // cost list.
                                packageNum = mData.getOrderPost().getPackageNum();
                                // Each label is the server's package type name followed by a fixed
                                // large-package or small-package suffix.
                                packName = mData.getOrderPost().getPackageTypeName() + "(大件包装)";
                                innerPackName = mData.getOrderPost().getInnerPackageTypeName() + "(小件包装)";
                            }

                            if (mData.getOrderCore() != null) {
                                tvOrderNo.setText("订单号：" + CommonUtil.stringEmpty(mData.getOrderCore().getOrderCode()));
                                tvState.setText(CommonUtil.stringEmpty(mData.getOrderCore().getGatheredStatusName()));
                                // The shop tag icon is loaded only when the core section exists.
                                // The tag view itself is made visible at the end of the handler
                                // either way.
                                Glide.with(mContext).load(mData.getNewTheShopIcon()).into(ivTag);
                            }

                            // All fees start at 0. Without a data section, every optional fee row
                            // below is skipped and the freight row shows 0.
                            double courierFee = 0;
                            double daifaFee = 0;
                            double qcFee = 0;
                            double packageFee = 0;
                            double yhqFee = 0;
                            double qtFee = 0;
                            double pinpaiFee = 0;
                            double innerPackageFee = 0;
                            if (null != mData.getOrderData()) {
                                // FactPrice is shown twice, in the bottom total and in the amount
                                // field, both formatted by CommonUtil.decimal.
                                tvAllAmount.setText(CommonUtil.decimal(mData.getOrderData().getFactPrice()));
                                tvAmount.setText(CommonUtil.decimal(mData.getOrderData().getFactPrice()));
                                tvCount.setText("共" + mData.getOrderData().getProCount() + "件");

                                // Each local fee keeps its server value for the cost list built
                                // after the items loop. Courier feeds the freight row, the total
                                // service fee the 代发费 row, senior QC the quality-check row, and
                                // pack and inner pack the two package rows. The coupon fee and
                                // brand coupon feed the two coupon rows, and the other fee feeds
                                // the 其他 row.
                                courierFee = mData.getOrderData().getCourier();
                                daifaFee = mData.getOrderData().getTotalServiceFee();
                                qcFee = mData.getOrderData().getSeniorQCFee();
                                packageFee = mData.getOrderData().getPackFee();
                                yhqFee = mData.getOrderData().getCouponFee();
                                qtFee = mData.getOrderData().getOtherFee();
                                pinpaiFee = mData.getOrderData().getBrandCoupon();
                                innerPackageFee = mData.getOrderData().getInnerPackFee();
                            }

                            // Hidden first, so a reload whose remark is empty or missing does not
                            // keep an earlier remark row visible.
                            layRemarks.setVisibility(View.GONE);
                            if (mData.getOrderRemark() != null && !TextUtils.isEmpty(mData.getOrderRemark().getRemark())) {
                                tvRemarks.setText(CommonUtil.stringEmpty(mData.getOrderRemark().getRemark()));
                                layRemarks.setVisibility(View.VISIBLE);
                            }
                            if (mData.getOrderParam() != null) {
                                // Card codes map to fixed labels: 2 and 3 are after-sales cards of
                                // 2.00 and 5.00, and 5 and 7 are photo-cashback cards of 5.00 and
                                // 2.00. Any other code, 0 included, shows 不需要. Without a param
                                // section, neither this label nor the payment label is touched.
                                switch (mData.getOrderParam().getFavourCommonCard()) {
                                    case 2:
                                        tvPraise.setText("售后卡2.00元卡");
                                        break;
                                    case 3:
                                        tvPraise.setText("售后卡5.00元卡");
                                        break;
                                    case 5:
                                        tvPraise.setText("晒图返现5.00元卡");
                                        break;
                                    case 7:
                                        tvPraise.setText("晒图返现2.00元卡");
                                        break;
                                    default:
                                        tvPraise.setText("不需要");
                                        break;
                                }

                                // Codes 1 and 21 share one label, as do 4 and 24. 51 shows prepaid
                                // deposit, 52 bank payment, and 59 and 60 their own bank labels.
                                // Any other code clears the text.
                                switch (mData.getOrderParam().getPaymentType()) {
                                    case 1:
                                        tvPayType.setText("微信");
                                        break;
                                    case 4:
                                        tvPayType.setText("支付宝");
                                        break;
                                    case 21:
                                        tvPayType.setText("微信");
                                        break;
                                    case 24:
                                        tvPayType.setText("支付宝");
                                        break;
                                    case 51:
                                        tvPayType.setText("预存款");
                                        break;
                                    case 52:
                                        tvPayType.setText("银行付款");
                                        break;
                                    case 59:
                                        tvPayType.setText("农行支付");
                                        break;
                                    case 60:
                                        tvPayType.setText("银联支付");
                                        break;
                                    default:
                                        tvPayType.setText("");
                                        break;
                                }
                            }

                            // Every action button and the pay-type row start hidden on each load,
                            // so a control is visible only when the current flags allow it.
                            // Without this, a reload after an action could leave earlier buttons
                            // showing.
                            tvPay.setVisibility(View.GONE);
                            tvCancel.setVisibility(View.GONE);
                            tvRefund.setVisibility(View.GONE);
                            ivModifyAddress.setVisibility(View.GONE);
                            ivModifyAddressCiphertext.setVisibility(View.GONE);
                            tvInStock.setVisibility(View.GONE);
                            tvRefundDetails.setVisibility(View.GONE);
                            tvReceivingGoods.setVisibility(View.GONE);
                            tvModifyService.setVisibility(View.GONE);
                            tvWaitService.setVisibility(View.GONE);
                            tvServiceList.setVisibility(View.GONE);
                            tvServiceDetails.setVisibility(View.GONE);
                            tvLogistics.setVisibility(View.GONE);
                            tvRepurchase.setVisibility(View.GONE);
                            layPayType.setVisibility(View.GONE);

                            // Cleared before the rebuild, so a reload does not append a second
                            // copy of the products or gifts.
                            mDatas.clear();
                            mGiftDatas.clear();

                            // Each permission flag shows one control when it equals 1. A missing
                            // operation section leaves every button hidden.
                            if (mData.getOrderOper() != null) {
                                if (mData.getOrderOper().getAllow_pay() == 1) {
                                    tvPay.setVisibility(View.VISIBLE);
                                }

                                // The cancel button serves two cases, a plain cancel and a refund
                                // application. cancelOrder checks Apply_refund to choose between
                                // them.
                                if (mData.getOrderOper().getAllow_cancel() == 1 || mData.getOrderOper().getApply_refund() == 1) {
                                    tvCancel.setVisibility(View.VISIBLE);
                                }

                                if (mData.getOrderOper().getApply_return() == 1) {
                                    tvRefund.setVisibility(View.VISIBLE);
                                }

                                // Both address edit icons follow the same flag. The two address
                                // row click handlers open the editor only while their icon is
                                // visible.
                                if (mData.getOrderOper().getModify_address() == 1) {
                                    ivModifyAddress.setVisibility(View.VISIBLE);
                                    ivModifyAddressCiphertext.setVisibility(View.VISIBLE);
                                }

                                if (mData.getOrderOper().getAllow_partial() == 1) {
                                    tvInStock.setVisibility(View.VISIBLE);
                                }

                                if (mData.getOrderOper().getView_refund() == 1) {
                                    tvRefundDetails.setVisibility(View.VISIBLE);
                                }

                                if (mData.getOrderOper().getConfirm_receive() == 1) {
                                    tvReceivingGoods.setVisibility(View.VISIBLE);
                                }

                                if (mData.getOrderOper().getModify_return() == 1) {
                                    tvModifyService.setVisibility(View.VISIBLE);
                                }

                                // At most one after-sales entry is shown. Waiting-money wins
                                // first. Otherwise more than one return ticket shows the ticket
                                // list, and a single ticket with a positive apply id and non-empty
                                // return text shows its details. For example, Wait_money 0,
                                // Return_count 1, Apply_id 12 with text set gives details, while
                                // Return_count 2 gives the list.
                                if (mData.getOrderOper().getWait_money() == 1) {
                                    tvWaitService.setVisibility(View.VISIBLE);
                                } else if (mData.getOrderOper().getReturn_count() > 1) {
                                    tvServiceList.setVisibility(View.VISIBLE);
                                } else if (mData.getOrderOper().getReturn_count() <= 1
                                        && mData.getOrderOper().getApply_id() > 0
                                        && !TextUtils.isEmpty(mData.getOrderOper().getReturn_text())) {
                                    tvServiceDetails.setVisibility(View.VISIBLE);
                                }

                                // The logistics button and the payment-type row share the
                                // Allow_logistic flag.
                                if (mData.getOrderOper().getAllow_logistic() == 1) {
                                    tvLogistics.setVisibility(View.VISIBLE);
                                    layPayType.setVisibility(View.VISIBLE);
                                }

                                if (mData.getOrderOper().getAllow_repurchase() == 1) {
                                    tvRepurchase.setVisibility(View.VISIBLE);
                                }
                            }

                            // The gift list, the address row choice, the cost breakdown and the
                            // product list are built only when the item list exists.
                            if (mData.getOrderItems() != null) {
                                List<Integer> idList = new ArrayList<>();
                                double proAmount = 0;
                                double giftAmount = 0;
                                int proCount = 0;
                                int giftCount = 0;
                                // Items with IsGift not 0 are gifts; they are counted, valued and
                                // copied one to one into gift rows. Paid items only add to the
                                // totals and record their product id, one entry per item, so a
                                // product with several SKUs appears several times in idList.
                                for (OrderBean.OrderItem entity : mData.getOrderItems()) {
                                    if (entity.getIsGift() == 0) {
                                        proCount += entity.getProNum();
                                        // For example, items (price 10.5, num 2) and (price 20,
                                        // num 1) give proCount 3 and proAmount 41.0.
                                        proAmount += entity.getProPrice() * entity.getProNum();
                                        idList.add(entity.getProId());
                                    } else {
                                        giftCount += entity.getProNum();
                                        giftAmount += entity.getProPrice() * entity.getProNum();
                                        GoodsBean mEntity = new GoodsBean();
                                        mEntity.setProductName(entity.getProName());
                                        // 急速送达
                                        mEntity.setIsSendFast(entity.getSendFast());
                                        mEntity.setOriginal(entity.getProImg());
                                        mEntity.setActivityPrice(entity.getProPrice());
                                        mEntity.setSum(entity.getProNum());
                                        mEntity.setSpecification(entity.getSpecification());
                                        mGiftDatas.add(mEntity);
                                    }
                                }

                                // The gift section is shown only when at least one gift row was
                                // built.
                                if (mGiftDatas.size() > 0) {
                                    mGiftAdapter.setNewData(mGiftDatas);
                                    layGift.setVisibility(View.VISIBLE);
                                }

                                if (mData.getOrderPost() != null) {
                                    // ConsigneeInfoType picks the address row. With 1, the
                                    // ciphertext row is shown and filled with name, phone and
                                    // address joined by full-width commas. With 2, the ciphertext
                                    // row is shown without its text being set here. Any other
                                    // value shows the plain row.
                                    if (mData.getOrderPost().getConsigneeInfoType() == 1) {
                                        String name = CommonUtil.stringEmpty(mData.getOrderPost().getConsigneeRealName());
                                        // Same phone choice as the contact line: mobile first,
                                        // landline when the mobile is null or empty.
                                        String phone = CommonUtil.stringEmpty(TextUtils.isEmpty(mData.getOrderPost().getConsigneePhone()) ? mData.getOrderPost().getConsigneeTel() : mData.getOrderPost().getConsigneePhone());
                                        String address = CommonUtil.stringEmpty(mData.getOrderPost().getConsigneeAddress());
                                        tvAddressCiphertext.setText(name + "，" + phone + "，" + address);
                                        layAddress.setVisibility(View.GONE);
                                        layAddressCiphertext.setVisibility(View.VISIBLE);
                                    } else if (mData.getOrderPost().getConsigneeInfoType() == 2) {
                                        layAddress.setVisibility(View.GONE);
                                        layAddressCiphertext.setVisibility(View.VISIBLE);
                                    } else {
                                        layAddress.setVisibility(View.VISIBLE);
                                        layAddressCiphertext.setVisibility(View.GONE);
                                    }
                                }

                                // Rebuilt from scratch on each load. The goods and freight rows
                                // always appear, and each other row appears only when its amount
                                // is positive, so zero or negative fees are left out. The last
                                // argument is 1 for the two coupon rows and 0 for the rest.
                                mCostDatas.clear();
                                mCostDatas.add(new CostDetailedBean("商品", proCount, proAmount, 0));
                                // Freight always has quantity 1, and its amount may be 0.
                                mCostDatas.add(new CostDetailedBean("运费", 1, courierFee, 0));
                                if (daifaFee > 0) {
                                    mCostDatas.add(new CostDetailedBean("代发费", 1, daifaFee, 0));
                                }
                                if (qcFee > 0) {
                                    // This branch runs only when qcFee > 0, so the label chosen is
                                    // always 高级质检.
                                    mCostDatas.add(new CostDetailedBean(qcFee > 0 ? "高级质检" : "普通质检", 1, qcFee, 0));
                                }
                                if (packageFee > 0) {
                                    // The large-package row uses the post section's package count
                                    // as its quantity; the small-package row below uses proCount.
                                    mCostDatas.add(new CostDetailedBean(packName, packageNum, packageFee, 0));
                                }
                                if (innerPackageFee > 0) {
                                    mCostDatas.add(new CostDetailedBean(innerPackName, proCount, innerPackageFee, 0));
                                }
                                if (qtFee > 0) {
                                    // Inside the positive check, the quantity expression evaluates
                                    // to 1. The same holds for the two coupon rows.
                                    mCostDatas.add(new CostDetailedBean("其他(吊牌、售后卡)", qtFee > 0 ? 1 : 0, qtFee, 0));
                                }
                                if (yhqFee > 0) {
                                    mCostDatas.add(new CostDetailedBean("平台优惠券", yhqFee > 0 ? 1 : 0, yhqFee, 1));
                                }
                                if (pinpaiFee > 0) {
                                    mCostDatas.add(new CostDetailedBean("品牌优惠券", pinpaiFee > 0 ? 1 : 0, pinpaiFee, 1));
                                }
                                // Gift row: the quantity is the summed gift count, and the amount
                                // is the summed gift price times count.
                                if (giftAmount > 0) {
                                    mCostDatas.add(new CostDetailedBean("礼品", giftCount, giftAmount, 0));
                                }
                                mCostAdapter.setNewData(mCostDatas);

                                //去除重复的IdList
                                for (Integer intId : pastLeep(idList)) {
                                    GoodsBean goodsBean = new GoodsBean();
                                    List<ShoppingCartBean> skuList = new ArrayList<>();
                                    int sum = 0;
                                    for (OrderBean.OrderItem entity : mData.getOrderItems()) {
                                        // intId is an Integer compared with an int, so it is
                                        // unboxed and compared by value.
                                        if (intId == entity.getProId() && entity.getIsGift() == 0) {
                                            sum += entity.getProNum();
                                            // Product-level fields are rewritten by every matching
                                            // item, so the values of the last matching item
                                            // remain.
                                            goodsBean.setPro_ID(entity.getProId());
                                            goodsBean.setProductName(entity.getProName());
                                            // 急速送达
                                            goodsBean.setIsSendFast(entity.getSendFast());
                                            goodsBean.setOriginal(entity.getProImg());
                                            goodsBean.setIsPresell(entity.getIsPresell());
                                            goodsBean.setIsCloudStorage(entity.getIsYC());
                                            goodsBean.setArrivalDate(entity.getArrivalDate());
                                            goodsBean.setOutCause(entity.getOutCause());
                                            goodsBean.setProductBusinessInfo(entity.getProductBusinessInfo());
                                            // State flags are copied only when the item carries
                                            // state info; otherwise they are left unset here.
                                            if (entity.getProductStateInfo() != null) {
                                                goodsBean.setIsOfficialImg(entity.getProductStateInfo().getIsOfficialImg());
                                                goodsBean.setIsBigCargo(entity.getProductStateInfo().getIsBigCargo());
                                                goodsBean.setIsPowerBrand(entity.getProductStateInfo().getIsPowerBrand());
                                                goodsBean.setIsRefund(entity.getProductStateInfo().getIsRefund());
                                                goodsBean.setIsFactory(entity.getProductStateInfo().getIsFactory());
                                                goodsBean.setIsOriginalImg(entity.getProductStateInfo().getIsOriginalImg());
                                                goodsBean.setIsSpecialOffer(entity.getProductStateInfo().getIsSpecialOffer());
                                                goodsBean.setIsCloseouts(entity.getProductStateInfo().getIsCloseouts());
                                                goodsBean.setIsCooperationBrand(entity.getProductStateInfo().getIsCooperationBrand());
                                                goodsBean.setIsChangeNoReturn(entity.getProductStateInfo().getIsChangeNoReturn());
                                                goodsBean.setIsNoChangeNoReturn(entity.getProductStateInfo().getIsNoChangeNoReturn());
                                                goodsBean.setIsDouble11(entity.getProductStateInfo().getIsDouble11());
                                                // Any Double11 product marks the whole order for the
                                                // cashier through isActivity.
                                                if (entity.getProductStateInfo().getIsDouble11() == 1){
                                                    isActivity = true;
                                                }
                                            }
                                            // sum is the running total so far. After the last
                                            // matching item, it holds the product's full quantity.
                                            goodsBean.setSum(sum);
                                            goodsBean.setSelect(true);
                                            goodsBean.setImages(entity.getProImg());

                                            // One cart entry per matching item keeps that SKU's
                                            // spec, price, quantity and pick and stock state, and
                                            // links back to its product row.
                                            ShoppingCartBean cartBean = new ShoppingCartBean();
                                            cartBean.setSpecification(entity.getSpecification());
                                            cartBean.setActivityPrice(entity.getProPrice());
                                            cartBean.setSum(entity.getProNum());
                                            cartBean.setPro_ID(entity.getProId());
                                            cartBean.setIsDown(entity.getIsDown());//0在售 1下架
                                            cartBean.setIsPicked(entity.getIsPicked());
                                            cartBean.setIsStockOut(entity.getIsStockout());
                                            cartBean.setIsCheckBack(entity.getIsCheckBack());
                                            cartBean.setPickedCount(entity.getPickedCount());
                                            cartBean.setSelect(true);
                                            cartBean.setGoods(goodsBean);
                                            skuList.add(cartBean);
                                            // The same list object is set on each pass, so the
                                            // product ends up holding every SKU added.
                                            goodsBean.setSkuList(skuList);
                                        }
                                    }
                                    // Every id in the deduplicated list came from a paid item, so
                                    // at least one item matched and this row has been filled.
                                    mDatas.add(goodsBean);
                                }
                                mAdapter.setNewData(mDatas);
                            }

                            // The tag and bottom bar are shown after any successful non-null load,
                            // even when some sections were missing.
                            ivTag.setVisibility(View.VISIBLE);
                            layoutBottom.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //去除重复元素的方法
    public List<Integer> pastLeep(List<Integer> listsId) {
        // Keeps the first occurrence of each id in the original order, because HashSet.add returns
        // false for an id already seen. For example, [5, 3, 5, 7, 3] gives [5, 3, 7]. An empty
        // list gives an empty list, and a null element is kept once.
        List<Integer> newList = new ArrayList<Integer>();
        Set<Integer> idsSet = new HashSet<Integer>();
        for (Integer id : listsId) {
            if (idsSet.add(id))
                newList.add(id);
        }
        return newList;
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // Does nothing until an order with an operation section has loaded. When Apply_refund is
        // 1, the refund screen opens with the order id, the paid amount and isApply true, which
        // needs the data section. Otherwise the order is cancelled directly by request.
        if (mData != null && mData.getOrderOper() != null) {

            if (mData.getOrderOper().getApply_refund() == 1) {
                if (mData.getOrderData() != null) {
                    startActivity(new Intent(mContext, RefundActivity.class)
                            .putExtra("OrderId", mOrderId)
                            .putExtra("OrderAmount", mData.getOrderData().getFactPrice())
                            .putExtra("isApply", true));
                }
            } else {
                // On a non-null result, it shows a toast, posts OrderMsgEvent(0) on the default
                // EventBus and finishes this screen. A null result leaves the screen open, and
                // this method shows nothing.
                OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/Cancel"))
                        .params("OrderId", mOrderId)
                        .tag(this)
                        .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                            @Override
                            public void onSuccess(Response<BaseResult<Object>> response) {
                                if (response.body().getData() != null) {
                                    XToast.toast(mContext, "取消成功");
                                    EventBus.
                                            getDefault().
                                            post(new OrderMsgEvent(0));

                                    finish();
                                }
                            }
                        });
            }
        }

    }

    /**
     * 申请有货先发
     */
    public void goodsAdvance() {
        // Posts the advance-shipping request for this order. On success only the button is hidden;
        // the rest of the screen is not reloaded.
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/AvailableSend"))
                .params("OrderId", mOrderId)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        if (response.body().getData() != null) {
                            XToast.toast(mContext, "申请成功");
                            tvInStock.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 确认收货
     */
    public void receivingGoods() {
        // Confirms receipt. Success follows the same path as cancel: toast, OrderMsgEvent(0), then
        // finish.
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Order/OrderComplete"))
                .params("OrderId", mOrderId)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        if (response.body().getData() != null) {
                            XToast.toast(mContext, "收货成功");
                            EventBus.
                                    getDefault().
                                    post(new OrderMsgEvent(0));

                            finish();
                        }
                    }
                });
    }

    /**
     * 再次购买
     */
    public void repurchase() {
        // Builds a repurchase list from paid items only, skipping gifts, with one entry per item
        // holding spec, product id and quantity. It then opens the order confirmation screen with
        // type 2. Any exception is caught and only printed, for example when mData is still null
        // before loading, so the tap then does nothing.
        try {
            if (mData.getOrderItems() != null) {
                List<PlaceOrderProductBean> goodsDatas = new ArrayList<>();
                for (OrderBean.OrderItem entity : mData.getOrderItems()) {
                    if (entity.getIsGift() == 0) {
                        PlaceOrderProductBean mEntity = new PlaceOrderProductBean();
                        mEntity.setProSpecifications(entity.getSpecification());
                        mEntity.setProId(entity.getProId());
                        mEntity.setProNum(entity.getProNum());
                        goodsDatas.add(mEntity);
                    }
                }

                // The list is an ArrayList, which is Serializable, so the cast lets it travel as
                // an intent extra.
                startActivity(new Intent(mContext, OrderConfirmActivity.class)
                        .putExtra("type", 2)
                        .putExtra("specs", (Serializable) goodsDatas));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取售后工单详情
     */
    public void getServiceOrderInfo(int id) {
        // Loads one after-sales ticket by id, turns its returned products into GoodsBean rows, and
        // opens the submit screen in edit mode with request code 1000. onActivityResult reloads
        // the order when that screen returns RESULT_OK.
        HttpParams params = new HttpParams();
        params.put("ReturnId", id);

        OkGo.<BaseResult<ServiceOrderBean>>post(Api.getUrlFilter("/server/Return/Get"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<ServiceOrderBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<ServiceOrderBean>> response) {
                        if (response.body().getData() != null) {
                            ServiceOrderBean entity = response.body().getData();

                            // 退货原因不属于 51~55 时为 1
                            int serviceType = 0;
                            // TextUtils.equals accepts null, so a null NewCause counts as outside
                            // the list and gives 1. A missing ReturnInfo leaves serviceType at 0.
                            if (entity.getReturnInfo() != null && (!TextUtils.equals(entity.getReturnInfo().getNewCause(), "51")
                                    && !TextUtils.equals(entity.getReturnInfo().getNewCause(), "52")
                                    && !TextUtils.equals(entity.getReturnInfo().getNewCause(), "53")
                                    && !TextUtils.equals(entity.getReturnInfo().getNewCause(), "54")
                                    && !TextUtils.equals(entity.getReturnInfo().getNewCause(), "55"))) {
                                serviceType = 1;
                            }

                            List<GoodsBean> datas = new ArrayList<>();
                            if (entity.getReturnProList() != null) {
                                for (ReturnProBean genTo : entity.getReturnProList()) {
                                    // Each returned product becomes a row keyed by its order
                                    // detail id. The image URL fills both images and original.
                                    GoodsBean goods = new GoodsBean();
                                    goods.setId(genTo.getOrderDetailId());
                                    goods.setPro_ID(genTo.getProId());
                                    goods.setSum(genTo.getProNum());
                                    goods.setImages(genTo.getProductImgUrl());
                                    goods.setSpecifications(genTo.getProSpec());
                                    goods.setProductName(genTo.getProName());
                                    goods.setActivityPrice(genTo.getProPrice());
                                    goods.setOriginal(genTo.getProductImgUrl());
                                    if (entity.getOrderInfo() != null && entity.getOrderInfo().getOrderItems() != null) {
                                        for (OrderBean.OrderItem imgs : entity.getOrderInfo().getOrderItems()) {
                                            // Matched against the order item with the same detail
                                            // id. The return fee is forced to 0.0 when serviceType
                                            // is 0 and taken from the item otherwise. The coupon
                                            // fee, ordered count and delivered count are copied in
                                            // both cases. If no item matches, these fields stay
                                            // unset.
                                            if (imgs.getId() == genTo.getOrderDetailId()) {
                                                if (serviceType == 0) {
                                                    goods.setReturnFee(0.0);
                                                } else {
                                                    goods.setReturnFee(imgs.getReturnFee());
                                                }
                                                goods.setReturnCouponFee(imgs.getReturnCouponFee());
                                                goods.setGoodsCount(imgs.getProNum());
                                                goods.setDeliveryCount(imgs.getDeliveryCount());
                                            }
                                        }
                                    }

                                    datas.add(goods);
                                }
                            }

                            // The edit screen opens only when ReturnInfo and OrderInfo exist and
                            // at least one product row was built; otherwise the tap ends with no
                            // message. The id extra is the order id taken from the ticket.
                            if (entity.getReturnInfo() != null && null != entity && null != entity.getOrderInfo() && datas.size() > 0) {
                                startActivityForResult(new Intent(mContext, ServiceOrderSubmitApplyActivity.class)
                                        .putExtra("isEdit", true)
                                        .putExtra("ReturnId", id)
                                        .putExtra("id", entity.getOrderInfo().getOrderId())
                                        .putExtra("datas", (Serializable) datas)
                                        .putExtra("serviceType", serviceType), 1000);
                            }
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the ticket edit started in getServiceOrderInfo. Only a RESULT_OK return
        // reloads the order; other results keep the current display.
        if (1000 == requestCode && RESULT_OK == resultCode) {
            initData();
        }
    }

    @OnClick({R.id.iv_back, R.id.lay_address, R.id.lay_address_ciphertext, R.id.tv_cancel, R.id.tv_pay, R.id.tv_in_stock,
            R.id.tv_logistics, R.id.tv_receiving_goods, R.id.tv_repurchase, R.id.tv_order_no, R.id.tv_modify_service,
            R.id.tv_express, R.id.tv_refund, R.id.tv_refund_details, R.id.tv_wait_service, R.id.tv_service_list,
            R.id.tv_service_details})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils.isFastDoubleClick reports a fast repeat, so none of the
        // actions below run for that tap.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_address:
                // Editable only while the edit icon is visible, that is, when Modify_address was 1
                // on the last load. ConsigneeProvince is split on commas: "A,B,C" sets province A,
                // city B and area C, and "A,B" sets only province and city. With three parts, the
                // second check writes province and city again with the same values.
                if (mData != null && ivModifyAddress.getVisibility() == View.VISIBLE) {
                    if (mData.getOrderPost() != null) {
                        AddressManagementBean mEntity = new AddressManagementBean();
                        String[] str1 = mData.getOrderPost().getConsigneeProvince().split(",");
                        if (str1.length >= 3) {
                            mEntity.setProvince(str1[0]);
                            mEntity.setCity(str1[1]);
                            mEntity.setArea(str1[2]);
                        }

                        if (str1.length >= 2) {
                            mEntity.setProvince(str1[0]);
                            mEntity.setCity(str1[1]);
                        }

                        mEntity.setZip(mData.getOrderPost().getConsigneeZip());

                        // Name, phones and the detail address are prefilled only when
                        // EncryptConsignee is 0. The detail is the last space-separated token, so
                        // "x y z" gives "z".
                        if (mData.getOrderPost().getEncryptConsignee() == 0) {
                            String[] str2 = mData.getOrderPost().getConsigneeAddress().split(" ");
                            if (str2.length > 0) {
                                mEntity.setAddressDetail(str2[str2.length - 1]);
                            }
                            mEntity.setTel(mData.getOrderPost().getConsigneeTel());
                            mEntity.setPhone(mData.getOrderPost().getConsigneePhone());
                            mEntity.setUserName(mData.getOrderPost().getConsigneeRealName());
                        }

                        // Opens the address editor with the prefilled entity, type 2 and this
                        // order's id.
                        startActivity(new Intent(mContext, AddressAddActivity.class)
                                .putExtra("data", mEntity)
                                .putExtra("type", 2)
                                .putExtra("OrderId", mOrderId));
                    }
                }
                break;
            case R.id.lay_address_ciphertext:
                // Same as the plain address row, but gated on the ciphertext edit icon, which
                // follows the same Modify_address flag.
                if (mData != null && ivModifyAddressCiphertext.getVisibility() == View.VISIBLE) {
                    if (mData.getOrderPost() != null) {
                        AddressManagementBean mEntity = new AddressManagementBean();
                        String[] str1 = mData.getOrderPost().getConsigneeProvince().split(",");
                        if (str1.length >= 3) {
                            mEntity.setProvince(str1[0]);
                            mEntity.setCity(str1[1]);
                            mEntity.setArea(str1[2]);
                        }

                        if (str1.length >= 2) {
                            mEntity.setProvince(str1[0]);
                            mEntity.setCity(str1[1]);
                        }

                        mEntity.setZip(mData.getOrderPost().getConsigneeZip());

                        if (mData.getOrderPost().getEncryptConsignee() == 0) {
                            String[] str2 = mData.getOrderPost().getConsigneeAddress().split(" ");
                            if (str2.length > 0) {
                                mEntity.setAddressDetail(str2[str2.length - 1]);
                            }
                            mEntity.setTel(mData.getOrderPost().getConsigneeTel());
                            mEntity.setPhone(mData.getOrderPost().getConsigneePhone());
                            mEntity.setUserName(mData.getOrderPost().getConsigneeRealName());
                        }

                        startActivity(new Intent(mContext, AddressAddActivity.class)
                                .putExtra("data", mEntity)
                                .putExtra("type", 2)
                                .putExtra("OrderId", mOrderId));
                    }
                }
                break;
            case R.id.tv_logistics:
                // The logistics screen receives the order id under "id".
                startActivity(new Intent(mContext, LogisticsActivity.class)
                        .putExtra("id", mOrderId));
                break;
            case R.id.tv_express://复制
            {
                // Copies the whole express text, which is the delivery mode name plus any tracking
                // code, to the clipboard, then shows a success toast.
                ClipboardManager clipboard =
                        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", tvExpress.getText().toString());
                clipboard.setPrimaryClip(clip);
                if (clipboard.hasPrimaryClip()) {
                    clipboard.getPrimaryClip().getItemAt(0).getText();
                }
                XToast.toast(mContext, "复制成功");
                break;
            }
            case R.id.tv_pay:
                // The order id is passed twice, as a string under orderIds and as an int under
                // orderId, together with isActivity computed while loading products.
                startActivity(new Intent(mContext, CashierActivity.class)
                        .putExtra("orderIds", mOrderId + "")
                        .putExtra("orderId", mOrderId)
                        .putExtra("isActivity", isActivity));
                break;
            case R.id.tv_cancel: {
                // Cancel, advance shipping and receipt each ask for confirmation first. On OK, the
                // dialog is dismissed and then the action runs.
                HintConfirmDialog dialog = new HintConfirmDialog(mContext, "是否确认取消订单？", "");
                dialog.show();
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        cancelOrder();
                    }
                });
                break;
            }
            case R.id.tv_in_stock: {
                HintConfirmDialog dialog = new HintConfirmDialog(mContext, "确定申请有货先发吗？", "");
                dialog.show();
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        goodsAdvance();
                    }
                });
                break;
            }
            case R.id.tv_receiving_goods: {
                HintConfirmDialog dialog = new HintConfirmDialog(mContext, "是否确认收货？", "");
                dialog.show();
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        receivingGoods();
                    }
                });
                break;
            }
            case R.id.tv_repurchase:
                // Repurchase has no confirmation dialog and runs at once.
                repurchase();
                break;
            case R.id.tv_order_no:
                //复制
                if (null != mData && mData.getOrderCore() != null) {
                    ClipboardManager clipboard =
                            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", mData.getOrderCore().getOrderCode());
                    clipboard.setPrimaryClip(clip);
                    if (clipboard.hasPrimaryClip()) {
                        clipboard.getPrimaryClip().getItemAt(0).getText();
                    }
                    XToast.toast(mContext, "复制成功");
                }
                break;
            case R.id.tv_modify_service:
                // Starts the ticket edit flow for the Apply_id from the last load. The reload on
                // return comes through onActivityResult.
                if (mData.getOrderOper() != null) {
                    getServiceOrderInfo(mData.getOrderOper().getApply_id());
                }
                break;
            case R.id.tv_refund://申请售后
                // Opens the after-sales application for this order.
                startActivity(new Intent(mContext, ServiceOrderSubmitActivity.class)
                        .putExtra("id", mOrderId));
                break;
            case R.id.tv_wait_service://待售后
                // The waiting and details buttons both open the same ticket detail screen for
                // Apply_id. Which of them is visible was decided by the branch in getOrderInfo.
                if (mData.getOrderOper() != null) {
                    startActivity(new Intent(mContext, ServiceOrderInfoActivity.class)
                            .putExtra("id", mData.getOrderOper().getApply_id()));
                }
                break;
            case R.id.tv_service_details://售后
                if (mData.getOrderOper() != null) {
                    startActivity(new Intent(mContext, ServiceOrderInfoActivity.class)
                            .putExtra("id", mData.getOrderOper().getApply_id()));
                }
                break;
            case R.id.tv_service_list://售后工单
                // Opens the ticket list, passing the order code as SearchKey.
                if (mData.getOrderCore() != null) {
                    startActivity(new Intent(mContext, ServiceOrderActivity.class)
                            .putExtra("SearchKey", mData.getOrderCore().getOrderCode()));
                }
                break;
            case R.id.tv_refund_details://查看退款/售后明细
                // Opens the same refund screen as the refund path of cancelOrder, but with isApply
                // false.
                if (mData.getOrderData() != null) {
                    startActivity(new Intent(mContext, RefundActivity.class)
                            .putExtra("OrderId", mOrderId)
                            .putExtra("OrderAmount", mData.getOrderData().getFactPrice())
                            .putExtra("isApply", false));
                }
                break;
            default:
                break;
        }
    }
}
