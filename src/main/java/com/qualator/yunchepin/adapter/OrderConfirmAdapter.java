/*
 * Turns each shop group of an order-confirmation list into one card. From the bean's own fields it
 * works out the delivery name and fee, the coupon summary, the value-added service total (base fee
 * plus selected options plus chosen gifts), the item counts, two nested goods lists and the remark
 * text. Each row's click handlers open a choice dialog. When a dialog closes, its result is
 * written back into the same bean, the whole list is refreshed, and the registered CallBack gets
 * the row position and a code for the kind of change. Delivery text depends on the isHaveAddress
 * flag, which callers switch through setHaveAddress.
 */
package com.qualator.yunchepin.adapter;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ChooseExpressBean;
import com.qualator.yunchepin.bean.ChooseGoodsServiceSubBean;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.ProductSpecListBean;
import com.qualator.yunchepin.bean.ShoppingCartBean;
import com.qualator.yunchepin.dialog.ChooseCouponDialog;
import com.qualator.yunchepin.dialog.ChooseExpressDialog;
import com.qualator.yunchepin.dialog.ChooseGiftDialog;
import com.qualator.yunchepin.dialog.ChooseGoodsServiceDialog;
import com.qualator.yunchepin.dialog.FreightTemplateDialog;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 订单确认
 */
public class OrderConfirmAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {
    /**
     * Optional listener set through setOnCallBackListener; every dialog-dismiss handler checks it
     * for null before calling.
     */
    private CallBack callBack;

    public OrderConfirmAdapter(List<ShoppingCartBean> data) {
        super(R.layout.item_order_confirm, data);
    }

    /**
     * While false, each row shows the add-address prompt and hides the fee, whatever express
     * options the bean holds.
     */
    private boolean isHaveAddress = false;

    /**
     * Stores the flag and rebinds every row so the delivery line is recomputed.
     */
    public void setHaveAddress(boolean isHaveAddress) {
        this.isHaveAddress = isHaveAddress;
        notifyDataSetChanged();
    }

    /**
     * Runs for every bind of a row and recomputes all figures from the bean, so any user choice
     * must live on the bean to survive a rebind.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {

        //金额
        String deliveryFee = "";
        // Stays empty when no express option is selected; that empty value is what triggers the
        // "not supported" text below.
        String distributionName = "";
        TextView tv_amount = helper.getView(R.id.tv_amount);
        if (isHaveAddress) {
            if (item.getExpressDatas() != null) {
                //配送信息
                for (ChooseExpressBean bean : item.getExpressDatas()) {
                    // If more than one option is marked selected, the last one in list order wins.
                    if (bean.isSelect()) {
                        // An option with isLc "1" whose LC number and LC money are both empty
                        // still shows its fee, plus a marker that the LC information is not filled
                        // in.
                        if (TextUtils.equals(bean.getIsLc(), "1") && TextUtils.isEmpty(bean.getLcNum()) && TextUtils.isEmpty(bean.getLcMoney())) {
                            deliveryFee = CommonUtil.decimal(bean.getDeliveryFee()) + "(LC信息未填写)";
                            distributionName = bean.getDistributionName();
                        } else {
                            deliveryFee = CommonUtil.decimal(bean.getDeliveryFee());
                            distributionName = bean.getDistributionName();
                        }
                    }
                }
                // No selected option (or one with no name) hides the fee view and shows that the
                // region cannot be delivered to.
                if (TextUtils.isEmpty(distributionName)) {
                    tv_amount.setVisibility(View.GONE);
                    distributionName = "该地区不支持配送";
                } else {
                    tv_amount.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tv_amount.setVisibility(View.GONE);
            distributionName = "请添加收货地址";

        }

        // Shop type 1 gets the freight-template row. Inside that row, one of two labels is shown,
        // depending on whether brandDeliverInfoList has entries.
        if (item.getTheShopType() == 1) {
            //品牌馆
            if (item.getBrandDeliverInfoList() == null || item.getBrandDeliverInfoList().size() <= 0) {
                // In this holder, setGone(id, true) makes the view visible and false makes it
                // GONE.
                helper.setGone(R.id.tv_not_freight_template, true);
                helper.setGone(R.id.tv_freight_template, false);
            } else {
                helper.setGone(R.id.tv_not_freight_template, false);
                helper.setGone(R.id.tv_freight_template, true);
            }

            helper.setGone(R.id.lay_freight_template, true);
        } else {
            helper.setGone(R.id.lay_freight_template, false);
        }

        //配送方式
        helper.setText(R.id.tv_name, CommonUtil.stringEmpty(distributionName));
        // Fee text is "¥" plus the formatted fee; when deliveryFee is empty the view has already
        // been hidden above.
        helper.setText(R.id.tv_amount, "¥" + deliveryFee);

        //优惠卷
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        TextView tv_coupons = helper.getView(R.id.tv_coupons);
        // Overwritten on every bind, so the public field always points at the coupon view of the
        // most recently bound row.
        this.tvCoupons = tv_coupons;
        boolean is = false;
        // Selected coupon names are joined with commas. After each match the view is set to the
        // joined text minus its trailing comma, so selecting A then B ends as "A,B".
        StringBuffer stringBuffer = new StringBuffer();
        if (item.getShoppingAreaListBean() != null) {
            if (item.getShoppingAreaListBean().getCouponList() != null && item.getShoppingAreaListBean().getCouponList().size() > 0) {
                for (CouponBean bean : item.getShoppingAreaListBean().getCouponList()) {
                    if (bean.isSelect()) {
                        stringBuffer.append(bean.getCouponName() + ",");
                        tv_coupons.setText("满" + bean.getMoneyLimit() + "元减" + bean.getTheMoney() + "元");
                        tv_coupons.setText(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
                        is = true;
                    }
                }
                // With coupons available but none selected, the view shows how many coupons can be
                // used instead.
                if (!is) {
                    tv_coupons.setText(item.getShoppingAreaListBean().getCouponList().size() + "张优惠券可用");
                }
                tv_coupons.setVisibility(View.VISIBLE);
                tv_coupon.setVisibility(View.GONE);
            } else {
                tv_coupons.setVisibility(View.GONE);
                tv_coupon.setVisibility(View.VISIBLE);
            }
        } else {
            tv_coupons.setVisibility(View.GONE);
            tv_coupon.setVisibility(View.VISIBLE);
        }


        //优品售
        double totalServiceFee = 0;
        if (item.getShoppingAreaListBean() != null) {
            totalServiceFee += item.getShoppingAreaListBean().getTotalServiceFee();
            //检验
            if (item.getShoppingAreaListBean().getQualityTestingDatas() != null && item.getShoppingAreaListBean().getQualityTestingDatas().size() > 0) {
                for (ChooseGoodsServiceSubBean bean : item.getShoppingAreaListBean().getQualityTestingDatas()) {
                    if (bean.isSelect()) {
                        totalServiceFee += bean.getAmount();
                    }
                }
            }
            //包装
            if (item.getShoppingAreaListBean().getPackingDatas() != null && item.getShoppingAreaListBean().getPackingDatas().size() > 0) {
                for (ChooseGoodsServiceSubBean bean : item.getShoppingAreaListBean().getPackingDatas()) {
                    if (bean.isSelect()) {
                        // Packing options are the only ones multiplied by their quantity: amount
                        // 2.5 with sum 4 adds 10.
                        totalServiceFee += bean.getAmount() * bean.getSum();
                    }
                }
            }
            //内包装
            if (item.getShoppingAreaListBean().getInnerPackingDatas() != null && item.getShoppingAreaListBean().getInnerPackingDatas().size() > 0) {
                for (ChooseGoodsServiceSubBean bean : item.getShoppingAreaListBean().getInnerPackingDatas()) {
                    if (bean.isSelect()) {
                        totalServiceFee += bean.getAmount();
                    }
                }
            }
            //容器
            if (item.getShoppingAreaListBean().getPraiseDatas() != null && item.getShoppingAreaListBean().getPraiseDatas().size() > 0) {
                // Praise options add to the fee here and are checked again below to set isgift.
                for (ChooseGoodsServiceSubBean bean : item.getShoppingAreaListBean().getPraiseDatas()) {
                    if (bean.isSelect()) {
                        totalServiceFee += bean.getAmount();
                    }
                }
            }
            //商标
            if (item.getShoppingAreaListBean().getTrademarkTagDatas() != null && item.getShoppingAreaListBean().getTrademarkTagDatas().size() > 0) {
                for (ChooseGoodsServiceSubBean bean : item.getShoppingAreaListBean().getTrademarkTagDatas()) {
                    if (bean.isSelect()) {
                        totalServiceFee += bean.getAmount();
                    }
                }
            }
        }


        //小礼品
        double giftEvaluate = 0;
        String goodsSum = "";
        boolean isgift = false;
        // isgift is true when at least one praise option is selected.
        if (item.getShoppingAreaListBean() != null && item.getShoppingAreaListBean().getPraiseDatas() != null) {
            for (ChooseGoodsServiceSubBean bean : item.getShoppingAreaListBean().getPraiseDatas()) {
                if (bean.isSelect()) {
                    isgift = true;
                }
            }
        }
        // Counts units over the specs of selected gifts that have a positive sum, and values them
        // at takePrice × sum. Specs of 2 at 5 and 1 at 8 give giftSum 3 and giftEvaluate 18.
        int giftSum = 0;
        if (item.getShoppingAreaListBean() != null) {
            if (item.getShoppingAreaListBean().getGiftList() != null && item.getShoppingAreaListBean().getGiftList().size() > 0) {
                for (GoodsBean bean : item.getShoppingAreaListBean().getGiftList()) {
                    if (bean.isSelect()) {
                        if (bean.getProductSpecList() != null) {
                            for (ProductSpecListBean bean1 : bean.getProductSpecList()) {
                                if (bean1.getSum() > 0) {
                                    giftSum += bean1.getSum();
                                    giftEvaluate += bean1.getTakePrice() * bean1.getSum();
                                }
                            }
                        }
                    }
                }
                // When isBrandSend is 1 and no gift unit is chosen, the whole service fee, base
                // fee included, becomes 0. This check only runs when the gift list is non-empty.
                if (item.getShoppingAreaListBean().getIsBrandSend() == 1 && giftSum == 0) {
                    totalServiceFee = 0;
                }
            } else {
                // A non-empty goodsSum marks the no-gifts case. With a null area bean it stays
                // empty, so the row shows "未选择".
                goodsSum = "暂无小礼品";
            }
        }
        helper.setText(R.id.tv_goods_amount, "¥" + CommonUtil.decimal(giftEvaluate));
        if (TextUtils.isEmpty(goodsSum)) {
            helper.getView(R.id.tv_goods_amount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_goods_sum, giftSum > 0 ? "已选" + giftSum + "个" : "未选择");
        } else {
            helper.setText(R.id.tv_goods_sum, goodsSum);
            helper.getView(R.id.tv_goods_amount).setVisibility(View.GONE);
        }
        // The service label is one of three fixed texts, chosen by whether a praise option is
        // selected and whether any gift units are chosen.
        if (isgift && giftSum > 0) {
            helper.setText(R.id.tv_service, "已选择7项服务");
        } else if (isgift) {
            helper.setText(R.id.tv_service, "已选择6项服务");
        } else {
            helper.setText(R.id.tv_service, "已选择5项服务");
        }
        // The displayed service amount is the fee total plus the value of the chosen gifts.
        helper.setText(R.id.tv_service_amount, "¥" + CommonUtil.decimal(totalServiceFee + giftEvaluate));
        helper.setText(R.id.tv_title, item.getTheShopName());

        // Piece count is the sum of every SKU's quantity across all goods. getGoodsList and each
        // getSkuList must be non-null here, since neither is checked.
        int sums = 0;
        for (GoodsBean bean : item.getGoodsList()) {
            for (ShoppingCartBean bean1 : bean.getSkuList()) {
                sums += bean1.getSum();
            }
        }


        helper.setText(R.id.tv_totals, "共" + sums + "件");

        // Shows goods count and piece count: two goods whose SKUs hold 1+3 and 2 pieces give
        // "共2个商品6件".
        helper.setText(R.id.tv_total, "共" + item.getGoodsList().size() + "个商品" + sums + "件");

        Glide.with(mContext).load(item.getTheShopIcon()).into((ImageView) helper.getView(R.id.iv_tag));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh nested adapter is built on every bind and receives this row's layout position.
        OrderConfirmTwoAdapter adapter = new OrderConfirmTwoAdapter(item.getGoodsList(), helper.getLayoutPosition());
        recyclerView.setAdapter(adapter);

        RecyclerView recycler_view_fold = helper.getView(R.id.recycler_view_fold);
        LinearLayoutManager goodsManager = new LinearLayoutManager(mContext);
        goodsManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_fold.setLayoutManager(goodsManager);
        // The folded horizontal strip passes false, so tapping its thumbnails does not open goods
        // details.
        OrderConfirmGoodsLightAdapter goodsLightAdapter = new OrderConfirmGoodsLightAdapter(item.getGoodsList(), false);
        recycler_view_fold.setAdapter(goodsLightAdapter);


        // The watcher stored on a recycled EditText belongs to the bean bound before. It is
        // removed before setText, so that setText does not write this text into the old bean and
        // watchers do not pile up.
        EditText et_remarks = helper.getView(R.id.et_remarks);
        if (et_remarks.getTag() instanceof TextWatcher) {
            et_remarks.removeTextChangedListener((TextWatcher) et_remarks.getTag());
        }
        et_remarks.setText(CommonUtil.stringEmpty(item.getRemarks()));

        // 内容监听
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    item.setRemarks("");
                } else {
                    item.setRemarks(s.toString());
                }
            }
        };
        et_remarks.addTextChangedListener(textWatcher);
        // Kept in the tag so the next bind of this view can find and remove it.
        et_remarks.setTag(textWatcher);

        // isOpen decides which list is shown: open shows the full vertical list with the fold
        // label, closed shows the thumbnail strip with the expand label.
        if (item.isOpen()) {
            ((TextView) helper.getView(R.id.tv_open)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_fold), null, null, null);
            helper.setText(R.id.tv_open, "折叠");
            helper.getView(R.id.lay_fold).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            ((TextView) helper.getView(R.id.tv_open)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_fold_a), null, null, null);
            helper.setText(R.id.tv_open, "展开");
            helper.getView(R.id.lay_fold).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Brand-hall rows (type 1) show the freight-template row and hide the goods-service row;
        // other shop types show the reverse.
        if (item.getTheShopType() == 1) {
            //品牌馆
            helper.setGone(R.id.lay_goods_service, false);
            helper.setGone(R.id.lay_freight_template, true);
        } else {
            helper.setGone(R.id.lay_goods_service, true);
            helper.setGone(R.id.lay_freight_template, false);
        }

        //折叠
        helper.getView(R.id.lay_fold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setOpen(!item.isOpen());
                // Puts the same bean back at its current layout position before refreshing.
                getData().set(helper.getLayoutPosition(), item);
                notifyDataSetChanged();
            }
        });

        //展开
        helper.getView(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setOpen(!item.isOpen());
                getData().set(helper.getLayoutPosition(), item);
                notifyDataSetChanged();
            }
        });

        // Opens only when express options exist. On dismiss, the dialog's list replaces the bean's
        // options, the list rebinds, and the callback gets code 0.
        helper.getView(R.id.lay_express).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getExpressDatas() != null && item.getExpressDatas().size() > 0) {
                    ChooseExpressDialog dialog = new ChooseExpressDialog(mContext, item.getExpressDatas(), item.getTheShop());
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog1) {
                            item.setExpressDatas(dialog.getDstas());
                            notifyDataSetChanged();
                            if (callBack != null) {
                                callBack.onCallBack(helper.getLayoutPosition(), 0);
                            }
                        }
                    });
                }
            }
        });

        // Hands all service option lists and the gift list to the dialog. On dismiss, all six
        // lists are written back before rebinding, and the callback gets code 1.
        helper.getView(R.id.lay_goods_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getShoppingAreaListBean() != null) {
                    ChooseGoodsServiceDialog dialog = new ChooseGoodsServiceDialog(mContext, item.getTheShop(), item.getShoppingAreaListBean().getTotalServiceFee()
                            , item.getShoppingAreaListBean().getIsBrandSend()
                            , item.getShoppingAreaListBean().getQualityTestingDatas()
                            , item.getShoppingAreaListBean().getPackingDatas()
                            , item.getShoppingAreaListBean().getPraiseDatas()
                            , item.getShoppingAreaListBean().getTrademarkTagDatas()
                            , item.getShoppingAreaListBean().getInnerPackingDatas()
                            , item.getShoppingAreaListBean().getGiftList());
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog1) {
                            item.getShoppingAreaListBean().setQualityTestingDatas(dialog.getQualityTestingDstas());
                            item.getShoppingAreaListBean().setPackingDatas(dialog.getPackingDatas());
                            item.getShoppingAreaListBean().setPraiseDatas(dialog.getPraiseDstas());
                            item.getShoppingAreaListBean().setTrademarkTagDatas(dialog.getTrademarkTagDatas());
                            item.getShoppingAreaListBean().setInnerPackingDatas(dialog.getInnerPackingAdapterDstas());
                            item.getShoppingAreaListBean().setGiftList(dialog.getGiftDatas());
                            notifyDataSetChanged();
                            if (callBack != null) {
                                callBack.onCallBack(helper.getLayoutPosition(), 1);
                            }
                        }
                    });
                }
            }
        });
        // Opens only when coupons exist. On dismiss, the dialog's list replaces the coupon list,
        // and the callback gets code 2.
        helper.getView(R.id.lay_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getShoppingAreaListBean() != null && item.getShoppingAreaListBean().getCouponList() != null && item.getShoppingAreaListBean().getCouponList().size() > 0) {
                    ChooseCouponDialog dialog = new ChooseCouponDialog(mContext, item.getShoppingAreaListBean().getCouponList(), 2);
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog1) {
                            item.getShoppingAreaListBean().setCouponList(dialog.getDstas());
                            notifyDataSetChanged();
                            if (callBack != null) {
                                callBack.onCallBack(helper.getLayoutPosition(), 2);
                            }
                        }
                    });
                }
            }
        });

        // Opens only when gifts exist. On dismiss, the dialog's list replaces the gift list, and
        // the callback gets code 3.
        helper.getView(R.id.lay_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getShoppingAreaListBean() != null && item.getShoppingAreaListBean().getGiftList() != null && item.getShoppingAreaListBean().getGiftList().size() > 0) {
                    ChooseGiftDialog dialog = new ChooseGiftDialog(mContext, item.getShoppingAreaListBean().getGiftList());
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog1) {
                            item.getShoppingAreaListBean().setGiftList(dialog.getDatas());
                            notifyDataSetChanged();
                            if (callBack != null) {
                                callBack.onCallBack(helper.getLayoutPosition(), 3);
                            }
                        }
                    });
                }
            }
        });

        // Shows the freight templates when there are any. Nothing is written back and no callback
        // is made.
        helper.getView(R.id.lay_freight_template).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getBrandDeliverInfoList() != null && item.getBrandDeliverInfoList().size() > 0) {
                    FreightTemplateDialog freightTemplateDialog = new FreightTemplateDialog(mContext, item.getBrandDeliverInfoList(), item.getTheShopName());
                    freightTemplateDialog.show();
                }
            }
        });
    }

    /**
     * Public reference to the coupon view of the last bound row, reassigned on each bind.
     */
    public TextView tvCoupons;

    public void setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the row's layout position at dismiss time and a code: 0 express, 1 services, 2
     * coupons, 3 gifts.
     */
    public interface CallBack {
        void onCallBack(int position, int date);
    }
}
