/*
 * Renders one saved account in the login list and wires its buttons. getView inflates
 * loginlist_child_item_ny, makes the row wider than the screen, and fills in the username,
 * platform name and environment name from the app's platform info. The round rbDefault button
 * shows a pressed drawable when the account is the active one: market "1" and matching the current
 * platform and environment. The click handlers in this package receive this item, and the holder
 * where needed, and read account, context, app and position directly, which is why those fields
 * are package-visible.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.util.DensityUtil;

public class LoggedAccountItem implements ListRow {
	MyApplication app;
	/**
	 * Written by OpenLoginClickListener; getView leaves it untouched.
	 */
	int position;

	/**
	 * Public so callers and the click handlers can read the bound account directly.
	 */
	public TradeAccount account;

	Context context;

	private int rowWidth;// 总长度
	private int itemWidth;// 单个组件长度
	private int itemHeight;// 单个组件高度
	private int paddingBottom;
	private int screenWidth;

	public LoggedAccountItem(TradeAccount account, Context context) {
		this.context = context;
		this.account = account;

		// itemWidth is 169dp converted to pixels for this device.
		this.itemWidth = DensityUtil.dip2px(context, 169f);// 填充的宽度
		this.itemHeight = DensityUtil.dip2px(context, 56f);
		this.paddingBottom = DensityUtil.dip2px(context, 17f);// 填充的高度
		this.screenWidth = DensityUtil.getScreenWidth(context);
		// The row is the screen width plus itemWidth, while llAll below is held to screenWidth, so
		// the row reaches past the right edge. For example, on a 720px screen where 169dp converts
		// to 338px, the row is 1058px wide.
		this.rowWidth = itemWidth + DensityUtil.getScreenWidth(context);
		this.app = (MyApplication) context.getApplicationContext();
	}

	public int getLayoutId() {
		return R.layout.loginlist_child_item_ny;
	}

	public TradeAccount getAccount() {
		return this.account;
	}

	@Override
	public View getView(int position, View convertView, LayoutInflater infl) {
		LoggedViewHolder holder = null;
		if (convertView == null || convertView.getTag() == null
				|| convertView.getTag().getClass() != LoggedViewHolder.class) {
			holder = new LoggedViewHolder();
			convertView = infl.inflate(getLayoutId(), null);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					rowWidth, itemHeight);
			LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
					screenWidth, itemHeight);
			convertView.setLayoutParams(param);
			holder.tvUsername = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.tvPlatform = (TextView) convertView
					.findViewById(R.id.tv_platform);
			holder.btDeleteHide = (Button) convertView
					.findViewById(R.id.bt_delete_hide);
			holder.btChangePwdHide = (Button) convertView
					.findViewById(R.id.bt_changepwd_hide);
			holder.llAll = (RelativeLayout) convertView.findViewById(R.id.ll_all);
			holder.rbDefault = (ImageButton) convertView
					.findViewById(R.id.rb_default);
			holder.btDelete = (Button) convertView.findViewById(R.id.bt_delete);
			holder.btChangePwd = (Button) convertView
					.findViewById(R.id.bt_changepwd);
			holder.llAll.setLayoutParams(linearParam);
			holder.llAll.setPadding(0, 0, 0, paddingBottom);
			// Keeping the holder as the tag lets a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (LoggedViewHolder) convertView.getTag();
		}

		// The environment name is stored in the holder so DeleteClickListener can show it in its
		// dialog and ChangePwdClickListener can pass it in its intent.
		holder.envir = app.getNyTrade().getConfig()
				.findItemNameByEnv(account.getDecimals());
		holder.tvUsername.setText(account.getCode());
		holder.tvPlatform.setText(app.getNyTrade().getConfig()
				.findCategoryName(account.getType()));

		// The normal drawable is set on every bind, so a recycled view that last showed the active
		// account does not keep the pressed look.
		holder.rbDefault.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.quannew_ny));
		if (account.getMarket().equals("1") && account.getType() == app.getNyTrade().getConfig().getJysNum() && account.getDecimals() == app.getNyTrade().getConfig().getEnvNum()) {
			holder.rbDefault.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.quanenw_press_ny));
		}
		// Listeners are created on every bind, so a recycled view's buttons always act on the
		// account now bound rather than the one it showed before.
		holder.rbDefault.setOnClickListener(new OpenLoginClickListener(this));
		DeleteClickListener deleteClickListener = new DeleteClickListener(this, holder);
		ChangePwdClickListener changePwdClickListener = new ChangePwdClickListener(this, holder);
		// The visible and hidden delete buttons share one listener instance, and so do the two
		// change-password buttons.
		holder.btDelete.setOnClickListener(deleteClickListener);
		holder.btDeleteHide.setOnClickListener(deleteClickListener);
		holder.btChangePwd.setOnClickListener(changePwdClickListener);
		holder.btChangePwdHide.setOnClickListener(changePwdClickListener);
		return convertView;
	}

	/**
	 * Caches the row's child views; envir holds the environment name, not a view.
	 */
	class LoggedViewHolder {
		String envir;// 环境
		TextView tvUsername;
		TextView tvPlatform;
		RelativeLayout llAll;
		Button btDelete;
		Button btChangePwd;
		Button btDeleteHide;
		Button btChangePwdHide;
		ImageButton rbDefault;
	}
}
