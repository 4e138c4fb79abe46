/*
 * Builds a full-width share chooser at the bottom of the screen: showShareDialog fills a
 * one-column RecyclerView with the given channels through ShareChannelAdapter and passes taps to a
 * ShareDialogListener. A static Handler runs a separate countdown once a second that rewrites a
 * TextView and dismisses a dialog, both held in static fields. Those fields must be set before
 * message 0 is sent.
 */
package com.mivaro.mobile.hnbc.base.share.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.base.share.adapter.ShareChannelAdapter;
import com.mivaro.mobile.hnbc.base.share.bean.ShareChannel;

import java.util.List;

public class ShareDialogs {


    private static TextView countdownText;
    private static Dialog shareDialog;
    private static int remainingSeconds;
    private static String countdownSuffix;
    /**
     * Message 0 is one tick: with remainingSeconds at 3 the text becomes 2 plus the suffix and the
     * next tick is queued a second later. At 0 the dialog is dismissed and pending ticks are
     * removed. Any other what value only queues the first tick one second later.
     */
    static Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    countdownText.setText(remainingSeconds + countdownSuffix);
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    shareDialog.dismiss();
                    countdownHandler.removeMessages(0);
                }
            } else {
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * The Context must be an Activity or the cast throws ClassCastException; the result is the
     * default display's width in pixels.
     */
    public static int getScreenWidth(Context activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


    public interface ShareDialogListener{

        void onChannelSelected(ShareChannel channel);
        void onCancel();

    }


    /**
     * A channel tap only calls onChannelSelected and leaves the dialog open, so the caller closes
     * it through the returned Dialog. onCancel is called only from the cancel icon; back presses
     * and outside touches cancel the dialog without calling it.
     */
    public static Dialog showShareDialog(Context context, List<ShareChannel> channels,ShareDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_share, null);
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rl_share_method);
        ShareChannelAdapter adapter = new ShareChannelAdapter(channels);

        adapter.setOnChannelClickListener(new ShareChannelAdapter.OnChannelClickListener() {
            @Override
            public void onClick(ShareChannel shareChannel) {
                if (listener != null) {
                    listener.onChannelSelected(shareChannel);
                }
            }
        });


        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));

        ImageView cancelImage = (ImageView) contentView.findViewById(R.id.iv_cancel_choose);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        Window w = dialog.getWindow();

        WindowManager.LayoutParams lp = w.getAttributes();
        // Full screen width plus BOTTOM gravity makes the dialog a sheet along the bottom edge;
        // setAttributes applies the changed width.
        lp.width = getScreenWidth(context);
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.AnimBottom);
        w.setAttributes(lp);
        dialog.show();
        return dialog;
    }





}
