/*
 * Glide helper that shows one frame of a video as a cover image.
 */
package com.qualator.yunchepin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 的封装。
 */
public class GlideUtil {

    /**
     * 取视频某一帧作为封面。
     *
     * @param frameTimeMicros 帧的时间点，微秒（0 为第一帧）
     */
    public static void loadVideoScreenshot(Context context, String url, ImageView imageView, long frameTimeMicros) {
        // centerCrop scales the frame to fill the view and crops the overflow; a new load into the
        // same view replaces the earlier request.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.frameOf(frameTimeMicros).centerCrop())
                .into(imageView);
    }
}
