/*
 * Dispatches wheel messages: 1000 redraws the view, 2000 starts a FLING smooth scroll, and 3000
 * reports the selection. Other codes are ignored. WheelFlingTask posts 1000 and 3000 from its
 * runs.
 */
package com.mivaro.mobile.hnbc.loginregister.pickerview.lib;

import android.os.Handler;
import android.os.Message;

final class WheelMessageHandler extends Handler{
    final WheelView wheelView;

    WheelMessageHandler(WheelView wheelView) {
        super();
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            case 1000:
                wheelView.invalidate();
                break;
            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                wheelView.onItemSelected();
                break;
            default:
                break;
        }
    }
}
