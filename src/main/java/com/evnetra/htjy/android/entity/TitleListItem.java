/*
 * Title row for the optional price list, built through ItemViewFactory. It reuses a recycled view
 * when that view's tag is this class's ViewHolder. Otherwise it inflates a new view and stores a
 * fresh holder as its tag.
 */
package com.evnetra.htjy.android.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

public class TitleListItem implements ItemViewFactory {
	String title;
	String env;

	public TitleListItem(String title, String env) {
		super();
		this.title = title;
		this.env = env;
	}

	public int getLayoutId() {
		return R.layout.optionalpriceactivity_listview_title_item;
	}

	@Override
	public View createView(View convertView, LayoutInflater inflater) {
		ViewHolder holder;
		// Any non-null convertView must carry a tag, because getClass() is called on it; a tag of
		// another class, such as another row type's holder, leads to a fresh inflate.
		if (convertView == null
				|| convertView.getTag().getClass() != ViewHolder.class) {
			holder = new ViewHolder();
			convertView = inflater.inflate(getLayoutId(), null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.envView = (TextView) convertView.findViewById(R.id.tv_env);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Text is set on both paths, so a reused view shows this item's title and env.
		holder.titleView.setText(title);
		holder.envView.setText(env);
		
		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView envView;
	}
}
