/*
 * Shows a payment-success page for the orders just paid and lets the user claim a first-order
 * coupon and take one lottery draw, both keyed by the same order ids. initView reads the ids and
 * amount from the Intent, fills the fixed texts and sets up a coupon list that starts hidden.
 * onViewClicked routes taps to receiveCoupon or drawLottery, and each posts the order ids and
 * updates the page in its success callback. The isCouponReceived and isDrawn flags are set only
 * when the server returns non-null data, and they block further requests after that.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.FirstOrderCouponAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.dialog.GroupBuyRuleHintDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 首单支付结果：支付成功后领取首单优惠券（postPayReceiveFirstOrderCoupon）和首单抽奖
 * （getFirstOrderDrawLottery）。"orderIds" 刚付款的订单，"amount" 支付金额。
 * 视图由已提交的 FirstOrderPayResultActivity_ViewBinding 绑定。
 */
public class FirstOrderPayResultActivity extends BaseActivity {

    View line;
    TextView tvTitle;
    TextView tvPayResult;
    TextView tvPayAmount;
    TextView tvComplete;
    TextView tvOrderInfo;
    TextView tvCouponTitle;
    TextView tvLuckDrawFlower;
    TextView tvLuckDrawFlowerHint;
    TextView tvCouponTitles;
    TextView tvValidityHint;
    LinearLayout layCoupon;
    LinearLayout layLuckDrawFlower;
    TextView layLuckDrawFlowerBt;
    FrameLayout layLuckDraw;
    ImageView ivCouponBg;
    ImageView ivLuckDrawFlower;
    RecyclerView mRecyclerView;

    /**
     * Order ids sent with both the coupon and the lottery requests; while empty, taps on the
     * coupon and draw buttons send nothing.
     */
    private String mOrderIds = "";
    private double mAmount = 0;
    /**
     * Becomes true only after a non-null coupon response, so a failed or empty-data attempt can be
     * retried by tapping again.
     */
    private boolean isCouponReceived = false;
    private boolean isDrawn = false;

    private FirstOrderCouponAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * reassigned, so the adapter keeps seeing it.
     */
    private List<CouponBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_order_pay_result;
    }

    @Override
    protected void initView() {
        mOrderIds = CommonUtil.stringEmpty(getIntent().getStringExtra("orderIds"));
        mAmount = getIntent().getDoubleExtra("amount", 0);

        tvTitle.setText("支付结果");
        tvPayResult.setText("支付成功");
        tvPayAmount.setText("¥" + CommonUtil.decimal(mAmount));

        tvCouponTitle.setText("首单专享优惠券");
        tvCouponTitles.setText("点击领取");
        // The validity hint stays blank and the separator hidden until a coupon claim succeeds.
        tvValidityHint.setText("");
        line.setVisibility(View.GONE);

        tvLuckDrawFlower.setText("首单抽奖");
        tvLuckDrawFlowerHint.setText("支付成功即可参与一次抽奖");
        layLuckDrawFlowerBt.setText("立即抽奖");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FirstOrderCouponAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // The list stays hidden until a claim returns at least one coupon.
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 领取首单优惠券，领到的券列在下方。
     */
    private void receiveCoupon() {
        NetWorkRequest.postPayReceiveFirstOrderCoupon(this, mOrderIds, new JsonCallback<BaseResult<List<CouponBean>>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<List<CouponBean>>> response) {
                // A null data payload leaves the page as it was and the flag false, so the coupon
                // button remains usable.
                if (response.body().getData() != null) {
                    isCouponReceived = true;
                    mDatas.clear();
                    mDatas.addAll(response.body().getData());
                    mAdapter.notifyDataSetChanged();
                    // An empty but non-null list still counts as claimed: the flag is set, the
                    // header count is 0 and the list stays hidden. For example, two coupons
                    // returned give a visible list and a count of 2.
                    mRecyclerView.setVisibility(mDatas.size() > 0 ? View.VISIBLE : View.GONE);
                    line.setVisibility(View.VISIBLE);
                    // Hiding the coupon background also removes the tap target that leads to
                    // receiveCoupon.
                    ivCouponBg.setVisibility(View.GONE);
                    tvCouponTitles.setText("已领取" + mDatas.size() + "张");
                    tvValidityHint.setText("优惠券已放入“我的优惠券”");
                }
            }
        });
    }

    /**
     * 首单抽奖，结果文字由服务端给出。
     */
    private void drawLottery() {
        NetWorkRequest.getFirstOrderDrawLottery(this, mOrderIds, new JsonCallback<BaseResult<String>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                if (response.body().getData() != null) {
                    isDrawn = true;
                    // The server's text replaces the lottery heading.
                    tvLuckDrawFlower.setText(response.body().getData());
                    layLuckDrawFlowerBt.setText("已抽奖");
                    // The disabled button and the isDrawn flag together prevent a second draw
                    // request.
                    layLuckDrawFlowerBt.setEnabled(false);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        // Taps that come too soon after a previous tap are dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_complete:
                finish();
                break;
            case R.id.tv_order_info:
                // Opens the order list and closes this page, so Back does not return to the
                // payment result.
                startActivity(new Intent(mContext, OrderActivity.class));
                finish();
                break;
            case R.id.iv_coupon_bg:
                if (!isCouponReceived && !TextUtils.isEmpty(mOrderIds)) {
                    receiveCoupon();
                }
                break;
            case R.id.tv_luck_draw_flower_bt:
                if (!isDrawn && !TextUtils.isEmpty(mOrderIds)) {
                    drawLottery();
                }
                break;
            case R.id.iv_rule:
                // Shows the lottery rules in a dialog built from the rule page address.
                new GroupBuyRuleHintDialog(mContext, Api.getH5UrlFilter(Api.LUCK_DRAW_ACTIVITY_RULE)).show();
                break;
        }
    }
}
