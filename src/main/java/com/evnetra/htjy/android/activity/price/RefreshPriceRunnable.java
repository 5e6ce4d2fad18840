/*
 * Unless the price activity is paused, shows its swipe tip. Any exception from that call is
 * printed and not rethrown, so it does not reach the caller.
 */
package com.evnetra.htjy.android.activity.price;

class RefreshPriceRunnable implements Runnable
{
    final PriceActivity activity;

    RefreshPriceRunnable(PriceActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (!activity.paused)
        {
            try
            {
                activity.showSwipeTip();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
