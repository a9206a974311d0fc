/*
 * Models the request and reply behind URLConstant.PINBI_TASK for the shared HTTP bean base. getURL
 * names the endpoint, getParams supplies no map, and decodeJSON parses the response body into a
 * single DataBean stored in data. The body given to decodeJSON must be that data object itself.
 * objectFromData instead reads a full object with errorCode, data and message keys and returns a
 * new instance. DataBean nests NoviceTaskBean, NoviceTaskNewBean, DailyTaskBean and a list of
 * PinbiConfigBean, each a plain Gson-mapped class whose field names must equal the JSON keys.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class PinBiTaskBean extends BaseNormalHttpBean {


    /**
     * Set only by objectFromData or its setter; decodeJSON never touches it, so after decodeJSON
     * alone it stays 0 on a fresh instance.
     */
    private int errorCode;
    /**
     * Replaced on each decodeJSON call; null after an empty body.
     */
    private DataBean data;
    /**
     * Like errorCode, filled from the "message" key only by objectFromData.
     */
    private String message;

    /**
     * Parses the full envelope into a new instance. It returns null for null or empty input, and
     * Gson's JsonSyntaxException escapes on malformed text.
     */
    public static PinBiTaskBean objectFromData(String str) {

        return new Gson().fromJson(str, PinBiTaskBean.class);
    }


    @Override
    public String getURL() {
        return URLConstant.PINBI_TASK;
    }

    /**
     * Returns null rather than an empty map, so this bean contributes no parameters.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Expects the body to be a JSON object with keys such as "pinbi" and "daily_task"; an array
     * body makes Gson throw, and the exception leaves through the declared throws clause. For
     * {"pinbi":30,"pinbi_lv":2}, data gets pinbi 30, pinbi_lv 2 and is_complete 0, with every
     * nested object null.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        data = gson.fromJson(jsonString, DataBean.class);
    }


    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Int fields default to 0 and object fields to null when their keys are missing, so callers
     * must null-check before reading the nested tasks.
     */
    public static class DataBean {

        private int pinbi;
        private int pinbi_lv;
        /**
         * As with the other ints, 0 here also results from an absent key.
         */
        private int is_complete;
        /**
         * novice_task carries plain ints under the same key names for which novice_task_new
         * carries objects. A server that sent objects under novice_task would make Gson throw
         * while parsing.
         */
        private NoviceTaskBean novice_task;
        private NoviceTaskNewBean novice_task_new;
        private DailyTaskBean daily_task;
        /**
         * Null when the key is absent and empty when it arrives as []; the elements keep the
         * server's order.
         */
        private List<PinbiConfigBean> pinbi_config;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public int getPinbi() {
            return pinbi;
        }

        public void setPinbi(int pinbi) {
            this.pinbi = pinbi;
        }

        public int getPinbi_lv() {
            return pinbi_lv;
        }

        public void setPinbi_lv(int pinbi_lv) {
            this.pinbi_lv = pinbi_lv;
        }

        public int getIs_complete() {
            return is_complete;
        }

        public void setIs_complete(int is_complete) {
            this.is_complete = is_complete;
        }

        public NoviceTaskBean getNovice_task() {
            return novice_task;
        }

        public void setNovice_task(NoviceTaskBean novice_task) {
            this.novice_task = novice_task;
        }

        public NoviceTaskNewBean getNovice_task_new() {
            return novice_task_new;
        }

        public void setNovice_task_new(NoviceTaskNewBean novice_task_new) {
            this.novice_task_new = novice_task_new;
        }

        public DailyTaskBean getDaily_task() {
            return daily_task;
        }

        public void setDaily_task(DailyTaskBean daily_task) {
            this.daily_task = daily_task;
        }

        public List<PinbiConfigBean> getPinbi_config() {
            return pinbi_config;
        }

        public void setPinbi_config(List<PinbiConfigBean> pinbi_config) {
            this.pinbi_config = pinbi_config;
        }

        /**
         * Holds three ints filled from keys named exactly s, e and lv; each is 0 when missing.
         */
        public static class PinbiConfigBean {

            private int s;
            private int e;
            private int lv;

            /**
             * Parses one standalone config object, just as the other static factories do for their
             * classes.
             */
            public static PinbiConfigBean objectFromData(String str) {

                return new Gson().fromJson(str, PinbiConfigBean.class);
            }

            public int getS() {
                return s;
            }

            public void setS(int s) {
                this.s = s;
            }

            public int getE() {
                return e;
            }

            public void setE(int e) {
                this.e = e;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }
        }

        /**
         * Groups two task records, each of which is null if its key is missing.
         */
        public static class DailyTaskBean {

            private DailyCommentBean daily_comment;
            private DailyThumbUpBean daily_thumb_up;

            public static DailyTaskBean objectFromData(String str) {

                return new Gson().fromJson(str, DailyTaskBean.class);
            }

            /**
             * The accessors list thumb-up first, but Gson maps by key name, so declaration and
             * method order have no effect on parsing.
             */
            public DailyThumbUpBean getDaily_thumb_up() {
                return daily_thumb_up;
            }

            public void setDaily_thumb_up(DailyThumbUpBean daily_thumb_up) {
                this.daily_thumb_up = daily_thumb_up;
            }

            public DailyCommentBean getDaily_comment() {
                return daily_comment;
            }

            public void setDaily_comment(DailyCommentBean daily_comment) {
                this.daily_comment = daily_comment;
            }

            /**
             * DailyCommentBean, DailyThumbUpBean, RegisteredBean and
             * PerfectPersonalInformationBean declare the same six fields but are separate classes,
             * so a field added to one is not added to the others.
             */
            public static class DailyCommentBean {

                private String task_name;
                /**
                 * number and complete_number are separate values from the server, and nothing here
                 * compares them or derives is_complete from them. With number 3 and
                 * complete_number 3, is_complete still holds only what the JSON sent.
                 */
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;
                private String title_description;

                public static DailyCommentBean objectFromData(String str) {

                    return new Gson().fromJson(str, DailyCommentBean.class);
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public int getComplete_number() {
                    return complete_number;
                }

                public void setComplete_number(int complete_number) {
                    this.complete_number = complete_number;
                }

                public int getIs_complete() {
                    return is_complete;
                }

                public void setIs_complete(int is_complete) {
                    this.is_complete = is_complete;
                }

                public String getTitle_message() {
                    return title_message;
                }

                public void setTitle_message(String title_message) {
                    this.title_message = title_message;
                }

                public String getTitle_description() {
                    return title_description;
                }

                public void setTitle_description(String title_description) {
                    this.title_description = title_description;
                }
            }

            public static class DailyThumbUpBean {

                /**
                 * Same shape as DailyCommentBean; each field defaults to null or 0 when absent.
                 */
                private String task_name;
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;
                private String title_description;

                public static DailyThumbUpBean objectFromData(String str) {

                    return new Gson().fromJson(str, DailyThumbUpBean.class);
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public int getComplete_number() {
                    return complete_number;
                }

                public void setComplete_number(int complete_number) {
                    this.complete_number = complete_number;
                }

                public int getIs_complete() {
                    return is_complete;
                }

                public void setIs_complete(int is_complete) {
                    this.is_complete = is_complete;
                }

                public String getTitle_message() {
                    return title_message;
                }

                public void setTitle_message(String title_message) {
                    this.title_message = title_message;
                }

                public String getTitle_description() {
                    return title_description;
                }

                public void setTitle_description(String title_description) {
                    this.title_description = title_description;
                }
            }
        }

        /**
         * Maps the novice_task_new object. Unlike in NoviceTaskBean, its members are full task
         * records, so each can be null independently.
         */
        public static class NoviceTaskNewBean {

            private RegisteredBean registered;
            private PerfectPersonalInformationBean perfect_personal_information;

            public static NoviceTaskNewBean objectFromData(String str) {

                return new Gson().fromJson(str, NoviceTaskNewBean.class);
            }

            public RegisteredBean getRegistered() {
                return registered;
            }

            public void setRegistered(RegisteredBean registered) {
                this.registered = registered;
            }

            public PerfectPersonalInformationBean getPerfect_personal_information() {
                return perfect_personal_information;
            }

            public void setPerfect_personal_information(PerfectPersonalInformationBean perfect_personal_information) {
                this.perfect_personal_information = perfect_personal_information;
            }

            /**
             * Task record read from the "registered" key, shaped like the daily records.
             */
            public static class RegisteredBean {

                private String task_name;
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;
                private String title_description;

                public static RegisteredBean objectFromData(String str) {

                    return new Gson().fromJson(str, RegisteredBean.class);
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public int getComplete_number() {
                    return complete_number;
                }

                public void setComplete_number(int complete_number) {
                    this.complete_number = complete_number;
                }

                public int getIs_complete() {
                    return is_complete;
                }

                public void setIs_complete(int is_complete) {
                    this.is_complete = is_complete;
                }

                public String getTitle_message() {
                    return title_message;
                }

                public void setTitle_message(String title_message) {
                    this.title_message = title_message;
                }

                public String getTitle_description() {
                    return title_description;
                }

                public void setTitle_description(String title_description) {
                    this.title_description = title_description;
                }
            }

            /**
             * Task record read from the "perfect_personal_information" key, with the same six
             * keys.
             */
            public static class PerfectPersonalInformationBean {

                private String task_name;
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;
                private String title_description;

                public static PerfectPersonalInformationBean objectFromData(String str) {

                    return new Gson().fromJson(str, PerfectPersonalInformationBean.class);
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public int getComplete_number() {
                    return complete_number;
                }

                public void setComplete_number(int complete_number) {
                    this.complete_number = complete_number;
                }

                public int getIs_complete() {
                    return is_complete;
                }

                public void setIs_complete(int is_complete) {
                    this.is_complete = is_complete;
                }

                public String getTitle_message() {
                    return title_message;
                }

                public void setTitle_message(String title_message) {
                    this.title_message = title_message;
                }

                public String getTitle_description() {
                    return title_description;
                }

                public void setTitle_description(String title_description) {
                    this.title_description = title_description;
                }
            }
        }

        /**
         * Flat form of the novice data, with plain ints under registered and
         * perfect_personal_information that are each 0 if absent. Its own is_complete is separate
         * from DataBean's.
         */
        public static class NoviceTaskBean {

            /**
             * Shares its name with an object field in NoviceTaskNewBean, but here the JSON value
             * must be a number.
             */
            private int registered;
            private int perfect_personal_information;
            private int is_complete;

            public static NoviceTaskBean objectFromData(String str) {

                return new Gson().fromJson(str, NoviceTaskBean.class);
            }

            public int getRegistered() {
                return registered;
            }

            public void setRegistered(int registered) {
                this.registered = registered;
            }

            public int getPerfect_personal_information() {
                return perfect_personal_information;
            }

            public void setPerfect_personal_information(int perfect_personal_information) {
                this.perfect_personal_information = perfect_personal_information;
            }

            public int getIs_complete() {
                return is_complete;
            }

            public void setIs_complete(int is_complete) {
                this.is_complete = is_complete;
            }
        }
    }
}
