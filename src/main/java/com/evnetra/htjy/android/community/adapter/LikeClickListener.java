/*
 * Handles a tap on a feed row's like button. It checks, in order, the saved account, the community
 * login and the entry's uid before starting FriendsAdapter.LikeTask.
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

class LikeClickListener implements View.OnClickListener {
	final FriendsAdapter adapter;
	final GoodsDetail article;

	LikeClickListener(FriendsAdapter adapter, GoodsDetail article) {
		this.adapter = adapter;
		this.article = article;
	}// 构造函数

	@Override
	public void onClick(View v) {
		// Without a saved account the login screen opens with COMMUNITY=true. Without the local
		// community account, loadData starts LoginTask instead. In neither case is the like sent.
		AccountDao accountDb = new AccountDao(adapter.context);// 实例化该对象
		if (accountDb.getHtAccount() != null) {// 获取到对象

			LocalUserStore lus = new LocalUserStore(adapter.context);// 又实例化了另外一个对象
			if (lus.getAccount() != null) {// 获得到另外一个对象
				ReceiverInfo r = new LocalUserStore(adapter.context)
						.getAccount();
				if (article.getCurrency() != null) {// 判断不为空
					// The entry's currency is compared with the local account's province, so a row
					// whose currency equals it is refused with a toast instead of being liked.
					if (article.getCurrency().equals(r.getProvince())) {
						DialogUtil.showToast(adapter.context,
								"不能给自己点赞！！！！", Toast.LENGTH_LONG);
					} else {
						adapter.new LikeTask().execute(article);
					}
				} else {

					DialogUtil.showToast(adapter.context,
							"该惠通号没有uid", Toast.LENGTH_LONG);
				}

			} else {
				adapter.loadData();
			}
		} else {// 加载账号界面
			Intent i = new Intent(adapter.context, HtLoginActivity.class);
			i.putExtra("COMMUNITY", true);
			adapter.context.startActivity(i);
		}
	}
}
