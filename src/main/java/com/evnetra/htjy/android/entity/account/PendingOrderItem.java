/*
 * Builds a summary row for an account from a map of values. BalanceSummaryCalculator turns the map
 * into a string array, and entries 0, 2 and 3 fill three text views. The second and third views
 * are coloured by sign, with an up or down arrow for the second.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.trade.BalanceSummaryCalculator;

import java.util.HashMap;

public class PendingOrderItem implements ListRow {

	private Context context;
	TradeAccount account;

	HashMap<String, String> values;
	private MyApplication app;
	
	public PendingOrderItem(Context c, TradeAccount t, HashMap<String, String> v) {
		account = t;
		context = c;
		app = (MyApplication) c.getApplicationContext();
		
		values = v;

	}

	public int getLayoutId() {
		return R.layout.tradeactivity_three_ny;
	}

	@Override
	public View getView(int position, View convertView,
			LayoutInflater inflater) {
		View view = inflater.inflate(getLayoutId() , null);
		TextView tv_a = (TextView)view.findViewById(R.id.tv_1);
		TextView tv_b = (TextView)view.findViewById(R.id.tv_2);
		TextView tv_c = (TextView)view.findViewById(R.id.tv_3);
		ImageView img_arrow = (ImageView)view.findViewById(R.id.img_arrow);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		BalanceSummaryCalculator bsc = new BalanceSummaryCalculator();
		// The result array must have at least four entries, or indexing it throws.
		String [] str = bsc.computeStatsFromMap(context, values);
		
		tv_a.setText(str[0]);
		tv_b.setText(str[2]);
		tv_c.setText(str[3]);
		
		tv_b.setTextColor(context.getResources().getColor(R.color.white_ny));
		// Positive shows the up arrow in red and negative the down arrow in green; zero or
		// non-numeric text stays white and no arrow is set.
		try{
			if(Double.valueOf(tv_b.getText().toString())>0){
				img_arrow.setBackgroundResource(R.drawable.arrow_up_ny);
				tv_b.setTextColor(Color.RED);
			}
			else if(Double.valueOf(tv_b.getText().toString())<0){
				img_arrow.setBackgroundResource(R.drawable.arrow_down_ny);
				tv_b.setTextColor(context.getResources().getColor(R.color.green2_ny));
			}
		}
		catch(NumberFormatException e){
			
		}
		
		tv_c.setTextColor(context.getResources().getColor(R.color.white_ny));
		try{
			// drop the trailing unit character before parsing
			String ty = tv_c.getText().toString().substring(0, tv_c.getText().toString().length() - 1);
			// For example, text "-1.2x" becomes "-1.2" and turns green. An empty text makes
			// substring throw, which the broad catch below absorbs, leaving it white.
			if(Double.valueOf(ty)>0){
				tv_c.setTextColor(Color.RED);
			}
			else if(Double.valueOf(ty)<0){
				tv_c.setTextColor(context.getResources().getColor(R.color.green2_ny));
			}
		}
		catch(Exception e){
			
		}
		
		return view;
	}

	
	
}
