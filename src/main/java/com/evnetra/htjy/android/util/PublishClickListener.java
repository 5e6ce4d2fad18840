/*
 * Marks the helper's action as publish (type 3) and submits it.
 */
package com.evnetra.htjy.android.util;

import android.view.View;

class PublishClickListener implements View.OnClickListener {
	final ArticleListHelper owner;

	PublishClickListener(ArticleListHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.type = 3;
		owner.submit(owner.type);
	}
}
