/*
 * Contract for row objects: each builds, or reuses, the View for its list position.
 */
package com.evnetra.htjy.android.entity.account;

import android.view.LayoutInflater;
import android.view.View;

public interface ListRow {

	public abstract View getView(int position, View convertView,
			LayoutInflater inflater);
}
