/*
 * Checks the transfer form in BankOperateTransfer and, if every check passes, copies the fields
 * into the activity and its items array and asks for confirmation. The checks stop at the first
 * failure, in this order: account status, amount present and numeric, password, name, date label,
 * bank, account present and account valid. Confirming calls submitTransfer through ConfirmClick.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

class TransferSubmitClick implements View.OnClickListener {
    final BankOperateTransfer activity;

    TransferSubmitClick(BankOperateTransfer bankOperateTransfer) {
        this.activity = bankOperateTransfer;
    }

    @Override
    public void onClick(View v) {
        // Only a last status of "N" or "U" may continue; any other value, null included, shows the
        // abnormal-account message.
        if (!"N".equals(activity.app.getCommonTrade().getMarketData().getLastStatus())
                && !"U".equals(activity.app.getCommonTrade().getMarketData().getLastStatus())) {
            DialogUtil
                    .showMessage(activity.context,
                            "您的账户处于非正常状态，请确认账户状态！如果确认状态正常，请重新登录重试！");

        } else if (activity.moneyEdit.getText().toString()
                .length() <= 0) {
            DialogUtil.showMessage(activity.context, "金额不能为空");
        } else if (!DialogUtil.isNumeric(activity.moneyEdit.getText()
                .toString())) {
            DialogUtil.showMessage(activity.context, "金额必须为数字，请输入数字");
        } else if (activity.passwordEdit.getText()
                .toString().length() <= 0) {
            DialogUtil.showMessage(activity.context, "密码不能为空");
        } else if (activity.nameEdit.getText().toString()
                .length() <= 0) {
            DialogUtil.showMessage(activity.context, "汇款人姓名不能为空");
        } else if (activity.dayView.getText().toString()
                .length() <= 0) {
            DialogUtil.showMessage(activity.context, "汇款日期不能为空");
        } else if (activity.bankEdit.getText().toString()
                .length() <= 0) {
            DialogUtil.showMessage(activity.context, "汇款银行不能为空");
        } else if (activity.accountEdit.getText().toString()
                .length() <= 0) {
            DialogUtil.showMessage(activity.context, "汇款账户不能为空");
        } else if (!DialogUtil.isAccountNumber(
                activity.accountEdit.getText().toString()
                        .replaceAll(" ", ""))
                || activity.accountEdit.getText()
                .toString().contains(".")) {
            DialogUtil.showMessage(activity.context, "汇款账户不正确");
        } else {
            activity.transferAmount = activity.moneyEdit.getText()
                    .toString();
            // The code is "1" only when the picked text equals "他行现金汇款" exactly; any other text
            // gives "2".
            activity.labelText = activity.whatView.getText()
                    .toString().equals("他行现金汇款") ? "1" : "2";
            activity.accountName = activity.nameEdit.getText()
                    .toString();
            activity.openingBank = activity.bankEdit.getText()
                    .toString();
            activity.inAccount = activity.accountEdit.getText()
                    .toString().replaceAll(" ", "");
            // The date sent is dateCode, while the dialog shows year/month/dayOfMonth with 1 added
            // to the zero-based month.
            activity.transferDate = activity.dateCode;
            activity.fundPassword = activity.passwordEdit.getText()
                    .toString();
            String date = activity.year + "/"
                    + DialogUtil.formatMonthDay((activity.month + 1),
                    activity.dayOfMonth);

            Log.i("bankOperateTransfer", activity.transferAmount + "/"
                    + activity.labelText + "/" + activity.accountName + "/"
                    + activity.openingBank + "/" + activity.inAccount
                    + "/" + activity.transferDate);

            // The slot order is what TransferTask passes to submitCrossBankTransfer: amount, label
            // code, date, name, bank, account and fund password, so items needs at least seven
            // slots.
            activity.items[0] = activity.transferAmount;
            activity.items[1] = activity.labelText;
            activity.items[2] = activity.transferDate;
            activity.items[3] = activity.accountName;
            activity.items[4] = activity.openingBank;
            activity.items[5] = activity.inAccount;
            activity.items[6] = activity.fundPassword;

            // The dialog shows the picked type text rather than its code, and the account with its
            // spaces removed.
            new AlertDialog.Builder(activity.context)
                    .setTitle("交易提示")
                    .setMessage(
                            "金额:" + activity.transferAmount
                                    + "\n入金方式:"
                                    + activity.whatView.getText()
                                    .toString()
                                    + "\n汇款人姓名:"
                                    + activity.accountName + "\n汇款日期:"
                                    + date + "\n汇款银行:"
                                    + activity.openingBank + "\n汇款账户:"
                                    + activity.inAccount)
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton("确定", new ConfirmClick(this))
                    .setNegativeButton("取消", new CancelClick(this))
                    .create().show();
        }
    }
}
