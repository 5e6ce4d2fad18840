/*
 * Shows the form for a 挂平 order against a held position. onCreateView inflates and binds the form,
 * then reads the "type" argument: a detail query fills the form from the passed holding through
 * showDetail, while the home and total-query entries freeze the account widget. A holding picked
 * later returns through onActivityResult, which refills the form the same way. showConfirmDialog
 * sums up the entered values in a QuickConfirmDialog whose prompt goes to GuaPingPromptListener,
 * and submitOrder and refreshData hand GuaPingQueryTask and GuaPingSubmitTask to executeTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.MaxLengthWatcher;
import com.evnetra.htjy.android.widget.trade.htny.ChangeAccountWidget;
import com.evnetra.htjy.android.widget.trade.htny.QuickConfirmDialog;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 挂牌委托布局
 */
public class GuaPingFragment extends BaseFragment {
	private final String dropAction = "DROP";
	Button buildButton;
	private Vector<String> stuffNames;
	TextView commodityText, holdIdText, modeText, lowestUnitText, handRangeText;
	EditText priceEdit, quantityEdit;
	public static String holdIdKey = null;
	public static String numberKey = null;
	public static String stuffCodeKey = null;
	public static String isBuyKey = null;
	public static String typeKey = null;
	public static String commodityKey = null;
	public static String priceKey = null;
	/**
	 * Stays empty when the fragment is created without arguments.
	 */
	String type = "";
	String holdId;
	String stuffCode;
	Boolean isBuy = true;
	Boolean pending;

	/**
	 * The held quantity as text: it fills the quantity field and is the upper end of the shown
	 * range.
	 */
	String quantity;
	TradeRequest tradeHelper;
	Context context;
	private String commodityName;
	MyApplication app;
	public Dialog dialog;
	QuickConfirmDialog orderDialog;

	/**
	 * 委托代码
	 */
	private final String menuKey = "MENU_GUAPING";
	ChangeAccountWidget accountWidget;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(R.layout.guapingfragment, container, false);
		context = getActivity();
		app = (MyApplication) context.getApplicationContext();
		tradeHelper = new TradeRequest(context);
		// Read once when the view is created, from the filtered market data.
		stuffNames = app.getNyTrade().getMarketData().getFilteredVector();
		bindViews(myFragmentView);
		Bundle extras = this.getArguments();
		// Without arguments the form stays blank until onActivityResult delivers a holding.
		if (extras != null) {
			type = extras.getString("type");
			// A detail query carries the hold id, so the form can be filled at once. The home and
			// total-query entries carry none, so the account switch is made unclickable and its
			// drop arrow is hidden.
			if (type.equals("QUERYDETAILGUAPING")) {
				holdId = extras.getString("holdid");
				stuffCode = extras.getString("stuffcode");
				isBuy = extras.getBoolean("isbuy", true);
				quantity = extras.getString("number");
				showDetail();
			} else if (type.equals("HOMGUAPING") || type.equals("QUERYTOTAL")) {
				isBuy = extras.getBoolean("isbuy", true);
				stuffCode = extras.getString("stuffcode");
				quantity = extras.getString("number");
				accountWidget.setClickable(false);
				accountWidget.hideDropArrow();
			}
		}
		return myFragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void bindViews(View dialog) {
		lowestUnitText = (TextView) dialog.findViewById(R.id.tv_lowestunit);
		holdIdText = (TextView) dialog.findViewById(R.id.tv_holdid);
		modeText = (TextView) dialog.findViewById(R.id.tv_fangshi);
		commodityText = (TextView) dialog.findViewById(R.id.tv_holdcommodity);
		handRangeText = (TextView) dialog.findViewById(R.id.tv_handrange);
		priceEdit = (EditText) dialog.findViewById(R.id.et_guapingjia);
		quantityEdit = (EditText) dialog.findViewById(R.id.et_allowoperation);
		buildButton = (Button) dialog.findViewById(R.id.bt_build);
		accountWidget = (ChangeAccountWidget) dialog.findViewById(R.id.caw_main);

		// Taps on the hold-id field go to GuaPingSubmitListener.
		holdIdText.setOnClickListener(new GuaPingSubmitListener(this));
	}

	public void refreshData() {
		executeTask(new GuaPingSubmitTask(this));
	}

	@SuppressLint("WorldReadableFiles")
	private void showDetail() {

		commodityName = app.getNyTrade().getMarketData().getSymbolNames().get(stuffCode);
		@SuppressWarnings("unchecked")
		ArrayList<String> aotuple = app.getNyTrade().getMarketData().getDetailsMap().get(stuffCode);
		// Entry 22 of the commodity's detail list is read as the minimum price unit that the hint
		// shows.
		String minUnit = aotuple.get(22);
		lowestUnitText.setText("当前最小报价单位是" + minUnit + "元,请输入整数倍价格.");
		if (isBuy) {
			modeText.setText("购入");
		} else {
			modeText.setText("售出");
		}
		quantityEdit.setText("1");
		priceEdit.setText("");
		if (holdId != null) {
			holdIdText.setText(holdId);
		}
		commodityText.setText(this.commodityName);
		// The passed quantity replaces the "1" written above. With quantity "5" the range reads
		// 摘牌范围:1-5.
		quantityEdit.setText(quantity);
		handRangeText.setText("摘牌范围:" + "1-" + quantity);
		// Input length is capped through MaxLengthWatcher with a limit of 19.
		quantityEdit.addTextChangedListener(new MaxLengthWatcher(quantityEdit, 19, this.getActivity()));
		// The build button's listener is attached only after the commodity, mode, hold id and
		// quantity fields have been filled.
		buildButton.setOnClickListener(new GuaPingValidateClickListener(this));
	}

	final void showConfirmDialog() {
		orderDialog = new QuickConfirmDialog(context);
		// Lists name, mode, quantity and price, one per line. For a sell order the mode line reads
		// 挂平售出.
		StringBuffer buff = new StringBuffer();
		buff.append("商品名称:").append(this.commodityName).append("\n");
		buff.append("方    式:").append("挂平").append((isBuy ? "购入" : "售出")).append("\n");
		buff.append("商品数量:").append(quantityEdit.getText().toString()).append("\n");
		buff.append("商品价格:").append(String.valueOf(priceEdit.getText().toString())).append("\n");
		buff.append("确认下单吗？");
		orderDialog.showPrompt("挂平", buff.toString()).setOnClickListener(new GuaPingPromptListener(this));
	}

	public void submitOrder() {
		executeTask(new GuaPingQueryTask(this));
	}

	// 用于接收其他activity的返回值处理
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// These are reset before resultCode is checked, so any other result code clears the
			// previous holding and quantity while stuffCode keeps its old value.
			isBuy = true;
			quantity = "";
			holdId = "";
			if(resultCode==1){
				isBuy = data.getBooleanExtra("isbuy", true);
				holdId = data.getStringExtra("holdid");
				stuffCode = data.getStringExtra("stuffcode");
				quantity = data.getStringExtra("number");
				showDetail();
			}
			break;
		default:
		}
		// Request codes other than 1 are passed straight through to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
