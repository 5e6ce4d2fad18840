/*
 * Handles a choice in the bank drop-down by resetting BankBalance's balance-query controls for
 * that bank and then closing the popup. remainItems, remainList and timeItems are parallel lists
 * read at the same position. An empty entry in remainItems marks a bank whose balance cannot be
 * queried.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

class BankItemClickListener implements OnItemClickListener{
	BankItemClickListener(BankBalance balance){
		this.balance = balance;
	}
	final BankBalance balance;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		balance.selectedIndex = position;
		// An empty remainItems entry hides the password row and disables the field and query
		// button. Any other value X becomes the label "X:" shown before the field.
		if("".equals(balance.remainItems.get(balance.selectedIndex))){
			balance.remainView.setVisibility(View.GONE);
			balance.remainEdit.setText("");
			balance.remainEdit.setHint("此银行不支持余额查询");
			balance.remainEdit.setEnabled(false);
			balance.queryButton.setClickable(false);
			balance.changePwdAttrView.setText("");
		}else{
			balance.remainView.setVisibility(View.VISIBLE);
			balance.remainEdit.setText("");
			balance.remainEdit.setHint("请输入密码");
			balance.queryButton.setClickable(true);
			balance.remainEdit.setEnabled(true);
			balance.changePwdAttrView.setText(balance.remainItems.get(position)+":");
		}
		
		balance.spinnerRemain.setText(balance.remainList.get(position));
		balance.visibleTimeView.setText("注:可操作时间段为:"+balance.timeItems.get(position));
		// The popup is kept as the tag of spinnerRemain, so that tag must hold a PopupWindow
		// before any item click arrives.
		balance.timeLayout.setVisibility(View.GONE);
		
			
		( (PopupWindow)balance.spinnerRemain.getTag()).dismiss();
	}
	
		
}
