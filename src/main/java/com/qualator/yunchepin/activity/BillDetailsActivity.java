/*
 * Shows one deposit-history entry passed in by BillActivity under the "data" extra. It shows the
 * amount, time, order number, payment type and remark. If the extra is missing, only the title is
 * set.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BillBean;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;

/**
 * 账单-详情
 */
public class BillDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;

    private BillBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Null when the extra is absent, which the check below handles by leaving the fields
        // unset.
        mData = (BillBean) getIntent().getSerializableExtra("data");
        tvTitle.setText(getString(R.string.activity_bill));
        if (mData != null) {
            // A positive outcome is shown as an expense with "¥-". Otherwise the income is shown
            // with "¥". Example: outCome 12.5 becomes "¥-" plus CommonUtil.decimal(12.5). outCome
            // 0 with inCome 30 becomes "¥" plus CommonUtil.decimal(30).
            tvAmount.setText((mData.getOutCome() > 0 ? "¥-" : "¥") + CommonUtil.decimal(mData.getOutCome() > 0 ? mData.getOutCome() : mData.getInCome()));
            tvTime.setText(XDateUtils.timeStamp(mData.getDepositDate(),"yyyy-MM-dd HH:mm:ss"));
            tvOrderNo.setText(CommonUtil.stringEmpty(mData.getObjectCode()));
            tvPayType.setText(CommonUtil.stringEmpty(mData.getDepositTypeName()));
            tvRemarks.setText(CommonUtil.stringEmpty(mData.getRemark()));
        }
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // The tap is ignored when it comes too soon after the previous one, on top of the
        // binding's own debouncing listener.
        if (ClickUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
