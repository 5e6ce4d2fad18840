/*
 * Opens the system dialer prefilled with the phone number from AccountStore when the view this
 * listener is attached to in ShuGuideFragment is clicked.
 */
package com.evnetra.htjy.android.flow;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evnetra.htjy.android.data.AccountStore;

class DialClickListener implements View.OnClickListener{
	final ShuGuideFragment fragment;
	
	DialClickListener(ShuGuideFragment shuGuideFragment) {
		fragment = shuGuideFragment;
	}


	@Override
	public void onClick(View v) {
		// 拨打电话
		AccountStore accountStore = new AccountStore(fragment.context);
		String account = accountStore.getServicePhone();
		// A null or empty stored phone becomes an empty string, so the URI is just "tel:" and the
		// dialer opens with no number.
		if (TextUtils.isEmpty(account)){
			account="";
		}
		
		Uri uri=Uri.parse("tel:"+account);			
		//启动系统的拨号服务
		Intent call = new Intent(Intent.ACTION_DIAL, uri);
		// ACTION_DIAL only shows the dialer with the number, and the user still places the call.
		this.fragment.startActivity(call);
	}
	
}
