/*
 * Loads the current user from the server, saves it through SPUtils and shows the id, phone and
 * nickname. The nickname field is editable and is saved with a separate post. After a successful
 * save the profile is fetched again, so the screen and the stored user both reflect what the
 * server now holds.
 */
package com.qualator.yunchepin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.UserBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 个人信息：账号、手机号，可修改昵称。
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvUid;
    private TextView tvPhone;
    private EditText etNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvUid = findViewById(R.id.tv_uid);
        tvPhone = findViewById(R.id.tv_phone);
        etNickname = findViewById(R.id.et_nickname);
        tvTitle.setText("个人信息");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_save)).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        getUserInfo();
    }

    public void getUserInfo() {
        NetWorkRequest.getUserInfo(this, new JsonCallback<BaseResult<UserBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<UserBean>> response) {
                // Nothing changes when data is null, so the previous text and the stored user stay
                // as they were.
                UserBean data = response.body().getData();
                if (data != null) {
                    // The user is stored before the views are filled, so the stored copy is
                    // refreshed even when the nested UserInfo is missing.
                    SPUtils.updateUser(mContext, data);
                    tvUid.setText(CommonUtil.stringEmpty(data.getUID()));
                    // Phone and nickname come from the nested UserInfo; when it is null, only the
                    // id is shown.
                    if (data.getUserInfo() != null) {
                        tvPhone.setText(CommonUtil.stringEmpty(data.getUserInfo().getPhone()));
                        etNickname.setText(CommonUtil.stringEmpty(data.getUserInfo().getDisplayName()));
                    }
                }
            }
        });
    }

    /**
     * 修改昵称
     */
    public void updateUserInfo() {
        // The name is trimmed before the check, so a name of only spaces counts as empty and is
        // rejected with a prompt.
        String name = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            XToast.toast(mContext, "请输入昵称");
            return;
        }
        // Only DisplayName is sent, and the request is tagged with this activity.
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter(Api.UPDATE_USER_INFO))
                .params("DisplayName", name)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "保存成功");
                        // Refetching replaces the edit text with the saved name and updates the
                        // stored user.
                        getUserInfo();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The guard also covers the back arrow, so a fast second tap on any handled view is
        // dropped.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                updateUserInfo();
                break;
            default:
                break;
        }
    }
}
