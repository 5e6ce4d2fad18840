/*
 * Shows the commodity popup under the tapped name button, or a toast when the list is empty or
 * null. The list is the one built once in initPopupWindow, which must have run first so that
 * popupWindow exists.
 */
package com.evnetra.htjy.android.view;

import android.view.View;
import android.widget.PopupWindow;

import android.widget.Toast;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.List;

class ShowPopupClickListener implements android.view.View.OnClickListener
{

	final PortraitPriceDetailView detailView;
	final List items;

	ShowPopupClickListener(PortraitPriceDetailView pricedetailview, List list)
	{
		detailView = pricedetailview;
		items = list;
	}

	@Override
	public void onClick(View view)
	{
		if(items != null && items.size() > 0)
		{
			int width = view.getWidth();
			PopupWindow popupWindow = detailView.popupWindow;
			// The x offset centres the 200 dp popup under the button; for example a 300 px button
			// and 400 px popup give 150 - 200 = -50.
			popupWindow.showAsDropDown(view, (width / 2 + -DensityUtil.dip2px(detailView.context, 200) / 2), 0);
		} else
		{
			DialogUtil.showToast(detailView.context, "\u9009\u62E9\u5217\u8868\u6CA1\u6709\u5176\u4ED6\u5546\u54C1", Toast.LENGTH_SHORT);
		}
	}
}
