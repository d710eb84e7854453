package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
import com.qualator.yunchepin.dialog.SecurityVerifyDialog;
import com.qualator.yunchepin.utils.SPUtils;
import com.qualator.yunchepin.views.VerifyCodeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    /** LoginActivity with the phone typed, after "获取验证码": the code screen it opens. */
    private static CodeVerifyActivity askCode(LoginActivity login, String phone, int button) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        Ui.tap(login.findViewById(button));
        return Ui.follow(login, CodeVerifyActivity.class);
    }

    private static void enterCode(CodeVerifyActivity verify, String code) {
        ((EditText) verify.findViewById(R.id.et_code)).setText(code);
        Ui.tap(verify.findViewById(R.id.tv_next));
    }

    @Test
    public void accountEntryLogsInByCodeAndLaterRequestsCarryTheToken() {
        ActivityController<MainActivity> main = Ui.mineTab();
        MainActivity activity = main.get();
        Ui.tap(Ui.minePage(activity).findViewById(R.id.lay_balance));
        LoginActivity login = Ui.follow(activity, LoginActivity.class);
        CodeVerifyActivity verify = askCode(login, "13800000003", R.id.tv_get_code);
        assertEquals("手机号：13800000003", ((TextView) verify.findViewById(R.id.tv_phone)).getText().toString());
        enterCode(verify, server.lastCode("13800000003"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isFinishing() && login.isFinishing());
        main.pause().resume();
        Backend.settle();
        String mine = Ui.texts(Ui.minePage(activity));
        assertTrue(mine, mine.contains("青青小铺") && mine.contains("356.80"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CodeVerifyActivity verify = askCode(login, "13800000003", R.id.tv_get_code);
        String sent = server.lastCode("13800000003");
        enterCode(verify, sent.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getToken(verify));
        assertTrue(!verify.isFinishing());
    }

    @Test
    public void firstLoginSetsAPasswordThatThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CodeVerifyActivity verify = askCode(login, "13900000021", R.id.tv_get_code);
        enterCode(verify, server.lastCode("13900000021"));
        SetPwdActivity setPwd = Ui.follow(verify, SetPwdActivity.class);
        assertEquals("设置密码", ((TextView) setPwd.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) setPwd.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) setPwd.findViewById(R.id.et_pwd_again)).setText("abc124");
        Ui.tap(setPwd.findViewById(R.id.tv_ok));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) setPwd.findViewById(R.id.et_pwd_again)).setText("abc123");
        Ui.tap(setPwd.findViewById(R.id.tv_ok));
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        SPUtils.updateUserInfo(setPwd, null);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_phone)).setText("13900000021");
        ((EditText) again.findViewById(R.id.et_password)).setText("abc123");
        Ui.tap(again.findViewById(R.id.tv_login));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals("", SPUtils.getToken(again));
    }

    @Test
    public void aForgottenPasswordIsResetByCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CodeVerifyActivity verify = askCode(login, "13800000002", R.id.tv_forget_pwd);
        enterCode(verify, server.lastCode("13800000002"));
        SetPwdActivity setPwd = Ui.follow(verify, SetPwdActivity.class);
        assertEquals("重置密码", ((TextView) setPwd.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) setPwd.findViewById(R.id.et_pwd)).setText("newpass1");
        ((EditText) setPwd.findViewById(R.id.et_pwd_again)).setText("newpass1");
        Ui.tap(setPwd.findViewById(R.id.tv_ok));
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        Ui.tap(login.findViewById(R.id.tv_login));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_password)).setText("newpass1");
        Ui.tap(login.findViewById(R.id.tv_login));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResendNeedsThePictureCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CodeVerifyActivity verify = askCode(login, "13900000022", R.id.tv_get_code);
        String first = server.lastCode("13900000022");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView resend = verify.findViewById(R.id.tv_get_code);
        assertEquals("重新获取", resend.getText().toString());
        Ui.tap(resend);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SecurityVerifyDialog);
        String picture = ((VerifyCodeView) dialog.findViewById(R.id.verify_code_view)).getCheckCode();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("----");
        Ui.tap(dialog.findViewById(R.id.tv_ok));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(first, server.lastCode("13900000022"));
        picture = ((VerifyCodeView) dialog.findViewById(R.id.verify_code_view)).getCheckCode();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(picture.toLowerCase());
        Ui.tap(dialog.findViewById(R.id.tv_ok));
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(first, server.lastCode("13900000022"));
        assertTrue(!resend.isEnabled());
    }
}
