package com.sydedor.commonschool.util;

import com.google.a.j;

public class GsonUtil {

    private static j gson = new j();

    public static <T> T fromJson(String json, Class<T> type) {
        // Returns null only when gson is null. Otherwise the result comes from gson.a.
        return gson == null ? null : gson.a(json, type);
    }


}
