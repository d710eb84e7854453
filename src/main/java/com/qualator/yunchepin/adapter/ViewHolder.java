/*
 * A RecyclerView row holder that caches child views by id and offers chainable setters for text,
 * visibility, local images and network images loaded through Glide. Every setter finds its target
 * through getView, so each id is searched in the item view once and then served from the
 * SparseArray. The setters return this so binding code can chain calls, and the two listener
 * setters attach handlers to the whole row.
 */
package com.qualator.yunchepin.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;

public class ViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ViewHolder";
    private Context mContext;
    // 用来存放 View 以减少 findViewById 的次数
    private SparseArray<View> mViews;

    public Context getmContext() {
        return mContext;
    }

    public ViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * 此方法可以链式调用
     *
     * @param viewId
     * @param text
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        // Both null and a CharSequence equal to the string "null" clear the view, so a literal
        // "null" coming from data shows as empty rather than as the word.
        if (text == null) {
            tv.setText("");
        } else if (text.equals("null")) {
            tv.setText("");
        } else {
            // Concatenating with "" turns the text into a plain String, so styled spans in a
            // Spannable are dropped.
            tv.setText("" + text);
        }
        return this;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A cache miss searches the item view. An id not found there stores null, so the search is
        // repeated on every later call for that id.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast whose type is chosen by the caller; a mismatch throws ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    /**
     * 设置控件显隐藏
     *
     * @param viewId
     * @param visibility
     * @return
     */
    public ViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        // setImageResource, setBackgroundResource and setImageDrawable all cast to ImageView, so
        // the id must point at an ImageView.
        ImageView view = (ImageView) getView(viewId);
        view.setImageResource(resId);
        return this;
    }


    public ViewHolder setBackgroundResource(int viewId, int resId) {
        ImageView view = (ImageView) getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setNetImage(Context context, int viewId, String url) {
        ImageView view = (ImageView) getView(viewId);
        // With a null context no request is made and the view keeps whatever it currently shows.
        if (context != null) {
            // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on
            // disk, and the image fades in over 200 ms.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).
                    load(url).
                    apply(options).
                    transition(DrawableTransitionOptions.withCrossFade(200)).
                    into(view);
        }
        return this;
    }

    public ViewHolder setNetImagePlace(Context context, int viewId, String url) {
        ImageView view = getView(viewId);
        if (context != null) {
            // Same request as setNetImage, plus bg_img_default shown until the load finishes.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.bg_img_default);
            Glide.with(context).
                    load(url).
                    apply(options).
                    transition(DrawableTransitionOptions.withCrossFade(200)).
                    into(view);
        }
        return this;
    }

    public void setOnIntemClickListener(View.OnClickListener listener) {
        // Replaces any earlier click listener on the row; the long-click setter below works the
        // same way.
        itemView.setOnClickListener(listener);
    }

    public void setOnIntemLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
    }
}
