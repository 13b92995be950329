/*
 * Stand-in for the JSON mapper's type token under its obfuscated name `c.a` (Gson's TypeToken, not served
 * under this name). It works out the type argument of its own generic superclass, so that
 * `new XTypeToken().b()` gives the full generic type to hand to j.a(String, Type).
 * It does not extend com.google.gson.reflect.TypeToken: Gson 2.10+ refuses indirect subclasses of it.
 */
package com.google.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a<T> {
    private final Type type;

    protected a() {
        Class<?> c = getClass();
        while (c.getSuperclass() != a.class) {
            c = c.getSuperclass();
        }
        Type superclass = c.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("type token " + getClass().getName() + " has no type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /** The type argument T (getType). */
    public Type b() {
        return type;
    }
}
