package com.dalsaren.love.az.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers for the lists and pickers. Birthdays come as "yyyy-MM-dd", post and
 * comment times (add_time) as "yyyy-MM-dd HH:mm:ss" (digits only are read as an epoch time),
 * chat times (mtime) as epoch milliseconds and call times as epoch seconds.
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Current time in epoch milliseconds. */
    public static long millis() {
        return System.currentTimeMillis();
    }

    /** Current year. */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Current month, 1 to 12. */
    public static int month() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** Current day of the month. */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Parses a birthday "yyyy-MM-dd" (a longer date-time string is read by its date part). */
    public static Date parseDatetime(String date) throws ParseException {
        if (date == null || date.trim().isEmpty()) {
            throw new ParseException("empty date", 0);
        }
        return format("yyyy-MM-dd").parse(date.trim());
    }

    /** Whole years from the birthday to today; 0 for a missing or future birthday. */
    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        if (birth.after(now)) {
            return 0;
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int birthMonth = birth.get(Calendar.MONTH);
        if (nowMonth < birthMonth
                || (nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * How long ago a post was made: "刚刚", "N分钟前", "N小时前", "N天前" within 30 days, else
     * its date "yyyy-MM-dd".
     */
    public static String IsLate(String addTime) throws ParseException {
        long time = parseTime(addTime);
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return format("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * Time of a notice: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm".
     */
    public static String IsLateNotice(String addTime) throws ParseException {
        return dayLabel(parseTime(addTime), true, false);
    }

    /**
     * Time of the last chat message in the list: "HH:mm" today, "昨天" yesterday, the weekday
     * within a week, "MM-dd" this year, else "yyyy-MM-dd".
     */
    public static String converTime(long mtime) throws ParseException {
        return dayLabel(mtime, false, true);
    }

    /** As {@link #converTime(long)}; with withTime the clock time follows the day label. */
    public static String converTime(long mtime, boolean withTime) throws ParseException {
        return dayLabel(mtime, withTime, true);
    }

    /**
     * Date of a post as "MM月dd日" this year, else "yyyy年MM月dd日"; an unreadable time is shown
     * as it came.
     */
    public static String formatTime3(String addTime) {
        try {
            long time = parseTime(addTime);
            return format(sameYear(time) ? "MM月dd日" : "yyyy年MM月dd日").format(new Date(time));
        } catch (ParseException e) {
            return addTime == null ? "" : addTime;
        }
    }

    /** Date part "yyyy-MM-dd" of a time; an unreadable time is shown as it came. */
    public static String getDay(String addTime) {
        try {
            return format("yyyy-MM-dd").format(new Date(parseTime(addTime)));
        } catch (ParseException e) {
            return addTime == null ? "" : addTime;
        }
    }

    /** Clock time of a call end given in epoch seconds: "HH:mm" today, else "MM-dd HH:mm". */
    public static String getHours(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        long time = seconds < 100000000000L ? seconds * 1000L : seconds;
        return format(isToday(time) ? "HH:mm" : "MM-dd HH:mm").format(new Date(time));
    }

    /** A call length in seconds as "mm:ss", or "H:mm:ss" from one hour on. */
    public static String parseSecond2(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" (or its date part), or digits as epoch seconds/milliseconds. */
    private static long parseTime(String time) throws ParseException {
        if (time == null || time.trim().isEmpty()) {
            throw new ParseException("empty time", 0);
        }
        String t = time.trim();
        if (t.matches("\\d+")) {
            long value = Long.parseLong(t);
            return value < 100000000000L ? value * 1000L : value;
        }
        try {
            return format("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (ParseException e) {
            return format("yyyy-MM-dd").parse(t).getTime();
        }
    }

    private static String dayLabel(long time, boolean withTime, boolean weekday) {
        Date date = new Date(time);
        String clock = format("HH:mm").format(date);
        if (isToday(time)) {
            return clock;
        }
        Calendar today = startOfToday();
        if (time >= today.getTimeInMillis() - DAY && time < today.getTimeInMillis()) {
            return withTime ? "昨天 " + clock : "昨天";
        }
        if (weekday && time >= today.getTimeInMillis() - 6 * DAY && time < today.getTimeInMillis()) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            String day = WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
            return withTime ? day + " " + clock : day;
        }
        String pattern = sameYear(time) ? "MM-dd" : "yyyy-MM-dd";
        return format(withTime ? pattern + " HH:mm" : pattern).format(date);
    }

    private static boolean isToday(long time) {
        long start = startOfToday().getTimeInMillis();
        return time >= start && time < start + DAY;
    }

    private static boolean sameYear(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR) == getYear();
    }

    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setLenient(false);
        return f;
    }
}
