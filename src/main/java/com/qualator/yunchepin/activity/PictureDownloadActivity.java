/*
 * Lets the user pick images and videos of one product and save them to the public Downloads
 * folder. initView builds four grids (main pictures, main video, vertical video, detail pictures),
 * each backed by its own list of PictureDownloadBean. initData fetches the product detail and
 * rebuilds the lists from it. Selection state lives on the beans themselves, so adapter callbacks,
 * section toggles and the download all read the same objects, and updateSelectView redraws counts
 * and icons from them. A download sends one request per selected item and counts the finished ones
 * down in downloadLeft.
 */
package com.qualator.yunchepin.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.PictureDownloadAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GoodsAlbumBean;
import com.qualator.yunchepin.bean.GoodsDetailBean;
import com.qualator.yunchepin.bean.PictureDownloadBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.PermissionInterceptor;
import com.qualator.yunchepin.utils.XDateUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomGridLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片下载：商品（"id"）的主图、主图视频、竖版视频和详情图，勾选后下载到手机的下载目录。
 * 视图由已提交的 PictureDownloadActivity_ViewBinding 绑定。
 */
public class PictureDownloadActivity extends BaseActivity {

    /**
     * These fields are package-private and are never assigned in this class. initView already uses
     * them, so they must be bound before it runs.
     */
    TextView tvTitle;
    TextView tvMainPictureNumber;
    RecyclerView mRecyclerViewMainPicture;
    TextView tvMainVideoNumber;
    RecyclerView mRecyclerViewMainVideo;
    RecyclerView mRecyclerViewVerticalVideo;
    TextView tvMorePictureNumber;
    RecyclerView mRecyclerViewMorePicture;
    TextView tvCount;
    TextView tvDownload;
    LinearLayout layMainPicture;
    LinearLayout layMainVideo;
    LinearLayout layMorePicture;
    ImageView ivMainPictureSelect;
    ImageView ivMainVideoSelect;
    ImageView ivMorePictureSelect;
    ImageView ivVerticalVideoSelect;
    TextView tvVerticalVideoNumber;
    LinearLayout layVerticalVideo;

    /**
     * Product id from the "id" extra. When the extra is absent it is 0, and 0 is still sent to
     * getGoodsDetail.
     */
    private int goodsId = 0;

    private List<PictureDownloadBean> mMainPictureDatas = new ArrayList<>();
    private List<PictureDownloadBean> mMainVideoDatas = new ArrayList<>();
    private List<PictureDownloadBean> mVerticalVideoDatas = new ArrayList<>();
    private List<PictureDownloadBean> mMorePictureDatas = new ArrayList<>();
    private PictureDownloadAdapter mMainPictureAdapter;
    private PictureDownloadAdapter mMainVideoAdapter;
    private PictureDownloadAdapter mVerticalVideoAdapter;
    private PictureDownloadAdapter mMorePictureAdapter;

    /**
     * 本次下载还未结束的文件数和已保存的文件数。
     */
    private int downloadLeft = 0;
    private int downloadSaved = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_download;
    }

    @Override
    protected void initView() {
        goodsId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("图片下载");

        // One callback is shared by all four adapters. Whenever any adapter reports a change,
        // every section and the total are counted again.
        PictureDownloadAdapter.CallBack callBack = new PictureDownloadAdapter.CallBack() {
            @Override
            public void onCallBack() {
                updateSelectView();
            }
        };
        // The last int is the adapter type and matches the bean types set in getGoodsDetail: 0 for
        // the two picture lists and 1 for the two video lists.
        mMainPictureAdapter = initList(mRecyclerViewMainPicture, mMainPictureDatas, 0, callBack);
        mMainVideoAdapter = initList(mRecyclerViewMainVideo, mMainVideoDatas, 1, callBack);
        mVerticalVideoAdapter = initList(mRecyclerViewVerticalVideo, mVerticalVideoDatas, 1, callBack);
        mMorePictureAdapter = initList(mRecyclerViewMorePicture, mMorePictureDatas, 0, callBack);
        // Runs once on the empty lists, so every section starts hidden and the total reads 0.
        updateSelectView();
    }

    private PictureDownloadAdapter initList(RecyclerView recyclerView, List<PictureDownloadBean> datas, int type, PictureDownloadAdapter.CallBack callBack) {
        // Four items per row.
        recyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4, false));
        PictureDownloadAdapter adapter = new PictureDownloadAdapter(datas, type);
        adapter.setOnCallBackListener(callBack);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void initData() {
        super.initData();
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        NetWorkRequest.getGoodsDetail(this, goodsId, new JsonCallback<BaseResult<GoodsDetailBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {
                // A null detail leaves all lists and their earlier selections untouched.
                GoodsDetailBean data = response.body().getData();
                if (data == null) {
                    return;
                }
                // The lists are cleared in place rather than replaced, because each adapter holds
                // the same list object and would otherwise keep showing the old one.
                mMainPictureDatas.clear();
                mMainVideoDatas.clear();
                mVerticalVideoDatas.clear();
                mMorePictureDatas.clear();
                // 主图：与详情页相册相同（sign 为 0 的相册图）。
                if (data.getProductAlbumList() != null) {
                    for (GoodsAlbumBean album : data.getProductAlbumList()) {
                        // Entries with a non-zero sign, or with an empty original address, are
                        // left out.
                        if (album.getIsSpecialspecificationsSign() == 0 && !TextUtils.isEmpty(album.getOriginalAddress())) {
                            mMainPictureDatas.add(newBean(0, album.getOriginalAddress(), ""));
                        }
                    }
                }
                // 主图视频：封面用商品主图。
                if (data.getProductVideo() != null && !TextUtils.isEmpty(data.getProductVideo().getVideoUrl())) {
                    // The video entry keeps the product's main image as its imgUrl and the video
                    // as its videoUrl. Only the videoUrl is downloaded, because the bean type is
                    // 1.
                    String cover = data.getProductInfo() != null ? data.getProductInfo().getOriginal() : "";
                    mMainVideoDatas.add(newBean(1, cover, data.getProductVideo().getVideoUrl()));
                }
                // 详情图：商品详情富文本里的图片。
                if (data.getProductContent() != null && !TextUtils.isEmpty(data.getProductContent().getContent())) {
                    // Captures the src of each img tag, quoted with single or double quotes,
                    // ignoring case. For example, <IMG class=x src='a.jpg'> yields a.jpg. An
                    // unquoted src is not matched, and repeated addresses are each added.
                    Matcher matcher = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE)
                            .matcher(data.getProductContent().getContent());
                    while (matcher.find()) {
                        mMorePictureDatas.add(newBean(0, matcher.group(1), ""));
                    }
                }
                // The adapters are refreshed before updateSelectView, so the grids and the counts
                // describe the same lists.
                mMainPictureAdapter.notifyDataSetChanged();
                mMainVideoAdapter.notifyDataSetChanged();
                mVerticalVideoAdapter.notifyDataSetChanged();
                mMorePictureAdapter.notifyDataSetChanged();
                updateSelectView();
            }
        });
    }

    private PictureDownloadBean newBean(int type, String imgUrl, String videoUrl) {
        PictureDownloadBean bean = new PictureDownloadBean();
        bean.setType(type);
        bean.setImgUrl(imgUrl);
        bean.setVideoUrl(videoUrl);
        bean.setSelect(false);
        return bean;
    }

    /**
     * 各区块的数量、全选图标，和总的已选数量。没有内容的区块隐藏。
     */
    private void updateSelectView() {
        setSection(layMainPicture, tvMainPictureNumber, ivMainPictureSelect, mMainPictureDatas);
        setSection(layMainVideo, tvMainVideoNumber, ivMainVideoSelect, mMainVideoDatas);
        setSection(layVerticalVideo, tvVerticalVideoNumber, ivVerticalVideoSelect, mVerticalVideoDatas);
        setSection(layMorePicture, tvMorePictureNumber, ivMorePictureSelect, mMorePictureDatas);
        tvCount.setText("已选" + getSelectList().size() + "个");
    }

    private void setSection(LinearLayout layout, TextView tvNumber, ImageView ivSelect, List<PictureDownloadBean> datas) {
        // An empty section is set to GONE, so it takes up no space.
        layout.setVisibility(datas.size() > 0 ? View.VISIBLE : View.GONE);
        tvNumber.setText("(" + datas.size() + ")");
        // icon_select_a marks a fully selected section. Because isAllSelect is false for an empty
        // list, an empty section shows icon_select_b.
        ivSelect.setImageResource(isAllSelect(datas) ? R.mipmap.icon_select_a : R.mipmap.icon_select_b);
    }

    private boolean isAllSelect(List<PictureDownloadBean> datas) {
        if (datas.size() == 0) {
            return false;
        }
        for (PictureDownloadBean bean : datas) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    private void toggleSection(List<PictureDownloadBean> datas, PictureDownloadAdapter adapter) {
        // Toggles the whole section. If every item is selected, all are cleared; otherwise, for
        // example with 2 of 5 selected, all five become selected. On an empty list nothing
        // changes.
        boolean select = !isAllSelect(datas);
        for (PictureDownloadBean bean : datas) {
            bean.setSelect(select);
        }
        adapter.notifyDataSetChanged();
        updateSelectView();
    }

    private List<PictureDownloadBean> getSelectList() {
        List<PictureDownloadBean> list = new ArrayList<>();
        // The order is main pictures, main video, vertical video, detail pictures, and download
        // numbers the files in this same order.
        for (List<PictureDownloadBean> datas : new List[]{mMainPictureDatas, mMainVideoDatas, mVerticalVideoDatas, mMorePictureDatas}) {
            for (PictureDownloadBean bean : datas) {
                if (bean.isSelect()) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    private void downloadSelect() {
        List<PictureDownloadBean> list = getSelectList();
        // Both checks run before any permission request. An empty selection, or a download still
        // running, only shows a toast.
        if (list.size() == 0) {
            XToast.toast(mContext, "请选择要下载的图片或视频");
            return;
        }
        if (downloadLeft > 0) {
            XToast.toast(mContext, "正在下载，请稍候");
            return;
        }
        // From API 30 the download starts at once. Below that, XXPermissions asks first, and the
        // download starts only if every requested permission is granted.
        if (Build.VERSION.SDK_INT >= 30) {
            download(list);
        } else {
            XXPermissions.with(mContext)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(getString(R.string.PERMISSION_STORAGE_EXPLAIN)))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                download(list);
                            }
                        }
                    });
        }
    }

    /**
     * 逐个下载到公共下载目录，全部结束后提示保存了几个。
     */
    private void download(List<PictureDownloadBean> list) {
        // All files of one run go to the same folder and share one timestamp taken here, and the
        // index i keeps the names apart. For example, the third item becomes ycp<time>-2.jpg, or
        // .mp4 if it is a video.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        String time = XDateUtils.ConverToString(new Date(), "yyyy-MM-dd-HH-mm-ss");
        // Set to the full count before the loop, and the button is disabled. Each finished
        // request, saved or failed, lowers the count once through downloadDone.
        downloadLeft = list.size();
        downloadSaved = 0;
        tvDownload.setEnabled(false);
        for (int i = 0; i < list.size(); i++) {
            PictureDownloadBean bean = list.get(i);
            // Any non-zero type is treated as a video and fetched from videoUrl.
            boolean isVideo = bean.getType() != 0;
            String url = isVideo ? bean.getVideoUrl() : bean.getImgUrl();
            String name = "ycp" + time + "-" + i + (isVideo ? ".mp4" : ".jpg");
            OkGo.<File>get(url)
                    .tag(this)
                    .execute(new FileCallback(dir, name) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            // A file counts as saved only if it exists. The media-scanner
                            // broadcast then asks the system to index it.
                            if (response.body() != null && response.body().exists()) {
                                downloadSaved++;
                                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                scannerIntent.setData(Uri.fromFile(response.body()));
                                mContext.sendBroadcast(scannerIntent);
                            }
                            // Called even when no file was saved, so a success without a file is
                            // still counted as finished.
                            downloadDone();
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            downloadDone();
                        }
                    });
        }
    }

    private void downloadDone() {
        // When the count reaches 0, the button is enabled again and one toast reports the total.
        // For example, 5 selected with 2 failures reports 3 saved; if all fail, the failure text
        // shows.
        downloadLeft--;
        if (downloadLeft <= 0) {
            downloadLeft = 0;
            if (tvDownload != null) {
                tvDownload.setEnabled(true);
            }
            XToast.toast(mContext, downloadSaved > 0 ? "已保存" + downloadSaved + "个到下载目录" : "保存失败");
        }
    }

    /**
     * Handles taps by view id and drops fast repeats. Each section's select row toggles only its
     * own list, and the download button goes through downloadSelect. Any other id does nothing.
     */
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_main_picture_select:
                toggleSection(mMainPictureDatas, mMainPictureAdapter);
                break;
            case R.id.lay_main_video_select:
                toggleSection(mMainVideoDatas, mMainVideoAdapter);
                break;
            case R.id.lay_vertical_video_select:
                toggleSection(mVerticalVideoDatas, mVerticalVideoAdapter);
                break;
            case R.id.lay_more_picture_select:
                toggleSection(mMorePictureDatas, mMorePictureAdapter);
                break;
            case R.id.tv_download:
                downloadSelect();
                break;
        }
    }
}
