/*
 * Fills search result rows. The title comes from KeyWordUtil.matcherSearchTitle, using the name
 * and the current key. One fixed name is drawn red, and rows with brand detail get a horizontal
 * tag list. The search type and key are shared state, and each setter redraws all rows.
 */
package com.qualator.yunchepin.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.SearchBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.KeyWordUtil;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    /**
     * Zero hides the tag list in every row; any other value shows it.
     */
    private int mSearchType = 0;

    private String mSearchKey = "";

    public SearchAdapter(List<SearchBean> data) {
        super(R.layout.item_search, data);
    }

    public void setSearchType(int searchType) {
        mSearchType = searchType;
        notifyDataSetChanged();
    }


    public void setSearchKey(String key) {
        mSearchKey = key;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {

        if (mSearchType == 0) {
            helper.getView(R.id.recycler_view_tag).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.recycler_view_tag).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_title, KeyWordUtil.matcherSearchTitle(mContext.getResources().getColor(R.color.all_textc_color), item.getName(), mSearchKey))
                .addOnClickListener(R.id.lay_all);


        // On the first bind of a TextView, its original ColorStateList is saved under a tag keyed
        // by the title id. Later binds of the recycled view restore from that tag, so a row that
        // was once red returns to its normal colors.
        TextView title = helper.getView(R.id.tv_title);
        if (title.getTag(R.id.tv_title) == null) {
            title.setTag(R.id.tv_title, title.getTextColors());
        }

        if (TextUtils.equals(item.getName(), "云仓严选")) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_red_color));
        } else {
            title.setTextColor((ColorStateList) title.getTag(R.id.tv_title));
        }

        // A new horizontal layout manager and tag adapter are built on each bind. Without brand
        // detail the adapter is cleared, so a recycled row shows no stale tags.
        if (item.getBrandDetail() != null) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view_tag);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(new GoodsDetailsTagAdapter(CommonUtil.getActivtyTag(item)));
        } else {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view_tag);
            recyclerView.setAdapter(null);
        }
    }
}
