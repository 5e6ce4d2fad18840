/*
 * On click, asks the PublicInfoLoader to fetch the next page of results.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

// 加载下一页监听器
class LoaderRefreshListener implements View.OnClickListener {

	final PublicInfoLoader loader;
	
	LoaderRefreshListener(PublicInfoLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onClick(View v) {
		loader.loadNextPage();
	}

}
