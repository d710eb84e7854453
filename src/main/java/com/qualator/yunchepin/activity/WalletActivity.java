/*
 * Shows the wallet balance fetched from WALLET_INFO and opens BillActivity from the bill row. The
 * request is issued from onResume, so the amount shown is whatever the last resume returned.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.WalletInfoBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 钱包：显示余额，账单入口打开 BillActivity。
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvBalance = findViewById(R.id.tv_balance);
        tvTitle.setText("我的钱包");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        // The bill row is looked up without a cast, since it only needs a click listener.
        findViewById(R.id.lay_bill).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本页都刷新余额
        getWalletInfo();
    }

    //获取钱包信息
    public void getWalletInfo() {
        // Posts with no parameters and is tagged with this activity; when data is null, the
        // previous balance text is left as it is.
        OkGo.<BaseResult<WalletInfoBean>>post(Api.getUrlFilter(Api.WALLET_INFO))
                .tag(this)
                .execute(new JsonCallback<BaseResult<WalletInfoBean>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<WalletInfoBean>> response) {
                        if (response.body().getData() != null) {
                            // RemainMoney is passed through CommonUtil.decimal before display.
                            tvBalance.setText(CommonUtil.decimal(response.body().getData().getRemainMoney()));
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // A second tap that comes too soon after the first is dropped, for the back arrow as well
        // as the bill row.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_bill:
                // Returning from BillActivity resumes this page and triggers a new balance
                // request.
                startActivity(new Intent(mContext, BillActivity.class));
                break;
            default:
                break;
        }
    }
}
