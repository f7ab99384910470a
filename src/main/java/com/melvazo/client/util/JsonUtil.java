/*
 * Checks with Gson that text is a JSON object or array, and turns a JSON array into a list of
 * beans of a given class.
 */
package com.melvazo.client.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON校验与解析
 */
public class JsonUtil {

    /**
     * 是否为合法的JSON对象或数组
     */
    public static boolean isGoodJson(String json) {
        // Null or blank text is rejected before parsing; a bare primitive such as "5" parses but
        // still returns false below.
        if (json == null || json.trim().isEmpty())
            return false;
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }

    /**
     * 把JSON数组解析成cls的列表，不是数组时为null
     */
    public static <T> List<T> parserJsonToArrayBeans(String json, Class<T> cls) {
        // Unlike isGoodJson, a parse error here is not caught and reaches the caller.
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonArray())
            return null;
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        for (JsonElement item : element.getAsJsonArray()) {
            // Each element becomes one entry in array order, so "[{},{}]" yields a list of two
            // objects.
            list.add(gson.fromJson(item, cls));
        }
        return list;
    }
}
