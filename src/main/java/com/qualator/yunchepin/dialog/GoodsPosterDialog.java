/*
 * Shows a full-screen product poster with an image, name, price and specification lines, which can
 * be saved to storage as a bitmap or shared as an image. The constructor configures the window,
 * binds the views and calls initView to fill them from the bean. Clicks pass a fast-double-click
 * filter and then go to save, share or dismiss. save reads layContent's drawing cache after a
 * short delay and keeps it in bitmap, which dismiss recycles. share renders the same layout afresh
 * through view2Bitmap on each call.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.PermissionInterceptor;
import com.qualator.yunchepin.utils.ScreenShotUtils;
import com.qualator.yunchepin.utils.WXShareUtil;
import com.qualator.yunchepin.utils.XLog;
import com.qualator.yunchepin.utils.XToast;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class GoodsPosterDialog extends Dialog {

    @BindView(R.id.lay_content)
    LinearLayout layContent;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods_colour)
    TextView tvGoodsColour;
    @BindView(R.id.tv_goods_size)
    TextView tvGoodsSize;
    @BindView(R.id.tv_goods_code)
    TextView tvGoodsCode;

    private Context mContext;
    private Bitmap bitmap;
    private GoodsBean mGoodsData;

    /**
     * goods may be null, in which case initView leaves the layout's default contents in place.
     */
    public GoodsPosterDialog(@NonNull Context context, GoodsBean goods) {
        super(context, R.style.dialog);
        mContext = context;
        mGoodsData = goods;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        View view = View.inflate(context, R.layout.dialog_goods_poster, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The window covers the whole screen, so taps on lay_bg stand in for tapping outside to
        // dismiss.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    public void initView() {
        if (mGoodsData != null) {
            // The default image is shown while Glide loads the original image into ivImg.
            Glide.with(mContext).load(mGoodsData.getOriginal()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(ivImg);
            tvGoodsName.setText(CommonUtil.stringEmpty(mGoodsData.getKeywords()));
            tvPrice.setText(CommonUtil.decimal(mGoodsData.getTakePrice()));
            // The colour, size and code lines are set only when the specification map exists; a
            // missing key makes the concatenation show "null".
            if (mGoodsData.getSpecificationsDictionary() != null) {
                tvGoodsColour.setText("颜色：" + mGoodsData.getSpecificationsDictionary().get("颜色"));
                tvGoodsSize.setText("尺码：" + mGoodsData.getSpecificationsDictionary().get("尺码"));
                tvGoodsCode.setText("货号：" + mGoodsData.getProductNO());
            }
        }
    }

    /**
     * A no-argument Handler posts to the calling thread's looper, here the main thread from the
     * click handler. The 100 ms delay lets the drawing cache built just before be read after
     * pending UI work. The cached bitmap is kept in the field so that dismiss can recycle it.
     */
    private void save() {
        layContent.setDrawingCacheEnabled(true);
        layContent.buildDrawingCache();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                bitmap = layContent.getDrawingCache();
                ScreenShotUtils.saveLayoutBitmap(mContext, bitmap);
                layContent.destroyDrawingCache();
                XToast.toast(mContext, "保存成功");
            }
        }, 100L);
    }

    /**
     * 0 passes true and any other value passes false; the click handler uses 0 for tv_wechat and 1
     * for tv_wechat_moments.
     */
    private void share(int shareWhich) {
        if (shareWhich == 0) {
            WXShareUtil.shareImage(CommonUtil.view2Bitmap(layContent), true);
        } else {
            WXShareUtil.shareImage(CommonUtil.view2Bitmap(layContent), false);
        }
    }

    /**
     * bitmap is non-null only after save has run; it is recycled after super.dismiss has hidden
     * the views.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @OnClick({R.id.lay_content, R.id.tv_cancel, R.id.lay_bg, R.id.tv_wechat, R.id.tv_wechat_moments, R.id.tv_save})
    public void onViewClicked(View view) {
        // The filter runs before the switch, so a fast second tap on any id, cancel included, is
        // dropped.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_save:
                // From API 30 up, save runs at once. Below that, XXPermissions asks for storage
                // permission and save runs only when all requested permissions are granted; a
                // partial grant or a denial does nothing here.
                if (Build.VERSION.SDK_INT >= 30) {
                    save();
                } else {
                    XXPermissions.with(mContext)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE) // 存储卡读写权限。
                            .interceptor(new PermissionInterceptor(mContext.getString(R.string.PERMISSION_STORAGE_EXPLAIN)))
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        save();
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_wechat:
                XLog.d(XLog.LOG_TAG, "tv_wechat");
                share(0);
                break;
            case R.id.tv_wechat_moments:
                XLog.d(XLog.LOG_TAG, "tv_wechat_moments");
                share(1);
                break;
            // lay_content is bound but falls to default, so taps on the poster itself do not close
            // the dialog, while taps on lay_bg do.
            case R.id.tv_cancel:
            case R.id.lay_bg:
                dismiss();
                break;
            default:
                break;
        }
    }

    public CallBack callBack;

    public interface CallBack {
        void onCallBack();

    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public GoodsPosterDialog setOnCallBackListener(CallBack listener) {
        this.callBack = listener;
        return this;
    }
}
