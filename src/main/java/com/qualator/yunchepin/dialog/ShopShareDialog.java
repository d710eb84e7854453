/*
 * Bottom-sheet share panel that holds a captured bitmap and a shop id. The WeChat and Moments
 * buttons both go through share(), which refuses a null bitmap, hands the bitmap to WXShareUtil
 * and closes the sheet. The save button writes the bitmap through ScreenShotUtils. The poster
 * button posts the shop id to the shop-detail endpoint, and only when data comes back does it
 * close this sheet and open ShopPosterDialog with that data. Save and poster taps are throttled by
 * ClickUtils.isFastDoubleClick; the share buttons are not.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ShopDetailsBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.WXShareUtil;
import com.qualator.yunchepin.utils.XToast;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 店铺分享: shows the screenshot of the shop page and shares it as a picture to a WeChat chat or
 * to Moments, saves it to the gallery, or makes the shop poster (ShopPosterDialog, with the shop
 * loaded by its id).
 */
public class ShopShareDialog extends Dialog {

    private Context mContext;
    /**
     * May be null when the screenshot failed; each action that uses it checks first and shows 截图失败
     * instead.
     */
    private Bitmap mBitmap;
    private int mShopId;
    private ImageView ivImg;
    private LinearLayout layWechat, layWechatMoments, laySave, layPoster;
    private TextView tvCancel;

    public ShopShareDialog(Context context, Bitmap bitmap, int shopId) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mBitmap = bitmap;
        this.mShopId = shopId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_shop_share);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        ivImg = (ImageView) findViewById(R.id.iv_img);
        layWechat = (LinearLayout) findViewById(R.id.lay_wechat);
        layWechatMoments = (LinearLayout) findViewById(R.id.lay_wechat_moments);
        laySave = (LinearLayout) findViewById(R.id.lay_save);
        layPoster = (LinearLayout) findViewById(R.id.lay_poster);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // With a null bitmap the image view keeps whatever the layout gives it.
        if (bitmap != null) {
            ivImg.setImageBitmap(bitmap);
        }

        layWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(true);
            }
        });
        layWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(false);
            }
        });
        laySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rapid second tap is dropped, so the bitmap is not saved twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (mBitmap == null) {
                    XToast.toast(mContext, "截图失败");
                    return;
                }
                ScreenShotUtils.saveLayoutBitmap(mContext, mBitmap);
                XToast.toast(mContext, "保存成功");
                dismiss();
            }
        });
        layPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throttled because each tap starts a network request, and repeated taps could
                // open more than one poster.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                openPoster();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * toSession: a WeChat chat (true) or Moments (false).
     */
    private void share(boolean toSession) {
        // Guards both share buttons; on failure the sheet stays open, so the user can still cancel
        // or pick another action.
        if (mBitmap == null) {
            XToast.toast(mContext, "截图失败");
            return;
        }
        // toSession true targets a chat and false targets Moments; the sheet closes right after
        // the hand-off, without waiting for a share result.
        WXShareUtil.shareImage(mBitmap, toSession);
        dismiss();
    }

    //生成店铺海报
    private void openPoster() {
        HttpParams params = new HttpParams();
        // The shop id is sent as BrandId, e.g. shop 25 posts BrandId=25.
        params.put("BrandId", mShopId);
        // The request is tagged with this dialog, so OkGo can cancel it by that tag.
        OkGo.<BaseResult<ShopDetailsBean>>post(Api.getUrlFilter("/server/Common/BrandGet"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<ShopDetailsBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<ShopDetailsBean>> response) {
                        // With null data nothing happens: the share sheet stays open and no poster
                        // is shown.
                        if (response.body().getData() != null) {
                            // This sheet closes first; the poster dialog is then built with the
                            // same context and the returned shop details.
                            dismiss();
                            new ShopPosterDialog(mContext, response.body().getData()).show();
                        }
                    }
                });
    }
}
