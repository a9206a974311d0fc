/*
 * Holds one label's id and name plus two flags, selected and deletable, with plain getters and
 * setters; the constructor sets all four.
 */
package com.garmeza.bean;

public class BeanLabel {
    //标签ID
    private String labelId;
    //标签名称
    private String labelName;
    //标签是否被选中
    private boolean isSeleted;
    //是否可删除
    private boolean isDelete;

    /**
     * Argument order differs from field order: isDelete comes before isSeleted, so swapping them
     * silently flips both flags.
     */
    public BeanLabel(String labelId, String labelName, boolean isDelete, boolean isSeleted) {
        super();
        this.labelId = labelId;
        this.labelName = labelName;
        this.isDelete = isDelete;
        this.isSeleted = isSeleted;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

}
