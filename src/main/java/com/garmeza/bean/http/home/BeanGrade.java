/*
 * Describes one request for grade and task data and holds its decoded reply as a tree of plain
 * objects. The request methods give a fixed address from URLConstant and no parameters. decodeJSON
 * turns the reply text into a DataBean with Gson, which fills each field by matching JSON keys to
 * the exact field names. DataBean carries experience numbers, two shapes of novice-task state, the
 * daily tasks and an experience_config list, and every per-task object has the same six fields.
 * Nothing here checks values, and keys missing from the reply leave ints at 0 and objects, strings
 * and lists null.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Subclass of BaseNormalHttpBean whose three overrides supply the address, the parameters and the
 * reply parser. The fields below hold the result for callers to read after decodeJSON has run.
 */
public class BeanGrade extends BaseNormalHttpBean {

    /**
     * Changed only through setErrorCode, since decodeJSON does not read it from the reply. After
     * parsing it stays 0 unless a caller assigns it.
     */
    private int errorCode;
    /**
     * decodeJSON replaces this with a fresh DataBean on each successful call. It is null before
     * the first successful parse.
     */
    private DataBean data;
    /**
     * Like errorCode, this is filled only by setMessage, so it stays null after decodeJSON unless
     * a caller sets it.
     */
    private String message;

    /**
     * Returns the constant unchanged, so the target address never depends on any field of this
     * object.
     */
    @Override
    public String getURL() {
        return URLConstant.GETGRADEDATA;
    }

    /**
     * Returns null rather than an empty map, so this request supplies no key-value parameters.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Maps the whole reply onto DataBean, so the top-level keys that count are experience,
     * experience_lv, is_complete, novice_task, novice_task_new, daily_task and experience_config.
     * Keys with other names are skipped, and a top-level errorCode or message key never reaches
     * this object's own fields. Malformed text makes Gson throw, and the exception leaves through
     * the throws clause before the assignment, so data keeps its earlier value.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        // A new Gson with default settings is built per call. Field names are matched exactly as
        // written, with no naming policy converting between snake_case and camelCase.
        Gson gson=new Gson();
        // For example, a reply of {"experience":120,"experience_lv":2} yields a DataBean with
        // experience 120, experience_lv 2, is_complete 0, and every object and list field null.
        data=gson.fromJson(json,DataBean.class);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored reference itself, so a caller that changes the DataBean or its nested
     * objects changes what every other reader of this bean sees.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null, which puts the bean back in its before-parse state; the next decodeJSON
     * overwrites whatever is stored here.
     */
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
     * Top level of the reply. Its field names double as JSON keys, so renaming a field without the
     * server renaming the key makes that value silently stay at its default. It is static, so Gson
     * can create it without an enclosing BeanGrade instance.
     */
    public static class DataBean {

        /**
         * The three ints are read straight from the same-named numeric keys. No relation between
         * experience and experience_lv is computed or checked here.
         */
        private int experience;
        private int experience_lv;
        /**
         * Declared as int, so the reply must send a number here. A JSON true or false in this key
         * makes Gson throw during decodeJSON.
         */
        private int is_complete;
        /**
         * novice_task and novice_task_new come from two separate keys with different shapes. The
         * first holds one flat int per task, the second a full task object per task, and either
         * stays null when its key is absent.
         */
        private NoviceTaskBean novice_task;
        private NoviceTaskNewBean novice_task_new;
        private DailyTaskBean daily_task;
        /**
         * Gson builds this as a list of ExperienceConfigBean in the order of the JSON array. An
         * empty array gives an empty list, while a missing key leaves the field null, so readers
         * must handle both cases.
         */
        private List<ExperienceConfigBean> experience_config;

        public int getExperience() {
            return experience;
        }

        /**
         * Gson writes fields directly by reflection and does not call setters like this one. Any
         * logic added to a setter would therefore not run during decodeJSON.
         */
        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getExperience_lv() {
            return experience_lv;
        }

        public void setExperience_lv(int experience_lv) {
            this.experience_lv = experience_lv;
        }

        /**
         * Top-level flag, separate from the is_complete fields of NoviceTaskBean and of each task
         * object. Nothing here derives one from another.
         */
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

        /**
         * Returns the object form of the novice tasks, or null if the reply had no novice_task_new
         * key. Check it before reading its members.
         */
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

        /**
         * Returns the list itself, not a copy, so adding or removing entries changes what later
         * callers see.
         */
        public List<ExperienceConfigBean> getExperience_config() {
            return experience_config;
        }

        /**
         * Stores the given list reference as is. Null is accepted and matches the state left by a
         * reply without experience_config.
         */
        public void setExperience_config(List<ExperienceConfigBean> experience_config) {
            this.experience_config = experience_config;
        }


        /**
         * Flat form of the novice tasks: each task is a single int taken from the matching key,
         * plus an is_complete of its own. No sum or consistency between the task ints and
         * is_complete is enforced.
         */
        public static class NoviceTaskBean {

            private int registered;
            /**
             * Read from the key upload_head_portrait. The matching object in NoviceTaskNewBean is
             * read from regisupload_head_portraittered, so the two novice shapes use different
             * keys for this task.
             */
            private int upload_head_portrait;
            private int perfect_personal_information;
            private int starting_content;
            private int create_or_join_encircle;
            private int bind_mobile;
            /**
             * Holds whatever number the reply sends, independent of the six task ints above. For
             * example, all six at 1 with is_complete 0 is kept exactly.
             */
            private int is_complete;

            public int getRegistered() {
                return registered;
            }

            public void setRegistered(int registered) {
                this.registered = registered;
            }

            public int getUpload_head_portrait() {
                return upload_head_portrait;
            }

            public void setUpload_head_portrait(int upload_head_portrait) {
                this.upload_head_portrait = upload_head_portrait;
            }

            public int getPerfect_personal_information() {
                return perfect_personal_information;
            }

            public void setPerfect_personal_information(int perfect_personal_information) {
                this.perfect_personal_information = perfect_personal_information;
            }

            public int getStarting_content() {
                return starting_content;
            }

            public void setStarting_content(int starting_content) {
                this.starting_content = starting_content;
            }

            public int getCreate_or_join_encircle() {
                return create_or_join_encircle;
            }

            public void setCreate_or_join_encircle(int create_or_join_encircle) {
                this.create_or_join_encircle = create_or_join_encircle;
            }

            public int getBind_mobile() {
                return bind_mobile;
            }

            public void setBind_mobile(int bind_mobile) {
                this.bind_mobile = bind_mobile;
            }

            /**
             * Returns the raw int. The code here attaches no meaning to particular values.
             */
            public int getIs_complete() {
                return is_complete;
            }

            public void setIs_complete(int is_complete) {
                this.is_complete = is_complete;
            }
        }

        /**
         * Groups seven daily tasks, each under its own key and each of its own class, though all
         * seven classes declare the same six fields. Because the types differ, no single method
         * here accepts any of them, and code reading them handles each type separately.
         */
        public static class DailyTaskBean {

            /**
             * Any of these seven may be null when its key is missing from daily_task, so each must
             * be checked before its fields are read.
             */
            private DailyLoginBean daily_login;
            private DailyPublishContentBean daily_publish_content;
            private DailyThumbUpBean daily_thumb_up;
            private DailyCommentBean daily_comment;
            private DailyForwardingBean daily_forwarding;
            private DailyInviteFriendBean daily_invite_friend;
            private DailyContentBeSelectedBean daily_content_be_selected;

            /**
             * Returns the stored reference, so edits through it show up in this DailyTaskBean.
             */
            public DailyLoginBean getDaily_login() {
                return daily_login;
            }

            public void setDaily_login(DailyLoginBean daily_login) {
                this.daily_login = daily_login;
            }

            public DailyPublishContentBean getDaily_publish_content() {
                return daily_publish_content;
            }

            public void setDaily_publish_content(DailyPublishContentBean daily_publish_content) {
                this.daily_publish_content = daily_publish_content;
            }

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

            public DailyForwardingBean getDaily_forwarding() {
                return daily_forwarding;
            }

            public void setDaily_forwarding(DailyForwardingBean daily_forwarding) {
                this.daily_forwarding = daily_forwarding;
            }

            public DailyInviteFriendBean getDaily_invite_friend() {
                return daily_invite_friend;
            }

            public void setDaily_invite_friend(DailyInviteFriendBean daily_invite_friend) {
                this.daily_invite_friend = daily_invite_friend;
            }

            public DailyContentBeSelectedBean getDaily_content_be_selected() {
                return daily_content_be_selected;
            }

            public void setDaily_content_be_selected(DailyContentBeSelectedBean daily_content_be_selected) {
                this.daily_content_be_selected = daily_content_be_selected;
            }

            /**
             * Shape repeated in every task class in this file: the strings task_name,
             * title_description and title_message, and the ints number, complete_number and
             * is_complete. Gson fills them by exact key, and absent keys leave the strings null
             * and the ints 0.
             */
            public static class DailyLoginBean {

                private String task_name;
                private String title_description;
                /**
                 * number and complete_number are stored as sent. Nothing here keeps
                 * complete_number at or below number or ties is_complete to them, so a reply with
                 * number 3, complete_number 5 and is_complete 0 is kept exactly.
                 */
                private int number;
                private int complete_number;
                private int is_complete;
                /**
                 * Strings are neither trimmed nor checked. An empty string in the reply stays
                 * empty and a JSON null stays null.
                 */
                private String title_message;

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

                /**
                 * Raw int from the reply. The code here gives no meaning to particular values.
                 */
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
             * Same six fields as DailyLoginBean, read from the object under daily_publish_content.
             * A change to one task class's fields does not carry over to the others, so if the
             * reply shape changes, each class must be edited by hand.
             */
            public static class DailyPublishContentBean {

                private String task_name;
                private String title_description;
                /**
                 * Parsed as an int, so a fractional number in the reply makes Gson throw instead
                 * of rounding.
                 */
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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
             * Read from the object under daily_thumb_up, with the same fields and defaults as the
             * other task classes.
             */
            public static class DailyThumbUpBean {

                private String task_name;
                private String title_description;
                /**
                 * Each int here defaults to 0 when absent, so a reply lacking complete_number
                 * looks the same as one sending 0.
                 */
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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
             * Filled from daily_comment. Like its siblings it has only the implicit no-argument
             * constructor, so Gson creates it empty and then sets each present field.
             */
            public static class DailyCommentBean {

                private String task_name;
                private String title_description;
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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

                /**
                 * Plain accessor with no checks. Callers get exactly the int Gson stored, or 0.
                 */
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
             * Filled from the object under daily_forwarding; any key other than the six declared
             * names is ignored.
             */
            public static class DailyForwardingBean {

                private String task_name;
                private String title_description;
                /**
                 * Like the other task classes, number and complete_number are independent ints
                 * with no range kept between them.
                 */
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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
             * Filled from the object under daily_invite_friend; an absent object leaves the
             * DailyTaskBean field null, not an empty instance.
             */
            public static class DailyInviteFriendBean {

                private String task_name;
                private String title_description;
                /**
                 * Default 0 when missing; negative values are stored as sent.
                 */
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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
             * Filled from the object under daily_content_be_selected, with the same six fields as
             * every other task class.
             */
            public static class DailyContentBeSelectedBean {

                private String task_name;
                private String title_description;
                private int number;
                private int complete_number;
                /**
                 * Raw int like every other is_complete in this file; it is not tied to the
                 * enclosing DailyTaskBean or to DataBean.is_complete.
                 */
                private int is_complete;
                private String title_message;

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
         * One entry of experience_config with the int keys s, e and lv. Each is 0 when its key is
         * absent, and no order between s and e or across list entries is checked.
         */
        public static class ExperienceConfigBean {

            private int s;
            private int e;
            private int lv;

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

            /**
             * Returns the stored int; two entries with the same lv are both kept, since the list
             * holds duplicates as sent.
             */
            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }
        }
        /**
         * Object form of the novice tasks, read from novice_task_new. Each task is a full task
         * object with the same six fields as the daily ones, under keys matching the field names
         * exactly.
         */
        public static class NoviceTaskNewBean {

            private RegisteredBean registered;
            /**
             * Gson reads this from the key regisupload_head_portraittered exactly as spelled, so
             * renaming the field changes which key is read and leaves this task null.
             */
            private RegisuploadHeadPortraitteredBean regisupload_head_portraittered;
            private PerfectPersonalInformationBean perfect_personal_information;
            private StartingContentBean starting_content;
            private CreateOrJoinEncircleBean create_or_join_encircle;
            private BindMobileBean bind_mobile;

            public RegisteredBean getRegistered() {
                return registered;
            }

            public void setRegistered(RegisteredBean registered) {
                this.registered = registered;
            }

            public RegisuploadHeadPortraitteredBean getRegisupload_head_portraittered() {
                return regisupload_head_portraittered;
            }

            public void setRegisupload_head_portraittered(RegisuploadHeadPortraitteredBean regisupload_head_portraittered) {
                this.regisupload_head_portraittered = regisupload_head_portraittered;
            }

            public PerfectPersonalInformationBean getPerfect_personal_information() {
                return perfect_personal_information;
            }

            public void setPerfect_personal_information(PerfectPersonalInformationBean perfect_personal_information) {
                this.perfect_personal_information = perfect_personal_information;
            }

            public StartingContentBean getStarting_content() {
                return starting_content;
            }

            public void setStarting_content(StartingContentBean starting_content) {
                this.starting_content = starting_content;
            }

            public CreateOrJoinEncircleBean getCreate_or_join_encircle() {
                return create_or_join_encircle;
            }

            public void setCreate_or_join_encircle(CreateOrJoinEncircleBean create_or_join_encircle) {
                this.create_or_join_encircle = create_or_join_encircle;
            }

            public BindMobileBean getBind_mobile() {
                return bind_mobile;
            }

            public void setBind_mobile(BindMobileBean bind_mobile) {
                this.bind_mobile = bind_mobile;
            }

            /**
             * Filled from the registered object inside novice_task_new; it shares its key name
             * with the int registered in NoviceTaskBean, but the two are parsed from different
             * parents.
             */
            public static class RegisteredBean {

                private String task_name;
                private String title_description;
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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
             * Type of the regisupload_head_portraittered member, with the same six fields and
             * defaults as RegisteredBean.
             */
            public static class RegisuploadHeadPortraitteredBean {

                private String task_name;
                private String title_description;
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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
             * Filled from perfect_personal_information inside novice_task_new. In the flat
             * NoviceTaskBean the same key holds a single int instead.
             */
            public static class PerfectPersonalInformationBean {

                private String task_name;
                private String title_description;
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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
             * Filled from starting_content inside novice_task_new, with the six usual task fields.
             */
            public static class StartingContentBean {

                private String task_name;
                private String title_description;
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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
             * Filled from create_or_join_encircle inside novice_task_new; it stays null when that
             * key is absent.
             */
            public static class CreateOrJoinEncircleBean {

                private String task_name;
                private String title_description;
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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
             * Filled from bind_mobile inside novice_task_new. As with the other task classes,
             * is_complete here is independent of number and complete_number.
             */
            public static class BindMobileBean {

                private String task_name;
                private String title_description;
                private int number;
                private int complete_number;
                private int is_complete;
                private String title_message;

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
    }
}
