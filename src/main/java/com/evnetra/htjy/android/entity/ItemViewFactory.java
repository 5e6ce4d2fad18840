package com.evnetra.htjy.android.entity;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A row of the favourites list (OptionalPriceActivity) that builds its own view.
 */
public interface ItemViewFactory {
	public View createView(View convertView, LayoutInflater inflater);
}
