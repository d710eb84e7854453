/*
 * Base for the app's fragments. It inflates the layout from getLayoutId once, binds ButterKnife to
 * it and runs initView and then initData. Later onCreateView calls return that same root view
 * until onDetach drops it. mContext and mActivity hold values from onAttach until onDetach and are
 * null afterwards.
 */
package com.qualator.yunchepin.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类。第一次 onCreateView 时加载 getLayoutId() 的布局、ButterKnife 绑定，再调用 initView()、initData()。
 * 布局在 Fragment 存续期间保留：ViewPager 里的页面视图被销毁后再显示时沿用原来的布局，不再重复 initView/initData
 * （各页面在 initView 里注册 EventBus，只能注册一次）。Fragment 销毁后（onDetach）解绑。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;

    private View mRootView;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView is null on first creation and again after onDetach, so a fragment attached
        // again inflates and runs initView/initData anew. Otherwise the kept view may still sit in
        // its old parent, and Android will not add a view that already has a parent, so it is
        // detached before being returned.
        if (mRootView == null) {
            // attachToRoot is false because the FragmentManager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            initView();
            initData();
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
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
    public void onDetach() {
        super.onDetach();
        // 在 onDestroy 之后解绑：各页面的 onDestroy 先调 super 再用绑定的控件收尾（如停止播放器计时）
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Cleared so a later attach inflates a fresh layout instead of reusing the unbound one.
        mRootView = null;
        // 异步回调可据此判断页面已离开（如 MineFragment 的 mContext == null 检查）
        mContext = null;
        mActivity = null;
    }
}
