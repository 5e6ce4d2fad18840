/*
 * Converts trading-session times held as hhmm integers into timestamps and display strings, and
 * finds the start of the current session day, which begins at 06:00 local time.
 */
package com.evnetra.htjy.android.util;

import com.evnetra.htjy.android.entity.TimePointEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日期时间相关的帮助类
 */
public class DateTimeUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 解析数据点时间
     * @param point 数据点
     * @return 解析出时间
     */
    public static long parseTradeTime(TimePointEntity point) throws Exception{
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));  //设置时区
        // The hhmm integer is padded to four digits, e.g. 645 becomes "0645", so the date plus
        // time matches yyyyMMddHHmm and is read as UTC+8.
        int time = point.getTime();
        // 0645这样的格式，要在前面补0
        String hh = time + "";
        if (time < 10) {
            hh = "000" + hh;
        } else if (time < 100) {
            hh = "00" + hh;
        } else if (time < 1000) {
            hh = "0" + hh;
        }
        String d = point.getTradeDate() + hh;
        return dateFormat.parse(d).getTime();
    }

    /**
     * 连续时间段的开始时间
     * @return 返回开始时间的时间戳,精确到秒,毫秒位丢弃
     */
    public static long sessionStartMillis() {
        long current = System.currentTimeMillis() / 1000 * 1000;// 毫秒位去掉

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int vibrateHour = 6;
        // Hours elapsed since 06:00: at 03:xx the day started at the previous 06:00, so 3 + 18 =
        // 21 hours; at 10:xx it is 10 - 6 = 4.
        if (hour >= 0 && hour < vibrateHour) {
            hour += 24 - vibrateHour;
        } else {
            hour -= vibrateHour;
        }
        int minute = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        long passedTime = hour * 60 * 60 + minute * 60 + sec;
        passedTime *= 1000;

        return current - passedTime;
    }

    /**
     * 格式化时间
     * @param time 时间
     * @return 格式化后的时间点
     */
    public static String formatTime(long time) {
        String t = time + "";
        if (time < 10) {
            t = "000" + t;
        } else if (time < 100) {
            t = "00" + t;
        } else if (time < 1000) {
            t = "0" + t;
        }
        int length = t.length();
        // Splits off the last two digits as minutes, e.g. 930 becomes "0930" then "09:30", and 5
        // becomes "00:05".
        return t.substring(0, length - 2) + ":" + t.substring(length - 2);
    }
}
