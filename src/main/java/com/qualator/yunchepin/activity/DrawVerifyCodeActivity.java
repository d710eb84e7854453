/*
 * Asks the user to retype a code drawn by a VerifyCodeView before opening ShopEnterpriseActivity
 * for a shop. The Done key on the keyboard and the submit button both call submit, which compares
 * the input with the view's current code while ignoring case. On a match it passes on the shop id,
 * the typed code and a hash of the code and the stored token, then closes. On a mismatch it calls
 * invaliChenkCode on the view and shows an error toast.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.MD5Util;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.utils.XToast;
import com.qualator.yunchepin.views.VerifyCodeView;

public class DrawVerifyCodeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_verift_code)
    EditText etVeriftCode;
    @BindView(R.id.verify_code_view)
    VerifyCodeView mVerifyCodeView;
    private int shopId = 0;
    /**
     * Only IME_ACTION_DONE submits and consumes the event; other actions return false so the field
     * handles them normally.
     */
    TextView.OnEditorActionListener etListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Shop id from the id extra, 0 when absent; it is forwarded unchanged.
        shopId = getIntent().getIntExtra("id", 0);
        tvTitle.setText(getString(R.string.activity_draw_verify_code));
        etVeriftCode.setOnEditorActionListener(etListener);
        mVerifyCodeView.invaliChenkCode();
    }


    public void submit() {
        // An empty field stops here with a prompt toast, before any comparison is made.
        if (TextUtils.isEmpty(etVeriftCode.getText().toString())) {
            XToast.toast(mContext, "请输入验证码");
            return;
        }
        // Both sides are lowercased, so typing aB3x matches a shown Ab3X.
        if (etVeriftCode.getText().toString().toLowerCase().equals(mVerifyCodeView.getCheckCode().toLowerCase())) { // 验证正确
            String CheckCode = etVeriftCode.getText().toString().toLowerCase();
            // The MD5 input is the lowercased code followed by the token from SPUtils; for
            // example, a shown code Ab3X hashes ab3x plus that token.
            String CheckToken = MD5Util.encodeByMD5(mVerifyCodeView.getCheckCode().toLowerCase() + SPUtils.getToken(mContext));
            startActivity(new Intent(mContext, ShopEnterpriseActivity.class)
                    .putExtra("id", shopId)
                    .putExtra("CheckCode", CheckCode)
                    .putExtra("CheckToken", CheckToken)
            );
            // Finishing removes this screen, so pressing Back from ShopEnterpriseActivity does not
            // return here.
            finish();

        } else {
            mVerifyCodeView.invaliChenkCode();
            XToast.toast(mContext, "验证码输入错误");
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_refresh_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Clicks that ClickUtils reports as a fast double click are dropped before any branch
        // runs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refresh_code:
                mVerifyCodeView.invaliChenkCode();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_verify_code;
    }


}
