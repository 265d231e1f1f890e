package com.iflytek.elpmobile.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON helpers.
 */
public class JSONUtils {
    private static final String TAG = "JSONUtils";

    /**
     * Turns the top-level members of a JSON object into strings: a nested array or object becomes
     * its JSON text, a number or boolean its literal. Returns an empty map if json is not a JSON
     * object.
     */
    public static Map<String, String> ParseJson(String json) {
        // A HashMap, so the original key order is lost.
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A JSON null becomes JSONObject.NULL, whose text is the string "null", not a Java
                // null.
                map.put(key, object.get(key).toString());
            }
        } catch (JSONException e) {
            // The whole input goes into the log on failure, and the empty map is still returned.
            Logging.e(TAG, "not a JSON object: " + json, e);
        }
        return map;
    }
}
