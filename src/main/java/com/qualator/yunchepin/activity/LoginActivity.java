/*
 * Each phone-based button runs checkPhone first and continues only with a non-null result, which
 * picks one of three requests. The two code requests differ only in endpoint, CodeType and the
 * "type" extra passed on to CodeVerifyActivity, which opens only when the server answers true.
 * Password login saves the returned user info through SPUtils and finishes. Whenever the page is
 * destroyed, onDestroy checks the stored token and may post a LoginMsgBean, so code that waits for
 * login depends on that order of saving and then closing.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.LoginMsgBean;
import com.qualator.yunchepin.bean.UserInfoBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.MD5Util;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录：输入手机号，发送登录验证码后进入 CodeVerifyActivity（type 0）；
 * 也可用密码登录，或发送找回密码验证码后进入 CodeVerifyActivity（type 1）。
 * 登录成功后 CodeVerifyActivity 按类名 "LoginActivity" 关掉本页。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        tvTitle.setText("登录");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_get_code)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_login)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_forget_pwd)).setOnClickListener(this);
    }

    /**
     * 手机号为 1 开头的 11 位数字，否则提示并返回 null。
     */
    private String checkPhone() {
        // Trimmed so surrounding spaces do not fail the pattern. For example, "12345678901"
        // passes, while "0123456789" or a 10-digit number starting with 1 is rejected.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            XToast.toast(mContext, "请输入手机号");
            return null;
        }
        // matches must cover the whole string, so any extra character, such as a leading +, fails.
        if (!phone.matches("1\\d{10}")) {
            XToast.toast(mContext, "请输入正确的手机号");
            return null;
        }
        return phone;
    }

    /**
     * 发送登录验证码，成功后进入验证码页（type 0）
     */
    public void loginCode(final String phone) {
        HttpParams params = new HttpParams();
        params.put("Receiver", phone);
        params.put("CodeType", "1");
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter(Api.LOGIN_CODE))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        // Boolean.TRUE.equals treats null and false alike, so the code page opens
                        // only when the server confirms the send.
                        if (Boolean.TRUE.equals(response.body().getData())) {
                            XToast.toast(mContext, "验证码发送成功");
                            startActivity(new Intent(mContext, CodeVerifyActivity.class)
                                    .putExtra("type", 0)
                                    .putExtra("phone", phone));
                        }
                    }
                });
    }

    /**
     * 发送找回密码验证码，成功后进入验证码页（type 1）
     */
    public void findPwdCode(final String phone) {
        HttpParams params = new HttpParams();
        params.put("Receiver", phone);
        params.put("CodeType", "4");
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter(Api.FINDPWD_SEND_CODE))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        if (Boolean.TRUE.equals(response.body().getData())) {
                            XToast.toast(mContext, "验证码发送成功");
                            startActivity(new Intent(mContext, CodeVerifyActivity.class)
                                    .putExtra("type", 1)
                                    .putExtra("phone", phone));
                        }
                    }
                });
    }

    /**
     * 密码登录（loginway 1，密码以 MD5 发送，与 SetPwdActivity 设置时一致）
     */
    public void passwordLogin(String phone) {
        // Not trimmed, so spaces count as part of the password that is hashed.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            XToast.toast(mContext, "请输入密码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("username", phone);
        params.put("password", MD5Util.encodeByMD5(password));
        params.put("loginway", "1");
        params.put("MemberSource", "4");
        params.put("Versions", "2");
        OkGo.<BaseResult<UserInfoBean>>post(Api.getUrlFilter(Api.LOGIN))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<UserInfoBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<UserInfoBean>> response) {
                        // The user info must be saved before finish, because onDestroy reads the
                        // stored token and user info to decide whether to post the login event.
                        if (response.body().getData() != null) {
                            SPUtils.updateUserInfo(mContext, response.body().getData());
                            SPUtils.setIsFirstLogin(mContext, false);
                            XToast.toast(mContext, "登录成功");
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Shared by the three phone-based branches; each stops quietly, after checkPhone's own
        // toast, when it gets null.
        String phone;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                phone = checkPhone();
                if (phone != null) {
                    loginCode(phone);
                }
                break;
            case R.id.tv_login:
                phone = checkPhone();
                if (phone != null) {
                    passwordLogin(phone);
                }
                break;
            case R.id.tv_forget_pwd:
                phone = checkPhone();
                if (phone != null) {
                    findPwdCode(phone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 登录成功后本页被关掉（CodeVerifyActivity 按类名移除，或密码登录后 finish）：
        // 通知等待登录的页面继续（ChooseSpecsDialog 续做加购/购买），首次登录为 3，否则为 1。
        if (!TextUtils.isEmpty(SPUtils.getToken(mContext))) {
            UserInfoBean userInfo = SPUtils.getUserInfo(mContext);
            // logintimes at or below 1 selects 3; a higher count or missing user info selects 1.
            // For example, logintimes 1 posts 3 and 5 posts 1. The check looks at the stored
            // token, not at how the page closed, so a Back press while a token is already stored
            // posts the event as well.
            EventBus.getDefault().post(new LoginMsgBean(userInfo != null && userInfo.getLogintimes() <= 1 ? 3 : 1));
        }
    }
}
