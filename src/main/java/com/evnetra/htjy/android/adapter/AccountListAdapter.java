/*
 * Leaves each row's look to its item: getView hands the position, the recycled view and a fresh
 * LayoutInflater to the AccountItemProvider at that position, which returns the finished view.
 * getItem and getEntry both return that provider. The list is kept as passed, so it must be
 * non-null.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evnetra.htjy.android.entity.accountlist.AccountItemProvider;

import java.util.ArrayList;

public class AccountListAdapter extends BaseAdapter {

	ArrayList<AccountItemProvider> items;
	Context context;

	@Override
	public Object getItem(int pos) {
		return getEntry(pos);
	}

	public AccountListAdapter(Context ctx,
			ArrayList<AccountItemProvider> itemsList) {
		context = ctx;
		this.items = itemsList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public AccountItemProvider getEntry(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		// With a single view type, the recycled view may have been built by a different provider,
		// so every provider must cope with a view it did not create.
		return getEntry(arg0).getView(arg0, arg1, LayoutInflater.from(context));
	}
}
