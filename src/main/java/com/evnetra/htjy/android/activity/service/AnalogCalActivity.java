/*
 * Sets up the simulated trade calculator form. Product names come from AnalogCalCache, the first
 * one is shown with its price and unit, and a list dialog on the product name lets the user pick
 * another. Submit, reset, buy, sell, back and help are each handled by a separate listener class
 * that receives this activity, and these listeners use the helper methods here. resetForm restores
 * the default inputs, resetButtons returns the buy side to its selected style, and
 * showProductPrice looks up a product by name. buySelected records the chosen side, and the result
 * fields hold strings that restoreResult reads back from a saved Bundle.
 */
package com.evnetra.htjy.android.activity.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.flavor.resolver.AnalogCalCache;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.MaxLengthWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalogCalActivity extends BaseActivity {
	Context context;
	Button submitButton;

	private Button resetButton;
	private ImageButton backButton;
	private ImageButton helpButton;
	private MyApplication app;

	private TextView dropFeeView;

	private TextView baoView;

	private TextView feeView;

	private TextView getSetView;

	String selectedProduct;
	String selectedCode;
	String selectedUnit;
	String selectedMonth;

	TextView productNameView;
	TextView resultDealMmView;

	ArrayList<String> productList;

	TextView buyView;
	TextView sellView;

	EditText handNumInput;
	EditText createPriceInput;
	EditText shouxuRateInput;
	EditText dropPriceInput;
	EditText createDayInput;
	private TextView createFeeView;

	LinearLayout resultPage;

	String buyValue = "0";
	String sellValue = "0";

	/**
	 * True while the buy side is chosen. resetForm and resetButtons set it back to true together
	 * with the buy styling.
	 */
	Boolean buySelected = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analogcalactivity);

		context = this;
		app = (MyApplication) getApplicationContext();

		backButton = (ImageButton) findViewById(R.id.bt_back_analogcal);
		submitButton = (Button) findViewById(R.id.btnanalogcalsubmit);
		resetButton = (Button) findViewById(R.id.reset);
		helpButton = (ImageButton) findViewById(R.id.bt_help_analogcal);

		resultDealMmView = (TextView) findViewById(R.id.result_deal_mm);
		productNameView = (TextView) findViewById(R.id.product_name_analogcal);
		buyView = (TextView) findViewById(R.id.analogcal_buy);
		sellView = (TextView) findViewById(R.id.analogcal_sell);
		resultPage = (LinearLayout) findViewById(R.id.analogcal_result_page);

		handNumInput = (EditText) findViewById(R.id.input_hand_num);
		// The watchers cap the lot count and the open days at 8 characters and the fee factor at
		// 2. MaxLengthWatcher enforces each limit.
		handNumInput.addTextChangedListener(new MaxLengthWatcher(handNumInput, 8, context));

		createPriceInput = (EditText) findViewById(R.id.et_create_price);

		shouxuRateInput = (EditText) findViewById(R.id.input_shouxu_xishu);
		shouxuRateInput.addTextChangedListener(new MaxLengthWatcher(shouxuRateInput, 2, context));

		dropPriceInput = (EditText) findViewById(R.id.input_drop_price);

		createDayInput = (EditText) findViewById(R.id.input_create_day);
		createDayInput.addTextChangedListener(new MaxLengthWatcher(createDayInput, 8, context));


		// 获取品种名称列表
		List<String> nameArr = AnalogCalCache.getVectorData(context);
		// Copies the names into a new list in cache order, and element 0 becomes the default
		// product.
		productList = new ArrayList<String>();
		for (int i = 0; i < nameArr.size(); i++) {
			// 获取name
			String name = nameArr.get(i);
			productList.add(name);
		}

		// Index 0 requires the cache to return at least one name. An empty list throws here.
		productNameView.setText(productList.get(0));

		// 设置默认值
		showProductPrice(resultDealMmView, productList.get(0));

		// 选择品种名称
		DialogUtil.bindListDialog(productNameView, productList, new PopupItemClickListener(this));
		submitButton.setOnClickListener(new CalculateClickListener(this));
		buyView.setOnClickListener(new CalculateHelpClickListener(this));
		resetButton.setOnClickListener(new ResetClickListener(this));
		sellView.setOnClickListener(new SelectEmptyPositionListener(this));

		backButton.setOnClickListener(new FinishClickListener(this));
		helpButton.setOnClickListener(new OpenHelpClickListener(this));
	}

    /**
     * Reset defaults are empty open and close prices, 1 lot, 0 days and a fee factor of 8. The buy
     * side is highlighted with white text and the sell side is dimmed.
     */
    @SuppressLint("WorldReadableFiles")
	final void resetForm() {
		// 清除文本框内容
		createPriceInput.setText("");
		dropPriceInput.setText("");
		handNumInput.setText("1");
		createDayInput.setText("0");
		shouxuRateInput.setText("8");
		// 买方按钮初始化
		buyView.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
		sellView.setBackgroundResource(R.drawable.analog_kong_bg);
		sellView.setTextColor(getResources().getColor(R.color.unclickable_little_light));
		buyView.setTextColor(getResources().getColor(R.color.white));
		buySelected = true;
	}

	/**
	 * Views change only when the sell side is selected. When buy is already chosen, the styles are
	 * left as they are.
	 */
	final void resetButtons() {
		if (!buySelected) {
			buyView.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
			sellView.setBackgroundResource(R.drawable.analog_kong_bg);
			sellView.setTextColor(getResources().getColor(R.color.unclickable_little_light));
			buyView.setTextColor(getResources().getColor(R.color.white));
			buySelected = true;
		}
	}
    //恢复结果
	void restoreResult(Bundle savedInstanceState) {
		// Looks up the result views here because onCreate does not assign these fields. It then
		// shows five of the six saved strings; dealCm is read back but not displayed.
		createFeeView = (TextView) findViewById(R.id.result_create_fee);
		dropFeeView = (TextView) findViewById(R.id.result_drop_fee);
		baoView = (TextView) findViewById(R.id.result_bao);
		feeView = (TextView) findViewById(R.id.result_fee);
		getSetView = (TextView) findViewById(R.id.result_getset);

		// 读取结果参数
        dealCm = savedInstanceState.getString("dealCm");
        createFee = savedInstanceState.getString("createFee");
        dropFee = savedInstanceState.getString("dropFee");
        resultBao = savedInstanceState.getString("resultBao");
        resultFee = savedInstanceState.getString("resultFee");
        resultGet = savedInstanceState.getString("resultGet");

		createFeeView.setText(createFee);
		dropFeeView.setText(dropFee);
		baoView.setText(resultBao);
		feeView.setText(resultFee);
		getSetView.setText(resultGet);
	}

	/**
	 * Turns the name into a code through the name-to-code map, then reads that code's detail list,
	 * where index 1 holds the price and index 20 the unit. The product must appear in both maps
	 * and its list must have at least 21 entries, or the lookups throw.
	 */
	final void showProductPrice(TextView tv, String product) {

		// 获取所有品种的名字相对应的code
		Map<String, String> codeArr = AnalogCalCache.getMapData(context);
		// 获取要查询品种的code
		String code = codeArr.get(product);

		// 获取所有品种的详细数据
		Map<String, ArrayList<String>> detailArr = AnalogCalCache.getListMapData(context);
		// 获取要查询品种的详细数据arr
		String price = detailArr.get(code).get(1);
		// 要查询品种的单位
		String unit = detailArr.get(code).get(20);
		// The price is parsed and turned back into a string, so "12" becomes "12.0". That string
		// is formatted by DialogUtil.formatByStep with the step string "2.22", and then the unit
		// is appended.
		tv.setText(DialogUtil.formatByStep(Double.valueOf(Double.parseDouble(price)).toString(), "2.22") + unit);
	}

	// 计算传输数据
	private String dealCm;
	/**
	 * Result strings, filled by restoreResult from Bundle keys with the same names.
	 */
	private String createFee;
	private String dropFee;
	private String resultBao;
	private String resultFee;
	private String resultGet;
}
