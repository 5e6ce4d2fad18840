/*
 * Unless the price activity is paused, shows its long-click tip. Any exception from that call is
 * printed and not rethrown.
 */
package com.evnetra.htjy.android.activity.price;

class LoadPriceRunnable implements Runnable
{
    final PriceActivity activity;

    LoadPriceRunnable(PriceActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (!activity.paused)
        {
            try
            {
                activity.showLongClickTip();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
