/*
 * Two static helpers: an emptiness test that covers several container types, and a display-length
 * count for text that mixes ASCII with other characters.
 */
package com.melvazo.client.gracing.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 字符串与对象判空工具
 */
public class StringUtils {

    /**
     * null、空字符串、空数组、空集合和空Map都视为空
     */
    public static boolean isObjectEmpty(Object obj) {
        if (obj == null)
            return true;
        if (obj instanceof CharSequence)
            return ((CharSequence) obj).length() == 0;
        // Arrays of any element type, primitive or not, are measured through reflection.
        if (obj.getClass().isArray())
            return Array.getLength(obj) == 0;
        if (obj instanceof Collection)
            return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map)
            return ((Map<?, ?>) obj).isEmpty();
        // Any other object, including a number, counts as not empty.
        return false;
    }

    /**
     * 字符长度：汉字等非ASCII字符算2个，其余算1个
     */
    public static int countLength(String str) {
        // Example: "ab中" gives 1 + 1 + 2 = 4. A null str throws NullPointerException.
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) > 0x7f ? 2 : 1;
        }
        return length;
    }
}
