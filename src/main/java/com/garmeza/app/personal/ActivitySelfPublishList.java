package com.garmeza.app.personal;

/**
 * The user's published articles and goods (extra "user_id"), as listed by
 * ActivityPersonalPublishList.
 */
public class ActivitySelfPublishList extends ActivityPersonalPublishList {
}
