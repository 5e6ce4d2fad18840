/*
 * Renders a saved account row from loginlist_child_item_noclick_ny, sized and padded like
 * LoggedAccountItem, showing the code and the platform title. Unlike LoggedAccountItem it never
 * marks the active account: rbDefault always gets the quan_ny drawable. Taps go to
 * LoginRedirectListener on rbDefault and to SwitchAccountListener on the username. The two buttons
 * go to DeleteAccountClickListener and ChangePasswordClickListener, which also receive the holder.
 * loadAccountAsync runs an AccountLoadTask bound to this row.
 */
package com.evnetra.htjy.android.entity.account;

import android.app.Dialog;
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

public class MainTabItemRow implements ListRow {
	/**
	 * dialog and position are package-visible for other classes in this package; nothing in this
	 * class assigns them.
	 */
	Dialog dialog;
	MyApplication app;
	int position;

	public TradeAccount account;

	Context context;

	private int rowWidth;// 总长度
	private int itemWidth;// 单个组件长度
	private int itemHeight;// 单个组件高度
	private int paddingBottom;
	private int screenWidth;

	public MainTabItemRow(TradeAccount account, Context context) {
		this.context = context;
		this.account = account;

		// Sizing matches LoggedAccountItem: the row is the screen width plus 169dp, while llAll
		// gets screenWidth and a 56dp height. For example, on a 1080px screen where 169dp converts
		// to 507px, the row is 1587px wide.
		this.itemWidth = DensityUtil.dip2px(context, 169f);// 填充的宽度
		this.itemHeight = DensityUtil.dip2px(context, 56f);
		this.paddingBottom = DensityUtil.dip2px(context, 17f);// 填充的高度
		this.screenWidth = DensityUtil.getScreenWidth(context);
		this.rowWidth = itemWidth + DensityUtil.getScreenWidth(context);
		this.app = (MyApplication) context.getApplicationContext();
	}

	public int getLayoutId() {
		return R.layout.loginlist_child_item_noclick_ny;
	}

	@Override
	public View getView(int position, View convertView, LayoutInflater infl) {
		UnloggedViewHolder holder = null;
		if (convertView == null || convertView.getTag() == null
				|| convertView.getTag().getClass() != UnloggedViewHolder.class) {
			holder = new UnloggedViewHolder();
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
			holder.llAll = (RelativeLayout) convertView.findViewById(R.id.ll_all);
			holder.rbDefault = (ImageButton) convertView
					.findViewById(R.id.rb_default);
			holder.btDelete = (Button) convertView.findViewById(R.id.bt_delete);
			holder.btChangePwd = (Button) convertView
					.findViewById(R.id.bt_changepwd);
			holder.llAll.setLayoutParams(linearParam);
			holder.llAll.setPadding(0, 0, 0, paddingBottom);
			// Keeping the holder as the tag lets a recycled view skip the child lookups.
			convertView.setTag(holder);
		} else {
			holder = (UnloggedViewHolder) convertView.getTag();
		}

		holder.envir = app.getNyTrade().getConfig()
				.findItemNameByEnv(account.getDecimals());
		holder.tvUsername.setText(account.getCode());
		holder.tvPlatform.setText(this.app.getNyTrade().getConfig()
				.findCategoryName(account.getType()));

		// rbDefault is reset to the same drawable on every bind, so no row looks active.
		holder.rbDefault.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.quan_ny));
		// Listeners are created on every bind, so a recycled view always acts on the account now
		// bound.
		holder.rbDefault.setOnClickListener(new LoginRedirectListener(this));
		holder.tvUsername.setOnClickListener(new SwitchAccountListener(this));

		DeleteAccountClickListener deleteAccountClickListener = new DeleteAccountClickListener(
				this, holder);
		ChangePasswordClickListener changePwdClickListener = new ChangePasswordClickListener(
				this, holder);
		holder.btDelete.setOnClickListener(deleteAccountClickListener);
		holder.btChangePwd.setOnClickListener(changePwdClickListener);
		return convertView;
	}

	public void loadAccountAsync() {
		// Each call creates a new AccountLoadTask bound to this row and passes three nulls to
		// execute, so the task's only input is the row itself.
		new AccountLoadTask(this).execute(null, null, null);
	}

	/**
	 * Unlike LoggedViewHolder it has no hidden buttons.
	 */
	class UnloggedViewHolder {
		String envir;// 环境
		TextView tvUsername;
		TextView tvPlatform;
		RelativeLayout llAll;
		Button btDelete;
		Button btChangePwd;
		ImageButton rbDefault;
	}
}
