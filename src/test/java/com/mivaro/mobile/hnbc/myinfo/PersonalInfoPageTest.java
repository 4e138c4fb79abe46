/*
 * Covers the personal info screen: portrait change by camera or gallery, and name and mobile
 * edits, all against stubbed member/info and member/modify replies. Results that real apps would
 * return are fed back with receiveResult. The camera photo is written by the test into the Uri the
 * screen asked for, and the crop activity is run directly from the intent the screen started.
 * Success is judged by the parameters of the last member/modify request and by how many
 * member/info loads were sent.
 */
package com.mivaro.mobile.hnbc.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.base.home.ui.HomeActivity;
import com.mivaro.mobile.hnbc.common.custom.view.camera.CropImageActivity;
import com.mivaro.mobile.hnbc.myinfo.personcenter.ui.ModifyNameActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.ModifyMobileActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.ui.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoPageTest extends MyInfoTest {

    /**
     * Member reply shared by both tests; its name and phone are what the screen and both editors
     * show.
     */
    private static final String MEMBER = "{\"code\":\"000000\",\"data\":{\"userInfoVO\":{\"name\":\"Alice\",\"phone\":\"13800000000\"}}}";

    // Base info shows name and phone; a camera picture is cropped in the app and sent as the new portrait;
    // a gallery document outside MediaStore goes to the crop as it is.
    @Test
    public void portraitFromCameraIsCroppedAndSent() throws Exception {
        serve("member/info", MEMBER);
        serve("member/modify", "{\"code\":\"000000\"}");
        ShadowBuild.setModel("Nexus 4");
        HomeActivity home = home();
        PersonalInfoActivity info = open(home, row(home, 10), PersonalInfoActivity.class);
        await(() -> "Alice".equals(text(info.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("13800000000", text(info.getWindow().getDecorView(), R.id.tv_mobile));
        // The portrait row opens a chooser dialog with camera and storage buttons.
        info.findViewById(R.id.rl_portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picture_selectfrom_camera).performClick();
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent names a content Uri as output; the test writes a 300x200 JPEG there
        // in place of a camera.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        try (OutputStream out = info.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An OK result from the camera makes the screen start the in-app crop on that photo.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivity();
        // The crop happens during setup: the result code is already OK and the cropped file at the
        // EXTRA_OUTPUT path is non-empty.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(cropped.length() > 0);
        // Returning the crop result uploads the portrait with type headImg and a non-empty
        // headFile, then reloads member info, which makes two member/info requests in all.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("headImg", last("member/modify").param("type"));
        assertFalse(last("member/modify").param("headFile").isEmpty());
        await(() -> sent("member/info").size() == 2);
        info.findViewById(R.id.rl_portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picture_selectfrom_storage).performClick();
        Intent gallery = shadowOf(info).getNextStartedActivity();
        // A document Uri from the downloads provider is not resolved through MediaStore; the crop
        // is started with it as data, unchanged.
        Uri download = Uri.parse("content://com.android.providers.downloads.documents/document/raw%3A%2Fsdcard%2Fa.jpg");
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(download));
        assertEquals(download, shadowOf(info).getNextStartedActivity().getData());
    }

    // The name and mobile edits send the change; an OK result reloads the member info, a failure keeps the editor.
    @Test
    public void nameAndMobileEditsReload() throws Exception {
        serve("member/info", MEMBER);
        serve("member/modify", "{\"code\":\"000000\"}");
        // The screen is opened directly, not through the home page.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        await(() -> "Alice".equals(text(info.getWindow().getDecorView(), R.id.tv_name)));
        ModifyNameActivity name = open(info, info.findViewById(R.id.rl_name), ModifyNameActivity.class);
        EditText nameEdit = name.findViewById(R.id.et_modify_value);
        // The editor opens prefilled with the current name from the member reply.
        assertEquals("Alice", nameEdit.getText().toString());
        nameEdit.setText("Bob");
        name.findViewById(R.id.btn_modify_ok).performClick();
        await(name::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        assertEquals("name", last("member/modify").param("type"));
        assertEquals("Bob", last("member/modify").param("value"));
        // Passing back the editor's intent with an OK result triggers the screen's reload, a
        // second member/info request.
        shadowOf(info).receiveResult(name.getIntent(), Activity.RESULT_OK, null);
        await(() -> sent("member/info").size() == 2);
        ModifyMobileActivity mobile = open(info, info.findViewById(R.id.rl_mobile), ModifyMobileActivity.class);
        assertEquals("13800000000", ((EditText) mobile.findViewById(R.id.et_modify_value)).getText().toString());
        // From here member/modify fails, so the mobile editor shows the failure toast and stays
        // open.
        serve("member/modify", "{\"code\":\"100\"}");
        mobile.findViewById(R.id.btn_modify_ok).performClick();
        await(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("mobile", last("member/modify").param("type"));
        assertFalse(mobile.isFinishing());
    }
}
