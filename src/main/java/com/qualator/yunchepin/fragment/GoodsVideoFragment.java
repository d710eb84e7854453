/*
 * Plays a goods video in a MyJzvdStd player whose height is set to the screen width, with a cover
 * image and play button laid over it. initView reads the "url" and "imgUrl" arguments and hooks
 * the player's playing callback, which hides the overlay. initData loads the cover and sets up the
 * player with the IJK media engine, through an address from the app proxy. Pressing play starts
 * the video and shows the progress bar until playback begins. The fragment is registered on
 * EventBus from onCreate to onDestroy; a GoodsVideoMsgBean of type 0 may call
 * Jzvd.goOnPlayOnPause.
 */
package com.qualator.yunchepin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.MyApplication;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsVideoMsgBean;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.GlideUtil;
import com.qualator.yunchepin.utils.JZMediaIjk;
import com.qualator.yunchepin.views.MyJzvdStd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:商品视频
 */
public class GoodsVideoFragment extends BaseFragment {

    @BindView(R.id.jz_video)
    MyJzvdStd jzVideo;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    /**
     * Empty by default; when the "url" argument is empty or missing, initData leaves the player
     * unset.
     */
    private String url = "";
    private String imgUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_video;
    }

    @Override
    protected void initView() {
        url = getArguments().getString("url");
        imgUrl = getArguments().getString("imgUrl");

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) jzVideo.getLayoutParams();
        params.height = CommonUtil.getScreenWidth(mContext);
        jzVideo.setLayoutParams(params);

        // Puts the player in its completed state before any source is set.
        jzVideo.onStateAutoComplete();
        jzVideo.setStateListener(new MyJzvdStd.OnStateListener() {
            @Override
            public void onStatePlaying() {
                // Checks the cover first so the overlay is hidden only on the first playing
                // callback.
                if (ivImg.getVisibility() != View.GONE) {
                    ivImg.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                    mProgressbar.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void initData() {

        Glide.with(mContext)
                .load(imgUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
        // Cover and play button stay visible until the player reports that it is playing.
        ivImg.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);

        //加载视频
        if (!TextUtils.isEmpty(url)) {
            // The same proxied address is used for playback and for the poster frame.
            String proxyUrl = MyApplication.getProxy(mContext).getProxyUrl(url);
            jzVideo.setUp(proxyUrl, null, 0, JZMediaIjk.class);

            // Takes the poster from the video at time 0.
            GlideUtil.loadVideoScreenshot(mContext, proxyUrl, jzVideo.posterImageView, 0L);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registration is wrapped because EventBus throws on a second registration of the same
            // subscriber; the exception is only printed.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (jzVideo != null) {
            // Releases the player's timer when the fragment is destroyed.
            jzVideo.releaseTimerTimeCount();
        }
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoodsVideoMsgBean msgBean) {
        if (msgBean != null && msgBean.getType() == 0) {
            try {
                // Acts only when the player is non-null and its state equals 5.
                if (jzVideo != null && jzVideo.state == 5) {
                    Jzvd.goOnPlayOnPause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_play})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_play:
                // Shows the progress bar in place of the play button; onStatePlaying hides it once
                // playback starts.
                jzVideo.startVideo();
                ivPlay.setVisibility(View.GONE);
                mProgressbar.setVisibility(View.VISIBLE);
                break;
        }
    }


}
