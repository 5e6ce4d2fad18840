/*
 * Builds the HT services tab on the shared service screen. initViews adds click handling to the
 * account row and four community rows. onClick picks the activity that each of those rows opens.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.community.CommunityContacts;
import com.evnetra.htjy.android.activity.community.CommunityFans;
import com.evnetra.htjy.android.activity.community.CommunityHyCircle;
import com.evnetra.htjy.android.activity.community.CommunityNewFriends;
import com.evnetra.htjy.android.db.AccountDao;

/**
 * The services tab of the HT flavours: the common entries, the HT account (its profile when signed
 * in, else the login screen) and the community's circle, following, fans and new-friends lists.
 */
public class HtServiceActivity extends AbstractServiceActivity implements View.OnClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.ht_serviceactivity;
	}

	@Override
	protected void initViews() {
		super.initViews();
		findViewById(R.id.layout_ht_account).setOnClickListener(this);
		findViewById(R.id.layout_ht_service_hy).setOnClickListener(this);
		findViewById(R.id.layout_ht_service_contacts).setOnClickListener(this);
		findViewById(R.id.layout_ht_service_fans).setOnClickListener(this);
		findViewById(R.id.layout_ht_service_newfriends).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Class<?> target;
		if (v.getId() == R.id.layout_ht_account) {
			// Checked on every click rather than once, so a login or logout done elsewhere changes
			// where the account row leads: a stored HT account opens HtAdminActivity, none opens
			// HtLoginActivity.
			target = new AccountDao(context).getHtAccount() != null ? HtAdminActivity.class : HtLoginActivity.class;
		} else if (v.getId() == R.id.layout_ht_service_hy) {
			target = CommunityHyCircle.class;
		} else if (v.getId() == R.id.layout_ht_service_contacts) {
			target = CommunityContacts.class;
		} else if (v.getId() == R.id.layout_ht_service_fans) {
			target = CommunityFans.class;
		} else {
			// Of the five rows that initViews wires to this listener, only the new-friends row
			// falls through to here.
			target = CommunityNewFriends.class;
		}
		startActivity(new Intent(context, target));
	}
}
