/*
 * Validates the order form when the submit button is tapped, through one if/else-if chain in which
 * the first failing check shows a message and ends the tap. Checks run in a fixed order: account
 * status, tradable lots, direction permissions from the commodity parameters, quantity and entry
 * price. After those come the stop-loss and take-profit fields, and then each enabled stop against
 * a reference price the chain writes into the fragment's labels. A form that passes either opens
 * the confirmation dialog, debounced through the static AppointPriceFragment.lastTickTime, or goes
 * straight to refreshAfterLoad. buildFlag, read from the per-user TRADEPROMPT preference on every
 * tap, picks between the two.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.SharedPreferences;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

class TradeSubmitClickListener implements View.OnClickListener {
    TradeSubmitClickListener(AppointPriceFragment fragment) {
        this.fragment = fragment;
    }

    final AppointPriceFragment fragment;

    @Override
    public void onClick(View v) {
        // The preferences file name is "set" followed by the user id, so each user keeps a
        // separate TRADEPROMPT choice.
        SharedPreferences sharedPreferences = fragment.context.getSharedPreferences("set"
                + fragment.app.getCommonTrade().getRequestInfo().getUserId(), 1);
        // Defaults to true, so the confirmation dialog shows unless TRADEPROMPT was stored as
        // false for this user.
        fragment.buildFlag = sharedPreferences.getBoolean("TRADEPROMPT", true);
        if (!"N".equals(fragment.app.getCommonTrade().getMarketData().getLastStatus())) {
            // Any last status other than exactly "N", null included, lands here and stops the
            // submit.
            DialogUtil.showMessage(fragment.getActivity(),
                    "您的账户处于非正常状态，请确认账户状态！如果确认状态正常，请重新登录重试！");
        } else if (fragment.app.getCommonTrade().getMarketData().getDetailsMap().get(fragment.stuffCode).get(10).equals("0") && fragment.app.getCommonTrade().getMarketData().getDetailsMap().get
                (fragment.stuffCode).get(11).equals("0")) {
            // Reached only when entries 10 and 11 of the detail list for stuffCode are both "0";
            // if either differs, the chain moves on.
            DialogUtil.showMessage(fragment.getActivity(),
                    "您的可交易手数为0，请确认账户状态！如确认账户状态正常，请重新登录重试！");
        } else if (fragment.isLong && fragment.app.getCommonTrade().getMarketData().getCommodityParams().get(fragment.stuffCode).get("B_X_O_P").equals("0")) {
            // Permission checks read string flags from the commodity parameters for stuffCode; "0"
            // blocks and any other value passes. Keys starting with B_ are tested for long orders
            // and keys starting with S_ for short ones.
            DialogUtil.showMessage(fragment.getActivity(), "对不起，您没有此商品买入指建权限 ");
        } else if (!fragment.isLong && fragment.app.getCommonTrade().getMarketData().getCommodityParams().get(fragment.stuffCode).get("S_X_O_P").equals("0")) {
            DialogUtil.showMessage(fragment.getActivity(), "对不起，您没有此商品卖出指建权限");
        } else if (fragment.stopEarnEnabled && fragment.isLong && fragment.app.getCommonTrade().getMarketData().getCommodityParams().get(fragment
                .stuffCode)
                .get
                        ("B_S_P")
                .equals("0")) {
            // The take-profit permission is tested only while stopEarnEnabled is set, so an order
            // without take-profit skips it even when the flag is "0".
            DialogUtil.showMessage(fragment.getActivity(), "对不起，您没有此商品买入止盈权限");
        } else if (fragment.stopEarnEnabled && !fragment.isLong && fragment.app.getCommonTrade().getMarketData().getCommodityParams().get(fragment.stuffCode)
                .get
                        ("S_S_P").equals("0")) {
            DialogUtil.showMessage(fragment.getActivity(), "对不起，您没有此商品卖出止盈权限");
        } else if (fragment.stopLoseEnabled && fragment.isLong && fragment.app.getCommonTrade().getMarketData().getCommodityParams().get(fragment.stuffCode)
                .get
                        ("B_S_L").equals("0")) {
            // Likewise, the stop-loss permission matters only while stopLoseEnabled is set.
            DialogUtil.showMessage(fragment.getActivity(), "对不起，您没有此商品买入止损权限");
        } else if (fragment.stopLoseEnabled && !fragment.isLong && fragment.app.getCommonTrade().getMarketData().getCommodityParams().get(fragment.stuffCode)
                .get
                        ("S_S_L").equals("0")) {
            DialogUtil.showMessage(fragment.getActivity(), "对不起，您没有此商品卖出止损权限");
        } else if (fragment.quantityEdit.getText().toString().length() <= 0) {
            // Quantity is checked only after every permission check, so a permission message wins
            // over an empty field.
            DialogUtil.showMessage(fragment.getActivity(), "手数不能为空");
        } else if (!DialogUtil.isNumeric(fragment.quantityEdit.getText().toString()) || fragment.quantityEdit.getText().toString().contains(".")) {
            // Numeric text containing a dot is still refused, so "2.0" fails while "2" passes.
            DialogUtil.showMessage(fragment.getActivity(), "手数必须为整数");
        } else if (fragment.appointPriceEdit.getText().toString().length() <= 0) {
            // Price checks run in this order: empty, numeric, decimal places, exact zero, then
            // range.
            DialogUtil.showMessage(fragment.getActivity(), "价格不能为空");
        } else if (!DialogUtil.isNumeric(fragment.appointPriceEdit.getText().toString())) {
            DialogUtil.showMessage(fragment.getActivity(), "价格必须为数字，请输入数字");
        } else if (!DialogUtil.checkDecimalPlaces(fragment.appointPriceEdit.getText().toString(), DialogUtil.getDecimalPlaces(fragment.app.getCommonTrade().getMarketData()
                .getDetailsMap().get(fragment.stuffCode).get(12)))) {
            // The allowed decimal count comes from getDecimalPlaces on entry 12 of the detail
            // list; the same limit applies below to stop-loss and take-profit.
            DialogUtil.showMessage(fragment.getActivity(), "价格最多为" + DialogUtil.getDecimalPlaces(fragment.app.getCommonTrade().getMarketData().getDetailsMap().get(fragment
                    .stuffCode).get(12)) + "位小数");
        } else if (Double.parseDouble(fragment.appointPriceEdit.getText().toString()) == 0) {
            // Only an exact zero is refused here, e.g. "0.00".
            DialogUtil.showMessage(fragment.getActivity(), "价格不能为0");
        } else if (Double.parseDouble(fragment.appointPriceEdit.getText().toString()) > Double.parseDouble(fragment
                .getLowerPriceRange()) && Double.parseDouble(fragment.appointPriceEdit.getText()
                .toString()) < Double.parseDouble(fragment.getUpperPriceRange())) {
            // A price strictly between the lower and upper range values is refused, and a price at
            // or outside the bounds passes. With bounds 100 and 110, 105 is refused, while 100,
            // 110 and 95 go on.
            DialogUtil.showMessage(fragment.getActivity(), "价格不符合条件");
        } else if (fragment.stopLoseEnabled && fragment.stopLoseEdit.getText().toString().length() <= 0) {
            // Stop-loss checks run only while stopLoseEnabled is set; SubmitOrderTask later sends
            // any blank stop field as "0".
            DialogUtil.showMessage(fragment.getActivity(), "请输入止损价格");
        } else if (fragment.stopLoseEnabled && !DialogUtil.isNumeric(fragment.stopLoseEdit.getText().toString())) {
            DialogUtil.showMessage(fragment.getActivity(), "止损必须为数字，请输入数字");
        } else if (fragment.stopLoseEnabled && !DialogUtil.checkDecimalPlaces(fragment.stopLoseEdit.getText().toString(),
                DialogUtil.getDecimalPlaces(fragment.app.getCommonTrade().getMarketData().getDetailsMap().get(fragment.stuffCode).get
                        (12)))) {
            DialogUtil.showMessage(fragment.getActivity(), "止损价格最多为" + DialogUtil.getDecimalPlaces(fragment.app.getCommonTrade().getMarketData().getDetailsMap()
                    .get(fragment.stuffCode).get(12)) + "位小数");
        } else if (fragment.stopLoseEnabled && Double.parseDouble(fragment.stopLoseEdit.getText().toString()) <=
                0) {
            // Zero and negative stop-loss values are both refused, unlike the entry price, where
            // only exact zero is.
            DialogUtil.showMessage(fragment.getActivity(), "止损价格应大于0，请输入正确的止损价格");
        } else if (fragment.stopLoseEnabled && Double.parseDouble(fragment.stopLoseEdit.getText()
                .toString()) >= 100000000) {
            // The limit is exclusive: 99999999.99 passes and 100000000 is refused.
            DialogUtil.showMessage(fragment.getActivity(), "止损价格上限为1亿，请输入正确的止损价格");
        } else if (fragment.stopEarnEnabled && fragment.stopEarnEdit.getText().toString().length() <=
                0) {
            // Take-profit checks mirror the stop-loss ones and run only while stopEarnEnabled is
            // set.
            DialogUtil.showMessage(fragment.getActivity(), "请输入止盈价格");
        } else if (fragment.stopEarnEnabled && !DialogUtil.isNumeric(fragment.stopEarnEdit.getText().toString())) {
            DialogUtil.showMessage(fragment.getActivity(), "止盈必须为数字，请输入数字");
        } else if (fragment.stopEarnEnabled && !DialogUtil.checkDecimalPlaces(fragment.stopEarnEdit.getText().toString(),
                DialogUtil.getDecimalPlaces(fragment.app.getCommonTrade().getMarketData().getDetailsMap().get(fragment.stuffCode).get
                        (12)))) {
            DialogUtil.showMessage(fragment.getActivity(), "止盈价格最多为" + DialogUtil.getDecimalPlaces(fragment.app.getCommonTrade().getMarketData().getDetailsMap()
                    .get(fragment.stuffCode).get(12)) + "位小数");
        } else if (fragment.stopEarnEnabled && Double.parseDouble(fragment.stopEarnEdit.getText().toString()) <=
                0) {
            DialogUtil.showMessage(fragment.getActivity(), "止盈价格应大于0，请输入正确的止盈价格");
        } else if (fragment.stopEarnEnabled && Double.parseDouble(fragment.stopEarnEdit.getText()
                .toString()) >= 100000000) {
            // The same exclusive limit of 100000000 applies to take-profit.
            DialogUtil.showMessage(fragment.getActivity(), "止盈价格上限为1亿，请输入正确的止盈价格");
        } else if (fragment.stopLoseEnabled && !fragment.stopEarnEnabled) {
            // From here the chain splits by which stops are enabled. With only stop-loss on, the
            // reference goes into stopLosePriceText and is parsed back from that label below, so
            // the getter's string must parse as a double.
            fragment.stopLosePriceText.setText(fragment.isLong ? fragment.getBuyTargetPrice() : fragment
                    .getSellTargetPrice());
            if (!DialogUtil.isNumeric(fragment.stopLoseEdit.getText().toString())) {
                DialogUtil.showMessage(fragment.getActivity(), "止损必须为数字，请输入数字");
            } else if (fragment.isLong) {
                // Long orders need the stop-loss strictly below the reference: with a reference of
                // 50.00, 49.99 passes and 50.00 is refused.
                if (Double.parseDouble(fragment.stopLoseEdit.getText().toString()) >= Double
                        .parseDouble(fragment.stopLosePriceText.getText().toString())) {
                    DialogUtil.showMessage(fragment.getActivity(), "止损设置不符合条件");
                } else {
                    // With buildFlag set, the dialog text lists only the enabled stops, each as
                    // label, value and newline; in this branch that is the stop-loss line alone.
                    if (fragment.buildFlag) {
                        StringBuffer stringBuffer = new StringBuffer();
                        if (fragment.stopLoseEnabled) {
                            stringBuffer.append("止损价格：").append(fragment.stopLoseEdit.getText()).append("\n");
                        }
                        if (fragment.stopEarnEnabled) {
                            stringBuffer.append("止盈价格：").append(fragment.stopEarnEdit.getText()).append("\n");
                        }
                        // A dialog opens only when more than 400 ms have passed since the last one
                        // opened. lastTickTime is static, so all fragment instances share it, and
                        // it moves only when a dialog opens. Taps at 0, 300 and 600 ms open
                        // dialogs at 0 and 600 ms, and the 300 ms tap does nothing.
                        long now = System.currentTimeMillis();
                        long delay = now-AppointPriceFragment.lastTickTime;
                        if(delay > 400){
                            AppointPriceFragment.lastTickTime = now;
                            fragment.showConfirmDialog(stringBuffer);
                        }

                    } else
                        fragment.refreshAfterLoad();
                }
            } else {
                // Short orders need the stop-loss strictly above the reference: with 50.00, 50.01
                // passes and 50.00 is refused.
                if (Double.parseDouble(fragment.stopLoseEdit.getText()
                        .toString()) <= Double.parseDouble(fragment.stopLosePriceText.getText().toString())) {
                    DialogUtil.showMessage(fragment.getActivity(), "止损设置不符合条件");
                } else {
                    // Takes the same dialog and debounce path as the long branch.
                    if (fragment.buildFlag) {
                        StringBuffer stringBuffer = new StringBuffer();
                        if (fragment.stopLoseEnabled) {
                            stringBuffer.append("止损价格：").append(fragment.stopLoseEdit.getText()).append("\n");
                        }
                        if (fragment.stopEarnEnabled) {
                            stringBuffer.append("止盈价格：").append(fragment.stopEarnEdit.getText()).append("\n");
                        }
                        long now = System.currentTimeMillis();
                        long delay = now-AppointPriceFragment.lastTickTime;
                        if(delay > 400){
                            AppointPriceFragment.lastTickTime = now;
                            fragment.showConfirmDialog(stringBuffer);
                        }
                    } else
                        fragment.refreshAfterLoad();
                }
            }
        } else if (!fragment.stopLoseEnabled && fragment.stopEarnEnabled) {
            // With only take-profit on, the reference goes into stopWinPriceText, from
            // getStopWinPrice for long orders and getStopLosePrice for short ones, and is parsed
            // back from that label.
            fragment.stopWinPriceText.setText(fragment.isLong ? fragment.getStopWinPrice() : fragment
                    .getStopLosePrice());
            if (!DialogUtil.isNumeric(fragment.stopEarnEdit.getText().toString())) {
                DialogUtil.showMessage(fragment.getActivity(), "止盈必须为数字，请输入数字");
            } else if (fragment.isLong) {
                // Long orders need the take-profit strictly above the reference: with 50.00, 50.01
                // passes and 50.00 is refused.
                if (Double.parseDouble(fragment.stopEarnEdit.getText().toString()) <= Double
                        .parseDouble(fragment.stopWinPriceText.getText().toString())) {
                    DialogUtil.showMessage(fragment.getActivity(), "止盈设置不符合条件");
                } else {
                    if (fragment.buildFlag) {
                        StringBuffer stringBuffer = new StringBuffer();
                        if (fragment.stopLoseEnabled) {
                            stringBuffer.append("止损价格：").append(fragment.stopLoseEdit.getText()).append("\n");
                        }
                        if (fragment.stopEarnEnabled) {
                            stringBuffer.append("止盈价格：").append(fragment.stopEarnEdit.getText()).append("\n");
                        }
                        long now = System.currentTimeMillis();
                        long delay = now-AppointPriceFragment.lastTickTime;
                        if(delay > 400){
                            AppointPriceFragment.lastTickTime = now;
                            fragment.showConfirmDialog(stringBuffer);
                        }
                    } else
                        fragment.refreshAfterLoad();
                }
            } else {
                // Short orders need the take-profit strictly below the reference: with 50.00,
                // 49.99 passes and 50.00 is refused.
                if (Double.parseDouble(fragment.stopEarnEdit.getText()
                        .toString()) >= Double.parseDouble(fragment.stopWinPriceText.getText().toString())) {
                    DialogUtil.showMessage(fragment.getActivity(), "止盈设置不符合条件");
                } else {
                    if (fragment.buildFlag) {
                        StringBuffer stringBuffer = new StringBuffer();
                        if (fragment.stopLoseEnabled) {
                            stringBuffer.append("止损价格：").append(fragment.stopLoseEdit.getText()).append("\n");
                        }
                        if (fragment.stopEarnEnabled) {
                            stringBuffer.append("止盈价格：").append(fragment.stopEarnEdit.getText()).append("\n");
                        }
                        long now = System.currentTimeMillis();
                        long delay = now-AppointPriceFragment.lastTickTime;
                        if(delay > 400){
                            AppointPriceFragment.lastTickTime = now;
                            fragment.showConfirmDialog(stringBuffer);
                        }

                    } else
                        fragment.refreshAfterLoad();
                }
            }
        } else if (fragment.stopLoseEnabled && fragment.stopEarnEnabled) {
            // With both stops on, both labels are refreshed before either comparison.
            fragment.stopLosePriceText.setText(fragment.isLong ? fragment.getBuyTargetPrice() : fragment
                    .getSellTargetPrice());
            fragment.stopWinPriceText.setText(fragment.isLong ? fragment.getStopWinPrice() : fragment
                    .getStopLosePrice());
            // Both fields must pass isNumeric, or the combined message at the end of this branch
            // is shown without saying which field failed.
            if (DialogUtil.isNumeric(fragment.stopLoseEdit.getText().toString()) && DialogUtil.isNumeric(fragment
                    .stopEarnEdit.getText().toString())) {
                if (fragment.isLong) {
                    // Stop-loss is compared first. When both stops are out of range, only the
                    // stop-loss message appears, and the take-profit is reported on a later tap
                    // once the stop-loss passes.
                    if (Double.parseDouble(fragment.stopLoseEdit.getText()
                            .toString()) >= Double.parseDouble(fragment.stopLosePriceText.getText()
                            .toString())) {
                        DialogUtil.showMessage(fragment.getActivity(), "止损设置不符合条件");
                    } else if (Double.parseDouble(fragment.stopEarnEdit.getText()
                            .toString()) <= Double.parseDouble(fragment.stopWinPriceText
                            .getText().toString())) {
                        DialogUtil.showMessage(fragment.getActivity(), "止盈设置不符合条件");
                    } else {
                        // Passing both comparisons reaches the dialog, whose text then holds the
                        // stop-loss line followed by the take-profit line.
                        if (fragment.buildFlag) {
                            StringBuffer stringBuffer = new StringBuffer();
                            if (fragment.stopLoseEnabled) {
                                stringBuffer.append("止损价格：").append(fragment.stopLoseEdit.getText()).append("\n");
                            }
                            if (fragment.stopEarnEnabled) {
                                stringBuffer.append("止盈价格：").append(fragment.stopEarnEdit.getText()).append("\n");
                            }
                            long now = System.currentTimeMillis();
                            long delay = now-AppointPriceFragment.lastTickTime;
                            if(delay > 400){
                                AppointPriceFragment.lastTickTime = now;
                                fragment.showConfirmDialog(stringBuffer);
                            }

                        } else
                            fragment.refreshAfterLoad();
                    }
                } else {
                    // Short orders reverse both tests: stop-loss strictly above its reference, and
                    // take-profit strictly below its own.
                    if (Double.parseDouble(fragment.stopLoseEdit.getText()
                            .toString()) <= Double.parseDouble(fragment.stopLosePriceText.getText()
                            .toString())) {
                        DialogUtil.showMessage(fragment.getActivity(), "止损设置不符合条件");
                    } else if (Double.parseDouble(fragment.stopEarnEdit.getText()
                            .toString()) >= Double.parseDouble(fragment.stopWinPriceText
                            .getText().toString())) {
                        DialogUtil.showMessage(fragment.getActivity(), "止盈设置不符合条件");
                    } else {
                        if (fragment.buildFlag) {
                            StringBuffer stringBuffer = new StringBuffer();
                            if (fragment.stopLoseEnabled) {
                                stringBuffer.append("止损价格：").append(fragment.stopLoseEdit.getText()).append("\n");
                            }
                            if (fragment.stopEarnEnabled) {
                                stringBuffer.append("止盈价格：").append(fragment.stopEarnEdit.getText()).append("\n");
                            }
                            long now = System.currentTimeMillis();
                            long delay = now-AppointPriceFragment.lastTickTime;
                            if(delay > 400){
                                AppointPriceFragment.lastTickTime = now;
                                fragment.showConfirmDialog(stringBuffer);
                            }

                        } else
                            fragment.refreshAfterLoad();
                    }
                }
            } else {
                DialogUtil.showMessage(fragment.getActivity(), "止损止盈必须为数字，请输入数字");
            }
        } else {
            // With neither stop enabled, no reference comparison is made, and when buildFlag is
            // set the dialog text is empty because both appends are skipped.
            if (fragment.buildFlag) {
                StringBuffer stringBuffer = new StringBuffer();
                if (fragment.stopLoseEnabled) {
                    stringBuffer.append("止损价格：").append(fragment.stopLoseEdit.getText()).append("\n");
                }
                if (fragment.stopEarnEnabled) {
                    stringBuffer.append("止盈价格：").append(fragment.stopEarnEdit.getText()).append("\n");
                }
                long now = System.currentTimeMillis();
                long delay = now-AppointPriceFragment.lastTickTime;
                if(delay > 400){
                    AppointPriceFragment.lastTickTime = now;
                    fragment.showConfirmDialog(stringBuffer);
                }
            } else {
                // Without the prompt flag the order proceeds at once with no debounce, so each
                // rapid tap calls refreshAfterLoad.
                fragment.refreshAfterLoad();
            }
        }

    }
}
