/*
 * Shows a title-less confirmation dialog with an optional title, an optional message, and cancel
 * and ok buttons that both dismiss it by default. An empty title or message hides its view instead
 * of leaving a blank line. Afterwards, callers can relabel the buttons, set the gravity of the
 * title or content, or replace either button's action.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qualator.yunchepin.R;

/**
 * 弹窗-确认提示弹窗
 */
public class HintConfirmDialog extends Dialog {

    private Context mContext;
    private TextView tvCancel,tvOk,tvContent, tvTitel;

    public HintConfirmDialog(Context context, String title, String name) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint_confirm);

        tvTitel = findViewById(R.id.tv_title);
        // The text is set before the emptiness check below, so an empty title is still applied and
        // then hidden.
        tvTitel.setText(title);
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText(name);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        // GONE rather than INVISIBLE, so a missing title or message takes up no space.
        if (TextUtils.isEmpty(title)){
            tvTitel.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(name)){
            tvContent.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Each label changes only when its own text is non-empty, so passing null for one keeps that
     * button's current label.
     */
    public void setButtonText(String btnCancelText,String btnOkText){
        if (tvCancel!=null&&!TextUtils.isEmpty(btnCancelText)){
            tvCancel.setText(btnCancelText);
        }
        if (tvOk!=null&&!TextUtils.isEmpty(btnOkText)){
            tvOk.setText(btnOkText);
        }
    }

    /**
     * A no-op if tvContent is null; the gravity value is passed straight to TextView.setGravity.
     */
    public void setContentRavity(int gravity){
        if (tvContent!=null){
            tvContent.setGravity(gravity);
        }
    }

    public void setTitleRavity(int gravity){
        if (tvTitel!=null){
            tvTitel.setGravity(gravity);
        }
    }

    /**
     * Replaces the default dismiss handler; the caller's listener must dismiss the dialog itself
     * if it should close, and the same holds for setOkListener.
     */
    public void setCancelListener(View.OnClickListener listener){
        if (tvCancel!=null){
            tvCancel.setOnClickListener(listener);
        }
    }

    public void setOkListener(View.OnClickListener listener){
        if (tvOk!=null){
            tvOk.setOnClickListener(listener);
        }
    }
}
