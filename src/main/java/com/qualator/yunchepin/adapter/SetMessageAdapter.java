/*
 * Lists message types, each with a push switch icon and a divider. The switch is registered as a
 * child click target, so the click listener set on this adapter's owner handles the toggle and the
 * adapter only draws the state.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.SetMessageBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class SetMessageAdapter extends BaseQuickAdapter<SetMessageBean, BaseViewHolder> {

    public SetMessageAdapter(List data) {
        super(R.layout.item_set_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetMessageBean item) {
        helper.addOnClickListener(R.id.iv_cut);
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getMsgTypeName()));
        // Hides the divider under the last row only.
        if(helper.getLayoutPosition()>=getData().size()-1){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        //0 关 1开
        if (item.getPushStatus()==1) {
            helper.setImageResource(R.id.iv_cut, R.mipmap.icon_switch_a);
        }else{
            helper.setImageResource(R.id.iv_cut, R.mipmap.icon_switch);
        }


    }
}
