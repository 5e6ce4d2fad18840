/*
 * Validates the calculator form and turns it into a result bundle for the activity's result page.
 * It takes the product name from the name view and looks up its code in the cached name-to-code
 * map. It then reads that code's cached list entries at index 1, parsed as a multiplier, and 20,
 * which is only logged. Only when the cached status string is "N" does it check hand count, open
 * price and fee rate, then the optional close price and holding days, stopping at the first bad
 * field with a message. It then derives fees, tax and profit, formats them, and passes the bundle
 * to restoreResult after swapping the submit button for the result page.
 */
package com.evnetra.htjy.android.activity.service;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.flavor.resolver.AnalogCalCache;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class CalculateClickListener implements View.OnClickListener {
	private final AnalogCalActivity activity;

	CalculateClickListener(AnalogCalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedUnit = activity.productNameView.getText().toString();
		Log.i("analogcal", "name:" + activity.selectedUnit);
		String code = AnalogCalCache.getMapData(activity.context).get(
				activity.selectedUnit);
		String cmSi = AnalogCalCache.getListMapData(activity.context).get(code)
				.get(1);
		String cmName = AnalogCalCache.getListMapData(activity.context).get(code)
				.get(20);
		// This runs before the status check, so the cached value must parse as a number for any
		// click to get further.
		Double dcmSi = Double.parseDouble(cmSi);
		Log.i("analogcal", "cm:" + cmSi + "name:" + cmName);
		if ("N".equals(AnalogCalCache.getStringData(activity.context))) {
			if (activity.handNumInput.getText().toString().length() <= 0) {
				DialogUtil.showMessage(activity.context, "手数不能为空");
			} else if (DialogUtil.isNumeric(activity.handNumInput.getText()
					.toString()) == false
					|| activity.handNumInput.getText().toString()
							.contains(".") == true) {
				DialogUtil.showMessage(activity.context, "手数必须为整数");
			} else {
				if (activity.createPriceInput.getText().toString().length() <= 0) {
					DialogUtil.showMessage(activity.context, "建仓价不能为空");
				} else if (DialogUtil.isNumeric(activity.createPriceInput
						.getText().toString()) == false) {
					DialogUtil.showMessage(activity.context, "建仓价必须为数字，请输入数字");
				} else {
					if (activity.shouxuRateInput.getText().toString().length() <= 0) {
						DialogUtil.showMessage(activity.context, "手续费率不能为空");
					} else if (DialogUtil.isNumeric(activity.shouxuRateInput
							.getText().toString()) == false
							|| activity.shouxuRateInput.getText().toString()
									.contains(".") == true) {
						DialogUtil.showMessage(activity.context, "手续费率必须为整数");
					} else {
						activity.buyValue = activity.sellValue = "0"; // an empty field is 0, not the last calculation's entry
						if (activity.dropPriceInput.getText().toString()
								.length() > 0) {
							if (!DialogUtil.isNumeric(activity.dropPriceInput
									.getText().toString())) {
								DialogUtil.showMessage(activity.context,
										"平仓价必须为数字，请输入数字");
								return;
							}
							activity.buyValue = activity.dropPriceInput
									.getText().toString();
						}
						if (activity.createDayInput.getText().toString()
								.length() > 0) {
							if (DialogUtil.isNumeric(activity.createDayInput
									.getText().toString()) == false
									|| activity.createDayInput.getText()
											.toString().contains(".") == true) {
								DialogUtil.showMessage(activity.context,
										"持仓天数必须为整数");
								return;
							}
							activity.sellValue = activity.createDayInput
									.getText().toString();
						}
						// The hand count, open price and fee rate are kept as strings in these
						// activity fields, whatever the field names say.
						activity.selectedMonth = activity.handNumInput.getText()
								.toString();
						activity.selectedProduct = activity.createPriceInput
								.getText().toString();
						activity.selectedCode = activity.shouxuRateInput
								.getText().toString();
						Double handNum = Double
								.parseDouble(activity.selectedMonth);
						Double createPrice = Double
								.parseDouble(activity.selectedProduct);
						// The fee rate is entered as a whole number of ten-thousandths, so an
						// entry of 3 becomes 0.0003.
						Double shouxuRate = Double
								.parseDouble(activity.selectedCode) / 10000;
						Double buyPrice = Double.parseDouble(activity.buyValue);
						Double sellPrice = Double
								.parseDouble(activity.sellValue);
						// Buy gives +1 and sell gives -1, so one profit formula serves both sides.
						Double direction = 1.0;
						if (activity.buySelected) {
							direction = 1.0;
						} else {
							direction = -1.0;
						}
						HashMap<String, String> priceMap = AnalogCalCache
								.getNestedMapData(activity.context).get(code);
						// These are the latest buy and sell prices for the code, and a non-numeric
						// value aborts with a toast before anything is shown.
						String buy_price = priceMap.get("buy");
						String sell_price = priceMap.get("sell");
						double sellPricenow = 0.00;
						double buyPricenow = 0.00;
						try {
							sellPricenow = Double.parseDouble(sell_price);
							buyPricenow = Double.parseDouble(buy_price);
						} catch (NumberFormatException e) {
							Toast.makeText(activity.context, "未获取到最新价格",
									Toast.LENGTH_SHORT).show();
							return;
						}
						Bundle mrBundle = new Bundle();
						// The opening fee is open price × multiplier × hands × rate, e.g. 100 × 10
						// × 2 × 0.0003 = 0.6. The closing fee applies the same formula to the
						// close price, which is 0 when none was entered.
						Double consume = createPrice * dcmSi * handNum
								* shouxuRate;
						Double dropFee = buyPrice * dcmSi * handNum
								* shouxuRate;
						Double allFee = consume + dropFee;
						// Tax multiplies the open price by sellPrice, which holds the holding-days
						// entry, and by 0.0002, e.g. 100 × 5 × 0.0002 = 0.1.
						Double allTax = createPrice * sellPrice * 0.0002;
						Double resultBao = buyPricenow - sellPricenow;// 差价宝
						// The open price is grossed up by the rate on both sides and rounded to 4
						// places, e.g. rate 0.0003 and price 100 give 100.03 / 0.9997 ≈ 100.0600.
						Double realCreateBao = ((1 + shouxuRate) * createPrice)
								/ (1 - shouxuRate);// 实际建仓
						realCreateBao = Double.valueOf(DialogUtil.round(
								realCreateBao, 4));
						// resultBao ends up as the latest buy-minus-sell spread plus that
						// effective open price.
						resultBao = resultBao + realCreateBao;
						Double resultGet1 = 0.00;
						// Without a close price, profit and closing fee show as "--". allFee still
						// counts a zero closing fee because buyValue defaults to "0".
						if (activity.dropPriceInput.getText().toString()
								.length() == 0) {
							mrBundle.putString("resultGet", "--");
							mrBundle.putString("dropFee", "--");
						} else {
							// Gross profit is (close − open) × hands × direction × multiplier,
							// e.g. (105 − 100) × 2 × 1 × 10 = 100, from which fees and tax are
							// subtracted.
							resultGet1 = (buyPrice - createPrice) * handNum
									* direction * dcmSi;
							Double resultGet = resultGet1 - allFee - allTax;// 结果盈亏
							mrBundle.putString("resultGet",
									DialogUtil.formatByStep(
											resultGet.toString(), "2.22"));
							mrBundle.putString("dropFee",
									DialogUtil.formatByStep(
											dropFee.toString(), "2.22"));
						}
						mrBundle.putString("createFee",
								DialogUtil.formatByStep(consume.toString(),
										"2.22"));
						// This splits the decimal text of resultBao. A value with a fractional
						// part whose digits are not exactly two is rounded to 2 places; whole
						// values and two-digit fractions go through formatByStep.
						String[] resultBaoChange = Double
								.toString(resultBao).split("\\.");
						if (!resultBao.equals(Double
								.valueOf(resultBaoChange[0]))
								&& resultBaoChange[1].length() != 2) {
							double resultBaoChangeDouble = resultBao;
							mrBundle.putString("resultBao",
									""
											+ DialogUtil.round(
													resultBaoChangeDouble, 2));
						} else {
							mrBundle.putString("resultBao",
									DialogUtil.formatByStep(
											resultBao.toString(), "2.22"));
						}
						mrBundle.putString("resultFee",
								DialogUtil.formatByStep(allFee.toString(),
										"2.22"));
						// The submit button is hidden and the result page shown before the bundle
						// is applied, and ResetClickListener reverses both.
						activity.submitButton.setVisibility(View.GONE);
						activity.resultPage.setVisibility(View.VISIBLE);
						activity.restoreResult(mrBundle);
					}
				}
			}
		} else {
			// Any cached status other than "N" blocks the calculation entirely.
			DialogUtil.showMessage(activity.context,
					"您的账户处于非正常状态，请确认账户状态！如果确认状态正常，请重新登录重试！");
		}
	}
}
