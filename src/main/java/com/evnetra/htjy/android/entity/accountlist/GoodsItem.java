/*
 * Binds one position row of the trade list from an ItemInfo. getView reuses recycled views through
 * a GoodsViewHolder kept as the view tag. It fills seven text columns whose order depends on the
 * common trade's column-swap flag, which GoodsTitleClickListener toggles, and colours prices
 * against the settlement price. It also wires four buttons to listeners that read this item's
 * context, app and ItemInfo. The button row shows only for the row whose position equals the
 * common trade's selected index.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.PriceEntity;

import java.util.ArrayList;

public class GoodsItem implements AccountItemProvider{
	/**
	 * Overwritten on every bind with the mapped code of the contract shown.
	 */
	String stuffCode;
	int selectedIndex = 0;
	ArrayList<AccountItemProvider> items;
	Context context;
	MyApplication app;
    ItemInfo itemInfo;
	
	public GoodsItem(Context context, ItemInfo itemInfo, ArrayList<AccountItemProvider> items){
		this.items = items;
		this.context = context;
		this.itemInfo = itemInfo;
		this.app = (MyApplication) context.getApplicationContext();
	}
	
	public int getLayoutId(){
		return R.layout.tradeactivity_goodsitem;
	}

	public ItemInfo getItemInfo() {
		return itemInfo;
	}

	@Override
	public View getView(int position, View convertView, LayoutInflater inflater) {
		GoodsViewHolder viewHolder ;
		// Reuse only a view whose tag is exactly a GoodsViewHolder; GoodsTitleItem clears its tag,
		// so its view is never rebound as a goods row.
		if(convertView == null || convertView.getTag() == null || convertView.getTag().getClass() !=GoodsViewHolder.class ){
			viewHolder = new GoodsViewHolder();
			convertView = inflater.inflate(getLayoutId(), null);
			viewHolder.firstText = (TextView) convertView.findViewById(R.id.tv_1);  //第1列
			viewHolder.secondText = (TextView) convertView.findViewById(R.id.tv_2); //第2列
			viewHolder.thirdText = (TextView) convertView.findViewById(R.id.tv_3);
			viewHolder.fourthText = (TextView) convertView.findViewById(R.id.tv_4);
			viewHolder.fifthText = (TextView) convertView.findViewById(R.id.tv_5); //第5列
			viewHolder.sixthText = (TextView) convertView.findViewById(R.id.tv_6);
			viewHolder.seventhText = (TextView) convertView.findViewById(R.id.tv_7);

			viewHolder.topLayout = (LinearLayout) convertView.findViewById(R.id.ll_1);
			viewHolder.buyButton = (Button) convertView.findViewById(R.id.bt_1);
			viewHolder.sellButton = (Button) convertView.findViewById(R.id.bt_2);
			viewHolder.openButton = (Button) convertView.findViewById(R.id.bt_3);
			viewHolder.detailButton = (Button) convertView.findViewById(R.id.bt_4);
			viewHolder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.ll_button);
			
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (GoodsViewHolder) convertView.getTag();
		}
		viewHolder.fourthText.setSelected(true);     //一直在跑马灯
		viewHolder.seventhText.setSelected(true);
		
		String  contractId = getItemInfo().getStuffCode();
		viewHolder.firstText.setText(contractId);
		
		// Maps the displayed contract id to the code used for the price lookup and for the button
		// intents; when no price entity is found, the settlement-price colouring below is skipped.
		stuffCode = app.getCommonTrade().getMarketData().getCodeKeys().get(contractId);
		PriceEntity priceEntity = app.getPriceEntity(app.getCommonTrade().getRequestInfo().getPlatformNumber(),app.getCommonTrade().getRequestInfo().getEnvirNumber(),stuffCode);
		int textColor = context.getResources().getColor(R.color.white);
			
		// Hidden first because views are recycled: a view reused from the selected row would
		// otherwise keep its buttons visible. -1 means no row is selected.
		viewHolder.buttonLayout.setVisibility(View.GONE);
		if(app.getCommonTrade().getSelectedIndex()!=-1 && app.getCommonTrade().getSelectedIndex()==position){
			viewHolder.buttonLayout.setVisibility(View.VISIBLE);
		}
		// Listeners and backgrounds are set again on every bind so that a recycled view's buttons
		// act on this row, not on the one it showed before.
		viewHolder.buyButton.setOnClickListener(new OpenBuildClickListener(this));
		viewHolder.sellButton.setOnClickListener(new OpenBuildAClickListener(this));
		viewHolder.openButton.setOnClickListener(new OpenDropClickListener(this));
		viewHolder.detailButton.setOnClickListener(new OpenHoldDetailClickListener(this));

		viewHolder.openButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.build_tv_bg_shape_click));
		viewHolder.detailButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.build_tv_bg_shape_click));
		
		// getAmount must not be null. With amount "--", the close and detail buttons get the
		// unclickable background and listeners that do nothing, while buy and sell stay active.
		if( getItemInfo().getAmount().equals("--")) {   //合约没有数量时，第3、4个按钮不可点击
			viewHolder.openButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.build_tv_bg_shape_unclick));
			viewHolder.detailButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.build_tv_bg_shape_unclick));

			viewHolder.openButton.setOnClickListener(new NoOpClickListener(this));
			viewHolder.detailButton.setOnClickListener(new NoOpSecondClickListener(this));
		}

		// In swapped order, columns 2 to 7 show entrust price, hold price, profit, amount,
		// direction and last price. The else branch shows amount, direction, last price, entrust
		// price, hold price and profit. Either way profit gets size 17 and normal weight, and last
		// price gets size 16 and bold.
		if(app.getCommonTrade().isColumnsSwapped()){  //列互换显示
			viewHolder.secondText.setText(getItemInfo().getEntrustPrice());
			viewHolder.fifthText.setText(getItemInfo().getAmount());
            viewHolder.thirdText.setText(getItemInfo().getHoldPrice());
			viewHolder.sixthText.setText(getItemInfo().getDirection());
            viewHolder.fourthText.setText(getItemInfo().getProfit());
            viewHolder.seventhText.setText(getItemInfo().getLastPrice());
			
		
			// All colours are reset to white first, so a value equal to zero or to the settlement
			// price stays white instead of keeping a recycled colour.
			viewHolder.secondText.setTextColor(textColor);
			viewHolder.thirdText.setTextColor(textColor);
			viewHolder.fourthText.setTextColor(textColor);
			viewHolder.fifthText.setTextColor(textColor);
			viewHolder.sixthText.setTextColor(textColor);
			viewHolder.seventhText.setTextColor(textColor);
			
			viewHolder.seventhText.setTextSize(16);
			viewHolder.fourthText.setTextSize(17);
			
			// Profit and price texts must parse as numbers, since Double.valueOf throws
			// NumberFormatException otherwise; a positive profit turns red and a negative one
			// green2.
			if(Double.valueOf(viewHolder.fourthText.getText().toString())>0)
				viewHolder.fourthText.setTextColor(context.getResources().getColor(R.color.red));
			if(Double.valueOf(viewHolder.fourthText.getText().toString())<0)
				viewHolder.fourthText.setTextColor(context.getResources().getColor(R.color.green2));
			
			viewHolder.seventhText.getPaint().setFakeBoldText(true); //第7条，最新价黑体显示
			viewHolder.fourthText.getPaint().setFakeBoldText(false); //第4条，持仓盈亏取消黑体显示
			
			// Prices are compared with the settlement price: with a settle price of 3500.0, a hold
			// price of 3520 turns red and 3480 turns green2.
			if(priceEntity!=null){
				double price = priceEntity.getSettlePrice();
				if(Double.valueOf(viewHolder.thirdText.getText().toString()) > price)
					viewHolder.thirdText.setTextColor(context.getResources().getColor(R.color.red));
				if(Double.valueOf(viewHolder.thirdText.getText().toString()) < price)
					viewHolder.thirdText.setTextColor(context.getResources().getColor(R.color.green2));
				
				if(Double.valueOf(viewHolder.seventhText.getText().toString()) > price)
					viewHolder.seventhText.setTextColor(context.getResources().getColor(R.color.red));
				if(Double.valueOf(viewHolder.seventhText.getText().toString()) < price)
					viewHolder.seventhText.setTextColor(context.getResources().getColor(R.color.green2));
			}
		}
		else
		{
            viewHolder.secondText.setText(getItemInfo().getAmount());
            viewHolder.fifthText.setText(getItemInfo().getEntrustPrice());
            viewHolder.thirdText.setText(getItemInfo().getDirection());
			viewHolder.sixthText.setText(getItemInfo().getHoldPrice());
            viewHolder.seventhText.setText(getItemInfo().getProfit());
            viewHolder.fourthText.setText(getItemInfo().getLastPrice());
				
			viewHolder.secondText.setTextColor(textColor);
			viewHolder.thirdText.setTextColor(textColor);
			viewHolder.fourthText.setTextColor(textColor);
			viewHolder.fifthText.setTextColor(textColor);
			viewHolder.sixthText.setTextColor(textColor);
			viewHolder.seventhText.setTextColor(textColor);
			
			viewHolder.fourthText.setTextSize(16);
			viewHolder.seventhText.setTextSize(17);
			
			if(Double.valueOf(viewHolder.seventhText.getText().toString())>0)
				viewHolder.seventhText.setTextColor(context.getResources().getColor(R.color.red));
			if(Double.valueOf(viewHolder.seventhText.getText().toString())<0)
				viewHolder.seventhText.setTextColor(context.getResources().getColor(R.color.green2));
			
			viewHolder.fourthText.getPaint().setFakeBoldText(true); //第4条，最新价黑体显示
			viewHolder.seventhText.getPaint().setFakeBoldText(false); //第7条，盈亏取消黑体显示
			
			// Same comparison for the hold price and last price in their unswapped columns.
			if(priceEntity!=null){
				double price = priceEntity.getSettlePrice();
				if(Double.valueOf(viewHolder.sixthText.getText().toString()) > price)
					viewHolder.sixthText.setTextColor(context.getResources().getColor(R.color.red));
				if(Double.valueOf(viewHolder.sixthText.getText().toString()) < price)
					viewHolder.sixthText.setTextColor(context.getResources().getColor(R.color.green2));
				
				if(Double.valueOf(viewHolder.fourthText.getText().toString()) > price)
					viewHolder.fourthText.setTextColor(context.getResources().getColor(R.color.red));
				if(Double.valueOf(viewHolder.fourthText.getText().toString()) < price)
					viewHolder.fourthText.setTextColor(context.getResources().getColor(R.color.green2));
			}
		}
		
		return convertView;
	}

	/**
	 * Caches the looked-up child views so a recycled row skips findViewById; it is stored as the
	 * row view's tag.
	 */
	public class GoodsViewHolder{
		TextView firstText, secondText,thirdText,fourthText,fifthText,sixthText, seventhText;
		LinearLayout topLayout,buttonLayout;
		Button buyButton,sellButton,openButton,detailButton;
	}
}
