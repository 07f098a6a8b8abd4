/*
 * Holds logging and date helpers behind a lazily created singleton: i splits long messages across
 * several logcat lines, parse reads yyyy-MM-dd dates, and getAge turns a birth date into whole
 * years. The methods share no state, so they can be called in any order.
 */
package com.dalsaren.love.az.Util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogUtil {
    static LogUtil logUtil;

    public static LogUtil getInstance() {
        if (logUtil == null)
            synchronized (LogUtil.class) {
                if (logUtil == null)
                    logUtil = new LogUtil();
            }
        return logUtil;
    }

    private LogUtil() {
    }

    /**
     * 解决logcat无法输出过多的String
     */
    public void i(String tag, String message) {
        String s; // 剩余的String
        // Each chunk is 2001 minus the tag length, e.g. tag "Order" (5 chars) gives 1996-char
        // chunks, so a 4000-char message prints 1996, 1996, then 8 chars.
        int subLength = 2001 - tag.length();// 需要截取的长度
        s = message;
        // A message at or under the chunk length, including an empty one, skips the loop and is
        // logged once below.
        while (s.length() > subLength) {
            Log.i(tag, s.substring(0, subLength));
            s = s.substring(subLength);
        }
        Log.i(tag, s);
    }

    //String类型转成Date类型
    public Date parse(String strDate) throws ParseException {
        // A new formatter is built on every call; input that doesn't start with the yyyy-MM-dd
        // pattern throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd").parse(strDate);
    }

    /**
     * Subtracts the birth year from the current year, then takes one off if this year's birthday
     * is still ahead, e.g. a birthday on month 5 day 20 checked on month 5 day 19 drops the
     * difference by one. A birth date later than now throws IllegalArgumentException.
     */
    public int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);   //当前年份
        int monthNow = cal.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;   //计算整岁数
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
            } else {
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }
}
