/*
 * Checks how WheelView scrolls after a fling and where it settles. Each wheel is built in a real
 * activity context with numbered items, a start item and a listener that collects reported
 * indices. flingAndAwait feeds it a fast down-move-move-up gesture and blocks until the first
 * index is reported. The assertions then compare that index with getCurrentItem and with the
 * scroll offset. One case checks an unclamped fling in the middle of a long list, the other a
 * fling past each end.
 */
package com.mivaro.mobile.hnbc.loginregister.pickerview.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mivaro.mobile.hnbc.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * Items are named item0 to item(count-1). Every selection the wheel reports is appended to
     * selected, so its first entry is the item the wheel settled on.
     */
    private static WheelView wheel(int count, int current, List<Integer> selected) {
        WheelView wheel = new WheelView(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add("item" + i);
        }
        wheel.setItems(items);
        wheel.setCurrentItem(current);
        wheel.setOnItemSelectedListener(selected::add);
        return wheel;
    }

    /** A quick swipe from fromY to toY (down, two moves, up), then waits for the first reported item. */
    private static int flingAndAwait(WheelView wheel, float fromY, float toY, List<Integer> selected) {
        // Events are 10 ms apart at x 100, and each move covers a third of the distance. For 300
        // to 0 the y values are 300, 200, 100 and 0, and this speed is what makes the release a
        // fling rather than a slow drag.
        long t = SystemClock.uptimeMillis();
        float step = (toY - fromY) / 3;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, fromY + step, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, fromY + 2 * step, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        // Settling runs asynchronously after the up event, so the result is read only once the
        // listener has fired.
        AppTest.await(() -> !selected.isEmpty());
        return selected.get(0);
    }

    /** A fling upwards scrolls past several items, settles on one and reports it. */
    @Test
    public void flingSettlesAndReportsItem() {
        List<Integer> selected = new ArrayList<>();
        // 200 items starting at 100 leave room on both sides, so this fling is never clamped by an
        // end.
        WheelView wheel = wheel(200, 100, selected);
        // Dragging from y 300 up to 0 moves toward higher indices; more than five items of travel
        // shows momentum carried the wheel past the finger's own distance.
        int item = flingAndAwait(wheel, 300, 0, selected);
        assertTrue("settled on " + item, item > 105);
        assertEquals(item, wheel.getCurrentItem());
        // The offset is counted from the start item: settling on 110 leaves totalScrollY at about
        // 10 * itemHeight, with one pixel allowed for rounding.
        assertTrue(Math.abs(wheel.totalScrollY - (item - 100) * wheel.itemHeight) <= 1);
    }

    /** Without looping, a fling past either end settles on the first or the last item. */
    @Test
    public void flingPastEndsClampsToFirstAndLast() {
        List<Integer> atTop = new ArrayList<>();
        // Starting at item 2, a downward drag from 0 to 300 heads toward lower indices and
        // overshoots index 0, so the wheel clamps to the first item.
        WheelView top = wheel(20, 2, atTop);
        assertEquals(0, flingAndAwait(top, 0, 300, atTop));
        assertEquals(0, top.getCurrentItem());

        List<Integer> atBottom = new ArrayList<>();
        // Starting at 17 of 20, an upward drag overshoots the last index, 19, and clamps there.
        WheelView bottom = wheel(20, 17, atBottom);
        assertEquals(19, flingAndAwait(bottom, 300, 0, atBottom));
        assertEquals(19, bottom.getCurrentItem());
    }
}
