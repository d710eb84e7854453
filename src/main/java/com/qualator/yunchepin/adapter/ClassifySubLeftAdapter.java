/*
 * Binds the second-level category rows inside a ClassifyLeftAdapter row and colors the selected
 * one red. A click makes the tapped row the only selected one in this list, refreshes it, and
 * posts a ClassifyMsgBean of type 2 on EventBus.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ClassifyLeftBean;
import com.qualator.yunchepin.bean.ClassifyMsgBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassifySubLeftAdapter extends BaseQuickAdapter<ClassifyLeftBean, BaseViewHolder> {
    /**
     * Position of the parent top-level row. It is set only in the constructor.
     */
    private int mOnePosition = 0;

    public ClassifySubLeftAdapter(@Nullable List<ClassifyLeftBean> data, int one) {
        super(R.layout.item_classify_sub_left, data);
        this.mOnePosition = one;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ClassifyLeftBean item) {
        helper.setText(R.id.tv_title, item.getName());
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_red_color));
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text7_color));
        }
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only this nested list, so the parent row and the other parents' sub lists
                // keep their flags.
                int size = getData().size();
                for (int i = 0; i < size; i++) {
                    ClassifyLeftBean data = getData().get(i);
                    data.setSelect(false);
                    getData().set(i, data);
                }
                item.setSelect(true);
                getData().set(helper.getLayoutPosition(), item);
                notifyDataSetChanged();
                // Sends the parent position and this row's position. For example, tapping the
                // third sub item under the second top row posts type 2 with 1 and 2.
                EventBus.getDefault().post(new ClassifyMsgBean(2, mOnePosition, helper.getLayoutPosition()));
            }
        });
    }
}
