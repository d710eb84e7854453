/*
 * Takes the pay password for a shown amount and checks it through
 * NetWorkRequest.getCheckPayPassword before any caller gets it. A tap on 确定 must pass the
 * fast-click guard and an empty-input check before the request is sent. A true response dismisses
 * the dialog and then calls the CallBack set through setOnCallBackListener; any other result
 * clears the field and toasts the server message.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;

/**
 * 输入支付密码: shows the amount to pay and takes the pay password. The password is checked at the
 * server (CheckPayPassWord); only a confirmed password is handed to CallBack, and the dialog then
 * closes.
 */
public class CheckPayPasswordDialog extends Dialog {

    private Context mContext;
    private TextView tvAmount, tvOk;
    private EditText etPassword;
    private ImageView ivClose;
    private CallBack callBack;

    public CheckPayPasswordDialog(Context context, double amount) {
        super(context, R.style.dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_check_pay_password);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvAmount.setText("¥" + CommonUtil.decimal(amount));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps that ClickUtils counts as a fast double click, so one intended tap
                // does not send two checks.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The input is trimmed first, so input of only spaces counts as empty and is
                // rejected.
                String pwd = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    XToast.toast(mContext, "请输入支付密码");
                    return;
                }
                checkPassword(pwd);
            }
        });
    }

    private void checkPassword(final String pwd) {
        NetWorkRequest.getCheckPayPassword(this, pwd, new JsonCallback<BaseResult<Boolean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                Boolean ok = response.body().getData();
                // The data is a boxed Boolean; checking null first avoids the NullPointerException
                // that unboxing would throw, and null is handled as a wrong password.
                if (ok != null && ok) {
                    dismiss();
                    if (callBack != null) {
                        callBack.onCallBack(pwd);
                    }
                } else {
                    etPassword.setText("");
                    // Falls back to 支付密码错误 when the server message is empty or null.
                    XToast.toast(mContext, TextUtils.isEmpty(response.body().getMsg()) ? "支付密码错误" : response.body().getMsg());
                }
            }
        });
    }

    /**
     * Returns this for chaining. A later call replaces the earlier callback, and without one a
     * correct password only closes the dialog.
     */
    public CheckPayPasswordDialog setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void onCallBack(String pwd);
    }
}
