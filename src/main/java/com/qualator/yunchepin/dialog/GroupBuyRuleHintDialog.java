/*
 * Centred dialog sized from the screen that loads a rules page into a WebView with JavaScript
 * turned on. The only listener closes it.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.CommonUtil;


/**
 * 活动规则: the rules page (an H5 address) shown in a web view inside a centred dialog, with a
 * close button.
 */
public class GroupBuyRuleHintDialog extends Dialog {

    private Context mContext;
    private WebView webview;
    private TextView tvOk;

    public GroupBuyRuleHintDialog(Context context, String url) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_group_buy_rule_hint);
        // Multiplies before dividing in int: a 1080 by 1920 screen gives 864 by 1152.
        getWindow().setLayout(CommonUtil.getScreenWidth(context) * 4 / 5, CommonUtil.getScreenHeight(context) * 3 / 5);
        webview = (WebView) findViewById(R.id.webview);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        webview.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // being handed to a browser app.
        webview.setWebViewClient(new WebViewClient());
        // The address goes through CommonUtil.stringUrl before loading.
        webview.loadUrl(CommonUtil.stringUrl(url));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is the only action; nothing is read back from the page.
                dismiss();
            }
        });
    }
}
