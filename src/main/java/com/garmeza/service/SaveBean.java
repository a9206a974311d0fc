/*
 * LiteORM row holding an image-post draft as one JSON string under an auto-increment id. The
 * service writes one row after deleting all existing ones, and deletes them after a successful
 * image publish.
 */
package com.garmeza.service;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class SaveBean implements Serializable {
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
        return "SaveBean{" +
                "id=" + id +
                ", publishSaveJson='" + publishSaveJson + '\'' +
                '}';
    }
}
