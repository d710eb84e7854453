/*
 * Collects a new password twice, validates it locally, and sends it to one of two endpoints chosen
 * by the "type" extra. Type 1 posts the phone, code, AppGuid, AppId and encoded password to
 * SET_PASSWORD. Any other value posts the encoded password and code to TOKEN_SET_PASSWORD. All
 * extras are read once in initView, and the screen finishes only after a successful save.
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
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.MD5Util;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 设置登录密码。CodeVerifyActivity 打开本页：
 * type 0 首次登录（已登录，带 token）设置密码，返回即跳过；
 * type 1 找回密码，用 FindPasswordApply 返回的 AppGuid、AppId 和验证码重设密码。
 */
public class SetPwdActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etPwd;
    private EditText etPwdAgain;

    private int type = 0;
    private String phone = "";
    private String code = "";
    private String appGuid = "";
    private String appId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        // phone and code come from getStringExtra and stay null when absent, unlike AppGuid and
        // AppId.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        // Read through extraText so that a number or a string extra both arrive as text.
        appGuid = extraText("AppGuid");
        appId = extraText("AppId");

        tvTitle = findViewById(R.id.tv_title);
        etPwd = findViewById(R.id.et_pwd);
        etPwdAgain = findViewById(R.id.et_pwd_again);
        tvTitle.setText(type == 1 ? "重置密码" : "设置密码");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_ok)).setOnClickListener(this);
    }

    /**
     * AppGuid、AppId 按 FindPasswordBean 的类型放入，这里统一按文本读取。
     */
    private String extraText(String key) {
        // A missing extras bundle or key yields "". Any other value becomes its String.valueOf
        // text, so an int 42 becomes "42".
        Object value = getIntent().getExtras() != null ? getIntent().getExtras().get(key) : null;
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 两次输入一致、6 到 20 位时返回密码，否则提示并返回 null。
     */
    private String checkPwd() {
        String pwd = etPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            XToast.toast(mContext, "请输入密码");
            return null;
        }
        // Length counts chars without trimming, so spaces count. 6 and 20 are both accepted, and
        // "12345" is rejected here before the match check.
        if (pwd.length() < 6 || pwd.length() > 20) {
            XToast.toast(mContext, "密码长度为6-20位");
            return null;
        }
        // Only the first field is length-checked; the second just has to equal it exactly.
        if (!TextUtils.equals(pwd, pwdAgain)) {
            XToast.toast(mContext, "两次输入的密码不一致");
            return null;
        }
        return pwd;
    }

    /**
     * 首次登录设置密码（已登录，请求带 token）
     */
    public void setPassword(String pwd) {
        HttpParams params = new HttpParams();
        // The request carries MD5Util.encodeByMD5 of the password rather than the typed text.
        params.put("NewPassword", MD5Util.encodeByMD5(pwd));
        params.put("CheckCode", code);
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter(Api.TOKEN_SET_PASSWORD))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "密码设置成功");
                        finish();
                    }
                });
    }

    /**
     * 找回密码：重设密码
     */
    public void resetPassword(String pwd) {
        HttpParams params = new HttpParams();
        params.put("PhoneOrEmail", phone);
        params.put("CheckCode", code);
        params.put("AppGuid", appGuid);
        params.put("AppId", appId);
        params.put("NewPassword", MD5Util.encodeByMD5(pwd));
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter(Api.SET_PASSWORD))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "密码重置成功，请重新登录");
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                String pwd = checkPwd();
                if (pwd == null) {
                    return;
                }
                // Only type 1 resets; any other type, including the default 0, takes the
                // set-password path.
                if (type == 1) {
                    resetPassword(pwd);
                } else {
                    setPassword(pwd);
                }
                break;
            default:
                break;
        }
    }
}
