package com.lzy.okgo.model;

/** Stand-in for OkGo's Progress: the download state handed to FileCallback.downloadProgress. */
public class Progress {

    public long currentSize;
    public long totalSize;
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? currentSize * 1f / totalSize : 0f;
    }
}
