/*
 * Holds one group record for LiteOrm storage: a group ID tied to a circle ID, plus that circle's
 * avatar and name, keyed by an auto-incremented row id. LiteOrmManager saves these records and
 * finds them by group_id or circleId, so those field names are also the column names in its query
 * strings.
 */
package com.garmeza.pinyiim.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class GroupInfoBean {
    /**
     * The database assigns this on insert. The constructor leaves it at 0, and there is no setter.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;

    //群组ID
    private String group_id;
    //圈子ID
    private String circleId;
    //头像
    private String circle_heared;
    //圈子名字
    private String circle_name;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircle_heared() {
        return circle_heared;
    }

    public void setCircle_heared(String circle_heared) {
        this.circle_heared = circle_heared;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public String toString() {
        return "GroupInfoBean{" +
                "id=" + id +
                ", group_id='" + group_id + '\'' +
                ", circleId='" + circleId + '\'' +
                ", circle_heared='" + circle_heared + '\'' +
                ", circle_name='" + circle_name + '\'' +
                '}';
    }

    /**
     * Takes every column except id. A new bean keeps id 0 until LiteOrm saves it.
     */
    public GroupInfoBean(String group_id, String circleId, String circle_heared, String circle_name) {
        this.group_id = group_id;
        this.circleId = circleId;
        this.circle_heared = circle_heared;
        this.circle_name = circle_name;
    }
}
