/*
 * Lists preference groups, each row holding a title and two nested lists: a three-column grid of
 * image options and a vertical list of text options. View type 0 fills the grid with the role
 * adapter and type 1 with the classify adapter, and both use the input adapter for the text
 * options. Type 9999 is registered with a default layout but gets no binding in convert.
 */
package com.qualator.yunchepin.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.PreferenceSetListBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;

import java.util.List;

public class PreferenceSetAdapter extends BaseMultiItemQuickAdapter<PreferenceSetListBean, BaseViewHolder> {


    public PreferenceSetAdapter(List<PreferenceSetListBean> data) {
        super(data);
        // The type comes from each bean's item type; 9999 rows just show the default layout with
        // nothing bound.
        addItemType(9999, R.layout.item_home_default);
        addItemType(0, R.layout.item_preference_set_role);
        addItemType(1, R.layout.item_preference_set_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferenceSetListBean item) {
        // Each bind creates new layout managers and nested adapters from the group's own
        // sub-lists, so selections and typed text made in them are written into those beans.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getName()));
                RecyclerView rvClassify = helper.getView(R.id.recycler_view_role);
                RecyclerView rvInput = helper.getView(R.id.recycler_view_input);
                rvClassify.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
                rvInput.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
                rvClassify.setAdapter(new PreferenceSetRoleAdapter(item.getImageSubList()));
                rvInput.setAdapter(new PreferenceSetRoleInputAdapter(item.getTextSubList()));
                break;
            case 1:
                helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getName()));
                // Type 1 looks up recycler_view_classify, while type 0 looks up
                // recycler_view_role; both find the text list under recycler_view_input.
                RecyclerView rvClassify1 = helper.getView(R.id.recycler_view_classify);
                RecyclerView rvInput1 = helper.getView(R.id.recycler_view_input);
                rvClassify1.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
                rvInput1.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
                rvClassify1.setAdapter(new PreferenceSetClassifyAdapter(item.getImageSubList()));
                rvInput1.setAdapter(new PreferenceSetRoleInputAdapter(item.getTextSubList()));
                break;
        }
    }
}
