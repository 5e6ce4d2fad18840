/*
 * Builds one account row of the service login list and wires every button on it to a listener that
 * holds this row. The constructor converts the dp sizes to pixels once and casts the context to
 * LoginListServiceActivity, so the row must be created with that activity. On each call, getView
 * inflates or reuses a view, fills it from entry and the app's Ny trade info, and attaches new
 * listeners. Those listeners reach back into entry, context, app, activity and the holder.
 * unbindFromServer starts the background unbind that deletion uses.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.trade.htny.LoginListServiceActivity;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.util.DensityUtil;

/**
 * A class that represents a row in the list view
 * This class is for the normal rows
 */
// 单个账户界面
public class TradeItemRow implements ListRow {
    /**
     * Account shown in the row; the bind task rewrites its extra field, which decides the bind
     * button label.
     */
    public TradeAccount entry;
    Context context;

    /**
     * Written by ChangeLoginListener, which sets it to 2 before starting the login screen.
     */
    int selectedRequestCode;

    // Every row is 56dp high on all screen densities
    private int rowHeight;
    // Bottom padding of the content is 17dp
    private int paddingPx;
    // Width of one row: screen width plus 169dp
    private int itemWidth;
    // The content is as wide as the screen
    private int contentWidth;
    LoginListServiceActivity activity;
    MyApplication app;
    public int getLayoutId() {
    	return R.layout.loginlist_child_item_service_ny;
	}
    
    
    public TradeAccount getEntry(){
    	return entry;
    }

    /**
     * Constructor
     * @param tradeAccount The account shown in this row
     * @param appContext The LoginListServiceActivity holding the list
     */
    public TradeItemRow(TradeAccount tradeAccount, Context appContext) {
    	this.context = appContext;
        this.entry = tradeAccount;
        this.activity = (LoginListServiceActivity)context;
        // The row is wider than the screen by 169dp: if dip2px gives 338 for 169dp and the screen
        // is 720px wide, the row is 1058px and the content 720px, leaving 338px past the screen
        // edge.
        this.itemWidth = DensityUtil.dip2px(appContext, 169) + DensityUtil.getScreenWidth(appContext);
        this.rowHeight = DensityUtil.dip2px(appContext, 56);
        this.paddingPx = DensityUtil.dip2px(appContext, 17);
        this.contentWidth = DensityUtil.getScreenWidth(appContext);
        this.app = (MyApplication) appContext.getApplicationContext();
    }

    /**
     * This method is used to get the view which corresponds to this object for
     * use in the list of accounts
     */
    @Override
    public View getView(int position, View convertView, LayoutInflater inflater) {
        ViewHolder holder = null;      
      //重用convertView,convertView不为空并且convertView是使用ViewHolder
        if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != ListRowWithButtons.GoodsViewHolder.class) {
        	
        	// For a new view, the outer view gets the wide row size and the root layout gets the
        	// screen-wide size. The holder is stored as the tag so later calls can reach the child
        	// views without lookups.
        	holder = new ViewHolder();
        	convertView = inflater.inflate(this.getLayoutId(),null);
        	AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(this.itemWidth, this.rowHeight);
        	LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.contentWidth, this.rowHeight);
        	convertView.setLayoutParams(layoutParams);
        	holder.usernameView = (TextView)convertView.findViewById(R.id.tv_username);
        	holder.platformView = (TextView)convertView.findViewById(R.id.tv_platform);
        	holder.deleteHideButton = (Button)convertView.findViewById(R.id.bt_delete_hide);
        	holder.deletePwdHideButton = (Button)convertView.findViewById(R.id.bt_delpwd_hide);
        	holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.ll_all);
        	holder.defaultButton = (ImageButton) convertView.findViewById(R.id.rb_default);
            holder.deleteButton = (Button)convertView.findViewById(R.id.bt_delete);
            holder.deletePwdButton = (Button)convertView.findViewById(R.id.bt_delpwd);
            holder.bindButton = (Button)convertView.findViewById(R.id.bind_ok_no);
            // The bind label comes from entry's extra: "-1" gives the bind text, and any other
            // value gives the unbind text.
            updateBindButton(holder);
            holder.rootLayout.setLayoutParams(layoutParams2);
            holder.rootLayout.setPadding(0, 0, 0, this.paddingPx);  

            convertView.setTag(holder);
        }else {
        	holder = (TradeItemRow.ViewHolder) convertView.getTag();
        }
        holder.envir = app.getNyTrade().getConfig().findItemNameByEnv(entry.getDecimals());
        holder.usernameView.setText(entry.getCode());
        holder.platformView.setText(app.getNyTrade().getConfig().findCategoryName(entry.getPlatformNumber()));
        //手动改变背景；
        holder.defaultButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quannew_ny));
        if(entry.getMarket().equals("1") 
				&& entry.getPlatformNumber() == app.getNyTrade().getConfig().getJysNum() 
				&& entry.getDecimals()== app.getNyTrade().getConfig().getEnvNum()){
        	
        	holder.defaultButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quanenw_press_ny));
        	
        }
        // Listeners are created anew on each call and bound to this row, so a reused view acts for
        // the account it now shows.
        holder.defaultButton.setOnClickListener(new ChangeLoginListener(this));
        holder.bindButton.setOnClickListener(new BindClickListener(this,holder));
        final DeleteAccountListener deleteListener = new DeleteAccountListener(this,holder);
        final ChangePasswordListener changePassword =   new ChangePasswordListener(this,holder);
        
        final ShowAccountInfoListener ShowAccountInfoListener = new ShowAccountInfoListener(this);
        
        
        holder.deleteButton.setOnClickListener(deleteListener);
        holder.deleteHideButton.setOnClickListener(deleteListener);
        // Both password buttons, shown and hidden, open the stored password record dialog.
        holder.deletePwdButton.setOnClickListener(ShowAccountInfoListener);
        holder.deletePwdHideButton.setOnClickListener(ShowAccountInfoListener);
        return convertView;
    }
  
    private void updateBindButton(ViewHolder holder){
		if(entry.getExtra().equals("-1")){
			holder.bindButton.setText("绑定");
		}else{
			holder.bindButton.setText("解绑");
		}
	}
	
	/**
	 * Runs UnbindAccountTask in the background. The arguments here are platform, environment,
	 * account, while the task constructor takes account, platform, environment.
	 */
	void unbindFromServer(String platformNumber, String envirNumber, String accountName) {
		new UnbindAccountTask(this, accountName, platformNumber, envirNumber).execute();
	}

	/**
     * ViewHolder for this class
     *
     */
    class ViewHolder {
    	TextView usernameView;
    	TextView platformView;
        String envir;
        RelativeLayout rootLayout;
        Button deleteButton;
        Button deleteHideButton;
        Button deletePwdButton;
        Button deletePwdHideButton;//用于显示密码
        ImageButton defaultButton;
        Button bindButton;
    }

	
}
