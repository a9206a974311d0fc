/*
 * Carries the data needed to share a newly published item: the sender fills contentId, title,
 * description, photos and target types through setters, and the receiver reads them back. No
 * constructor sets anything, so a field the sender skips reads as 0 or null.
 */
package com.garmeza.bean;

import java.util.List;

/**
 * EventBus 事件：发布成功后依次分享到所选平台
 */
public class EventBusShareBean {

    private int contentId;
    private String title;
    private String description;
    private List<String> photoList;
    private List<Integer> typeList;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    /**
     * The list is stored by reference, not copied, so later changes the sender makes to it are
     * seen by the receiver.
     */
    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    /**
     * Also stored by reference; each Integer is one chosen share target.
     */
    public void setTypeList(List<Integer> typeList) {
        this.typeList = typeList;
    }
}
