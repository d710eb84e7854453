/*
 * Shows the user's bound phone and Alipay account and runs the forms that change them. getUserInfo
 * loads the profile, stores it through SPUtils and sets the phone field. That field decides which
 * endpoints the phone form uses: bind when it is empty, change when it is set. It also decides
 * whether an Alipay code may be requested, because that code goes to the bound phone. Each
 * successful bind reloads the profile so the labels and the phone field stay current. Account
 * deletion goes through a confirmation dialog, then clears the stored user and closes the page.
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
import com.qualator.yunchepin.bean.UserBean;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.model.Response;

/**
 * 账号安全：绑定或更换手机号、绑定支付宝（验证码发到当前手机号）、注销账号。
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 支付宝绑定验证码的 CodeType。
     */
    private static final String ALIPAY_CODE_TYPE = "3";

    private TextView tvTitle;
    private TextView tvPhone;
    private TextView tvAlipay;
    private EditText etNewPhone;
    private EditText etPhoneCode;
    private EditText etAlipayName;
    private EditText etAlipayAccount;
    private EditText etAlipayCode;

    /**
     * 当前绑定的手机号；为空时走"补全手机"，否则走"换绑手机"。
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvPhone = findViewById(R.id.tv_phone);
        tvAlipay = findViewById(R.id.tv_alipay);
        etNewPhone = findViewById(R.id.et_new_phone);
        etPhoneCode = findViewById(R.id.et_phone_code);
        etAlipayName = findViewById(R.id.et_alipay_name);
        etAlipayAccount = findViewById(R.id.et_alipay_account);
        etAlipayCode = findViewById(R.id.et_alipay_code);
        tvTitle.setText("账号安全");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_phone_get_code)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_phone_submit)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_alipay_get_code)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_alipay_submit)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_unsubscribe_agreement)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_unsubscribe)).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        getUserInfo();
    }

    public void getUserInfo() {
        // Also called after each successful bind, so the labels and the phone field are refreshed
        // from the server rather than from the form.
        NetWorkRequest.getUserInfo(this, new JsonCallback<BaseResult<UserBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<UserBean>> response) {
                UserBean data = response.body().getData();
                // A null data body leaves the labels and the phone field as they were.
                if (data != null) {
                    SPUtils.updateUser(mContext, data);
                    if (data.getUserInfo() != null) {
                        // phone is rewritten on every load, so the next tap on the phone form
                        // picks bind or change from the latest profile.
                        phone = CommonUtil.stringEmpty(data.getUserInfo().getPhone());
                        tvAlipay.setText(TextUtils.isEmpty(data.getUserInfo().getAlipay()) ? "未绑定" : data.getUserInfo().getAlipay());
                    } else {
                        // A profile without user info is treated as having nothing bound.
                        phone = "";
                        tvAlipay.setText("未绑定");
                    }
                    // Shows the stored number itself, or "未绑定" when it is empty.
                    tvPhone.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
                }
            }
        });
    }

    private String checkNewPhone() {
        // Accepts exactly 11 digits starting with 1 after trimming, e.g. "13800138000" passes
        // while "1380013800" (10 digits) or "23800138000" fails. On failure it shows a toast and
        // returns null, which every caller treats as stop.
        String newPhone = etNewPhone.getText().toString().trim();
        if (!newPhone.matches("1\\d{10}")) {
            XToast.toast(mContext, "请输入正确的手机号");
            return null;
        }
        return newPhone;
    }

    /**
     * 给新手机号发验证码：未绑定手机时 BindMobileSend，已绑定时 ChangeMobileSend
     */
    private void sendPhoneCode() {
        String newPhone = checkNewPhone();
        if (newPhone == null) return;
        JsonCallback<BaseResult<Boolean>> callback = new JsonCallback<BaseResult<Boolean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                // Only a data value of exactly TRUE shows the success toast; false or null stays
                // silent.
                if (Boolean.TRUE.equals(response.body().getData())) {
                    XToast.toast(mContext, "验证码发送成功");
                }
            }
        };
        // Until getUserInfo has finished, phone is still "", so an early tap takes the bind path.
        if (TextUtils.isEmpty(phone)) {
            NetWorkRequest.getBInDingCode(this, newPhone, callback);
        } else {
            NetWorkRequest.changeMobileSendRequest(this, newPhone, callback);
        }
    }

    /**
     * 绑定或更换手机号
     */
    private void submitPhone() {
        String newPhone = checkNewPhone();
        if (newPhone == null) return;
        // The code is checked only for presence; its format is left to the server.
        String code = etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            XToast.toast(mContext, "请输入验证码");
            return;
        }
        JsonCallback<BaseResult<Object>> callback = new JsonCallback<BaseResult<Object>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Object>> response) {
                // Clearing the inputs and reloading the profile moves phone to the new number, so
                // later code requests use the change path.
                XToast.toast(mContext, "手机号已更新");
                etNewPhone.setText("");
                etPhoneCode.setText("");
                getUserInfo();
            }
        };
        // Uses the same bind-or-change rule as sendPhoneCode, so the code and the submit go to a
        // matching pair of endpoints.
        if (TextUtils.isEmpty(phone)) {
            NetWorkRequest.getBInDingPhone(this, "", code, newPhone, callback);
        } else {
            NetWorkRequest.mobilePhoneApplyUpdateRequest(this, "", code, newPhone, callback);
        }
    }

    /**
     * 绑定支付宝的验证码发到当前手机号
     */
    private void sendAlipayCode() {
        // The Alipay code is sent to the bound number, so without one there is nowhere to send it.
        if (TextUtils.isEmpty(phone)) {
            XToast.toast(mContext, "请先绑定手机号");
            return;
        }
        // Sends the code to the stored phone, not to anything typed on this page.
        NetWorkRequest.getBInDingAliPayCode(this, phone, "", ALIPAY_CODE_TYPE, new JsonCallback<BaseResult<Boolean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                if (Boolean.TRUE.equals(response.body().getData())) {
                    XToast.toast(mContext, "验证码发送成功");
                }
            }
        });
    }

    /**
     * 绑定支付宝：姓名、账号、验证码
     */
    private void submitAlipay() {
        String name = etAlipayName.getText().toString().trim();
        String account = etAlipayAccount.getText().toString().trim();
        String code = etAlipayCode.getText().toString().trim();
        // Checks run in order of name, account and code; the first empty one shows its toast and
        // stops the submit.
        if (TextUtils.isEmpty(name)) {
            XToast.toast(mContext, "请输入支付宝实名姓名");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            XToast.toast(mContext, "请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            XToast.toast(mContext, "请输入验证码");
            return;
        }
        NetWorkRequest.getBInDingAliPay(this, name, account, "", code, new JsonCallback<BaseResult<Object>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Object>> response) {
                XToast.toast(mContext, "支付宝绑定成功");
                etAlipayName.setText("");
                etAlipayAccount.setText("");
                etAlipayCode.setText("");
                // Reloading the profile makes the Alipay label show the new account.
                getUserInfo();
            }
        });
    }

    /**
     * 注销账号：成功后清除本地登录信息并关闭本页
     */
    private void unsubscribe() {
        NetWorkRequest.postUserUnsubscribe(this, new JsonCallback<BaseResult<Object>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Object>> response) {
                // Local login data is cleared only after the server confirms the deletion; a
                // failed request leaves the user logged in here.
                SPUtils.updateUserInfo(mContext, null);
                XToast.toast(mContext, "账号已注销");
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtils.isFastDoubleClick reports are ignored, so one press cannot send two
        // requests.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone_get_code:
                sendPhoneCode();
                break;
            case R.id.tv_phone_submit:
                submitPhone();
                break;
            case R.id.tv_alipay_get_code:
                sendAlipayCode();
                break;
            case R.id.tv_alipay_submit:
                submitAlipay();
                break;
            case R.id.tv_unsubscribe_agreement:
                // Opens the agreement page with its H5 address built through Api.getH5UrlFilter.
                startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("title", "注销协议")
                        .putExtra("url", Api.getH5UrlFilter(Api.UNSUBSCRIBE_AGREEMENT)));
                break;
            case R.id.tv_unsubscribe:
                final HintConfirmDialog dialog = new HintConfirmDialog(mContext, "确定注销账号？", "注销后账号信息将无法找回");
                dialog.setButtonText("取消", "注销");
                dialog.show();
                // The delete request runs only from the confirm button, after the dialog is
                // dismissed; cancel sends nothing.
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        unsubscribe();
                    }
                });
                break;
            default:
                break;
        }
    }
}
