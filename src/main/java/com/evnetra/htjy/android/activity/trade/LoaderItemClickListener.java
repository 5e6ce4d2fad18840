/*
 * When a list row is tapped, stores the row's first column as the loader's code and its third
 * column as its type. It then either loads the previous page or refreshes, depending on the
 * loader's isVisible flag.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;

// 列表每条信息监听器
class LoaderItemClickListener implements AdapterView.OnItemClickListener {

	final PublicInfoLoader loader;
	
	LoaderItemClickListener(PublicInfoLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		loader.code = loader.adapter.getRow(position).get(0);
		if (loader.isVisible) {
			loader.type = loader.adapter.getRow(position).get(2);
			loader.loadPrevPage();
		} else {
			loader.type = loader.adapter.getRow(position).get(2);
			loader.refresh();
		}
	}

}
