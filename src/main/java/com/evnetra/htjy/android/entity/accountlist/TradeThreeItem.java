/*
 * Builds the account summary row from PortfolioSummary.computeSummary, which runs again on every
 * getView call. Entries 0 and 2 are shown as they are, entry 3 is turned into a percentage, and
 * entry 2 also sets the colour and arrow. The array needs at least four entries.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.manager.trade.PortfolioSummary;
import com.evnetra.htjy.android.util.DialogUtil;

public class TradeThreeItem implements AccountItemProvider{
	private Context context;
	private MyApplication app;
	TradeAccount item;
	
	public TradeThreeItem(Context context, TradeAccount account){
		this.item = account;
		this.context = context;
		app = (MyApplication) context.getApplicationContext();
	}
	
	public int getLayoutId(){
		return R.layout.tradeactivity_three;
	}
	
	@Override
	public View getView(int position, View convertView, LayoutInflater inflater) {
		View view = inflater.inflate(getLayoutId(), null);
		
		//取View
		TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
		TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
		TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
		ImageView image = (ImageView) view.findViewById(R.id.img_arrow);
		
		//对其布局进行定位
		LinearLayout  ll_1 =(LinearLayout) view.findViewById(R.id.ll_1);
		LinearLayout  ll_2 =(LinearLayout) view.findViewById(R.id.ll_2);
		LinearLayout  ll_3 =(LinearLayout) view.findViewById(R.id.ll_3);
		
		// 获取屏幕的宽和高
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		
		PortfolioSummary summary = new PortfolioSummary();
		
		// 取汇总数据，下面用到第0、2、3项
        String[] lists = summary.computeSummary(context);

		tv_1.setText(lists[0]);
		tv_2.setText(lists[2]);

        // Entry 3 is a fraction: 0.05 becomes 5.0, which formatDecimal formats before % is
        // appended. It must be numeric text or Double.valueOf throws NumberFormatException, and
        // its array slot is overwritten with the display text.
        double temp = Double.valueOf(lists[3])*100;
        lists[3] = DialogUtil.formatDecimal(String.valueOf(temp))+"%";
		tv_3.setText(lists[3]);      //按百分比显示

		tv_2.setTextColor(context.getResources().getColor(R.color.white));   //盈亏跟随涨跌变动颜色
		
		//设置颜色以及向上向下指示图标
		if (Double.valueOf(tv_2.getText().toString()) > 0 )
		{
			image.setBackgroundResource(R.drawable.arrow_up);
			tv_2.setTextColor(Color.RED);
		}

		if (Double.valueOf(tv_2.getText().toString()) < 0 )
		{
			image.setBackgroundResource(R.drawable.arrow_down);
			tv_2.setTextColor(context.getResources().getColor(R.color.green2));
		}

		return view;
	}
	
	
}
