/*
 * Opens the drop-down held in a clicked view's tag just below that view, offset down by 3 dp
 * converted to pixels; a click while it is already showing does nothing.
 */
package com.evnetra.htjy.android.trade;

import android.view.View;
import android.widget.PopupWindow;

import com.evnetra.htjy.android.util.DensityUtil;

// 下拉框中点击事件，点击后在该控件下方弹出其对应的下拉框
final class PopupClickListener implements View.OnClickListener {
	final View anchor;

	PopupClickListener (View anchor) {
		this.anchor = anchor;
	}

	@Override
	public void onClick (View popup) {
		PopupWindow window = (PopupWindow) popup.getTag();
		// 下拉框未显示时弹出
		if (!window.isShowing()) {
			window.showAsDropDown(popup, 0, DensityUtil.dip2px(anchor.getContext(), 3.0F));
		}
	}
}
