/*
 * Parses JSON into an instance of the given class, using one shared Gson instance.
 */
package com.sydedor.commonschool.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson == null ? null : gson.fromJson(json, type);
    }


}
