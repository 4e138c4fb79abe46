/*
 * Covers the settings screen and what it leads to: member header and logout, image mode and cache
 * clearing, privacy statements, and the dialog base class. Screens are reached with open from
 * MyInfoTest, and confirm presses the positive button of the latest alert dialog. Logout and cache
 * clearing both act only after that confirmation. Image mode is read back through
 * getDeviceInfoService, and the Wi-Fi case is set up through the shadow ConnectivityManager.
 */
package com.mivaro.mobile.hnbc.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.base.home.ui.HomeActivity;
import com.mivaro.mobile.hnbc.myinfo.accoutsecurity.AccountSecurityActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.BaseDialogFragment;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.MessageSettingsActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.PersonalInfoActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.PrivacySettingActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.SettingActivity;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingPageTest extends MyInfoTest {

    /**
     * Idling after the click lets the dialog's posted work finish before the caller asserts.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The header opens settings: masked account and company, the rows to their screens, log out after the dialog.
    @Test
    public void settingsShowMemberAndLogOut() throws Exception {
        // The account is shown masked, keeping the first 3 and last 4 digits: "13812345678"
        // becomes "138****5678".
        UserPrefs.saveLogin("13812345678");
        serve("member/info", "{\"code\":\"000000\",\"data\":{\"userInfoVO\":{\"snAccount\":\"sn1\"},\"company\":{\"companyName\":\"Acme\"}}}");
        HomeActivity home = home();
        SettingActivity settings = open(home, row(home, 0), SettingActivity.class);
        TextView company = settings.findViewById(R.id.tv_user_company);
        // The company name comes from the member reply, so waiting for it means the reply has been
        // applied.
        await(() -> "Acme".equals(company.getText().toString()));
        assertEquals("138****5678", text(settings.getWindow().getDecorView(), R.id.tv_user_account));
        // Each open consumes the next started intent, so the three rows are checked one after
        // another.
        open(settings, settings.findViewById(R.id.ll_user_info), PersonalInfoActivity.class);
        open(settings, settings.findViewById(R.id.rl_account_safe), AccountSecurityActivity.class);
        open(settings, settings.findViewById(R.id.rl_msg), MessageSettingsActivity.class);
        // Logout waits for the dialog. Once it is confirmed the login is cleared, event 1 is
        // recorded and home is started.
        settings.findViewById(R.id.btn_exit_login).performClick();
        confirm();
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals(List.of(1), userEvents.types);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    // Image mode: checked stores 1 on Wi-Fi and 2 on other networks, unchecked stores 3; clearing the cache after the dialog.
    @Test
    public void imageModeAndClearCache() throws Exception {
        // A 2048-byte file under bitmap in the cache directory gives the cache size a nonzero
        // value to display.
        File cached = new File(SuningApplication.getInstance().getCacheDir(), "bitmap/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        // Storing mode 3 before the screen opens makes the box start unchecked.
        SuningApplication.getInstance().getDeviceInfoService().setImageMode(3);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox box = settings.findViewById(R.id.ck_flow_selete);
        assertFalse(box.isChecked());
        // The active network is not Wi-Fi at first, so checking stores 2 and unchecking stores 3.
        // Once Wi-Fi is made active, checking stores 1.
        box.performClick();
        assertEquals(2, settings.getDeviceInfoService().getImageMode());
        box.performClick();
        assertEquals(3, settings.getDeviceInfoService().getImageMode());
        ConnectivityManager manager = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        box.performClick();
        assertEquals(1, settings.getDeviceInfoService().getImageMode());
        TextView size = settings.findViewById(R.id.tv_pic_cache_size);
        // The expected empty size is formatted the same way the screen does, so no fixed text is
        // assumed.
        String empty = Formatter.formatFileSize(settings, 0);
        assertFalse(empty.equals(size.getText().toString()));
        // Confirming the clear deletes the cached file, shows the zero size and shows a success
        // toast.
        settings.findViewById(R.id.rl_pic_cache).performClick();
        confirm();
        assertFalse(cached.exists());
        assertEquals(empty, size.getText().toString());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    // The privacy row opens the privacy settings; each statement opens its asset page, each row the system settings.
    @Test
    public void privacySettingsOpenStatementsAndSystemSettings() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PrivacySettingActivity privacy = open(settings, settings.findViewById(R.id.rl_privacy_settings), PrivacySettingActivity.class);
        // texts and pages are parallel: each statement opens WebViewActivity on its page under
        // android_asset, and the asset itself must exist.
        int[] texts = {R.id.tv_location_privacy, R.id.tv_camera_privacy, R.id.tv_contact_privacy, R.id.tv_photo_privacy, R.id.tv_microphone_privacy};
        String[] pages = {"weizhi", "xiangji", "tongxunlu", "xiangce", "maikefeng"};
        for (int i = 0; i < texts.length; i++) {
            privacy.findViewById(texts[i]).performClick();
            Intent web = shadowOf(privacy).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("file:///android_asset/" + pages[i] + ".html", web.getStringExtra("background"));
            assertNotNull(privacy.getAssets().open(pages[i] + ".html"));
        }
        // The photo privacy row opens the system settings rather than a page.
        privacy.findViewById(R.id.ll_set_photo_privacy).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(privacy).getNextStartedActivity().getAction());
    }

    // The settings dialogs' base keeps the style a subclass sets in onCreate.
    @Test
    public void baseDialogKeepsTheStyleOfItsSubclass() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StyledDialog dialog = new StyledDialog();
        dialog.show(host.getSupportFragmentManager(), "styled");
        // Running pending transactions makes show complete now, so the dialog and its window exist
        // for the check.
        host.getSupportFragmentManager().executePendingTransactions();
        // The no-title feature shows that the style set in the subclass's onCreate, after super,
        // was not overridden by the base class.
        assertTrue(dialog.getDialog().getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }

    /**
     * A minimal subclass: it sets a style after super.onCreate, uses a framework list-item layout
     * and leaves the hooks empty, so only the style handling is tested.
     */
    public static class StyledDialog extends BaseDialogFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog);
        }

        @Override
        protected int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initViews(View view, LayoutInflater inflater) {
        }

        @Override
        protected void onDialogStart() {
        }
    }
}
