/*
 * Settings screen for five per-account preferences kept in a SharedPreferences file named "set"
 * plus the account number. Each row loads a string array from resources and shows the entry at the
 * saved position. The row then gets a dropdown built by DatePickerHelper.setupDropdown with a
 * listener that receives the same array. The preferences and editor are created once in onCreate
 * and kept as fields. The close button is wired to SettingCloseClickListener.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.trade.DatePickerHelper;

import java.util.Arrays;

/**
 * 设置
 */
public class Setting extends BaseTradeHtnyActivity{
	private MyApplication app;
	Context context;

	TextView typeChoseView;
	TextView refreshTimeView;
	TextView outTimeView;
	TextView tradePromptView;
	TextView quickPromptView;
	
	int warnIndex;
	int refreshIndex;
	int pageIndex;
	
	private SharedPreferences preferences;//用户数据存取
	SharedPreferences.Editor  editor;//编辑
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.setting_ny);

		app = (MyApplication)getApplicationContext();

		context = this;

		// The file name holds the account number, so each account keeps its own settings.
		// QuickBuySaleActivityZiYouZhaiPai opens a file named the same way.
		preferences=context.getSharedPreferences("set" + app.getNyTrade().getSession().getAccountNo(), Context.MODE_PRIVATE);
		editor=preferences.edit();
		
		//实例化
		typeChoseView = (TextView) findViewById(R.id.spinner_type_chose);
		refreshTimeView = (TextView) findViewById(R.id.spinner_refreshtime);
		outTimeView = (TextView) findViewById(R.id.spinner_outtime);
		tradePromptView = (TextView) findViewById(R.id.spinner_tradeprompt);
		quickPromptView = (TextView) findViewById(R.id.spinner_quickprompt);
		
		//行情提示方式
		String[] warningTypes= context.getResources().getStringArray(R.array.deal_warning_type_ny);
		// The saved position is used directly as an array index, so it must lie within the array;
		// the default is the first entry.
		typeChoseView.setText(warningTypes[preferences.getInt("tishi_style_pos", 0)]);
		DatePickerHelper.setupDropdown(typeChoseView, Arrays.asList(warningTypes),new TipsStyleItemClickListener(this,warningTypes));
		
		//行情刷新时间
		String[] refreshTimes=context.getResources().getStringArray(R.array.traderefreshtime_ny);
		refreshTimeView.setText(refreshTimes[preferences.getInt("refreshTime", 0)]);
		DatePickerHelper.setupDropdown(refreshTimeView, Arrays.asList(refreshTimes), new RefreshTimeItemClickListener(this,refreshTimes));
		
		//委托超时时间
		String[] outTimes=context.getResources().getStringArray(R.array.tradeouttime_ny);
		// The timeout row defaults to position 3 when nothing has been saved.
		outTimeView.setText(outTimes[preferences.getInt("outtime", 3)]);
		DatePickerHelper.setupDropdown(outTimeView, Arrays.asList(outTimes), new OutTimeItemClickListener(this,outTimes));
		
		//交易确认窗
		String[] tradeTypes=context.getResources().getStringArray(R.array.quickprompt_ny);
		// Both confirm-window rows use the same quickprompt_ny array but separate keys.
		tradePromptView.setText(tradeTypes[preferences.getInt("tishi_style_tradeprompt", 0)]);
		DatePickerHelper.setupDropdown(tradePromptView,Arrays.asList(tradeTypes), new TradePromptItemClickListener(this,tradeTypes));
		
		//快速交易确认窗
		String[] quickTypes=context.getResources().getStringArray(R.array.quickprompt_ny);
		// Unlike the trade confirm row, this row defaults to position 1.
		quickPromptView.setText(quickTypes[preferences.getInt("tishi_style_quickprompt",1)]);
		DatePickerHelper.setupDropdown(quickPromptView,Arrays.asList(quickTypes), new QuickPromptItemClickListener(this,quickTypes));
		
		//关闭
		ImageButton closeBtn=(ImageButton) findViewById(R.id.back);
		// Closing is handled by SettingCloseClickListener, which receives this activity.
		closeBtn.setOnClickListener(new SettingCloseClickListener(this));
	}


}
