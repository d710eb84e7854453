/*
 * Binds each GoodsBean into an item_goods_linear row: a subtitle with optional leading icons,
 * title, two price formats, brand, a Glide-loaded image, a business-status tag, video,
 * cloud-storage and coupon badges, and a selection mark shown only in edit mode. Every bind
 * reports its layout position to the optional OnCallBack and records it in mPosition. Brand,
 * similar-image and share buttons get listeners on each bind that open ShopDetailsActivity,
 * PictureSearchActivity or GoodsShareDialog for that row's item. setType and setEditState change
 * adapter-wide state and rebind every row.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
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
import com.qualator.yunchepin.views.VerticalImageSpan;

import java.util.List;

public class GoodsLinearAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Layout position of the row bound most recently by convert, so it follows bind order as rows
     * scroll, not any user selection.
     */
    private int mPosition = 0;
    /**
     * Governs iv_select visibility for every row at once; change it only through setEditState so
     * all rows are rebound.
     */
    private boolean isEdit = false;
    /**
     * Written by setType, which also triggers a full rebind.
     */
    private int mType = 0;

    public GoodsLinearAdapter(List<GoodsBean> data) {
        // Every row inflates item_goods_linear; the list passed in becomes the adapter's backing
        // data.
        super(R.layout.item_goods_linear, data);
    }

    /**
     * Returns the position recorded by the latest convert call, or 0 if nothing has been bound
     * yet.
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * notifyDataSetChanged forces all visible rows back through convert after the type changes.
     */
    public void setType(int type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * Only the visibility of the selection mark depends on this flag; which mark image is shown
     * still comes from each item's isSelect().
     */
    public void setEditState(boolean bool) {
        isEdit = bool;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // Read at bind time and handed to the callback so the host page learns which position is
        // being shown.
        int pos = helper.getLayoutPosition();
        mPosition = pos;

        //将位置回调到当前页面
        if (callBack != null) {
            callBack.onCallBack(pos);
        }

        // Whole-row taps go to the host through BaseQuickAdapter's child-click listener rather
        // than a listener set here.
        helper.addOnClickListener(R.id.lay_all);

        // Keywords win when present; a null or empty keyword string falls back to the product
        // name.
        String val = TextUtils.isEmpty(item.getKeywords()) ? item.getProductName() : item.getKeywords();

        String s = CommonUtil.stringEmpty(val);

        // 每个字符对应一个前置图标："0" 为红色图标，"1" 为官方图标
        String mSpecImg = "";
        // Markers are appended in a fixed order, "0" then "1", so with both flags set the red icon
        // appears left of the official icon.
        if (item.getIsICStyle() == 1) {
            mSpecImg = mSpecImg + "0";
        }
        if (item.getIsOfficialImg() == 1) {
            mSpecImg = mSpecImg + "1";
        }
        if (!TextUtils.isEmpty(mSpecImg)) {
            // Example: both flags set and s = "Shoe" gives "01Shoe"; characters 0 and 1 are then
            // covered by image spans, so only "Shoe" reads as text.
            SpannableString sp = new SpannableString(mSpecImg + s);
            int length = mSpecImg.length();
            // Each marker character gets exactly the one-character span [i, i+1), so marker count
            // equals icon count.
            for (int i = 0; i < length; i++) {
                if (TextUtils.equals(mSpecImg.substring(i, i + 1), "0")) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_online_red_money);
                    // An ImageSpan draws its drawable at its bounds, and a drawable fresh from
                    // resources has empty bounds, so without this the icon would take no space.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                    sp.setSpan(verticalImageSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (TextUtils.equals(mSpecImg.substring(i, i + 1), "1")) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_official_picture);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                    sp.setSpan(verticalImageSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            ((TextView) helper.getView(R.id.tv_subtitle)).setText(sp);
        } else {
            // Plain setText also replaces any spannable left in a recycled view by an earlier
            // item.
            helper.setText(R.id.tv_subtitle, s);
        }
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getProductName()));
        // The same takePrice is shown twice: here via decimalSmall, and below in tv_amount via
        // decimal with a "¥" prefix.
        helper.setText(R.id.tv_new_amount, CommonUtil.decimalSmall(item.getTakePrice()));
        helper.setText(R.id.tv_new_shop_name, CommonUtil.stringEmpty(item.getBrandName()));
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_img_default);
        // The placeholder is shown until Glide finishes loading the item's image.
        Glide.with(mContext).load(item.getImages()).apply(options).into((ImageView) helper.getView(R.id.iv_img));
        ( (TextView) helper.getView(R.id.tv_amount)).setText("¥" + CommonUtil.decimal(item.getTakePrice()));
        // The tag and sale label appear only when business info exists and its status is non-zero;
        // the status chooses the background colour and the text reads "【status name】cause".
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
        // Video badge appears only when isVideo is exactly 1.
        if (item.getIsVideo() == 1) {
            helper.getView(R.id.iv_videos).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_videos).setVisibility(View.GONE);
        }
        // The cloud-storage badge shows only when lay_tag is hidden, so this must run after the
        // business-status block; moved earlier it would read the visibility left by a recycled
        // row.
        if (item.getIsCloudStorage() == 1) {
            if (helper.getView(R.id.lay_tag).getVisibility() == View.GONE) {
                helper.getView(R.id.iv_yuncang_tag).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_yuncang_tag).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.iv_yuncang_tag).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_new_coupon, CommonUtil.stringEmpty(item.getCouponTitle()));
        // INVISIBLE rather than GONE keeps the coupon's space, so rows with and without a coupon
        // keep the same layout.
        if (!TextUtils.isEmpty(item.getCouponTitle())) {
            helper.getView(R.id.tv_new_coupon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_new_coupon).setVisibility(View.INVISIBLE);
        }

        // Both branches set an image so a recycled view never keeps the previous item's mark.
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_select_a);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_select);
        }

        if (isEdit) {
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so each captures this row's item; a recycled view
        // would otherwise open the item it showed before.
        helper.getView(R.id.tv_new_shop_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the brand's shop, passing brandID under the "id" extra.
                mContext.startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", item.getBrandID()));
            }
        });
        // This button and tv_resemble below start the same image search, passing the item's
        // original image under "url".
        helper.getView(R.id.tv_new_resemble).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PictureSearchActivity.class).putExtra("url", item.getOriginal()));
            }
        });
        helper.getView(R.id.tv_resemble).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PictureSearchActivity.class).putExtra("url", item.getOriginal()));
            }
        });
        helper.getView(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils reports as a fast repeat is dropped, so quick double taps
                // do not open two dialogs.
                if (ClickUtils.isFastDoubleClickLong()) {
                    return;
                }
                // The dialog gets the product id and whether canOneKey equals 1.
                new GoodsShareDialog(mContext, item.getPro_ID(), item.getCanOneKey() == 1).show();
            }
        });
    }

    /**
     * May be null; convert checks it before each call.
     */
    public OnCallBack callBack;

    /**
     * Called once per bound row with that row's layout position.
     */
    public interface OnCallBack {
        void onCallBack(int pos);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnCallBackListener(OnCallBack callBack) {
        this.callBack = callBack;
    }

}
