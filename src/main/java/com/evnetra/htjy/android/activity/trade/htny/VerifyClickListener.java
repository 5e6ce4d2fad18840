/*
 * Handles the verify button of the SMS check screen. It goes ahead only after a code has been
 * requested and exactly six characters are entered. It then sets requestType to 2, sets the app
 * flag on the shared trade config to false, starts the verify service and shows a blocking dialog.
 * The dialog text depends on whether the launching intent carries FORGET_ACCOUNT_TYPE, and
 * separate listener classes handle its two buttons.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.flavor.resolver.AppNameResolver;

/**
 * 短信验证 --> 立即验证按钮监听器
 */
class VerifyClickListener implements View.OnClickListener {

    final MessageVerify owner;

    /**
     * 构造函数
     *
     * @param owner msgVerify对象
     */
    VerifyClickListener(MessageVerify owner) {
        this.owner = owner;
    }

    /**
     * 点击立即验证后，校验验证码并开始验证，弹出提示对话框
     *
     * @param v 按钮view
     */
    @Override
    public void onClick(View v) {
        // The codeSent check comes first, so the length message never shows while no code has been
        // sent.
        if (!owner.codeSent) {
            Toast.makeText(owner, "请先获取验证码", Toast.LENGTH_SHORT).show();
        } else if (owner.codeInput.getText().toString().length() != 6) {
            Toast.makeText(owner, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
        } else {
            owner.requestType = 2;
            MyApplication app = MyApplication.getInstance();
            app.getNyTrade().getConfig().setAppFlag(Boolean.FALSE);
            owner.startVerifyService();
            showRegisterDialog(app);
        }
    }

    /**
     * 显示选择对话框
     *
     * @param application 全局类对象
     */
    private void showRegisterDialog(MyApplication application) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setTitle(owner.context.getResources().getString(AppNameResolver.getAppNameRes(owner.context)));

        if (owner.getIntent().hasExtra("FORGET_ACCOUNT_TYPE")) {
            builder.setMessage("正在为您找回帐户,请稍等...");
        } else {
            builder.setMessage("正在为您开户...");
        }

        // Not cancelable, so the back key and touches outside do not close it; only its two
        // buttons do.
        builder.setCancelable(false);
        builder.setPositiveButton("先去逛逛", new RegisterDialogBrowseListener(this, application));
        builder.setNegativeButton("等一会儿", new RegisterDialogWaitListener(this));

        owner.alertDialog = builder.show();
    }
}
