/*
 * Section header row of the account list: it inflates its header layout on every call and fills
 * the single text view with the environment title that the app's Ny trade info gives for the
 * entry's platform and environment numbers.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;

/**
 * A class that represents a row in the list view
 * This class is for the header for each section
 */
public class SectionHeaderRow implements ListRow {
    TradeAccount entry;
    Context context;
	private MyApplication app;
	public int getLayoutId() {
    	return R.layout.loginlist_envirtitle_ny;//表头
	}
    //constructor   构造函数
    public SectionHeaderRow(TradeAccount _entry, Context appContext) {
        	this.context = appContext;
            this.entry = _entry;
            this.app = (MyApplication) appContext.getApplicationContext();
	}

	@Override
    public View getView(int position, View convertView, LayoutInflater inflater){
    	// convertView is not reused; a new header view is inflated each time and the passed-in
    	// view is replaced.
    	convertView = inflater.inflate(getLayoutId(), null);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_loginlist_envirttitle);
        tv.setText(app.getNyTrade().getConfig().findItemName(entry.getPlatformNumber(), entry.getDecimals()));
       
        return convertView;
    }

 

}
