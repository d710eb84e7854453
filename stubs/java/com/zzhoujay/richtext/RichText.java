package com.zzhoujay.richtext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RichText (com.zzhoujay.richtext): only from(html).bind(tag).into(TextView),
 * clear(tag) and recycle(). The HTML is rendered with android.text.Html; each <img> is loaded by
 * Glide and scaled to the TextView's width. clear(tag) cancels the image loads started for that
 * tag, recycle() those of every tag.
 */
public class RichText {

    private static final Map<Object, List<ImageTarget>> TARGETS = new HashMap<>();

    private final String mHtml;
    private Object mTag;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText bind(Object tag) {
        mTag = tag;
        return this;
    }

    /**
     * Returns nothing here, while the library's into returns the RichText it built.
     */
    public void into(final TextView textView) {
        final List<ImageTarget> targets = new ArrayList<>();
        textView.setText(Html.fromHtml(mHtml == null ? "" : mHtml, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageTarget target = new ImageTarget(textView);
                targets.add(target);
                Glide.with(textView).load(source).into(target);
                return target.drawable;
            }
        }, null));
        if (mTag != null) {
            synchronized (TARGETS) {
                List<ImageTarget> list = TARGETS.get(mTag);
                if (list == null) {
                    list = new ArrayList<>();
                    TARGETS.put(mTag, list);
                }
                list.addAll(targets);
            }
        }
    }

    public static void clear(Object tag) {
        List<ImageTarget> list;
        synchronized (TARGETS) {
            list = TARGETS.remove(tag);
        }
        if (list != null) {
            for (ImageTarget target : list) target.cancel();
        }
    }

    public static void recycle() {
        List<Object> tags;
        synchronized (TARGETS) {
            tags = new ArrayList<>(TARGETS.keySet());
        }
        for (Object tag : tags) clear(tag);
    }

    /** Receives one image and puts it, scaled to the text width, into its place in the text. */
    private static class ImageTarget extends CustomTarget<Drawable> {

        final TextView textView;
        final HolderDrawable drawable = new HolderDrawable();

        ImageTarget(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            int w = resource.getIntrinsicWidth();
            int h = resource.getIntrinsicHeight();
            if (width <= 0 || w <= 0) width = Math.max(w, 0);
            int height = w > 0 ? h * width / w : Math.max(h, 0);
            resource.setBounds(0, 0, width, height);
            drawable.setBounds(0, 0, width, height);
            drawable.inner = resource;
            textView.setText(textView.getText());
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            drawable.inner = null;
        }

        void cancel() {
            // The application's manager also reaches requests of an already destroyed activity.
            if (getRequest() != null) Glide.with(textView.getContext().getApplicationContext()).clear(this);
        }
    }

    private static class HolderDrawable extends Drawable {

        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
