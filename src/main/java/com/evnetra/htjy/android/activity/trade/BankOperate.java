/*
 * Screen for moving money in and out of a bank account. onCreate reads bank names, bank ids, in
 * and out info lists and operating periods from the shared market data, and initViews binds the
 * inputs, labels and two tab views. The bank name view opens a pick-list dialog, the password is
 * capped at 6 characters, and a checkbox is shown or hidden by package name and first bank name.
 * Click and check listeners are handed this activity, and runOperation queues a BankOperateTask
 * via addTask.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.util.MaxLengthWatcher;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;

/**
 * 银行出入金
 */
@SuppressLint("HandlerLeak")
public class BankOperate extends BaseTradeActivity {

	static long lastClickTime = 0;
	TextView inView;
	TextView outView;
	TextView bankSpinner;
	TextView pwdAttrView;
	TextView visibleTimeView;
	Drawable outAltDrawable;
	Drawable inDrawable;
	Drawable inAltDrawable;
	Drawable outDrawable;

	ArrayList<String> bankList;
	ArrayList<String> fundList;
	/**
	 * Filled from getInInfos in onCreate.
	 */
	ArrayList<String> typeList;
	/**
	 * Filled from getOutInfos; initViews labels the password row with its entry at selectedIndex.
	 */
	ArrayList<String> labelList;
	ArrayList<String> timeList;
	
	CheckBox jumpCheck;
	
	EditText amountEdit;
	EditText passwordEdit;
	Button okButton;
	
	Context context;
	public Dialog dialog;

	/** 一账通或银行转账 **/
    Boolean jumpBank = true;
    /**
     * Starts at 0, so the password row label first shows the first out-info entry.
     */
    int selectedIndex = 0;
    
	private MyApplication app;
	String[] operateParams = new String[4];

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankoperate);
		context = this;

		app = (MyApplication) getApplicationContext();
		// Reset to true on each create, so the checkbox test below always sees true at this point.
		jumpBank = true;
		bankList = app.getCommonTrade().getMarketData()
				.getBankNames();
		fundList = app.getCommonTrade().getMarketData()
				.getBankIds();
		typeList = app.getCommonTrade().getMarketData()
				.getInInfos();
		labelList = app.getCommonTrade().getMarketData()
				.getOutInfos();
		//可查询时间
		timeList = app.getCommonTrade().getMarketData()
				.getPeriods();

		// timeList must be non-empty here; initViews reads its first entry as well.
		Log.i("bankVasibleTime", timeList.get(0));
		// Must run before bankSpinner.setText below, because bankSpinner is only assigned in
		// initViews.
		initViews();
		
		((ImageButton)findViewById(R.id.back)).setOnClickListener(new BankOperateCloseListener(this));

		jumpCheck = (CheckBox)findViewById(R.id.isjumpbank);
		jumpCheck.setOnCheckedChangeListener(new BankOperateTransferCheckListener(this));

		if (bankList == null) {
			bankList = new ArrayList<String>();
		}
		
		if (fundList == null) {
			fundList = new ArrayList<String>();
		}
		
		// bankList needs at least one entry; the empty-list fallback above would make get(0)
		// throw.
		bankSpinner.setText(bankList.get(0));
		
		// Applies only when the package name contains the given text: a first bank equal to the
		// named bank shows the checkbox while jumpBank is true, and any other first bank hides it.
		// In other packages the layout's own visibility stays.
		if(context.getPackageName().contains("com.evnetra.htny")){
			if(bankList.get(0).equals("华夏银行")){
				if(jumpBank){
					jumpCheck.setVisibility(View.VISIBLE);
				} 
			} else{
				jumpCheck.setVisibility(View.GONE);
			}
		}
	
		DialogUtil.bindListDialog(bankSpinner, bankList,
				new BankOperateItemClickListener(this));

		// 密码输入框输入长度控制为6位
		passwordEdit.addTextChangedListener(new MaxLengthWatcher(passwordEdit, 6, context));
		
		okButton.setOnClickListener(new BankOperateSubmitListener(this));
	}

	/**
	 * Run operation.
	 * 
	 */
	final void runOperation() {

		addTask(new BankOperateTask(this));
	}

	/**
	 * Inits the views.
	 * 
	 */
	private void initViews() {

		// 获取点击的两个TextView
		inView = (TextView) findViewById(R.id.tv_in);
		outView = (TextView) findViewById(R.id.tv_out);
		bankSpinner = (TextView) findViewById(R.id.sp_bank);
		amountEdit = (EditText) findViewById(R.id.et_amount);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		okButton = (Button) findViewById(R.id.bt_ok);

		pwdAttrView = (TextView) findViewById(R.id.tv_changepwdAtrr);
		pwdAttrView.setText(labelList.get(selectedIndex) + ":");
		visibleTimeView = (TextView) findViewById(R.id.tv_VasibleTime_bank_operate);
		visibleTimeView.setText("注:可操作时间段为:" + timeList.get(0));
		// 设置金额输入框为单行
		amountEdit.setSingleLine(true);
		// 设置TextView没被点中颜色,没被选中颜色
		outDrawable = getResources().getDrawable(
				R.drawable.chujin_anniu);
		outAltDrawable = getResources().getDrawable(
				R.drawable.chujin_anniu);
		inDrawable = getResources().getDrawable(
				R.drawable.rujin_anniu);
		
		inAltDrawable = getResources().getDrawable(
				R.drawable.rujin_anniu);
	
		// Each tab listener is handed this activity, so it can reach the drawables and fields set
		// above.
		inView.setOnClickListener(new SelectFirstTabListener(this));

		outView.setOnClickListener(new SelectSecondTabListener(this));
	}
}
