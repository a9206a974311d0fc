/*
 * Holds a certification form: person details, company details and brand details, with their photos
 * as Bitmaps. It carries the form between Android components through a Parcel. A Parcel has no
 * field names, so writeToParcel and the Parcel constructor must walk the fields in the same order;
 * CREATOR is how the platform rebuilds an instance from that stream. As an HTTP bean it only names
 * the endpoint URLConstant.AUTH_PIN, and it has no request parameters and reads nothing from the
 * reply.
 */
package com.garmeza.bean.http.shoppingbean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanAuthentication extends BaseNormalHttpBean implements Parcelable {
    //认证人资料
    private String idCard;//身份证
    private String name;
    private String edmail;
    private String city;//居住城市
    private String contry;
    private String jop;//职业
    private String education;

    /**
     * Two photo slots for the person section. They are Bitmaps and cross the Parcel whole, and a
     * Parcel sent through Binder is size-limited, so large images can make the transfer fail.
     */
    private Bitmap authentication_iconfontpositive;
    private Bitmap authentication_iconfontback;

    //认证企业信息
    private String authenticationCompany;
    private String webstite;
    private String describeAuthentication;

    //认证品牌信息
    private String authenticationShop;
    private String managetYear;
    private String brandName;

    /**
     * Three image slots for the brand section, parcelled the same way as the two photos above.
     */
    private Bitmap ivBusinesslicense;
    private Bitmap ivAuthorizationdelegation;
    private Bitmap ivProductionlicense;

    /**
     * A second set of company and brand strings, separate from the fields above. They are
     * parcelled last, after the three brand images.
     */
    private String company;
    private String goodsClass;
    private String cationShop;
    private String year;
    private String bdname;
    private String web;
    private String describe;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getCationShop() {
        return cationShop;
    }

    public void setCationShop(String cationShop) {
        this.cationShop = cationShop;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBdname() {
        return bdname;
    }

    public void setBdname(String bdname) {
        this.bdname = bdname;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Lets the platform rebuild instances from a Parcel by delegating to the Parcel constructor;
     * newArray gives an array of nulls of the requested size.
     */
    public static final Creator<BeanAuthentication> CREATOR = new Creator<BeanAuthentication>() {
        @Override
        public BeanAuthentication createFromParcel(Parcel in) {
            return new BeanAuthentication(in);
        }

        @Override
        public BeanAuthentication[] newArray(int size) {
            return new BeanAuthentication[size];
        }
    };

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEdmail() {
        return edmail;
    }

    public void setEdmail(String edmail) {
        this.edmail = edmail;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContry() {
        return contry;
    }

    public void setContry(String contry) {
        this.contry = contry;
    }

    public String getJop() {
        return jop;
    }

    public void setJop(String jop) {
        this.jop = jop;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public Bitmap getAuthentication_iconfontpositive() {
        return authentication_iconfontpositive;
    }

    public void setAuthentication_iconfontpositive(Bitmap authentication_iconfontpositive) {
        this.authentication_iconfontpositive = authentication_iconfontpositive;
    }

    public Bitmap getAuthentication_iconfontback() {
        return authentication_iconfontback;
    }

    public void setAuthentication_iconfontback(Bitmap authentication_iconfontback) {
        this.authentication_iconfontback = authentication_iconfontback;
    }

    public String getAuthenticationCompany() {
        return authenticationCompany;
    }

    public void setAuthenticationCompany(String authenticationCompany) {
        this.authenticationCompany = authenticationCompany;
    }

    public String getWebstite() {
        return webstite;
    }

    public void setWebstite(String webstite) {
        this.webstite = webstite;
    }

    public String getDescribeAuthentication() {
        return describeAuthentication;
    }

    public void setDescribeAuthentication(String describeAuthentication) {
        this.describeAuthentication = describeAuthentication;
    }

    public String getAuthenticationShop() {
        return authenticationShop;
    }

    public void setAuthenticationShop(String authenticationShop) {
        this.authenticationShop = authenticationShop;
    }

    public String getManagetYear() {
        return managetYear;
    }

    public void setManagetYear(String managetYear) {
        this.managetYear = managetYear;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Bitmap getIvBusinesslicense() {
        return ivBusinesslicense;
    }

    public void setIvBusinesslicense(Bitmap ivBusinesslicense) {
        this.ivBusinesslicense = ivBusinesslicense;
    }

    public Bitmap getIvAuthorizationdelegation() {
        return ivAuthorizationdelegation;
    }

    public void setIvAuthorizationdelegation(Bitmap ivAuthorizationdelegation) {
        this.ivAuthorizationdelegation = ivAuthorizationdelegation;
    }

    public Bitmap getIvProductionlicense() {
        return ivProductionlicense;
    }

    public void setIvProductionlicense(Bitmap ivProductionlicense) {
        this.ivProductionlicense = ivProductionlicense;
    }

    /**
     * No-arg constructor for building a form in code; every field starts null until its setter is
     * called.
     */
    public BeanAuthentication() {

    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.AUTH_PIN;
    }

    /**
     * No form fields are supplied here; the method returns null rather than an empty map.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }


    /**
     * Reads the fields back in exactly the order writeToParcel wrote them: seven person strings
     * starting with name, then two photos, three company strings, three brand strings, three
     * images and finally the seven second-set strings. Reordering only one side shifts every later
     * value into the wrong field.
     */
    public BeanAuthentication(Parcel in) {
        this.name = in.readString();
        this.idCard = in.readString();
        this.edmail = in.readString();
        this.city = in.readString();
        this.contry = in.readString();
        this.jop = in.readString();
        this.education = in.readString();
        // readParcelable needs a class loader that can find Bitmap. A null written on the other
        // side reads back as null.
        this.authentication_iconfontpositive = in.readParcelable(Bitmap.class.getClassLoader());
        this.authentication_iconfontback = in.readParcelable(Bitmap.class.getClassLoader());
        this.authenticationCompany = in.readString();
        this.webstite = in.readString();
        this.describeAuthentication = in.readString();
        this.authenticationShop = in.readString();
        this.managetYear = in.readString();
        this.brandName = in.readString();
        this.ivBusinesslicense = in.readParcelable(Bitmap.class.getClassLoader());
        this.ivAuthorizationdelegation = in.readParcelable(Bitmap.class.getClassLoader());
        this.ivProductionlicense = in.readParcelable(Bitmap.class.getClassLoader());

        this.company = in.readString();
        this.goodsClass = in.readString();
        this.cationShop = in.readString();
        this.year = in.readString();
        this.bdname = in.readString();
        this.web = in.readString();
        this.describe = in.readString();
    }

    /**
     * No file descriptors are carried, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // name goes first even though idCard is declared first; only the shared order with the
        // Parcel constructor matters.
        dest.writeString(name);
        dest.writeString(idCard);
        dest.writeString(edmail);
        dest.writeString(city);
        dest.writeString(contry);
        dest.writeString(jop);
        dest.writeString(education);
        // writeParcelable records the class name before the bitmap data, which lets readParcelable
        // recreate it; flags are passed through unchanged.
        dest.writeParcelable(authentication_iconfontpositive,flags);
        dest.writeParcelable(authentication_iconfontback,flags);
        dest.writeString(authenticationCompany);
        dest.writeString(webstite);
        dest.writeString(describeAuthentication);
        dest.writeString(authenticationShop);
        dest.writeString(managetYear);
        dest.writeString(brandName);
        dest.writeParcelable(ivBusinesslicense,flags);
        dest.writeParcelable(ivAuthorizationdelegation,flags);
        dest.writeParcelable(ivProductionlicense,flags);

        // The second-set strings are written last, matching the tail of the Parcel constructor.
        dest.writeString(company);
        dest.writeString(goodsClass);
        dest.writeString(cationShop);
        dest.writeString(year);
        dest.writeString(bdname);
        dest.writeString(web);
        dest.writeString(describe);

    }


}
