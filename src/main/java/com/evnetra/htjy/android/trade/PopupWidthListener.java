/*
 * On every global layout, sets the width of the PopupWindow stored in the anchor's tag to the
 * anchor's current width, so the drop-down keeps its field's width.
 */
package com.evnetra.htjy.android.trade;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

// 用来自动设置下拉框的宽度，使其与外层控件等宽
final class PopupWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final View anchor;

	PopupWidthListener (View anchor) {
		this.anchor = anchor;
	}

	@Override
	public void onGlobalLayout () {
		// 框架的宽度，既外层担当下拉列表的文本框的宽度
		int panelWidth = anchor.getWidth();
		PopupWindow window = (PopupWindow) anchor.getTag();
		window.setWidth(panelWidth);
	}
}
