/*
 * LiteORM row for the video-post draft, shaped like SaveBean but in its own table and not
 * Serializable; the service replaces it on each save and clears it after a video publish.
 */
package com.garmeza.service;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class SaveVideoBean {
    @PrimaryKey(AssignType.AUTO_INCREMENT)            //设置主键自增
    private long id;
    private String publishSaveJson;

    public String getPublishSaveJson() {
        return publishSaveJson;
    }

    public void setPublishSaveJson(String publishSaveJson) {
        this.publishSaveJson = publishSaveJson;
    }

    @Override
    public String toString() {
        return "SaveVideoBean{" +
                "id=" + id +
                ", publishSaveJson='" + publishSaveJson + '\'' +
                '}';
    }
}
