/*
 * Computes floating profit for each grid row and sums it per symbol-plus-direction key.
 * calculateProfits resets the key list and map and reads the grid. For each row, loadRow fills the
 * symbol, direction and profitText fields, and addProfit then consumes them. Those fields are
 * shared scratch state, so the two calls must run in that order, one calculation at a time per
 * instance. Session status 0, 1 or 3 forces every key to zero.
 */
package com.evnetra.htjy.android.manager.trade;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfitCalculator {
	private MyApplication application;
	private ArrayList<ArrayList<String>> arrayList = null;
	ArrayList<String> symbols;
	HashMap<String, Double> profitBySymbol;
	
	String symbol = null;
	String direction = null;
	String profitText = null;
	
	public ProfitCalculator(Context context){
		this.application = (MyApplication)context.getApplicationContext();
	}
	
	/**
	 * Profit = (price − bidPrice) × hands × unit × flag. For price 105, bid 100, 2 hands, unit 10
	 * and flag −1 the result is −100.0. A null or non-numeric argument throws from parseDouble.
	 */
	public String computeProfit(String price, String bidPrice, String hands, String danwei, String flag) {
		double priceValue = Double.parseDouble(price);
		double bidPriceValue = Double.parseDouble(bidPrice);
		double handValue = Double.parseDouble(hands);
		double dwValue = Double.parseDouble(danwei);
		double flagValue = Double.parseDouble(flag);
		double profitValue = (priceValue - bidPriceValue) * handValue * dwValue * flagValue;
		return String.valueOf(profitValue);
	}
	
	public HashMap<String, Double> calculateProfits(){
		symbols = new ArrayList<String>();
		profitBySymbol = new HashMap<String, Double>();
		// The grid must be non-null here, since its size is read without a check.
		arrayList = application.getCommonTrade().getMarketData().getGrid();
		for(int i = 0; i < arrayList.size(); i++){
			loadRow(i);
			// The key joins the column-1 symbol and the direction, e.g. "X" and "多" give "X多";
			// rows sharing a key are summed.
			addProfit(symbol + direction, Double.parseDouble(profitText));
		}
		return profitBySymbol;
	}
	
	private void loadRow(int rowIndex)
	{
		ArrayList<String> stringList = arrayList.get(rowIndex);
		HashMap<String, String> map = new HashMap<String, String>();
		// 盈亏
		String unit = null;
		String closePrice;
		
		// The last filtered-vector index matching column 1 supplies the unit (details entry 1) and
		// the quote map.
		for (int j = 0; j < application.getCommonTrade().getMarketData().getFilteredVector().size(); j++) {
			if (stringList.get(1).equals(
					application.getCommonTrade().getMarketData().getFilteredVector().get(j))) {
				unit = application.getCommonTrade().getMarketData().getDetailsMap()
						.get(application.getCommonTrade().getMarketData().getSymbolsVector().get(j)).get(1);
				map = application.getCommonTrade().getMarketData().getQuotes()
						.get(application.getCommonTrade().getMarketData().getSymbolsVector().get(j));
			}
			}
		String directionSign;
		// A "多" row closes at the sell quote with sign 1 and a "空" row at the buy quote with sign
		// −1.
		if (stringList.get(2).equals("多")) {
			directionSign = "1";
            closePrice = map.get("sell");
		} else if (stringList.get(2).equals("空")) {
			directionSign = "-1";
            closePrice = map.get("buy");
		} else {
			closePrice = null;
			directionSign = null;
		}
		
		symbol = stringList.get(1);
		direction = stringList.get(2);
		
		// Whatever the direction, a missing or "--" buy quote makes the row's profit "0.00".
		if (map.get("buy") == null || map.get("buy").equals("--"))
			profitText = "0.00";
		else
			profitText = DialogUtil.formatDecimal(computeProfit(
				closePrice, stringList.get(4),
				stringList.get(3), unit, directionSign));
	}
	
	public void addProfit(String key, double value)
	{
		// With other statuses values accumulate; for rows with 30 and −10 under the same key the
		// result is 20.
		int mode = application.getSession().getStatus();
		if(symbols.contains(key)){
			if (mode==0 || mode==1 || mode==3){
				profitBySymbol.put(key, 0d);
			} else {
				profitBySymbol.put(key,profitBySymbol.get(key)+value);
			}
		} else {
			if (mode==0 || mode==1 || mode==3){
				symbols.add(key);
				profitBySymbol.put(key,0d);			
			} else {
				symbols.add(key);
				profitBySymbol.put(key,value);			
			}
		}	
	}
}
