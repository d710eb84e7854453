/*
 * Base for the app's screens. onCreate inflates the subclass layout, binds ButterKnife views,
 * registers the screen with ActivityTaskManager, and then runs initView before initData, so both
 * hooks can use the views. onDestroy removes the registration and undoes the binding.
 */
package com.qualator.yunchepin.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qualator.yunchepin.utils.ActivityTaskManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类。onCreate 依次：setContentView(getLayoutId())、设 mContext、ButterKnife 绑定、initView()、initData()。
 * 页面按简单类名登记到 ActivityTaskManager，销毁时移除并解绑。
 * EventBus 注册与状态栏样式由各页面自己处理。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind and initView, because both look up
        // views in the inflated layout.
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
        // Clearing the reference after unbinding means a repeated onDestroy does not unbind twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
