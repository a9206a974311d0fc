/*
 * Holds the address strings for a web service's API actions, grouped by path segments such as
 * encircle, user, content, shopping, chat and pinzuan. One base, DOMAIN, is fixed while the class
 * initializes. It comes from the garmeza.domain system property when that is set, and from isQA
 * otherwise. Each field declared below DOMAIN is that base joined to a relative path. Callers only
 * read these fields; nothing here sends requests, encodes parameters or changes after
 * initialization. Several paths are reachable under more than one field name, and some actions
 * exist both plain and with a numeric suffix, so the field a caller picks decides which server
 * action answers.
 */
package com.garmeza.common;

/**
 * The class has only static fields and no methods, so callers read values directly and it carries
 * no instance state. Fields built from DOMAIN must be declared below it. A simple-name use above
 * it does not compile. A qualified URLConstant.DOMAIN placed above it would compile but read null
 * during initialization, giving a value such as "nullapi/goods/...". Initialization runs once, on
 * the first read of any field that is not a compile-time constant, and it computes all the derived
 * strings together.
 */
public class URLConstant {

    /**
     * This is a compile-time constant, so reading it copies the literal into the caller; it
     * neither initializes the class nor passes through DOMAIN. It is a relative path, so a caller
     * has to put a base in front of it. DOMAIN + CIRCLE_ATTENTION gives exactly the value of
     * UPLOADATTENTION.
     */
    public static final String CIRCLE_ATTENTION = "api/encircle/api_create_follow_to_encircle/index";

    /**
     * This is the only address here with a fixed host. It follows neither isQA nor the
     * garmeza.domain property, so switching bases leaves share links where they were. It ends in a
     * question mark, so callers append a key=value query directly, with no separator of their own.
     * Like the other literal fields, it is inlined into callers when they are compiled.
     */
    public static final String CONTENT_SHARE = "http://www.shop.example/wap/contentdetail/w_cont_detail/index?";

    /**
     * This is the relative twin of GET_USER_RELEVANT_ENCIRCLE_LIST: DOMAIN + this field equals
     * that field's value. Because it is a literal constant, it is copied into callers at compile
     * time, so an edit here reaches only code that is recompiled. The derived field, by contrast,
     * is computed at run time.
     */
    public static final String GET_USER_RELEVANT_ENCIRCLE_LIST_rx = "api/encircle/api_get_user_relevant_encircle_list/index";

    /**
     * DOMAIN's initializer reads this flag exactly once. It is public and not final, but writing
     * it later changes nothing, because a write from another class first initializes URLConstant.
     * Trace: setting URLConstant.isQA = false runs initialization while isQA is still true, DOMAIN
     * becomes the https base, and only then is false stored. The flag is also ignored whenever
     * garmeza.domain is set. That property's value is joined to paths as given, so a value without
     * a trailing slash yields a string like "...:90api/goods/...".
     */
    public static boolean isQA = true;//true 时使用域名地址，否则使用 IP 地址

    /**
     * DOMAIN is computed once, when URLConstant is initialized, and every field built from it
     * below copies that result at that moment. When isQA is true it is the https domain base;
     * otherwise it is the plain http IP base. It ends in a slash, so an appended path needs none
     * of its own: GET_NEW_GOODS_LIST is DOMAIN followed directly by
     * "api/goods/api_get_new_goods_list/index". This line must stay below isQA, because static fields are initialized in textual order
     * and naming isQA above its declaration does not compile.
     */
    // The system property garmeza.domain, where set, names another base (the server stand-in on this machine).
    public static final String DOMAIN = System.getProperty("garmeza.domain", isQA ? "https://www.shop.example/" : "http://203.0.113.10:90/");

    /**
     * 获取新人推荐商品列表
     */
    public static final String GET_NEW_GOODS_LIST = DOMAIN+"api/goods/api_get_new_goods_list/index";
    /**
     * 获取当前专题信息
     */
    public static final String GET_CURRENT_MESSAGE_INFO = DOMAIN+"api/goods/api_get_special_topics/index";
    /**
     * 获取当前详细信息
     */
    public static final String GET_CURRENT_DETAILED_INFORMATION=DOMAIN +"api/goods/api_get_special_topics_contentlist/index";

    /**
     * 获取推荐用户列表
     */
    public static final String GET_USER_RECOMMEND_FOLLOW_USERLIST=DOMAIN+"api/user/api_get_user_recommend_follow_userlist/index";
    /**
     * 获取定制用户列表
     */

    public static final String GET_DESTINED_USER_LIST=DOMAIN+"api/user/api_get_destined_user_list/index";
    /**
     * 获取圈子广场标签列表
     */
    public static final String GET_ENCIRCLE_CONFIG_LABEL=DOMAIN+"api/encircle/api_get_encircle_config_label/index";
    /**
     * 获取注册验证码

     */
    public static final String SMS = DOMAIN+"api/login_register/api_get_verificationcode/index";

    /**
     * 注册用户
     */

    public static final String USER_REGISTE = DOMAIN+"api/login_register/api_get_user_register/index";


    /**
     * 检查昵称是否被占用

     */
    public static final String CHECK_NICK_NAME = DOMAIN+"api/user/api_user_check_name_repeat/index";

    /**
     * 检查手机号是否注册过(未注册返回false，已注册返回true)
     */
    public static final String CHECK_PHONE = DOMAIN+"api/user/api_get_mobile_to_user/index";
    /**
     * 获取标签列表

     */
    public static final String GET_LABEL = DOMAIN+"api/label/api_get_label_list_to_user/index";

    /**
     * 提交身份信息
     */
    public  static  final  String SET_HEADER_SEX_NICKNAME = DOMAIN+"api/user/api_user_perfection_profile/index";

    /**
     * 用户登陆
     */
    public static final String USER_LOGIN = DOMAIN+"api/login_register/api_get_user_login/index";

    /**
     * 忘记密码-手机获取验证码
     */
    public static final String FIND_PASSWORD_FOR_SMS = DOMAIN+"api/login_register/api_forgot_password_mobile_get_verficationcode/index";

    /**
     * 重置密码
     */
    public static final String RESET_PASSWORD = DOMAIN+"api/login_register/api_forgot_password_mobile/index";

    /**
     * 获取主页列表
     * user_id(用户ID),page(分页 页码)
     */
    public static final String HOME_PAGE = DOMAIN+"api/content/api_get_contentlist_new/index";

    /**
     * 获取专题列表
     * user_id(用户ID),page(分页 页码)，status(类型 2专题，3品集)
     */
    public static final String TOPIC_LIST = DOMAIN+"api/special_topic/api_get_special_topic_list/index";

    /**
     * 点赞
     */
    public static final String CLICK_PRAISE = DOMAIN+"api/content/api_praise_to_content/index";

    /**
     * 取消赞
     * user_id(用户ID),content_id(内容ID)
     */
    public static final String CANCLE_PRAISE = DOMAIN+"api/content/api_no_praise_to_content/index";

    /**
     * 加入收藏
     */
    public static final String ADD_COLLECT = DOMAIN+"api/content/api_collect_content/index";

    /**
     * 获取举报理由列表
     */
    public static final String REPORT_CONFIG_LIST = DOMAIN+"api/report/api_get_report_config_list/index";

    /**
     * 举报用户
     */
    public static final String REPORT_USER = DOMAIN+"api/report/api_send_report/index";

    /**
     * 举报内容
     */
    public static final String REPORT_CONTENT = DOMAIN+"api/report/api_report_to_content/index";

    /**
     * 获取评论列表
     * user_id(用户ID),page(分页 页码),content_id(评论内容ID)
     */
    public static final String COMMENT_LIST = DOMAIN+"api/content/api_get_content_commentlist/index";

    /**
     * 评论
     */
    public static final String COMMENT_CONTENT = DOMAIN+"api/content/api_comment_to_content/index";

    /**
     * 品评员支持
     */
    public static final String COMMENT_SUPPORT = DOMAIN+"api/content/api_user_set_attitude_to_comment/index";

    /**
     * 品评点赞
     */
    public static final String COMMENT_PRAISE = DOMAIN+"api/content/api_praise_to_comment/index";


    /**
     * 获取推荐好友
     * user_id(用户ID),mobiles(逗号分隔的通讯录手机号列表)
     */
    public static final String RECOMMEND_FRIEND = DOMAIN+"api/user/api_get_recommend_user_list_to_me/index";

    /**
     * 关注
     */
    public static final String USER_ATTENTION = DOMAIN+"api/user/api_follow_to_user/index";

    /**
     * 品家心愿列表
     * user_id(用户ID),cid(分类ID)
     */
    public static final String DESIRE_LIST = DOMAIN+"api/desire/api_get_desirelist/index";

    /**
     * 获取用户称号
     * user_id(用户ID),content_id(内容ID)
     */
    public static final String GET_USER_CREDENCE = DOMAIN+"api/credit/api_get_user_credit/index";

    /**
     * 内容详情
     */
    public static final String CONTENT_DETAIL = DOMAIN+"api/content/api_get_content_detail/index";

    /**
     * 获取内容详情页面的热门推荐
     */
    public static final String GET_CONTENT_DETAIL_RECOMMEND_LIST = DOMAIN+"api/content/api_get_content_detail_recommend_content_list/index";

    /**
     * 获取用户品事列表
     */
    public static final String GET_USER_PUT_CONTENT_LIST = DOMAIN+"api/user/api_get_user_put_content_list/index";

    /**
     * 热单热度信息
     */
    public static final String HOT_CONTENT_INFO = DOMAIN+"api/content/api_get_content_hot_value/index";

    /**
     * 获取发布品事分类
     */
    public static final String GET_CATEGORY = DOMAIN+"api/goods/api_get_goods_label_list";


    /**
     * 搜索用户
     * user_id(用户ID),key_word(搜索的关键字),page(分页 页码)
     */
    public static final String SEARCH_USER = DOMAIN+"api/search/api_search_user/index";

    /**
     * 获取搜索品事历史记录
     * user_id(用户ID)
     */
    public static final String SEARCH_LABEL_HISTORY = DOMAIN+"api/search/api_get_user_seach_root_labellist/index";

    /**
     * 上传品事搜索记录
     * user_id(用户ID),label_id(品事ID)
     */
    public static final String POST_SEARCH_LABEL_RECORD = DOMAIN+"api/search/api_set_user_search_root_label/index";

    /**
     * 获取当前品事内容
     * label_id （品事ID）
     */
    public static final String SEARCH_LABEL_LIST = DOMAIN+"api/search/api_search_root_label_content/index";

    /**
     * 获取用户信息
     * user_id(用户ID),target_user_id(被查看的用户ID)
     */
    public static final String GET_USER_INFO = DOMAIN+"api/user/api_get_userinfo/index";

    /**
     * 获取邀请信息
     * user_id(用户ID),target_user_id(被邀请用户ID)
     */
    public static final String GET_USER_INVITE_LIST = DOMAIN+"api/invite/api_get_user_invite_list/index";

    /**
     * 获取用户发布的品事和喜欢的品事
     * user_id(用户ID),page(分页)
     */
    public static final String GET_USER_FRONT_CONTENT = DOMAIN+"api/user/api_get_user_front_content_list/index";

    /**
     * 获取用户行为
     */
    public static final String GET_USER_BEHAVIOR = DOMAIN+"api/user/api_user_behavior_record_list/index";

    /**
     * 获取圈子用户动态信息(时间顺序)
     * user_id(用户ID)
     */
    public static final String GET_USER_DYNAMIC_LIST = DOMAIN+"api/dynamic/api_get_user_dynamiclist/index";

    /**
     * 获取搜索关键字排行榜(basic)
     */
    public static final String GET_USER_SEARCH_KEY_WORD_LIST = DOMAIN+"api/search/api_get_user_search_key_wordlist/index";

    /**
     * 设置-通知-被关注
     */
    public static final String NOTIFICATION_FOLLOW_ME_SWITCH = DOMAIN+"api/notice/api_set_follow_me_switch/index";

    /**
     * 设置-通知-陌生人给我发消息
     */
    public static final String NOTIFICATION_STRANGERS_SEND_MSG_TO_ME = DOMAIN+"api/notice/api_set_strangers_send_message_to_me_switch/index";

    /**
     * 我邀请的朋友加入我
     */
    public static final String NOTIFICATION_INVITE_FRIEND_TO_JOIN = DOMAIN+"api/notice/api_set_i_invite_friends_to_join_switch/index";

    /**
     * 系统推荐我的内容
     */
    public static final String NOTIFICATION_SYSTEM_RECOMMEND_MY_CONTENT = DOMAIN+"api/notice/api_set_system_recommend_my_content_switch/index";

    /**
     * 我的朋友关注了某人
     */
    public static final String NOTIFICATION_MY_FRIEND_CONCERED_SOMEONE = DOMAIN+"api/notice/api_set_my_friends_concerned_someone_switch/index";

    /**
     * 某人收藏了我的内容
     */
    public static final String NOTIFICATION_SOMEONE_COLLECTION_MY_COLLECTION = DOMAIN+"api/notice/api_set_someone_collection_my_content/index";

    /**
     * 某人分享了我的内容
     */
    public static final String NOTIFICATION_SOMEONE_TO_SHARE_MY_CONTENT = DOMAIN+"api/notice/api_set_someone_to_share_my_content/index";

    /**
     * 某人评论了我的内容
     */
    public static final String NOTIFICATION_SOMEONE_COMMENTED_MY_CONTENT = DOMAIN+"api/notice/api_set_someone_commented_my_content/index";

    /**
     * 获取用户系统消息通知设置
     * user_id(用户ID)
     */
    public static final String NOTIFICATION_SWITCH_LIST = DOMAIN+"api/notice/api_get_notice_switch_list/index";

    /**
     * 获取品币记录
     * user_id(用户ID),page(分页)
     */
    public static final String GET_USER_PINBI_DETAILED_LIST = DOMAIN+"api/account/detailed/api_get_user_pinbi_detailed_list/index";

    /**
     * 意见反馈信息
     */
    public static final String GET_FEEDBACK_CONFIG_LIST = DOMAIN+"api/report/api_get_feedback_config_list/index";

    /**
     * 发送反馈信息
     * user_id(用户ID),type(反馈配置类型 ID 取api_get_feedback_config_list列表中的值),content(反馈内容)
     */
    public static final String SEND_FEEDBACK = DOMAIN+"api/report/api_send_feedback/index";

    /**
     * 评定详情信息
     * user_id(用户ID),page(分页 页码)
     */
    public static final String GET_USER_ASSESSMENT_DETAIL_LIST = DOMAIN+"api/assessment/api_get_user_assessment_detail_list/index";

    /**
     * 获取不同类型品事的个数
     * user_id(用户ID)
     */
    public static final String GET_USER_TAB_CONTENT_COUNTS = DOMAIN+"api/user/api_get_user_tab_content_counts/index";

    /**
     * 获取用户文件夹列表
     * user_id(被查看的用户id),self_user_id(查看其他人内容的用户id，不传user_id相同),type(查看文件夹类型  1,自定义文件夹  2,系统默认文件夹   3,收藏文件夹)
     */
    public static final String GET_FOLDER_LIST = DOMAIN+"api/folder/api_get_folder_list/index";

    /**
     * 通讯录匹配隐私设置
     * user_id(用户ID),find_me_by_mobile(1：(非匹配)被通讯录好友关注  0：隐藏)
     */
    public static final String SET_PRIVATE_FIND_ME_BY_MOBILE = DOMAIN+"api/user/api_set_private_find_me_by_mobile/index";

    /**
     * 关注或取消关注文件夹
     * user_id(用户ID),folder_id(文件夹ID),type(文件夹类型 0表示非收藏，1表示收藏)
     */
    public static final String SET_USER_FOLLOW_FOLDER = DOMAIN+"api/folder/api_set_user_follow_folder/index";

    /**
     * 新建、修改、删除文件夹
     * user_id(用户ID),id(文件夹id),type(0表示新建，1表示修改 2表示删除),name(文件夹名称 必须大于两个字符且）,cover(封面路径 修改的时候传)
     */
    public static final String SET_USER_FOLDER = DOMAIN+"api/folder/api_set_user_folder/index";

    /**
     * 上传照片
     * file(要上传的照片数据)
     */
    public static final String UPLOAD_IMAGE = DOMAIN+"api/toos/api_upload_image/index";

    /**
     * 第三方登录
     */
    public static final String OTHER_LOGIN = DOMAIN+"api/login_register/api_third_party_login/index";

    /**
     * 第三方登录账号绑定
     * user_id（用户ID）,o_id（第三方ID）,$type（1，facebook，2，twitter，3，微信，4，QQ，5，微博）
     */
    public static final String BIND_OTHER = DOMAIN+"api/user/api_third_party_binding_user/index";

    /**
     * 用户基本资料获取
     * user_id（用户ID）
     */
    public static final String BASE_INFORMATION = DOMAIN+"api/user/api_get_userinfo/index";

    /**
     * 加入购物车
     */
    public static final String ADD_TO_CART = DOMAIN+"api/shopping/cart/api_add_to_cart/index";

    /**
     * 想要
     */
    public static final String COLLECTCONTENT_TO_USER_WANT = DOMAIN+"api/content/api_collect_content_to_user_want/index";

    /**
     *
     * 获取购物车内容
     */
    public static final String GET_CART_GOODS_LIST = DOMAIN+"api/shopping/cart/api_get_cart_goods_list/index";

    /**
     * 删除
     */
    public static final String DELETE_GOODS_CART = DOMAIN+"api/shopping/cart/api_delete_goods_to_cart/index";

    /**
     * 购物车商品信息编辑
     */
    public static final String EDIT_CART_GOODS_NUMBER = DOMAIN+"api/shopping/cart/api_edit_goods_number_to_cart/index";

    /**
     * 用户兴趣设置
     */
    public static final String USER_INTEREST = DOMAIN+"api/user/api_user_choose_label_set/index";

    /**
     * 品事标签选择
     */
    public static final String USER_LABLE_SELECT = DOMAIN+"api/label/api_get_label_list_to_content";

    /**
     * 品事标签提交
     */
    public static final String USER_LABEL_SUBMIT = DOMAIN+"api/label/api_set_user_label/index";

    /**
     * 商务合作
     * user_id（用户ID）,puted_id（发布者ID）,content_id（品事ID）
     */
    public static final String BUSINESS_COOPERATION = DOMAIN+"api/encircle/api_set_business_cooperation_to_encircle/index";

    /**
     * 购物车结算
     * user_id（用户ID）,goodsinfo_id（商品属生ID，多个逗号分隔）,goods_count（商品数量，多个逗号分隔）
     */
    public static final String GENERATE_ORDER = DOMAIN+"api/shopping/order/api_create_order/index";

    /**
     * 支付
     * user_id（用户ID）,oid（订单ID）
     */
    public static final String PING_GET_CHARGE = DOMAIN+"api/shopping/pay/api_ping_get_charge/index";

    /**
     * 获取用户默认地址
     * user_id（用户ID）
     */
    public static final String USER_DEFAULT_ADDRESS = DOMAIN+"api/shopping/address/api_get_user_default_shopping_address/index";

    /**
     * 获取用户地址列表
     */
    public static final String USER_ADDRESS_LIST = DOMAIN+"api/shopping/address/api_get_user_shopping_address_list/index";
    /**
     * 获取最新圈子列表
     * user_id（用户ID）
     */
    public static final String NEW_CIRCLE_LIST =  DOMAIN+"api/encircle/api_get_new_encirclelist/index";

    /**
     * 获取推荐圈子
     * user_id(用户ID)
     */
    public static final String RECOMMEND_CIRCLE_LIST= DOMAIN+"api/encircle/api_get_recomment_encirclelist/index";

    /**
     * 设置默认地址

     */
    public static final String SET_DEFAULT_ADDRESS= DOMAIN+"api/shopping/address/api_set_default_shopping_address/index";

    /**
     * 提交用户地址
     */
    public static final String COMMIT_USER_ADDRESS= DOMAIN+"api/shopping/address/api_user_shopping_address_set/index";

    /**
     * 上传关注
     */
    public static final String UPLOADATTENTION = DOMAIN+"api/encircle/api_create_follow_to_encircle/index";

    /**
     * 上传品事
     */
    public static final String PHOTO_PUBLISHBEAN = DOMAIN + "api/content/api_put_content_0210/index";

    /**
     * 猜你喜欢
     * user_id（用户ID）,page（页码）
     */
    public static final String GUESS_USER_LIKE_GOODS = DOMAIN+"api/shopping/cart/api_guess_user_like_goods/index";

    /**
     * 品赞
     */
    public static final String COLLECT_CONTENT =  DOMAIN+"api/content/api_collect_content/index";

    /**
     * 获取订单列表
     * user_id（用户ID）,order_type（订单类型，-1（拍单，待付款）,0（下单，待发货（已付款）），1（发货，待收货），2（已完成），可以不传，传的时候只能是其中一个）
     */
    public static final String ALL_ORDEER_LIST = DOMAIN +"api/shopping/order/api_order_list/index";

    /**
     * 获取圈子人员

     */

    public static final String GETCIRCLEFRIENDS = DOMAIN + "api/encircle/api_get_users_to_encirclelist/index";

    /**
     * 获取圈子品事信息
     * user_id(用户id),encircle_id(圈子id)
     */

    public static final String GETCIRCLELIST = DOMAIN + "api/encircle/api_get_content_to_encirclelist/index";


    /**
     * 获取圈子动态列表
     */
    public static final String CIRCLE_DYNAMIC = DOMAIN + "api/dynamic/api_get_dynamiclist/index";


    /**
     * 圈子创建
     */

    public static final String CREATE_ENCIRCLE = DOMAIN + "api/encircle/api_create_encircle/index";


    /**
     * 获取用户成员和关注的圈子
     */

    public static final String GET_USER_RELEVANT_ENCIRCLE_LIST = DOMAIN + "api/encircle/api_get_user_relevant_encircle_list/index";

    /*************************圈子************************/
    /*******************************融云*******************************/
    public static final String GET_TAOLUNZU_CREATE = DOMAIN + "api/chat/api_get_chat_group_list_to_encircle/index";
    /**
     * 关注用户
     */

    public static final String ATTENTION_CIRCLE_USER = DOMAIN + "api/user/api_follow_to_user/index";

    /**
     * 加入圈子
     */

    public static final String JOIN_CIRCLE = DOMAIN + "api/encircle/api_create_user_to_encircle/index";

    /**
     * 获取圈子用户
     */
    public static final String GET_USERS_TO_ENCIRCLELIST = DOMAIN + "api/encircle/api_get_users_to_encirclelist_0427/index";


    /**
     * 获取好友列表
     */

    public static final String GET_FRIENDS_LIST = DOMAIN + "api/user/api_get_friend_list_18404/index";


    /**
     * 新好友请求
     */

    public static final String REQUEST_ADD_FRIEND = DOMAIN + "api/user/api_user_add_as_friend/index";

    /**
     * 发布动态
     */
    public static final String PUT_DYNAMIC = DOMAIN + "api/dynamic/api_put_dynamic/index";


    /**
     * 获取系统通知
     */
    public static final String REQUEST_SYSYTEM_NOTICE = DOMAIN + "api/user/api_get_user_notice_list/index";

    /**
     * 发布品事
     */

    public static final String RELEASE_CONTENT = DOMAIN + "api/content/api_put_content/index";


    /**
     * 置系统消息为已读

     */


    public static final String NOTICE_READED = DOMAIN + "api/system_message/api_set_read_system_message/index";


    /**
     * 判断是否可以添加为好友

     */


    public static final String JUJGE_ADD_FRIEND = DOMAIN + "api/user/api_user_add_as_friend_check/index";


    /**
     * 删除系统信息

     */

    public static final String DELETE_SYSTEM_MESSAGE = DOMAIN + "api/system_message/api_delete_user_system_message/index";


    /**
     * 品事发布填写货物信息

     */

    public static final String RELEASE_GOODS_INFO = DOMAIN + "api/content/api_put_goodsinfo_to_content/index";

    /**
     * 申请加入圈子
     */
    public static final String HANDLE_APPLY_JOIN_CIRCLE = DOMAIN + "api/encircle/api_set_apply_to_encircle/index";


    /**
     * 处理圈子管理员申请
     */
    public static final String HANDLE_APPLY_CIRCLE_MANAGER = DOMAIN + "api/encircle/api_set_manager_to_encircle/index";

    /**
     * 邀请好友加入圈子


     */

    public static final String    CREATE_INVITATION_USER_TO_ENCIRCLE = DOMAIN + "api/encircle/api_create_invitation_user_to_encircle/index";


    /**
     * 处理圈子邀请

     */

    public static final String HANDLE_CIRCLE_INVITATION = DOMAIN + "api/encircle/api_set_invitation_user_to_encircle/index";


    /**
     * 删除好友

     */

    public static final String REQUEST_DELETE_FRIEND = DOMAIN + "api/user/api_delete_friend/index";


    /**
     * 删除圈子管理员

     */

    public static final String ELIMINATE_ENCIRCLE_MANAGER = DOMAIN + "api/encircle/api_eliminate_user_to_encircle_manager/index";

    /**
     * 获取圈子最新品事专题

     */
    public static final String CIRCLE_NEW_TOPICS   = DOMAIN +  "api/encircle/api_get_encirecle_new_special/index";

    /**
     * This is one of three fields for the same encircle content-list action. This field calls a
     * suffixed version, GET_ENCIRCLE_CONTENT_LIST_241 calls another suffixed version, and
     * HOT_TOPIC calls the unsuffixed action. Moving a caller from one field to another therefore
     * changes which server version answers it.
     */
    public static final String CIRCLE_ITEM =DOMAIN + "api/encircle/api_get_encircle_content_list_0210/index";

    /**
     * 获取关注的圈子列表

     */
    public static final String GET_FOLLOW_ENCIRCLELIST    = DOMAIN + "api/encircle/api_get_follow_to_encirclelist/index";
    /**
     * 获取圈主标签列表数据
     * user_id（用户id）
     */
    public static final String GET_ENCIRCLE_LABEL_LIST   =   DOMAIN + "api/encircle/api_get_encircle_label_list/index";

    /**
     * This goes to the encircle users-count action. That action is separate from the member
     * listings GETCIRCLEFRIENDS and GET_USERS_TO_ENCIRCLELIST, so code that needs member rows
     * rather than a count uses one of those instead.
     */
    public static final String GETCIECLE_MANAGER_MEMBERS =  DOMAIN+"api/encircle/api_get_encircle_users_count/index";
    /**
     * 创建圈子之后推荐的好友
     * user_id（用户id）
     */
    public static final String GET_RECOMMEND_USERS  = DOMAIN +"api/encircle/api_get_user_recommend_to_encircle/index";


    /**
     * 添加/编辑（老板、店长、员工）标签
     */

    public static final String EDIT_MANAGER_LABLE   = DOMAIN + "api/encircle/api_set_encircle_manager_label/index";
    /**
     * 添加/编辑（老板、店长、员工）标签
     */
    public static final String EDIT_WORKER_LABLE    = DOMAIN+"api/encircle/api_set_encircle_worker_label/index";


    /***
     * 删除圈子用户

     */

    public static final String DELETE_CIRCLE_FRIENDS    =  DOMAIN + "api/encircle/api_delete_user_to_encircle/index";

    /**
     * 删除（老板、店长、员工）标签
     * user_id（用户id）,encircle_id（圈子id）,id （权限标签id）
     */
    public static final String DELETE_ENCIRCLE_AUTHORITY_LABLE  = DOMAIN + "api/encircle/api_delete_encircle_authority_label/index";


    /**
     * 设置圈子参与者

     */

    public static final String SET_USER_TO_ENTRANTS = DOMAIN + "api/encircle/api_set_user_to_entrants/index";

    /**
     * 获取圈子所有标签信息

     */

    public static final String GET_ALL_ENCIRCLE_LABEL_INFO = DOMAIN + "api/encircle/api_get_all_encircle_label_info/index";


    /**
     * 圈成员权限变更

     */

    public static final String CHANGE_AUTHORITY = DOMAIN + "api/encircle/api_set_user_change_authority/index";

    /**
     * 变更圈子信息

     */

    public static final String EDITE_ENCIRCLE = DOMAIN + "api/encircle/api_edit_encircle/index";

    /**
     * 验证修改密码手机验证码

     */

    public static final String VERIFICATION_FORGOT_VERIFICATIONCODE = DOMAIN + "api/login_register/api_verification_forgot_verificationcode/index";


    /**
     * 惊喜推荐人列表

     */

    public static final String SURPRISE_RECOMMEND_USER = DOMAIN + "api/user/api_get_active_userlist/index";

    /**
     * 屏蔽品事
     * user_id（用户id）,content_id（品事id）
     */

    public static final String SHIELD_CONTENT = DOMAIN + "api/content/api_content_to_shield/index";

    /**
     * 专栏作者认证

     */

    public static final String AUTH_PIN = DOMAIN + "api/authenticate/api_user_auth_pin_business/index";

    /**
     * 分享记录接口

     */

    public static final String SHARE_TO_CONTENT = DOMAIN + "api/content/api_share_to_content/index";

    /**
     * 圈子动态作品评论
     * user_id（用户id）,contents（评论内容）,dynamic_id（动态id）
     */

    public static final String CIRCLE_DYNAMIC_COMMEN = DOMAIN + "api/dynamic/api_comment_to_dynamic/index";


    /**
     * 查询专栏作者认证
     * user_id（用户id）
     */

    public static final String GEI_USER_AUTH    = DOMAIN + "api/authenticate/api_gei_user_auth_pin_business/index";

    /**
     * 动态-小管家

     */
    public static final String GET_ROOT         = DOMAIN + "api/login_register/api_get_garmeza_robot/index";

    /**
     * 退出圈子
     * user_id（用户id）,encircle_id（圈子id）
     */

    public static final String SECEDE_ENCIRCLE    = DOMAIN + "api/encircle/api_secede_encircle/index";


    /**
     * 动态点赞
     * user_id（用户id）,dynamic_id（动态id）
     */
    public static final String DYNAMIC_PRAISE   = DOMAIN + "api/dynamic/api_praise_to_dynamic/index";
    /**
     * 获取用户粉丝列表
     * user_id（用户id）,page（页码）
     */
    public static final String OBTAIN_USET_FANS_LIST   = DOMAIN + "api/user/api_get_fans_list/index";
    /**
     * 获取用户关注列表
     * user_id（用户id）,page（页码）
     */
    public static final String MINE_FOLLOW_LIST     = DOMAIN + "api/user/api_get_follow_list/index";

    /**
     * 搜索用户粉丝和关注（连我）
     * user_id（用户id）,find_user_id（被搜索用户id）,keyword（搜索关键字）
     */
    public static final String FANS_AND_ATTENTION  = DOMAIN + "api/user/api_search_fans_and_follow_user/index";
    /**
     * 删除圈子品事
     * user_id（用户id）,ce_id（圈子品事id）
     */
    public static final String DELETE_CIRCLE_ARTICLE = DOMAIN + "api/encircle/api_delete_content_to_encircle/index";

    /**
     * 加入黑名单
     * user_id（用户id）,black_user_id（需加入黑名单的用户id）,encircle_id(需加入圈子id)
     */
    public static final String DELETE_CIRCLE_USER = DOMAIN + "api/encircle/api_set_encircle_user_to_black/index";
    /**
     * 圈子品事置顶
     * user_id（用户id）,ce_id（圈子品事id）
     */
    public static final String TOP_CIRCLE_ATRILE = DOMAIN + "api/encircle/api_create_top_content_to_encircle/index";
    /**
     * 查询添加专栏作者认证

     */
    public static final String GET_USER_MATCH = DOMAIN + "api/user/api_get_user_match/index";
    /**
     * 删除用户收货地址
     */
    public static final String DELETE_USER_SHOPPING_ADDRESS = DOMAIN+ "api/shopping/address/api_delete_user_shopping_address/index";

    /**
     * 获取用户品币余额
     * user_id（用户id）
     */
    public static final String GET_USER_PINBI             = DOMAIN+"api/user/api_get_user_pinbi/index";
    /**
     * 品币支付
     */
    public static final String PINBI_PAY_ORDER          = DOMAIN+"api/shopping/pay/api_pinbi_pay_order/index";
    /**
     * 获取订单详情
     */
    public static final String GET_ORDER_DETAIL        = DOMAIN+"api/shopping/order/api_get_order_detail/index";
    /**
     * 获取物流信息
     */
    public static final String GET_USER_EXPRESS       = DOMAIN+"api/shopping/express/api_get_user_express/index";
    /**
     * 设置支付类型
     */
    public static final String SET_ORDER_PAY_TYPE       = DOMAIN+"api/shopping/order/api_set_order_pay_type/index";


    /**
     * 订单评价

     */
    public static final String COMMENT_TO_ORDER_GOODS   = DOMAIN +"api/shopping/order/api_comment_to_order_goods/index";
    /**
     * 确认收货
     */
    public static final String CONFIRM_RECEIPT_ORDER  = DOMAIN +"api/shopping/order/api_confirm_receipt_order/index";

    /**
     * 验证注册验证码
     */
    public static final String VERIFICATION_CODE = DOMAIN  + "api/login_register/api_verification_register_code/index";
    /**
     * 取消订单
     * user_id（用户id）,oid（订单id）
     */
    public static final String CANCEL_ORDER    = DOMAIN + "api/shopping/order/api_cancel_order/index";

    /**
     * 按标签搜索商品
     */
    public static final String SEARCH_LABEL_GOODS = DOMAIN + "api/goods/api_search_label_goods/index";

    /**
     * 获取品事详情
     * user_id（用户id）,cont_id（品事id）
     */
    public static final String CONTENT_DETAILS = DOMAIN + "api/content/api_get_content_detail/index/28";

    /**
     * 删除订单
     * user_id（用户id）,oid（订单）
     */
    public static final String DELETE_ORDER = DOMAIN + "api/shopping/order/api_delete_order/index";

    /**
     * 获取品事中商品链接信息
     */
    public static final String GET_URL_GOODS = DOMAIN + "api/content/api_get_url_goods_info/index";
    /**
     * 外部商品点赞
     * is_praise（1点赞，0取消赞）,user_id（用户id）,goods_id（商品id）
     */
    public static final String OTHERGOODSPRAISE = DOMAIN +"api/content/api_praise_to_outside_the_station_goods/index";


    /**
     * 找回密码新获取短信验证码地址

     */
    public static final String FORGOT_PASSWORD_MOBILE_GET_VERFICATIONCODE = DOMAIN + "api/login_register/api_forgot_password_mobile_get_verficationcode/index";
    /**
     * 获取品币详细记录
     * user_id（用户id）
     */
    public static final String           GET_USER_PINBI_LOG = DOMAIN+ "api/user/api_get_user_pinbi_log/index";

    /**
     * 搜索品事
     * user_id（用户id）,key_word（搜索的关键字）,page（分页）
     */
 public static final String              SEARCH_CONTENT = DOMAIN+"api/search/api_search_content/index";
/**
 * 搜索圈子
 *  user_id（用户id）,
 */
    public static final String SEARCH_CIRCLE   = DOMAIN+"api/encircle/api_user_search_encircle/index";


    /**
     * 获取最新安卓版本信息
     */
    public static final String GETVERSION = DOMAIN+"api/config/api_get_android_config/index";
    /**
     * 获取最新安卓版本下载地址
     */
    public static final String UPAPP = DOMAIN +"wap/android/w_get_android_adk/index";
    /**
     * 获取物流信息
     * user_id（用户id）
     */
    public static final String GET_SHOPPING_LOGISTICS  = DOMAIN + "api/shopping/address/api_get_shopping_logistics/index";
    /**
     * 获取分享内容地址
     */
    public static final String  GETSHAREURL  = DOMAIN+"api/config/api_get_configuration_item/index";
    /**
     * 用户上传反馈
     */
    public static final String FANKUI = DOMAIN+"api/feedback/api_user_set_feedback/index";
    /**
     * 删除品事
     * user_id（用户id）,cont_id（品事id）
     */
    public static final String DELETEATTICLE = DOMAIN + "api/content/api_delete_content/index";
    /**
     * 绑定用户
     */
    public static final String BINDCODE    = DOMAIN + "api/user/api_user_set_binding/index";
    /**
     * 根据邀请码获取用户信息
     */
    public static final String  GETINFOFROMCODE  = DOMAIN +"api/user/api_get_user_by_invitation_code";

    /**
     * 首页获取标签

     */
    public static final String GET_HOME_LABEL = DOMAIN +"api/user/api_get_user_home_keyword_label_info/index";
    /**
     * 修改首页标签

     */
    public static final String EDITE_HOME_LABEL = DOMAIN +"api/user/api_user_set_home_keyword_label/index";
    /**
     * 通过标签获取首页内容

     */
    public static final String GET_HOME_CONTENT  =  DOMAIN + "api/content/api_get_content_list_by_keyword_label";
    /**
     * 通过地址获取用户品币可抵扣金额
     * user_id（用户id）,address_id（地址id）,total（商品总金额）
     */
    public static final String GET_ADDRESS_USER_PINBI = DOMAIN +"api/shopping/pay/api_get_pinbi_deductible_pay/index";

    /**
     * 设置圈子管理员
     * user_id（用户id）,encircle_id（圈子id）,id (用户标签id，多个用英文逗号隔开)
     */
    public static final String SETMANAGER = DOMAIN + "api/encircle/api_set_user_manager_to_encircle/index";

    /**
     * 取消/设置为入圈审批人
     * user_id（用户id）,encircle_id（圈子id）,id（入圈审批人标签id）
     */
    public static final String SETJOIN = DOMAIN + "api/encircle/api_set_encircle_user_manager_to_join/index";
    /**
     * 移除圈子
     *  user_id（用户id）,encircle_id（圈子id）
     *
     */
    public static final String REMOVECIRCLE = DOMAIN + "api/encircle/api_set_user_out_encircle/index";
    /**
     * 获取我的圈子
     * my_user_id（用户id）,user_id（用户id
     * ）,visitRemark（访问人备注）,nickname（昵称）
     */
    public static final String MYCIRCLE = DOMAIN +  "api/encircle/api_get_user_encircle_list/index";
    /**
     * 删除评论

     */
    public static final String DELETECOMMENT = DOMAIN + "api/content/api_delete_comment_to_content/index";

    /**
     * 精选
     */
    public static final String HOME_FEATURE = DOMAIN+"api/content/api_get_contentlist_official_selection/index";
    /**
     * 创建收藏品事
     * user_id（用户id）,encircle_id（圈子id）,ce_id(分类id,创建圈子品事分类可空，非圈子品事分类必填)
     */
    public static final String COLLETION_CIRCLE = DOMAIN + "api/encircle/api_create_collect_content_to_encircle/index";
    /**
     * 获取收藏的圈子品事列表
     * user_id（用户id）,encircle_id（圈子id）,ce_id（圈子品事分类id）
     */
    public static final String COLLECTION_SHOW_ARTICLE = DOMAIN +  "api/encircle/api_get_collect_content_to_encircle/index";
    /**
     * 获取最新版本信息
     */
    public static final String    GET_UPDATE_MESSAGE=DOMAIN+"api/config/api_get_android_config/index";
    /**
     * 获取等级体验信息
     */
    public static  final String GETGRADEDATA = DOMAIN+"api/experience/api_get_user_experience_task/index";
    /**
     * 获取去赚品币的信息

     */
    public static final String PINBI_TASK = DOMAIN + "api/user/api_get_user_pinbi_task/index";
    /**
     * 获取首页圈子推荐列表

     */
    public static final String HOME_RECOMMEND = DOMAIN + "api/encircle/api_get_recommend_encirclelist_to_front/index";

    /**
     * 创建圈子标识
     * user_id（用户id）,encircle_id（圈子id）
     */
    public static final String    CIRCLE_CREATEID = DOMAIN + "api/chat/api_create_chat_to_encircle/index";
    /**
     * This holds the same string as GET_TAOLUNZU_CREATE, so both names reach one chat group-list
     * action for an encircle. If that path changes, both fields need the same edit. It pairs with
     * CIRCLE_CREATEID just above, which posts to the chat create action with user_id and
     * encircle_id.
     */
    public static final String    CIRCLE_CREATEIDLIST = DOMAIN+"api/chat/api_get_chat_group_list_to_encircle/index";
    /**
     * 设置好友备注
     * user_id（用户id）,user_contact_id（好友id）,remark（备注）
     */

    public static final String EDITER_CAED = DOMAIN + "api/encircle/api_set_remark_to_encircle_user/index";

    /**
     * This acts on an encircle's collected content, the list that COLLETION_CIRCLE adds to and
     * COLLECTION_SHOW_ARTICLE reads. It is a different action from DELETE_CIRCLE_ARTICLE, whose
     * path deletes the encircle's own content by ce_id. Choosing the wrong field targets the other
     * list.
     */
    public static final String DELETE_CIRCLE_CONTENT = DOMAIN + "api/encircle/api_delete_collect_content_to_encircle/index";
    /**
     * This pins collected content, mirroring TOP_CIRCLE_ATRILE, which pins the encircle's own
     * content. The two action names differ only in the collect segment, and each works on its own
     * list.
     */
    public static final String TOPCIRCLE_CONTENT = DOMAIN + "api/encircle/api_create_top_collect_content_to_encircle/index";

    /**
     * This is the top-hot encircle list under its own action name. GET_HOME_HOT_CIRCLE and
     * HOME_RECOMMEND are separate actions, so the three are not interchangeable.
     */
    public static final String CIRCLE_HOME_HOT=DOMAIN+"api/encircle/api_get_encircle_list_top_hot/index";

    /**
     * The four bank fields cover the bank list, the user's bound card, binding a card and editing
     * a bound card. GARMEZA_WALLET_WITHDRAW takes bank_account and bank_name as separate parameters.
     */
    public static final String GET_BANK_INFORMATION    = DOMAIN +"api/bank/api_get_bank_list/index";
    /**
     * This reads the card already bound for user_id. It differs from GET_BANK_INFORMATION, which
     * reads the general bank list under the same bank group.
     */
    public static final String GET_USER_BANK_INFORMATION = DOMAIN + "api/bank/api_get_user_bank_card_info/index";
    /**
     * Binding uses a set action, while EDITE_BANK below uses an edit action. Both live under the
     * bank group, apart from the withdraw group that GARMEZA_WALLET_WITHDRAW calls.
     */
    public static final String BIND_BANK = DOMAIN + "api/bank/api_set_user_bind_bank_card/index";
    /**
     * This is the edit counterpart of BIND_BANK. The two share the bank group and the
     * bind_bank_card part of the action name.
     */
    public static final String EDITE_BANK = DOMAIN + "api/bank/api_edit_user_bind_bank_card/index";


    /**
     * 商品所有订单
     * user_id（用户id）,order_type（订单类型，-2,所有，-1：待付款，0：待发货，1：待收货，2：已完成，3：待评价）,page（分页）
     */
    public static final String SELLERCENTER_ORDER = DOMAIN +"api/shopping/order/api_get_seller_order_list/index";

    /**
     * 设置物流信息
     * user_id（用户id）,order_id（订单id）,logistics_id（物流id）,waybill（运单号）
     */
    public static final String SET_SELLER_LOGISTICS       = DOMAIN + "api/shopping/logistics/api_set_seller_order_logistics/index";
    /**
     * 获取评论
     * user_id（用户id）,page（分页）
     */
    public static final String SELLCENTER_GET_COMMENT = DOMAIN + "api/content/api_get_order_comment_list/index";
    /**
     * 收入明细
     */
    public static final String SELLCENTER_MYINCOM  = DOMAIN + "api/profit/api_get_seller_profit_list/index";

    /**
     * This field is declared final static rather than static final, and the modifier order makes
     * no difference in Java. It reads the front banner info list. TOPIC_DETAIL and
     * TOPIC_DETAIL_HOT are the other fields under the same banner group.
     */
    public final static String SELLCENTER_GET_HOME_BANNER = DOMAIN+"api/banner/api_get_front_banner_info_list/index";
    /**
     * 获取我的心愿
     * user_id(用户ID),page(分页 页码),user_pinbi(用户品币)
     */
    public static final String SELF_WISH_URL  = DOMAIN +"api/content/api_get_user_wish_list/index";
    /**
     * 获取品事点赞列表
     * condition(搜索内容),page(页码)
     */
    public  static  final  String GOODS_DETAILS_PRAISE_LIST = DOMAIN+ "api/user/api_get_content_praise_user_list/index";
    /**
     * 想要
     * user_id(用户Id),content_id(品事Id)
     */
    public static final String ADD_GOODS_WANT = DOMAIN + "api/content/api_want_to_content/index";
    /**
     * 发布品事填写货物信息
     * user_id(用户Id),user_goodsinfo(货物信息数组：货物名称,goods_name品事,integral_price积分售价,pinbi_price品币售价,original_price原价,image图片)
     */

    public static final String PUT_DOOD_INFO_TO_CONTENT = DOMAIN + "api/content/api_put_goodsinfo_to_content/index";
    /**
     * This is the share action for encircles, beside SHARE_TO_CONTENT, which is the share action
     * for content. The two sit under different groups, encircle and content.
     */
    public static final String SHARE_CIRCLE_CALL_BACK=DOMAIN+"api/encircle/api_share_to_encircle/index";
    /**
     * This action, under the content group, examines whether encircle goods may be sold. It is
     * separate from SET_DISTRIBUTION and OFFER_GOODS, which set distribution and supply.
     */
    public static final String AGREE_GOOD_SELL=DOMAIN +"api/content/api_examine_encircle_goods_whether_sale/index";


    /**
     * 绑定用户手机号
     * user_id(用户 ID),contact_mobile(绑定的手机号码)
     */
    public static final String BIND_PHONE =  DOMAIN+  "api/user/api_set_user_contact_mobile/index";

    /*
     * 获取用户关注和粉丝
     */
    public static final String FELLOW_BEFELLOW_USER  = DOMAIN +  "api/user/api_get_user_follow_and_fans_list/index";


    /**
     * 获取我的圈子列表
     */

    public static final String GET_MYCIRCLE  =DOMAIN + "api/encircle/api_get_my_encirclelist/index";

    /*
     *查询用户可提现品币

    */
    public static final String        INCOME_ADVANCE                    =DOMAIN+ "api/user/api_get_user_projected_revenue_pinbi_list/index";
    /**
     * user_id（用户id）,user_recommend_id（我要种草的推荐人id）
     */
    public static final String     GET_USER_INFO_RONG         =DOMAIN+"api/user/api_get_userinfo_field/index";

    /*******************************融云*******************************/


    /**
     * 获取圈主群聊标识信息
     * user_id（用户id）,encircle_id（圈子id）
     */
    public static final String      GET_GROUP_INFO_RONG          =DOMAIN+"api/chat/api_get_chat_group_info/index";

    /**
    * 获取圈子信件列表
      */

    public static final String GET_CIRCLE_LETTER_LIST   =  DOMAIN + "api/encircle/api_get_encircle_letter_list/index";
    /**
     * This sets the read state of letters from the list that GET_CIRCLE_LETTER_LIST returns. Both
     * fields sit under the encircle group.
     */
    public  static  final  String SET_CIRCLE_LETTER_READ_STATE = DOMAIN + "api/encircle/api_set_encircle_letter_is_read/index";
    /**
     * The path names a get action for the read status of all letters, not a set action, even
     * though the field sits beside SET_CIRCLE_LETTER_READ_STATE. Code that needs to change state
     * goes through that field.
     */
    public  static  final  String SET_CIRCLE_LETTER_READ_ALL   = DOMAIN + "api/encircle/api_get_encircle_letter_read_status_all/index";
    /**
     * This is the set action for a partner invitation or application. INVITE_PARTNER calls the
     * create action with the same remaining name, documented with master_user_id, revenue and
     * profit_goods.
     */
    public static final String SET_INVITATION_APPLY_ENCIRCLE_PARTNER  = DOMAIN   +"api/encircle/api_set_invitation_apply_encircle_partner/index" ;

    /**
     * This lists an encircle's partners. The same encircle group holds the invite, set, relieve
     * and relationship actions for those partners.
     */
    public static final String    PARTNER_LIST             = DOMAIN + "api/encircle/api_get_encircle_partner_list/index";

    /**
     * 邀请圈内合伙人
     * user_id（用户id）,master_user_id（圈主id）,revenue（比例）,encircle_id（圈子id）,profit_goods（分成商品列表，逗号分隔，商品需存在于圈内）
     */
    public static final String     INVITE_PARTNER          = DOMAIN + "api/encircle/api_create_invitation_apply_encircle_partner/index";
    /**
     * This calls the relieve action for an encircle partner. It is the counterpart to
     * INVITE_PARTNER's create action, and PARTNER_LIST reads the current partners.
     */
    public static final String        DELETE_PARTNER              = DOMAIN + "api/encircle/api_relieve_encircle_partner/index";

    /**
     * 获取圈子分成商品列表

     */
    public static final String       SET_PROFIT_CIRCLE          = DOMAIN + "api/encircle/api_get_encircle_share_profit_goods_list/index";
    /**
     * 创建/修改分成商品
     */
    public static final String        SET_PROFIT                 = DOMAIN + "api/encircle/api_create_encircle_goods_share_profit/index";


    /**
     * 查看人际关系

     */
    public static final String     LOOK_RELATION           = DOMAIN + "api/encircle/api_get_encircle_partner_relationship/index";


    /**
     * 创建/修改个人推荐分成商品
     */
    public static final String             SET_ENCIRCLE_GOOGS_SHARE_PROFIT            = DOMAIN + "api/encircle/api_set_encircle_goods_share_profit/index";

    /**
     * 获取发现页推荐品事
     * user_id（用户ID）,page（分页）
     */

    public static final String      FIND_RECOMMEND_CONTENT    = DOMAIN +"api/content/api_get_find_recommend_content_list/index";
    /**
     * 获取同口味朋友
     * user_id（用户ID）,page（分页）
     */
    public static final String       FIND_SAME_FRIEND   = DOMAIN + "api/content/api_get_same_taste_friend_list/index";
    /**
     * 获取发现页活跃用户

     */
    public static final String       FIND_ATTENTION     = DOMAIN + "api/user/api_get_find_active_userlist/index";
    /**
     * 发现圈子
     */
    public static final String FIND_RECOMMEND   =DOMAIN  +"api/encircle/api_get_find_recommend_encirclelist_0210/index";


    /**
     * 获取评论和追评点赞列表
     */
    public static final String			  COMMENT_PRAISE_LIST	=DOMAIN  +"api/content/api_get_comment_praise_user_list/index";
    /**
     * 获取业主品评
     */
    public static final String			  COMMENT_DETAIL_LIST	=DOMAIN  +"api/content/api_get_comment_detail/index";

    /**
     * 获取圈子品事


     */
    public static final String			     HOT_TOPIC	= DOMAIN + "api/encircle/api_get_encircle_content_list/index";

    /**
     * 编辑精品
     *
     */
    public static final String			     BOUTIQUE	= DOMAIN + "api/content/api_edit_comment/index";
    /**
     * 上门洽谈
     * user_id（用户id）,user_contact_id（被种草用户id）
     */
    public static final String   CREATE_USER_APPLY_TO_USER    = DOMAIN + "api/user/api_create_user_apply_to_user_contact/index";
    /**
     * 获取圈子资料
     * account（账号）,user_id（用户id）,encircle_id（圈子id）
     */
    public static final String GET_USER_INFO_ENCIRCLE_LIST = DOMAIN +"api/encircle/api_get_userinfo_encircle_list/index";
    /**
     * This writes user information under the user group. Reads go through GET_USER_INFO or
     * BASE_INFORMATION, which hold one identical string, and GET_USER_INFO_RONG reads selected
     * fields.
     */
    public static final String SET_USER_INFO   = DOMAIN + "api/user/api_set_user_information/index";
    /**
     * 获取我的收藏列表
     */
    public static final String SELF_COLLECTION = DOMAIN + "api/encircle/api_get_user_collect_content_list/index";
    /**
     * 创建圈子获取圈子推荐

     */
    public static final String     RECOMMEND_CIRCLE      = DOMAIN + "api/encircle/api_get_encircle_config_label/index";

    /**
     * This reads the default encircle configuration. The configuration labels come from a
     * different action, reached through both RECOMMEND_CIRCLE and GET_ENCIRCLE_CONFIG_LABEL, which
     * hold the same string.
     */
    public static final String CREATE_CIRCLE_RECOMMEND_PEOPLE = DOMAIN +"api/encircle/api_get_encircle_default_config_info/index";


    /**
     * 查看是否需要付款加入圈子（弹窗)
     * user_id（用户id）,encircle_id（圈子id）
     */
    public static final String    PAY_MONEY_JOIN_CIRCLE                   =DOMAIN +"api/encircle/encircle_pay/api_get_user_join_encircle_pay_info/index";
    /**
     * 创建圈子订单
     * user_id（用户id）,encircle_id（圈子id）
     */
    public static final String   JOIN_CIRCLE_PAY_FIRST                     =DOMAIN +"api/encircle/encircle_pay/api_create_user_encircle_order/index";

    /**
     * 生成Ping++支付凭证
     * user_id（用户id）,oid（品币订单id）
     */
    public static final String  JOIN_CIRCLE_PAY_SECOND                    = DOMAIN +"api/encircle/encircle_pay/api_ping_get_charge/index";

    /**
     * This is the set counterpart of CREATE_USER_APPLY_TO_USER. Both act on a user's application
     * to another user contact: that field creates the application and this field sets it.
     */
    public static final String   GREATE_RESULF_RELATIONSHIP              =  DOMAIN +"api/user/api_set_user_apply_user_contact/index";




    /**
     * This reads an encircle's material library through an action under the encircle group.
     */
    public static final String       SUCAIKU    = DOMAIN +"api/encircle/api_get_encircle_material_library/index";


    /**
     * This holds the same string as NOTICE_READED, so marking a system message read goes through
     * one action whichever name is used. A path change needs the same edit in both fields. It is
     * also declared final static.
     */
    public final static String ONT_TYPE_MESSAGE_HASREAD =DOMAIN+"api/system_message/api_set_read_system_message/index";
    /**
     * This reads an encircle's invitation info. Creating and handling invitations go through
     * CREATE_INVITATION_USER_TO_ENCIRCLE and HANDLE_CIRCLE_INVITATION.
     */
    public static final String GET_INVATE_OFFER = DOMAIN + "api/encircle/api_get_encircle_invitation_info/index";
    /**
     * This calls the new-named chat action that sends encircle group messages. GARMEZA_SHARE sends
     * shares to group users under the same chat group.
     */
    public static final String SEND_ENCIRCLE_GROUP_MESSAGE = DOMAIN + "api/chat/api_send_encircle_group_message_new/index";

    /**
     * This checks, under login_register, whether a mobile is registered. CHECK_PHONE calls a
     * different action under the user group, so the two are separate endpoints and not
     * interchangeable.
     */
    public static final String  CHECK_PHONE_NUMBER = DOMAIN + "api/login_register/api_check_mobile_whether_register/index";
    /**
     * 第三方绑定手机号
     * o_id（注册三方时用户所对应标识）,mobile（手机号）,password（新密码）
     */
    public static final String    THIRD_PLATFORM_BIND_PHONE = DOMAIN + "api/login_register/api_set_third_party_binding_mobile/index";

    /**
     * 收藏品事加入想要列表
     * user_id（用户id）,content_id（品事id）,type（2：想要）collect集合
     */
    public static final String COLLECTION_DETAIL = DOMAIN + "api/content/api_collect_content_to_user/index";

    /**
     * 删除品事
     *user_id（用户id）,type（2）,content_id（品事id）
     */
    public static final String  DELATE_GOODS = DOMAIN + "api/content/api_false_delete_content/index";

    /**
     *
     * 获取用户使用过的标签

     */
    public static final String USER_LABLE_HISTORY=DOMAIN+"api/label/api_get_user_history_label_list/index";
    /**
     * The path asks for the count of system messages the user has not read. Marking messages read
     * uses NOTICE_READED or ONT_TYPE_MESSAGE_HASREAD, and REQUEST_SYSYTEM_NOTICE lists them.
     */
    public static final String HAS_READ_MESSAGE =DOMAIN+"api/user/api_get_user_not_read_system_message_count/index";
    /**
     * This deletes the encircle itself. SECEDE_ENCIRCLE and EXIT_CIRCLE leave an encircle, and
     * REMOVECIRCLE sets a user out of one.
     */
    public static final String DISBANDED_CIRCLE = DOMAIN +"api/encircle/api_delete_encircle/index";
    /**
     * 关键词搜索品事
     * user_id（用户id）,conditon（关键词）
     */
    public static final  String    SEARCH_LABLE_KEYWORD      = DOMAIN + "api/put/api_get_put_keywords_search_recommend/index";
    /**
     * 搜索相似圈子列表
     * user_id（用户id）,page（页码）,encircle_id（圈子id）
     */
    public static final String SIMILAR_CIRCLE  = DOMAIN +"api/encircle/api_get_similar_encircle_list/index";
    /**
     * This reads the recommended partner list, under the same encircle group as PARTNER_LIST and
     * INVITE_PARTNER.
     */
    public static final String RECOMMEND_PARTNER   = DOMAIN + "api/encircle/api_get_recommend_partner_list/index";
    /**
     * 品事新主页列表（上部分，区块状）
     * page（分页）,user_id（用户id）
     */
    public static final String NEW_HOME_LIST   = DOMAIN + "api/content/api_get_home_page_content_list/index";
    /**
     * 圈子用户排行列表
     * user_id（用户id）
     */
    public static final String   PERFORMANCE_RANKING                 = DOMAIN +  "api/encircle/encircle_our_info/api_get_encircle_user_rank_list/index";
    /**
     * 获取圈子相关数据
     * user_id（用户id）
     */
    public static final String    CIRCLE_FIND_DATA                    = DOMAIN +"api/encircle/api_get_relevant_data_list/index";


    /**
     * 删除圈子我们的事
     * user_id（用户id）,id（事项id）,encircle_id（圈子id）
     */
    public static final String  DELETE_MATTER   = DOMAIN +"api/encircle/encircle_our_info/api_delete_encircle_matter/index";

    /**
     * 获取我们的信息
     * user_id（用户id）,encircle_id（圈子id）
     */

    public static final String  CIRCLE_OUR_INFO    =  DOMAIN+"api/encircle/encircle_our_info/api_get_encircle_our_info/index";
    /**
     * 获取我们的事列表
     * user_id（用户id）,encircle_id（圈子id）,page（页码）,time（时间json数据）
     */
    public static final String CIRCLE_MATTER = DOMAIN + "api/encircle/encircle_our_info/api_get_encircle_matter_list/index";
    /**
     * This is the text-content variant of publishing. RELEASE_CONTENT reaches the plain
     * put_content action and PHOTO_PUBLISHBEAN reaches a suffixed one.
     */
    public static final String HOME_NEW_PUBLISH_CONTENT = DOMAIN + "api/content/api_put_text_content/index";
    /**
     * This creates an encircle matter. CIRCLE_MATTER lists matters with a time JSON parameter and
     * DELETE_MATTER removes one by id; all three live under encircle_our_info.
     */
    public static final String FRAGMENT_ADD_MATTER = DOMAIN + "api/encircle/encircle_our_info/api_create_encircle_matter/index";
    /**
     * 获取更多首页热品事话题

     */
    public static final String  HOT_COMMUNICATION_HOME  =DOMAIN+"api/content/api_get_more_hot_topic_list/index";
    /**
     * 获取圈子利润排行列表
     * user_id（用户id）,type（排行类型（按年，月，周，天））,date（日期）
     */
    public static final String    CIRCLE_PAIHANG                       = DOMAIN +  "api/encircle/encircle_our_info/api_get_encircle_rank_list/index";

    /**
     * 获取预订好货列表
     * page（页码）
     */
    public static final String  SHOP_BOOKED = DOMAIN +"api/goods/api_get_new_goods_reserve_list/index";
    /**
     * This reads the good-things share list under goods, beside SHOP_BOOKED's reserve list and
     * JINGXUAN_NEW_KNOW's status-filtered list.
     */
    public static final String SHOP_SHARE = DOMAIN + "api/goods/api_get_good_things_share_list/index";
    /**
     * 今日精选新知列表
     * page（页码）,status（专题类型，2：精选，3：新知）
     */
    public static final String   JINGXUAN_NEW_KNOW          = DOMAIN + "api/goods/api_get_today_knowledge_list/index";

    /**
     * This sends an application to the selection division, under the goods group.
     */
    public static final String SELECTIONIST = DOMAIN + "api/goods/api_apply_to_selection_division/index";
    /**
     * This sets distribution goods. DISTRIBUTION, under the user group, reads the goods a user can
     * distribute, paged by page.
     */
    public static final String SET_DISTRIBUTION = DOMAIN + "api/goods/api_set_distribution_goods/index";
    /**
     * This reads an encircle's home page. GET_USER_INFO_ENCIRCLE_LIST reads encircle profile data
     * by account, user_id and encircle_id.
     */
    public static final String GET_CIRCLE_DETAILS=DOMAIN+ "api/encircle/api_get_encircle_home_page/index";
    /**
     * This holds the same string as SECEDE_ENCIRCLE, so both names leave an encircle through one
     * action. That action is documented with user_id and encircle_id.
     */
    public static final String EXIT_CIRCLE= DOMAIN +"api/encircle/api_secede_encircle/index";
    /**
     * This is the generic notice switch action. It sits beside the per-type NOTIFICATION_* switch
     * actions and the switch list from NOTIFICATION_SWITCH_LIST.
     */
    public static final String SET_NOTICE_STATUS = DOMAIN + "api/notice/api_set_notice_switch/index";
    /**
     * This is the login-registration variant of third-party sign-in. It is a separate action from
     * the plain third-party login that OTHER_LOGIN calls.
     */
    public static final String  THIRD_LOOGIN    = DOMAIN  + "api/login_register/api_third_party_login_registration/index";
    /**
     * This is the registration-binding action for third-party accounts. THIRD_PLATFORM_BIND_PHONE
     * sets the binding mobile through another action with o_id, mobile and password, and
     * BIND_OTHER binds by user_id, o_id and type.
     */
    public static final String THIRD_LOGIN_BIND_PHONE= DOMAIN  +"api/login_register/api_third_party_registration_binding/index";
    /**
     * 获取品事详情
     */
    public static final String CONTENT_DETAIL_NEW = DOMAIN +"api/content/api_get_content_detail_new/index";
    /**
     * 发布品评
     * content_id（品事id）,user_id（用户id）,positive（正确率）,average（平均分）,image（图片）
     */
    public static  final String PUBLISH_EXPERIENCE = DOMAIN +"api/comment/api_set_comment_to_content/index";

    /**
     * 供货
     * is_attestation（0:邀请，1:接受）,remarks（供货原因）,delivery_days（发货天数）,profit（利润）,goodsinfo_id（商品属性ID）,content_id（品事ID）
     */
    public static final String OFFER_GOODS = DOMAIN + "api/user/api_set_supply_commodity/index";

    /**
     * 商务条款服务
     */
    public static final String BUSINESS_TERMS_SERVICE  = DOMAIN+"wap/goods/w_business/index";

    /**
     * This submits merchant authentication to an encircle. GET_CERTIFIED_STATUS reads the user's
     * identify status list.
     */
    public static final String SUBMIT_CERTIFICATION_INFORMATION  =DOMAIN+"api/encircle/api_set_mrchant_auth_to_encircle/index";

    /**
     * 好货分享地址，后接品事id
     */
    public static final String GOODS_SHARE_SHAREURL = DOMAIN + "wap/contentdetail/w_good_things_detail/index?content_id=";
    /**
     * This reads a user's authentication info. It is a different action from GET_USER_INFO and
     * BASE_INFORMATION.
     */
    public static final String GET_USER_INFORMATION = DOMAIN + "api/user/api_get_user_authentication_info/index";
    /**
     * This reports a comment. REPORT_CONTENT and REPORT_USER report content and users, and
     * REPORT_CONFIG_LIST supplies the report reasons.
     */
    public static final String REPORT_COMMENT = DOMAIN + "api/report/api_report_to_comment/index";
    /**
     * This is a suffixed version of the home-page content-list action that NEW_HOME_LIST calls
     * unsuffixed. The field used decides which version answers.
     */
    public static final String HOME_CONTENT = DOMAIN + "api/content/api_get_home_page_content_list_20171107/index";
    /**
     * This reads the recommended friend list. HOME_CANCLE_RECOMMEND, next to it, sets ignore user
     * info under the same user group.
     */
    public static final String HOME_RECOMMENR_FRIENDS = DOMAIN + "api/user/api_get_recommend_friend_list/index";
    /**
     * This sets ignore user info under the user group, next to the recommended friend list from
     * HOME_RECOMMENR_FRIENDS.
     */
    public static final String HOME_CANCLE_RECOMMEND = DOMAIN + "api/user/api_set_ignore_user_info/index";
    /**
     * Buy-immediately information. GARMEZA_NOW_PAY_GETINFO is the suffixed variant, which takes
     * user_id, encircle_id, goodsinfo_id and goods_count.
     */
    public static final String BUY_NOW_GETINFO = DOMAIN + "api/shopping/order/api_buy_immediately/index";
    /**
     * This puts goods info through its own action. Goods info attached to content goes to
     * PUT_DOOD_INFO_TO_CONTENT and RELEASE_GOODS_INFO, which hold the same string.
     */
    public static final String PUBLISH_GOODS = DOMAIN + "api/content/api_put_goods_info/index";
    /**
     * This reads the content a user likes, under the user group.
     */
    public static final String GET_PERSONAL_LIKE = DOMAIN + "api/user/api_get_user_like_content_list/index";
    /**
     * This reads the user's collected content under the user group. SELF_COLLECTION reads a
     * collect list through a different action under encircle.
     */
    public static final String GET_COLLECTION = DOMAIN + "api/user/api_get_user_collect_content_list/index";
    /**
     * This calls the edit_encircle_server action, which is separate from the edit_encircle action
     * that EDITE_ENCIRCLE calls.
     */
    public static final String EDITE_CIRCLE_VISION = DOMAIN + "api/encircle/api_edit_encircle_server/index";
    /**
     * This is a suffixed version of the user encircle list that MYCIRCLE calls unsuffixed.
     * MYCIRCLE's comment documents my_user_id, user_id, visitRemark and nickname for that action.
     */
    public static final String MY_NEW_CIRCLE = DOMAIN + "api/encircle/api_get_user_encircle_list_0210/index";
    /**
     * This lists an encircle's bulletins. PUBLISH_CIRCLE_NOTICE edits them and
     * DELETE_CIRCLE_NOTICE removes them, under the same group.
     */
    public static final String MY_CIRCLE_NOTICE = DOMAIN + "api/encircle/api_get_encircle_bulletin_list/index";
    /**
     * The path names an edit action for bulletins, so publishing and changing a bulletin share one
     * action.
     */
    public static final String PUBLISH_CIRCLE_NOTICE = DOMAIN + "api/encircle/api_edit_encircle_bulletin/index";
    /**
     * This deletes an encircle bulletin, completing the list and edit pair above.
     */
    public static final String DELETE_CIRCLE_NOTICE = DOMAIN + "api/encircle/api_delete_encircle_bulletin/index";
    /**
     * This sets a manager to vice moderator. It is separate from SETMANAGER and
     * HANDLE_APPLY_CIRCLE_MANAGER.
     */
    public static final String TO_MODERATOR = DOMAIN + "api/encircle/api_set_manager_to_encircle_vice_moderator/index";
    /**
     * This reads the user's assume-role info under the user group.
     */
    public static final String GET_VIDEO_TOKEN = DOMAIN + "api/user/api_get_user_assumerole_info/index";
    /**
     * This is a suffixed hot-encircle list for the home page. CIRCLE_HOME_HOT calls a differently
     * named top-hot action.
     */
    public static final String GET_HOME_HOT_CIRCLE = DOMAIN + "api/encircle/api_get_home_hot_encirclelist_18404/index";
    /**
     * This reads the newest encircles. NEW_CIRCLE_LIST calls the differently named
     * new-encircle-list action.
     */
    public static final String GET_NEW_CIRCLE = DOMAIN + "api/encircle/api_get_newest_encircle_list/index";
    /**
     * This reads the home page's hot expert list under the user group.
     */
    public static final String GET_HOME_DAREN_LORD = DOMAIN + "api/user/api_get_home_hot_expert_list/index";
    /**
     * This reads the newest users list under the user group.
     */
    public static final String GET_NEW_CREATER = DOMAIN + "api/user/api_get_newest_user_list/index";
    /**
     * This is a suffixed content-detail action. CONTENT_DETAIL, CONTENT_DETAIL_NEW and
     * CONTENT_DETAILS reach other content-detail forms, and CONTENT_DETAILS adds a trailing
     * segment after index.
     */
    public static final String GET_DETAIL_DATA = DOMAIN + "api/content/api_get_content_detail_0210";
    /**
     * This reads the share list relevant to a piece of content.
     */
    public static final String GET_DETAIL_ABOUT_SHARE = DOMAIN + "api/content/api_get_content_relevant_share_list/index";
    /**
     * This reads a banner's detail under the banner group.
     */
    public static final String TOPIC_DETAIL = DOMAIN + "api/banner/api_get_banner_detail/index";
    /**
     * This reads the content list attached to a banner.
     */
    public static final String TOPIC_DETAIL_HOT = DOMAIN + "api/banner/api_get_content_to_banner_list/index";
    /**
     * This sends a share to group users through the chat group, beside
     * SEND_ENCIRCLE_GROUP_MESSAGE.
     */
    public static final String GARMEZA_SHARE = DOMAIN + "api/chat/api_send_share_to_group_users_message/index";

    /**
     * 创建圈子认证状态
     */
    public static final String GET_CERTIFIED_STATUS = DOMAIN + "api/user/api_get_user_identify_status_list/index";
    /**
     * 提交达人申请资料
     * user_id（用户ID）,number（达人编号）,contact_people（紧急联系人）,contact_mobile（紧急联系人手机号码）,good_breed（擅长品类）,wx_media（微信公众号）,wx_media_code（微信公众号ID）,wx_url（微信二维码）,weibo_media（微博账号）,weibo_url（微博链接地址）
     */
    public static final String   UPP_SEEKER_INFO = DOMAIN +"api/user/api_create_user_apply_to_seeker/index";
    /**
     * 提交种草申请资料
     * user_id（用户ID）,number（种草编号）,cid（种草领域ID）,media（种草媒体（多个以逗号隔开））,media_url（种草媒体地址（多个以逗号隔开））,good_breed（擅长品类）,contact_people（紧急联系人）,contact_mobile（紧急联系人手机号码）,alipay（支付宝）
     */
    public static final String UPP_TASTER_INFO = DOMAIN + "api/user/api_create_user_apply_to_taster/index";
    /**
     * 获取钱包
     * user_id（用户ID）
     */
    public static final String GARMEZA_WALLET    = DOMAIN + "api/user/api_get_user_wallet_detail/index";
    /**
     * 获取钱包日志
     * user_id（用户ID）
     */
    public static final String GARMEZA_WALLET_LOG    = DOMAIN + "api/user/api_get_user_revenue_list/index";

    /**
     * 提现申请添加
     * user_id（用户ID）,bank_account（银行账号）,bank_name（银行名称）,number（提现金额）
     */
    public static  final String GARMEZA_WALLET_WITHDRAW = DOMAIN + "api/withdraw/api_user_withdraw/index";
    /**
     * 提现申请记录列表
     * user_id（用户ID）
     */
    public static  final String GARMEZA_WALLET_WITHDRAW_LIST = DOMAIN + "api/withdraw/api_user_withdraw_list/index";

    /**
     * Lists a user's goodthings. SUPPLY, WANT_GOODTHING and GARMEZA_PUBLISH_GOOD_GOODS post to the
     * same goodthings group.
     */
    public static final String GET_GOODSTHINGS=DOMAIN+"api/goodthings/api_get_user_goodthings_list/index";
    /**
     * 发布新供货信息
     * user_id（供货商id）,logistics_model（物流模式）,stype（商品类型）,explain（说明）,image（多个以&分隔）,name（商品名称）,provide_number（供货货值数量）,signing_division（签约分成）,provide_location（供货地）,expiry_date_min（有效期最小时间）,expiry_date_max（有效期最大时间）,session_id（修改供货ID）
     */
    public static final String SUPPLY = DOMAIN + "api/goodthings/api_put_provide_goodthings/index";
    /**
     * 发布新需求
     * user_id（供货商id）,stype（商品类型）,title（需求名称）,content（需求内容）,want_number（需求货源数量）,my_contacts（我的联系方式）,will_return_reward（预计回报）
     */
    public static final String WANT_GOODTHING = DOMAIN + "api/goodthings/api_put_want_goodthings/index";
    /**
     * 我的分销
     * user_id（用户ID）,page（页码）
     */
    public static final String DISTRIBUTION = DOMAIN + "api/user/api_get_user_distributable_goods/index";
    /**
     * 设置是否是第一次访问
     * user_id（用户ID）,first_login（0:不是第一次访问,1:第一次访问）
     */
    public static final String GARMEZA_FIRST_LOGIN    = DOMAIN + "api/user/api_set_first_login_status/index";

    /**
     * 查看供货或者需求
     * page（页码）,user_id（用户ID）,tab_id（tab ID）,type（1:需求和供货,2:个人供货,3:个人需求）
     */
    public  static  final  String GET_PUBLISH= DOMAIN + "api/user/api_get_user_put_content_list_20171130/index";


    /**
     * 发布好货
     * user_id（用户ID）,session_id（页面ID）
     */
    public static final String GARMEZA_PUBLISH_GOOD_GOODS  = DOMAIN+"api/goodthings/api_put_goodthings/index";

    /**
     * 钱包余额总数
     * user_id（用户ID）
     */
    public static final String GARMEZA_MY_INCOME = DOMAIN + "api/profit/api_get_seller_wallet_detail/index";

    /**
     * 结算明细接口
     * user_id（用户id）,status（状态，0，进行中 1结算完成）
     */
    public static final String GARMEZA_REVENUE_LIST = DOMAIN + "api/profit/api_get_seller_revenue_list/index";

    /**
     * 申请初步付款和最后付款
     * user_id（用户ID）,session_id（结算ID）
     */
    public static final String GARMEZA_PAYMENT = DOMAIN + "api/profit/api_seller_apply_settlement_payment/index";
    /**
     * 获取品币详细信息
     * user_id（用户id）,type（获取类型，1全部，2转入，3转出，4，基本收入，5工资收入，6，提现，7托管费）
     *
     */
    public static final String GARMEZA_PINBI_LOG = DOMAIN + "api/user/api_get_user_pinbi_log_0525/index";
    /**
     * 购物车结算信息
     * user_id（用户id）,encircle_id（圈子id）
     */
    public static final String GARMEZA_CONFIRM_ORDER           = DOMAIN + "api/shopping/cart/api_get_cart_clearing_info/index";
    /**
     * 获取订单中商品内容
     * user_id（用户id）,goodsinfo_id（商品id）,encircle_id（圈子id）
     */
    public static final String ORDER_DETAIL          = DOMAIN + "api/shopping/order/api_get_order_detail_0525/index";
    /**
     * Suffixed variant of order creation. GENERATE_ORDER calls the unsuffixed path, whose comment
     * passes goodsinfo_id and goods_count as comma-separated lists. Whichever field a caller uses
     * decides which server version creates the order. GARMEZA_CONFIRM_ORDER and
     * GARMEZA_NOW_PAY_GETINFO use the same suffix.
     */
    public static final String GARMEZA_GENERATE_ORDER = DOMAIN + "api/shopping/order/api_create_order_0525/index";


    /**
     * 立即购买结算页信息
     * user_id（用户id）,encircle_id（圈子id）,goodsinfo_id（商品id）,goods_count（购物车数量）
     */
    public static final String GARMEZA_NOW_PAY_GETINFO =  DOMAIN+"api/shopping/order/api_buy_immediately_0525/index";

    /**
     * 获取融云token
     * user_id(用户Id)
     */
    public static final String GARMEZA_RONGYUN_TOKEN  = DOMAIN +"api/user/api_get_user_rongyun_token/index";


    /**
     * 获取钻石详情
     * user_id（用户id）
     */
    public static final String GARMEZA_DIAMOND = DOMAIN +"api/user/api_get_user_pinzuan_log/index";

    /**
     * 获取钻石指数
     */
    public static final String GARMEZA_DIAMOND_EXPONENT = DOMAIN +"api/pinzuan/api_get_pinzuan_exponent/index";

    /**
     * 获取上级信息
     * user_id（用户id）
     */
    public static final String GARMEZA_INVITER_INFO = DOMAIN +"api/user/api_get_inviter_info/index";



    /**
     * 获取用户钻状态和用户信息
     * user_id（用户id）
     */

    public static final String PINZUAN_USER = DOMAIN + "api/pinzuan/api_get_user_pinzuan_info/index";

    /**
     *获取钻石指数信息
    */

    public static final String PINZUAN_INFO = DOMAIN + "api/pinzuan/api_get_pinzuan_exponent_0618/index";


    /**
     * 激活账号
     * user_id（用户id）,childrens_id（下线id）
     */
    public static final String ACTIVATE_ACCOUNT = DOMAIN +"api/pinzuan/api_activation_user/index";


    /**
     * This is a suffixed version of the activation action that ACTIVATE_ACCOUNT calls, which is
     * documented with user_id and childrens_id.
     */
    public static final String ADDITIONAL_ORDER = DOMAIN +"api/pinzuan/api_activation_user_0706/index";


    /**
     * 获取品币详情
     * user_id（用户id）,type（1：赚取，2：消耗，0：全部）
     */

    public static final String PINZUAN_PINBI_LIST = DOMAIN +"api/pinzuan/api_get_user_pinbi_log/index";


    /**
     * 获取钻石详情
     * user_id（用户id）,type（1：转入，2：转出，0：全部）
     *
     */

    public static final String PINZUAN_PINZUAN_LIST = DOMAIN +"api/pinzuan/api_get_user_pinzuan_log/index";

    /**
     * 用户钻兑换品币
     * user_id（用户id）,pinzuan（用户钻）,pinbi（兑换品币）
     *
     */

    public static final String PINZUAN_PINZUAN_EXCHANGE_PINBI = DOMAIN +"api/pinzuan/api_pinzuan_exchange_pinbi/index";


    /**
     * 用户钻转给用户
     * user_id（用户id）,phone（受助用户ID）,pinbi（赠送品币）
     * 拼币给好友
     */
    public static final String PINZUAN_COIN_TO_FRIENDS   = DOMAIN +"api/pinzuan/api_pinbi_transfer_0706/index";

    /**
     * This reads a user's performance under the pinzuan group.
     */
    public static final String PINZUAN_USER_PERFORMANCE = DOMAIN + "api/pinzuan/api_get_user_performance/index";

    /**
     * This holds the same string as PINZUAN_SHELL_INFO, so both names reach one pinbei-info
     * action.
     */
    public static final String PINBEI_INFO = DOMAIN  +"api/pinzuan/api_get_pinbei_info/index";

    /**
     * This reads declaration pinbei info, a separate action from PINBEI_INFO.
     */
    public static final String ADDITIONAL_PINBEI = DOMAIN + "api/pinzuan/api_get_declaration_pinbei_info";

    /**
     * This is identical in value to PINBEI_INFO; a path change needs the same edit in both fields.
     */
    public static final String PINZUAN_SHELL_INFO = DOMAIN + "api/pinzuan/api_get_pinbei_info/index";

    /**
     * This reads the netting list under the pinzuan group.
     */
    public static final String PINZUAN_NETTING_INFO  =DOMAIN +"api/pinzuan/api_get_netting_list/index";

    /**
     * This sets a user's area under the pinzuan group.
     */
    public static final String PINZUAN_SET_USER_AREA = DOMAIN +"api/pinzuan/api_set_user_area/index";
    /**
     * This calls the pinzuan action that sets the system's enable state.
     */
    public static final String ENABLE_PINZUAN_SYSTEM = DOMAIN + "api/pinzuan/api_set_enable_pinzuan_system/index";
    /**
     * This searches the user list under the pinzuan group, separate from SEARCH_USER.
     */
    public static final String PINZUAN_USER_LIST = DOMAIN + "api/pinzuan/api_search_user_list/index";


    /**
     * The path names a get action that lists closed encircles under the encircle group, not a chat
     * action.
     */
    public static final String DELETE_CONVERSATION = DOMAIN +"api/encircle/api_get_close_encircle_list/index";
    /**
     *  付款验证
     *  来源圈子id（如果是开通圈子传0）（from_encircle_id）
     *  用户id（user_id）,圈子认证名称（encircle_auth_name）
     */

    public static  final  String CIRCLE_PAYMENT_VERIFICATION  = DOMAIN + "api/encircle/api_create_encircle_check_invited/index";

    /**
     * 第二次付款信息接口
     * 主播id（user_id）,支付方式（渠道，标记位）（pay_flag）,
     * 圈子名称（encircle_name） encircle_auth_name（圈子认证名称）
     * 认证文件（提交图片：principal_auth1）principal_auth2
     * principal_auth3 principal_auth4
     */

    public static final String CIRCLE_PAYMENT_INFO  = DOMAIN + "api/encircle/api_create_encircle_pay_info/index";


    /*
    * 第三次付款接口
    */
    public static final String CIRCLE_PAYMENT_ODER =DOMAIN + "api/encircle/encircle_pay/api_create_encircle_order/index";



    /*
    * 公司账号查询圈子支付状态
    */
    public static final String COMPANY_ENCIRCLE_PAY_STATUS = DOMAIN + "api/encircle/api_get_company_encircle_pay_status/index";

    /**
     * 开通合伙圈说明
     */
    public static final String WEB_PAY_CREATE_ENCIRCLE = DOMAIN + "wap/helpcenter/w_help_center/payCreateEncircle";
    /**
     * This reads a user's encircle role from the encircle_permission subgroup, which also holds
     * the get and set permission-content actions.
     */
    public static final String GET_ENCIRCLE_USER_ROLE = DOMAIN + "api/encircle/encircle_permission/api_get_encircle_user_role/index";

    /**
     * This reads permission content. SET_ENCIRCLE_PERMISSION sets it with ce_id and role, and
     * GET_USER_ENCIRCLE_PERMISSION_CONTENT reads the per-user form.
     */
    public static final String GET_ENCIRCLE_PERMISSION_CONTENT  =  DOMAIN + "api/encircle/encircle_permission/api_get_encircle_permission_content/index";
    /**
     * 设置圈子品事权限
     * user_id（用户id）,encircle_id（圈子id）,ce_id（需要设置权限的品事id）,role（947,948）
     */
    public static final String SET_ENCIRCLE_PERMISSION =  DOMAIN + "api/encircle/encircle_permission/api_set_encircle_permission/index";
    /**
     * This reads an encircle's topics. The create, delete, topping and edit topic fields below act
     * on them.
     */
    public static final String GET_ENCIRCLE_TOPIC = DOMAIN  + "api/encircle/api_get_encircle_topic/index";

    /**
     * This is one of three versions of the encircle content-list action; CIRCLE_ITEM and HOT_TOPIC
     * reach the others.
     */
    public static final String GET_ENCIRCLE_CONTENT_LIST_241 =  DOMAIN+"api/encircle/api_get_encircle_content_list_241/index";

    /**
     * 创建标签
     * user_id（用户id）,encircle_id（圈子id）,name（标签名称）
     */
    public static final String CREATE_ENCIRCLE_TOPIC = DOMAIN + "api/encircle/api_create_encircle_topic/index";
    /**
     * 删除标签
     * user_id（用户id）,encircle_id（圈子id）,id（标签id）
     */
    public static final String DEL_ENCIRCLE_TOPIC =  DOMAIN + "api/encircle/api_del_encircle_topic/index";
    /**
     * 置顶圈子品事标签
     * user_id（用户id）,ce_id（圈子品事id）,topping（0:非置顶 1：置顶）
     */
    public static final String TOPPING_ENCIRCLE_TOPIC = DOMAIN + "api/encircle/api_topping_encircle_topic/index";
    /**
     * 编辑圈子品事标签
     * user_id（用户id）,ce_id（圈子品事id）,topic[1]
     */
    public static final String EDIT_ENCIRCLE_CONTENT_TOPIC =  DOMAIN + "api/encircle/api_edit_encircle_content_topic/index";
    /**
     * 设置圈子精华品事
     * user_id（用户id）,ce_id（圈子品事id）,essence_content( 251：1置顶，250：0非置顶）
     */
    public static final String ESSENCE_CONTENT_TO_ENCIRCLE =  DOMAIN + "api/encircle/api_set_essence_content_to_encircle/index";

    /**
     * 判断是否可以发布品事
     */
    public static final String GET_USER_ENCIRCLE_PERMISSION_CONTENT = DOMAIN + "api/encircle/encircle_permission/api_get_user_encircle_permission_content/index";

}
