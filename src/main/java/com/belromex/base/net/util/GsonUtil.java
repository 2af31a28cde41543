package com.belromex.base.net.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson that parses the server's replies.
 */
public class GsonUtil {

    private static Gson gson;

    /**
     * The Gson is built once, under the class lock. serializeNulls writes null fields out instead
     * of dropping them.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
        return gson;
    }
}
