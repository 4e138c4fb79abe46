/*
 * Moves a WheelView after a fling until the fling dies out. Each run scrolls the wheel's
 * totalScrollY by one tick of velocity, then lowers the speed. When not looping, it stops at
 * either end of the list. It reports to the wheel only through its handler: message 1000 after
 * each tick that moved, and 2000 when it stops.
 */
package com.mivaro.mobile.hnbc.loginregister.pickerview.lib;

import java.util.TimerTask;

final class WheelInertiaTask extends TimerTask {
    final WheelView wheelView;
    float velocity;

    /**
     * @param velocityY fling speed in pixels per second; positive moves the items down
     */
    WheelInertiaTask(WheelView wheelView, float velocityY) {
        super();
        this.wheelView = wheelView;
        // Clamped to ±2000 px/s, which is at most 20 px per tick. From 2000 px/s it takes about
        // 100 ticks to fall to the 20 px/s floor.
        velocity = Math.max(-2000F, Math.min(2000F, velocityY));
    }

    /**
     * Runs every 10 ms: scrolls by the distance of one tick and slows down by 20 px/s. Once slow,
     * or at an end when not looping, it asks the wheel to settle (2000).
     */
    @Override
    public final void run() {
        if (Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(2000);
            return;
        }
        // The distance for one 10 ms tick. For example, 500 px/s gives 5 px. The int cast drops
        // fractions, so below 100 px/s a tick moves nothing, but the speed still decays.
        wheelView.totalScrollY -= (int) (velocity * 10F / 1000F);
        if (!wheelView.isLoop) {
            // The totalScrollY values that put the first item (top) or the last item (bottom) in
            // the middle.
            float top = -wheelView.initPosition * wheelView.itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * wheelView.itemHeight;
            if (wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom) {
                wheelView.totalScrollY = (int) (wheelView.totalScrollY <= top ? top : bottom);
                wheelView.cancelFuture();
                wheelView.handler.sendEmptyMessage(2000);
                return;
            }
        }
        // Linear decay toward zero that keeps the sign.
        velocity = velocity > 0F ? velocity - 20F : velocity + 20F;
        wheelView.handler.sendEmptyMessage(1000);
    }
}
