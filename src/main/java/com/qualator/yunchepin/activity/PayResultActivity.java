/*
 * Shows the outcome of a payment from its intent extras: result text, amount, payment-method name
 * and payment code. initView reads the extras once into fields and fills the views. For the
 * pending state with a non-empty code, initData asks the server for the payment record and
 * switches the text to success when its status is 3. The buttons either finish this screen or open
 * the order list and then finish.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.PayInfoBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.lzy.okgo.model.Response;

/**
 * 支付结果。"payResultCode" 1 已支付，2 确认中（确认中时按 "payCode" 再查一次支付单状态）；
 * "payType" 0 余额 1 支付宝 2 微信 3 余额+支付宝 4 余额+微信；"amount" 支付金额。
 */
public class PayResultActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvPayResult;
    private TextView tvPayAmount;
    private TextView tvPayType;
    private TextView tvPayCode;
    private TextView tvOrderInfo;
    private TextView tvComplete;

    /**
     * The defaults match the extras' fallbacks: a missing "payResultCode" counts as paid, and a
     * missing "payType" as balance.
     */
    private String payCode = "";
    private int payResultCode = 1;
    private int payType = 0;
    private double amount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tvPayResult = findViewById(R.id.tv_pay_result);
        tvPayAmount = findViewById(R.id.tv_pay_amount);
        tvPayType = findViewById(R.id.tv_pay_type);
        tvPayCode = findViewById(R.id.tv_pay_code);
        tvOrderInfo = findViewById(R.id.tv_order_info);
        tvComplete = findViewById(R.id.tv_complete);

        payCode = CommonUtil.stringEmpty(getIntent().getStringExtra("payCode"));
        payResultCode = getIntent().getIntExtra("payResultCode", 1);
        payType = getIntent().getIntExtra("payType", 0);
        amount = getIntent().getDoubleExtra("amount", 0);

        tvTitle.setText("支付结果");
        setResultView();
        tvPayAmount.setText("¥" + CommonUtil.decimal(amount));
        tvPayType.setText(payTypeName(payType));
        tvPayCode.setText(payCode);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.tv_order_info:
                        // Opening the order list also closes this screen, so going back from the
                        // list does not return here.
                        startActivity(new Intent(mContext, OrderActivity.class));
                        finish();
                        break;
                    case R.id.iv_back:
                    case R.id.tv_complete:
                        finish();
                        break;
                }
            }
        };
        ivBack.setOnClickListener(listener);
        tvOrderInfo.setOnClickListener(listener);
        tvComplete.setOnClickListener(listener);
    }

    @Override
    public void initData() {
        super.initData();
        // Only the pending state with a code is checked. A paid result or an empty code sends no
        // request.
        if (payResultCode == 2 && !TextUtils.isEmpty(payCode)) {
            getPayInfo();
        }
    }

    private void setResultView() {
        // Any code other than 1 shows the pending text, not only 2.
        tvPayResult.setText(payResultCode == 1 ? "支付成功" : "支付结果确认中");
    }

    /**
     * 确认中时查询支付单：OrderStatus 3 为已支付。
     */
    private void getPayInfo() {
        NetWorkRequest.getPayInfo(this, payCode, new JsonCallback<BaseResult<PayInfoBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<PayInfoBean>> response) {
                // Null data or any other status leaves the pending text as it is. The record is
                // queried once, with no retry.
                if (response.body().getData() != null && response.body().getData().getOrderStatus() == 3) {
                    // The field is updated as well, so payResultCode and the shown text agree.
                    payResultCode = 1;
                    setResultView();
                }
            }
        });
    }

    /**
     * An unknown type gives an empty label. For example, payType 4 shows 余额+微信 (balance plus
     * WeChat), and payType 7 shows nothing.
     */
    private String payTypeName(int type) {
        switch (type) {
            case 0:
                return "余额支付";
            case 1:
                return "支付宝支付";
            case 2:
                return "微信支付";
            case 3:
                return "余额+支付宝";
            case 4:
                return "余额+微信";
            default:
                return "";
        }
    }
}
