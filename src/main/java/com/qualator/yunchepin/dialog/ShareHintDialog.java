/*
 * Plain notice dialog: the constructor fills the message and hint text views, and the OK button
 * only dismisses.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qualator.yunchepin.R;

/**
 * A notice with a message, a second hint line and an OK button that closes it.
 */
public class ShareHintDialog extends Dialog {

    private TextView tvContent, tvHint, tvOk;

    public ShareHintDialog(Context context, String content, String hint) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_hint);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        // Null strings show as empty text instead of reaching setText as null.
        tvContent.setText(content == null ? "" : content);
        tvHint.setText(hint == null ? "" : hint);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
