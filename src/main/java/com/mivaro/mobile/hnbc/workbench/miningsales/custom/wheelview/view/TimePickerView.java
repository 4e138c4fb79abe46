/*
 * Builds year, month and day wheels from a layout, with the years running from START_YEAR to
 * END_YEAR and the wheels starting at today. Changing the year or month refills the day wheel with
 * that month's length, keeping the day index where it still fits. The confirm button closes the
 * dialog and, if a listener is set, passes it the picked day at midnight, built from the three
 * wheel indexes.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.custom.wheelview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.loginregister.pickerview.lib.OnItemSelectedListener;
import com.mivaro.mobile.hnbc.loginregister.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A dialog with year, month and day wheels; confirming hands the picked day (at 00:00) to the
 * listener.
 */
public class TimePickerView extends Dialog {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.time_picker_view);
        yearWheel = (WheelView) findViewById(R.id.wv_year);
        monthWheel = (WheelView) findViewById(R.id.wv_month);
        dayWheel = (WheelView) findViewById(R.id.wv_day);
        yearWheel.setItems(numbers(START_YEAR, END_YEAR));
        // Month index 0 to 11 matches Calendar.MONTH, so the index is used as the month without
        // shifting.
        monthWheel.setItems(numbers(1, 12));
        OnItemSelectedListener refreshDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Both year and month feed the day count, since the year decides whether February
                // has 28 or 29 days.
                refreshDays(dayWheel.getCurrentItem());
            }
        };
        yearWheel.setOnItemSelectedListener(refreshDays);
        monthWheel.setOnItemSelectedListener(refreshDays);
        findViewById(R.id.tv_time_picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // clear zeroes the time of day and every other field, so the date is exactly
                    // the picked day at 00:00.
                    calendar.clear();
                    calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(),
                            dayWheel.getCurrentItem() + 1);
                    listener.onTimeSelect(calendar.getTime());
                }
            }
        });
        setTime(new Date());
    }

    private static List<String> numbers(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(String.valueOf(i));
        }
        return items;
    }

    /**
     * Fills the day wheel for the picked year and month, keeping the day where it still exists.
     */
    private void refreshDays(int dayIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setItems(numbers(1, days));
        // Example: day index 30 in a 31-day month, followed by a switch to a 30-day month, gives
        // days = 30 and index min(30, 29) = 29, the month's last day.
        dayWheel.setCurrentItem(Math.min(dayIndex, days - 1));
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Years outside the wheel are clamped to its first or last year before the index is taken.
        int year = Math.max(START_YEAR, Math.min(END_YEAR, calendar.get(Calendar.YEAR)));
        yearWheel.setCurrentItem(year - START_YEAR);
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        refreshDays(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }
}
