/*
 * Shows two lists passed in the "list" extra: element 0 is read as step entries and element 1 as
 * rate entries. Both are flattened into parallel name and value arrays in this order: rate
 * entries, then a header pair, then step entries. StuffInfoFirstAdapter renders these arrays.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.StuffInfoFirstAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuffInfoDe extends BaseTradeHtnyActivity {


	public List<Map<String, String>> rateList = null;

	public List<Map<String, String>> stepList = null;

	private Context context;
	private ImageButton backButton;

	private ListView listView;
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.stuffinfode_ny);
		context = this;

		@SuppressWarnings("rawtypes")
		ArrayList list = this.getIntent().getExtras().getParcelableArrayList("list");
		stepList = (List<Map<String, String>>) list.get(0);
		rateList = (List<Map<String, String>>) list.get(1);


		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new StuffInfoDeCloseClickListener(this));
		listView = (ListView) findViewById(R.id.listView_Top);
		listView.setCacheColorHint(0);

		List<Map<String, String>> list1=new ArrayList<Map<String,String>>(); 
		if(rateList!=null){
			if(rateList.size()>0){
				for(int i=0;i<rateList.size();i++){
					Map<String, String> map=new HashMap<String,String>();
					for(String key:rateList.get(i).keySet()){
						map.put(key, rateList.get(i).get(key));
						// The add sits inside the key loop, so a source row with n keys adds n
						// references to the same copied map.
						list1.add(map);
					}
				}
			}
		}

		// 表头行，后接阶梯数据
		List<Map<String, String>> list2=new ArrayList<Map<String,String>>(); 
		// Becomes the row "阶梯值:" with the value "延期费率" placed ahead of the step entries.
		Map<String,String> map=new HashMap<String,String>();
		map.put("阶梯值", "延期费率");
		list2.add(map);

		if(stepList!=null){
			if(stepList.size()>0){
				for(int i=0;i<stepList.size();i++){
					Map<String, String> map1=new HashMap<String,String>();
					for(String key:stepList.get(i).keySet()){
						map1.put(key, stepList.get(i).get(key));
						list2.add(map1);
					}
				}
			}
		}



		// Sized to the total number of entries, counting the repeats added per key.
		String[] organizationName=new String[list1.size()+list2.size()];
		String[] organizationCode=new String[list1.size()+list2.size()];	

		for(int i=0;i<list1.size();i++){
			Map<String,String> map1=list1.get(i);
			// When a map has several keys, each one overwrites slot i, so the slot keeps the last
			// key in HashMap iteration order.
			for(String key:map1.keySet()){
				organizationName[i]=key+":";
				organizationCode[i]=map1.get(key);
			}
		}
		for(int i=list1.size();i<list1.size()+list2.size();i++){
			// Shifts the index back by list1.size(). With 2 rate entries, slot 2 takes the header
			// from list2[0].
			Map<String,String> map1=list2.get(i-list1.size());
			for(String key:map1.keySet()){
				organizationName[i]=key+":";
				organizationCode[i]=map1.get(key);
			}
		}
		StuffInfoFirstAdapter adapter=new StuffInfoFirstAdapter(context, organizationName, organizationCode);
		listView.setAdapter(adapter);
	}
}
