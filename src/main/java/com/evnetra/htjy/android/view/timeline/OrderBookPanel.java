/*
 * Shows the five-level order book in a tab next to the inherited trade-detail panel. populate
 * inflates the layout, wires both tabs to this click listener and finds the two side panels and
 * the two price columns. It must run before bindPrice or onClick, since both use the views it
 * finds. bindPrice splits the quote levels by isValid, sorts each group by price and writes volume
 * and price cells. onClick switches which panel is visible.
 */
package com.evnetra.htjy.android.view.timeline;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.WuDangEntity;
import com.evnetra.htjy.android.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.Collections;

public class OrderBookPanel extends TradeDetailPanel implements View.OnClickListener{

	TextView wudangTab;
	LinearLayout wudangPanel;
	LinearLayout buyColumn;
	LinearLayout sellColumn;
	
	
	public OrderBookPanel(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public void populate(LinearLayout itemView) {
		LinearLayout childView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pricedetailactivity_wudangmingxi, null);

		detailTab = (TextView) childView.findViewById(R.id.pricedetailactivity_wudangmingxi_mx);
		wudangTab = (TextView) childView.findViewById(R.id.pricedetailactivity_wudangmingxi_wd);

		wudangTab.setVisibility(View.VISIBLE);
		detailTab.setVisibility(View.VISIBLE);

		detailTab.setOnClickListener(this);
		wudangTab.setOnClickListener(this);

		// The layout must end with the order-book panel and then the detail panel as its last two
		// children.
		wudangPanel = (LinearLayout) childView.getChildAt(childView.getChildCount() - 2);
		detailPanel = (LinearLayout) childView.getChildAt(childView.getChildCount() - 1);

		wudangPanel.setVisibility(View.VISIBLE);
		// Each column is child 1 of the FrameLayouts at index 0 and 2 of the order-book panel.
		buyColumn = (LinearLayout) ((FrameLayout)wudangPanel.getChildAt(0)).getChildAt(1);
		sellColumn = (LinearLayout) ((FrameLayout)wudangPanel.getChildAt(2)).getChildAt(1);
		
		itemView.removeAllViews();
		itemView.addView(childView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
	}
	
	/**
	 * Returns child `cell` of row `row` in the chosen column, or null when that row does not
	 * exist. Cell 1 holds the price and cell 2 the volume.
	 */
	private TextView getCell(boolean isSell, int row, int cell){
		RelativeLayout cellView = isSell?(RelativeLayout)sellColumn.getChildAt(row):(RelativeLayout)buyColumn.getChildAt(row);
		return cellView == null ? null : (TextView)cellView.getChildAt(cell);
	}

	
	/**
	 * Exchanges the two tabs' drawables so the selected look follows the panel being shown.
	 */
	private void swapTabBackgrounds(){
		final Drawable d1 = wudangTab.getBackground();
		final Drawable d2 = detailTab.getBackground();

		detailTab.setBackgroundDrawable(d1);
		wudangTab.setBackgroundDrawable(d2);
	}
	
	@Override
	public void bindPrice(PriceEntity entity){
		
		ArrayList<WuDangEntity> allEntities = entity.getQuoteLevels();
		// An empty or missing level list returns early and leaves the previous cells unchanged.
		if (allEntities == null || allEntities.size() == 0) {
			return;
		}
		
		// Entries whose isValid() is true go to bids, all others to asks.
		ArrayList<WuDangEntity> bids = new ArrayList<WuDangEntity>();
		    ArrayList<WuDangEntity> asks = new ArrayList<WuDangEntity>();
		    for (WuDangEntity wuDangEntity : allEntities) {
		     if (wuDangEntity.isValid()){
		      bids.add(wuDangEntity);
		     }else{
		      asks.add(wuDangEntity);
		     }
		    }
		    
		    // Both lists end up in ascending price order.
		    Collections.sort(bids, new PriceComparator());
		    Collections.sort(asks, new PriceComparator());
		    
		    // Bids fill the sell column top-down with the highest price in row 0, since row i
		    // reads index count - 1 - i, and the loop stops at the first missing row.
		    int count =  bids.size();
		    for(int i= 0 ; i< count; i++){
		  TextView cell = getCell(true,i, 2);
		     if (cell == null ) {
		      break;
		  }
		     // The volume cell shows getVolume() minus getCount().
		     cell.setText(String.valueOf(bids.get(count - 1 - i).getVolume() - bids.get(count - 1 - i).getCount()));
		    
		     TextView cell1 = getCell(true,i, 1);
		     double curPriice = bids.get(count - 1 - i).getPrice();
		  applyPriceColor(cell1, entity, curPriice);
		  // A zero price is shown as "-" but still passes through applyPriceColor first.
		  if (curPriice == 0) {
			  cell1.setText("-");
		} else {
			  cell1.setText(NumberFormatUtil.formatPrice(context, curPriice, entity.getNumber(), entity.getSubType()));
		}
		    
		    }
		    
		    // Rows not reached are blanked up to row 4, so each column needs at least five rows.
		    if (bids.size() < 5) {
		      for(int i=bids.size() ; i< 5; i++){
		     getCell(true,i, 2).setText("-");
		     getCell(true,i, 1).setText("-");
		    }
		 }
		    
		    //0值移动到队列后面
		    //本方法进来的必须是升序list
		    ArrayList<WuDangEntity> zeros = new ArrayList<WuDangEntity>();
		    // Zero prices are collected and moved to the end so real prices take the lowest rows.
		    for(int i= 0;i< asks.size();i++){
		     if(asks.get(i).getPrice() == 0) {
		      zeros.add(asks.get(i));
		     }
		    }
		    
		    // E.g. prices [0, 10.1, 10.2] become [10.1, 10.2, 0]: row 4 shows 10.1, row 3 shows
		    // 10.2, row 2 shows "-".
		    asks.removeAll(zeros);
		    asks.addAll(zeros);
		    
		    int askCount =  asks.size();
		    for(int i= 0;i< askCount;i++){
		  // Asks fill the buy column bottom-up via row 4 - i; from the sixth level on the row
		  // index is negative, getChildAt returns null and the loop stops.
		  TextView cell = getCell(false,4 -i, 2);
		  if (cell == null) { break; }
		     cell.setText(String.valueOf(asks.get(i).getVolume() - asks.get(i).getCount()));
		     
		     TextView cell2 = getCell(false,4 -i, 1);
		     double curPriice = asks.get(i).getPrice();
		     applyPriceColor(cell2, entity, curPriice);
		  if (curPriice == 0) {
			     cell2.setText("-");
		} else {
			     cell2.setText(NumberFormatUtil.formatPrice(context, curPriice, entity.getNumber(), entity.getSubType()));
			
		}
		    }
		    
		    if (asks.size() < 5 ) {
		      for(int i=asks.size() ; i < 5 ; i++){
		    getCell(false,4 -i, 2).setText("-");
		    getCell(false,4 -i, 1).setText("-");
		    }
		 }
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.pricedetailactivity_wudangmingxi_wd:
			// Only a real switch swaps backgrounds; tapping the active tab again changes nothing,
			// which keeps the backgrounds paired with the visible panel.
			if (wudangPanel.getVisibility() != View.VISIBLE) {
				wudangPanel.setVisibility(View.VISIBLE);
				detailPanel.setVisibility(View.GONE);

				swapTabBackgrounds();
			}
			break;
		case R.id.pricedetailactivity_wudangmingxi_mx:
			if (detailPanel.getVisibility() != View.VISIBLE) {
				wudangPanel.setVisibility(View.GONE);
				detailPanel.setVisibility(View.VISIBLE);

				swapTabBackgrounds();
			}
			break;

		default:
			break;
		}
	}
}
