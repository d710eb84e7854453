/*
 * Sets window flags before BaseActivity's onCreate so that every subclass gets a transparent
 * status bar with its content laid out beneath it.
 */
package com.qualator.yunchepin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * 全屏页面基类：状态栏透明，内容延伸到状态栏下面（状态栏文字颜色由各页面用 ImmersionBar 设置）。
 * 其余与 BaseActivity 相同。
 */
public abstract class FullScreenBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // FLAG_TRANSLUCENT_STATUS must be cleared and system bar background drawing turned on, or
        // setStatusBarColor has no effect.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
    }
}
