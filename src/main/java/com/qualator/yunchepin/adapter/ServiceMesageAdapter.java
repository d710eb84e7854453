/*
 * Shows service messages in one of three layouts, chosen by each item's view type as registered in
 * the constructor. Every row reports taps on its container and its use button. The title is fixed
 * text for each type, and a type outside the three leaves the title unchanged.
 */
package com.qualator.yunchepin.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ServiceMessageBean;

import java.util.List;

public class ServiceMesageAdapter extends BaseMultiItemQuickAdapter<ServiceMessageBean, BaseViewHolder> {


    public ServiceMesageAdapter(List<ServiceMessageBean> data) {
        super(data);
        addItemType(ServiceMessageBean.VIEW1, R.layout.item_service_message1);
        addItemType(ServiceMessageBean.VIEW2, R.layout.item_service_message2);
        addItemType(ServiceMessageBean.VIEW3, R.layout.item_service_message3);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceMessageBean item) {
        helper.addOnClickListener(R.id.lay_all).addOnClickListener(R.id.tv_to_use);

        // This is the type the multi-item adapter used when it inflated this holder's layout.
        switch (helper.getItemViewType()) {
            case ServiceMessageBean.VIEW1:
                helper.setText(R.id.tv_title, "退款包裹登记成功");
                break;
            case ServiceMessageBean.VIEW2:
                helper.setText(R.id.tv_title, "退款通知：您有100.00元退款已成功退回");
                break;
            case ServiceMessageBean.VIEW3:
                helper.setText(R.id.tv_title, "售后审核不通过");
                break;
        }
    }
}
