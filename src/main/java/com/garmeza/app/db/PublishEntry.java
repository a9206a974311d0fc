/*
 * Mutable holder for a publish entry: a label type, title, main image, its relative path, a raw
 * list of detail items, content text and a separate lable string, each exposed through a plain
 * getter and setter with no checks.
 */
package com.garmeza.app.db;

import java.util.List;

public class PublishEntry {
    // 类型
    private String label_type;
    // 标题
    private String title;
    // 主图
    private String main_image;

    private String main_relative_path;
    // 小标签集合
    private List detail;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

    /**
     * Kept apart from label_type; the two share no code, so setting one leaves the other
     * unchanged.
     */
    private String lable;

    public PublishEntry() {
    }

    /**
     * Fills only four fields; content, lable and main_relative_path stay null until their setters
     * run.
     */
    public PublishEntry(String label_type, String title, String main_image, List detail) {
        this.label_type = label_type;
        this.title = title;
        this.main_image = main_image;
        this.detail = detail;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getLabel_type() {
        return label_type;
    }

    public void setLabel_type(String label_type) {
        this.label_type = label_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    /**
     * Returns the stored List reference itself, so the element type is unchecked and changes made
     * through it affect this entry.
     */
    public List getDetail() {
        return detail;
    }

    public void setDetail(List detail) {
        this.detail = detail;
    }

    public String getMain_relative_path() {
        return main_relative_path;
    }

    public void setMain_relative_path(String main_relative_path) {
        this.main_relative_path = main_relative_path;
    }
}
