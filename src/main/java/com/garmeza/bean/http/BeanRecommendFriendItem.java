/*
 * Parses one recommended-friend entry from a JSON object. The top-level decodeJSON copies the
 * profile strings, then walks two optional arrays and hands each object in them to the matching
 * inner item type's decodeJSON. Each result is collected into its own list.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseParserItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐好友item
 * 
 */
public class BeanRecommendFriendItem extends BaseParserItemBean
{
    /**
     * One content entry shown under a recommended friend. Every field is a string, and a key
     * missing from the JSON leaves "" because optString falls back to an empty string.
     */
    public class ContentInfoItem extends BaseParserItemBean
    {
        public String id = "";
        public String title = "";
        public String send_user = "";
        public String main_image = "";
        public String description = "";
        public String praise = "";
        public String type = "";
        public String count_collect = "";
        public String rgb_image = "";
        
        @Override
        public void decodeJSON(JSONObject json) throws Exception
        {
            id = json.optString("id");
            title = json.optString("title");
            send_user = json.optString("send_user");
            main_image = json.optString("main_image");
            description = json.optString("description");
            praise = json.optString("praise");
            type = json.optString("type");
            count_collect = json.optString("count_collect");
            rgb_image = json.optString("rgb_image");
        }
    }
    
    /**
     * Item type for related hobby labels. Its decodeJSON reads no fields, so each list entry only
     * marks that an object was present.
     */
    public class RelatedHobbyLabelItem extends BaseParserItemBean
    {
        @Override
        public void decodeJSON(JSONObject json) throws Exception
        {
            
        }
    }
    
    public String id = "";
    public String user_name = "";
    public String sex = "";
    public String user_avatar = "";
    public String signature = "";
    public String hobby_label = "";
    /**
     * Starts false and is not set by decodeJSON.
     */
    public boolean isAttention;
    
    /**
     * Both lists stay null unless the matching JSON array exists and holds at least one element.
     * Callers must check for null before iterating.
     */
    public List<RelatedHobbyLabelItem> mRelatedHobbyLabelArray;
    public List<ContentInfoItem> mContentInfoArray;

    @Override
    public void decodeJSON(JSONObject json) throws Exception
    {
   
        id = json.optString("id");
        user_name = json.optString("user_name");
        sex = json.optString("sex");
        user_avatar = json.optString("user_avatar");
        signature = json.optString("signature");
        hobby_label = json.optString("hobby_label");

        // For example, "related_hobby_label": [] or a missing key skips this block, so
        // mRelatedHobbyLabelArray keeps its earlier value, which is null on a fresh object.
        JSONArray array = json.optJSONArray("related_hobby_label");
        if (array != null && array.length() > 0)
        {
        	mRelatedHobbyLabelArray = new ArrayList<RelatedHobbyLabelItem>();
            int size = array.length();
            for (int i = 0; i < size; i++)
            {
                // getJSONObject throws if an element is not an object. That exception ends
                // decoding of this whole entry, and the content_info array is never read.
                JSONObject headJson = array.getJSONObject(i);
                if (headJson != null)
                {
                    RelatedHobbyLabelItem item = new RelatedHobbyLabelItem();
                    item.decodeJSON(headJson);
                    mRelatedHobbyLabelArray.add(item);
                }
            }
        }
        
        // The array variable is reused for the second list. The same rules apply: a non-empty
        // "content_info" array gives one ContentInfoItem per object element.
        array = json.optJSONArray("content_info");
        if (array != null && array.length() > 0)
        {
            mContentInfoArray = new ArrayList<ContentInfoItem>();
            int size = array.length();
            for (int i = 0; i < size; i++)
            {
                JSONObject headJson = array.getJSONObject(i);
                if (headJson != null)
                {
                    ContentInfoItem item = new ContentInfoItem();
                    item.decodeJSON(headJson);
                    mContentInfoArray.add(item);
                }
            }
        }
    }

}
