/*
 * Handles taps on rows of the trade list. Tapping a row with buttons toggles its button bar.
 * Opening a bar first hides the bars on other visible rows, records the row as the config's
 * selected index, and scrolls the row if it is the last visible one. Closing a bar resets the
 * index to -1. Tapping an account row asks to switch accounts through a confirm dialog and
 * LoginLauncher, unless it is the current login.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.account.AccountListRow;
import com.evnetra.htjy.android.entity.account.ListRow;
import com.evnetra.htjy.android.entity.account.ListRowWithButtons;
import com.evnetra.htjy.android.util.DialogUtil;

class TradeItemClickListener implements AdapterView.OnItemClickListener
{
	final TradeActivity activity;
	
	TradeItemClickListener(TradeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ListRow listRow = activity.adapter.getEntityAt(position);
		if (listRow instanceof ListRowWithButtons)
		{
			View butLinearLayout = ((LinearLayout) view.findViewById(R.id.ll_button));
			if (butLinearLayout.getVisibility() == View.GONE)
			{
                // A selected index of -1 means no bar is open, so the sweep over the visible rows
                // is skipped.
                if(activity.app.getNyTrade().getConfig().getSelectedIndex()!=-1)
                {
                    // 收起当前可见的其他按钮栏
                    for(int i=0;i<parent.getChildCount();i++)
                        {
                            // Child i of the list is adapter item mode+i, where mode is the first
                            // visible position kept by TradeScrollListener. For example, with mode
                            // 5 the child at i 2 is item 7.
                            Object objitem=parent.getItemAtPosition(activity.mode+i);
                            if(objitem instanceof  ListRowWithButtons)
                            {
                                View viewii=parent.getChildAt(i);
                                if(viewii.findViewById(R.id.ll_button)!=null)
                                ((LinearLayout)viewii.findViewById(R.id.ll_button)).setVisibility(View.GONE);
                            }
                            
                        }
                }
				butLinearLayout.setVisibility(View.VISIBLE);
				activity.adapter.notifyDataSetChanged();
                
                Log.i("doitpgetLastVisiblePosition",activity.listView.getLastVisiblePosition()+ "[]");
                Log.i("doitpposition",position+"{}");
                Log.i("doitp  parent.getChildCount()",activity.listView.getCount() + "{}");
                // The list scrolls only when the tapped row is the last visible one, so its newly
                // shown bar can come into view.
                if(activity.listView.getLastVisiblePosition()==position)
                 activity.listView.smoothScrollToPosition(position,200);
                
                activity.app.getNyTrade().getConfig().setSelectedIndex(position);
			}
			else if (butLinearLayout.getVisibility() == View.VISIBLE)
			{
				butLinearLayout.setVisibility(View.GONE);
                activity.app.getNyTrade().getConfig().setSelectedIndex(-1);
			}
		}
		if (listRow instanceof AccountListRow)
		{
			AccountListRow row = (AccountListRow)listRow;
			TradeAccount account = row.getAccount();
			// A row whose type equals the config's exchange number and whose user id equals the
			// session account is the current login, so the tap does nothing.
			if (account.getType() == activity.app.getNyTrade().getConfig().getJysNum()
					&& account.getUserId().equals(activity.app.getNyTrade().getSession().getAccountNo()))//账号未变
			{
				return;
			}
			DialogUtil.showConfirmDialog(activity.context, "切换账号将注销已登陆账号", new LoginLauncher(TradeItemClickListener.this, account));
		}
	}
}
