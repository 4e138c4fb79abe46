/*
 * Draws items as a vertical wheel that scrolls by totalScrollY pixels away from initPosition. A
 * drag changes totalScrollY directly in onTouchEvent. A fling goes to scrollBy, which runs
 * WheelInertiaTask on a shared background thread. Lifting the finger goes to smoothScroll, which
 * runs WheelFlingTask to settle on an item. Only one task runs at a time, because every new one
 * cancels the old future first. getCurrentItem rounds the offset to the nearest item, wrapping it
 * when looping or clamping it otherwise.
 */
package com.mivaro.mobile.hnbc.loginregister.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮选择器
 * A vertical list of text items with the selected one in the middle. Dragging scrolls it, a fling
 * keeps it scrolling (WheelInertiaTask), and it then settles on the nearest item (WheelFlingTask)
 * and reports that item to the OnItemSelectedListener.
 */
public class WheelView extends View {
    public enum ACTION {
        FLING, DAGGLE
    }

    /**
     * Rows in the measured height. onDraw also draws one extra row above and one below this.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * WheelMessageHandler; the background tasks reach the view through it with messages such as
     * 1000 and 2000.
     */
    Handler handler;
    OnItemSelectedListener onItemSelectedListener;
    boolean isLoop;
    /**
     * Scroll offset in pixels from initPosition; positive shows later items.
     */
    volatile int totalScrollY;
    int itemHeight;
    int initPosition;

    private List<String> items = new ArrayList<>();
    private GestureDetector gestureDetector;
    /**
     * One daemon thread shared by every WheelView, so the tasks of all wheels run one after
     * another.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The running inertia or settle task. It is null when nothing is scheduled.
     */
    private volatile ScheduledFuture<?> future;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Raw Y of the last touch event. Each move adds only the change since that event.
     */
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelMessageHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // Each row is twice the text height; for example, 48 px text gives 96 px rows.
        itemHeight = (int) (paint.getTextSize() * 2);
    }

    public void setItems(List<String> items) {
        // Null becomes an empty list. The list passed in is kept as is, not copied.
        this.items = items == null ? new ArrayList<String>() : items;
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        // Resets the offset, so the new index is exactly in the middle. Any running animation is
        // stopped first so it can't move the wheel afterwards.
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        // Example: initPosition 3, itemHeight 60, totalScrollY 100 gives 100/60 = 1.67, which
        // rounds to 2, so index 5.
        int index = initPosition + Math.round((float) totalScrollY / itemHeight);
        if (isLoop && getItemsCount() > 0) {
            // floorMod keeps negatives in range: index -1 with 8 items gives 7.
            return Math.floorMod(index, getItemsCount());
        }
        // Clamped into the list. With an empty list this returns 0.
        return Math.max(0, Math.min(getItemsCount() - 1, index));
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Flings the wheel with the given speed (pixels per second).
     */
    synchronized void scrollBy(float velocityY) {
        cancelFuture();
        // Starts at once and runs every 10 ms.
        future = EXECUTOR.scheduleWithFixedDelay(new WheelInertiaTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Moves the wheel by the part of an item it is off, so the nearest item comes to the middle.
     */
    synchronized void smoothScroll(ACTION action) {
        cancelFuture();
        // Example with itemHeight 60: totalScrollY 130 leaves 10, so it moves -10 back to 120; 170
        // leaves 50, which is more than 30, so it moves +10 to 180. floorMod makes negative
        // offsets work the same way.
        int offset = Math.floorMod(totalScrollY, itemHeight);
        offset = offset > itemHeight / 2 ? itemHeight - offset : -offset;
        future = EXECUTOR.scheduleWithFixedDelay(new WheelFlingTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Synchronized with the scheduling, so a task that ends on its first run cancels its own future.
     */
    synchronized void cancelFuture() {
        // cancel(true) may interrupt a task mid-run. Clearing the field lets the next schedule
        // start from scratch.
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    void onItemSelected() {
        if (onItemSelectedListener != null) {
            // The listener is reached through the handler, so it runs on the handler's thread and
            // not on the executor thread.
            handler.post(new WheelSettleRunnable(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first; when it takes the event (a fling), none of
        // the drag logic below runs.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or settle that is still running.
                cancelFuture();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes totalScrollY bigger, which shows later items.
                totalScrollY += (int) (previousY - event.getRawY());
                previousY = event.getRawY();
                if (!isLoop) {
                    int top = -initPosition * itemHeight;
                    int bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    // Without looping, a drag can't go past the first or the last item.
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Any other action, such as up or cancel, settles the wheel on the nearest item.
                smoothScroll(ACTION.DAGGLE);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width measured by View, and asks for a height of five rows within the parent's
        // limits.
        setMeasuredDimension(getMeasuredWidth(), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // change is the number of whole rows scrolled (floored) and offset is the rest in
        // 0..itemHeight-1. Example with itemHeight 60: totalScrollY -70 gives change -2 and offset
        // 50.
        int change = Math.floorDiv(totalScrollY, itemHeight);
        int offset = totalScrollY - change * itemHeight;
        int current = getCurrentItem();
        // Rows -3..3 around the middle, so rows that are partly scrolled in at the edges still get
        // drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = initPosition + change + i;
            if (isLoop && getItemsCount() > 0) {
                index = Math.floorMod(index, getItemsCount());
            } else if (index < 0 || index >= getItemsCount()) {
                // Without looping, rows past either end of the list stay blank.
                continue;
            }
            // Row i's center, shifted up by the partial-row offset.
            float y = getHeight() / 2F + i * itemHeight - offset;
            paint.setColor(index == current ? Color.BLACK : Color.GRAY);
            // Moves the baseline down a third of the text size, so the text sits about centered on
            // y.
            canvas.drawText(items.get(index), getWidth() / 2F, y + paint.getTextSize() / 3, paint);
        }
    }
}
