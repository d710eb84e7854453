/*
 * Shows the group-buy notice layout as a fixed page, with no view setup and no data loading.
 */
package com.qualator.yunchepin.fragment;

import com.qualator.yunchepin.R;

/**
 * @describe 商品详情-拼团须知
 */
public class GroupBuyInfoNoticeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_info_notice;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }

}
