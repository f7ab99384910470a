package com.melvazo.client.circle_buy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化与时间差
 */
public class TimeTransformUtils {

    /**
     * @param date    时间
     * @param pattern 格式，如 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getDateText(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * end 减 start，按 unit 毫秒为单位，例如 unit 为 86400000 时是相差的天数
     */
    public static long calDiffs(Date start, Date end, long unit) {
        return (end.getTime() - start.getTime()) / unit;
    }
}
