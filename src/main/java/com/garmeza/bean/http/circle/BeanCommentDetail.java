/*
 * Sends a comment-listing request and decodes a JSON array reply into top-level comments, each
 * with its replies. decodeJSON stores the list in data, which getData returns. Each DataBean is
 * one comment with a child_list of ChildListBean replies. Replies have no list of their own, so
 * the tree is exactly two levels deep. Every flag and count is kept as a String, so callers
 * compare or parse text rather than numbers.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * A comment with its replies.
 */
public class BeanCommentDetail extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.COMMENT_DETAIL_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps the List<DataBean> element type, so Gson builds DataBeans and the
        // ChildListBeans nested inside them. The top level of the reply must be a JSON array.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This list is null when the reply omits child_list, so guard before iterating or reading
         * its size.
         */
        private List<ChildListBean> child_list;
        private String comment;
        private String format_time;
        private String id;
        /**
         * The flag is held as a String, so test it by string comparison, not as an int or boolean.
         */
        private String is_boutique;
        private String is_certification;
        private String is_praise;
        /**
         * The count is text and must be parsed before any arithmetic; for example, "12" parsed is
         * 12, and adding one gives 13.
         */
        private String praise_count;
        private String user_avatar;
        private String user_id;
        private String user_name;

        public List<ChildListBean> getChild_list() {
            return child_list;
        }

        public String getComment() {
            return comment;
        }

        public String getFormat_time() {
            return format_time;
        }

        public String getId() {
            return id;
        }

        public String getIs_boutique() {
            return is_boutique;
        }

        public String getIs_certification() {
            return is_certification;
        }

        public String getIs_praise() {
            return is_praise;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * A reply has no child_list field, so any nested child_list in the JSON is ignored and
         * nesting stops here.
         */
        public static class ChildListBean {
            private String comment;
            private String format_time;
            private String id;
            private String is_certification;
            private String parent_id;
            private String reply_to_user_id;
            private String reply_to_user_name;
            private String user_avatar;
            private String user_id;
            private String user_name;

            public String getComment() {
                return comment;
            }

            public String getFormat_time() {
                return format_time;
            }

            public String getId() {
                return id;
            }

            public String getIs_certification() {
                return is_certification;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getReply_to_user_id() {
                return reply_to_user_id;
            }

            public String getReply_to_user_name() {
                return reply_to_user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

        }

    }
}
