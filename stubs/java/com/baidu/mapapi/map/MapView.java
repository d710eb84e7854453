package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's MapView: a blank view holding one BaiduMap. The lifecycle
 * calls only record where it is.
 */
public class MapView extends View {

    private final BaiduMap mMap = new BaiduMap();
    private boolean mResumed;
    private boolean mDestroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onDestroy() {
        mResumed = false;
        mDestroyed = true;
    }

    public boolean isResumed() {
        return mResumed;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }
}
