/*
 * Turns scroll position changes into a debounced pair of callbacks. Each change reports
 * onScrolling and re-arms one delayed runnable on the view's message queue, which reports
 * onScrollStop once changes cease.
 */
package com.qualator.yunchepin.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 能报告 "正在滚动" 与 "滚动停止" 的 NestedScrollView。
 * 每次滚动位置变化报告 onScrolling，位置持续 STOP_DELAY 毫秒不再变化时报告一次 onScrollStop。
 * 不占用 setOnScrollChangeListener，调用方仍可另设。
 */
public class ObservableNestedScrollView extends NestedScrollView {

    private static final long STOP_DELAY = 200;

    private OnScrollStatusListener onScrollStatusListener;

    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (onScrollStatusListener != null) onScrollStatusListener.onScrollStop();
        }
    };

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        this.onScrollStatusListener = onScrollStatusListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener nothing is posted, so a listener set mid-scroll hears only from the
        // next change on.
        if (onScrollStatusListener == null) return;
        onScrollStatusListener.onScrolling();
        // Removing before reposting keeps at most one pending check; changes at 0, 50 and 100 ms
        // give one stop near 300 ms.
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending check so the stop callback cannot run after the view leaves its window.
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }

    public interface OnScrollStatusListener {
        void onScrolling();

        void onScrollStop();
    }
}
