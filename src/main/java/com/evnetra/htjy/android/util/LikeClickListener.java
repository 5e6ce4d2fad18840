/*
 * Marks the helper's action as a like (type 1) and submits it.
 */
package com.evnetra.htjy.android.util;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
	final ArticleListHelper owner;

	LikeClickListener(ArticleListHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.type = 1;
		owner.submit(owner.type);
	}
}
