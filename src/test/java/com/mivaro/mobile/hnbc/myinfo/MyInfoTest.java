/*
 * Shared helpers for the my-info tests, built around HomeActivity's my-info RecyclerView. home
 * builds the page, row fetches a row view by adapter position and text reads a TextView under a
 * parent. open clicks a view, asserts which activity was started and builds that activity from the
 * started intent. row only finds rows that are laid out, so the tall 400x900 dp screen set by
 * Config is what keeps rows up to position 14 reachable.
 */
package com.mivaro.mobile.hnbc.myinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.AppTest;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.base.home.ui.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Base of the my-info tests: the home page, its rows, and the screens they start.
 */
@Config(qualifiers = "w400dp-h900dp")
public abstract class MyInfoTest extends AppTest {

    /**
     * Runs the full lifecycle, so the my-info list is created and laid out before rows are read.
     */
    protected static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The row view at an adapter position of the home page's list. */
    protected static View row(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.fg_my_info);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // this line then throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the view and starts the screen it opened, which must be of the given class. */
    protected static <T extends Activity> T open(Activity from, View click, Class<T> type) {
        click.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
