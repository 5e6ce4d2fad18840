/*
 * Handles a choice in the popup list. It puts the chosen item's text into stuffTypeText, closes
 * the popup and stores the position in formSelection.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.ArrayList;

class CapitalPopupItemListener
	implements AdapterView.OnItemClickListener
{

	final Capital		capital;
	final ArrayList<String>	items;

	CapitalPopupItemListener(Capital capital, ArrayList<String> items)
	{
		this.capital = capital;
		this.items = items;
	}

	public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long rowId)
	{
		String text = items.get(position);
		capital.stuffTypeText.setText(text);
		// The popup is read from the text view's tag, so that tag must hold the PopupWindow before
		// any item is tapped.
		PopupWindow popupWindow = (PopupWindow) capital.stuffTypeText.getTag();
		popupWindow.dismiss();
		capital.formSelection = position;
	}

}
