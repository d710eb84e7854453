package com.qualator.yunchepin.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Drop-down popup holding a given content view. It takes focus, so back and taps outside it close
 * it.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
