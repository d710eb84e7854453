/*
 * Lets the user pick preferred styles from groups loaded from the server, then submits the chosen
 * sub-items as JSON. The "isEdit" intent extra picks one of two modes. In guide mode a skip button
 * is shown and a successful submit closes the screen. In edit mode skip is hidden and the screen
 * stays open after submitting. On opening, initData requests the configuration and also posts the
 * skip request right away, and submitting is refused until the configuration has loaded and enough
 * sub-items are selected.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.PreferenceSetAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.PreferenceSetBean;
import com.qualator.yunchepin.bean.PreferenceSetListBean;
import com.qualator.yunchepin.bean.PreferenceSetSubmitBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.XLog;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.CustomLinearLayoutManager;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PreferenceSetActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private PreferenceSetAdapter mAdapter;
    private List<PreferenceSetListBean> mDatas = new ArrayList<>();
    /**
     * Configuration from the server, which supplies the minimum selection count. It stays null
     * until the first request succeeds.
     */
    private PreferenceSetBean mData;
    private boolean isEdit = false;//是否是编辑页面 true 编辑页面 false 引导页面

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preference_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Defaults to false, so a launch without the extra opens in guide mode.
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        tvTitle.setText(getString(R.string.activity_preference_set));
        if(isEdit){
            tvSkip.setVisibility(View.GONE);
        }else{
            tvSkip.setVisibility(View.VISIBLE);
        }

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mAdapter = new PreferenceSetAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Both requests are sent on every open, in both modes, without waiting for each other or
        // for user input.
        super.initData();
        getPreferenceSetConfig();
        skipPreferenceSet();
    }

    /**
     * 偏好设置页面数据
     */
    private void getPreferenceSetConfig() {
        NetWorkRequest.getPreferenceSetConfig(this, new JsonCallback<BaseResult<PreferenceSetBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<PreferenceSetBean>> response) {
                // A null data body leaves the hint and the list unchanged.
                if (response.body().getData() != null) {
                    mData = response.body().getData();
                    tvHint.setText("选择至少" + mData.getSetLimitNum() + "个风格，为您推荐更喜欢的内容");
                    if (mData.getManageList() != null) {
                        mDatas.clear();
                        mDatas.addAll(mData.getManageList());
                        // Maps the server's SubImgShowType onto each item's type: 1 becomes 0, 2
                        // becomes 1, and any other value becomes 9999. For example, a group with
                        // SubImgShowType 2 gets item type 1.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getSubImgShowType() == 1) {
                                mDatas.get(i).setItemType(0);
                            } else if (mDatas.get(i).getSubImgShowType() == 2) {
                                mDatas.get(i).setItemType(1);
                            } else {
                                mDatas.get(i).setItemType(9999);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 跳过偏好设置
     */
    public void skipPreferenceSet(){
        NetWorkRequest.postSkipPreferenceSet(this, new JsonCallback<BaseResult<Boolean>>(mContext, false,false) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                // Only logs the success; nothing on screen changes.
                XLog.d(XLog.LOG_TAG, "设置成功");
            }
        });
    }

    /**
     * 提交偏好设置
     */
    public void postPreferenceSet(){
        List<PreferenceSetSubmitBean> submitBean = new ArrayList<>();
        // Inside this loop the name mDatas refers to the current group, hiding the field of the
        // same name.
        for(PreferenceSetListBean mDatas:mDatas){
            if(mDatas.getImageSubList() != null){
                for(PreferenceSetListBean.SubBean subBean:mDatas.getImageSubList()){
                    // A sub-item counts only when getSelected() returns exactly 1. Items from the
                    // image and text sub-lists of every group count the same way.
                    if(subBean.getSelected() == 1){
                        submitBean.add(new PreferenceSetSubmitBean(subBean.getId(),subBean.getInputType(),subBean.getCustomInput()));
                    }
                }
            }
            if(mDatas.getTextSubList() != null){
                for(PreferenceSetListBean.SubBean subBean:mDatas.getTextSubList()){
                    if(subBean.getSelected() == 1){
                        submitBean.add(new PreferenceSetSubmitBean(subBean.getId(),subBean.getInputType(),subBean.getCustomInput()));
                    }
                }
            }
        }
        // Example: with a limit of 3, two selected image items plus one selected text item pass;
        // two in total show the toast and send nothing. mData must be non-null here, which
        // onViewClicked checks before calling.
        if(submitBean.size() < mData.getSetLimitNum()){
            XToast.toast(mContext,"至少关注"+mData.getSetLimitNum()+"个风格");
            return;
        }
        NetWorkRequest.postPreferenceSet(this, new Gson().toJson(submitBean), new JsonCallback<BaseResult<Boolean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                XToast.toast(mContext, "设置成功");
                // In edit mode the screen stays open after saving.
                if(!isEdit){
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.lay_next, R.id.tv_skip})
    public void onViewClicked(View view) {
        // Ignores a click that ClickUtils reports as a fast repeat, before any branch runs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Skip only closes the screen; no request is sent here.
            case R.id.tv_skip:
                finish();
                break;
            case R.id.lay_next:
                // Before the configuration arrives there is no limit to check against, so the tap
                // does nothing.
                if(mData == null)
                    return;
                postPreferenceSet();
                break;
        }
    }
}
