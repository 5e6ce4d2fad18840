/*
 * Keeps a popup exactly as wide as its anchor text view by resetting the width on every global
 * layout pass.
 */
package com.evnetra.htjy.android.util;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

final class PopupWidthSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final TextView anchorView;

	PopupWidthSyncListener(final TextView anchorView) {
		this.anchorView = anchorView;
	}

	@Override
	public void onGlobalLayout() {
		final int anchorLeftWidth = anchorView.getWidth();
		// The anchor's tag must hold the PopupWindow, or this cast fails.
		final PopupWindow popup = (PopupWindow) anchorView.getTag();
		popup.setWidth(anchorLeftWidth);
	}

}
