/*
 * Drives the library's public entry points and account screens under Robolectric the way a host
 * app would, against the LntServer held by LntTestServer. Each test first registers the app
 * (initTheLibrary), then calls a static *Util entry point that starts one of the library's
 * activities. open() takes that started Intent off the application's queue, checks its target
 * class and builds the activity from it. Input goes in through type() and click() by resource
 * name, and outcomes are read from the latest toast or from the results list that the
 * registration() and login() callbacks append to. Server replies arrive later, so each check on
 * them follows an await on the same condition.
 */
package com.evvonix.rechargelibrary;

import static com.evvonix.rechargelibrary.LntTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonix.rechargelibrary.app.api.BaseCallBackLNT;
import com.evvonix.rechargelibrary.app.api.LNTApiImpl;
import com.evvonix.rechargelibrary.bean.apiParam.LoginParamLNT;
import com.evvonix.rechargelibrary.bean.apiResult.LoginResultLNT;
import com.evvonix.rechargelibrary.impl.AppRegisterCallbackInterface;
import com.evvonix.rechargelibrary.impl.ForgetPassUtil;
import com.evvonix.rechargelibrary.impl.LntSDKInit;
import com.evvonix.rechargelibrary.impl.LoginCallbackInterfaceLNT;
import com.evvonix.rechargelibrary.impl.LoginUtil;
import com.evvonix.rechargelibrary.impl.RegisterUtil;
import com.evvonix.rechargelibrary.impl.UpdatePassUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.MD5LNT;
import com.evvonix.rechargelibrary.webjs.WebJs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import lntserver.LntServer;

/** The library's entry points and account screens, as a host app uses them, with its server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LntAccountTest {
    /**
     * Platform code and sign registered for this app's package in aNewHostProcess; initTheLibrary
     * passes the same pair so that registration is accepted.
     */
    private static final String PLATFORM = "P0001";
    private static final String SIGN = "5F3A09C2";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One server object read from a static field, so whatever a test adds is seen by later tests
     * too; that is why each test uses its own user names and phone numbers.
     */
    private final LntServer server = LntTestServer.SERVER;
    /**
     * Gets one string per callback event, in arrival order; tests check index 0 and clear or
     * remove entries between steps.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void aNewHostProcess() {
        // Registers this package under PLATFORM and SIGN, so that init with the real package name
        // can succeed.
        server.addApp(app.getPackageName(), PLATFORM, SIGN);
        // Resetting the static flag keeps an earlier test's successful init from deciding the
        // assertTrue in sdkInitRegistersTheAppWithTheServer.
        LNTReData.app_register = false;
    }

    @Test
    public void sdkInitRegistersTheAppWithTheServer() {
        // A package name the server has no app for is refused, and the refusal comes back through
        // onFail with the server's message.
        LntSDKInit.init(app, PLATFORM, "com.unknown.host", SIGN, registration());
        await(() -> !results.isEmpty());
        assertEquals("fail 认证失败", results.get(0));

        results.clear();
        // The same call with the package registered in setUp succeeds and sets
        // LNTReData.app_register.
        LntSDKInit.init(app, PLATFORM, app.getPackageName(), SIGN, registration());
        await(() -> !results.isEmpty());
        assertEquals("success", results.get(0));
        assertTrue(LNTReData.app_register);
    }

    @Test
    public void aRegisteredUserLogsInAndTheHostGetsTheUser() {
        server.addUser("alice01", "abc12345", "13800000001");
        initTheLibrary();
        // This call starts LoginActivity, which open() confirms and builds.
        LoginUtil.login(app, false, "", login());
        Activity page = open(LoginActivity.class);

        // An empty user name is rejected with a toast before any reply is awaited; the assert runs
        // right after the click.
        click(page, "person_btn_login");
        assertEquals(string("lntsdk_user_name_null_error"), ShadowToast.getTextOfLatestToast());

        type(page, "person_et_login_user_name", "alice01");
        type(page, "person_et_login_pass", "abc12399");
        click(page, "person_btn_login");
        // A wrong password reaches the server, whose error text comes back as a toast while the
        // login callback stays silent.
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());

        type(page, "person_et_login_pass", "abc12345");
        click(page, "person_btn_login");
        await(() -> !results.isEmpty());
        // The string is isLogin, username and phone, in the shape built by login().
        assertEquals("true alice01 13800000001", results.get(0));

        // With no active network the login button fails at once with the no-network toast, even
        // though the credentials are now correct.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(page, "person_btn_login");
        assertEquals(string("lntsdk_net_work_not_use"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setLoginAndUserSyncSignAUserInWithoutTheScreen() {
        server.addUser("erin001", "erin1234", "13600000005");
        initTheLibrary();
        // setLogin writes the user into LNTReData.userid and the shared preferences key UserName
        // with no screen and no await, as the immediate asserts show.
        LoginUtil.setLogin(app, "erin001");
        assertEquals("erin001", LNTReData.userid);
        assertEquals("erin001", LNTReData.mShared.getString("UserName", null));

        // userSync matches the user by phone and reports it through the same login callback.
        LoginUtil.userSync(app, "13600000005", login());
        await(() -> !results.isEmpty());
        assertEquals("true erin001 13600000005", results.get(0));
    }

    @Test
    public void registerWithTheCodeTheServerSent() {
        initTheLibrary();
        // The Runnable runs once registration completes; the test logs it as "registered".
        RegisterUtil.register(host(), () -> results.add("registered"));
        Activity page = open(RegisterActivity.class);
        type(page, "lntsdk_person_register_et_user_name", "bob0001");
        type(page, "lntsdk_person_register_et_password", "pass1234");
        // The confirmation differs from the password, which is rejected with a toast before any
        // request is awaited.
        type(page, "lntsdk_person_register_et_sure_password", "pass9999");
        type(page, "lntsdk_person_register_et_phone", "13900000002");
        type(page, "lntsdk_person_register_et_check_code", "000000x");
        click(page, "lntsdk_person_register_btn_register");
        assertEquals(string("lntsdk_both_password_not_equal_error"), ShadowToast.getTextOfLatestToast());

        type(page, "lntsdk_person_register_et_sure_password", "pass1234");
        // Asks the server to send a code to this phone; the test waits until the server holds one
        // for that number.
        click(page, "lntsdk_person_register_btn_check_code");
        await(() -> server.smsCode("13900000002") != null);
        // The typed code still isn't the one sent, so the server rejects registration with a
        // wrong-code toast.
        click(page, "lntsdk_person_register_btn_register");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The code the server stored completes registration, which runs the callback and finishes
        // the screen.
        type(page, "lntsdk_person_register_et_check_code", server.smsCode("13900000002"));
        click(page, "lntsdk_person_register_btn_register");
        await(() -> !results.isEmpty());
        assertEquals("registered", results.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheSmsCode() {
        server.addUser("carol01", "oldpass1", "13700000003");
        initTheLibrary();
        ForgetPassUtil.forgetPass(host());
        Activity page = open(ForgetPassWordActivity.class);
        // The user name field here takes the phone number the code is sent to.
        type(page, "lntsdk_forget_password_et_user_name", "13700000003");
        click(page, "lntsdk_forget_password_btn_get_check_code");
        await(() -> server.smsCode("13700000003") != null);
        type(page, "lntsdk_forget_password_et_check_code", server.smsCode("13700000003"));
        type(page, "lntsdk_forget_password_et_password", "newpass1");
        type(page, "lntsdk_forget_password_et_sure_password", "newpass1");
        click(page, "lntsdk_forget_password_btn_update");
        // The screen finishes only after the server accepts the new password, so its finishing is
        // the signal to wait for.
        await(page::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Logs in directly through LNTApiImpl, with the new password passed through
        // MD5LNT.GetMD5Code, to show that the change reached the server.
        LoginParamLNT param = new LoginParamLNT();
        param.setUsername("carol01");
        param.setPassword(MD5LNT.GetMD5Code("newpass1"));
        new LNTApiImpl(app).userLogin(param, LoginResultLNT.class, new BaseCallBackLNT() {
            @Override
            public void onError(Exception ex, String msg) {
                results.add("error " + msg);
            }

            @Override
            public void onMsgComplete(Object result, String msg) {
                results.add(((LoginResultLNT) result).getUsername());
            }
        });
        await(() -> !results.isEmpty());
        assertEquals("carol01", results.get(0));
    }

    @Test
    public void changePasswordGoesThroughTheWebServiceAndChecksTheOldOne() {
        server.addUser("dave001", "oldpass1", "13500000004");
        initTheLibrary();
        // The user id is passed in, so the screen asks only for the old and new passwords.
        UpdatePassUtil.updatePass(host(), "dave001");
        Activity page = open(UpdatePassActivity.class);
        type(page, "lntsdk_update_password_et_old_pass", "oldpass9");
        type(page, "lntsdk_update_password_et_new_pass", "newpass2");
        type(page, "lntsdk_update_password_et_sure_pass", "newpass2");
        click(page, "lntsdk_update_password_btn_update");
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A rejected old password leaves the screen open so the user can retry.
        assertFalse(page.isFinishing());

        type(page, "lntsdk_update_password_et_old_pass", "oldpass1");
        click(page, "lntsdk_update_password_btn_update");
        await(page::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedUserSyncOpensTheWebLoginWhoseBridgeSignsTheUserIn() {
        initTheLibrary();
        // No user has this phone, so userSync starts WebViewActivity instead of calling back.
        LoginUtil.userSync(app, "13400000009", login());
        // The start happens later, so wait until an activity is queued before open() takes it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity page = open(WebViewActivity.class);
        WebView web = page.findViewById(id(page, "lntsdk_webview"));
        assertEquals(server.url() + "/APPMall/datasync/messagelogin.jsp", shadowOf(web).getLastLoadedUrl());

        // The page's JavaScript bridge is registered under lntAppSDK; calling loginSuccess with a
        // JSON user passes that user to the login callback and finishes the screen.
        WebJs bridge = (WebJs) shadowOf(web).getJavascriptInterface("lntAppSDK");
        bridge.loginSuccess("{\"userId\":\"u9\",\"username\":\"web01\",\"token\":\"t\",\"phone\":\"13400000009\"}");
        assertEquals("true web01 13400000009", results.get(0));
        assertTrue(page.isFinishing());
    }

    /**
     * Registers the app and removes its "success" entry, so each test's own checks start at index
     * 0.
     */
    private void initTheLibrary() {
        LntSDKInit.init(app, PLATFORM, app.getPackageName(), SIGN, registration());
        await(() -> !results.isEmpty());
        assertEquals("success", results.remove(0));
    }

    /** The host app's screen that opens the library's. */
    private Activity host() {
        // A plain Activity to start the library's screens from, for entry points that take an
        // Activity rather than the Application.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each event adds one entry: "success", or "fail " followed by the server's message.
     */
    private AppRegisterCallbackInterface registration() {
        return new AppRegisterCallbackInterface() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFail(String err) {
                results.add("fail " + err);
            }
        };
    }

    private LoginCallbackInterfaceLNT login() {
        // Only isLogin, username and phone go into the string; userid and token are dropped.
        return (isLogin, userid, username, token, phone) -> results.add(isLogin + " " + username + " " + phone);
    }

    private <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivity removes the Intent from the queue, so each start is opened once,
        // and the class check fails the test if another screen was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private String string(String name) {
        // Resolved by name, so expected texts come from the library's own resources.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    private static int id(Activity page, String name) {
        // Looks ids up by name at run time; an unknown name yields 0.
        return page.getResources().getIdentifier(name, "id", page.getPackageName());
    }

    private static void type(Activity page, String field, String text) {
        ((EditText) page.findViewById(id(page, field))).setText(text);
    }

    /**
     * Cast to TextView, which buttons extend; performClick runs the click listener on the calling
     * thread.
     */
    private static void click(Activity page, String view) {
        ((TextView) page.findViewById(id(page, view))).performClick();
    }
}
