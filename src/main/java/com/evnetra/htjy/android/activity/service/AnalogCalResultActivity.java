/*
 * Displays a finished calculation. Six result strings arrive as extras on the launching intent,
 * under the keys dealCm, createFee, dropFee, resultBao, resultFee and resultGet, and each is
 * copied into its own text view. The back button is connected to a ResultFinishClickListener that
 * receives this activity.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;

public class AnalogCalResultActivity extends BaseActivity {
	private Context context;
	private MyApplication app;
	private ImageButton backButton;
	private TextView dealMmView;
	private TextView createFeeView;
	
	private TextView dropFeeView;
	private TextView baoView;
	private TextView feeView;
	private TextView getSetView;

	//计算传输数据
	private String dealCm;
	private String createFee;
	private String dropFee;
	private String resultBao;
	private String resultFee;
	private String resultGet;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analogcalresultactivity);
		
		context = this;
		app = (MyApplication) getApplicationContext();
		
		dealMmView = (TextView) findViewById(R.id.result_deal_mm);
		createFeeView = (TextView) findViewById(R.id.result_create_fee);
		dropFeeView = (TextView) findViewById(R.id.result_drop_fee);
		baoView = (TextView) findViewById(R.id.result_bao);
		feeView = (TextView) findViewById(R.id.result_fee);
		getSetView = (TextView) findViewById(R.id.result_getset);
		
		// getExtras returns null when the intent carries no extras, so the launcher must always
		// supply this bundle. A single missing key only yields a null string and an empty view.
		Bundle bundle = this.getIntent().getExtras();
		dealCm = bundle.getString("dealCm");
		createFee = bundle.getString("createFee");
		dropFee = bundle.getString("dropFee");
		resultBao = bundle.getString("resultBao");
		resultFee = bundle.getString("resultFee");
		resultGet = bundle.getString("resultGet");
		
		dealMmView.setText(dealCm);
		createFeeView.setText(createFee);
		dropFeeView.setText(dropFee);
		baoView.setText(resultBao);
		feeView.setText(resultFee);
		getSetView.setText(resultGet);
		
		backButton=(ImageButton) findViewById(R.id.bt_back_analogcalresult);
		backButton.setOnClickListener(new ResultFinishClickListener(this));
	}
}
