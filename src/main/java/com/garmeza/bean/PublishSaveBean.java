/*
 * Stores a draft of an image or video post: title, description, file paths, picked images, chosen
 * labels, an integer set, share types, topic, cover and video data. Every field is set and read
 * through accessors, and the whole object is Serializable so the draft can be passed as one value.
 */
package com.garmeza.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 图文/视频发布的草稿（Gson 存库，也经 Intent 传递）
 */
public class PublishSaveBean implements Serializable {

    private String title;
    private String des;
    private List<String> pathList;
    /**
     * ImageItem comes from the image picker library; Java serialization of this draft also
     * serializes these items, so the draft serializes only if they do.
     */
    private List<ImageItem> imageList;
    /**
     * ChooseLabelBean.DataBean is Serializable, as this field needs; each stored item keeps its
     * select flag.
     */
    private List<ChooseLabelBean.DataBean> lableAll;
    /**
     * A Set holds each integer at most once, so adding a duplicate changes nothing.
     */
    private Set<Integer> set;
    private List<Integer> typeList;
    private String topicId;
    private String topicName;
    /**
     * coverPath and videoPath are plain path strings; nothing here checks that the files exist.
     */
    private String coverPath;
    private String videoPath;
    /**
     * Raw bytes with a setter and no getter, stored as given, so their size adds to every
     * serialized copy of the draft.
     */
    private byte[] videoPhoto;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }

    public List<ChooseLabelBean.DataBean> getLableAll() {
        return lableAll;
    }

    public void setLableAll(List<ChooseLabelBean.DataBean> lableAll) {
        this.lableAll = lableAll;
    }

    public Set<Integer> getSet() {
        return set;
    }

    public void setSet(Set<Integer> set) {
        this.set = set;
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<Integer> typeList) {
        this.typeList = typeList;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * topicName has a setter but no getter here, so it is kept only as part of the serialized
     * draft.
     */
    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoPhoto(byte[] videoPhoto) {
        this.videoPhoto = videoPhoto;
    }

    public static class LabelBean {

    }
}
