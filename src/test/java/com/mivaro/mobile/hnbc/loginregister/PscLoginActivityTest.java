/*
 * Drives the password login screen under Robolectric and checks what each attempt leads to. Every
 * test fills the account and password fields and clicks the login button through login. It then
 * checks the requests the stub server received, the saved login state, the events collected in
 * userEvents and the next activity started. The reply to login is set with serve before a click,
 * so one screen can be steered through failure, audit and ad routes. Replies arrive
 * asynchronously, so results are awaited on isFinishing or on the latest toast.
 */
package com.mivaro.mobile.hnbc.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.base.home.ui.HomeActivity;
import com.mivaro.mobile.hnbc.base.splash.ui.InitialActivity;
import com.mivaro.mobile.hnbc.loginregister.ui.LoginAuditActivity;
import com.mivaro.mobile.hnbc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;
import com.mivaro.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PscLoginActivityTest extends AppTest {
    /**
     * Runs the full create, start and resume lifecycle with the given intent (null for a plain
     * start). It then idles the main looper so that work posted during creation has run before the
     * test touches any view.
     */
    private PscLoginActivity open(Intent intent) {
        PscLoginActivity activity = Robolectric.buildActivity(PscLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fills both fields and clicks, but does not wait; each caller awaits the outcome that its
     * case produces.
     */
    private static void login(Activity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** Empty fields are refused; account+password are posted, the login saved, event 0, home. */
    @Test
    public void loginPostsAccountAndGoesHome() throws Exception {
        // The reply is set before the screen opens, so any click that does reach the network gets
        // a success with auditFlag "0", the case that leads home.
        serve("login", "{\"code\":\"000000\",\"data\":{\"userId\":\"u1\",\"auditFlag\":\"0\",\"auditMsg\":\"\"}}");
        PscLoginActivity activity = open(null);
        login(activity, "", "pw");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        login(activity, "alice", "");
        // The empty password draws a second refusal toast, so the count is 2; both refusals happen
        // before any request, as the single request checked below confirms.
        assertEquals(2, ShadowToast.shownToastCount());
        // The account is typed with spaces around it and arrives as "alice", so it is trimmed
        // before being posted.
        login(activity, " alice ", "pw");
        await(activity::isFinishing);
        List<StubServer.Request> requests = server.getRequests();
        // Exactly one request proves the two refused attempts made no call.
        assertEquals(1, requests.size());
        assertEquals("POST", requests.get(0).getMethod());
        assertEquals("/prd/login", requests.get(0).getPath());
        assertEquals("alice", requests.get(0).param("account"));
        assertEquals("pw", requests.get(0).param("password"));
        assertTrue(UserPrefs.isLoggedIn());
        assertEquals("0", SuningApplication.getInstance().getPSCUserService().getLoginAuditFlag());
        // One successful login records exactly one event, of type 0.
        assertEquals(Arrays.asList(0), userEvents.types);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A failing reply shows its msg and stays; flag other than "0" opens the audit page; the ad tag opens the ad link. */
    @Test
    public void loginFailureAuditAndAdRoutes() throws Exception {
        // This time the screen opens first and serve is called again between attempts, so each
        // click gets the reply set most recently.
        PscLoginActivity activity = open(null);
        serve("login", "{\"code\":\"100\",\"msg\":\"密码错误\"}");
        login(activity, "bob", "pw");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login neither finishes the screen, saves the login nor records any event.
        assertFalse(activity.isFinishing());
        assertFalse(UserPrefs.isLoggedIn());
        assertTrue(userEvents.types.isEmpty());

        serve("login", "{\"code\":\"000000\",\"data\":{\"userId\":\"u2\",\"auditFlag\":\"2\",\"auditMsg\":\"资料不全\"}}");
        // The fields still hold "bob" and "pw" from the failed attempt, so clicking again resends
        // them, now answered with auditFlag "2".
        activity.findViewById(R.id.btn_login).performClick();
        await(activity::isFinishing);
        Intent audit = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginAuditActivity.class.getName(), audit.getComponent().getClassName());
        // The audit flag and message from the reply are passed on unchanged as extras of the audit
        // screen.
        assertEquals("2", audit.getStringExtra("login_audit_flag"));
        assertEquals("资料不全", audit.getStringExtra("login_audit_msg"));

        // Opening with the ad tag and URL makes a successful login start the web view with that
        // URL in the "background" extra.
        Intent fromAd = new Intent().putExtra(InitialActivity.AD_DETAIL_TAG, true)
                .putExtra(InitialActivity.AD_DETAIL_URL, "http://ad.example/1");
        PscLoginActivity adLogin = open(fromAd);
        // The reply served is still the one with auditFlag "2", yet the web view opens rather than
        // the audit page, so the ad route takes precedence.
        login(adLogin, "bob", "pw");
        await(adLogin::isFinishing);
        Intent ad = shadowOf(adLogin).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://ad.example/1", ad.getStringExtra("background"));
        // The audit login and the ad login each record event 0, and the failure recorded none,
        // which gives [0, 0].
        assertEquals(Arrays.asList(0, 0), userEvents.types);
    }

    /** Close and back both post event 2 and go to the main page. */
    @Test
    public void closeAndBackCancelToMainPage() {
        PscLoginActivity closed = open(null);
        // Closing is synchronous, so finishing and the home intent are checked without waiting.
        closed.findViewById(R.id.iv_close).performClick();
        assertTrue(closed.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(closed).getNextStartedActivity().getComponent().getClassName());

        PscLoginActivity back = open(null);
        // Back takes the same path as the close button.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        // Each cancel, by close or by back, records event 2.
        assertEquals(Arrays.asList(2, 2), userEvents.types);
    }
}
