/*
 * Pays one or more orders from the deposit balance, through Alipay or through WeChat. initView
 * reads the order ids from the intent and wires up the pay-type rows. initData fetches the amount,
 * the balance and the password flag, and only then enables submit. pay dispatches on payType; each
 * channel disables submit, asks the server for a payment and records payCode on success. Alipay
 * results come back through mHandler, WeChat results through an EventBus PayMsgBean and balance
 * results directly, and every outcome ends in paySuccess (navigate away and finish) or payFail
 * (re-enable submit).
 */
package com.qualator.yunchepin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BalanceInfoBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.OrderMsgEvent;
import com.qualator.yunchepin.bean.PayMsgBean;
import com.qualator.yunchepin.bean.PayResult;
import com.qualator.yunchepin.bean.PayResultQueryBean;
import com.qualator.yunchepin.bean.WxPayBean;
import com.qualator.yunchepin.dialog.CheckPayPasswordDialog;
import com.qualator.yunchepin.dialog.HintDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.MD5Util;
import com.qualator.yunchepin.utils.WXPayUtil;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * 收银台：为 "orderIds"（逗号分隔）付款。金额、余额和是否设置了支付密码来自 GetBatchPayInfo。
 * 余额支付（设置了支付密码时先经 CheckPayPasswordDialog 校验）、支付宝（PayTask）、微信（WXPayUtil）。
 * 付款成功后：首单活动查询有结果则进首单支付结果页，否则进 PayResultActivity。
 * 未付款（取消或失败）时留在本页。"orderId" 为单个订单的 id（可缺省），"isActivity" 表示含双11活动商品。
 */
public class CashierActivity extends BaseActivity {

    /**
     * Source tag handed to WXPayUtil and matched in onMessageEvent, so this screen handles only
     * PayMsgBean events for its own WeChat payment.
     */
    private static final String PAY_TAG = "cashierPayTag";
    /**
     * Message.what used when the Alipay worker thread posts its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvAmount;
    private TextView tvActivityHint;
    private LinearLayout layBalance;
    private ImageView ivBalance;
    private TextView tvBalance;
    private LinearLayout layAlipay;
    private ImageView ivAlipay;
    private LinearLayout layWeChat;
    private ImageView ivWeChat;
    private TextView tvSubmit;

    /**
     * Comma-separated ids sent as OrderIds in every request here. initView falls back to the
     * single orderId, so orderId 123 with no orderIds becomes "123".
     */
    private String mOrderIds = "";
    private int mOrderId = 0;
    private boolean isActivity = false;

    /**
     * These stay 0 until GetBatchPayInfo succeeds. Submit is disabled until then, so pay is not
     * reached with the zero defaults.
     */
    private double mAmount = 0;
    private double mBalance = 0;
    /**
     * Set from the server's IsPayPassword. When true, a balance payment first collects the
     * password through CheckPayPasswordDialog.
     */
    private boolean isPayPwd = false;
    /**
     * 0 余额  1 支付宝  2 微信
     */
    private int payType = 0;
    /**
     * 支付接口返回的支付单号（msg），带给支付结果页。
     */
    private String payCode = "";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // The status string is mapped as follows: 9000 goes to paySuccess(1); 8000 toasts
                // and goes to paySuccess(2), which still leaves for the result page; 6001 is shown
                // as cancelled. 6001 and every other value call payFail, which keeps the user on
                // this screen.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    paySuccess(1);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    XToast.toast(mContext, "支付结果确认中");
                    paySuccess(2);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    XToast.toast(mContext, "支付取消");
                    payFail();
                } else {
                    XToast.toast(mContext, "支付失败");
                    payFail();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy. It must be active before wxPay, or the
        // PayMsgBean reply is not received.
        EventBus.getDefault().register(this);

        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tvAmount = findViewById(R.id.tv_amount);
        tvActivityHint = findViewById(R.id.tv_activity_hint);
        layBalance = findViewById(R.id.lay_balance);
        ivBalance = findViewById(R.id.iv_balance);
        tvBalance = findViewById(R.id.tv_balance);
        layAlipay = findViewById(R.id.lay_alipay);
        ivAlipay = findViewById(R.id.iv_alipay);
        layWeChat = findViewById(R.id.lay_we_chat);
        ivWeChat = findViewById(R.id.iv_we_chat);
        tvSubmit = findViewById(R.id.tv_submit);

        mOrderIds = CommonUtil.stringEmpty(getIntent().getStringExtra("orderIds"));
        mOrderId = getIntent().getIntExtra("orderId", 0);
        isActivity = getIntent().getBooleanExtra("isActivity", false);
        // 只带了 orderId 时也能付款。
        if (TextUtils.isEmpty(mOrderIds) && mOrderId > 0) {
            mOrderIds = mOrderId + "";
        }

        tvTitle.setText("收银台");
        tvActivityHint.setText("订单含双11活动商品");
        // The hint row is shown only when the caller passed isActivity true.
        tvActivityHint.setVisibility(isActivity ? View.VISIBLE : View.GONE);
        // Disabled until getBalanceInfo has filled in the amount and the balance.
        tvSubmit.setEnabled(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps the helper reports as too quick are dropped, including a second tap on
                // submit.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.lay_balance:
                        payType = 0;
                        switchPayType();
                        break;
                    case R.id.lay_alipay:
                        payType = 1;
                        switchPayType();
                        break;
                    case R.id.lay_we_chat:
                        payType = 2;
                        switchPayType();
                        break;
                    case R.id.tv_submit:
                        pay();
                        break;
                }
            }
        };
        ivBack.setOnClickListener(listener);
        layBalance.setOnClickListener(listener);
        layAlipay.setOnClickListener(listener);
        layWeChat.setOnClickListener(listener);
        tvSubmit.setOnClickListener(listener);
        // Paints the initial selection, payType 0 (balance), before the server data can change it.
        switchPayType();
    }

    @Override
    public void initData() {
        super.initData();
        getBalanceInfo();
    }

    /**
     * 待付金额、余额、是否设置支付密码。余额不足时默认选微信。
     */
    private void getBalanceInfo() {
        HttpParams params = new HttpParams();
        // Only OrderIds is sent; the reply carries the total price, the remaining deposit and the
        // password flag.
        params.put("OrderIds", mOrderIds);
        OkGo.<BaseResult<BalanceInfoBean>>post(Api.getUrlFilter("/server/Payment/GetBatchPayInfo")).params(params).tag(this)
                .execute(new JsonCallback<BaseResult<BalanceInfoBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<BalanceInfoBean>> response) {
                        BalanceInfoBean data = response.body().getData();
                        if (data != null) {
                            mAmount = data.getTotalFactPrice();
                            mBalance = data.getRemainMoney();
                            // Any non-zero IsPayPassword counts as a password being set.
                            isPayPwd = data.getIsPayPassword() != 0;
                            tvAmount.setText("¥" + CommonUtil.decimal(mAmount));
                            tvBalance.setText("可用余额¥" + CommonUtil.decimal(mBalance));
                            // Example: with amount 100 and balance 60, WeChat is preselected; with
                            // balance 100 the current choice stays. Only the default changes, and
                            // pay still refuses balance if it is chosen by hand.
                            if (mBalance < mAmount) {
                                payType = 2;
                            }
                            switchPayType();
                            tvSubmit.setEnabled(true);
                        }
                    }
                });
    }

    private void switchPayType() {
        ivBalance.setImageResource(payType == 0 ? R.mipmap.icon_select_a : R.mipmap.icon_select);
        ivAlipay.setImageResource(payType == 1 ? R.mipmap.icon_select_a : R.mipmap.icon_select);
        ivWeChat.setImageResource(payType == 2 ? R.mipmap.icon_select_a : R.mipmap.icon_select);
    }

    private void pay() {
        switch (payType) {
            case 0:
                // Checked on the device before any request: amount 100 against balance 60 shows
                // the hint and sends nothing.
                if (mAmount > mBalance) {
                    new HintDialog(mContext, "预存款余额不足").show();
                    return;
                }
                // With a password set, the request waits for the dialog callback. Without one it
                // is sent with an empty password, and balancePay then leaves the field out.
                if (isPayPwd) {
                    new CheckPayPasswordDialog(mContext, mAmount).setOnCallBackListener(new CheckPayPasswordDialog.CallBack() {
                        @Override
                        public void onCallBack(String pwd) {
                            balancePay(pwd);
                        }
                    }).show();
                } else {
                    balancePay("");
                }
                break;
            case 1:
                alipayPay();
                break;
            case 2:
                wxPay();
                break;
            default:
                break;
        }
    }

    /**
     * 余额支付。密码以 MD5 发送，只在输入过时发送。
     */
    private void balancePay(String password) {
        // Disabling submit first blocks a second payment while this one is in flight; payFail or
        // navigation ends that state.
        tvSubmit.setEnabled(false);
        HttpParams params = new HttpParams();
        params.put("OrderIds", mOrderIds);
        // Only the MD5 digest of the entered password goes over the wire.
        if (!TextUtils.isEmpty(password)) {
            params.put("PayPassword", MD5Util.encodeByMD5(password));
        }
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Payment/BatchDepositPay")).params(params).tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        // A non-null data field is the success test. The reply message is kept as
                        // payCode for PayResultActivity.
                        if (response.body().getData() != null) {
                            payCode = CommonUtil.stringEmpty(response.body().getMsg());
                            paySuccess(1);
                        } else {
                            payFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<Object>> response) {
                        super.onError(response);
                        payFail();
                    }
                });
    }

    /**
     * 支付宝：服务端给出订单串，交给 PayTask，结果经 mHandler 回到主线程。
     */
    private void alipayPay() {
        tvSubmit.setEnabled(false);
        // Same pattern as the other channels: submit is disabled here and re-enabled only by
        // payFail.
        OkGo.<BaseResult<String>>post(Api.getUrlFilter("/server/Payment/NewAlipayApp")).params("OrderIds", mOrderIds).tag(this)
                .execute(new JsonCallback<BaseResult<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<String>> response) {
                        // The data string is the order info handed unchanged to PayTask.payV2. An
                        // empty string counts as failure.
                        if (!TextUtils.isEmpty(response.body().getData())) {
                            payCode = CommonUtil.stringEmpty(response.body().getMsg());
                            final String orderInfo = response.body().getData();
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread,
                            // and its result map is passed back through mHandler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(CashierActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            }).start();
                        } else {
                            payFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<String>> response) {
                        super.onError(response);
                        payFail();
                    }
                });
    }

    /**
     * 微信：服务端给出支付参数，交给 WXPayUtil；结果以 PayMsgBean（来源 PAY_TAG）回来。
     */
    private void wxPay() {
        tvSubmit.setEnabled(false);
        OkGo.<BaseResult<String>>post(Api.getUrlFilter("/server/Payment/NewWxpayApp")).params("OrderIds", mOrderIds).tag(this)
                .execute(new JsonCallback<BaseResult<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<String>> response) {
                        if (!TextUtils.isEmpty(response.body().getData())) {
                            payCode = CommonUtil.stringEmpty(response.body().getMsg());
                            // Backslashes are stripped from the data string before Gson parses it
                            // into WxPayBean.
                            WxPayBean bean = new Gson().fromJson(response.body().getData().replace("\\", ""), WxPayBean.class);
                            // Passing PAY_TAG lets onMessageEvent recognise the reply among other
                            // PayMsgBean events.
                            WXPayUtil.paySdk(mContext, bean, PAY_TAG);
                            // 结果（若有）稍后以 PayMsgBean 回来；在此之前本页仍可重新选择付款。
                            tvSubmit.setEnabled(true);
                        } else {
                            payFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<String>> response) {
                        super.onError(response);
                        payFail();
                    }
                });
    }

    /**
     * Delivered on the main thread. Only events tagged PAY_TAG are handled: code 0 means failed,
     * code 2 means cancelled, and any other code goes to paySuccess(1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayMsgBean bean) {
        if (bean != null && TextUtils.equals(bean.getPayTypeSource(), PAY_TAG)) {
            if (bean.getCode() == 0) {
                XToast.toast(mContext, "支付失败");
                payFail();
            } else if (bean.getCode() == 2) {
                XToast.toast(mContext, "支付取消");
                payFail();
            } else {
                paySuccess(1);
            }
        }
    }

    /**
     * 未付款：留在收银台，可重新选择方式再付。
     */
    private void payFail() {
        // Re-enabling submit is the only effect; payType, the amounts and payCode are kept for a
        // retry.
        tvSubmit.setEnabled(true);
    }

    /**
     * 已付款（1）或确认中（2）。订单列表刷新；已付款时查询首单活动，有结果进首单支付结果页。
     */
    private void paySuccess(int payResultCode) {
        // Posted before any navigation, for both code 1 and code 2.
        EventBus.getDefault().post(new OrderMsgEvent(0));
        // Code 2 (Alipay 8000) skips the first-order query and goes straight to PayResultActivity.
        if (payResultCode != 1) {
            jumpPayResult(payResultCode);
            return;
        }
        // Non-null data opens FirstOrderPayResultActivity. Null data or an error falls back to
        // jumpPayResult, so every path here finishes this screen.
        NetWorkRequest.getPayResultQuery(this, mOrderIds, new JsonCallback<BaseResult<PayResultQueryBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<PayResultQueryBean>> response) {
                if (response.body().getData() != null) {
                    startActivity(new Intent(mContext, FirstOrderPayResultActivity.class)
                            .putExtra("orderIds", mOrderIds)
                            .putExtra("amount", mAmount));
                    finish();
                } else {
                    jumpPayResult(payResultCode);
                }
            }

            @Override
            public void onError(Response<BaseResult<PayResultQueryBean>> response) {
                super.onError(response);
                jumpPayResult(payResultCode);
            }
        });
    }

    private void jumpPayResult(int payResultCode) {
        // payType (0 balance, 1 Alipay, 2 WeChat) and payResultCode (1 paid, 2 pending) tell the
        // result page what happened. payCode may be empty if the server sent no message.
        startActivity(new Intent(mContext, PayResultActivity.class)
                .putExtra("payCode", payCode)
                .putExtra("payResultCode", payResultCode)
                .putExtra("payType", payType)
                .putExtra("amount", mAmount));
        // Finishing takes the cashier off the back stack, so back does not return to an order that
        // is already paid.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued Alipay result, so handleMessage cannot run after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
