package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.qualator.yunchepin.R;

/**
 * 加载中: a small spinner shown while a request runs; back and outside taps do not close it, the
 * caller dismisses it.
 */
public class SpotsDialog extends Dialog {

    public SpotsDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_spots);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
