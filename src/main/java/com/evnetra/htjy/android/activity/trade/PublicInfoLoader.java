/*
 * Lists public notices page by page. onCreate takes the first page of rows and the reported
 * totalCount from the intent. appendResults then adds each page to the shared results list,
 * decides whether the "load more" footer should show, and rebinds the adapter. Footer clicks go to
 * LoaderRefreshListener and item clicks go to LoaderItemClickListener. loadNextPage, loadPrevPage
 * and refresh each queue, through addTask, a task built on this activity.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.InfoListAdapter;

import java.util.ArrayList;

@SuppressLint("ShowToast")
public class PublicInfoLoader extends BaseTradeActivity implements View.OnClickListener
{
	
	/**
	 * Every row loaded so far, in load order; appendResults only adds to it.
	 */
	ArrayList<ArrayList<String>> results;
	private MyApplication application;
	Context context;
	private ListView listView;
	private LayoutInflater inflater;
	private TextView footerView;
	InfoListAdapter adapter;
	Boolean isVisible;
	String num;
	String code;
	private ImageButton backButton;
	String startTime;
	String endTime;
	String startTimeLose;
	String endTimeLose;
	Dialog progressDialog;
	String type;
	String title;
	private int totalCount;
	int position = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicinfoloader);
		application = (MyApplication) getApplicationContext();
		context = this;
		
		isVisible = this.getIntent().getBooleanExtra("isVisable", true);
		Intent i = this.getIntent();
		ArrayList<ArrayList<String>> rows=(ArrayList<ArrayList<String>>)i.getExtras().getParcelableArrayList("list").get(0);
		// Total number of records reported for the query; parseInt throws if the extra is missing
		// or not a number.
		totalCount=Integer.parseInt(i.getStringExtra("totalCount"));
		startTime=i.getStringExtra("startTime");
		endTime=i.getStringExtra("endTime");
		startTimeLose=i.getStringExtra("startTime_Lose");
		endTimeLose=i.getStringExtra("endTime_Lose");
		title = i.getStringExtra("title");
		num = i.getStringExtra("num");
		inflater = LayoutInflater.from(context);
		footerView = (TextView) inflater.inflate(R.layout.textview, null).findViewById(R.id.tvonly);	
		
		this.results = new ArrayList<ArrayList<String>>();		
		footerView.setOnClickListener(this);
		// Replaces the listener set on the line above, so footer clicks reach
		// LoaderRefreshListener rather than onClick.
		footerView.setOnClickListener(new LoaderRefreshListener(this));
		backButton=(ImageButton)findViewById(R.id.back_info);
		backButton.setOnClickListener(this);
		
		listView = (ListView)findViewById(R.id.listView_info);
		adapter = new InfoListAdapter(context ,null,null);
		listView.setAdapter(adapter);
		appendResults(rows);
		listView.setOnItemClickListener(new LoaderItemClickListener(this));
	}

	// 追加结果，并按本次返回条数决定是否显示底部的“更多”视图
	public void appendResults(ArrayList<ArrayList<String>> rows)
	{
		results.addAll(rows);
		// A batch of 20 is a full page. The footer stays only while a full page arrived and fewer
		// than totalCount rows are loaded. With totalCount 45, pages of 20, 20 and 5 show the
		// footer, keep it, then remove it.
		if(rows.size()==0){
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			if(footerView != null && listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			}
		}
		else if(rows.size() < 20)
		{
			if(footerView != null && listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			}
		}
		else if(results.size() >= totalCount)
		{
			if(footerView != null && listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			}
		}
		else
		{
			if(footerView != null && listView.getFooterViewsCount() == 0)
			{
				listView.addFooterView(footerView);
			}
		}
		// The adapter is set again after the footer changes, so the list picks up the current
		// footer.
		adapter.setData(results,null);
		listView.setAdapter(adapter);
		// Scrolls to three rows above the first new row: 20 old rows plus 20 new gives 40 - 20 - 3
		// = 17.
		listView.setSelection(results.size() - rows.size() - 3);
	}

	final void loadNextPage()
	{
		addTask(new PublicInfoListTask(this));
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Only the back button is routed here, and it closes the screen.
			case  R.id.back_info:
				finish();
		}		
	}
	
	final void loadPrevPage()
	{
		addTask(new PublicInfoDetailFirstTask(this));
	}
	
	final void refresh()
	{
		addTask(new PublicInfoDetailSecondTask(this));
	}
}
