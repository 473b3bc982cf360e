/*
 * Drives the account screens end to end through the test base's helpers. Each test types into
 * fields, clicks buttons and follows the next started activity, then checks toasts,
 * MyApplication's login state, Constants and preferences against the member rows on the shared
 * server object. askCode and waitLoggedOut bundle the asynchronous waits most tests need. Each
 * waits first for an effect on the server or in the app, then settles before reading the screen.
 * The input-check tests walk tables in which each row fills one more field correctly, so each
 * row's toast names the first check still failing.
 */
package com.zensario.mobile.weifan.user;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.igexin.sdk.PushManager;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.setting.MySetting;
import com.zensario.mobile.weifan.activity.user.ChangePassActivity;
import com.zensario.mobile.weifan.activity.user.FindPassCheckActivity;
import com.zensario.mobile.weifan.activity.user.FindPassFinishActivity;
import com.zensario.mobile.weifan.activity.user.LoginActivity;
import com.zensario.mobile.weifan.activity.user.RegisterActivity;
import com.zensario.mobile.weifan.activity.user.RegisterAgreementActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.utils.Md5Utils;
import com.zensario.mobile.weifan.utils.PrefUtils;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset and change the password, log out, an expired token. */
public class AccountTest extends AppTest {
    /**
     * The mobile that has no member row. Registration must leave none for it when the code is
     * wrong, and a reset request for it is expected to be refused as unregistered.
     */
    private static final String NEW_MOBILE = "13900139000";

    /**
     * The tests read and alter this row directly. A null result means no registration has happened
     * for that mobile.
     */
    private JsonObject member(String mobile) {
        return server.find("members", "mobile", mobile);
    }

    /** Asks for the SMS code and reads it as the phone would receive it. */
    private String askCode(Activity screen, final String mobile) {
        // Only the button's own checks apply here, so the caller must already have typed a valid
        // mobile.
        click(screen, R.id.bt_get_check_code);
        // Waits for the code to appear in the server's SMS map rather than for a toast, since the
        // request completes asynchronously.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCodes.containsKey(mobile);
            }
        });
        // Settling before the toast and the button label are read makes them reflect the handled
        // response.
        settle();
        assertEquals("获取验证码成功", lastToast());
        // Once a code is sent, the button label must start with the resend countdown text.
        assertTrue(text(screen, R.id.bt_get_check_code).startsWith("重新发送("));
        return server.smsCodes.get(mobile);
    }

    /**
     * Polls MyApplication.isLogin until it turns false. Callers use it after actions whose log-out
     * follows a server reply.
     */
    private void waitLoggedOut() {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !MyApplication.isLogin();
            }
        });
        settle();
    }

    /**
     * Reaches the settings screen as a user does, through the More tab and the settings icon, and
     * returns the activity that the last click started.
     */
    private MySetting openSettings() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_more);
        click(main, R.id.iv_setting);
        return next(main);
    }

    @Test
    public void logInGoesHomeAndSyncsThePushClient() {
        final LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_UserName, USER_MOBILE);
        type(login, R.id.et_Password, USER_PASSWORD);
        click(login, R.id.btn_login);
        // The login screen finishing signals that the response was handled. Only then are the
        // toast and the stored session values checked.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("登录成功", lastToast());
        assertTrue(MyApplication.isLogin());
        // The client's token must equal the token the server wrote on this member's row at log-in.
        assertEquals(member(USER_MOBILE).get("token").getAsString(), Constants.getToken());
        assertEquals("wf13800138000", PrefUtils.getString(login, "im_uid", ""));
        // This device's push client id must have been sent and stored as clientid on the member
        // row.
        assertEquals(PushManager.getInstance().getClientid(login), member(USER_MOBILE).get("clientid").getAsString());
        // Home must be opened with index 0. The default of -1 makes a missing extra fail the
        // check.
        assertEquals(0, shadowOf(login).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void logInChecksItsInput() {
        LoginActivity login = start(LoginActivity.class);
        // The first two checks happen before any request, so lastToast is read at once. The wrong
        // password needs a server round trip, hence waitForToast.
        click(login, R.id.btn_login);
        assertEquals("请先输入用户名", lastToast());
        type(login, R.id.et_UserName, USER_MOBILE);
        click(login, R.id.btn_login);
        assertEquals("请先输入密码", lastToast());
        // 654321 serves as a wrong password. The test expects the refusal toast and no session.
        type(login, R.id.et_Password, "654321");
        click(login, R.id.btn_login);
        waitForToast("手机号或密码错误");
        assertFalse(MyApplication.isLogin());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(login);
        // The agreement opens over the register screen. After the title and the WebView's URL are
        // checked, the form is still filled on the register activity underneath.
        click(register, R.id.tv_Provision);
        RegisterAgreementActivity agreement = next(register);
        assertEquals("注册协议", text(agreement, R.id.tv_title));
        assertEquals(Constants.UserRegister, shadowOf((WebView) agreement.findViewById(R.id.swipe_target)).getLastLoadedUrl());

        type(register, R.id.et_Number, NEW_MOBILE);
        type(register, R.id.et_check_code, askCode(register, NEW_MOBILE));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_confirm_password, "abc123");
        // The invite field takes the inviter's mobile. The new row's pid is then expected to be
        // "1", so the test relies on USER_MOBILE's member having id 1.
        type(register, R.id.et_invite, USER_MOBILE);
        ((CheckBox) register.findViewById(R.id.rbn_yes)).setChecked(true);
        click(register, R.id.btn_register);
        // Registration counts as done once the server holds a row for the new mobile. Settling
        // before next lets the screen open its follow-up activity.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return member(NEW_MOBILE) != null;
            }
        });
        settle();
        assertEquals("1", member(NEW_MOBILE).get("pid").getAsString());
        // A successful registration is expected to open the login screen. There the new
        // credentials must log in and set Constants.getMid to the new row's id.
        LoginActivity again = next(register);
        type(again, R.id.et_UserName, NEW_MOBILE);
        type(again, R.id.et_Password, "abc123");
        click(again, R.id.btn_login);
        waitForToast("登录成功");
        assertEquals(member(NEW_MOBILE).get("id").getAsString(), Constants.getMid());
    }

    @Test
    public void registerChecksItsInputInOrder() {
        RegisterActivity register = start(RegisterActivity.class);
        // An empty number fails the local format check with no request. A registered number passes
        // that check, but the server refuses it.
        click(register, R.id.bt_get_check_code);
        assertEquals("请输入正确的手机号", lastToast());
        type(register, R.id.et_Number, USER_MOBILE);
        click(register, R.id.bt_get_check_code);
        waitForToast("该手机号已注册");

        // Each row adds one correct field, so the expected toasts spell out the check order:
        // mobile, its format, code, password, its 6-32 letter-or-digit rule, confirmation, match,
        // then the terms box. lastToast is read without waiting, so every one of these checks must
        // be local.
        String[][] steps = {
                {"", "", "", "", "请先输入手机号"},
                {"1380013", "", "", "", "请输入正确的手机号"},
                {NEW_MOBILE, "", "", "", "请先输入验证码"},
                {NEW_MOBILE, "111111", "", "", "请先输入密码"},
                {NEW_MOBILE, "111111", "abc", "", "密码只能是6-32位字母或数字"},
                {NEW_MOBILE, "111111", "abc123", "", "请再次输入您的密码"},
                {NEW_MOBILE, "111111", "abc123", "abc124", "两次输入的密码不一致"},
                {NEW_MOBILE, "111111", "abc123", "abc123", "请阅读并同意星河商城服务条款"},
        };
        for (String[] step : steps) {
            type(register, R.id.et_Number, step[0]);
            type(register, R.id.et_check_code, step[1]);
            type(register, R.id.et_password, step[2]);
            type(register, R.id.et_confirm_password, step[3]);
            click(register, R.id.btn_register);
            assertEquals(step[4], lastToast());
        }
        ((CheckBox) register.findViewById(R.id.rbn_yes)).setChecked(true);
        // With the box ticked, every local check passes and the request is sent. No code was ever
        // asked for NEW_MOBILE here, so the server must answer with the code error and create no
        // member.
        click(register, R.id.btn_register);
        waitForToast("验证码错误");
        assertEquals(null, member(NEW_MOBILE));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_pass);
        FindPassCheckActivity check = next(login);
        type(check, R.id.et_user_phone, USER_MOBILE);
        // The code read from the server's SMS map is typed in, which lets the check screen move on
        // to the finish screen.
        type(check, R.id.et_user_code, askCode(check, USER_MOBILE));
        click(check, R.id.next);
        final FindPassFinishActivity finish = next(check);
        type(finish, R.id.et_password, "newpass1");
        type(finish, R.id.et_password_conform, "newpass1");
        click(finish, R.id.finish);
        // The finish screen closing marks the reset as handled.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return finish.isFinishing();
            }
        });
        // The member row must hold Md5Utils' hash of the new password, not the plain text.
        assertEquals(Md5Utils.toHashString("newpass1".getBytes()), member(USER_MOBILE).get("password").getAsString());
    }

    @Test
    public void forgottenPasswordScreensCheckTheirInput() {
        FindPassCheckActivity check = start(FindPassCheckActivity.class);
        // The code button and the next button word their wrong-number toast differently, so each
        // is checked separately.
        click(check, R.id.bt_get_check_code);
        assertEquals("请输入正确的手机号码", lastToast());
        click(check, R.id.next);
        assertEquals("请输入正确的手机号", lastToast());
        type(check, R.id.et_user_phone, NEW_MOBILE);
        // With a valid number but no code requested yet, next is refused locally.
        click(check, R.id.next);
        assertEquals("请先获取验证码", lastToast());
        // This request reaches the server, which refuses a number with no member.
        click(check, R.id.bt_get_check_code);
        waitForToast("该手机号未注册");

        type(check, R.id.et_user_phone, USER_MOBILE);
        askCode(check, USER_MOBILE);
        // After a code was requested, a seven-digit entry is still refused locally, with no wait.
        type(check, R.id.et_user_code, "1234567");
        click(check, R.id.next);
        assertEquals("请输入正确的验证码", lastToast());

        // 000000 passes the local check, so the finish screen opens. The test expects it to differ
        // from the sent code, so the final request ends with the code error.
        type(check, R.id.et_user_code, "000000");
        click(check, R.id.next);
        FindPassFinishActivity finish = next(check);
        // Rows again add one valid field at a time. The last row leaves a mismatched confirmation,
        // which is then corrected to reach the server.
        String[][] steps = {
                {"", "", "请先输入密码"},
                {"abc", "", "密码只能是6-32位字母或数字"},
                {"abc123", "", "请再次输入密码"},
                {"abc123", "abc124", "两次输入的密码不一致"},
        };
        for (String[] step : steps) {
            type(finish, R.id.et_password, step[0]);
            type(finish, R.id.et_password_conform, step[1]);
            click(finish, R.id.finish);
            assertEquals(step[2], lastToast());
        }
        type(finish, R.id.et_password_conform, "abc123");
        click(finish, R.id.finish);
        waitForToast("验证码错误");
        // A refused reset must leave the finish screen open.
        assertFalse(finish.isFinishing());
    }

    @Test
    public void changingThePasswordLogsOut() {
        // The test starts logged in, since a successful change is expected to end the session.
        login();
        MySetting setting = openSettings();
        click(setting, R.id.rl_setting_pass);
        ChangePassActivity change = next(setting);
        type(change, R.id.et_Number, USER_MOBILE);
        type(change, R.id.et_check_code, askCode(change, USER_MOBILE));
        type(change, R.id.et_password, "newpass1");
        type(change, R.id.et_confirm_password, "newpass1");
        // The save is answered by the server, and the log-out comes afterwards. waitLoggedOut
        // covers that wait before the row and the screens are checked.
        click(change, R.id.bt_save);
        waitLoggedOut();
        assertEquals(Md5Utils.toHashString("newpass1".getBytes()), member(USER_MOBILE).get("password").getAsString());
        assertTrue(change.isFinishing());
        // The login screen is expected to be started on the application context, so the
        // application's shadow is asked for it rather than the change screen's.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent()
                .getClassName().equals(LoginActivity.class.getName()));
    }

    @Test
    public void changePasswordChecksItsInput() {
        // This screen is started without a session. Its checks before any request are local, so
        // their toasts are read at once.
        ChangePassActivity change = start(ChangePassActivity.class);
        click(change, R.id.bt_save);
        assertEquals("请输入正确的手机号", lastToast());
        type(change, R.id.et_Number, USER_MOBILE);
        click(change, R.id.bt_save);
        assertEquals("请先获取验证码", lastToast());
        askCode(change, USER_MOBILE);
        // Unlike registration, the password is checked before the code. An empty code passes until
        // a valid password is typed, and then the code error appears.
        String[][] steps = {
                {"", "", "", "请先输入密码"},
                {"", "abc", "", "密码只能是6-32位字母或数字"},
                {"", "abc123", "", "你输入的验证码有误"},
                {"111111", "abc123", "", "请再次输入您的密码"},
                {"111111", "abc123", "abc124", "两次输入的密码不一致"},
        };
        for (String[] step : steps) {
            type(change, R.id.et_check_code, step[0]);
            type(change, R.id.et_password, step[1]);
            type(change, R.id.et_confirm_password, step[2]);
            click(change, R.id.bt_save);
            assertEquals(step[3], lastToast());
        }
    }

    @Test
    public void logOutFromTheSettings() {
        login();
        MySetting setting = openSettings();
        // Tapping login_state while logged in is expected to log out.
        click(setting, R.id.login_state);
        waitLoggedOut();
        assertTrue(setting.isFinishing());
        // The server must drop the member's token, so the old session no longer counts there.
        assertFalse(member(USER_MOBILE).has("token"));
        // After log-out, the settings screen finishes and the next activity started must be the
        // login screen.
        Activity next = next(setting);
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void anExpiredTokenSendsToTheLoginScreen() {
        login();
        // the member logged in on another phone: this one's token is no longer valid
        member(USER_MOBILE).addProperty("token", "another-phone");
        // Opening the settings screen alone must reach the server with the stale token. The app is
        // expected to log out and open the login screen by itself.
        MySetting setting = start(MySetting.class);
        waitLoggedOut();
        assertTrue(next(setting) instanceof LoginActivity);
    }
}
