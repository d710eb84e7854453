/*
 * Fills one row per authorized shop token: the platform title that CommonUtil.synchroTitleText
 * derives from the etp code, the shop name, the authorization date, its validity and the profit
 * setting. Taps on the profit-setting and cancel labels reach the page through item-child click
 * listeners.
 */
package com.qualator.yunchepin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.AuthResultBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 已授权的第三方店铺：平台、店铺名、授权时间、是否过期、利润设置；利润设置和取消授权交给页面的子控件点击监听。
 */
public class EmpowerManagementAdapter extends BaseQuickAdapter<AuthResultBean.OnekeyAccessToken, BaseViewHolder> {

    public EmpowerManagementAdapter(List<AuthResultBean.OnekeyAccessToken> data) {
        super(R.layout.item_empower_management, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthResultBean.OnekeyAccessToken item) {
        helper.addOnClickListener(R.id.tv_profit_set).addOnClickListener(R.id.tv_cancel);
        helper.setText(R.id.tv_platform, CommonUtil.synchroTitleText(item.getEtp()));
        helper.setText(R.id.tv_name, CommonUtil.stringEmpty(item.getEtp_user_name()));
        helper.setText(R.id.tv_time, "授权时间：" + CommonUtil.stringEmpty(item.getAccess_date()));
        // Only an expire flag of exactly 0 reads as valid; any other value shows the expired text.
        helper.setText(R.id.tv_state, item.getEtp_token_isexpire() == 0 ? "授权有效" : "授权已过期");
        // 1 固定利润，2 按比例；未设置时不显示
        if ("1".equals(item.getProfit_set_type())) {
            helper.setText(R.id.tv_profit, "固定利润：¥" + CommonUtil.stringEmpty(item.getFix_profit()));
        } else if ("2".equals(item.getProfit_set_type())) {
            helper.setText(R.id.tv_profit, "利润比例：" + CommonUtil.stringEmpty(item.getProfit_rate()) + "%");
        } else {
            // A null or unknown profit type falls through to here without an exception, because
            // equals is called on the literal.
            helper.setText(R.id.tv_profit, "未设置利润");
        }
    }
}
