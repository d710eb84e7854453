/*
 * Shows the settings screen: push-message switches loaded from the server when a token is stored,
 * entries that open web pages in WebViewActivity, the app version, and a confirmed logout. A push
 * switch changes on screen only after the server accepts the new state. Logout touches local user
 * info only after the server call succeeds. Row-level taps go through the adapter's child-click
 * listener, while page-level views use this activity's onClick.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.SetMessageAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.SetMessageBean;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置：消息推送开关（登录后）、协议与说明页、版本号、退出登录。
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private TextView tvVersion;
    private TextView tvLogout;

    private SetMessageAdapter mAdapter;
    private List<SetMessageBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        tvVersion = findViewById(R.id.tv_version);
        tvLogout = findViewById(R.id.tv_logout);
        tvTitle.setText("设置");
        // The version text is CommonUtil.versionName prefixed with "V".
        tvVersion.setText("V" + CommonUtil.versionName(mContext));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SetMessageAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // Only taps on a row's iv_cut child toggle its switch, and fast repeats are dropped before
        // any request is sent.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_cut) {
                    if (ClickUtils.isFastDoubleClick()) return;
                    setSwitchState(position);
                }
            }
        });

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        findViewById(R.id.lay_user_agreement).setOnClickListener(this);
        findViewById(R.id.lay_privacy_policy).setOnClickListener(this);
        findViewById(R.id.lay_sdk_list).setOnClickListener(this);
        findViewById(R.id.lay_info_collect).setOnClickListener(this);
        findViewById(R.id.lay_info_share).setOnClickListener(this);
        findViewById(R.id.lay_feedback).setOnClickListener(this);
        findViewById(R.id.lay_help_center).setOnClickListener(this);
        tvLogout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // 消息推送设置和退出登录都要求已登录
        if (isLogin()) {
            tvLogout.setVisibility(View.VISIBLE);
            getPushMsgSetList();
        } else {
            // Without a token the switch list is never requested, so it stays empty.
            tvLogout.setVisibility(View.GONE);
        }
    }

    private boolean isLogin() {
        // Login state here depends only on whether the stored token is non-empty.
        return !TextUtils.isEmpty(SPUtils.getToken(mContext));
    }

    /**
     * 消息推送设置列表
     */
    public void getPushMsgSetList() {
        NetWorkRequest.getPushMsgSetList(this, new JsonCallback<BaseResult<List<SetMessageBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<SetMessageBean>>> response) {
                // The list is cleared even when items are null, so a reply without items leaves it
                // empty.
                mDatas.clear();
                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 切换一行的推送开关（0 关 1 开），服务端保存成功后才改显示
     */
    private void setSwitchState(final int position) {
        // position comes from the adapter click and indexes mDatas directly.
        final SetMessageBean bean = mDatas.get(position);
        // 1 becomes 0 and any other value becomes 1; for example 0 gives 1, and 1 gives 0.
        final int pushStatus = bean.getPushStatus() == 1 ? 0 : 1;
        NetWorkRequest.setSwitchState(this, bean.getMsgTypeId(), pushStatus, new JsonCallback<BaseResult<Object>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Object>> response) {
                // The bean changes only in onSuccess, so a failed request leaves the switch
                // showing its old state.
                bean.setPushStatus(pushStatus);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 退出登录：服务端注销 token 后清除本地登录信息
     */
    private void loginOut() {
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter(Api.LOGIN_OUT))
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        // Reached only on server success. On failure nothing local changes and the
                        // screen stays open.
                        SPUtils.updateUserInfo(mContext, null);
                        XToast.toast(mContext, "已退出登录");
                        finish();
                    }
                });
    }

    /**
     * The route goes through Api.getH5UrlFilter before being passed as the "url" extra, with the
     * label as "title".
     */
    private void openWeb(String title, String route) {
        startActivity(new Intent(mContext, WebViewActivity.class)
                .putExtra("title", title)
                .putExtra("url", Api.getH5UrlFilter(route)));
    }

    @Override
    public void onClick(View view) {
        // The fast-repeat guard covers every view handled in this method.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_user_agreement:
                openWeb("用户协议", Api.USER_AGREEMENT);
                break;
            case R.id.lay_privacy_policy:
                openWeb("隐私政策", Api.PRIVACY_POLICY);
                break;
            case R.id.lay_sdk_list:
                openWeb("第三方SDK列表", Api.TRIPARTITE_SDK_LIST);
                break;
            case R.id.lay_info_collect:
                openWeb("个人信息收集清单", Api.USER_INFO_COLLECT_LIST_EXPLAIN);
                break;
            case R.id.lay_info_share:
                openWeb("个人信息共享清单", Api.USER_INFO_SHARE_LIST_EXPLAIN);
                break;
            case R.id.lay_feedback:
                openWeb("意见反馈", Api.FEEDBACK);
                break;
            case R.id.lay_help_center:
                openWeb("帮助中心", Api.HELP_CENTER);
                break;
            case R.id.tv_logout:
                // Logout needs confirmation. The OK listener dismisses the dialog before starting
                // the request, and the cancel button is left to the dialog.
                final HintConfirmDialog dialog = new HintConfirmDialog(mContext, "确定退出登录？", "");
                dialog.setButtonText("取消", "退出");
                dialog.show();
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        loginOut();
                    }
                });
                break;
            default:
                break;
        }
    }
}
