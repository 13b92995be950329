/*
 * Stand-in for the JSON mapper under its obfuscated name `j` (Gson, not served under this name):
 * every call is handed on to the real com.google.gson.Gson.
 */
package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class j {
    private final Gson gson = new Gson();

    public j() {
    }

    /** fromJson into a class. */
    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /** fromJson into a generic type (from a type token's b()). */
    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /** toJson. */
    public String a(Object src) {
        return gson.toJson(src);
    }
}
