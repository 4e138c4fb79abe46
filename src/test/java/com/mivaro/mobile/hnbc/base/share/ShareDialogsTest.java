/*
 * Checks the share-channel dialog end to end on a bare Activity. It shows the dialog with two
 * channels and checks the rows the dialog's RecyclerView binds. It then taps a row and the cancel
 * button and compares the listener's calls in order.
 */
package com.mivaro.mobile.hnbc.base.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.base.share.bean.ShareChannel;
import com.mivaro.mobile.hnbc.base.share.utils.ShareDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Needs no stub server, so it does not extend AppTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {

    /** The dialog lists the channels, reports a tapped one and stays open; cancel dismisses and reports. */
    @Test
    public void listsChannelsReportsTapAndCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> reported = new ArrayList<>();
        // The icons are any two existing mipmaps. Only the names are asserted.
        Dialog dialog = ShareDialogs.showShareDialog(activity,
                Arrays.asList(new ShareChannel("微信", R.mipmap.login_audit_back), new ShareChannel("朋友圈", R.mipmap.login_audit_success)),
                new ShareDialogs.ShareDialogListener() {
                    @Override
                    public void onChannelSelected(ShareChannel channel) {
                        reported.add(channel.getName());
                    }

                    @Override
                    public void onCancel() {
                        reported.add("cancel");
                    }
                });
        // Draining the looper lets the RecyclerView lay out its rows. Before that, getChildCount
        // can still be 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.rl_share_method);
        // Both channels must be bound as laid-out children, in the order given: index 0 is "微信"
        // and index 1 is "朋友圈".
        assertEquals(2, list.getChildCount());
        assertEquals("微信", ((TextView) list.getChildAt(0).findViewById(R.id.tv_share_channel_name)).getText().toString());
        assertEquals("朋友圈", ((TextView) list.getChildAt(1).findViewById(R.id.tv_share_channel_name)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("朋友圈"), reported);
        // Picking a channel reports only that channel and leaves the dialog open for another
        // choice.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_cancel_choose).performClick();
        assertFalse(dialog.isShowing());
        // Cancel is reported after the earlier pick, and it also dismisses the dialog.
        assertEquals(Arrays.asList("朋友圈", "cancel"), reported);
    }
}
