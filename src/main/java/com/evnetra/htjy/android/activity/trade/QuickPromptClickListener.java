/*
 * Handles a choice in the quick-trade prompt popup. Position 0 stores QUICKPROMPT as true and
 * position 1 as false. Every position is saved as tishi_style_quickprompt before the label shows
 * the chosen option and the popup closes.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

//快速交易点击监听
class QuickPromptClickListener implements OnItemClickListener{
	QuickPromptClickListener(Setting setting,String[] options){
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
			setting.editor.putBoolean("QUICKPROMPT", true);
			break;
		case 1:
			setting.editor.putBoolean("QUICKPROMPT", false);
			break;
		default:
			break;
		}
		// Other positions leave QUICKPROMPT unchanged but still store their index. options needs
		// an entry for every list position.
		setting.editor.putInt("tishi_style_quickprompt",position);
		setting.editor.commit();// 保存数据
		
		setting.quickPromptText.setText(options[position]);
		// The popup is kept as the label's tag. The null and isShowing checks let a missing or
		// already closed window pass.
		PopupWindow window =(PopupWindow) setting.quickPromptText.getTag();
		if(window!=null&&window.isShowing()){
			window.dismiss();
		}
	}
}
