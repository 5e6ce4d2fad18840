/*
 * Opens the phone dialer with the service number from AccountStore; ACTION_DIAL only fills in the
 * number and places no call.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evnetra.htjy.android.data.AccountStore;

class ShuGuideServiceClickListener implements View.OnClickListener {

	final ShuGuideActivity activity;
	ShuGuideServiceClickListener(ShuGuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		AccountStore accountStore = new AccountStore(activity.context);
		String servicePhone = accountStore.getServicePhone();
		// An empty or null number becomes a bare tel: URI, so the dialer still opens with nothing
		// filled in.
		Uri uri = Uri.parse("tel:" + (TextUtils.isEmpty(servicePhone) ? "" : servicePhone));
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
	}

}
