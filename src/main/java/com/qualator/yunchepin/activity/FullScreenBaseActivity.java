package com.qualator.yunchepin.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qualator.yunchepin.utils.ActivityTaskManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 全屏页面基类：状态栏透明，内容延伸到状态栏下面（状态栏文字颜色由各页面用 ImmersionBar 设置）。
 * 其余与 BaseActivity 相同：setContentView(getLayoutId())、设 mContext、ButterKnife 绑定、initView()、initData()，
 * 按简单类名登记到 ActivityTaskManager，销毁时移除并解绑。
 */
public abstract class FullScreenBaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);

        setContentView(getLayoutId());
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        ActivityTaskManager.getInstance().putActivity(this);
        initView();
        initData();
    }

    /**
     * 页面布局。
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件，在 initData 之前调用。
     */
    protected abstract void initView();

    /**
     * 加载数据。
     */
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTaskManager.getInstance().popActivity(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
