/*
 * Shows a commodity's details as label and value rows. The "list" extra must hold the primary rows
 * at element 0 and the secondary rows at element 1, each a list of string maps. Secondary entries
 * come first, then a fixed title row mapping "阶梯值" to "延期费率", then the primary entries. Every map
 * is flattened into parallel keys and values arrays, with a colon added to each key, for
 * StuffDetailAdapter.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.StuffDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StuffInfoDe extends BaseTradeActivity {
	private Context context;
	private ImageButton backButton;
	private ListView listView;
	public List<Map<String, String>> secondaryRows = null;
	public List<Map<String, String>> primaryRows = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stuffinfode);
		context = this;
		Intent intent = getIntent();
		ArrayList recordsContainer = intent
				.getExtras().getParcelableArrayList("list");
		// Both casts are unchecked; an extra with fewer than two elements throws
		// IndexOutOfBoundsException here.
		primaryRows = (List<Map<String, String>>) recordsContainer.get(0);
		secondaryRows = (List<Map<String, String>>) recordsContainer.get(1);
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new StuffInfoDeCloseListener(this));
		listView = (ListView) findViewById(R.id.listView_Top);
		listView.setCacheColorHint(0);
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		// A null or empty secondary list adds no rows, so the title row then comes first.
		if (null != secondaryRows && secondaryRows.size() > 0) {
			for (int i = 0; i < secondaryRows.size(); i++) {
				Map<String, String> data = new HashMap<String, String>();
				for (Iterator<String> it = secondaryRows.get(i).keySet()
						.iterator(); it.hasNext();) {
					String key = it.next();
					data.put(key, secondaryRows.get(i).get(key));
					// The copy is appended once per key of the source map, so a source map with
					// one entry gives exactly one row.
					items.add(data);
				}
			}
		}
		List<Map<String, String>> primaryItems = new ArrayList<Map<String, String>>();
		Map<String, String> titleData = new HashMap<String, String>();
		// This title row always sits between the secondary entries and the primary entries.
		titleData.put("阶梯值", "延期费率");
		primaryItems.add(titleData);
		if (null != primaryRows && primaryRows.size() > 0) {
			for (int i = 0; i < primaryRows.size(); i++) {
				Map<String, String> data = new HashMap<String, String>();
				for (Iterator<String> it = primaryRows.get(i).keySet()
						.iterator(); it.hasNext();) {
					String key = it.next();
					data.put(key, primaryRows.get(i).get(key));
					primaryItems.add(data);
				}
			}
		}
		// Both arrays get one slot per collected map; for secondary [{A=1}] and primary
		// [{B=2},{C=3}] the size is 1 + 3 = 4.
		String []keys= new String[items.size() + primaryItems.size()];
		String []values= new String[items.size() + primaryItems.size()];
		for (int m = 0; m < items.size(); m++) {
			Map<String, String> tem = items.get(m);
			for (Iterator<String> it = tem.keySet().iterator(); it.hasNext();) {
				String key = it.next();
				// If a map holds several keys, each pass writes the same slot m, so the last key
				// the iterator gives is the one kept.
				keys[m]= key+":";
				values[m] = tem.get(key);
			}
		}
		// k keeps counting after the secondary rows and is shifted back by items.size() to index
		// primaryItems; the example above ends as keys [A:, 阶梯值:, B:, C:] and values [1, 延期费率, 2,
		// 3].
		for (int k = items.size(); k < items.size() + primaryItems.size(); k++) {
			Map<String, String> tem = primaryItems.get(k - items.size());
			for (Iterator<String> it = tem.keySet().iterator(); it.hasNext();) {
				String key = it.next();
				keys[k]= key+":";
				values[k] = tem.get(key);
			}
		}
		StuffDetailAdapter adapterDe = new StuffDetailAdapter(context, keys,values);
		listView.setAdapter(adapterDe);
	}

}
