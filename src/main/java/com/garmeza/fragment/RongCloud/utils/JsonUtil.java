/*
 * Null-tolerant wrappers over org.json that read objects, arrays, strings, numbers and booleans by
 * key or index and return a default instead of throwing. Each reader has overloads taking a raw
 * JSON string, a JSONObject or a JSONArray. The string overloads parse the whole text again on
 * every call. Missing arguments, parse errors and type mismatches are swallowed: object and array
 * readers give null, getString gives null, getBoolean gives false, and the number readers give -1
 * or 0 as noted on each.
 */
package com.garmeza.fragment.RongCloud.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Null or empty text, or text that is not a JSON object, gives null.
     */
    public static JSONObject getJsonObject(String jsonString) {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
            }
        }

        return jsonObject;
    }

    /**
     * Gives null when the key is absent or its value is not an object.
     */
    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        JSONObject object = null;
        if (jsonObject != null && !TextUtils.isEmpty(key)) {
            try {
                object = jsonObject.getJSONObject(key);
            } catch (JSONException e) {
            }
        }

        return object;
    }

    /**
     * Parses the string, then takes the nested object under key; any failure on either step
     * returns null.
     */
    public static JSONObject getJsonObject(String jsonString, String key) {
        JSONObject jsonObject = null;
        if (TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(key)) {
            return jsonObject;
        } else {
            try {
                JSONObject parsed = new JSONObject(jsonString);
                jsonObject = parsed.getJSONObject(key);
                return jsonObject;
            } catch (JSONException e) {
                return jsonObject;
            }
        }
    }

    public static JSONObject getJsonObject(JSONArray array, int position) {
        JSONObject result = null;
        // The length test skips the call when position is past the end; any JSONException from the
        // lookup also leaves null.
        if (array != null && array.length() > 0 && array.length() > position) {
            try {
                result = array.getJSONObject(position);
            } catch (JSONException e) {
            }
        }

        return result;
    }

    /**
     * Expects text whose top level is an array, for example "[1,2]"; an object at the top level
     * gives null.
     */
    public static JSONArray getJsonArray(String jsonString) {
        JSONArray arr = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                arr = new JSONArray(jsonString);
            } catch (JSONException e) {
            }
        }

        return arr;
    }

    /**
     * Reads a nested array at index, for example index 0 of [[1,2],3] gives [1,2] and index 1
     * gives null.
     */
    public static JSONArray getJsonArray(JSONArray array, int index) {
        JSONArray arr = null;
        if (array != null && array.length() > 0 && array.length() > index) {
            try {
                arr = array.getJSONArray(index);
            } catch (JSONException e) {
            }
        }

        return arr;
    }

    /**
     * Gives null when the key is missing or its value is not an array.
     */
    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        JSONArray array = null;
        if (jsonObject != null && !TextUtils.isEmpty(key)) {
            try {
                array = jsonObject.getJSONArray(key);
            } catch (JSONException e) {
            }
        }

        return array;
    }

    /**
     * Same as getJsonObject(String, String), but for an array under key.
     */
    public static JSONArray getJsonArray(String jsonString, String key) {
        JSONArray result = null;
        if (TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(key)) {
            return result;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                result = jsonObject.getJSONArray(key);
                return result;
            } catch (JSONException e) {
                return result;
            }
        }
    }

    /**
     * JSONArray.getString coerces non-string values, so [5] at index 0 gives "5".
     */
    public static String getString(JSONArray jsonArr, int arrayIndex) {
        String result = null;
        if (jsonArr != null && jsonArr.length() > 0 && jsonArr.length() > arrayIndex) {
            try {
                result = jsonArr.getString(arrayIndex);
            } catch (JSONException e) {
            }
        }

        return result;
    }

    /**
     * Catches every Exception, not only JSONException; a number value is returned as its text
     * form, for example 3 gives "3".
     */
    public static String getString(JSONObject jsonObj, String key) {
        String result = null;
        if (jsonObj != null && !TextUtils.isEmpty(key)) {
            try {
                result = jsonObj.getString(key);
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Parses json then reads key; with {"k":true} and key "k" the result is "true".
     */
    public static String getString(String json, String key) {
        String result = null;
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return result;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                result = jsonObject.getString(key);
                return result;
            } catch (Exception e) {
                return result;
            }
        }
    }

    /**
     * Returns -1 for bad arguments and for a missing or non-numeric key alike, so -1 cannot be
     * told apart from a stored -1.
     */
    public static int getInt(JSONObject jsonObj, String key) {
        int result = -1;
        if (jsonObj != null && !TextUtils.isEmpty(key)) {
            try {
                result = jsonObj.getInt(key);
            } catch (Exception e) {
            }
        }

        return result;
    }

    public static int getInt(String json, String key) {
        int result = -1;
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return result;
        } else {
            // a parse failure on valid arguments yields 0
            result = 0;
            try {
                // For example {"n":"7"} with key "n" gives 7, because getInt coerces numeric
                // strings, while {} gives 0.
                JSONObject jsonObject = new JSONObject(json);
                result = jsonObject.getInt(key);
                return result;
            } catch (Exception e) {
                return result;
            }
        }
    }

    /**
     * Returns -1 when jsonObj is null or key is empty, and 0 when the key is missing or not
     * numeric.
     */
    public static float getFloat(JSONObject jsonObj, String key) {
        float number = -1.0F;
        if (jsonObj != null && !TextUtils.isEmpty(key)) {
            // a lookup failure on valid arguments yields 0
            number = 0.0F;
            try {
                // The value is read as a double and narrowed to float, so precision beyond float
                // is lost; {"p":2.5} gives 2.5f.
                number = (float) jsonObj.getDouble(key);
            } catch (Exception e) {
            }
        }

        return number;
    }

    /**
     * Any failure gives false, so a missing key cannot be told apart from a stored false.
     */
    public static boolean getBoolean(String json, String key) {
        boolean result = false;
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return result;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                result = jsonObject.getBoolean(key);
                return result;
            } catch (Exception e) {
                return result;
            }
        }
    }

    public static boolean getBoolean(JSONObject json, String key) {
        boolean result = false;
        // isObjEmpty only checks for null, so an object with no keys still goes on to the lookup
        // and returns false there.
        if (isObjEmpty(json) || TextUtils.isEmpty(key)) {
            return result;
        } else {
            try {
                result = json.getBoolean(key);
                return result;
            } catch (Exception e) {
                return result;
            }
        }
    }

    /**
     * True for null or an array of length zero.
     */
    public static boolean isArrayEmpty(JSONArray objArray) {
        return objArray == null || objArray.length() <= 0;
    }

    /**
     * Unlike isArrayEmpty, this ignores how many keys the object holds and is true only for null.
     */
    public static boolean isObjEmpty(JSONObject jsonObj) {
        return jsonObj == null;
    }
}
