/*
 * Reacts to a drop-down closing by doing nothing at all.
 */
package com.evnetra.htjy.android.trade;

import android.widget.PopupWindow;

/**
 * 下拉框消失回调
 * 
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
	@Override
	public void onDismiss () {
	}
}
