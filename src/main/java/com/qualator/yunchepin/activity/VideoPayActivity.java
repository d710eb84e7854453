/*
 * Plays one video from the "videoUrl" extra in a JzvdStd player, with the "imgUrl" cover loaded
 * into its poster by Glide. Back presses go to the player first, and all playback is released when
 * the activity pauses.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.CommonUtil;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 视频播放："videoUrl" 视频地址，"imgUrl" 封面图。
 */
public class VideoPayActivity extends BaseActivity {

    private ImageView ivBack;
    private JzvdStd mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_pay;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        mVideoView = findViewById(R.id.jz_video);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String videoUrl = CommonUtil.stringEmpty(getIntent().getStringExtra("videoUrl"));
        String imgUrl = CommonUtil.stringEmpty(getIntent().getStringExtra("imgUrl"));
        // The empty second argument is the title passed to the player.
        mVideoView.setUp(videoUrl, "");
        Glide.with(mContext).load(imgUrl).into(mVideoView.posterImageView);
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, such as by leaving full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
