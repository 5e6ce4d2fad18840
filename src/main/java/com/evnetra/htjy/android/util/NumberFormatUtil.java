/*
 * Formats numbers as plain decimal strings rounded half up, either to a fixed two places, as
 * signed percentages, or to the decimal places configured for a commodity looked up through the
 * application.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;

import java.math.BigDecimal;

/**
 * 数字保留小数位格式化的帮助类
 */
public class NumberFormatUtil {

    public static String format(double val) {
        return formatDecimal(val, 2);
    }

    public static String formatWithSign(double val) {
        String result = formatDecimal(val, 2);
        // Zero gets no sign; negatives carry their own minus, so only positives need "+", e.g. 1.5
        // gives "+1.50%".
        if (val == 0) {
            return result + "%";
        }
        return (val > 0 ? "+" : "") +  result + "%";
    }

    /**
     * 按合约对应的小数位数格式化价格
     * @param context 上下文
     */
    public static String formatPrice(Context context, double price, int contractIndex, int type) {
        MyApplication application = (MyApplication) context.getApplicationContext();
        int decimal = application.findTaskById(type).findCommodity(contractIndex).getDecimalPlaces();

        return formatDecimal(price, decimal);
    }

    /**
     * 按合约对应的小数位数格式化价格
     * @param context 上下文
     */
    public static String formatPriceAt(Context context, double price, int contractIndex, int type, int contractId) {
        MyApplication application = (MyApplication) context.getApplicationContext();
        int decimal = application.findCommodity(type, contractId, contractIndex).getDecimalPlaces();

        return formatDecimal(price, decimal);
    }

    /**
     * 返回格式化小数
     * @param number 待处理数字
     * @param decimalPlace 小数点保留位数
     */
    public static String formatDecimal(double number, int decimalPlace) {
        // Non-finite values get fixed text because BigDecimal cannot represent them.
        if (number == Double.POSITIVE_INFINITY) {
            return "INFINITY";
        } else if (number == Double.NEGATIVE_INFINITY) {
            return "-INFINITY";
        } else if (Double.compare(number, Double.NaN) == 0) {
            return "NaN";
        }
        // valueOf goes through Double.toString, so 2.675 rounds to 2.68 rather than 2.67;
        // toPlainString avoids exponent notation.
        BigDecimal bigDecimal = BigDecimal.valueOf(number);
        bigDecimal = bigDecimal.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toPlainString();
    }
}
