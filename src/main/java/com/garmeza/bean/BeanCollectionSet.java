/*
 * Plain holder for one collection folder: its id, name and main image path, all kept as strings
 * and changed only through the setters.
 */
package com.garmeza.bean;

public class BeanCollectionSet {

    /**
     * folder_id : 2
     * folder_name : 这是收藏夹名字
     * main_image : /storage/images/e991a2e2984ae084123b04fcf29751a1.jpg
     */

    private String folder_name;
    /**
     * Holds a relative path such as the sample's /storage/images/….jpg; no host is joined to it
     * here.
     */
    private String main_image;
    private String folder_id;

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }
}
