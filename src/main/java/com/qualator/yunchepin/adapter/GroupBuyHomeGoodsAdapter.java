/*
 * Binds group-buy goods into rows of item_group_buy_home_goods, filling in the title, the price, a
 * struck-through original price, a success count, a rounded product image, a countdown split into
 * hour, minute and second views, and an action button. The index passed to the constructor picks
 * one of three button and countdown layouts, and that choice applies to every row of the adapter.
 * Each bind first resets the button style and hides the countdown and hint, then the switch turns
 * on what that index needs. This keeps a recycled row from keeping another item's look. Taps on
 * the row container and the button are registered as child clicks, so the hosting screen handles
 * both through the adapter's child click listener.
 */
package com.qualator.yunchepin.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GroupBuyHomeGoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description: 拼团首页
 */
public class GroupBuyHomeGoodsAdapter extends BaseQuickAdapter<GroupBuyHomeGoodsBean, BaseViewHolder> {

    /**
     * Set only in the constructor, so an instance keeps the same switch branch for its whole life.
     * Values 0, 1 and 2 have their own button handling, and any other value leaves the button text
     * empty.
     */
    private int mIndex = 0;

    public GroupBuyHomeGoodsAdapter(List data, int index) {
        super(R.layout.item_group_buy_home_goods, data);
        mIndex = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyHomeGoodsBean item) {
        helper.addOnClickListener(R.id.lay_all).addOnClickListener(R.id.tv_start);

        // A non-empty keyword takes the place of the product name as the title; the product name
        // is used only when the keyword is null or empty.
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeyword()) ? item.getProName() : item.getKeyword()));
        // The pattern "#.#" keeps at most one fractional digit and drops a zero fraction. For
        // example, 20.0 shows as "20", 19.5 as "19.5" and 19.96 rounds to "20".
        helper.setText(R.id.tv_price, new DecimalFormat("#.#").format(item.getGroupPrice()));
        helper.setText(R.id.tv_original_price, "¥" + CommonUtil.decimal(item.getFakePrice()));
        helper.setText(R.id.tv_original_num, CommonUtil.intChange2Str(item.getSuccessGroupPersonNum()));

        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        // setPaintFlags replaces the whole flag set, so strike-through and anti-aliasing are the
        // only flags left on this view after every bind.
        tv_original_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        RequestOptions options = new RequestOptions();
        // The image is center-cropped first and then given rounded corners of radius 8 with no
        // margin, and the placeholder shows until loading finishes.
        Glide.with(mContext)
                .load(item.getProImage())
                .apply(options
                        .bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))) //圆角
                        .placeholder(R.mipmap.bg_img_default))
                .into((ImageView) helper.getView(R.id.iv_img));

        TextView tv_time_h = helper.getView(R.id.tv_time_h);
        TextView tv_time_m = helper.getView(R.id.tv_time_m);
        TextView tv_time_s = helper.getView(R.id.tv_time_s);
        // The same countdown value is formatted for each view, and cutTimeHMS takes part 0, 1 or 2
        // of that string for the hour, minute and second views.
        tv_time_h.setText(CommonUtil.cutTimeHMS(XDateUtils.format(item.getCountdown()), 0));
        tv_time_m.setText(CommonUtil.cutTimeHMS(XDateUtils.format(item.getCountdown()), 1));
        tv_time_s.setText(CommonUtil.cutTimeHMS(XDateUtils.format(item.getCountdown()), 2));

        // These defaults must run before the switch because some branches change the button
        // background, the text color or the visibility of the countdown and hint. Without the
        // reset, a recycled row would keep the last item's styling.
        helper.setBackgroundRes(R.id.tv_start, R.drawable.layout_red_circular_btn);
        helper.setTextColor(R.id.tv_start, ContextCompat.getColor(mContext, R.color.white));
        helper.getView(R.id.lay_time).setVisibility(View.GONE);
        helper.getView(R.id.tv_hints).setVisibility(View.GONE);

        switch (mIndex) {
            case 0:
                helper.setText(R.id.tv_start, "查看中奖名单");
                break;
            case 1:
                // An open-group flag of 0 marks a group the user has already opened, which gets
                // the "not" background; any other value gets the normal open-group label.
                if (item.getOpenGroupFlag() == 0) {
                    helper.setText(R.id.tv_start, "您已开团");
                    helper.setBackgroundRes(R.id.tv_start, R.drawable.layout_red_circular_btn_not);
                } else {
                    helper.setText(R.id.tv_start, "开团免费拿");
                }
                helper.setText(R.id.tv_hints, "后开奖");
                helper.getView(R.id.lay_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_hints).setVisibility(View.VISIBLE);
                break;
            case 2:
                //1开启2取消
                switch (item.getIsSubscribeMessage()) {
                    case 1:
                        helper.setText(R.id.tv_start, "开团提醒");
                        break;
                    // Only the cancel state turns the text red on a hollow background, and the
                    // reset above restores white on solid red for the next row bound here.
                    case 2:
                        helper.setText(R.id.tv_start, "取消提醒");
                        helper.setTextColor(R.id.tv_start, ContextCompat.getColor(mContext, R.color.all_red_color));
                        helper.setBackgroundRes(R.id.tv_start,R.drawable.layout_red_circular_hollow_btn);
                        break;
                    // Any subscribe value other than 1 or 2 falls back to the buy-alone label.
                    default:
                        helper.setText(R.id.tv_start, "单独购买");
                        break;
                }
                helper.setText(R.id.tv_hints, "后开团");
                helper.getView(R.id.lay_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_hints).setVisibility(View.VISIBLE);
                /**
                 *  0-不是  1-是
                 */
                if (item.getIsDown()==1){
                    // isDown equal to 1 hides the button. The else branch has to set it visible
                    // again, because a recycled row may have been hidden by an earlier item.
                    helper.getView(R.id.tv_start).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.tv_start).setVisibility(View.VISIBLE);
                }

                break;
            default:
                helper.setText(R.id.tv_start, "");
                break;
        }

    }
}
