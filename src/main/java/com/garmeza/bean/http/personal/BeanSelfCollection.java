/*
 * Describes the request for a user's collected content and turns its JSON reply into nested plain
 * objects. The caller takes the endpoint from getURL and sends no parameters, since getParams
 * returns null. decodeJSON hands the whole reply body to Gson, which fills a DataBean and, through
 * it, a list of content items, each holding image, author and keyword objects. Gson matches JSON
 * keys to field names by reflection, which is why the fields keep the server's snake_case
 * spelling. decodeJSON never fills errorCode or message; they hold whatever their setters last
 * stored, 0 and null by default.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class BeanSelfCollection extends BaseNormalHttpBean
{

    private int errorCode;
    /**
     * Replaced by every successful decodeJSON call. It is null before the first call, and also
     * after a call with a null or empty body, because Gson returns null for such input.
     */
    private DataBean data;
    private String message;

    @Override
    public String getURL()
    {
        // Returns the shared constant unchanged, so every instance targets the same endpoint
        // whatever state it holds.
        return URLConstant.SELF_COLLECTION;
    }

    @Override
    public Map<String, String> getParams()
    {
        // Returns null rather than an empty map, so any code that reads these parameters must
        // accept null.
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception
    {
        // A new Gson per call keeps the method free of shared state. Gson's default settings
        // apply, so JSON keys must equal field names exactly, and keys with no matching field are
        // skipped.
        Gson gson = new Gson();
        // The whole body is read as a DataBean, so content_type, user_collect_content_total and
        // user_front_content_list must sit at the top level of the JSON. If they are nested under
        // a wrapper key, Gson skips that key and the fields keep 0 and null. Malformed JSON throws
        // before the assignment, so data keeps its previous value and the exception leaves through
        // the throws clause.
        data = gson.fromJson(jsonString,DataBean.class);
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Static, so Gson can create it through its implicit no-argument constructor without needing
     * an enclosing BeanSelfCollection instance.
     */
    public static class DataBean
    {

        /**
         * Primitive ints become 0 when their key is absent, so a missing value cannot be told
         * apart from a real zero.
         */
        private int content_type;
        private int user_collect_content_total;
        /**
         * Null, not empty, when the reply has no such key; code that iterates it must check for
         * null first.
         */
        private List<UserFrontContentListBean> user_front_content_list;

        /**
         * Gson fills the fields directly and never calls these accessors. Renaming an accessor
         * therefore leaves parsing intact, while renaming a field changes the JSON key it binds
         * to.
         */
        public int getUser_collect_content_total()
        {
            return user_collect_content_total;
        }

        public void setUser_collect_content_total(int user_collect_content_total)
        {
            this.user_collect_content_total = user_collect_content_total;
        }

        public int getContent_type()
        {
            return content_type;
        }

        public void setContent_type(int content_type)
        {
            this.content_type = content_type;
        }

        public List<UserFrontContentListBean> getUser_front_content_list()
        {
            return user_front_content_list;
        }

        public void setUser_front_content_list(List<UserFrontContentListBean> user_front_content_list)
        {
            this.user_front_content_list = user_front_content_list;
        }

        /**
         * One element of user_front_content_list. Gson builds one instance per array element and
         * keeps the array order.
         */
        public static class UserFrontContentListBean
        {

            private String id;
            private String title;
            private String description;
            private String detail;
            private String send_user;
            /**
             * A nested object rather than a string. It carries its own width, height and rgb_image
             * beside the flat main_image_height, main_image_width and rgb_image of this item, and
             * the two sets are filled independently from their own keys.
             */
            private MainImageBean main_image;
            private String main_image_height;
            private String main_image_width;
            private String rgb_image;
            /**
             * Counts such as praise, share_count and view_count are Strings. Gson accepts both
             * JSON strings and JSON numbers here, so code doing arithmetic must parse them and
             * cope with null or non-numeric text.
             */
            private String praise;
            private String share_count;
            private String comment_count;
            private String count_collect;
            private String view_count;
            private String type;
            private String estimated_value;
            private String total_count;
            private String num_sort;
            private String is_garmeza;
            private String add_time;
            /**
             * Nested author object; null when the reply omits the key.
             */
            private UserInfoBean user_info;
            private String encircle_image;
            private String encircle_image_rgb;
            private String encircle_name;
            private String encircle_id;
            private String banner_image_rgb;
            private String banner_image;
            private String encircle_dscribing_content;
            /**
             * These is_ flags are ints that default to 0 when absent. is_goods and is_sell below
             * are booleans and is_garmeza is a String, so each flag needs its own kind of
             * comparison.
             */
            private int is_creater;
            private int is_encircle_manager;
            private int is_encircle_user;
            private int is_robot;
            /**
             * Gson reads a boolean field from JSON true/false, or from a string through
             * Boolean.parseBoolean. A JSON number such as 1 here makes the whole parse fail.
             */
            private boolean is_goods;
            private boolean is_sell;
            private String content_price;
            private String content_format_price;
            private String praise_add_time;
            private int is_praised;
            private int is_follower;
            private List<KeywordInfoBean> keyword_info;
            /**
             * Declared with a wildcard, so Gson has no element type and builds each element from
             * the JSON shape alone: objects become maps, arrays become lists, numbers become
             * Doubles and text becomes Strings.
             */
            private List<?> comment_info;

            public String getId()
            {
                return id;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public String getTitle()
            {
                return title;
            }

            public void setTitle(String title)
            {
                this.title = title;
            }

            public String getDescription()
            {
                return description;
            }

            public void setDescription(String description)
            {
                this.description = description;
            }

            public String getDetail()
            {
                return detail;
            }

            public void setDetail(String detail)
            {
                this.detail = detail;
            }

            public String getSend_user()
            {
                return send_user;
            }

            public void setSend_user(String send_user)
            {
                this.send_user = send_user;
            }

            public MainImageBean getMain_image()
            {
                return main_image;
            }

            public void setMain_image(MainImageBean main_image)
            {
                this.main_image = main_image;
            }

            public String getMain_image_height()
            {
                return main_image_height;
            }

            public void setMain_image_height(String main_image_height)
            {
                this.main_image_height = main_image_height;
            }

            public String getMain_image_width()
            {
                return main_image_width;
            }

            public void setMain_image_width(String main_image_width)
            {
                this.main_image_width = main_image_width;
            }

            public String getRgb_image()
            {
                return rgb_image;
            }

            public void setRgb_image(String rgb_image)
            {
                this.rgb_image = rgb_image;
            }

            public String getPraise()
            {
                return praise;
            }

            public void setPraise(String praise)
            {
                this.praise = praise;
            }

            public String getShare_count()
            {
                return share_count;
            }

            public void setShare_count(String share_count)
            {
                this.share_count = share_count;
            }

            public String getComment_count()
            {
                return comment_count;
            }

            public void setComment_count(String comment_count)
            {
                this.comment_count = comment_count;
            }

            public String getCount_collect()
            {
                return count_collect;
            }

            public void setCount_collect(String count_collect)
            {
                this.count_collect = count_collect;
            }

            public String getView_count()
            {
                return view_count;
            }

            public void setView_count(String view_count)
            {
                this.view_count = view_count;
            }

            public String getType()
            {
                return type;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public String getEstimated_value()
            {
                return estimated_value;
            }

            public void setEstimated_value(String estimated_value)
            {
                this.estimated_value = estimated_value;
            }

            public String getTotal_count()
            {
                return total_count;
            }

            public void setTotal_count(String total_count)
            {
                this.total_count = total_count;
            }

            public String getNum_sort()
            {
                return num_sort;
            }

            public void setNum_sort(String num_sort)
            {
                this.num_sort = num_sort;
            }

            public String getIs_garmeza()
            {
                return is_garmeza;
            }

            public void setIs_garmeza(String is_garmeza)
            {
                this.is_garmeza = is_garmeza;
            }

            public String getAdd_time()
            {
                return add_time;
            }

            public void setAdd_time(String add_time)
            {
                this.add_time = add_time;
            }

            public UserInfoBean getUser_info()
            {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info)
            {
                this.user_info = user_info;
            }

            public String getEncircle_image()
            {
                return encircle_image;
            }

            public void setEncircle_image(String encircle_image)
            {
                this.encircle_image = encircle_image;
            }

            public String getEncircle_image_rgb()
            {
                return encircle_image_rgb;
            }

            public void setEncircle_image_rgb(String encircle_image_rgb)
            {
                this.encircle_image_rgb = encircle_image_rgb;
            }

            public String getEncircle_name()
            {
                return encircle_name;
            }

            public void setEncircle_name(String encircle_name)
            {
                this.encircle_name = encircle_name;
            }

            public String getEncircle_id()
            {
                return encircle_id;
            }

            public void setEncircle_id(String encircle_id)
            {
                this.encircle_id = encircle_id;
            }

            public String getBanner_image_rgb()
            {
                return banner_image_rgb;
            }

            public void setBanner_image_rgb(String banner_image_rgb)
            {
                this.banner_image_rgb = banner_image_rgb;
            }

            public String getBanner_image()
            {
                return banner_image;
            }

            public void setBanner_image(String banner_image)
            {
                this.banner_image = banner_image;
            }

            public String getEncircle_dscribing_content()
            {
                return encircle_dscribing_content;
            }

            public void setEncircle_dscribing_content(String encircle_dscribing_content)
            {
                this.encircle_dscribing_content = encircle_dscribing_content;
            }

            public int getIs_creater()
            {
                return is_creater;
            }

            public void setIs_creater(int is_creater)
            {
                this.is_creater = is_creater;
            }

            public int getIs_encircle_manager()
            {
                return is_encircle_manager;
            }

            public void setIs_encircle_manager(int is_encircle_manager)
            {
                this.is_encircle_manager = is_encircle_manager;
            }

            public int getIs_encircle_user()
            {
                return is_encircle_user;
            }

            public void setIs_encircle_user(int is_encircle_user)
            {
                this.is_encircle_user = is_encircle_user;
            }

            public int getIs_follower()
            {
                return is_follower;
            }

            public void setIs_follower(int is_follower)
            {
                this.is_follower = is_follower;
            }

            public int getIs_robot()
            {
                return is_robot;
            }

            public void setIs_robot(int is_robot)
            {
                this.is_robot = is_robot;
            }

            public boolean isIs_goods()
            {
                return is_goods;
            }

            public void setIs_goods(boolean is_goods)
            {
                this.is_goods = is_goods;
            }

            public boolean isIs_sell()
            {
                return is_sell;
            }

            public void setIs_sell(boolean is_sell)
            {
                this.is_sell = is_sell;
            }

            public String getContent_price()
            {
                return content_price;
            }

            public void setContent_price(String content_price)
            {
                this.content_price = content_price;
            }

            public String getContent_format_price()
            {
                return content_format_price;
            }

            public void setContent_format_price(String content_format_price)
            {
                this.content_format_price = content_format_price;
            }

            public String getPraise_add_time()
            {
                return praise_add_time;
            }

            public void setPraise_add_time(String praise_add_time)
            {
                this.praise_add_time = praise_add_time;
            }

            public int getIs_praised()
            {
                return is_praised;
            }

            public void setIs_praised(int is_praised)
            {
                this.is_praised = is_praised;
            }

            public List<KeywordInfoBean> getKeyword_info()
            {
                return keyword_info;
            }

            public void setKeyword_info(List<KeywordInfoBean> keyword_info)
            {
                this.keyword_info = keyword_info;
            }

            /**
             * With List<?>, callers can read elements only as Object and must check and cast them
             * themselves.
             */
            public List<?> getComment_info()
            {
                return comment_info;
            }

            public void setComment_info(List<?> comment_info)
            {
                this.comment_info = comment_info;
            }

            /**
             * width and height are Strings, so sizing code must parse them; absent keys leave them
             * null.
             */
            public static class MainImageBean
            {

                private String absolute_path;
                private String width;
                private String height;
                private String rgb_image;

                public String getAbsolute_path()
                {
                    return absolute_path;
                }

                public void setAbsolute_path(String absolute_path)
                {
                    this.absolute_path = absolute_path;
                }

                public String getWidth()
                {
                    return width;
                }

                public void setWidth(String width)
                {
                    this.width = width;
                }

                public String getHeight()
                {
                    return height;
                }

                public void setHeight(String height)
                {
                    this.height = height;
                }

                public String getRgb_image()
                {
                    return rgb_image;
                }

                public void setRgb_image(String rgb_image)
                {
                    this.rgb_image = rgb_image;
                }
            }

            /**
             * send_content_total and follow_status are ints that default to 0 when absent; the
             * remaining fields are Strings that default to null.
             */
            public static class UserInfoBean
            {

                private String id;
                private String user_name;
                private String user_avatar;
                private String user_avatar_rgb;
                private String user_avatar_width;
                private String user_avatar_height;
                private int send_content_total;
                private int follow_status;

                public String getId()
                {
                    return id;
                }

                public void setId(String id)
                {
                    this.id = id;
                }

                public String getUser_name()
                {
                    return user_name;
                }

                public void setUser_name(String user_name)
                {
                    this.user_name = user_name;
                }

                public String getUser_avatar()
                {
                    return user_avatar;
                }

                public void setUser_avatar(String user_avatar)
                {
                    this.user_avatar = user_avatar;
                }

                public String getUser_avatar_rgb()
                {
                    return user_avatar_rgb;
                }

                public void setUser_avatar_rgb(String user_avatar_rgb)
                {
                    this.user_avatar_rgb = user_avatar_rgb;
                }

                public String getUser_avatar_width()
                {
                    return user_avatar_width;
                }

                public void setUser_avatar_width(String user_avatar_width)
                {
                    this.user_avatar_width = user_avatar_width;
                }

                public String getUser_avatar_height()
                {
                    return user_avatar_height;
                }

                public void setUser_avatar_height(String user_avatar_height)
                {
                    this.user_avatar_height = user_avatar_height;
                }

                public int getSend_content_total()
                {
                    return send_content_total;
                }

                public void setSend_content_total(int send_content_total)
                {
                    this.send_content_total = send_content_total;
                }

                public int getFollow_status()
                {
                    return follow_status;
                }

                public void setFollow_status(int follow_status)
                {
                    this.follow_status = follow_status;
                }
            }

            /**
             * content_id is stored as sent. Nothing checks that it equals the id of the item
             * holding this list.
             */
            public static class KeywordInfoBean
            {

                private String keyword_id;
                private String content_id;
                private String name;

                public String getKeyword_id()
                {
                    return keyword_id;
                }

                public void setKeyword_id(String keyword_id)
                {
                    this.keyword_id = keyword_id;
                }

                public String getContent_id()
                {
                    return content_id;
                }

                public void setContent_id(String content_id)
                {
                    this.content_id = content_id;
                }

                public String getName()
                {
                    return name;
                }

                public void setName(String name)
                {
                    this.name = name;
                }
            }
        }
    }
}
