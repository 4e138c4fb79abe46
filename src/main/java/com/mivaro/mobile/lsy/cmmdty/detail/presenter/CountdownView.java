/*
 * Splits a remaining time in milliseconds into days, hours, minutes, seconds and tenths of a
 * second, and writes them into the text views given to setViews. setViews has to be called before
 * update. update writes to the day through tenth views and the container without null checks,
 * while the title and tail views are optional. Each update also hides the tail view and makes the
 * container visible.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.CommonUtils;

/**
 * 倒计时
 */
public class CountdownView {

    private final Context context;
    private TextView titleView;
    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView tenthView;
    private TextView tailView;
    private LinearLayout container;

    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    private int tenths;

    public CountdownView(Context ctx){
        context = ctx;
    }


    public void setViews(TextView titleView, TextView dayTv, TextView hourTv, TextView minuteTv, TextView secondTv, TextView tenthTv, TextView tailView, LinearLayout container){
        dayView = dayTv;
        hourView = hourTv;
        minuteView = minuteTv;
        secondView = secondTv;
        tenthView = tenthTv;
        this.tailView = tailView;
        this.titleView = titleView;
        this.container = container;
    }

    /**
     * 更新倒计时文字
     * @param title 标题
     * @param millisInFuture 剩余毫秒数
     */
    public void update(String title, long millisInFuture){

        // The fields are recomputed first, so every view below shows values from this same call.
        calculate(millisInFuture);
        if (CommonUtils.isNotNull(titleView)){
            titleView.setText(title);
        }

        // Days are written without padding, so 3 shows as "3".
        if (days >= 10){
            dayView.setText(String.valueOf(days));
        }else {
            dayView.setText(String.valueOf(days));
        }
        // Hours, minutes and seconds are padded to two digits, so 5 shows as "05".
        if (hours >= 10){
            hourView.setText(String.valueOf(hours));
        }else {
            hourView.setText("0" + String.valueOf(hours));
        }
        if (minutes >= 10){
            minuteView.setText(String.valueOf(minutes));
        }else {
            minuteView.setText("0" + String.valueOf(minutes));
        }

        if (seconds >= 10){
            secondView.setText(String.valueOf(seconds));
        }else {
            secondView.setText("0" + String.valueOf(seconds));
        }
        // Tenths are always a single digit from 0 to 9.
        tenthView.setText(String.valueOf(tenths));
        if (CommonUtils.isNotNull(tailView)){
            tailView.setVisibility(View.GONE);
        }
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Worked example: 93,784,500 ms gives tenths 937845 % 10 = 5. The total is 93784 seconds, so
     * seconds = 4. Then 1563 minutes gives minutes = 1563 % 60 = 3. Then 26 hours gives hours = 26
     * % 24 = 2, and days = 1.
     */
    private void calculate(long millisInFuture){
        tenths = ((int)(millisInFuture / 100)) % 10;
        seconds = ((int)(millisInFuture / 1000)) % 60;
        minutes = ((((int)(millisInFuture / 1000)) / 60)) % 60;
        hours = (((((int)(millisInFuture / 1000)) / 60)) / 60) % 24;
        days = (((((int)(millisInFuture / 1000)) / 60)) / 60) / 24;
    }
}
