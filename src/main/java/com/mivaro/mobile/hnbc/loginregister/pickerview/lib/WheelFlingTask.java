/*
 * Eases the wheel toward a target by a fixed offset: each run moves wheelView.totalScrollY by a
 * tenth of the remaining distance, moving at least one unit in the distance's direction, and posts
 * message 1000, which WheelMessageHandler turns into invalidate(). When one unit or less remains,
 * or a non-looping wheel would reach its first or last item, it calls cancelFuture() and posts
 * 3000 so onItemSelected() runs.
 */
package com.mivaro.mobile.hnbc.loginregister.pickerview.lib;

import java.util.TimerTask;

final class WheelFlingTask extends TimerTask{
    final WheelView wheelView;
    int offset;
    int distance;
    int step;

    WheelFlingTask(WheelView wheelView, int offset)
    {
        super();
        this.wheelView = wheelView;
        this.offset = offset;
        // Integer.MAX_VALUE marks that the first run has not yet copied the offset into
        // distance.
        distance = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run()
    {
        if(distance == Integer.MAX_VALUE)
        {
            distance = offset;
        }
        // The cast truncates toward zero, so distance 25 gives step 2 (leaving 23), distance 9
        // gives 0, which becomes 1, and distance -5 gives 0, which becomes -1.
        step = (int)(distance * 0.1F);
        if(step == 0)
        {
            if(distance < 0)
            {
                step = -1;
            } else
            {
                step = 1;
            }
        }
        if(Math.abs(distance) <= 1)
        {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(3000);
            return;
        }
        wheelView.totalScrollY = wheelView.totalScrollY + step;
        if(!wheelView.isLoop)
        {
            float itemHeight = wheelView.itemHeight;
            float top = (-wheelView.initPosition) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
            // With initPosition 2, itemHeight 40 and 5 items the range is -80 to 80; a step that
            // would reach either end is undone before stopping.
            if(wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom)
            {
                wheelView.totalScrollY = wheelView.totalScrollY - step;
                wheelView.cancelFuture();
                wheelView.handler.sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.handler.sendEmptyMessage(1000);
        distance = distance - step;
    }
}
