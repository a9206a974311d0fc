/*
 * String keys for broadcast events; FragmentFriends and RongNotificationReceiver pass these to
 * BroadcastManager, so the sender and the listener must use the same constant.
 */
package com.garmeza.fragment.RongCloud;

public class BroadcastEvent {
    public static String SYSTEM_NOTICE = "systemNotice";
    public static String HANDLE_ADD_FRIEND = "handleAddFriend";
    public static String CHANGED_CHARACTER = "changedCharacter";
    public static String GET_CONVERSATION_LIST = "getConversationList";
    public static String REFRESH_CONVERSATION_LIST = "refreshConversationList";
}
