/*
 * Binds the top level of a two-level category menu. Each ClassifyLeftBean row shows its shop name
 * and a nested RecyclerView of its getTopClassItems, driven by ClassifySubLeftAdapter. Only the
 * selected row is highlighted and expands its nested list. Clicking a title makes that row the
 * only selected one, selects its first sub item, refreshes, and posts a ClassifyMsgBean on the
 * default EventBus.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ClassifyLeftBean;
import com.qualator.yunchepin.bean.ClassifyMsgBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassifyLeftAdapter extends BaseQuickAdapter<ClassifyLeftBean, BaseViewHolder> {
    public ClassifyLeftAdapter(@Nullable List<ClassifyLeftBean> data) {
        super(R.layout.item_classify_left, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ClassifyLeftBean item) {
        helper.setText(R.id.tv_title, item.getTheShopName());
        final RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        final TextView tvTitle = helper.getView(R.id.tv_title);
        // These layout params are changed in place and then assigned back to tvTitle below so the
        // new margins take effect.
        final LinearLayout.LayoutParams tvTitleParam = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        // Every bind creates a new layout manager and sub adapter. The row position passed in
        // becomes the first-level position that the sub adapter puts in its events.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new ClassifySubLeftAdapter(item.getTopClassItems(),helper.getLayoutPosition()));
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.layout_red_fillet_btn);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.white));
            recyclerView.setVisibility(View.VISIBLE);
            // setMargins takes raw pixels, so these 12s are not scaled by screen density.
            tvTitleParam.setMargins(12, 12, 12, 12);
        } else {
            helper.setBackgroundRes(R.id.tv_title, R.color.all_bg_color);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text2_color));
            recyclerView.setVisibility(View.GONE);
            tvTitleParam.setMargins(0, 0, 0, 0);
        }
        tvTitle.setLayoutParams(tvTitleParam);
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag on every top row first so that exactly one stays selected after
                // the click.
                int size = getData().size();
                for (int i = 0; i < size; i++) {
                    ClassifyLeftBean data = getData().get(i);
                    data.setSelect(false);
                    getData().set(i, data);
                }
                // Resets the clicked row's sub items and selects the first one, so opening a row
                // always starts at its first sub category. A row with no sub items skips this
                // step.
                if (item.getTopClassItems() != null && item.getTopClassItems().size() > 0) {
                    int sum = item.getTopClassItems().size();
                    for (int i = 0; i < sum; i++) {
                        ClassifyLeftBean data = item.getTopClassItems().get(i);
                        data.setSelect(false);
                        item.getTopClassItems().set(i, data);
                    }
                    item.getTopClassItems().get(0).setSelect(true);
                }
                item.setSelect(true);
                getData().set(helper.getLayoutPosition(), item);
                notifyDataSetChanged();
                // Type 1 carries this row's position and 0 as the sub position, which matches the
                // first sub item selected above.
                EventBus.getDefault().post(new ClassifyMsgBean(1, helper.getLayoutPosition(),0));
            }
        });
    }
}
