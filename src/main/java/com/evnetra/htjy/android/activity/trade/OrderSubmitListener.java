/*
 * Validates DropOrderFragment's order form on submit and then either shows a confirmation dialog
 * or submits directly. The checks run in a fixed order: account status, then buy or sell
 * permission for the commodity, then a non-empty integer quantity. After that come the spread
 * input if its box is checked and the reverse build quantity if its box is checked, each measured
 * against limits from the market details of owner.stuffCode. The first failed check shows one
 * message and ends the click; the per-account TRADEPROMPT preference then chooses between
 * showConfirmDialog and submitOrder.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * Click listener: Submit an order.
 */
class OrderSubmitListener implements View.OnClickListener {
    /**
     * The containing fragment.
     */
    final DropOrderFragment owner;

    /**
     * Constructor.
     */
    OrderSubmitListener(DropOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Both checkbox states are read once here. The nested branches below cover the four
        // combinations of isdian and isreverse.
        Boolean isdian = owner.cutCheckBox.isChecked();
        String accountnum = owner.app.getSession().getUserInfo().getUserId();
        // Preferences are stored per account in a file named "set" followed by the user id.
        // TRADEPROMPT defaults to true, so with no saved value every valid order goes through the
        // confirmation dialog.
        SharedPreferences sp = owner.context.getSharedPreferences("set" + accountnum, Context.MODE_PRIVATE);
        Boolean tradeprompt = sp.getBoolean("TRADEPROMPT", true);
        Boolean isreverse = owner.backBuildCheckBox.isChecked();
        // All four limits are parsed before any check runs. The details list for stuffCode must
        // therefore exist, and entries 17, 18, 10 and 11 must parse as numbers even when neither
        // box is checked.
        double dianminmin = Double.valueOf(owner.app.getCommonTrade().getMarketData().getDetailsMap().get(owner.stuffCode).get(17));
        double dianminmax = Double.valueOf(owner.app.getCommonTrade().getMarketData().getDetailsMap().get(owner.stuffCode).get(18));
        double backbuildmin = Double.valueOf(owner.app.getCommonTrade().getMarketData().getDetailsMap().get(owner.stuffCode).get(10));
        double backbuildmax = Double.valueOf(owner.app.getCommonTrade().getMarketData().getDetailsMap().get(owner.stuffCode).get(11));
        //"N"表示账户状态处于正常状态
        if (!"N".equals(owner.app.getCommonTrade().getMarketData().getLastStatus())) {
            DialogUtil.showMessage(owner.context, "您的账户状态处于非正常状态  请确认账户状态");
        } else if (owner.isBuy && owner.app.getCommonTrade().getMarketData().getCommodityParams().get(owner.stuffCode).get("B_L_P").equals("0")) {
            DialogUtil.showMessage(owner.context, "对不起，您没有此商品买入市平权限");
        } else if (owner.isBuy == false && owner.app.getCommonTrade().getMarketData().getCommodityParams().get(owner.stuffCode).get("S_L_P").equals("0")) {
            DialogUtil.showMessage(owner.context, "对不起，您没有此商品卖出市平权限");
        } else if (owner.quantityInput.getText().toString().length() > 0) {
            // A value containing a dot is rejected even if isNumeric accepts it, so "2.0" fails
            // while "2" passes.
            if (!DialogUtil.isNumeric(owner.quantityInput.getText().toString()) || owner.quantityInput.getText().toString().contains(".")) {
                DialogUtil.showMessage(owner.context, "数量必须为整数");
            } else {
                // Spread branch: the cut input must be non-empty, numeric and free of dots before
                // its value is compared with dianminmin and dianminmax.
                if (isdian) {
                    if (owner.cutInput.getText().toString().length() <= 0) {
                        DialogUtil.showMessage(owner.context, "点差不能为空");
                    } else {
                        if (!DialogUtil.isNumeric(owner.cutInput.getText().toString())) {
                            DialogUtil.showMessage(owner.context, "点差必须为数字");
                        } else {
                            //如果点差输入框有输入小数点
                            if (owner.cutInput.getText().toString().contains(".")) {
                                DialogUtil.showMessage(owner.context, "点差必须为整数");
                            } else {
                                // When both spread and reverse are checked, the reverse quantity
                                // is validated before the spread range, so a bad reverse quantity
                                // hides a bad spread.
                                if (isreverse) {
                                    if (owner.backBuildInput.getText().toString().length() <= 0) {
                                        DialogUtil.showMessage(owner.context, "反手建仓数量不能为空");
                                    } else {
                                        if (!DialogUtil.isNumeric(owner.backBuildInput.getText().toString())) {
                                            DialogUtil.showMessage(owner.context, "反手建仓的数量必须为整数");
                                        } else {
                                            if (owner.backBuildInput.getText().toString().contains(".")) {
                                                DialogUtil.showMessage(owner.context, "反手建仓的数量必须为整数");
                                            } else {
                                                // Both values are parsed only after the text checks
                                                // have passed. pendingVolume takes the reverse
                                                // quantity and pendingPrice takes the spread value.
                                                owner.pendingVolume = Double.parseDouble(owner.backBuildInput.getText().toString());
                                                owner.pendingPrice = Double.parseDouble(owner.cutInput.getText().toString());
                                                // The bounds are inclusive: with backbuildmin 1 and
                                                // backbuildmax 10, both 1 and 10 pass and 11 fails.
                                                // The message casts both limits to int, so it reads
                                                // (1~10).
                                                if (owner.pendingVolume < backbuildmin || owner.pendingVolume > backbuildmax) {
                                                    //反手建仓的范围输入不正确
                                                    StringBuffer tishi = new StringBuffer();
                                                    tishi.append("反手建仓请输入范围(").append((int) backbuildmin).append("~").append((int) backbuildmax).append(")").append("内的数");
                                                    DialogUtil.showMessage(owner.context, tishi.toString());
                                                } else {
                                                    // The spread bounds are also inclusive, but the
                                                    // message prints them as doubles; for example,
                                                    // limits 0 and 50 appear as (0.0~50.0).
                                                    if (owner.pendingPrice < dianminmin || owner.pendingPrice > dianminmax) {
                                                        //点差的范围输入不正确
                                                        StringBuffer tishi = new StringBuffer();
                                                        tishi.append("成交价和报价的最大差点请输入范围(").append(dianminmin).append("~").append(dianminmax).append(")").append("内的数");
                                                        DialogUtil.showMessage(owner.context, tishi.toString());
                                                    } else {
                                                        //有反手建仓的数量还有输入点
                                                        if (tradeprompt) {
                                                            StringBuffer sb = new StringBuffer();
                                                            // isreverse is always true on this path, so the
                                                            // dialog text starts with the reverse build quantity
                                                            // line.
                                                            if (isreverse) {
                                                                sb.append("反手建仓数量:").append(owner.backBuildInput.getText()).append("\n");
                                                            }
                                                            long currentTime = System.currentTimeMillis();
                                                            // Confirmation is throttled through the static
                                                            // lastActionTime shared by every DropOrderFragment.
                                                            // After a dialog at t=1000 ms, a click at 1300 is
                                                            // dropped silently and a click at 1401 opens a new
                                                            // dialog. The direct submitOrder branch has no such
                                                            // time check.
                                                            if (currentTime - DropOrderFragment.lastActionTime > 400) {
                                                                DropOrderFragment.lastActionTime = currentTime;
                                                                owner.showConfirmDialog(sb);
                                                            }
                                                        } else {
                                                            // With TRADEPROMPT off, the order is sent at once
                                                            // with no dialog.
                                                            owner.submitOrder();
                                                        }

                                                    }

                                                }
                                            }

                                        }

                                    }

                                } else {
                                    //表示反手建仓未勾选；
                                    owner.pendingPrice = Double.parseDouble(owner.cutInput.getText().toString());
                                    // Spread only: pendingPrice is set from the cut input while
                                    // pendingVolume keeps its earlier value, and the same
                                    // inclusive range applies.
                                    if (owner.pendingPrice < dianminmin || owner.pendingPrice > dianminmax) {
                                        //点差的范围输入不正确
                                        StringBuffer tishi = new StringBuffer();
                                        tishi.append("成交价和报价的最大差点请输入范围(").append(dianminmin).append("~").append(dianminmax).append(")").append("内的数");
                                        DialogUtil.showMessage(owner.context, tishi.toString());
                                    } else {
                                        //有输入点而没有反手建仓
                                        if (tradeprompt) {
                                            StringBuffer sb = new StringBuffer();
                                            // isreverse is false in this branch, so the buffer
                                            // passed to showConfirmDialog stays empty.
                                            if (isreverse) {
                                                sb.append("反手建仓数量:").append(owner.backBuildInput.getText()).append("\n");
                                            }
                                            long currentTime = System.currentTimeMillis();
                                            // The same 400 ms throttle as in the combined branch.
                                            if (currentTime - DropOrderFragment.lastActionTime > 400) {
                                                DropOrderFragment.lastActionTime = currentTime;
                                                owner.showConfirmDialog(sb);
                                            }
                                        } else {
                                            owner.submitOrder();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //点差未勾选
                    if (isreverse) {
                        // Reverse only, with spread unchecked: the reverse quantity gets the same
                        // empty, numeric and dot checks, and pendingPrice is not set on this path.
                        if (owner.backBuildInput.getText().toString().length() <= 0) {
                            DialogUtil.showMessage(owner.context, "反手建仓数量不能为空");
                        } else {
                            if (!DialogUtil.isNumeric(owner.backBuildInput.getText().toString())) {
                                DialogUtil.showMessage(owner.context, "反手建仓的数量必须为整数");
                            } else {
                                if (owner.backBuildInput.getText().toString().contains(".")) {
                                    DialogUtil.showMessage(owner.context, "反手建仓的数量必须为整数");
                                } else {
                                    //表示有反手建仓而没有点差；
                                    owner.pendingVolume = Double.parseDouble(owner.backBuildInput.getText().toString());
                                    // An inclusive range check, with the limits cast to int in the
                                    // message as in the combined branch.
                                    if (owner.pendingVolume < backbuildmin || owner.pendingVolume > backbuildmax) {
                                        //反手建仓的范围输入不正确
                                        StringBuffer tishi = new StringBuffer();
                                        tishi.append("反手建仓请输入范围(").append((int) backbuildmin).append("~").append((int) backbuildmax).append(")").append("内的数");
                                        DialogUtil.showMessage(owner.context, tishi.toString());
                                    } else {
                                        if (tradeprompt) {
                                            StringBuffer sb = new StringBuffer();
                                            // isreverse is true here, so the confirmation lists
                                            // the reverse quantity.
                                            if (isreverse) {
                                                sb.append("反手建仓数量:").append(owner.backBuildInput.getText()).append("\n");
                                            }
                                            long currentTime = System.currentTimeMillis();
                                            if (currentTime - DropOrderFragment.lastActionTime > 400) {
                                                DropOrderFragment.lastActionTime = currentTime;
                                                owner.showConfirmDialog(sb);
                                            }
                                        } else {
                                            owner.submitOrder();
                                        }
                                    }

                                }
                            }
                        }
                    } else {
                        //反手建仓也未勾选
                        if (tradeprompt) {
                            // Neither box is checked: only the status, permission and quantity
                            // checks have applied, and neither pendingPrice nor pendingVolume is
                            // set before confirming or submitting.
                            StringBuffer sb = new StringBuffer();
                            if (isreverse) {
                                sb.append("反手建仓数量:").append(owner.backBuildInput.getText()).append("\n");
                            }
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - DropOrderFragment.lastActionTime > 400) {
                                DropOrderFragment.lastActionTime = currentTime;
                                owner.showConfirmDialog(sb);
                            }
                        } else {
                            owner.submitOrder();
                        }
                    }
                }

            }
        } else {
            // Reached whenever the quantity text is empty, whatever the checkbox states.
            DialogUtil.showMessage(owner.context, "手数不能为空");
        }
    }
}
