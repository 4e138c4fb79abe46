package com.mivaro.mobile.hnbc.loginregister.pickerview.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener{
    final WheelView wheelView;

    WheelFlingListener(WheelView wheelview) {
        super();
        wheelView = wheelview;
    }

    /**
     * Only the vertical velocity f1 is used; both events and the horizontal velocity are ignored.
     * Returning true consumes the fling.
     */
    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        wheelView.scrollBy(f1);
        return true;
    }
}
