/*
 * Centred tip dialog with fixed text and two buttons. Both buttons dismiss until
 * setEmpowerListener gives 去授权 the caller's action.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qualator.yunchepin.R;

/**
 * 授权提示 before authorizing a platform store that also places orders: what the authorization
 * allows, cancel, and 去授权 (the caller's listener).
 */
public class EmpowerTipsDialog extends Dialog {

    private TextView tvContent, tvEmpower, tvCancel;

    public EmpowerTipsDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_empower_tips);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvEmpower = (TextView) findViewById(R.id.tv_empower);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // Set in code, so this text replaces whatever the layout holds for tv_content.
        tvContent.setText("授权后可将商品一键上传到您的店铺，并同步店铺订单进行下单。");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvEmpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default for 去授权 until setEmpowerListener runs; after that this dismiss no longer
                // happens.
                dismiss();
            }
        });
    }

    /**
     * 去授权 (replaces the dismiss-only listener)
     */
    public void setEmpowerListener(View.OnClickListener listener) {
        // The caller's listener does not close the dialog by itself; it has to call dismiss if the
        // dialog should go away.
        tvEmpower.setOnClickListener(listener);
    }
}
