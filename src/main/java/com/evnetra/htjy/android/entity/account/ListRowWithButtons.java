/*
 * Renders one goods row of the trade list, with a bar of four buttons shown only at the session's
 * selected position. getView recycles convertView through GoodsViewHolder and fills the text
 * columns from the OrderRowItem. It picks button labels and listeners from the item's tag. The
 * merged flag (PeiZhiData.getEnabled) chooses which item fields fill the three value columns and
 * how the last one is coloured. The click listeners read goodsItem, app and context back from this object.
 */
package com.evnetra.htjy.android.entity.account;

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

public class ListRowWithButtons implements ListRow {
	
	OrderRowItem goodsItem;
	/**
	 * Reassigned on every getView call from the quote code map, keyed by the item name.
	 */
	String stuffCode;
	Context context;
	MyApplication app;
	int index = 0;
	ArrayList<ListRow> items;
	public ListRowWithButtons(Context c, OrderRowItem item, ArrayList<ListRow> list) {
		items = list;
		context = c;
		goodsItem = item;
		app = (MyApplication) c.getApplicationContext();
	}
	
	public int getLayoutId() {
		return R.layout.tradeactivity_goodsitem_ny;
	}
	
	public OrderRowItem getGoodsItem() {
		return goodsItem;
	}

	@Override
	public View getView(int position, View convertView, LayoutInflater inflater) {
		GoodsViewHolder holder = null;
		// A view is reused only if its tag is exactly a GoodsViewHolder; views from other row
		// types have a null or different tag and are inflated fresh, so the cast in the else
		// branch cannot fail.
		if (convertView == null || convertView.getTag() == null
				|| convertView.getTag().getClass() != GoodsViewHolder.class) {
			holder = new GoodsViewHolder();
			convertView = inflater.inflate(getLayoutId(), null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_1);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_2);
			holder.changeView = (TextView) convertView.findViewById(R.id.tv_3);
			holder.sideView = (TextView) convertView.findViewById(R.id.tv_4);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_5);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_6);
			holder.rateView = (TextView) convertView.findViewById(R.id.tv_7);
			holder.rowLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_1);

			holder.firstButton = (Button) convertView.findViewById(R.id.bt_1);
			holder.secondButton = (Button) convertView.findViewById(R.id.bt_2);
			holder.thirdButton = (Button) convertView.findViewById(R.id.bt_3);
			holder.fourthButton = (Button) convertView.findViewById(R.id.bt_4);
			holder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.ll_button);
			// Storing the holder in the tag lets later binds of this view skip every findViewById
			// lookup.
			convertView.setTag(holder);
			
		}
		else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		// Selected state is set on every bind, not only at inflation, so recycled views get it
		// too.
		holder.sideView.setSelected(true);
		holder.rateView.setSelected(true);
		String name = goodsItem.getName();
		
		holder.nameView.setText(name);
		stuffCode = app.getNyTrade().getMarketData().getCodeKeys().get(name);


		// The lookup uses the session's current trade type and precision, so the same code can
		// resolve differently per environment; a null price is checked before use in the merged
		// branch.
		PriceEntity price = app.findPrice(app.getNyTrade().getConfig().getJysNum(), app.getNyTrade().getConfig().getEnvNum(), stuffCode);

		int color = context.getResources().getColor(R.color.white_ny);
		// Hidden on every bind because a recycled view may still show the bar of the row it
		// displayed before.
		holder.buttonLayout.setVisibility(View.GONE);
		
		// only the selected row shows its button bar
		if(app.getNyTrade().getConfig().getSelectedIndex()!=-1){
			// -1 means no row is selected; otherwise only the row whose position equals the
			// selected index shows its buttons.
			if(app.getNyTrade().getConfig().getSelectedIndex()==position)
				holder.buttonLayout.setVisibility(View.VISIBLE);
		}
		
		// The tag string must parse as an integer, otherwise Integer.valueOf throws
		// NumberFormatException and the row is not drawn.
		int tag = Integer.valueOf(goodsItem.getTag());
		// Tags 2 and 5 take the same path as the default, so only tag 4 differs: tag "4" gives 挂牌
		// and 摘牌, while tag "7" gives 摘牌, 条件摘牌 and 转让.
		switch (tag) {
		case 2:
		case 5:
			bindDropButtons(holder.firstButton, holder.secondButton,holder.thirdButton);
			break;
		case 4:
			bindGuaPaiButtons(holder.firstButton, holder.secondButton, holder.thirdButton);
			break;
		default:
			bindDropButtons(holder.firstButton, holder.secondButton,holder.thirdButton);
			break;
		}
		
		// Set first and replaced below when envir is "--".
		holder.fourthButton.setOnClickListener(new HoldDetailClickListener(this));
		// Both backgrounds go back to the clickable shape on every bind, so a recycled view that
		// was greyed out is restored before the "--" check.
		holder.thirdButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.build_tv_bg_shape_click_ny));
		holder.fourthButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.build_tv_bg_shape_click_ny));
		// An envir of "--" greys out the third and fourth buttons and gives them listeners that do
		// nothing; getEnvir must not return null here.
		if(getGoodsItem().getEnvir().equals("--")){
			holder.thirdButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.build_tv_bg_shape_unclick_ny));
			holder.fourthButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.build_tv_bg_shape_unclick_ny));
			holder.thirdButton.setOnClickListener(new EmptyClickListener(this));
			holder.fourthButton.setOnClickListener(new PlaceholderClickListener(this));
		}
		if(app.getNyTrade().getConfig().getEnabled()){
			
			// Merged mode shows key, code and id in the three value columns.
			holder.priceView.setText(goodsItem.getKey());
			
			holder.changeView.setText(goodsItem.getCode());
			// A code of "0" shows -- in the last column instead of the id.
			if(goodsItem.getCode().equals("0")){
				holder.sideView.setText("--");
			}
			else{
				holder.sideView.setText(goodsItem.getId());
			}
			
            
            holder.priceView.setTextColor(color);
            holder.changeView.setTextColor(color);
            
            
            
            
            holder.sideView.setTextColor(color);
            
            // Size and bold are set in both branches because a recycled view may still carry the
            // other mode's style.
            holder.sideView.setTextSize(17);
            holder.sideView.getPaint().setFakeBoldText(false);
            holder.sideView.setTextColor(context.getResources().getColor(R.color.white));
            
            
            
            // The last column is compared with the price's lower limit: above turns red, below
            // turns green, equal stays white. For example, limit 100 and text "105" gives red.
            // Text such as "--" fails to parse and stays white.
            if(price!=null){
            	
            	double lajt = price.getLowerLimit();
            	try{
            		double valjt = Double.valueOf(holder.sideView.getText().toString());
	        		if(valjt>lajt){
	        			
	        			holder.sideView.setTextColor(context.getResources().getColor(R.color.red_ny));
	        		}
	        		
	        		if(valjt<lajt){
	        			
	        			holder.sideView.setTextColor(context.getResources().getColor(R.color.green2_ny));
	        		}
            	}
        		catch(NumberFormatException e){
        			
        		}
            }
            
            
		} else {
			// Unmerged mode shows envir, platform and profit in the three value columns.
			holder.priceView.setText(goodsItem.getEnvir());
			holder.changeView.setText(goodsItem.getPlatform());
			holder.sideView.setText(goodsItem.getRef());
			
            holder.priceView.setTextColor(color);
            holder.changeView.setTextColor(color);
            holder.sideView.setTextColor(color);
            
            holder.sideView.setTextSize(16);
            
            // Profit above zero turns red and below zero turns green; zero or non-numeric text
            // such as "--" keeps the plain colour. For example, "-3.5" gives green.
            try{
            	if(Double.valueOf(holder.sideView.getText().toString())>0){
            		holder.sideView.setTextColor(context.getResources().getColor(R.color.red_ny));
            	}
            	if(Double.valueOf(holder.sideView.getText().toString())<0){
            		holder.sideView.setTextColor(context.getResources().getColor(R.color.green2_ny));
            	}
            }
            catch(NumberFormatException e){
            	
            }
            // Bold in this mode only; the merged branch clears it so recycled views do not keep
            // it.
            holder.sideView.getPaint().setFakeBoldText(true);
		}
		return convertView;
	}
	
	/**
	 * Used only for tag 4; the three buttons lead to GuaPaiActivity, BuildActivity and
	 * DropActivity. Only the first two labels are set here.
	 */
	private void bindGuaPaiButtons(Button firstButton, Button secondButton, Button thirdButton) {
		firstButton.setText("挂牌");
		secondButton.setText("摘牌");
		
		firstButton.setOnClickListener(new GuaPaiClickListener(this));
		secondButton.setOnClickListener(new BuildClickListener(this));
		thirdButton.setOnClickListener(new DropClickListener(this));
	}
	
	/**
	 * Binding used for every tag except 4; the buttons lead to BuildActivity twice (actions
	 * homembuild and homeabuild) and to DropActivity.
	 */
	private void bindDropButtons(Button firstButton, Button secondButton, Button thirdButton) {
		
		firstButton.setText("摘牌");
		secondButton.setText("条件摘牌");
		thirdButton.setText("转让");
		
		
		firstButton.setOnClickListener(new BuildHoldClickListener(this));
		secondButton.setOnClickListener(new BuildAfterClickListener(this));
		thirdButton.setOnClickListener(new DropTransferClickListener(this));
	}
	
	/**
	 * Caches a row's child views; one instance is stored as the tag of each inflated goods row
	 * view.
	 */
	public class GoodsViewHolder {
		TextView nameView;
		TextView priceView;
		TextView changeView;
		TextView sideView;
		TextView countView;
		TextView amountView;
		TextView rateView;

		Button firstButton;
		Button secondButton;
		Button thirdButton;
		Button fourthButton;

		LinearLayout rowLayout;
		LinearLayout buttonLayout;

	}
}
