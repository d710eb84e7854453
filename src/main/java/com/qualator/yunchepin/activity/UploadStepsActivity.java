/*
 * Shows a guide screen whose hint names the platform passed in the 'platform' intent extra, with a
 * button that copies a fixed text to the clipboard. Clicks pass through
 * ClickUtils.isFastDoubleClick before the back or copy action runs.
 */
package com.qualator.yunchepin.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.XToast;

/**
 * 采集引导
 */
public class UploadStepsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private String platform = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_steps;
    }

    @Override
    protected void initView() {
        // If the extra is missing this is null, and the concatenation below then shows the text
        // "null".
        platform = getIntent().getStringExtra("platform");
        tvTitle.setText(getString(R.string.activity_upload_steps));
        // The hint is parsed as HTML so that the font tag colours the button label red.
        tvHint.setText(Html.fromHtml("搜索成功，鼠标悬停，对应商品点击<font color='#FF414D'>一键上传</font>，选择传" + platform));
    }

    @OnClick({R.id.iv_back, R.id.copy})
    public void onViewClicked(View view) {
        // Drops a click that ClickUtils judges a fast repeat, on top of the debouncing the binding
        // already applies.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", "www.shop.example");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);

                if (cm.hasPrimaryClip()) {
                    cm.getPrimaryClip().getItemAt(0).getText();
                }
                // The toast appears whatever hasPrimaryClip reports.
                XToast.toast(mContext, "复制成功");
                break;
        }
    }
}
