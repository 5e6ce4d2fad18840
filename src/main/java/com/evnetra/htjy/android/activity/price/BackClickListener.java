/*
 * Click handler that ends the optional-price screen through the screen's own finishWithResult
 * method, which sets the result before finishing.
 */
package com.evnetra.htjy.android.activity.price;

import android.view.View;

/**
 * @ClassName: BackClickListener
 */
class BackClickListener implements View.OnClickListener
{
    final OptionalPriceActivity activity;

    BackClickListener(OptionalPriceActivity optionalPriceActivity)
    {
        super();
        activity = optionalPriceActivity;
    }

    public void onClick(View view)
    {
        activity.finishWithResult();
    }
}
