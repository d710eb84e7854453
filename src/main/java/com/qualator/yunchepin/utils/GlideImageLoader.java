package com.qualator.yunchepin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages loaded with Glide (the path is a URL or any model Glide takes).
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().placeholder(R.mipmap.bg_loading_banner))
                .into(imageView);
    }
}
