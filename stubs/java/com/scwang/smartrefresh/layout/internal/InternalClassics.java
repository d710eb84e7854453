package com.scwang.smartrefresh.layout.internal;

import android.view.View;

/** Stand-in for SmartRefreshLayout's InternalClassics: only the progress image id. */
public class InternalClassics {

    public static final int ID_IMAGE_PROGRESS = View.generateViewId();
}
