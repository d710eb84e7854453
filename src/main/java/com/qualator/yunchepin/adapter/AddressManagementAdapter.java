/*
 * Binds each saved address into an item_address_management row. convert runs for every bound row:
 * it registers four child click targets, fills the texts from the bean and sets the default marker
 * from Stat. The page tells the four targets apart by view id.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.AddressManagementBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 收货地址：收货人、电话、省市区加详细地址，Stat 为 1 的是默认地址。
 * 整行、设为默认、编辑、删除交给页面的子控件点击监听。
 */
public class AddressManagementAdapter extends BaseQuickAdapter<AddressManagementBean, BaseViewHolder> {

    public AddressManagementAdapter(List<AddressManagementBean> data) {
        super(R.layout.item_address_management, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressManagementBean item) {
        helper.addOnClickListener(R.id.lay_all)
                .addOnClickListener(R.id.lay_default)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);
        helper.setText(R.id.tv_name, CommonUtil.stringEmpty(item.getUserName()));
        // The phone field is preferred; when getPhone is null or empty the tel field is shown
        // instead.
        helper.setText(R.id.tv_phone, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getPhone()) ? item.getTel() : item.getPhone()));
        // The four parts are joined with no separator, so province, city, area and detail read as
        // one continuous string.
        helper.setText(R.id.tv_address, CommonUtil.stringEmpty(item.getProvinceName()) + CommonUtil.stringEmpty(item.getCityName())
                + CommonUtil.stringEmpty(item.getAreaName()) + CommonUtil.stringEmpty(item.getAddressDetail()));
        boolean isDefault = item.getStat() == 1;
        // setGone with true shows the default tag only on the Stat 1 row. Every other row hides
        // the tag and shows the off switch image instead.
        helper.setGone(R.id.tv_default, isDefault);
        helper.setImageResource(R.id.iv_default, isDefault ? R.mipmap.icon_switch_a : R.mipmap.icon_switch);
    }
}
