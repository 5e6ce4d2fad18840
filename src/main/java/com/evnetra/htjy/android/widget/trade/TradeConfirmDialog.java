/*
 * Shows a centered quick-trade confirmation popup with a title, a message, a checkbox, and OK and
 * Cancel buttons. The constructor opens the current user's preferences file and an editor for it.
 * Each call to showPrompt builds a new popup, fills in the texts and returns the OK button to the
 * caller. CancelClickListener and ConfirmClickListener read the package-private popup, checkbox
 * and editor fields to close the popup and store the checkbox choice.
 */
package com.evnetra.htjy.android.widget.trade;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;

/**
 * 快速交易提示弹出层
 */
public class TradeConfirmDialog {

    private Context context;
    private MyApplication app;
    PopupWindow popup;
    CheckBox promptCheckBox;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Button okButton;

    public TradeConfirmDialog(Context context) {
        this.context = context;
        app = (MyApplication) context.getApplicationContext();

        // The file name is "set" followed by the common trade session's user id, so each user
        // keeps separate settings, e.g. user "1001" uses the file "set1001".
        prefs = context.getSharedPreferences("set" + app.getCommonTrade().getRequestInfo().getUserId(), Context.MODE_PRIVATE);
        // One editor serves the dialog's whole lifetime; ConfirmClickListener writes through it
        // and commits.
        prefsEditor = prefs.edit();

    }

    /**
     * @return the promptCheckBox
     */
    public CheckBox getPromptCheckBox() {
        return promptCheckBox;
    }

    /**
     * @return the prefsEditor
     */
    public SharedPreferences.Editor getPrefsEditor() {
        return prefsEditor;
    }

    /**
     * @return the popup
     */
    public PopupWindow getPopup() {
        return popup;
    }

    /**
     * Each call replaces popup, promptCheckBox and okButton, so the getters and both click
     * listeners read the views of the latest prompt.
     */
    public Button showPrompt(String titleInfo, String contentInfo) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.quickpopwindows, null);
        popup = new PopupWindow(contentView);

        TextView contentTV = (TextView) contentView.findViewById(R.id.tv_content);
        TextView titleTV = (TextView) contentView.findViewById(R.id.tv_tradetype);
        promptCheckBox = (CheckBox) contentView.findViewById(R.id.cb_quickprompt);
        okButton = (Button) contentView.findViewById(R.id.bt_ok);
        Button cancelButton = (Button) contentView.findViewById(R.id.bt_cancel);

        titleTV.setText(titleInfo);
        contentTV.setText(contentInfo);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        // The OK button is also returned below; a caller that sets its own click listener on it
        // replaces ConfirmClickListener, because a view holds only one click listener.
        okButton.setOnClickListener(new ConfirmClickListener(this));

        // Outside touches close the popup only together with the non-null background set next.
        popup.setOutsideTouchable(true);
        //设置背景
        popup.setBackgroundDrawable(new BitmapDrawable());
        //宽度为屏幕宽度的7/10
        WindowManager manage = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int popWidth = manage.getDefaultDisplay().getWidth();
        int popHeight = manage.getDefaultDisplay().getHeight();

        // The division comes before the multiplication, so the width is truncated first: a 1080 px
        // screen gives 1080 / 10 = 108, times 7 = 756 px, and 1085 px gives 756 as well.
        popup.setWidth(popWidth / 10 * 7);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup is centered in the window with no x or y offset.
        popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        return okButton;
    }
}
