/*
 * Builds CapitalDealDe from an intent whose "list" holds the list of deal records, plus an index
 * that picks one record. It then checks the ListView rows against the dealformattrs titles, and
 * checks that the back button closes the screen.
 */
package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CapitalDealDeTest {

	/** The deal detail lists the chosen record's fields beside the deal titles; back closes it. */
	@Test
	public void showsTheChosenDealRecord() {
		ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();
		records.add(new ArrayList<String>(Arrays.asList("D1", "白银", "买", "1", "4000", "4000", "2", "09:30", "20261218")));
		records.add(new ArrayList<String>(Arrays.asList("D2", "黄金", "卖", "3", "280", "840", "1", "10:05", "20261218")));
		ArrayList list = new ArrayList();
		list.add(records);
		Bundle extras = new Bundle();
		extras.putParcelableArrayList("list", list);
		// Index 1 picks the second record, D2, so its 黄金 must appear in the detail rows.
		Intent intent = new Intent().putExtras(extras).putExtra("index", 1);

		CapitalDealDe screen = Robolectric.buildActivity(CapitalDealDe.class, intent).setup().get();
		ListView listView = (ListView) screen.findViewById(R.id.listView);
		String[] titles = screen.getResources().getStringArray(R.array.dealformattrs);
		// The adapter has one row for each title in dealformattrs.
		assertEquals(titles.length, listView.getAdapter().getCount());
		// The adapter's items are the row Views themselves; row 1 must hold both titles[1] and the
		// chosen record's second field, 黄金.
		View row = (View) listView.getAdapter().getItem(1);
		assertEquals(true, texts(row).contains("黄金"));
		assertEquals(true, texts(row).contains(titles[1]));

		screen.findViewById(R.id.back).performClick();
		assertEquals(true, screen.isFinishing());
	}

	/**
	 * Joins the text of every TextView under the view, depth first, each followed by "|"; any view
	 * that is neither a TextView nor a ViewGroup adds nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString() + "|";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				all.append(texts(group.getChildAt(i)));
			}
		}
		return all.toString();
	}
}
