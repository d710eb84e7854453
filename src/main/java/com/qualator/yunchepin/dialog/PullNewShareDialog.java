/*
 * Bottom share sheet with two tappable rows and a cancel text. By default only cancel has a
 * listener, so the two rows do nothing until the caller passes listeners through the setters.
 * Those listeners have to dismiss the sheet themselves if it should close after sharing.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualator.yunchepin.R;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 邀请好友 share sheet: WeChat friends or Moments (the caller decides what each does), or cancel.
 */
public class PullNewShareDialog extends Dialog {

    private Context mContext;
    private LinearLayout layWechat, layWechatMoments;
    private TextView tvCancel;

    public PullNewShareDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_pull_new_share);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        // With full width and bottom gravity, the window sits as a sheet along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        layWechat = (LinearLayout) findViewById(R.id.lay_wechat);
        layWechatMoments = (LinearLayout) findViewById(R.id.lay_wechat_moments);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes; no share action runs.
                dismiss();
            }
        });
    }

    public void setWechatListener(View.OnClickListener listener) {
        // Replaces any listener set earlier; the row does not close the sheet unless the caller's
        // listener calls dismiss.
        layWechat.setOnClickListener(listener);
    }

    public void setWechatMomentsListener(View.OnClickListener listener) {
        // Works like setWechatListener, but for the Moments row; the two rows' listeners are
        // independent.
        layWechatMoments.setOnClickListener(listener);
    }
}
