/*
 * Shows a download address and, on confirm, opens it with whichever app handles ACTION_VIEW for
 * that URI. Cancel only dismisses. The address is checked only for being empty before it is
 * parsed. When it is empty, or no app can open it, a toast explains why and the dialog stays open.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.XToast;

/**
 * 下载新版本: shows the download address of the new version and hands it to the browser (or any
 * app that opens the link), which downloads the package.
 */
public class DownloadDialog extends Dialog {

    private Context mContext;
    private String mUrl;
    private TextView tvUrl, tvOk, tvCancel;

    public DownloadDialog(Context context, String downloadUrl) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mUrl = downloadUrl;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);
        tvUrl = (TextView) findViewById(R.id.tv_url);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // A null address shows as empty text, and download() then stops at its emptiness check.
        tvUrl.setText(downloadUrl == null ? "" : downloadUrl);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                download();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void download() {
        // TextUtils.isEmpty is true for both null and "", so neither one reaches Uri.parse.
        if (TextUtils.isEmpty(mUrl)) {
            XToast.toast(mContext, "下载地址无效");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            // NEW_TASK lets startActivity succeed even when mContext is not an Activity, such as
            // an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            // Dismissed only after startActivity returns, so when no app is found the catch below
            // runs and the dialog remains for another try.
            dismiss();
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app can handle the intent, for example a URI whose scheme
            // no app claims.
            XToast.toast(mContext, "未找到可打开下载地址的应用");
        }
    }
}
