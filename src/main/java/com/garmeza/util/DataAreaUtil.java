/*
 * Resolves province, city and area ids to a readable place name. getAreas parses the asset once
 * into the static areas cache under the class lock. getDataLocal walks that tree three levels deep
 * with find, descending into each match's child array. A missing level stops the walk, so lower
 * names are dropped even when their ids exist.
 */
package com.garmeza.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Region names for province / city / area ids. The region tree is read once from the asset
 * area.json: an array of {"id","name","child":[...]} (province, then city, then area).
 */
public class DataAreaUtil {
    /**
     * Shared by all instances; it stays null after a failed load, so each later call tries to read
     * the asset again.
     */
    private static JSONArray areas;
    private final Context context;
    private final String provinceId, cityId, areaId;

    public DataAreaUtil(Context context, String provinceId, String cityId, String areaId) {
        this.context = context;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
    }

    /**
     * "province city area" for the ids; parts that are not found are left out.
     */
    public String getDataLocal() {
        StringBuilder sb = new StringBuilder();
        // For ids that match a province and a city but no area, the result is the two names
        // separated by one space, with no trailing space.
        JSONObject province = find(getAreas(context), provinceId);
        if (province != null) {
            sb.append(province.optString("name"));
            JSONObject city = find(province.optJSONArray("child"), cityId);
            if (city != null) {
                sb.append(' ').append(city.optString("name"));
                JSONObject area = find(city.optJSONArray("child"), areaId);
                if (area != null) {
                    sb.append(' ').append(area.optString("name"));
                }
            }
        }
        return sb.toString();
    }

    public static synchronized JSONArray getAreas(Context context) {
        if (areas == null) {
            try {
                // The whole file is buffered first because the JSONArray constructor needs the
                // complete text.
                InputStream in = context.getAssets().open("area.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                areas = new JSONArray(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                // A read or parse failure returns an empty array that is not cached, so lookups
                // find nothing and the next call retries.
                return new JSONArray();
            }
        }
        return areas;
    }

    private static JSONObject find(JSONArray list, String id) {
        // A null id or a missing child array counts as not found. Ids are compared as strings via
        // optString, so a numeric id in the JSON matches its decimal text.
        if (list == null || id == null) {
            return null;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && id.equals(item.optString("id"))) {
                return item;
            }
        }
        return null;
    }
}
