/*
 * Plain holder for a group's id, name and member user ids.
 */
package com.garmeza.app.rong;

import java.util.List;

public class GroupBean {

    public String groupId;      //群组Id
    public String groupName;    //群组名称
    public List<String> listUserId; //群组成员的userId
}
