/*
 * Handles the code step of phone sign-in or password recovery: it takes a phone number and a mode
 * from the intent, reads the entered code and posts it to the server. Mode 0 checks the code as a
 * login, stores the returned user and sends first-time users to SetPwdActivity. Mode 1 checks it
 * for recovery and opens SetPwdActivity with the returned identifiers; other modes do nothing. A
 * 60-second CountDownTimer starts in initData and keeps the resend button disabled while it runs.
 * A resend goes through SecurityVerifyDialog first and restarts the countdown once the server
 * confirms.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.FindPasswordBean;
import com.qualator.yunchepin.bean.UserInfoBean;
import com.qualator.yunchepin.dialog.SecurityVerifyDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ActivityTaskManager;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class CodeVerifyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Selects the flow for both the next and resend buttons: 0 is login, 1 is recovery, and any
     * other value matches no case, so both buttons do nothing.
     */
    private int type = 0;
    private String phone = "";
    /**
     * Only changes the success toast for returning users and is passed on to SetPwdActivity in the
     * login flow.
     */
    private boolean isSourceNewCoupon = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_verify;
    }

    @Override
    protected void initView() {
        isSourceNewCoupon = getIntent().getBooleanExtra("isSourceNewCoupon", false);
        type = getIntent().getIntExtra("type", 0);
        phone = getIntent().getStringExtra("phone");
        tvTitle.setText(getString(R.string.activity_code_verify));
        tvPhone.setText("手机号：" + phone);
        etCode.addTextChangedListener(listener);
    }

    /**
     * Only the next button's background changes: empty or shorter than 4 characters shows the
     * inactive style, 4 or more the active one. For example, "123" stays inactive and "1234" turns
     * active. The button stays clickable either way, and the check methods reject only an empty
     * code.
     */
    TextWatcher listener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                tvNext.setBackgroundResource(R.drawable.layout_red_circular_btn_not);
            } else if (s.length() >= 4) {
                tvNext.setBackgroundResource(R.drawable.layout_red_circular_btn);
            } else {
                tvNext.setBackgroundResource(R.drawable.layout_red_circular_btn_not);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void initData() {
        super.initData();
        // Starts counting as soon as the screen opens, so the resend button is disabled for the
        // first 60 seconds.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    /**
     * 重新获取登录验证码
     */
    public void loginCode() {
        // Same request shape as sendCode, but with CodeType 1 and the login endpoint. The resend
        // button is disabled while counting, so the restart here happens after the previous
        // countdown finished.
        HttpParams params = new HttpParams();
        params.put("Receiver", phone);
        params.put("CodeType", "1");
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/CheckCode/SendCodeForLoginNew"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        // A false result shows nothing and does not restart the countdown, leaving
                        // the resend button enabled for another try.
                        if (response.body().getData()) {
                            XToast.toast(mContext, "验证码发送成功");
                            time.start();
                        }
                    }
                });
    }

    /**
     * 找回密码再次获取验证码
     */
    public void sendCode() {
        HttpParams params = new HttpParams();
        params.put("Receiver", phone);
        // CodeType 4 and the FindPwdCodeSend endpoint mark this as a recovery code rather than a
        // login code.
        params.put("CodeType", "4");
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/CheckCode/FindPwdCodeSend"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        if (response.body().getData()) {
                            XToast.toast(mContext, "验证码发送成功");
                            time.start();
                        }
                    }
                });
    }

    /**
     * 验证码登录
     */
    public void registerCodeCheck() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            XToast.toast(mContext, "请输入验证码");
            return;
        }
        HttpParams params = new HttpParams();
        // The entered code travels as the password, with loginway 2; the remaining fields are
        // fixed values.
        params.put("username", phone);
        params.put("password", etCode.getText().toString());
        params.put("loginway", "2");
        params.put("MemberSource", "4");
        params.put("Versions", "2");

        OkGo.<BaseResult<UserInfoBean>>post(Api.getUrlFilter("/server/User/GetToken"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<UserInfoBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<UserInfoBean>> response) {
                        if (response.body().getData() != null) {
                            // Stored before branching, so the user info and first-login flag are
                            // written whichever branch follows.
                            SPUtils.updateUserInfo(mContext, response.body().getData());
                            SPUtils.setIsFirstLogin(mContext, false);
                            // Example: Logintimes 0 or 1 opens SetPwdActivity in mode 0 with the
                            // entered code; 2 or more only shows a toast. Both branches ask
                            // ActivityTaskManager to remove LoginActivity and close this screen.
                            if (response.body().getData().getLogintimes() <= 1) {
                                //小于等于1次登录，跳转设置密码页
                                startActivity(new Intent(mContext, SetPwdActivity.class)
                                        .putExtra("phone", phone)
                                        .putExtra("code", etCode.getText().toString())
                                        .putExtra("type", 0)
                                        .putExtra("isSourceNewCoupon", isSourceNewCoupon));
                                ActivityTaskManager.getInstance().removeActivity("LoginActivity");
                                finish();
                            } else {
                                ActivityTaskManager.getInstance().removeActivity("LoginActivity");
                                if (isSourceNewCoupon) {
                                    XToast.toast(mContext, "登录成功，您已领取过新人礼");
                                } else {
                                    XToast.toast(mContext, "登录成功");
                                }
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 找回密码验证码校验
     */
    public void findPasswordCodeCheck() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            XToast.toast(mContext, "请输入验证码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("PhoneOrEmail", phone);
        params.put("CheckCode", etCode.getText().toString());
        // On success opens SetPwdActivity in mode 1, forwarding AppGuid and AppId from the
        // response along with the phone and code. A null data field leaves the user on this
        // screen.
        OkGo.<BaseResult<FindPasswordBean>>post(Api.getUrlFilter("/server/User/FindPasswordApply"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<FindPasswordBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<FindPasswordBean>> response) {
                        if (response.body().getData() != null) {
                            startActivity(new Intent(mContext, SetPwdActivity.class)
                                    .putExtra("phone", phone)
                                    .putExtra("type", 1)
                                    .putExtra("AppGuid", response.body().getData().getAppGuid())
                                    .putExtra("AppId", response.body().getData().getAppId())
                                    .putExtra("code", etCode.getText().toString()));
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_get_code})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Types 2 and 3 have no action here, so the button does nothing in those modes.
                switch (type) {
                    case 0:
                        registerCodeCheck();
                        break;
                    case 1:
                        findPasswordCodeCheck();
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                }
                break;
            case R.id.tv_get_code:
                // The code request is sent only when the dialog calls complete(), and the same
                // type switch as the next button picks which request.
                SecurityVerifyDialog dialog = new SecurityVerifyDialog(mContext, new SecurityVerifyDialog.CallBack() {
                    @Override
                    public void complete() {
                        switch (type) {
                            case 0:
                                loginCode();
                                break;
                            case 1:
                                sendCode();
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                        }
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Created in initData; onDestroy cancels it only if it exists.
     */
    private TimeCount time;

    /**
     * Drives the resend button: each tick disables it and shows whole seconds left, and finishing
     * restores the active style and the resend label.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetCode.setBackgroundResource(R.drawable.bg_login_send_code);
            tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
            tvGetCode.setEnabled(true);
            tvGetCode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetCode.setBackgroundResource(R.drawable.bg_login_send_code_a);
            tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color));
            tvGetCode.setEnabled(false);
            // Integer division truncates, so 45300 ms left shows "45s".
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching tvGetCode after the activity is gone.
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
    }
}
