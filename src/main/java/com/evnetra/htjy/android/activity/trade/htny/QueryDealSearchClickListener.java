/*
 * Search button handler on QueryDeal that builds a new four-entry filter array from the three
 * spinners, sets the start row to "1" and then calls loadData.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，查询成交明细
 * @ClassName: QueryDealSearchClickListener
*/
class QueryDealSearchClickListener implements View.OnClickListener {
	final QueryDeal owner;

	QueryDealSearchClickListener(QueryDeal owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		
		owner.items = new String[4];
		
		//商品代码
		String productCode="";
		int index = owner.typeSpinner.getSelectedItemPosition();
		if(index==0){
			productCode="";
		}else if(index>0){
			// Position 0 means all products; position k selects symbol k-1, so position 3 gives
			// the symbol at index 2.
			productCode=owner.app.getNyTrade().getMarketData().getSymbolsVector().get(owner.typeSpinner.getSelectedItemPosition() - 1);
		}
		owner.items[0]=productCode;
		
		//开始行号
		owner.items[1] = "1";
		
	//  交易方向：0所有、1、买、2、卖
		switch (owner.buySellSpinner.getSelectedItemPosition()) {
		case 0:
			owner.items[2] = "";
			break;
		case 1:
			owner.items[2] = "1";
			break;
		case 2:
			owner.items[2] = "2";
			break;
		// Positions beyond 2 leave slot 2 null, the default of the new array, and the close-type
		// switch below does the same for slot 3.
		default:
			break;
		}
		// 平仓类型：0所有、1 开仓、2平仓 
		switch (owner.dropSpinner.getSelectedItemPosition()) {
		case 0:
			owner.items[3] = "";
			break;
		case 1:
			owner.items[3] = "1";
			break;
		case 2:
			owner.items[3] = "2";
			break;
		default:
			break;
		}
		//查询数据
		owner.loadData();
	}
}
