/*
 * Static helpers for the trade order screen, all reading shared price, goods info and hold data
 * from the application object. They open a date dialog seeded from a text view and attach dropdown
 * popups to trigger views. They also fill the price panel and colour each figure against the
 * settle price, lock the account switch area, confirm before logging off, and do the margin and
 * quantity arithmetic shown beside the order inputs. bindPriceViews sets the plain texts first,
 * then passes every value to applyPriceColors only when a PriceEntity exists for the session
 * category, market and code.
 */
package com.evnetra.htjy.android.trade;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.flavor.resolver.SpecialFlavorChecker;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.NumberFormatUtil;
import com.evnetra.htjy.android.widget.trade.htny.ChangeAccountWidget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 日期选择和建仓界面辅助工具
 */
public class DatePickerHelper {

	/**
	 * Show a DatePicker dialog and apply the selected date to the target TextView.
	 */
	public static void showDatePicker(Context context, View vies, boolean editable) {
		DialogUtil dialogUtil = new DialogUtil();
		// The view must be a TextView; its text seeds the dialog, and Calendar.MONTH is zero-based
		// just as DatePickerDialog expects.
		Calendar c = dialogUtil.parseDate(((TextView) vies).getText().toString());

		DatePickerDialog dlg = new DatePickerDialog(context, new DateSetListener(editable, context, vies),
				c.get(Calendar.YEAR),
				c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dlg.setTitle("选择时间");
		dlg.show();
	}

	/**
	 * Setup a dropdown ListView popup for a TextView trigger.
	 */
	public static void setupDropdown(View trigger, List<String> list,
			AdapterView.OnItemClickListener listener) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				trigger.getContext(), R.layout.drop_down_textview_ny, list);

		PopupWindow mPopupWindow = createDropdownPopup(trigger.getContext(), trigger, adapter, listener);
		// The popup is kept as the trigger's tag, and the two listeners below are built from the
		// trigger alone; each call adds one more global layout listener.
		trigger.setTag(mPopupWindow);
		trigger.setOnClickListener(new PopupClickListener(trigger));
		trigger.getViewTreeObserver().addOnGlobalLayoutListener(new PopupWidthListener(trigger));
	}

	public static PopupWindow createDropdownPopup(Context context, View trigger,
			ArrayAdapter<String> adapter, AdapterView.OnItemClickListener listener) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.trade_build_listview_ny, null);
		// The inflated layout's root must be a ListView for this cast to hold.
		ListView listView = (ListView) view;

		// A null listener leaves row clicks unhandled while the popup still shows.
		if (listener != null) {
			listView.setOnItemClickListener(listener);
		}

		listView.setAdapter(adapter);

		PopupWindow mPopupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setOnDismissListener(new PopupDismissListener());
		// On older Android releases a popup needs a background drawable for outside touches to
		// dismiss it, so this pairs with setOutsideTouchable.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		return mPopupWindow;
	}

	/**
	 * Bind price-related views: fills in texts and applies color coding.
	 */
	public static void bindPriceViews(MyApplication app, Context context,
			TextView newPrice, TextView buy, TextView sell,
			TextView minPrice, TextView maxPrice,
			TextView zdj, TextView zdf, TextView jsj,
			TextView zde, TextView zf, String code) {

		Resources rec = context.getResources();
		// The price map must hold an entry for code, since every lookup here dereferences it
		// directly.
		String newPrices = app.getNyTrade().getMarketData().getQuotes().get(code).get("new");
		String buys = app.getNyTrade().getMarketData().getQuotes().get(code).get("buy");
		String sells = app.getNyTrade().getMarketData().getQuotes().get(code).get("sell");
		newPrice.setText(String.valueOf(newPrices));
		newPrice.setTextSize(rec.getDimension(R.dimen.toppricesize));
		// The special flavor swaps which quote is shown in the buy and sell views.
		if (SpecialFlavorChecker.isSpecialFlavor(context)) {
			buy.setText(String.valueOf(sells));
			sell.setText(String.valueOf(buys));
		} else {
			buy.setText(String.valueOf(buys));
			sell.setText(String.valueOf(sells));
		}

		String maxPriceStr = app.getNyTrade().getMarketData().getQuotes()
				.get(code).get("max");
		String minPriceStr = app.getNyTrade().getMarketData().getQuotes()
				.get(code).get("min");
		minPrice.setText(minPriceStr);
		maxPrice.setText(maxPriceStr);

		PriceEntity price = app.findPrice(app.getNyTrade()
				.getConfig().getJysNum(), app.getNyTrade().getConfig()
				.getEnvNum(), code);
		// Without a PriceEntity the derived fields show "--", and the quote views keep whatever
		// colour they had.
		if (price != null) {
			applyPriceColors(app, rec, newPrice, buy, sell,
					minPrice, maxPrice, zdj, zdf, jsj, zde, zf,
					maxPriceStr, minPriceStr, buys, sells,
					newPrices, price, code);
		} else {
			zdf.setText("--");
			jsj.setText("--");
			zdj.setText("--");
			zf.setText("--");
			zde.setText("--");
		}
	}

	private static void applyPriceColors(MyApplication app, Resources rec,
			TextView newPrice, TextView buy, TextView sell,
			TextView minPrice, TextView maxPrice,
			TextView zdj, TextView zdf, TextView jsj,
			TextView zde, TextView zf,
			String maxPriceStr, String minPriceStr,
			String buys, String sells, String newPrices,
			PriceEntity price, String code) {

		String p = "1";
		zdj.setText(p);

		int category = app.getNyTrade().getConfig()
				.getJysNum();
		int market = app.getNyTrade().getConfig()
				.getEnvNum();
		// A NullPointerException while formatting the lower limit or settle price shows both as
		// "--".
		try {
			zdj.setText(NumberFormatUtil.formatPriceAt(app, price.getLowerLimit(),
					price.getNumber(), category, market));
			jsj.setText(NumberFormatUtil.formatPriceAt(app, price.getSettlePrice(),
					price.getNumber(), category, market));
		} catch (NullPointerException e) {
			e.printStackTrace();
			zdj.setText("--");
			jsj.setText("--");
		}
		try {
			// zdf is the max-minus-min range as a percentage of the settle price, e.g. max 105,
			// min 95 and settle 100 give 10.0. It is red when max is at least min and green
			// otherwise, and a non-numeric max or min shows a white "--".
			if (price.getSettlePrice() == 0) {
				zdf.setText("--");
			} else {
				zdf.setText(NumberFormatUtil.formatWithSign(
						((Double.valueOf(maxPriceStr) - Double
								.valueOf(minPriceStr)) / price.getSettlePrice()) * 100));
			}
			double temp = Double.valueOf(maxPriceStr)
					- Double.valueOf(minPriceStr);
			if (temp >= 0) {
				zdf.setTextColor(rec.getColor(R.color.price_text_red_big_ny));
			} else {
				zdf.setTextColor(rec
						.getColor(R.color.price_text_green_big_ny));
			}
		} catch (NumberFormatException e) {
			zdf.setTextColor(rec.getColor(R.color.white));
			zdf.setText("--");
			e.printStackTrace();
		}
		double jjsj = price.getSettlePrice();
		try {
			// A zero settle price skips the division and shows "--" for both change fields.
			if (jjsj == 0) {
				zde.setText("--");
				zf.setText("--");
			} else {
				// Example: new 102 against settle 100 gives zde formatted from 2.0 and zf from 2.0
				// percent; new 98 gives -2.0 for both.
				double temp1 = Double.valueOf(
						app.getNyTrade().getMarketData().getQuotes()
								.get(code).get("new"))
						- jjsj;
				zde.setText(NumberFormatUtil.formatPriceAt(app, temp1,
						price.getNumber(), category, market));
				double temp2 = temp1 / jjsj * 100;
				zf.setText(NumberFormatUtil.formatWithSign(temp2));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			zde.setText("--");
			zf.setText("--");
		}

		try {
			// New price, zde and zf share one colour: red above the settle price, green below and
			// white when equal; a non-numeric new price makes all three white.
			if (Double.valueOf(newPrices) > Double.valueOf(jjsj)) {
				newPrice.setTextColor(app.getResources().getColor(
						R.color.price_text_red_big_ny));
				zde.setTextColor(rec
						.getColor(R.color.price_text_red_small_ny));
				zf.setTextColor(rec
						.getColor(R.color.price_text_red_small_ny));
			} else if (Double.valueOf(newPrices) < Double.valueOf(jjsj)) {
				newPrice.setTextColor(rec
						.getColor(R.color.price_text_green_big_ny));
				zde.setTextColor(rec
						.getColor(R.color.price_text_green_small_ny));
				zf.setTextColor(rec
						.getColor(R.color.price_text_green_small_ny));
			} else if (Double.valueOf(newPrices).doubleValue() == Double
					.valueOf(jjsj).doubleValue()) {
				newPrice.setTextColor(rec
						.getColor(R.color.white_ny));
				zde.setTextColor(rec
						.getColor(R.color.white_ny));
				zf.setTextColor(rec
						.getColor(R.color.white_ny));
			}
		} catch (NumberFormatException e) {
			newPrice.setTextColor(rec.getColor(R.color.white));
			zde.setTextColor(rec.getColor(R.color.white));
			zf.setTextColor(rec.getColor(R.color.white));
			e.printStackTrace();
		}

		try {
			// Max, min, buy and sell are each red at or above the settle price and green below it,
			// with white when the string does not parse.
			if (Double.valueOf(maxPriceStr) >= Double.valueOf(jjsj)) {
				maxPrice.setTextColor(rec
						.getColor(R.color.price_text_red_big_ny));
			} else {
				maxPrice.setTextColor(rec
						.getColor(R.color.price_text_green_big_ny));
			}
		} catch (NumberFormatException e) {
			maxPrice.setTextColor(rec.getColor(R.color.white));
			e.printStackTrace();
		}
		try {
			if (Double.valueOf(minPriceStr) >= Double.valueOf(jjsj)) {
				minPrice.setTextColor(rec
						.getColor(R.color.price_text_red_big_ny));
			} else {
				minPrice.setTextColor(rec
						.getColor(R.color.price_text_green_big_ny));
			}
		} catch (NumberFormatException e) {
			minPrice.setTextColor(rec.getColor(R.color.white));
			e.printStackTrace();
		}
		try {
			if (Double.valueOf(buys) >= Double.valueOf(jjsj)) {
				buy.setTextColor(rec
						.getColor(R.color.price_text_red_big_ny));
			} else {
				buy.setTextColor(rec
						.getColor(R.color.price_text_green_big_ny));
			}
		} catch (NumberFormatException e) {
			buy.setTextColor(rec.getColor(R.color.white));
			e.printStackTrace();
		}
		try {
			if (Double.valueOf(sells) >= Double.valueOf(jjsj)) {
				sell.setTextColor(rec
						.getColor(R.color.price_text_red_big_ny));
			} else {
				sell.setTextColor(rec
						.getColor(R.color.price_text_green_big_ny));
			}
		} catch (NumberFormatException e) {
			sell.setTextColor(rec.getColor(R.color.white));
			e.printStackTrace();
		}
	}

	/**
	 * Setup the account/fundAccount change widget area.
	 */
	public static void setupAccountWidget(View view, LinearLayout changeFundAccount) {
		// Clicks are disabled on both the container and the widget, and the right image becomes
		// INVISIBLE, which keeps its layout space.
		changeFundAccount.setClickable(false);
		ChangeAccountWidget changewidget = (ChangeAccountWidget) view
				.findViewById(R.id.changewidget);
		changewidget.setClickable(false);
		changewidget.hideDropArrow();
		ImageView changeSecPass = (ImageView) view
				.findViewById(R.id.tv_rightblue);
		changeSecPass.setVisibility(View.INVISIBLE);
	}

	/**
	 * Show the account switch confirmation dialog.
	 */
	public static void showSwitchAccountConfirm(Context context) {
		// The runnable is handed to the confirm dialog together with the warning text.
		final LogoffRunnable sureDo = new LogoffRunnable(context);

		DialogUtil.showConfirmDialog(context,
				"切换账号将注销已登陆账号", sureDo);
	}

	// === Margin calculation methods ===

	public static void showRequiredMarginForSide(MyApplication application,
			EditText amountEt, TextView requiredPrice,
			String stockCode, Boolean useBuyPrice) {
		// An empty amount shows "--" and stops before any lookup.
		if (amountEt.getText() == null
				|| amountEt.getText().toString().equals("")) {
			requiredPrice.setText("当前所需订金" + "--" + "元");
			return;
		}

		HashMap<String, String> priceMap = application.getNyTrade().getMarketData()
				.getQuotes().get(stockCode);

		// Goods info entry 19 is the final multiplier and entry 1 is scaled by the amount;
		// useBuyPrice picks the buy or sell quote.
		double margin = Double.valueOf(application.getNyTrade().getMarketData()
				.getDetailsMap().get(stockCode).get(19));
		Double value;
		// An unparsable quote shows "--" and returns early.
		try {
			if (useBuyPrice) {
				value = Double.valueOf(priceMap.get("buy"));
			} else {
				value = Double.valueOf(priceMap.get("sell"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			requiredPrice.setText("当前所需订金" + "--" + "元");
			return;
		}
		Double position = Double.valueOf(application.getNyTrade()
				.getMarketData().getDetailsMap().get(stockCode).get(1));
		position = position * (Double.valueOf(amountEt.getText().toString()));
		// Example: quote 300, entry 1 of 10, amount 2 and entry 19 of 0.1 give 300 × 20 × 0.1,
		// shown formatted from 600.0.
		String result = DialogUtil.formatDecimal(String
				.valueOf(value * position * margin));

		String percent = String.valueOf(margin *100);
		requiredPrice.setText("当前所需订金" + result +  "元");
	}

	public static void showRequiredMargin(MyApplication application,
			EditText amountEt, TextView requiredPrice,
			String stockCode, String volume) {
		if (amountEt.getText() == null
				|| amountEt.getText().toString().equals("")) {
			requiredPrice.setText("当前所需订金" + "--" + "元");
			return;
		}
		// A missing volume shows "--" just like a missing amount.
		if (volume == null || volume.equals("")) {
			requiredPrice.setText("当前所需订金" + "--" + "元");
			return;
		}
		double margin = Double.valueOf(application.getNyTrade().getMarketData()
				.getDetailsMap().get(stockCode).get(19));
		Double position = Double.valueOf(application.getNyTrade()
				.getMarketData().getDetailsMap().get(stockCode).get(1));
		application.getNyTrade().getMarketData()
				.getCommodityParams().get("ss");
		// Product of amount, goods info entry 1, volume and entry 19, e.g. 2 × 10 × 300 × 0.1 =
		// 600.0; a non-numeric amount or volume throws NumberFormatException to the caller.
		String result = DialogUtil.formatDecimal(String.valueOf(Double
				.valueOf(amountEt.getText().toString())
				* position
				* Double.valueOf(volume)
				* margin));
		String percent = String.valueOf(margin * 100);
		requiredPrice.setText("当前所需订金" + result + "元");
	}

	public static String getAvailableQuantity(MyApplication application,String code) {
		// Goods info entry 2 minus the ordered and locked volumes, e.g. 100 - 30 - 20 gives "50";
		// nothing clamps the result, so it can be negative.
		int netVolume =Integer.valueOf(application.getNyTrade()
				.getMarketData().getDetailsMap().get(code).get(2));
		int volume = application.getNyTrade().getMarketData()
				.getNetQuantity(code);
		int available = application.getNyTrade().getMarketData()
				.getHoldingQuantity(code);
		return remainingAmount(netVolume,volume,available);
	}

		private static String remainingAmount(int total,int volume,int available){
		return String.valueOf((total-volume-available));
	}

		public static String subtractStrings(String a ,String b){
		// Both strings must be integers or NumberFormatException is thrown; "10" and "3" give "7".
		return String.valueOf((Integer.valueOf(a)-Integer.valueOf(b)));
	}
	/**
	 * 实单持牌数量
	 * */
	public static String getHoldingLimit(MyApplication application,String stockCode,boolean isSell,String position,String volume){
		int position1 = Integer.valueOf(position);
		int bookingVolume = Integer.valueOf(volume);
		// The first limit is the position less the booked volume.
		int temTotal = position1 - bookingVolume;
		int total = 0;
		String holding = null;
		// The chosen label must equal the hold item's side string exactly to match.
		final String SELL = "售出";
		final String BUY = "购入";
		String side;
		ArrayList<HoldTotalItem> holdItemList = application.getNyTrade().getMarketData().getHoldings();
		if(isSell){
			side = SELL;
		}else {
			side = BUY;
		}

		// When several hold items share code and side, the last one sets total; with no match
		// total stays 0, so the result is at most 0.
		for (int i = 0; i < holdItemList.size(); i++) {
			if (holdItemList.get(i).getCommodityId().equals(stockCode)
					&& side.equals(holdItemList.get(i)
					.getType())) {
				int shouldHolding = Integer.valueOf(holdItemList
						.get(i).getQuantity());

				int frozenHolding = Integer.valueOf(holdItemList
						.get(i).getFrozenQuantity());

				total = shouldHolding - frozenHolding;
			}
		}

		// 取两者中的较小值
		if(total>temTotal){
			// Example: position 10 and booked 3 give 7, while holding 5 with 1 frozen gives 4, so
			// "4" is returned.
			holding = temTotal+"";
		}else{
			holding = total+"";
		}

		return holding;
	}
}
