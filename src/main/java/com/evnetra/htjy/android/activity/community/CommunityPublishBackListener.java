/*
 * Closes the publish screen when the back control is clicked, by calling finish on
 * CommunityPublish.
 */
package com.evnetra.htjy.android.activity.community;

import android.view.View;

class CommunityPublishBackListener implements View.OnClickListener {
	final CommunityPublish publish;
	CommunityPublishBackListener(CommunityPublish CommunityPublishItemOnclick) {
		this.publish = CommunityPublishItemOnclick;
	}
	@Override
	public void onClick(View v) {
		publish.finish();
	}
}
