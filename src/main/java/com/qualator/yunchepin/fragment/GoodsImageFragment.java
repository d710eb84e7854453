/*
 * Shows one image from a list of URLs passed in the arguments, with its height set to the screen
 * width. A tap opens an Album gallery over the whole list at the same position. Long-pressing an
 * image in that gallery asks whether to save it. Confirming downloads the file with OkGo into the
 * public Downloads folder under a time-stamped name, then broadcasts a media scan for it. On API
 * 30 and above the download starts at once. Below that, XXPermissions must first grant
 * MANAGE_EXTERNAL_STORAGE.
 */
package com.qualator.yunchepin.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.dialog.HintDialog;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.PermissionInterceptor;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XToast;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.ItemAction;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *  功能描述: 商品大图
 */
public class GoodsImageFragment extends BaseFragment {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    /**
     * Full URL list from the arguments; it is also handed to the gallery, and index picks the
     * entry shown here.
     */
    private ArrayList urls = new ArrayList();
    private int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_image;
    }

    @Override
    protected void initView() {

        // Needs arguments holding a Serializable list under "urls", and an "index" within its
        // bounds, or the calls below throw.
        urls = (ArrayList) getArguments().getSerializable("urls");
        index = getArguments().getInt("index", 0);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        // Height follows the screen width so the image area keeps a fixed size across devices.
        params.height = CommonUtil.getScreenWidth(mContext);
        ivImg.setLayoutParams(params);

        Glide.with(mContext).load(urls.get(index)).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(ivImg);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_img})
    public void onViewClicked(View view) {
        // Taps that come too quickly after the last one are ignored, so the gallery is not opened
        // twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_img:
                // View-only gallery: checkable(false) hides selection, and it opens on the same
                // image shown here.
                Album.gallery(mContext)
                        .checkedList(urls)
                        .currentPosition(index)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(mContext)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .itemLongClick(new ItemAction<String>() {
                            @Override
                            public void onAction(Context context, String item) {
                                // item is the URL of the long-pressed image, which the save button
                                // passes to download.
                                HintDialog dialog = new HintDialog(context, "保存图片");
                                dialog.setButtonText("保存");
                                dialog.show();
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();

                                        //下载图片到相册
                                        if (Build.VERSION.SDK_INT >= 30) {
                                            download(item);
                                        } else {

                                            XXPermissions.with(mContext)
                                                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                                    .interceptor(new PermissionInterceptor(getString(R.string.PERMISSION_STORAGE_EXPLAIN)))
                                                    .request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onGranted(List<String> permissions, boolean all) {
                                                            // A partial grant returns without saving; only a
                                                            // full grant goes on to download.
                                                            if (!all) {
                                                                return;
                                                            }
                                                            download(item);
                                                        }
                                                    });
                                        }

                                    }
                                });
                            }
                        })
                        .start();
                break;
        }

    }

    /**
     * 下载图片
     *
     * @param item
     */
    public void download(String item) {
        // Empty or null URLs are ignored.
        if (TextUtils.isEmpty(item)) return;

        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // The file is named "ycp", then the current time as yyyy-MM-dd-HH-mm-ss, then ".jpg", so
        // two saves in the same second get the same name.
        String picTime = XDateUtils.ConverToString(date, "yyyy-MM-dd-HH-mm-ss");
        String name = "ycp" + picTime + ".jpg";

        // The "download" tag groups these requests so OkGo can cancel them by tag.
        OkGo.<File>get(item)
                .tag("download")
                .execute(new FileCallback(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), name) {

                    @Override
                    public void onSuccess(Response<File> response) {
                        // Skips the toast and scan if the fragment no longer has a context.
                        if (mContext == null) return;
                        XToast.toast(mContext, "保存成功");
                        // The media scan broadcast makes the saved file visible to gallery apps.
                        if (response.body().exists()) {
                            Uri uri = Uri.fromFile(response.body());
                            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scannerIntent.setData(uri);
                            mContext.sendBroadcast(scannerIntent);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                    }
                });
    }
}
