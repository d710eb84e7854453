/*
 * Compresses one image on a background thread and reports the result through the listener on the
 * main looper; files of at most ignoreBy KB are returned unchanged.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for Luban: only the chain this app calls. launch() compresses one image off the main
 * thread: a file of at most ignoreBy KB is handed back as it is; a larger one is decoded with
 * BitmapFactory, sampled down until its longer side is at most 1280 px and written as a JPEG
 * into the target directory (the cache directory when none is given).
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private int mIgnoreKb = 100;
    private String mTargetDir;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPath = path;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        mIgnoreKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        if (mListener != null) mListener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.onSuccess(result);
                        }
                    });
                } catch (final Throwable e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    private File compress() throws IOException {
        if (mPath == null) throw new IOException("no image path");
        File source = new File(mPath);
        if (!source.isFile()) throw new IOException("not a file: " + mPath);
        if (source.length() <= mIgnoreKb * 1024L) return source;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + mPath);
        int sample = 1;
        // Sampling here only halves until the longer side is at most 1280 px, e.g. 4000 px gives
        // sample 4 (1000 px), unlike Luban's own size rule.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
        if (bitmap == null) throw new IOException("cannot decode " + mPath);

        File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
