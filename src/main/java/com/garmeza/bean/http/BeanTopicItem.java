/*
 * Parses one topic from a JSON object: the view count, topic id and title, plus the nested
 * "main_image" object, which goes into a MainImage holding height, width and path.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanTopicItem extends BaseParserItemBean {

    /**
     * view_count : 2
     * main_image : {"height":480,"width":480,"absolute_path":"///uploads/image/scene/5929b8df379aa.jpeg"}
     * specail_topic_id : 25
     * title : 首发任务活动活动晒物显示!!
     */

    public int view_count;
    public MainImage mMainImage;
    public int specail_topic_id;
    public String title;

    @Override
    public void decodeJSON(JSONObject jsonObject) throws Exception {
        // A null object leaves every field at its default, 0 for the numbers and null for title
        // and image.
        if (jsonObject != null) {
            view_count = jsonObject.optInt("view_count");
            specail_topic_id = jsonObject.optInt("specail_topic_id");
            title = jsonObject.optString("title");
            // A MainImage is always created; when "main_image" is missing, its decode receives
            // null and leaves height and width 0 and absolute_path null.
            mMainImage = new MainImage();
            mMainImage.decodeJSON(jsonObject.optJSONObject("main_image"));

        }
    }

    public class MainImage extends BaseParserItemBean {
        /**
         * height : 480
         * width : 480
         * absolute_path : ///uploads/image/scene/5929b8df379aa.jpeg
         */
        public int height;
        public int width;
        public String absolute_path;

        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            // The null check lets a topic with no image still decode without error.
            if (jsonObject != null) {
                height = jsonObject.optInt("height");
                width = jsonObject.optInt("width");
                absolute_path = jsonObject.optString("absolute_path");
            }
        }
    }
}
