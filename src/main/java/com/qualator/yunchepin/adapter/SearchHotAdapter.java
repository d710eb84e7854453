/*
 * Shows popular search terms as chips, using the search-history item layout and flex grow 1 under
 * a flexbox layout. One fixed name is drawn red with a leading icon; every other term gets the
 * regular text color and no icon.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BannerBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public SearchHotAdapter(List<BannerBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getName()))
                .addOnClickListener(R.id.tv_title);
        TextView textView = helper.getView(R.id.tv_title);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexGrow(1.0f);
        }

        // This compares the raw name, not the stringEmpty result, so a null name falls to the
        // plain style. Both branches reset color and drawable, so a recycled chip does not keep
        // the icon.
        if (TextUtils.equals(item.getName(), "云仓严选")) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_red_color));
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_search_hot), null, null, null);
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text6_color));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
