/*
 * Handles a choice in the trade prompt popup. Position 0 stores TRADEPROMPT as true and position 1
 * as false. Every position is saved as tishi_style_tradeprompt before the label shows the chosen
 * option and the popup closes.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

//提示设置点击事件监听
class TradePromptClickListener implements OnItemClickListener{
	TradePromptClickListener(Setting setting,String[] options){
		this.setting = setting;
		this.options = options;
	}
	final Setting setting;
	final String[] options;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch(position){
		case 0:
			setting.editor.putBoolean("TRADEPROMPT", true);
			break;
		case 1:
			setting.editor.putBoolean("TRADEPROMPT", false);
			break;
		default:
			break;
		}
		// Other positions leave TRADEPROMPT unchanged but still store their index. options needs
		// an entry for every list position.
		setting.editor.putInt("tishi_style_tradeprompt",position);
		setting.editor.commit();// 保存数据
		
		setting.tradePromptText.setText(options[position]);
		// The popup is kept as the label's tag. The null and isShowing checks let a missing or
		// already closed window pass.
		PopupWindow window =(PopupWindow) setting.tradePromptText.getTag();
		if(window!=null&&window.isShowing()){
			window.dismiss();
		}
	}
}
