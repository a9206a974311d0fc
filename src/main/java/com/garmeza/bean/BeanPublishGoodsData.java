/*
 * Holds a goods-publishing draft: title, a description block (Detali), a property block
 * (Property), label, price rows and an area, plus photos, location ids and sale options that are
 * set later. The constructor fixes the first seven values, which have no setters; every other
 * field starts null and is filled through its setter. Every nested type implements Serializable,
 * because Java serialization needs the whole object graph to be serializable. Gson uses the field
 * names as JSON keys, so renaming a field changes the stored draft format.
 */
package com.garmeza.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布商品页的草稿（以 Gson 存入偏好，也经 Bundle 传给发布服务）
 */
public class BeanPublishGoodsData implements Serializable {

    private String title;
    private Detali detaliBean;
    private Property propertyBean;
    private String lable;
    private String lableId;
    /**
     * The list passed in is stored directly rather than copied, so later changes made by the
     * caller through the same list also appear here.
     */
    private List<BeanPublishGoodsAttribute> attributeList;
    private String area;
    /**
     * Declared as the concrete ArrayList type, so setPhotos accepts only an ArrayList.
     */
    private ArrayList<String> photos;
    /**
     * Location ids are stored as strings alongside the display text held in area. Each stays null
     * until its setter runs.
     */
    private String proviceId;
    private String cityId;
    private String areaId;
    /**
     * These option values are kept as strings exactly as entered. None is parsed or checked here,
     * and each stays null until set.
     */
    private String createrDivided;
    private String memberDivided;
    private String recommentd;
    private String presale;
    private String freight;
    private String shipping;

    /**
     * Sets only the seven values that have no setters. A draft saved right after construction has
     * null photos, ids and options, which Gson with default settings leaves out of its JSON.
     */
    public BeanPublishGoodsData(String title, Detali detaliBean, Property propertyBean, String lable, String lableId,
                                List<BeanPublishGoodsAttribute> attributeList, String area) {
        this.title = title;
        this.detaliBean = detaliBean;
        this.propertyBean = propertyBean;
        this.lable = lable;
        this.lableId = lableId;
        this.attributeList = attributeList;
        this.area = area;
    }

    public String getTitle() {
        return title;
    }

    public Detali getDetaliBean() {
        return detaliBean;
    }

    public Property getPropertyBean() {
        return propertyBean;
    }

    public String getLable() {
        return lable;
    }

    public String getLableId() {
        return lableId;
    }

    public List<BeanPublishGoodsAttribute> getAttributeList() {
        return attributeList;
    }

    public String getArea() {
        return area;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public String getProviceId() {
        return proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCreaterDivided() {
        return createrDivided;
    }

    public void setCreaterDivided(String createrDivided) {
        this.createrDivided = createrDivided;
    }

    public String getMemberDivided() {
        return memberDivided;
    }

    public void setMemberDivided(String memberDivided) {
        this.memberDivided = memberDivided;
    }

    public String getRecommentd() {
        return recommentd;
    }

    public void setRecommentd(String recommentd) {
        this.recommentd = recommentd;
    }

    public String getPresale() {
        return presale;
    }

    public void setPresale(String presale) {
        this.presale = presale;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    /**
     * The description block: text plus images held two ways, photoList as a list and photos as a
     * single string. Nothing here keeps the two forms in step.
     */
    public static class Detali implements Serializable {

        private String des;
        private List<String> photoList;
        private String photos;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public List<String> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<String> photoList) {
            this.photoList = photoList;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }
    }

    /**
     * Free-text item properties. Every field is an optional string, and none is parsed or
     * validated here.
     */
    public static class Property implements Serializable {

        private String brand;
        private String from;
        private String material;
        private String weight;
        private String time;
        private String other;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }
    }
}
