/*
 * Produces four display strings from the trade market data: account total, available funds, summed
 * floating profit and the ratio of total to one firm-info value. Floating profit is summed over
 * every grid row through ProfitCalculator.computeProfit, using the row's price, average price,
 * quantity, trading unit and direction sign. It is zero when the session status is 0, 1 or 3, or
 * when there is no grid. Each row's profit is rounded by formatDecimal before it is added.
 */
package com.evnetra.htjy.android.manager.trade;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PortfolioSummary {
	
	public String[] computeSummary(Context context){
		MyApplication app = (MyApplication)context.getApplicationContext();
		ArrayList<String> listItems = app.getCommonTrade().getMarketData().getFirmInfo();
		String[] numbers = new String[4];
		
		int mode =app.getSession().getStatus();
		double profits = 0;
		//计算浮动盈亏
		ArrayList<ArrayList<String>> arrayList = app.getCommonTrade().getMarketData().getGrid();
		// Session status 0, 1 or 3 skips the row loop entirely.
		if (mode==0 || mode==3 || mode==1){
			profits = 0;
		} else {
			
		if(arrayList!=null){
			for(int i=0;i<arrayList.size();i++){
				ArrayList<String> stringList = arrayList.get(i);
				HashMap<String, String> map = new HashMap<String, String>();
				
				//盈亏
				String akey = "";
				String lypirceString;
				double double_profit;
				// Rows are matched on column 1 against the filtered vector, and the last matching
				// index wins. Its symbol supplies the trading unit (details entry 1) and the quote
				// map.
				for (int j = 0; j < app.getCommonTrade().getMarketData().getFilteredVector().size(); j++) {
					if (stringList.get(1).equals(
							app.getCommonTrade().getMarketData().getFilteredVector().get(j))) {
						akey = app.getCommonTrade().getMarketData().getDetailsMap()
								.get(app.getCommonTrade().getMarketData().getSymbolsVector().get(j)).get(1);
						map = app.getCommonTrade().getMarketData().getQuotes()
								.get(app.getCommonTrade().getMarketData().getSymbolsVector().get(j));
					}
					}
				String dduo;
				// A "多" row prices at the sell quote with sign 1, a "空" row at the buy quote with
				// sign -1; any other direction leaves both null.
				if (stringList.get(2).equals("多")) {
					dduo = "1";
                    lypirceString = map.get("sell");
				} else if (stringList.get(2).equals("空")) {
					dduo = "-1";
                    lypirceString = map.get("buy");
				} else {
					lypirceString = null;
					dduo = null;
				}

                // 如果最新价显示--则盈亏显示0.00
                if ("--".equals(lypirceString)) {
                    // A quote shown as "--" adds zero for this row.
                    double_profit = 0;
                } else {
                    //更新盈亏
                    double_profit = Double.valueOf(DialogUtil.formatDecimal(new ProfitCalculator(context).computeProfit(
                                    lypirceString,
                                    stringList.get(4),//持仓均价
                                    stringList.get(3),//持仓数量
                                    akey,//交易单位
                                    dduo)));
                }
				profits += double_profit;
				}
		}else{
			profits = 0;
		}
		}
		// Total = firm-info entries 12 + 3 + 5 + 7 + profits. For example, 1000 + 200 + 0 + 50 +
		// (-30) = 1220.
		double account = (Double.valueOf(listItems.get(12)) + Double.valueOf(listItems.get(3))
				+ Double.valueOf(listItems.get(5)) + Double.valueOf(listItems.get(7)) + profits);
		// Available = total − margin − frozen funds, e.g. 1220 − 400 − 20 = 800.
		double available = (account - Double.valueOf(app.getCommonTrade().getMarketData().getMargin())) - Double.valueOf(app.getCommonTrade().getMarketData().getFrozenFunds());
		// Ratio = total / entry 8, or 0 when entry 8 is zero to avoid dividing by zero; 1220 / 610
		// gives 2.0.
		double risk8 = ((Double.valueOf(listItems.get(8)))==0)?0:((Double.valueOf(account))/(Double.valueOf(listItems.get(8))));
		
		numbers[0] = DialogUtil.formatDecimal(String.valueOf(account));
		numbers[1] = DialogUtil.formatDecimal(String.valueOf(available));
		numbers[2] = DialogUtil.formatDecimal(String.valueOf(profits));
		// The ratio is not passed through formatDecimal, so it keeps the full double text.
		numbers[3] = String.valueOf(risk8);
		return numbers;
	}
}
