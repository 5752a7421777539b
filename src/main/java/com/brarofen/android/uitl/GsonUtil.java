/*
 * Holds one shared Gson and wraps its conversions. Null or empty input and any parse exception
 * give null instead of throwing. json2List parses the array as a tree and converts its elements
 * one by one. json2Map goes through the Type overload.
 */
package com.brarofen.android.uitl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson 的共用实例与 JSON 转换；解析失败或输入为空时返回 null
 */
public class GsonUtil {
    /**
     * Gson instances are thread-safe, so this single instance serves all callers.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Not guarded: exceptions during serialization reach the caller.
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * JSON 数组转成列表，元素逐个按 clazz 解析
     */
    public static <T> List<T> json2List(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<T> list = new ArrayList<>();
            // Input that is not a JSON array makes getAsJsonArray throw, giving null. One element
            // that fails to convert also drops the whole list. "[]" gives an empty list.
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, clazz));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * JSON 对象转成字符串键值表
     */
    public static Map<String, String> json2Map(String json) {
        // The anonymous TypeToken subclass keeps the generic type Map<String, String>, which a
        // Class literal cannot carry.
        return fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
