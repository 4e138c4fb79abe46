package com.mivaro.mobile.hnbc.loginregister.pickerview.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener{
    final WheelView wheelView;

    WheelFlingListener(WheelView wheelView) {
        super();
        this.wheelView = wheelView;
    }

    /**
     * Only velocityY is used; both events and the horizontal velocity are ignored.
     * Returning true consumes the fling.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
