/*
 * Shows string rows in the item_onetv_on_right_ny layout. Entry 4 of each row is shown as plain
 * text, and entry 1 is rendered as HTML that keeps its line breaks and spaces. The title vector is
 * stored and replaced along with the rows but never read. setData swaps both and triggers a
 * redraw.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;
import java.util.Vector;

public class InfoListAdapter extends BaseAdapter {

	/**
	 * Never null, because both the constructor and setData replace a null argument with an empty
	 * list.
	 */
	private ArrayList<ArrayList<String>> rows = null;
	@SuppressWarnings("unused")
	private Vector<String> titles = null;

	private LayoutInflater inflater = null;

	public InfoListAdapter(Context context, ArrayList<ArrayList<String>> rows2, Vector<String> titles2) {
		if (rows2 != null) {
			rows = rows2;
		} else {
			rows = new ArrayList<ArrayList<String>>();
		}

		if (titles2 != null) {
			titles = titles2;
		} else {
			titles = new Vector<String>();
		}
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Unlike the other setData methods here, a null argument clears the list instead of keeping
	 * the old rows.
	 */
	public void setData(ArrayList<ArrayList<String>> rows2, Vector<String> titles2) {
		if (rows2 != null) {
			rows = rows2;
		} else {
			rows = new ArrayList<ArrayList<String>>();
		}

		if (titles2 != null) {
			titles = titles2;
		} else {
			titles = new Vector<String>();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	public ArrayList<String> getRowAt(int position) {
		return rows.get(position);
	}

	@Override
	public Object getItem(int position) {
		return this.getRowAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so rows are never
		// recycled.
		View infoView = inflater.inflate(R.layout.item_onetv_on_right_ny, null);
		TextView tv = (TextView) infoView.findViewById(R.id.tv);
		TextView tvTitles = (TextView) infoView.findViewById(R.id.tv_titles);
		ArrayList<String> row = rows.get(position);
		tv.setText(row.get(4));
		// Newlines become <br> and each space becomes &nbsp;, so HTML rendering keeps breaks and
		// runs of spaces it would otherwise collapse. For example, "a  b\nc" becomes
		// "a&nbsp;&nbsp;b<br>c".
		tvTitles.setText(Html.fromHtml(row.get(1).replaceAll("\n", "<br>").replaceAll(" ", "&nbsp;")));
		return infoView;
	}
}
