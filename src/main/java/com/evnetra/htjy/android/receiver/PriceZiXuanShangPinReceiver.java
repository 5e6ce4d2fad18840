/*
 * On the held-position change action, passes the broadcast's string list and its exchange and
 * environment numbers to SelectedPriceManager.autoAddHeldCommodities.
 */
package com.evnetra.htjy.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnetra.htjy.android.manager.SelectedPriceManager;

import java.util.ArrayList;

public class PriceZiXuanShangPinReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("PriceActivity.ACTION_CHI_CANG_CHANGE")) {
			ArrayList<String> list = intent
					.getStringArrayListExtra("PriceZiXuanShangPinReceiver.KEY_CHI_CANG_LIST");
			// Missing number extras arrive as -1, and a missing list arrives as null.
			int jysNum = intent.getIntExtra("JYS_NUM", -1);
			int envNum = intent.getIntExtra("ENV_NUM", -1);
			SelectedPriceManager spm = new SelectedPriceManager(context);
			spm.autoAddHeldCommodities(list, jysNum, envNum);
		}
	}
}
