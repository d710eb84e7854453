/*
 * Binds header cards for an opened group: the invite-progress text with its counts colored, the
 * prices, a rounded image, the countdown, and a nested horizontal RecyclerView of member slots. On
 * each bind, a slot list is built from the item's joined count, missing count, total group size
 * and member list, and then handed to a new GroupBuyOfferedMiniAdapter. The slot layout depends on
 * group size. Groups over 10 get a short list with an ellipsis marker. Groups of 6 to 10 list
 * every slot and pull them into an overlap with a decoration. Smaller groups list every slot with
 * no overlap.
 */
package com.qualator.yunchepin.adapter;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GroupBuyHomeGoodsBean;
import com.qualator.yunchepin.bean.GroupBuyOfferedBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
* @Description: 拼团开团头部
*/
public class GroupBuyHomeGoodsHeaderAdapter extends BaseQuickAdapter<GroupBuyHomeGoodsBean, BaseViewHolder> {

    public GroupBuyHomeGoodsHeaderAdapter(List data) {
        super(R.layout.item_group_buy_home_goods_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupBuyHomeGoodsBean item) {
        // The mask is a third child-click target, in addition to the row container and the button.
        helper.addOnClickListener(R.id.lay_all).addOnClickListener(R.id.tv_start).addOnClickListener(R.id.mask);

        // Html.fromHtml renders the two counts in red inside the sentence. The first count is the
        // number of members already grouped, and the second is how many more the group still
        // needs.
        helper.setText(R.id.tv_title, Html.fromHtml("已邀请<font color='#FF414D'>" + item.getGroupingMemberNum() + "</font>人参团，还差<font color='#FF414D'>" + item.getGroupMemberDiffNum() + "</font>人成团"));
        helper.setText(R.id.tv_price, new DecimalFormat("#.#").format(item.getGroupPrice()));
        helper.setText(R.id.tv_original_price, "¥" + CommonUtil.decimal(item.getFakePrice()));

        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        tv_original_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        RequestOptions options = new RequestOptions();
        Glide.with(mContext)
                .load(item.getProImage())
                .apply(options
                        .bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))) //圆角
                        .placeholder(R.mipmap.bg_img_default))
                .into((ImageView) helper.getView(R.id.iv_img));

        TextView tv_time_h = helper.getView(R.id.tv_time_h);
        TextView tv_time_m = helper.getView(R.id.tv_time_m);
        TextView tv_time_s = helper.getView(R.id.tv_time_s);
        tv_time_h.setText(CommonUtil.cutTimeHMS(XDateUtils.format(item.getCountdown()), 0));
        tv_time_m.setText(CommonUtil.cutTimeHMS(XDateUtils.format(item.getCountdown()), 1));
        tv_time_s.setText(CommonUtil.cutTimeHMS(XDateUtils.format(item.getCountdown()), 2));

        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        // Index 0 is removed again and again, since each removal shifts the rest down, until none
        // remain. This also drops the overlap decoration when a row is rebound with a group size
        // outside 6 to 10.
        while (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        // Declared final because the anonymous decoration below reads its size to find the last
        // slot.
        final List<GroupBuyOfferedBean> mDatas = new ArrayList<>();
        // Above 10 members, the list is cut to at most five entries: up to three joined avatars,
        // pending slots, and one ellipsis marker. For example, a group of 12 with 2 joined gives
        // joined, joined, pending, ellipsis, pending.
        if (item.getGroupMemberNum() > 10) {
            if (item.getGroupingMemberNum() >= 3) {
                // Each joined slot is guarded by the member list size, so a shorter list simply
                // yields fewer joined avatars instead of going out of range.
                if (item.getGroupMembers().size() > 0) {
                    String image = item.getGroupMembers().get(0).getImage();
                    mDatas.add(new GroupBuyOfferedBean("已成团", image));
                }
                if (item.getGroupMembers().size() > 1) {
                    String image = item.getGroupMembers().get(1).getImage();
                    mDatas.add(new GroupBuyOfferedBean("已成团", image));
                }
                if (item.getGroupMembers().size() > 2) {
                    String image = item.getGroupMembers().get(2).getImage();
                    mDatas.add(new GroupBuyOfferedBean("已成团", image));
                }
                mDatas.add(new GroupBuyOfferedBean("省略"));
                mDatas.add(new GroupBuyOfferedBean("待成团"));
            } else if (item.getGroupingMemberNum() == 2) {
                if (item.getGroupMembers().size() > 0) {
                    String image = item.getGroupMembers().get(0).getImage();
                    mDatas.add(new GroupBuyOfferedBean("已成团", image));
                }
                if (item.getGroupMembers().size() > 1) {
                    String image = item.getGroupMembers().get(1).getImage();
                    mDatas.add(new GroupBuyOfferedBean("已成团", image));
                }
                mDatas.add(new GroupBuyOfferedBean("待成团"));
                mDatas.add(new GroupBuyOfferedBean("省略"));
                mDatas.add(new GroupBuyOfferedBean("待成团"));
            } else {
                // This branch covers a joined count of 0 or 1. It still adds one joined avatar
                // whenever the member list is non-empty.
                if (item.getGroupMembers().size() > 0) {
                    String image = item.getGroupMembers().get(0).getImage();
                    mDatas.add(new GroupBuyOfferedBean("已成团", image));
                }
                mDatas.add(new GroupBuyOfferedBean("待成团"));
                mDatas.add(new GroupBuyOfferedBean("待成团"));
                mDatas.add(new GroupBuyOfferedBean("省略"));
                mDatas.add(new GroupBuyOfferedBean("待成团"));
            }
        } else if (6 <= item.getGroupMemberNum() && item.getGroupMemberNum() <= 10) {
            // Joined avatars are added only when the member list holds at least the joined count;
            // otherwise none are added at all. For example, a joined count of 3 with only 2
            // members in the list gives zero joined slots and only the pending ones.
            for (int i = 0; i < item.getGroupingMemberNum(); i++) {
                if (item.getGroupMembers().size() >= item.getGroupingMemberNum()){
                    String image = item.getGroupMembers().get(i).getImage();
                    mDatas.add(new GroupBuyOfferedBean("已成团", image));
                }
            }
            // The missing count adds one pending slot each. For example, a group of 8 with 3
            // joined and 5 missing shows 8 slots.
            for (int i = 0; i < item.getGroupMemberDiffNum(); i++) {
                mDatas.add(new GroupBuyOfferedBean("待成团"));
            }
            // Decorations from an earlier bind of this view are removed above, so rebinds do not
            // stack more decorations.
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildPosition(view) != mDatas.size() - 1) {
                        // A right offset of -20 on every slot except the last pulls the next slot
                        // 20 pixels over it, so the avatars overlap. The last slot keeps its
                        // normal width at the end.
                        outRect.right = -20;
                    }
                }
            });
        } else {
            // Below 6 members, the same all-or-nothing rule applies to joined avatars, but no
            // overlap decoration is added.
            for (int i = 0; i < item.getGroupingMemberNum(); i++) {
                if (item.getGroupMembers().size() >= item.getGroupingMemberNum()){
                    String image = item.getGroupMembers().get(i).getImage();
                    mDatas.add(new GroupBuyOfferedBean("已成团", image));
                }
            }
            for (int i = 0; i < item.getGroupMemberDiffNum(); i++) {
                mDatas.add(new GroupBuyOfferedBean("待成团"));
            }
        }

        // A fresh adapter is set on every bind, so the nested list always shows exactly the slots
        // built above.
        GroupBuyOfferedMiniAdapter adapter = new GroupBuyOfferedMiniAdapter(mDatas);
        mRecyclerView.setAdapter(adapter);

    }
}
