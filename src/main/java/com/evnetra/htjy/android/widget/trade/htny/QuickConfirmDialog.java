/*
 * Shows a centered quick-trade confirmation popup for the NY session, with a title, a message, a
 * checkbox, and OK and Cancel buttons. The constructor opens the NY user's preferences file and an
 * editor for it. Each call to showPrompt builds a new popup and returns its OK button.
 * CancelClickListener and ConfirmClickListener use the package-private popup, checkbox and editor
 * fields to close the popup and save the checkbox choice.
 */
package com.evnetra.htjy.android.widget.trade.htny;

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
public class QuickConfirmDialog {

    private Context context;
    private MyApplication app;
    PopupWindow popup;
    CheckBox promptCheckBox;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Button okButton;

    public QuickConfirmDialog(Context context) {
        this.context = context;
        app = (MyApplication) context.getApplicationContext();

        // The file name is "set" plus the NY session's user id, giving one settings file per user,
        // e.g. user "2002" uses "set2002".
        prefs = context.getSharedPreferences("set" + app.getNyTrade().getSession().getAccountNo(), Context.MODE_PRIVATE);
        // A single editor is kept for the dialog's lifetime; ConfirmClickListener writes through
        // it and commits.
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
     * Every call replaces popup, promptCheckBox and okButton, so the getters and click listeners
     * always work on the most recent prompt.
     */
    public Button showPrompt(String titleInfo, String contentInfo) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.quickpopwindows_ny, null);
        popup = new PopupWindow(contentView);

        TextView contentTV = (TextView) contentView.findViewById(R.id.tv_content);
        TextView titleTV = (TextView) contentView.findViewById(R.id.tv_tradetype);
        promptCheckBox = (CheckBox) contentView.findViewById(R.id.cb_quickprompt);
        okButton = (Button) contentView.findViewById(R.id.bt_ok);
        Button cancelButton = (Button) contentView.findViewById(R.id.bt_cancel);

        titleTV.setText(titleInfo);
        contentTV.setText(contentInfo);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        // The same OK button is returned below; setting another click listener on it replaces
        // ConfirmClickListener, since a view keeps only one click listener.
        okButton.setOnClickListener(new ConfirmClickListener(this));

        // Outside touches close the popup only together with the background set next.
        popup.setOutsideTouchable(true);
        //设置背景
        popup.setBackgroundDrawable(new BitmapDrawable());
        //宽度为屏幕宽度的7/10
        WindowManager manage = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int popWidth = manage.getDefaultDisplay().getWidth();
        int popHeight = manage.getDefaultDisplay().getHeight();

        // Truncating division happens first: a 720 px screen gives 720 / 10 = 72, times 7 = 504
        // px, and 725 px also gives 504.
        popup.setWidth(popWidth / 10 * 7);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup is placed at the window's center with zero offsets.
        popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        return okButton;
    }
}
