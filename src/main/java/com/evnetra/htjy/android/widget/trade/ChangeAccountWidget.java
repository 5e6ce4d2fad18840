/*
 * A header view that shows the current trading environment name and a masked user id, with a
 * drop-down list of accounts to switch to. The two-argument constructor inflates the layout and
 * fills both texts from the application's common trade session. It then builds the popup list
 * through initPopup and loadAccounts and attaches helper listeners that share this widget's
 * package-private fields. LayoutWidthListener sizes the popup after the first layout,
 * PopupToggleClickListener opens and closes it, and AccountItemClickListener acts on a chosen row.
 * A receiver for the "changeaccount" broadcast refreshes the texts and rebuilds the list.
 */
package com.evnetra.htjy.android.widget.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter.TradeListAdapter;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.accountlist.AccountItemProvider;
import com.evnetra.htjy.android.entity.accountlist.AccountManager;
import com.evnetra.htjy.android.entity.accountlist.ChangeAccountItem;
import com.evnetra.htjy.android.entity.accountlist.ChangeAccountTitleItem;
import com.evnetra.htjy.android.util.DensityUtil;

import java.util.ArrayList;

/**
 *切换账号控件
 */
public class ChangeAccountWidget extends LinearLayout {
    //控件和账号列表的宽度值是否已经确定
    boolean firstLayout = true;
    //账号列表的pupup
    PopupWindow popupWindow;
    // 环境文本框
    private TextView envText;
    // id文本框
    private TextView idText;
    //列表适配器
    TradeListAdapter adapter;
    // 账户信息列表
    ArrayList<AccountItemProvider> accountItems;

    /**
     * Created and registered at the end of the two-argument constructor; it reads app, idText,
     * envText, popupWindow and adapter from this widget.
     */
    AccountChangeReceiver accountReceiver;
    // Whether accountReceiver is currently registered with context
    private boolean receiverRegistered;
    //当前屏幕宽度
    int screenWidth;
    //下拉箭头
    private ImageView dropArrow;

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves this, app, the
     * popup and every view field null.
     */
    Context context;
    MyApplication app;

    /**
     * 构造函数 1
     * 
     * @param context
     */
    public ChangeAccountWidget(Context context) {
        super(context);
    }

    /**
     * 构造函数 2
     * 
     * @param context
     * @param attrs
     */
    public ChangeAccountWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Read once here; LayoutWidthListener compares it with 720 to choose the popup width.
        screenWidth = DensityUtil.getScreenWidth(context);
        // get xml layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this widget passed as root, the layout is attached to it and the returned view is
        // the widget itself, so the findViewById calls below search the inflated children.
        View view = inflater.inflate(R.layout.changeaccountwidget, this);
        // 获取账户类型和账号控件（xml中）
        envText = (TextView) this.findViewById(R.id.tv_envir);
        idText = (TextView) this.findViewById(R.id.tv_id);
        app = (MyApplication) context.getApplicationContext();

        dropArrow = (ImageView) this.findViewById(R.id.changeaccountwidget_xialaanniu);

        // 设置账户类型文字
        envText.setText(app.getCommonTrade().getEnvironment());
        // 设置账号文字
        String id = app.getCommonTrade().getRequestInfo().getUserId();
        // Shows four asterisks followed by the last four id characters, e.g. "12345678" displays
        // as "****5678"; the id needs at least four characters for substring to succeed.
        idText.setText("****" + id.substring(id.length() - 4, id.length()));
        // 初始化账号列表
        initPopup();
        // 监听器 布局改变 （只监听一次）
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener(this, view, context));
        // 监听器 账号列表切换
        view.setOnClickListener(new PopupToggleClickListener(this));

        // 注册广播
        accountReceiver = new AccountChangeReceiver();
        // Only intents whose action is exactly "changeaccount" are delivered to accountReceiver.
        IntentFilter accountFilter = new IntentFilter("changeaccount");
        context.registerReceiver(accountReceiver, accountFilter);
        receiverRegistered = true;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (accountReceiver != null && !receiverRegistered) {
            context.registerReceiver(accountReceiver, new IntentFilter("changeaccount"));
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiverRegistered) {
            context.unregisterReceiver(accountReceiver);
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 隐藏下拉箭头
     */
    public void hideDropArrow() {
        // INVISIBLE keeps the arrow's space in the layout, so the texts beside it do not shift.
        dropArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化账户列表
     */
    private void initPopup() {
        // 加载xml
        View contentView = LayoutInflater.from(context).inflate(R.layout.changeaccountwidget_pop, null);
        // 新建 PopupWindow 并传入xml
        popupWindow = new PopupWindow(contentView);
        // A focusable popup takes focus while shown, so its list rows get the clicks instead of
        // the window behind.
        popupWindow.setFocusable(true);
        // 设置触摸区域外时，popupWindow消失
        popupWindow.setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older platforms; the empty BitmapDrawable draws nothing.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 加载ListView控件并设置适配器
        ListView lv = (ListView) contentView.findViewById(R.id.lv_main);
        // The list is created once here; later refreshes in loadAccounts clear and refill this
        // same instance instead of replacing it.
        accountItems = new ArrayList<AccountItemProvider>();
        // 加载账户List
        loadAccounts();
        // The adapter is built after the first load, so the list already has rows the first time
        // the popup opens.
        adapter = new TradeListAdapter(context, accountItems);
        lv.setAdapter(adapter);
        // 设置监听器
        lv.setOnItemClickListener(new AccountItemClickListener(this));

    }

    /**
     * 获取账号列表
     */
    private void loadAccounts() {
        // 清空
        accountItems.clear();
        // A new AccountManager is built on each call; each inner list is one group of accounts.
        ArrayList<ArrayList<TradeAccount>> groups = (new AccountManager(context)).getAccountGroups();
        for (int i = 0; i < groups.size(); i++) {
            // Each group gets a title row built from its first account, followed by a row per
            // account, e.g. groups [[A,B],[C]] give title(A), A, B, title(C), C; every group must
            // be non-empty for get(0).
            ChangeAccountTitleItem t = new ChangeAccountTitleItem(groups.get(i).get(0), context);
            accountItems.add(t);
            for (int j = 0; j < groups.get(i).size(); j++) {
                TradeAccount account = groups.get(i).get(j);
                ChangeAccountItem item = new ChangeAccountItem(account, context);
                accountItems.add(item);
            }
        }

    }

    /**
     * 空实现
     */
    public void setTextView(Context context) {
    }

    /**
     * 切换账号广播监听器
     */
    private class AccountChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the filter's action match; any other action leaves the widget unchanged.
            if (intent.getAction().equals("changeaccount")) {
                // 设置账号
                String id = app.getCommonTrade().getRequestInfo().getUserId();
                // Same masking as the constructor, using the user id of the session after the
                // switch.
                idText.setText("****" + id.substring(id.length() - 4, id.length()));
                // 设置账户类型
                envText.setText(app.getCommonTrade().getEnvironment());
                // 隐藏下拉框
                if (popupWindow != null && popupWindow.isShowing()) {
                    // Closes the list before its rows are rebuilt below.
                    popupWindow.dismiss();
                }
                // 刷新列表中的内容
                loadAccounts();
                // Required after loadAccounts refills accountItems in place, so the ListView
                // redraws the new title and account rows.
                adapter.notifyDataSetChanged();
            }
        }
    }

}
