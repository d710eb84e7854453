/*
 * Shows a web page inside the app, titled from the "title" extra. initView finds the title bar and
 * WebView, turns on JavaScript and DOM storage and loads the "url" extra. Links the page opens are
 * kept in the same view. The back arrow and the system back key share onBackPressed, which steps
 * back through the page history before closing the screen. onDestroy releases the WebView.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.CommonUtil;

/**
 * 网页：标题取 "title"，加载 "url"（商家入驻、仓配服务、第三方授权页等）。
 */
public class WebViewActivity extends BaseActivity {

    private TextView tvTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        tvTitle.setText(CommonUtil.stringEmpty(getIntent().getStringExtra("title")));
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页内跳转留在本页，授权回调页也在这里打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded into this same view, and returning true stops the system
                // from handing the URL to another app, so the page history stays in this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra nothing is loaded; the screen keeps only its title.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before webView has been assigned. The back arrow
        // calls this same method, so it also walks back through the pages first.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are freed while the
        // activity still exists.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
