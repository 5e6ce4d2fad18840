/*
 * Contract for list rows that build their own view from an adapter, a recycled view, an inflater
 * and a header flag.
 */
package com.evnetra.htjy.android.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

public interface ListItemView {
	/**
	 * 创建视图
	 */
	public View createView(BaseAdapter adapter, View convertView, LayoutInflater inflater, boolean hasHeader);
}
