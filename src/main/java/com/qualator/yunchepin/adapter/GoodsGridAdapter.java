/*
 * Binds GoodsBean items into a grid card: a title and a subtitle each prefixed with badge icons,
 * prices, a discount, a business-status banner, video and cloud-storage markers, a rounded image
 * and a mask. Three adapter-wide settings change how every card is drawn. setType switches between
 * two layouts, setDown swaps prices for out-log dates and hides the share and shop controls, and
 * the callback receives each bound position. Taps on the card's buttons open the shop, the picture
 * search or a share dialog, or toggle the mask.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.PictureSearchActivity;
import com.qualator.yunchepin.activity.ShopDetailsActivity;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.dialog.GoodsShareDialog;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.views.VerticalImageSpan;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsGridAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Layout position of the most recently bound row, overwritten on every convert call. Because
     * rows are bound as they scroll in, this tracks the last row drawn, not a selection.
     */
    private int mPosition = 0;
    /**
     * When true, cards show the out-log date and spec instead of the take price, and hide the
     * upload, price tag, coupon and shop views.
     */
    private boolean isDown = false;
    /**
     * Layout mode; convert treats the value 4 one way and every other value the other way.
     */
    private int mType = 0;

    public GoodsGridAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_goods_grid, data);
    }

    public void setType(int type) {
        this.mType = type;
        this.notifyDataSetChanged();
    }

    public void setDown(boolean down) {
        isDown = down;
        notifyDataSetChanged();
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Called from convert with each bound position; while null, nothing is reported.
     */
    public OnCallBack callBack;

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // Stored before the callback runs, so getPosition inside the callback returns the same
        // value as its argument.
        mPosition = helper.getLayoutPosition();

        if (callBack != null) {
            callBack.onCallBack(mPosition);
        }
        helper.addOnClickListener(R.id.lay_all);

        // Each title badge is one placeholder character. Cloud storage ('2') excludes fast send
        // ('1'), and special offer ('3') and closeouts ('4') are appended after it. For example,
        // cloud storage plus closeouts gives "24".
        String tvStr = "";
        if (item.getIsCloudStorage() == 1) {
            tvStr = tvStr + "2";
        } else {
            if (item.getIsSendFast() == 1) {
                tvStr = tvStr + "1";
            }
        }
        if (item.getIsSpecialOffer() == 1) {
            tvStr = tvStr + "3";
        }
        if (item.getIsCloseouts() == 1) {
            tvStr = tvStr + "4";
        }
        if (!TextUtils.isEmpty(tvStr)) {
            int len = tvStr.length();
            // The placeholder characters stay in the text, and each is covered by an image span at
            // its own index, so the product name starts at index len.
            SpannableString spannableString = new SpannableString(tvStr + CommonUtil.stringEmpty(item.getProductName()));
            for (int i = 0; i < len; i++) {
                if (TextUtils.equals(tvStr.substring(i, i + 1), "1")) {
                    Drawable drawable21 = mContext.getResources().getDrawable(R.mipmap.icon_lightnings);
                    drawable21.setBounds(0, 0, drawable21.getMinimumWidth(), drawable21.getMinimumHeight());//不设置会出现无法显示的错误
                    VerticalImageSpan span = new VerticalImageSpan(drawable21);
                    // Each span covers exactly the single placeholder character at index i.
                    spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (TextUtils.equals(tvStr.substring(i, i + 1), "2")) {
                    Drawable drawable22 = mContext.getResources().getDrawable(R.mipmap.icon_cloud_storage);
                    drawable22.setBounds(0, 0, drawable22.getMinimumWidth(), drawable22.getMinimumHeight());//不设置会出现无法显示的错误
                    VerticalImageSpan span = new VerticalImageSpan(drawable22);
                    spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (TextUtils.equals(tvStr.substring(i, i + 1), "3")) {
                    Drawable drawable23 = mContext.getResources().getDrawable(R.mipmap.icon_special_offer);
                    drawable23.setBounds(0, 0, drawable23.getMinimumWidth(), drawable23.getMinimumHeight());//不设置会出现无法显示的错误
                    VerticalImageSpan span = new VerticalImageSpan(drawable23);
                    spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (TextUtils.equals(tvStr.substring(i, i + 1), "4")) {
                    Drawable drawable24 = mContext.getResources().getDrawable(R.mipmap.icon_closeouts);
                    drawable24.setBounds(0, 0, drawable24.getMinimumWidth(), drawable24.getMinimumHeight());//不设置会出现无法显示的错误
                    VerticalImageSpan span = new VerticalImageSpan(drawable24);
                    spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            ((TextView) helper.getView(R.id.tv_title)).setText(spannableString);
        } else {
            // With no badges the title is plain text, which also replaces any spanned text left in
            // a recycled holder.
            helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getProductName()));
        }

        // The subtitle text falls back to the product name when keywords are empty.
        String titleBgStr = CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeywords()) ? item.getProductName() : item.getKeywords());
        // Same placeholder scheme as the title: '0' for IC style and '1' for official image, so
        // both flags give "01" and two icons before the text.
        String tvBgStr = "";
        if (item.getIsICStyle() == 1) {
            tvBgStr = tvBgStr + "0";
        }
        if (item.getIsOfficialImg() == 1) {
            tvBgStr = tvBgStr + "1";
        }
        if (!TextUtils.isEmpty(tvBgStr)) {
            int lens = tvBgStr.length();
            SpannableString spannableStrings = new SpannableString(tvBgStr + titleBgStr);
            for (int j = 0; j < lens; j++) {
                if (TextUtils.equals(tvBgStr.substring(j, j + 1), "0")) {
                    Drawable drawable8 = mContext.getResources().getDrawable(R.mipmap.icon_online_red_money);
                    drawable8.setBounds(0, 0, drawable8.getMinimumWidth(), drawable8.getMinimumHeight());//不设置会出现无法显示的错误
                    VerticalImageSpan span = new VerticalImageSpan(drawable8);
                    spannableStrings.setSpan(span, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (TextUtils.equals(tvBgStr.substring(j, j + 1), "1")) {
                    Drawable drawable6 = mContext.getResources().getDrawable(R.mipmap.icon_official_picture);
                    drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());//不设置会出现无法显示的错误
                    VerticalImageSpan span = new VerticalImageSpan(drawable6);
                    spannableStrings.setSpan(span, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            ((TextView) helper.getView(R.id.tv_new_subtitle)).setText(spannableStrings);
        } else {
            helper.setText(R.id.tv_new_subtitle, titleBgStr);
        }
        // tv_subtitle always gets the keywords here. In down mode the spec below may overwrite
        // both subtitles.
        helper.setText(R.id.tv_subtitle, CommonUtil.stringEmpty(item.getKeywords()));
        ((TextView) helper.getView(R.id.tv_original_price)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((TextView) helper.getView(R.id.tv_original_price)).setText("¥" + CommonUtil.decimalSmall(item.getSalePrice()));
        // The pattern #.# keeps at most one decimal and drops a trailing zero. For example, 8.5
        // shows 8.5折 and 8.0 shows 8折.
        helper.setText(R.id.tv_discount, new DecimalFormat("#.#").format(item.getDiscount()) + "折");
        TextView textView = (TextView) helper.getView(R.id.tv_amount);
        TextView textView2 = (TextView) helper.getView(R.id.tv_new_amount);
        // The banner and lay_tag show only for a non-zero business status. The colour comes from
        // CommonUtil.getGoodsStateColor, and the text reads 【status name】 followed by the cause.
        if (item.getProductBusinessInfo() != null) {
            if (item.getProductBusinessInfo().getBusinessStatus() != 0) {
                helper.getView(R.id.lay_tag).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
                helper.setBackgroundColor(R.id.tv_sale, ContextCompat.getColor(mContext, CommonUtil.getGoodsStateColor(item.getProductBusinessInfo().getBusinessStatus())));
                helper.setText(R.id.tv_sale, "【" + CommonUtil.stringEmpty(item.getProductBusinessInfo().getBusinessStatusName()) + "】" + CommonUtil.stringEmpty(item.getProductBusinessInfo().getBusinessCause()));
            } else {
                helper.getView(R.id.lay_tag).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.lay_tag).setVisibility(View.GONE);
            helper.getView(R.id.tv_sale).setVisibility(View.GONE);
        }

        // Both video icons are reset first. The cloud-storage variant iv_videos is used only while
        // lay_tag is hidden, so this block must run after the banner visibility above.
        helper.getView(R.id.iv_video).setVisibility(View.GONE);
        helper.getView(R.id.iv_videos).setVisibility(View.GONE);
        if (item.getIsVideo() == 1) {
            if (item.getIsCloudStorage() == 1 && helper.getView(R.id.lay_tag).getVisibility() == View.GONE) {
                helper.getView(R.id.iv_videos).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(R.id.iv_video).setVisibility(View.GONE);
            helper.getView(R.id.iv_videos).setVisibility(View.GONE);
        }
        // This also reads the lay_tag visibility set earlier in this call, so the cloud-storage
        // tag shows only when there is no status banner.
        if (item.getIsCloudStorage() == 1 && helper.getView(R.id.lay_tag).getVisibility() == View.GONE) {
            helper.getView(R.id.iv_yuncang_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_yuncang_tag).setVisibility(View.GONE);
        }
        // In down mode both amount views show the out-log operDate formatted yyyy-MM-dd, and the
        // spec overwrites both subtitles. Without out-log info the amounts are cleared, but the
        // subtitles keep the text set above.
        if (isDown) {
            helper.getView(R.id.tv_upload).setVisibility(View.GONE);
            helper.getView(R.id.tv_amount_tag).setVisibility(View.GONE);
            helper.getView(R.id.tv_new_coupon).setVisibility(View.GONE);
            helper.getView(R.id.lay_new_shop).setVisibility(View.GONE);
            if (item.getOutLogInfo() != null) {
                textView.setText(XDateUtils.timeStamp(item.getOutLogInfo().getOperDate(), "yyyy-MM-dd"));
                textView2.setText(XDateUtils.timeStamp(item.getOutLogInfo().getOperDate(), "yyyy-MM-dd"));
                helper.setText(R.id.tv_subtitle, CommonUtil.stringEmpty(item.getOutLogInfo().getSpec()));
                helper.setText(R.id.tv_new_subtitle, CommonUtil.stringEmpty(item.getOutLogInfo().getSpec()));
            } else {
                textView.setText("");
                textView2.setText("");
            }

        } else {
            // Normal mode restores the views that down mode hides, since holders are reused after
            // a mode change.
            helper.getView(R.id.tv_upload).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_amount_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_new_coupon).setVisibility(View.VISIBLE);
            helper.getView(R.id.lay_new_shop).setVisibility(View.VISIBLE);
            textView.setText(CommonUtil.decimalSmall(item.getTakePrice()));
            textView2.setText(CommonUtil.decimalSmall(item.getTakePrice()));
        }
        // The image is centre-cropped, then its top corners are rounded with radius 10 and margin
        // 0.
        Glide.with(mContext).load(item.getImages()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP))).placeholder(R.mipmap.bg_img_default)).into((ImageView) helper.getView(R.id.iv_img));
        // Mask visibility mirrors the item's show flag, which the tv_show listener below toggles.
        if (item.isShow()) {
            helper.getView(R.id.lay_mask).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.lay_mask).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_new_shop_name, CommonUtil.stringEmpty(item.getBrandName()));
        helper.setText(R.id.tv_new_coupon, CommonUtil.stringEmpty(item.getCouponTitle()));

        // This runs after the isDown branch, so a non-empty coupon title makes tv_new_coupon
        // visible even in down mode, and an empty one hides it in normal mode.
        if (!TextUtils.isEmpty(item.getCouponTitle())) {
            helper.getView(R.id.tv_new_coupon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_new_coupon).setVisibility(View.GONE);
        }

        // Type 4 shows the price, title and discount blocks and the struck-through original price.
        // Any other type shows the new-title block and the show button instead.
        if (mType == 4) {
            helper.getView(R.id.lay_price).setVisibility(View.VISIBLE);
            helper.getView(R.id.lay_title).setVisibility(View.VISIBLE);
            helper.getView(R.id.lay_new_title).setVisibility(View.GONE);
            helper.getView(R.id.tv_show).setVisibility(View.GONE);
            helper.getView(R.id.lay_discount).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_original_price)).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.lay_price).setVisibility(View.GONE);
            helper.getView(R.id.lay_title).setVisibility(View.GONE);
            helper.getView(R.id.lay_new_title).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_show).setVisibility(View.VISIBLE);
            helper.getView(R.id.lay_discount).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_original_price)).setVisibility(View.GONE);

        }

        // Listeners are set on every bind so they capture the current item; each call replaces the
        // listener left on a recycled holder.
        helper.getView(R.id.tv_new_shop_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", item.getBrandID()));
            }
        });

        // Both resemble buttons open the picture search with the item's original image URL.
        helper.getView(R.id.tv_resemble).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PictureSearchActivity.class).putExtra("url", item.getOriginal()));
            }
        });
        helper.getView(R.id.tv_new_resemble).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PictureSearchActivity.class).putExtra("url", item.getOriginal()));
            }
        });
        helper.getView(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without opening a dialog when ClickUtils.isFastDoubleClickLong() reports
                // true. A canOneKey of 1 is passed to the dialog as true.
                if (ClickUtils.isFastDoubleClickLong()) return;
                new GoodsShareDialog(mContext, item.getPro_ID(), item.getCanOneKey() == 1).show();
            }
        });
        helper.getView(R.id.tv_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A masked item is unmasked. Otherwise every item's mask is cleared before this
                // one is set, so one tap leaves at most one masked item. The full refresh is
                // needed because other rows may change too.
                if (item.isShow()) {
                    item.setShow(!item.isShow());
                } else {
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).setShow(false);
                    }
                    item.setShow(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives the layout position of each row as it is bound.
     */
    public interface OnCallBack {
        void onCallBack(int pos);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnCallBackListener(OnCallBack callBack) {
        this.callBack = callBack;
    }
}
