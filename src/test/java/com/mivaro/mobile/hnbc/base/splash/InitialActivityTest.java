/*
 * Drives the splash activity through each of its exits against the stub server. Every launch goes
 * through launchController, which first destroys earlier pages and empties the app-wide
 * started-activity and started-service lists, so next() only sees what the newest splash opened.
 * Tests steer the splash through stored login state, user events posted on the app's bus, a stored
 * ad, manifest metadata and granted permissions. Timed routes are checked either on the paused
 * looper clock with idleFor or on wall-clock time with await.
 */
package com.mivaro.mobile.hnbc.base.splash;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.base.guest.ui.PSCGuestActivity;
import com.mivaro.mobile.hnbc.base.home.ui.HomeActivity;
import com.mivaro.mobile.hnbc.base.splash.service.InitialService;
import com.mivaro.mobile.hnbc.base.splash.service.PreLoadPluginService;
import com.mivaro.mobile.hnbc.base.splash.ui.InitialActivity;
import com.mivaro.mobile.hnbc.common.utils.AdvertisingUtil;
import com.mivaro.mobile.hnbc.loginregister.helper.AutoLoginHelper;
import com.mivaro.mobile.hnbc.loginregister.ui.LoginAuditActivity;
import com.mivaro.mobile.hnbc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The splash: start, login-state routing, guest page, environment picker, ad, countdown, push
 * launch and permission gate.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest extends AppTest {
    /**
     * This link goes into the stored ad. It is expected back both as the login page's
     * AD_DETAIL_URL extra and as the web page's "background" extra.
     */
    private static final String AD_LINK = "https://ad.example/detail";
    /**
     * The field is static, so the warm-up launch happens only once for this loaded test class, not
     * once per test.
     */
    private static boolean warm;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These controllers are destroyed by tearDown, and also before every new launch.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void setUp() {
        if (!warm) {
            // The countdown runs on wall-clock time: load the splash's classes once so launches are quick.
            Robolectric.buildActivity(InitialActivity.class).setup().destroy();
            // Clears whatever the warm-up launch left in the default preferences, so the first
            // real test does not see it.
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
            warm = true;
        }
        // Granting both permissions keeps the permission gate closed. The gate test denies them
        // again itself.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : launched) {
            controller.destroy();
        }
        launched.clear();
    }

    @Test
    public void startShowsSplashStartsServicesAndAutoLoginGoesHome() throws Exception {
        // A successful login reply with auditFlag "0" is what makes the auto-login route to
        // HomeActivity.
        serve("login", "{\"code\":\"000000\",\"data\":{\"userId\":\"u1\",\"auditFlag\":\"0\"}}");
        AutoLoginHelper.saveAccount("alice", "pw");
        SuningApplication.getInstance().getDeviceInfoService().isFirstEnterApp(); // not the first entry: auto-login runs
        InitialActivity a = launch(null);
        assertTrue(a.findViewById(R.id.tv_count_down_time) instanceof TextView);
        // getNextStartedService pops services in the order they started: the plugin preloader
        // first, then InitialService.
        assertEquals(PreLoadPluginService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertEquals(InitialService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        // Auto-login answers through the stub server off the main thread, so the test waits for
        // the splash to finish rather than idling once.
        await(a::isFinishing);
        // The first request the stub server received carries the saved account name.
        assertEquals("alice", server.getRequests().get(0).param("account"));
        assertEquals(HomeActivity.class.getName(), next(a));
    }

    @Test
    public void userEventsRouteByTypeAndAuditFlag() throws Exception {
        InitialActivity a = launch(null);
        // Saves a user with audit flag "1" and posts event type 0. The splash then opens the audit
        // page, passing the flag and message as extras.
        login("1", "审核中");
        Intent audit = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginAuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("1", audit.getStringExtra("login_audit_flag"));
        assertEquals("审核中", audit.getStringExtra("login_audit_msg"));
        assertTrue(a.isFinishing());
        post(6);
        a.findViewById(R.id.tv_count_down_time).performClick();
        assertEquals(PscLoginActivity.class.getName(), next(a));
        InitialActivity b = launch(null);
        // Event type 8 routes on a delay. The splash must still be open after 799 ms on the looper
        // clock and must finish at exactly 800 ms.
        post(8);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(799));
        assertFalse(b.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(b.isFinishing());
        assertEquals(PscLoginActivity.class.getName(), next(b));
        // Only one page is started, even though both the event and the delay fire.
        assertNull(next(b));
    }

    @Test
    public void guestPageOpensAfter800msAndItsResultRoutes() {
        InitialActivity a = launch(null);
        // With no login and no event, the guest page is requested only once 800 ms have passed on
        // the looper clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(799));
        assertNull(next(a));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        // The login is stored before the guest page answers, so the splash routes by login state
        // at result time: logged in leads to HomeActivity.
        UserPrefs.saveLogin("u1");
        answerGuestPage(a);
        assertEquals(HomeActivity.class.getName(), next(a));
        UserPrefs.clearLogin();
        InitialActivity b = launch(null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        answerGuestPage(b);
        // After clearLogin the same answer leads to the login page, and the splash finishes.
        assertEquals(PscLoginActivity.class.getName(), next(b));
        assertTrue(b.isFinishing());
    }

    @Test
    public void environmentPickerSetsTheChosenEnvironmentOrSitOnCancel() {
        // Setting the "all" value in the manifest metadata makes the splash show the environment
        // picker before its own layout.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("ENV_SERVICE", "all");
        InitialActivity a = launch(null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"sit", "pre", "prexg", "prd"}, shadowOf(picker).getItems());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, picker.getWindow().getAttributes().type);
        // The splash layout is not inflated while the picker is open.
        assertNull(a.findViewById(R.id.rl_splash));
        // Item 2 in {"sit","pre","prexg","prd"} is "prexg". Both SuningUrl.ENVIRONMENT and
        // ServerConfig.BASE_URL switch to it.
        shadowOf(picker).clickOnItem(2);
        assertEquals("当前环境：prexg", ShadowToast.getTextOfLatestToast());
        assertEquals("prexg", SuningUrl.ENVIRONMENT);
        assertTrue(ServerConfig.BASE_URL.endsWith("/prexg/"));
        // Only the preloader is checked here: choosing an environment lets start-up continue.
        assertEquals(PreLoadPluginService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        InitialActivity b = launch(null);
        // The metadata set above is still present, so the second splash shows the picker again.
        // Cancelling it falls back to "sit" and then inflates the layout.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(getMainLooper()).idle();
        assertEquals("sit", SuningUrl.ENVIRONMENT);
        assertTrue(ServerConfig.BASE_URL.endsWith("/sit/"));
        assertNotNull(b.findViewById(R.id.rl_splash));
    }

    @Test
    public void splashAdTapOpensLoginOrTheAdAndHoldsTheCountdown() throws Exception {
        long now = System.currentTimeMillis();
        // The ad window runs from 1 s ago to 60 s ahead, so it is active at launch. Its image URL
        // points at the stub server.
        SuningSP.getInstance().putPreferencesVal(AdvertisingUtil.SPLASH_AD_CONTENT, "{\"imgUrl\":\""
                + server.getBaseUrl() + "/prd/ad.png\",\"linkUrl\":\"" + AD_LINK + "\",\"startTime\":"
                + (now - 1000) + ",\"endTime\":" + (now + 60000) + "}");
        InitialActivity a = launch(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_advertisement).getVisibility());
        // Tapping the ad while logged out opens the login page with the ad flag and link as
        // extras, and the splash finishes.
        a.findViewById(R.id.iv_ad_image).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(PscLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(InitialActivity.AD_DETAIL_TAG, false));
        assertEquals(AD_LINK, login.getStringExtra(InitialActivity.AD_DETAIL_URL));
        assertTrue(a.isFinishing());
        InitialActivity b = launch(null);
        login("1", ""); // logged in under audit: the audit page opens and the splash ends
        // Pops the audit-page intent so that the next read returns the ad page.
        shadowOf(b).getNextStartedActivity();
        b.findViewById(R.id.iv_ad_image).performClick();
        Intent ad = shadowOf(b).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(AD_LINK, ad.getStringExtra("background"));
        TextView countDown = b.findViewById(R.id.tv_count_down_time);
        // The countdown reaches zero while the ad page is open, yet no page is started. The ad
        // holds navigation until its result comes back.
        await(() -> "跳过(0s)".contentEquals(countDown.getText()));
        assertNull(next(b));
        shadowOf(b).receiveResult(ad, Activity.RESULT_OK, null);
        // Returning RESULT_OK from the ad page lets the held route go on to HomeActivity.
        assertEquals(HomeActivity.class.getName(), next(b));
    }

    @Test
    public void countdownCountsDownAndNavigatesAtZero() {
        InitialActivity a = launch(null);
        TextView countDown = a.findViewById(R.id.tv_count_down_time);
        // This waits on real time, since the countdown runs on wall-clock time. It is bounded by
        // await's 20 s limit.
        await(() -> "跳过(2s)".contentEquals(countDown.getText()));
        assertFalse(a.isFinishing());
        await(a::isFinishing);
        // The splash finishes only after the label reaches 0s, and with no login it opens the
        // login page.
        assertEquals("跳过(0s)", countDown.getText().toString());
        assertEquals(PscLoginActivity.class.getName(), next(a));
    }

    @Test
    public void pushLaunchRoutesItsActionAndYunxinPushFinishes() {
        InitialActivity a = launch(new Intent().putExtra("push_action", "hnbc://goods?snstoreTypeCode=12"));
        assertEquals(HomeActivity.class.getName(), next(a));
        InitialActivity b = launch(new Intent().putExtra("push_action", "https://m.example/sale"));
        Intent web = shadowOf(b).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example/sale", web.getStringExtra("background"));
        InitialActivity c = launch(new Intent().putExtra("isMsgFromYunxin", true));
        // A push flagged as coming from Yunxin finishes the splash at once, before any start-up
        // service is started.
        assertTrue(c.isFinishing());
        assertNull(shadowOf(c).getNextStartedService());
    }

    @Test
    public void permissionGateAsksForStorageThenPhoneAndOpensSettings() {
        // With both permissions denied, storage is asked for first.
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, READ_PHONE_STATE);
        ActivityController<InitialActivity> controller = launchController(null);
        assertEquals("请打开存储权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // Pausing and resuming makes the splash check again. With storage now granted it moves on
        // to the phone permission.
        controller.pause().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请打开电话权限", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button opens this app's system details settings and finishes the splash.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertTrue(controller.get().isFinishing());
    }

    private InitialActivity launch(Intent intent) {
        return launchController(intent).get();
    }

    /** Opens a new splash after closing the pages opened so far: the lists of started pages are app-wide. */
    private ActivityController<InitialActivity> launchController(Intent intent) {
        tearDown();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
        ActivityController<InitialActivity> controller = Robolectric.buildActivity(InitialActivity.class, intent)
                .create().start().resume();
        launched.add(controller);
        return controller;
    }

    /** Opens the guest page the splash asked for and hands its answer back to the splash. */
    private void answerGuestPage(InitialActivity splash) {
        // The splash opens the guest page for a result. Its intent is built into a real
        // PSCGuestActivity.
        IntentForResult guest = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(PSCGuestActivity.class.getName(), guest.intent.getComponent().getClassName());
        ActivityController<PSCGuestActivity> page = Robolectric.buildActivity(PSCGuestActivity.class, guest.intent).setup();
        launched.add(page);
        // Whatever result code and intent the guest page set while starting up are sent back to
        // the splash as the result for its request.
        shadowOf(splash).receiveResult(guest.intent, shadowOf(page.get()).getResultCode(), shadowOf(page.get()).getResultIntent());
    }

    /**
     * The user JSON is saved first so that the event type 0 posted next finds a logged-in user
     * with the given audit flag and message.
     */
    private static void login(String auditFlag, String auditMsg) throws Exception {
        SuningApplication.getInstance().getPSCUserService().save(
                new JSONObject().put("auditFlag", auditFlag).put("auditMsg", auditMsg));
        post(0);
    }

    private static void post(int eventType) {
        SuningApplication.getInstance().postEvent(new SrcUserEvent(eventType));
    }

    /**
     * Pops one started activity and returns its class name, or null once none are left.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
