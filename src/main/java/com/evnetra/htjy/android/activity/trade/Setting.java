/*
 * Per-account settings screen built on SharedPreferences. The preference file is named "set" plus
 * the user id from the application's request info. Five TextViews each show the entry of a string
 * array found at the stored index for that setting. Each is bound by DialogUtil to a list dialog
 * of the same array, with a listener that receives this activity and that array. The editor is
 * created once and kept in a field.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.Arrays;

/**
 * 设置页面
 * */
@SuppressLint("WorldReadableFiles")
public class Setting extends BaseTradeActivity {
	Context context;
	int style;
	int refresh;
	int index;
	private MyApplication app;
	TextView chooseTypeText;
	TextView refreshTimeText;
	TextView outTimeText;
	TextView tradePromptText;
	TextView quickPromptText;
	SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	@SuppressLint("WorldReadableFiles")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		app = (MyApplication) getApplicationContext();
		context = this;
		//不同账号对应不同配置
		prefs = context.getSharedPreferences("set"+app.getCommonTrade().getRequestInfo().getUserId(), MODE_WORLD_READABLE);
		//获取编辑器
		editor = prefs.edit();
		chooseTypeText = (TextView) findViewById(R.id.spinner_type_chose);
		refreshTimeText = (TextView) findViewById(R.id.spinner_refreshtime);
		outTimeText =  (TextView) findViewById(R.id.spinner_outtime);
		tradePromptText = (TextView) findViewById(R.id.spinner_tradeprompt);
		quickPromptText = (TextView) findViewById(R.id.spinner_quickprompt);
		
		String []array = context.getResources().getStringArray(R.array.deal_warning_type);
		// The stored value is an index into the array, not its text; with nothing stored, index 0
		// shows the first entry, and an index past the array's end would throw
		// ArrayIndexOutOfBoundsException.
		chooseTypeText.setText(array[prefs.getInt("tishi_style_pos", 0)]);
		// The list dialog shows exactly the array used for the displayed text, so a chosen
		// position and the stored index refer to the same entries.
		DialogUtil.bindListDialog(chooseTypeText, Arrays.asList(array), new PromptStyleItemClickListener(this,array));
		
		String []array2 = context.getResources().getStringArray(R.array.traderefreshtime);
		refreshTimeText.setText(array2[prefs.getInt("refreshTime", 0)]);
		DialogUtil.bindListDialog(refreshTimeText, Arrays.asList(array2), new RefreshTimeItemClickListener(this, array2));
		
		String []array3 = context.getResources().getStringArray(R.array.tradeouttime);
		// The timeout default differs from the others: with nothing stored, index 3 shows the
		// fourth entry of tradeouttime.
		outTimeText.setText(array3[prefs.getInt("outtime",3)]);
		DialogUtil.bindListDialog(outTimeText, Arrays.asList(array3), new OutTimeItemClickListener(this,array3));
		
		String []array4 = context.getResources().getStringArray(R.array.quickprompt);
		tradePromptText.setText(array4[prefs.getInt("tishi_style_tradeprompt",0)]);
		DialogUtil.bindListDialog(tradePromptText, Arrays.asList(array4), new TradePromptClickListener(this,array4));
		
		// Trade prompt and quick prompt share the quickprompt array but use separate keys; the
		// quick prompt defaults to index 1, the second entry, while the trade prompt defaults to
		// the first.
		String []array5 = context.getResources().getStringArray(R.array.quickprompt);
		quickPromptText.setText(array5[prefs.getInt("tishi_style_quickprompt", 1)]);
		DialogUtil.bindListDialog(quickPromptText, Arrays.asList(array5), new QuickPromptClickListener(this,array5));
		
		ImageButton backButton = (ImageButton)findViewById(R.id.back);
		// The back button's listener receives this activity.
		backButton.setOnClickListener(new SettingCloseListener(this));
	}

}
