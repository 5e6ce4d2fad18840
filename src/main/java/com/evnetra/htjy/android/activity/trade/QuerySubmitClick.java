/*
 * Checks BankQuery's chosen date range before it runs a query. If the start fields differ from the
 * activity's year/month/day, a start date later than that day is rejected first. Both branches
 * then apply the same range rule to the year, the zero-based month and the day. Each branch either
 * shows "查询日期间隔不能大于一个月" (the range may not exceed one month) or calls activity.query().
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

class QuerySubmitClick implements View.OnClickListener {
    final BankQuery activity;

    QuerySubmitClick(BankQuery bankQuery) {
        this.activity = bankQuery;
    }

    @Override
    public void onClick(View v) {
        // The start date is compared with the year/month/day fields only when it differs from
        // them; otherwise only the range rule runs.
        if (activity.startYear != activity.year || activity.startMonth != activity.month
                || activity.startDay != activity.day) {
            // Calendar.set leaves the time of day unchanged, so the millis compared are for that
            // date at the calendar's current time, not at midnight.
            activity.calendar.set(activity.year, activity.month, activity.day);
            // startDate must hold a numeric string, as StartDateSetListener stores, because it is
            // parsed as a Double here.
            if (Double.valueOf(activity.startDate) > activity.calendar.getTimeInMillis()) {
                DialogUtil.showMessage(activity.context,
                        "开始日期不得晚于今天");
            } else {
                // End and start more than one calendar year apart are always rejected.
                if (activity.endYear - activity.startYear > 1) {
                    DialogUtil.showMessage(activity.context,
                            "查询日期间隔不能大于一个月");
                } else if (activity.endYear - activity.startYear == 1) {
                    // Across one year boundary, a start in any month from January to November (0
                    // to 10) is rejected at once.
                    if (activity.startMonth <= 10) {
                        DialogUtil.showMessage(activity.context,
                                "查询日期间隔不能大于一个月");
                    } else if (activity.startMonth == 11) {
                        // With a December start, an end in February or later is rejected, and a
                        // January end passes only if its day is not after the start day. For
                        // example, 12/15 to 1/15 passes and 12/15 to 1/16 is rejected.
                        if (activity.endMonth >= 1) {
                            DialogUtil.showMessage(
                                    activity.context,
                                    "查询日期间隔不能大于一个月");
                        } else if (activity.endMonth == 0) {
                            if (activity.endDay > activity.startDay) {
                                DialogUtil.showMessage(
                                        activity.context,
                                        "查询日期间隔不能大于一个月");
                            } else {
                                activity.query();
                            }
                        } else {
                            activity.query();
                        }
                    } else {
                        activity.query();
                    }
                } else if (activity.endYear == activity.startYear) {
                    // Within one year, a gap of two or more months is rejected, and a one-month
                    // gap passes only if the end day is not after the start day. For example, 3/10
                    // to 4/10 passes and 3/10 to 4/11 fails.
                    if (activity.endMonth - activity.startMonth > 1) {
                        DialogUtil.showMessage(activity.context,
                                "查询日期间隔不能大于一个月");
                    } else if (activity.endMonth - activity.startMonth == 1) {
                        if (activity.endDay > activity.startDay) {
                            DialogUtil.showMessage(activity.context,
                                    "查询日期间隔不能大于一个月");
                        } else {
                            activity.query();
                        }
                    } else {
                        // Start and end in the same month pass without a day check.
                        activity.query();
                    }
                } else {
                    activity.query();
                }
            }
        } else {
            // The same range rule as above, reached without the start-date comparison.
            if (activity.endYear - activity.startYear > 1) {
                DialogUtil.showMessage(activity.context,
                        "查询日期间隔不能大于一个月");
            } else if (activity.endYear - activity.startYear == 1) {
                if (activity.startMonth <= 10) {
                    DialogUtil.showMessage(activity.context,
                            "查询日期间隔不能大于一个月");
                } else if (activity.startMonth == 11) {
                    if (activity.endMonth >= 1) {
                        DialogUtil.showMessage(activity.context,
                                "查询日期间隔不能大于一个月");
                    } else if (activity.endMonth == 0) {
                        if (activity.endDay > activity.startDay) {
                            DialogUtil.showMessage(activity.context,
                                    "查询日期间隔不能大于一个月");
                        } else {
                            activity.query();
                        }
                    } else {
                        activity.query();
                    }
                } else {
                    activity.query();
                }
            } else if (activity.endYear == activity.startYear) {
                if (activity.endMonth - activity.startMonth > 1) {
                    DialogUtil.showMessage(activity.context,
                            "查询日期间隔不能大于一个月");
                } else if (activity.endMonth - activity.startMonth == 1) {
                    if (activity.endDay > activity.startDay) {
                        DialogUtil.showMessage(activity.context,
                                "查询日期间隔不能大于一个月");
                    } else {
                        activity.query();
                    }
                } else {
                    activity.query();
                }
            } else {
                activity.query();
            }
        }
    }
}
