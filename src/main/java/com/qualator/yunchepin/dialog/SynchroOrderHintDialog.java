/*
 * Confirmation dialog with a message, a toggleable 不再提示 tick and OK and cancel buttons. Tapping
 * the tick row flips isSelectPointOut and swaps the icon between icon_select (off) and
 * icon_select_a (on). The caller reads the flag with isSelectPointOut(). OK dismisses until
 * setOkListener replaces its handler; cancel always dismisses.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualator.yunchepin.R;

/**
 * Notice before placing a synchronized (encrypted) platform order: the text, a "不再提示" tick the
 * caller reads with isSelectPointOut(), cancel, and an OK button whose listener the caller sets.
 */
public class SynchroOrderHintDialog extends Dialog {

    private Context mContext;
    private TextView tvContent, tvOk, tvCancel;
    private LinearLayout layPointOut;
    private ImageView ivPointOut;
    /**
     * Starts false to match the icon_select image set in the constructor; the flag and the icon
     * must stay in step, because each toggle flips both.
     */
    private boolean isSelectPointOut = false;

    public SynchroOrderHintDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_synchro_order_hint);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        layPointOut = (LinearLayout) findViewById(R.id.lay_point_out);
        ivPointOut = (ImageView) findViewById(R.id.iv_point_out);
        tvContent.setText(content == null ? "" : content);
        ivPointOut.setImageResource(R.mipmap.icon_select);
        layPointOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two taps return to the start: false to true (icon_select_a), then back to false
                // (icon_select).
                isSelectPointOut = !isSelectPointOut;
                ivPointOut.setImageResource(isSelectPointOut ? R.mipmap.icon_select_a : R.mipmap.icon_select);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty text keeps the layout's label; returns this so it can be chained before
     * show().
     */
    public SynchroOrderHintDialog setButtonText(String okText) {
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
        return this;
    }

    /**
     * 不再提示 ticked.
     */
    public boolean isSelectPointOut() {
        // Reflects the last toggle and can still be read after the dialog is dismissed.
        return isSelectPointOut;
    }

    /**
     * Replaces the dismiss-only listener of the OK button.
     */
    public void setOkListener(View.OnClickListener listener) {
        // The caller's listener must call dismiss() itself if the dialog should close.
        tvOk.setOnClickListener(listener);
    }
}
