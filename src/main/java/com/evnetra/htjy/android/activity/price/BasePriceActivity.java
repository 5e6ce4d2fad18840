/*
 * Empty shared base for the price screens; all its behaviour comes from AsyncTaskActivity.
 */
package com.evnetra.htjy.android.activity.price;

import com.evnetra.htjy.android.activity.AsyncTaskActivity;

public class BasePriceActivity extends AsyncTaskActivity {
}
