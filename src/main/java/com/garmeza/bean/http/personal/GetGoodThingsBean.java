/*
 * Describes the request for a list of items and parses replies in two shapes. decodeJSON reads the
 * whole body as a JSON array of DataBean and stores the list in data, leaving errorCode and
 * message untouched. objectFromData instead reads a JSON object whose errorCode, message and data
 * keys fill a fresh GetGoodThingsBean. Each DataBean carries its own list of MoreImageBean, and
 * each nested objectFromData helper parses a single JSON object straight into its own type.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GetGoodThingsBean extends BaseNormalHttpBean{

    private int errorCode;
    private String message;
    private List<DataBean> data;


    @Override
    public String getURL()
    {
        return URLConstant.GET_GOODSTHINGS;
    }

    @Override
    public Map<String, String> getParams()
    {
        // No parameters; this returns null rather than an empty map.
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception
    {
        Gson gson = new Gson();
        // A bare List.class would lose the element type to erasure, and Gson would then build maps
        // instead of DataBean objects. The anonymous TypeToken subclass keeps List<DataBean>
        // available at run time.
        Type listType = new TypeToken<List<GetGoodThingsBean.DataBean>>() {}.getType();
        // If the body is a JSON object rather than an array, Gson throws and data keeps its old
        // value. A null or empty body sets data to null.
        data  = gson.fromJson(jsonString,listType);

    }
    /**
     * Unlike decodeJSON, this expects a top-level object whose data key holds an array. It returns
     * a new instance without touching any existing one, and returns null for null or empty input.
     */
    public static GetGoodThingsBean objectFromData(String str) {

        return new Gson().fromJson(str, GetGoodThingsBean.class);
    }


    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String recommend_reason;
        private String price;
        private String send_user;
        /**
         * A plain string here, whereas the collection reply uses a nested image object. more_image
         * holds the further images, each with its own sizes.
         */
        private String main_image;
        private String main_image_width;
        private String main_image_height;
        private String rgb_image;
        private String add_time;
        /**
         * An int flag that becomes 0 when the key is absent.
         */
        private int is_want;
        private List<MoreImageBean> more_image;

        /**
         * Parses one item object on its own, for callers that hold a single element's JSON.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRecommend_reason() {
            return recommend_reason;
        }

        public void setRecommend_reason(String recommend_reason) {
            this.recommend_reason = recommend_reason;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSend_user() {
            return send_user;
        }

        public void setSend_user(String send_user) {
            this.send_user = send_user;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }

        public String getMain_image_width() {
            return main_image_width;
        }

        public void setMain_image_width(String main_image_width) {
            this.main_image_width = main_image_width;
        }

        public String getMain_image_height() {
            return main_image_height;
        }

        public void setMain_image_height(String main_image_height) {
            this.main_image_height = main_image_height;
        }

        public String getRgb_image() {
            return rgb_image;
        }

        public void setRgb_image(String rgb_image) {
            this.rgb_image = rgb_image;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getIs_want() {
            return is_want;
        }

        public void setIs_want(int is_want) {
            this.is_want = is_want;
        }

        public List<MoreImageBean> getMore_image() {
            return more_image;
        }

        public void setMore_image(List<MoreImageBean> more_image) {
            this.more_image = more_image;
        }

        public static class MoreImageBean {

            private String absolute_path;
            /**
             * Sizes arrive as Strings and must be parsed before use; absent keys leave them null.
             */
            private String image_width;
            private String image_height;

            public static MoreImageBean objectFromData(String str) {

                return new Gson().fromJson(str, MoreImageBean.class);
            }

            public String getAbsolute_path() {
                return absolute_path;
            }

            public void setAbsolute_path(String absolute_path) {
                this.absolute_path = absolute_path;
            }

            public String getImage_width() {
                return image_width;
            }

            public void setImage_width(String image_width) {
                this.image_width = image_width;
            }

            public String getImage_height() {
                return image_height;
            }

            public void setImage_height(String image_height) {
                this.image_height = image_height;
            }
        }
    }


}
