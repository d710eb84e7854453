/*
 * Extends the standard JZVD player so one optional listener hears when playback reaches the
 * playing state, and lets callers cancel the player's progress and control-bar timers.
 */
package com.qualator.yunchepin.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 商品视频播放器：开始播放时通知外部（用来隐藏封面），并能停掉播放器自己的计时器。
 */
public class MyJzvdStd extends JzvdStd {

    /**
     * Null until setStateListener runs; null means no callback.
     */
    private OnStateListener onStateListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    @Override
    public void onStatePlaying() {
        // The base handling runs first, so the listener fires after the player has switched state.
        super.onStatePlaying();
        if (onStateListener != null) onStateListener.onStatePlaying();
    }

    /**
     * 停掉进度计时器和控制栏自动隐藏计时器（页面销毁时调用）。
     */
    public void releaseTimerTimeCount() {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    public interface OnStateListener {
        void onStatePlaying();
    }
}
