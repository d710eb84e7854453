/*
 * Reads the order id, paid amount and mode from the intent in initView, then shows either the
 * apply form or the detail panel. In apply mode the submit button posts Refund/Apply with the
 * entered cause; on success it posts OrderMsgEvent(0) and closes. In detail mode initData posts
 * Refund/Get and fills the panel, replacing the amount shown from the intent with the refund
 * money. initData reads isApply, so it relies on initView having read the extras first.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.OrderMsgEvent;
import com.qualator.yunchepin.bean.RefundInfoBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款。"isApply" 为 true 时申请取消已付款订单并退款（填写原因）；为 false 时查看该订单的退款详情。
 * "OrderId" 订单 id，"OrderAmount" 订单实付金额。
 */
public class RefundActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvAmount;
    private LinearLayout layApply;
    private EditText etCause;
    private TextView tvSubmit;
    private LinearLayout layInfo;
    private TextView tvState;
    private TextView tvOrderNo;
    private TextView tvCause;
    private TextView tvTime;

    /**
     * Stays 0 when the "OrderId" extra is missing and is sent as it is in both requests.
     */
    private int mOrderId = 0;
    /**
     * Amount from the "OrderAmount" extra, used for the header until detail mode replaces it.
     */
    private double mOrderAmount = 0;
    /**
     * Defaults to false, so a missing "isApply" extra opens the detail view.
     */
    private boolean isApply = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tvAmount = findViewById(R.id.tv_amount);
        layApply = findViewById(R.id.lay_apply);
        etCause = findViewById(R.id.et_cause);
        tvSubmit = findViewById(R.id.tv_submit);
        layInfo = findViewById(R.id.lay_info);
        tvState = findViewById(R.id.tv_state);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvCause = findViewById(R.id.tv_cause);
        tvTime = findViewById(R.id.tv_time);

        mOrderId = getIntent().getIntExtra("OrderId", 0);
        mOrderAmount = getIntent().getDoubleExtra("OrderAmount", 0);
        isApply = getIntent().getBooleanExtra("isApply", false);

        // Apply mode keeps this amount; detail mode overwrites it with the refund money when
        // Refund/Get returns.
        tvAmount.setText("¥" + CommonUtil.decimal(mOrderAmount));
        if (isApply) {
            tvTitle.setText("申请退款");
            layApply.setVisibility(View.VISIBLE);
            layInfo.setVisibility(View.GONE);
        } else {
            tvTitle.setText("退款详情");
            layApply.setVisibility(View.GONE);
            layInfo.setVisibility(View.VISIBLE);
        }

        // One listener serves back and submit, chosen by view id; any tap for which
        // ClickUtils.isFastDoubleClick() returns true is dropped for both.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_submit:
                        refundApply();
                        break;
                }
            }
        };
        ivBack.setOnClickListener(listener);
        tvSubmit.setOnClickListener(listener);
    }

    @Override
    public void initData() {
        super.initData();
        // Only detail mode loads refund data; apply mode needs nothing beyond the intent extras.
        if (!isApply) {
            getRefundInfo();
        }
    }

    /**
     * 申请退款：订单取消并原路退回。
     */
    private void refundApply() {
        // 原因可不填。
        String cause = etCause.getText().toString().trim();
        // Cause can be an empty string after trimming; it is sent either way.
        HttpParams params = new HttpParams();
        params.put("OrderId", mOrderId);
        params.put("Cause", cause);
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter("/server/Refund/Apply")).params(params).tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        // Only a non-null data field counts as success; otherwise no toast or
                        // event is shown and the page stays open.
                        if (response.body().getData() != null) {
                            XToast.toast(mContext, "申请成功");
                            // Type 0 goes to OrderMsgEvent subscribers before this page closes.
                            EventBus.getDefault().post(new OrderMsgEvent(0));
                            finish();
                        }
                    }
                });
    }

    /**
     * 退款详情。
     */
    private void getRefundInfo() {
        // Posts the order id and fills the panel only when the reply carries refund data.
        OkGo.<BaseResult<RefundInfoBean>>post(Api.getUrlFilter("/server/Refund/Get")).params("OrderId", mOrderId).tag(this)
                .execute(new JsonCallback<BaseResult<RefundInfoBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<RefundInfoBean>> response) {
                        RefundInfoBean data = response.body().getData();
                        if (data != null) {
                            tvAmount.setText("¥" + CommonUtil.decimal(data.getRefundMoney()));
                            // Status 1 为已退款，其余为处理中。
                            tvState.setText(data.getStatus() == 1 ? "退款成功" : "退款处理中");
                            tvOrderNo.setText(CommonUtil.stringEmpty(data.getOrderCode()));
                            tvCause.setText(CommonUtil.stringEmpty(data.getCause()));
                            // An empty apply date shows as blank; otherwise XDateUtils formats it
                            // with this pattern.
                            tvTime.setText(TextUtils.isEmpty(data.getApplyDate()) ? "" : XDateUtils.timeStamp(data.getApplyDate(), "yyyy-MM-dd HH:mm:ss"));
                        }
                    }
                });
    }
}
