/*
 * Handles taps in the trade list, which mixes goods rows and account rows. A goods row toggles its
 * own button bar and records the open row in the common trade state, so only one bar stays open.
 * Tapping an account other than the current one opens the login screen for it. The code relies on
 * lastCount, the first visible position kept current by TradeScrollListener.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.accountlist.AccountItemProvider;
import com.evnetra.htjy.android.entity.accountlist.AccountViewFactory;
import com.evnetra.htjy.android.entity.accountlist.GoodsItem;

class TradeItemClickListener implements OnItemClickListener{
	TradeItemClickListener(TradeActivity activity){
		this.activity = activity;
	}
	final TradeActivity activity;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		AccountItemProvider item = activity.adapter.getEntity(position);
		
		if (item instanceof GoodsItem) {
			LinearLayout llButton = (LinearLayout)view.findViewById(R.id.ll_button);
			if(llButton.getVisibility() == View.GONE){
				
				// 收起其他可见行已展开的按钮栏
				if(activity.app36.getCommonTrade().getSelectedIndex() != -1){
					for(int i = 0;i < parent.getChildCount();i++){
						if(parent.getItemAtPosition(activity.lastCount + i) instanceof GoodsItem){
							View view2 = parent.getChildAt(i);
							if(view2.findViewById(R.id.ll_button) != null){
								LinearLayout llButton2 = (LinearLayout)view2.findViewById(R.id.ll_button);
								llButton2.setVisibility(View.GONE);
							}
						}
					}
				}
				llButton.setVisibility(View.VISIBLE);
				activity.app36.getCommonTrade().setSelectedIndex(position);
			}else if(llButton.getVisibility() == View.VISIBLE){
				// Tapping an open row closes it and sets the selection to -1, which means no row
				// is open.
				llButton.setVisibility(View.GONE);
				activity.app36.getCommonTrade().setSelectedIndex(-1);
			}
		}
		
		if (item instanceof AccountViewFactory) {
			AccountViewFactory factory = (AccountViewFactory) item;
			TradeAccount account = factory.getAccount();
			TradeAccount current = activity.app36.getCommonTrade().getCurrent();
			// Login is needed when nothing is current or the environment number or user id
			// differs. Tapping the current account does nothing.
			if(current == null || account.getEnvirNumber()!=current.getEnvirNumber() || !account.getUserId().equals(current.getUserId())){
				Intent intent = new Intent(activity.context,LoginCode.class);
				intent.putExtra("userid", account.getUserId());
				intent.putExtra("pwd", account.getPassword());
				intent.putExtra("envirnumber", account.getEnvirNumber());
				intent.putExtra("platformnumber", account.getPlatformNumber());
				activity.startActivity(intent);
			}
		}
	}
}
