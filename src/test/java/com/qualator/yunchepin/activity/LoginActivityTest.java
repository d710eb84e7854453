/*
 * Robolectric tests walk the login flows against the backend server: login by code, a refused
 * code, setting a first password, resetting a forgotten one, and resending a code behind a picture
 * check. The helpers follow the order the screens appear in. askCode fills the phone and opens the
 * code screen, enterCode submits a code, and setPassword fills both password fields and confirms.
 * The codes to type are read back from the server with lastCode, so no test depends on a fixed
 * code value. Each flow uses its own phone number.
 */
package com.qualator.yunchepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.Ui;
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

    /**
     * Kept from backend() so tests can read the codes the server sent to each phone.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    /** Types the phone, taps button ("获取验证码" or "忘记密码") and answers the code screen it opens. */
    private static CodeVerifyActivity askCode(LoginActivity login, String phone, int button) {
        Ui.type(login, R.id.et_phone, phone);
        Ui.tap(login.findViewById(button));
        return Ui.follow(login, CodeVerifyActivity.class);
    }

    private static void enterCode(CodeVerifyActivity verify, String code) {
        Ui.type(verify, R.id.et_code, code);
        Ui.tap(verify.findViewById(R.id.tv_next));
    }

    private static void setPassword(SetPwdActivity setPwd, String password, String again) {
        Ui.type(setPwd, R.id.et_pwd, password);
        Ui.type(setPwd, R.id.et_pwd_again, again);
        Ui.tap(setPwd.findViewById(R.id.tv_ok));
    }

    /**
     * Builds a fresh login screen through its whole lifecycle, with no screen before it.
     */
    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void anAccountEntryLogsInByCodeAndLaterRequestsCarryTheToken() {
        // Starts on the mine tab while logged out. Tapping the balance leads to the login screen.
        ActivityController<MainActivity> main = Ui.mineTab();
        Ui.tap(Ui.minePage(main.get()).findViewById(R.id.lay_balance));
        LoginActivity login = Ui.follow(main.get(), LoginActivity.class);
        CodeVerifyActivity verify = askCode(login, "13800000003", R.id.tv_get_code);
        assertEquals("手机号：13800000003", Ui.text(verify, R.id.tv_phone));
        // The server's last code for this phone is the right one, so login succeeds and both the
        // code screen and the login screen finish.
        enterCode(verify, server.lastCode("13800000003"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isFinishing() && login.isFinishing());
        // Pausing and resuming the main screen reloads the mine page. The nickname and balance it
        // then shows come from requests made after the login.
        main.pause().resume();
        Backend.settle();
        assertEquals("青青小铺|356.80", Ui.text(Ui.minePage(main.get()), R.id.nickname) + "|" + Ui.text(Ui.minePage(main.get()), R.id.tv_balance));
    }

    @Test
    public void aWrongCodeIsRefused() {
        CodeVerifyActivity verify = askCode(login(), "13800000003", R.id.tv_get_code);
        // Picks whichever of the two six-digit codes differs from the one sent, so the entry is
        // wrong whatever code the server chose.
        enterCode(verify, server.lastCode("13800000003").equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code stores no token and leaves the code screen open for another try.
        assertEquals("", SPUtils.getToken(verify));
        assertFalse(verify.isFinishing());
    }

    @Test
    public void aFirstLoginSetsThePasswordThatThenLogsIn() {
        // This phone's first code login leads to the password screen titled for setting, not
        // resetting.
        CodeVerifyActivity verify = askCode(login(), "13900000021", R.id.tv_get_code);
        enterCode(verify, server.lastCode("13900000021"));
        SetPwdActivity setPwd = Ui.follow(verify, SetPwdActivity.class);
        assertEquals("设置密码", Ui.text(setPwd, R.id.tv_title));
        // Mismatched entries are refused with a toast before the matching pair is accepted on the
        // same screen.
        setPassword(setPwd, "abc123", "abc124");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        setPassword(setPwd, "abc123", "abc123");
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        SPUtils.updateUserInfo(setPwd, null);
        LoginActivity again = login();
        Ui.type(again, R.id.et_phone, "13900000021");
        Ui.type(again, R.id.et_password, "abc123");
        Ui.tap(again.findViewById(R.id.tv_login));
        assertNotEquals("", SPUtils.getToken(again));
    }

    @Test
    public void aForgottenPasswordIsResetByCode() {
        LoginActivity login = login();
        // The forget-password button goes through the same code screen, which then opens the reset
        // variant of the password screen.
        CodeVerifyActivity verify = askCode(login, "13800000002", R.id.tv_forget_pwd);
        enterCode(verify, server.lastCode("13800000002"));
        SetPwdActivity setPwd = Ui.follow(verify, SetPwdActivity.class);
        assertEquals("重置密码", Ui.text(setPwd, R.id.tv_title));
        setPassword(setPwd, "newpass1", "newpass1");
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The login screen still holds the phone typed earlier, so only the password changes.
        // 123456 is refused after the reset, and the new password is accepted.
        Ui.type(login, R.id.et_password, "123456");
        Ui.tap(login.findViewById(R.id.tv_login));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        Ui.type(login, R.id.et_password, "newpass1");
        Ui.tap(login.findViewById(R.id.tv_login));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResendNeedsThePictureCode() {
        CodeVerifyActivity verify = askCode(login(), "13900000022", R.id.tv_get_code);
        // The first code is kept so the test can show that a wrong picture code sends no new one.
        String first = server.lastCode("13900000022");
        // 61 seconds of main-looper time outlast the resend countdown, so the button offers to
        // fetch again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", Ui.text(verify, R.id.tv_get_code));
        Ui.tap(verify.findViewById(R.id.tv_get_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("----");
        Ui.tap(dialog.findViewById(R.id.tv_ok));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(first, server.lastCode("13900000022"));
        // The picture code is read from the view itself and typed in lower case, which is
        // accepted. A new code is sent, and the button is disabled again while its countdown runs.
        String picture = ((VerifyCodeView) dialog.findViewById(R.id.verify_code_view)).getCheckCode();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(picture.toLowerCase());
        Ui.tap(dialog.findViewById(R.id.tv_ok));
        assertNotEquals(first, server.lastCode("13900000022"));
        assertFalse(verify.findViewById(R.id.tv_get_code).isEnabled());
    }
}
