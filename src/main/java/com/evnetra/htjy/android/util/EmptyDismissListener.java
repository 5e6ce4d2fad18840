/*
 * A dismiss listener that does nothing when the popup closes.
 */
package com.evnetra.htjy.android.util;

import android.widget.PopupWindow;

final class EmptyDismissListener implements PopupWindow.OnDismissListener {
	@Override
	public void onDismiss() {
	}
}
