/*
 * Shows a title-less message dialog with a single ok button that dismisses it by default. The
 * fluent setters return this, so callers can chain the button label, content gravity, text size
 * and cancelability. setOkListener replaces the ok action and returns nothing.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qualator.yunchepin.R;

public class HintDialog extends Dialog {

    private Context mContext;
    private TextView tvOk,tvContent;

    public HintDialog(Context context,String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint);
        tvContent = findViewById(R.id.tv_content);
        // The content is set as given; unlike HintConfirmDialog, the view is not hidden when the
        // text is empty.
        tvContent.setText(content);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty text keeps the layout's label.
     */
    public HintDialog setButtonText(String okText){
        if (tvOk!=null&&!TextUtils.isEmpty(okText)){
            tvOk.setText(okText);
        }
        return this;
    }

    public HintDialog setContextGravity(int gravity) {
        if (tvContent != null) {
            tvContent.setGravity(gravity);
        }
        return this;
    }

    /**
     * The new listener replaces the dismiss handler, so it must close the dialog itself when
     * needed.
     */
    public void setOkListener(View.OnClickListener listener){
        if (tvOk!=null){
            tvOk.setOnClickListener(listener);
        }
    }

    public HintDialog setCancelables(boolean istrue){
        setCancelable(istrue);
        return this;
    }

    /**
     * setTextSize(float) reads size in scaled pixels (sp), so 14f means 14sp.
     */
    public HintDialog setContextSize(float size) {
        if (tvContent != null) {
            tvContent.setTextSize(size);
        }
        return this;
    }
}
