/*
 * Handles a tap on a feed row's follow button with the same checks as LikeClickListener, ending in
 * FriendsAdapter.FollowTask instead of a like.
 */
package com.evnetra.htjy.android.community.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.activity.service.HtLoginActivity;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.entity.GoodsDetail;
import com.evnetra.htjy.android.entity.ReceiverInfo;
import com.evnetra.htjy.android.util.DialogUtil;

class FollowClickListener implements View.OnClickListener {
	final FriendsAdapter adapter;
	final GoodsDetail article;

	FollowClickListener(FriendsAdapter adapter, GoodsDetail article) {
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		AccountDao accountDb = new AccountDao(adapter.context);
		// The checks run in order: a saved account, else open HtLoginActivity; a local community
		// account, else loadData; a non-null currency, else a toast; a currency different from the
		// account's province, else refuse following oneself.
		if (accountDb.getHtAccount() != null) {
			LocalUserStore lus = new LocalUserStore(adapter.context);
			if (lus.getAccount() != null) {
				ReceiverInfo r = lus.getAccount();
				if (article.getCurrency() != null) {
					if (article.getCurrency().equals(r.getProvince())) {
						DialogUtil.showToast(adapter.context,
								"不能关注自己！！！！", Toast.LENGTH_LONG);
					} else {
						// Runs as an inner task of this adapter, so its result updates the
						// adapter's likedUsers map.
						adapter.new FollowTask().execute(article);
					}
				} else {
					DialogUtil.showToast(adapter.context,
							"该惠通号没有uid", Toast.LENGTH_LONG);
				}
			} else {
				adapter.loadData();
			}
		} else {
			Intent i = new Intent(adapter.context, HtLoginActivity.class);
			i.putExtra("COMMUNITY", true);
			adapter.context.startActivity(i);
		}
	}
}
