/*
 * Checks the login-audit page for each audit flag it receives as an extra: "1" auditing, "2"
 * failed and "0" passed. The test verifies status text, icon, message, the bottom button and back.
 * Logging out is observed through the login state and the user events that the base class records
 * from the app's bus.
 */
package com.mivaro.mobile.hnbc.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.base.home.ui.HomeActivity;
import com.mivaro.mobile.hnbc.common.config.UrlConstants;
import com.mivaro.mobile.hnbc.loginregister.helper.AutoLoginHelper;
import com.mivaro.mobile.hnbc.loginregister.ui.LoginAuditActivity;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginAuditActivityTest extends AppTest {
    /**
     * Builds the page from the flag and message extras and drains the main looper, so any posted
     * layout work is finished before assertions.
     */
    private static LoginAuditActivity open(String flag, String msg) {
        Intent intent = new Intent().putExtra("login_audit_flag", flag).putExtra("login_audit_msg", msg);
        LoginAuditActivity activity = Robolectric.buildActivity(LoginAuditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int icon(LoginAuditActivity activity) {
        // Returns the drawable resource id behind the status icon, compared against mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_login_audit_status)).getDrawable()).getCreatedFromResId();
    }

    /** "1" shows auditing with a tappable phone number that opens the call dialog; the button logs out. */
    @Test
    public void auditingNumberCallsAndButtonLogsOut() throws Exception {
        // A stored login lets the logout button's effect show up as isLoggedIn turning false.
        AutoLoginHelper.saveLogin(new JSONObject("{\"userId\":\"u1\",\"auditFlag\":\"1\"}"));
        LoginAuditActivity activity = open("1", "请致电400-000-0000咨询");
        assertEquals("审核中", text(activity, R.id.tv_login_audit_status));
        assertEquals(R.mipmap.login_audit_loading, icon(activity));
        TextView content = activity.findViewById(R.id.tv_login_audit_content);
        // The phone number is taken out of the message and appended at the end:
        // "请致电400-000-0000咨询" becomes "请致电咨询400-000-0000".
        assertEquals("请致电咨询400-000-0000", content.getText().toString());
        // There is exactly one clickable span, and it covers just the number.
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals("400-000-0000", content.getText().subSequence(
                ((Spanned) content.getText()).getSpanStart(spans[0]), ((Spanned) content.getText()).getSpanEnd(spans[0])).toString());
        spans[0].onClick(content);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打400-000-0000?", shadowOf(dialog).getMessage().toString());
        // The positive button opens the dialer with the number, not a direct call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        assertEquals("退出登录", text(activity, R.id.tv_login_audti_btn));
        activity.findViewById(R.id.tv_login_audti_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserPrefs.isLoggedIn());
        // Logging out posts exactly one user event, of type 1.
        assertEquals(Arrays.asList(1), userEvents.types);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** "2" opens the modify-info page; "0" hides the message and logs out; a message without the number stays plain; back exits. */
    @Test
    public void failedAndPassedFlagsAndBack() {
        LoginAuditActivity failed = open("2", "资料不全");
        assertEquals("审核未通过", text(failed, R.id.tv_login_audit_status));
        assertEquals(R.mipmap.login_audit_back, icon(failed));
        TextView content = failed.findViewById(R.id.tv_login_audit_content);
        assertEquals("资料不全", content.getText().toString());
        // With no number in the message, the text carries no clickable span, whether or not it is
        // Spanned.
        assertFalse(content.getText() instanceof Spanned
                && ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class).length > 0);
        assertEquals("修改资料", text(failed, R.id.tv_login_audti_btn));
        failed.findViewById(R.id.tv_login_audti_btn).performClick();
        Intent web = shadowOf(failed).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The modify-info page is loaded from the app's base URL plus a fixed path. It ends in
        // /prd/ because the base class selected "prd".
        assertEquals(UrlConfig.BASE_URL + UrlConstants.MODIFY_INFO_PATH, web.getStringExtra("background"));
        assertTrue(web.getStringExtra("background").endsWith("/prd/member/modifyInfo.html"));
        // The failed page stays open after starting the web page.
        assertFalse(failed.isFinishing());

        LoginAuditActivity passed = open("0", "x");
        assertEquals("审核通过", text(passed, R.id.tv_login_audit_status));
        assertEquals(R.mipmap.login_audit_success, icon(passed));
        // With flag "0" the message is hidden whatever text was passed.
        assertEquals(View.GONE, passed.findViewById(R.id.tv_login_audit_content).getVisibility());
        passed.findViewById(R.id.tv_login_audti_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(passed).getNextStartedActivity().getComponent().getClassName());
        // userEvents is fresh for each test, so the single type 1 comes from the passed page's
        // button.
        assertEquals(Arrays.asList(1), userEvents.types);

        // Back exits the failed page, which stayed open after its button was pressed.
        failed.onBackPressed();
        assertTrue(failed.isFinishing());
    }
}
