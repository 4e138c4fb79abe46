/*
 * Passes the wheel's current item to its onItemSelectedListener when run, so that listener must
 * already be set.
 */
package com.mivaro.mobile.hnbc.loginregister.pickerview.lib;

final class WheelSettleRunnable implements Runnable{
    final WheelView wheelView;

    WheelSettleRunnable(WheelView wheelView)
    {
        this.wheelView = wheelView;
    }

    @Override
    public final void run()
    {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }
}
