/*
 * Binds one row per third-party platform for choosing and authorizing order sync: icon, title,
 * authorization label, and a tick when the row's value equals the default platform saved in
 * SharedPreferences. Row taps and the authorize label go to the screen's item-child click
 * listener, which decides what happens.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.OrderEmpowerBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.SPUtils;

import java.util.List;

/**
 * 切换平台 list of the order-sync screen: platform icon and name, a tick on the current default
 * platform and its authorization state. lay_all (choose) and tv_empower (authorize) go to the
 * item-child click listener.
 */
public class CutPlatformAdapter extends BaseQuickAdapter<OrderEmpowerBean, BaseViewHolder> {

    public CutPlatformAdapter(List<OrderEmpowerBean> data) {
        super(R.layout.item_cut_platform, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEmpowerBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvEmpower = helper.getView(R.id.tv_empower);
        ImageView ivSelect = helper.getView(R.id.iv_select);

        // getRes is used directly as a drawable resource id, so each bean must carry a valid local
        // resource.
        ivImg.setImageResource(item.getRes());
        tvTitle.setText(CommonUtil.stringEmpty(item.getTitle()));
        if (item.isEmpower()) {
            tvEmpower.setText("已授权");
            tvEmpower.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color));
        } else {
            tvEmpower.setText("去授权");
            tvEmpower.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
        }
        // The saved default is read again on every bind, so after the screen stores a new default,
        // a notify on the adapter is enough to move the tick. TextUtils.equals tolerates a null
        // value.
        boolean isDefault = TextUtils.equals(item.getValue(),
                SPUtils.getPrefString(mContext, Constant.DEFAULT_TRIPARTITE_PLATFORM, ""));
        ivSelect.setImageResource(isDefault ? R.mipmap.icon_synchro_select_a : R.mipmap.icon_synchro_select);
        helper.addOnClickListener(R.id.lay_all)
                .addOnClickListener(R.id.tv_empower);
    }
}
