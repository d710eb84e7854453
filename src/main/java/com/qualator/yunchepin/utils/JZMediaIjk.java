/*
 * Adapts IjkMediaPlayer to the Jzvd player interface. prepare first tears down any old session,
 * then starts a "JZVD" HandlerThread and builds the player on it. start, pause, seekTo and
 * setVolume are posted to that thread, and every player listener callback is reposted to a
 * main-thread Handler before it reaches jzvd. The first onSurfaceTextureAvailable saves the
 * texture in SAVED_SURFACE and calls prepare. release hands the current player and thread to one
 * last posted task that frees them.
 */
package com.qualator.yunchepin.utils;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 饺子播放器的 ijkplayer 内核：播放器的调用在自己的 "JZVD" 线程上执行，
 * 播放器的事件回到主线程后交给 Jzvd。
 */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Written on the JZVD thread but read and cleared from the caller's thread, so every use
     * checks for null.
     */
    private IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releases the previous player and thread before their fields are replaced, so a second
        // prepare does not leak the first session.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        handler = new Handler(Looper.getMainLooper());
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                // Locks against release, which is synchronized. If release ran between the post
                // and this run, mMediaHandlerThread is now null or a newer thread, and this stale
                // task exits without creating a player.
                synchronized (JZMediaIjk.this) {
                    if (Thread.currentThread() != mMediaHandlerThread) return;
                    ijkMediaPlayer = new IjkMediaPlayer();
                }
                ijkMediaPlayer.setLooping(jzvd.jzDataSource.looping);
                ijkMediaPlayer.setOnPreparedListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnCompletionListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnBufferingUpdateListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnSeekCompleteListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnErrorListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnInfoListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnVideoSizeChangedListener(JZMediaIjk.this);
                try {
                    ijkMediaPlayer.setDataSource(jzvd.getContext(),
                            Uri.parse(jzvd.jzDataSource.getCurrentUrl().toString()),
                            jzvd.jzDataSource.headerMap);
                    // The surface is attached after prepareAsync. If no texture has been saved
                    // yet, the player starts with no output.
                    ijkMediaPlayer.prepareAsync();
                    if (SAVED_SURFACE != null) {
                        ijkMediaPlayer.setSurface(new Surface(SAVED_SURFACE));
                    }
                } catch (Exception e) {
                    // 地址打不开时按播放出错处理
                    e.printStackTrace();
                    // Sends the failure down the same main-thread path as player errors, so jzvd
                    // receives onError(1, 0).
                    onError(ijkMediaPlayer, 1, 0);
                }
            }
        });
    }

    @Override
    public void start() {
        // mMediaHandler is only set by prepare, so these calls are dropped on an instance that was
        // never prepared.
        if (mMediaHandler == null) return;
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                // The player is null if the creating task bailed out or release has already
                // cleared the field.
                if (ijkMediaPlayer != null) ijkMediaPlayer.start();
            }
        });
    }

    @Override
    public void pause() {
        if (mMediaHandler == null) return;
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ijkMediaPlayer != null) ijkMediaPlayer.pause();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Read directly on the caller's thread, not posted, so it reflects the player at this
        // moment, or false before one exists.
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(final long time) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ijkMediaPlayer != null) ijkMediaPlayer.seekTo(time);
            }
        });
    }

    @Override
    public synchronized void release() {
        // Captures the player and thread in finals, then clears the fields at once. Tasks already
        // queued on the thread run first, read the null field, and do nothing. The teardown then
        // runs, and thread.quit comes last.
        if (mMediaHandler != null && mMediaHandlerThread != null) {
            final HandlerThread thread = mMediaHandlerThread;
            final IjkMediaPlayer player = ijkMediaPlayer;
            // Clears the saved texture only when a player existed, so the next
            // onSurfaceTextureAvailable prepares again instead of reattaching.
            if (player != null) SAVED_SURFACE = null;
            mMediaHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        player.setSurface(null);
                        player.release();
                    }
                    thread.quit();
                }
            });
            ijkMediaPlayer = null;
            mMediaHandlerThread = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ijkMediaPlayer != null) ijkMediaPlayer.setVolume(leftVolume, rightVolume);
            }
        });
    }

    @Override
    public void setSpeed(float speed) {
        // Called directly on the caller's thread, unlike the posted controls.
        if (ijkMediaPlayer != null) ijkMediaPlayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onCompletion();
            }
        });
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onSeekComplete();
            }
        });
    }

    /**
     * Returning true reports the error to the player as handled.
     */
    @Override
    public boolean onError(IMediaPlayer mp, final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onError(what, extra);
            }
        });
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onInfo(what, extra);
            }
        });
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, final int width, final int height, int sarNum, int sarDen) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onVideoSizeChanged(width, height);
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture starts playback. A later texture, such as a re-created view, is
        // swapped for the saved one so the running player's output appears in the new view.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps TextureView from releasing the texture, so SAVED_SURFACE stays
        // usable for reattaching.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
