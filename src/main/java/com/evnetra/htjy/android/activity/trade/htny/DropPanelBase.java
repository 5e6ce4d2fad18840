/*
 * Holds the widgets of one order-entry panel. The constructor binds every field to a view found by
 * id in the root view it is given. Everything else in the class is an empty lifecycle hook.
 * MarketPriceFragment keeps one panel at a time and builds subclasses of this class on the same
 * root view, so every panel binds to the same widgets. It calls reset on the outgoing panel and
 * onShow on the incoming one, and passes activity results on through the intent and refresh hooks.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.widget.trade.htny.ChangeAccountWidget;

import java.util.Timer;

/**
 * 下单面板基础类
 * 
 */
@SuppressLint("ValidFragment")
public class DropPanelBase extends BaseFragment {

	/**
	 * Static, so one value is shared by every panel instance rather than kept per panel.
	 */
	private static long lastUpdateTime = 0L;

	Timer refreshTimer;

	LinearLayout priceLine1Layout;

	// 市价委托、自营业务共有单元的根layout
	LinearLayout marketRowLayout;
	TextView lowestUnitView;// 最小变动单位
	EditText quotePriceEdit;

	// 选择业务种类
	LinearLayout ownRowLayout;
	ChangeAccountWidget accountWidget;

	// 合约信息
	TextView commodityView;
	TextView priceView;//价格
	TextView changeView;
	TextView changePercentView;
	TextView buyView;//买入
	TextView saleView;//卖出
	TextView highView;
	TextView lowView;
	TextView openView;
	TextView closeView;
	TextView extentView;
	LinearLayout commodityLayout;

	TextView handRangeView;
	TextView backBuildRangeView;

	LinearLayout holdIdLayout;
	LinearLayout holdCommodityLayout;

	// 回帘占仓
	TextView wayView;//方式
	CheckBox autoCutBox;
	LinearLayout backBuildLayout;
	LinearLayout autoCloseLayout;
	TextView holdAveView;
	TextView dropPriceView;
	TextView holdIdView;
	TextView holdCommodityView;
	EditText allowOperationEdit;
	TextView dropTypeView;//下单类型
	TextView dropTypeOddView;//下单定义
	EditText cutEdit;
	CheckBox cutBox;
	// 回帘占仓2
	EditText backBuildEdit;
	CheckBox backBuildBox;

	TextView spreadView;
	TextView buildView;
	Button orderButton;

	/**
	 * Boxed defaults: both flags start true and stuffCodeText starts empty, so none of them is
	 * null until something reassigns it.
	 */
	Boolean visibleFlag = true;
	Boolean enabledFlag = true;
	String stuffCodeText = "";

	/**
	 * Binds the views before any subclass constructor body runs, so a subclass can read the widget
	 * fields as soon as its own constructor starts.
	 */
	public DropPanelBase(Context context, View rootView, Bundle savedState) {
		bindViews(rootView);
	}

	/**
	 * MarketPriceFragment calls this on the current panel just before it may replace it; it is
	 * empty here, so a subclass that doesn't override it does nothing at that point.
	 */
	public void reset() {
	}

	public void onShow() {
	}

	public void onHide() {
	}

	/**
	 * Receives the intent of a request-code-1 result after the panel switch, and
	 * MarketPriceFragment calls onRefresh right after; empty here.
	 */
	public void onSyncIntent(Intent intent) {
	}

	/**
	 * Receives the intent of a request-code-2 result, and onDetach2 follows; empty here.
	 */
	public void onResultIntent(Intent intent) {
	}

	public void onRefresh() {
	}

	public void onDetach2() {
	}

	/**
	 * Looks up each widget under rootView by resource id and casts it to the field's type. An id
	 * absent from the layout leaves its field null, and a view of another class makes the cast
	 * throw ClassCastException.
	 */
	private void bindViews(View rootView) {
		priceLine1Layout = (LinearLayout) rootView
				.findViewById(R.id.ll_top_price_line_1);
		marketRowLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_marketcommonrow);
		lowestUnitView = (TextView) rootView
				.findViewById(R.id.tv_lowestunit);
		quotePriceEdit = (EditText) rootView
				.findViewById(R.id.et_guapingjia);

		ownRowLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_marketziyourow);
		accountWidget = (ChangeAccountWidget) rootView
				.findViewById(R.id.changewidget);

		commodityView = (TextView) rootView
				.findViewById(R.id.tv_commodity);//合约信息中的商品文本view
		priceView = (TextView) rootView.findViewById(R.id.tv_price);//价格文本view
		changeView = (TextView) rootView.findViewById(R.id.tv_change);
		changePercentView = (TextView) rootView
				.findViewById(R.id.tv_change_percentage);
		buyView = (TextView) rootView.findViewById(R.id.tv_buy);//买入文本view
		saleView = (TextView) rootView.findViewById(R.id.tv_sale);//卖出文本view
		highView = (TextView) rootView.findViewById(R.id.tv_high);
		lowView = (TextView) rootView.findViewById(R.id.tv_low);
		openView = (TextView) rootView.findViewById(R.id.tv_open);
		closeView = (TextView) rootView.findViewById(R.id.tv_close);
		extentView = (TextView) rootView.findViewById(R.id.tv_extent);

		commodityLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_commodity);
		handRangeView = (TextView) rootView
				.findViewById(R.id.tv_handrange);
		backBuildRangeView = (TextView) rootView
				.findViewById(R.id.tv_backbuildrange);

		holdIdLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_holdid);
		holdCommodityLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_holdcommodity);

		wayView = (TextView) rootView.findViewById(R.id.tv_fangshi);
		autoCutBox = (CheckBox) rootView
				.findViewById(R.id.cb_autozhaipai);
		backBuildLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_backbuild);
		autoCloseLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_aotuzhaipai);
		holdAveView = (TextView) rootView.findViewById(R.id.tv_holdave);
		dropPriceView = (TextView) rootView
				.findViewById(R.id.tv_dropprice);
		holdIdView = (TextView) rootView.findViewById(R.id.tv_holdid);
		holdCommodityView = (TextView) rootView
				.findViewById(R.id.tv_holdcommodity);//回帘占仓界面中上面合约的View
		allowOperationEdit = (EditText) rootView
				.findViewById(R.id.et_allowoperation);
		cutEdit = (EditText) rootView.findViewById(R.id.et_cut);
		backBuildEdit = (EditText) rootView
				.findViewById(R.id.et_backbuild);
		dropTypeView = (TextView) rootView
				.findViewById(R.id.img_droptype);
		dropTypeOddView = (TextView) rootView
				.findViewById(R.id.img_droptype_odd);
		cutBox = (CheckBox) rootView.findViewById(R.id.cb_cut);
		backBuildBox = (CheckBox) rootView
				.findViewById(R.id.cb_backbuild);

		spreadView = (TextView) rootView
				.findViewById(R.id.drop_market_spread);
		buildView = (TextView) rootView
				.findViewById(R.id.drop_market_build);

		orderButton = (Button) rootView.findViewById(R.id.bt_drop);
	}
}
