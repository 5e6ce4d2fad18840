/*
 * Shows the price activity's swipe tip unless the activity is paused, printing and swallowing any
 * exception, the same work RefreshPriceRunnable does.
 */
package com.evnetra.htjy.android.activity.price;

class RetryPriceRunnable implements Runnable
{
    final PriceActivity activity;

    RetryPriceRunnable(PriceActivity activity)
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
