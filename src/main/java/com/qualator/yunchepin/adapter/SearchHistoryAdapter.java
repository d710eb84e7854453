/*
 * Shows past search strings as chips, and taps on the text go to the child-click listener. Under a
 * flexbox layout each chip gets flex grow 1, so the chips in a line stretch to fill it.
 */
package com.qualator.yunchepin.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item)
                .addOnClickListener(R.id.tv_title);

        TextView textView = helper.getView(R.id.tv_title);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // The cast is skipped when the list uses another layout manager.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexGrow(1.0f);
        }

    }
}
