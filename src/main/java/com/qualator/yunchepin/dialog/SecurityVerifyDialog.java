/*
 * Shows a picture code from VerifyCodeView with an input box, and calls CallBack.complete() only
 * after a matching entry. The OK handler trims the input, rejects an empty entry with a toast, and
 * compares the rest with getCheckCode() ignoring case. A mismatch clears the input and calls
 * invaliChenkCode() on the view. The callback is fixed at construction; cancel only dismisses.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.VerifyCodeView;

/**
 * 安全验证 before a verification SMS is (re)sent: the user types the picture code; only a match
 * (case ignored) closes the dialog and calls complete(). A wrong code or a tap on the picture draws
 * a new code.
 */
public class SecurityVerifyDialog extends Dialog {

    private Context mContext;
    private VerifyCodeView mVerifyCodeView;
    private EditText etCode;
    private TextView tvOk, tvCancel;
    private CallBack callBack;

    public SecurityVerifyDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.callBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_security_verify);
        mVerifyCodeView = (VerifyCodeView) findViewById(R.id.verify_code_view);
        etCode = (EditText) findViewById(R.id.et_code);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        mVerifyCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVerifyCodeView.invaliChenkCode();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means " ab12 " is compared as "ab12"; equalsIgnoreCase then also
                // accepts "AB12" against a code of "ab12".
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    XToast.toast(mContext, "请输入验证码");
                    return;
                }
                // getCheckCode() is read at tap time, so the comparison uses the code the view
                // holds now, not the one shown when the dialog opened.
                if (code.equalsIgnoreCase(mVerifyCodeView.getCheckCode())) {
                    dismiss();
                    // The dialog is dismissed before complete() runs; with a null callback a
                    // correct entry just closes the dialog.
                    if (SecurityVerifyDialog.this.callBack != null) {
                        SecurityVerifyDialog.this.callBack.complete();
                    }
                } else {
                    XToast.toast(mContext, "验证码错误");
                    // Clearing the box together with invaliChenkCode() keeps the old wrong entry
                    // from being submitted again against the new code.
                    etCode.setText("");
                    mVerifyCodeView.invaliChenkCode();
                }
            }
        });
    }

    public interface CallBack {
        void complete();
    }
}
