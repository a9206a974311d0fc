/*
 * Plain mutable holder read by the sort adapters and TitleItemDecoration; no field is validated or
 * given a default, so every getter can return null.
 */
package com.garmeza.app.pinyisearch;

/**
 * One row of the letter-sorted pickers: a friend or a group with its section letter and
 * selection flag ("1" selected, "0" not).
 */
public class SortModel {
    private String id;
    private String groupId;
    private String name;
    private String avatar;
    /**
     * Section key: the adapters compare only its first character, ignoring case, while
     * TitleItemDecoration compares the whole string with equals and draws it as the header text.
     */
    private String letters;
    /**
     * Kept as a string; ShareFriendsSortAdapter treats only the exact value "1" as checked, so
     * null or any other value shows unchecked.
     */
    private String select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
