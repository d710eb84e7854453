package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qualator.yunchepin.R;

/**
 * 新版本提示: shows the title and an update button. The update button only dismisses until
 * setOkListener replaces its listener; the cancel button is hidden when the dialog is made
 * non-cancelable (a forced update).
 */
public class NewVersionDialog extends Dialog {

    private Context mContext;
    private TextView tvTitle, tvOk, tvCancel;

    public NewVersionDialog(Context context, String title) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_version);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTitle.setText(title);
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

    public NewVersionDialog setButtonText(String okText) {
        if (tvOk != null && !TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
        return this;
    }

    /**
     * false makes the update forced: back and outside taps do not close it and the cancel button
     * is hidden.
     */
    public NewVersionDialog setCancelables(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        tvCancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置确定监听 (replaces the dismiss-only listener)
     */
    public void setOkListener(View.OnClickListener listener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(listener);
        }
    }
}
