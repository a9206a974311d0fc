/*
 * Loads a page of comments on an item. decodeJSON maps any JSON object reply other than "[]" into
 * DataBean with Gson, giving a page-level is_boutique flag and a list of top-level comments. Each
 * comment carries author data, text, flags, its images and a child_list of replies. Many comment
 * fields have setters, so the list can be edited in place after parsing, for example to change a
 * like count or swap the reply list via setChild_list. Reply objects themselves stay read-only.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 品事评论列表（分页）
 */
public class BeanGetCommentList extends BaseNormalHttpBean {

    /**
     * Stays null when the reply is exactly "[]", so an empty page shows up as getData() returning
     * null rather than as an empty list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.COMMENT_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // json must not be null, since equals is called on it directly.
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * The page-level flag is an int, while each comment's own is_boutique is a String, so the
         * two are read and compared differently.
         */
        private int is_boutique;
        private List<CommentListBean> comment_list;

        public int getIs_boutique() {
            return is_boutique;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public static class CommentListBean {

            private String id;
            private String user_id;
            private String user_name;
            private String user_avatar;
            /**
             * Kept as the raw string from the reply, with no setter.
             */
            private String is_certification;
            private String comment;
            /**
             * Already formatted for display; there is no raw timestamp field to sort by.
             */
            private String format_time;
            private String order_id;
            private String pin_point;
            /**
             * is_report and is_praise are ints, while is_adopt and is_boutique are Strings. The
             * setters keep these types, so updates must match them, e.g. setIs_praise(1) but
             * setIs_adopt("1").
             */
            private int is_report;
            private String is_adopt;
            private String is_boutique;
            /**
             * A string, so changing the count means parsing, adjusting and storing text again, and
             * handling null when the key was absent.
             */
            private String praise_count;
            private int is_praise;
            private List<CommentImageListBean> comment_image_list;
            /**
             * ChildListBean holds no list of its own, so this is the only level of nesting. Each
             * reply points back through parent_id and names its target through the reply_to_user_
             * fields.
             */
            private List<ChildListBean> child_list;

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getIs_certification() {
                return is_certification;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getFormat_time() {
                return format_time;
            }

            public void setFormat_time(String format_time) {
                this.format_time = format_time;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getPin_point() {
                return pin_point;
            }

            public int getIs_report() {
                return is_report;
            }

            public void setIs_report(int is_report) {
                this.is_report = is_report;
            }

            public String getIs_adopt() {
                return is_adopt;
            }

            public void setIs_adopt(String is_adopt) {
                this.is_adopt = is_adopt;
            }

            public String getIs_boutique() {
                return is_boutique;
            }

            public void setIs_boutique(String is_boutique) {
                this.is_boutique = is_boutique;
            }

            public String getPraise_count() {
                return praise_count;
            }

            public void setPraise_count(String praise_count) {
                this.praise_count = praise_count;
            }

            public int getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(int is_praise) {
                this.is_praise = is_praise;
            }

            public List<CommentImageListBean> getComment_image_list() {
                return comment_image_list;
            }

            public List<ChildListBean> getChild_list() {
                return child_list;
            }

            /**
             * Replaces the whole reply list reference with the caller's list.
             */
            public void setChild_list(List<ChildListBean> child_list) {
                this.child_list = child_list;
            }

            /**
             * Only the image string is modeled for each attached picture.
             */
            public static class CommentImageListBean {

                private String image;

                public String getImage() {
                    return image;
                }
            }

            /**
             * Has no setters, so a reply's fields stay as parsed.
             */
            public static class ChildListBean {

                private String id;
                private String parent_id;
                private String user_id;
                private String user_name;
                private String user_avatar;
                private String reply_to_user_id;
                private String reply_to_user_name;
                private String comment;

                public String getId() {
                    return id;
                }

                public String getParent_id() {
                    return parent_id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public String getReply_to_user_id() {
                    return reply_to_user_id;
                }

                public String getReply_to_user_name() {
                    return reply_to_user_name;
                }

                public String getComment() {
                    return comment;
                }
            }
        }
    }
}
