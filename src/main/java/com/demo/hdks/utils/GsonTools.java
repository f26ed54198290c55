package com.demo.hdks.utils;

import com.google.gson.Gson;

public class GsonTools {

    /**
     * A single Gson instance serves every call; Gson can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    public static String createGsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
