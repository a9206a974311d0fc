/*
 * Loads the shopping cart. getURL and getParams describe the request, keyed on the logged-in
 * user's id from the shared Constant.mUserData, and decodeJSON turns the reply into
 * cart_goods_total plus a list of CartGoodsBean items. The same object also holds screen state (a
 * count, an isCheck flag and an id) and travels between Android components through a Parcel,
 * carrying its item list with it. writeToParcel and the Parcel constructors read and write in
 * lockstep, so any new field must be added at the same spot on both sides.
 */
package com.garmeza.bean.http.shoppingbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanCartGoodsList extends BaseNormalHttpBean implements Parcelable {
    public static final String LOGIN_USER_ID = "login_user_id";
    /**
     * A bean made with the no-arg constructor starts with count 1 and isCheck true; both values
     * are carried through the Parcel.
     */
    private int count = 1;
    private boolean isCheck = true;
    private int id;
    /**
     * Null until decodeJSON reads a non-empty reply or a Parcel is read; getCarGoodsData returns
     * this same list object.
     */
    public List<CartGoodsBean> cartGoodsBeans;
    /**
     * Kept as the raw string from the reply; optString yields an empty string when the key is
     * missing.
     */
    public String cart_goods_total;


    public BeanCartGoodsList() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getisCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // The exact text [] is treated as an empty reply: parsing is skipped and cartGoodsBeans
        // and cart_goods_total keep their earlier values. The test is an exact match, so "[ ]"
        // with a space is parsed as an object and fails there.
        if (!jsonString.equals("[]")) {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject != null) {
                cart_goods_total = jsonObject.optString("cart_goods_total");

               // cart_goods_list must be present as an array: optJSONArray returns null otherwise,
               // and the length call below would then throw.
               JSONArray jsonArray =  jsonObject.optJSONArray("cart_goods_list");
                // A fresh list is made on each decode, so items from an earlier reply are dropped,
                // not merged.
                cartGoodsBeans = new ArrayList<>();
                for (int i = 0; i<jsonArray.length();i++){
                    CartGoodsBean cartGoodsBean = new CartGoodsBean();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // getString throws JSONException for any missing key. That ends the whole
                    // decode, and the items read so far stay in cartGoodsBeans. Number values are
                    // returned as their text.
                    cartGoodsBean.id = jsonObject1.getString("id");
                    cartGoodsBean.goods_id = jsonObject1.getString("goods_id");
                    cartGoodsBean.main_image = jsonObject1.getString("main_image");
                    cartGoodsBean.number = jsonObject1.getString("number");
                    cartGoodsBean.parent_user_id = jsonObject1.getString("parent_user_id");
                    // price is read as a number. getDouble also accepts a numeric string such as
                    // "19.90" and gives 19.9, but it throws for text that is not a number.
                    cartGoodsBean.price = jsonObject1.getDouble("price");
                    cartGoodsBean.promotional_price = jsonObject1.getString("promotional_price");
                    cartGoodsBean.remark = jsonObject1.getString("remark");
                    cartGoodsBean.send_user = jsonObject1.getString("send_user");
                    cartGoodsBean.add_time = jsonObject1.getString("add_time");
                    cartGoodsBean.description = jsonObject1.getString("description");
                    cartGoodsBean.praise = jsonObject1.getString("praise");
                    cartGoodsBean.send_user_avatar = jsonObject1.getString("send_user_avatar");
                    cartGoodsBean.send_user_name = jsonObject1.getString("send_user_name");
                    cartGoodsBean.title = jsonObject1.getString("title");
                    cartGoodsBean.total_price = jsonObject1.getString("total_price");
                    cartGoodsBean.user_id = jsonObject1.getString("user_id");
                    cartGoodsBean.attribute = jsonObject1.getString("attribute");
                    cartGoodsBean.attribute_id = jsonObject1.getString("attribute_id");
                    cartGoodsBean.main_image_width = jsonObject1.getString("main_image_width");
                    cartGoodsBean.main_image_height = jsonObject1.getString("main_image_height");
                    cartGoodsBean.main_image_rgb = jsonObject1.getString("main_image_rgb");
                    cartGoodsBean.source_send_content_user_id = jsonObject1.getString("source_send_content_user_id");
                    cartGoodsBean.source_send_content_user_id = jsonObject1.getString("source_send_content_user_id");
                    cartGoodsBean.source_content_layered_user_id = jsonObject1.getString("source_content_layered_user_id");
                    cartGoodsBean.source_content_id = jsonObject1.getString("source_content_id");

                    cartGoodsBeans.add(cartGoodsBean);
                }
            }
        }
    }
    /**
     * Returns the list held by this bean, not a copy; it is null before any decode.
     */
    public List<CartGoodsBean> getCarGoodsData() {

        return cartGoodsBeans;
    }


    /**
     * Nothing here holds file descriptors, so the result is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // A boolean is stored as one byte: true writes 1, and the constructor turns any non-zero
        // byte back into true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.cart_goods_total);
        // writeTypedList writes the size, then each CartGoodsBean through its own writeToParcel. A
        // null list is written as a marker and reads back as null.
        dest.writeTypedList(this.cartGoodsBeans);
    }

    /**
     * Reads in the same order writeToParcel wrote: count, isCheck, id, cart_goods_total, then the
     * item list through CartGoodsBean.CREATOR.
     */
    protected BeanCartGoodsList(Parcel in) {
        this.count = in.readInt();
        this.isCheck = in.readByte() != 0;
        this.id = in.readInt();
        this.cart_goods_total = in.readString();
        this.cartGoodsBeans = in.createTypedArrayList(BeanCartGoodsList.CartGoodsBean.CREATOR);
    }

    /**
     * Lets the platform rebuild this bean from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<BeanCartGoodsList> CREATOR = new Parcelable.Creator<BeanCartGoodsList>() {
        @Override
        public BeanCartGoodsList createFromParcel(Parcel source) {
            return new BeanCartGoodsList(source);
        }

        @Override
        public BeanCartGoodsList[] newArray(int size) {
            return new BeanCartGoodsList[size];
        }
    };

    /**
     * One cart line as decoded by decodeJSON. Its fields are public and also reachable through
     * getters and setters, and isSelected starts true for every new item.
     */
    public static class CartGoodsBean implements Parcelable {
        public boolean isSelected = true;
        /**
         * Not set by decodeJSON and not written to the Parcel, so it stays 0 after either path
         * unless setFrom is called.
         */
        public int from;
        public String id;
        public String goods_id;
        public String main_image;
        public String number;
        public String parent_user_id;
        public double price;
        public String promotional_price;
        public String remark;
        public String send_user;
        public String add_time;
        public String description;
        public String praise;
        public String send_user_avatar;
        public String send_user_name;
        public String title;
        public String total_price;
        public String user_id;
        public String attribute;
        public String attribute_id;
        public String main_image_width;
        public String main_image_height;
        public String main_image_rgb;
        public String source_send_content_user_id;
        public String source_content_layered_user_id;
        public String source_content_id;
        /**
         * Not filled by decodeJSON or by the Parcel; it is set only through setAttributeKey.
         */
        public String attributeKey;


        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }


        public CartGoodsBean() {
        }

        public String getPromotional_price() {
            return promotional_price;
        }

        public void setPromotional_price(String promotional_price) {
            this.promotional_price = promotional_price;
        }

        public String getAttributeKey() {
            return attributeKey;
        }

        public void setAttributeKey(String attributeKey) {
            this.attributeKey = attributeKey;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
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

        public String getSource_send_content_user_id() {
            return source_send_content_user_id;
        }

        public void setSource_send_content_user_id(String source_send_content_user_id) {
            this.source_send_content_user_id = source_send_content_user_id;
        }

        public String getSource_content_layered_user_id() {
            return source_content_layered_user_id;
        }

        public void setSource_content_layered_user_id(String source_content_layered_user_id) {
            this.source_content_layered_user_id = source_content_layered_user_id;
        }

        public String getSource_content_id() {
            return source_content_id;
        }

        public void setSource_content_id(String source_content_id) {
            this.source_content_id = source_content_id;
        }

        public String getSend_user() {
            return send_user;
        }

        public void setSend_user(String send_user) {
            this.send_user = send_user;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getAttribute_id() {
            return attribute_id;
        }

        public void setAttribute_id(String attribute_id) {
            this.attribute_id = attribute_id;
        }

        public String getMain_image_rgb() {
            return main_image_rgb;
        }

        public void setMain_image_rgb(String main_image_rgb) {
            this.main_image_rgb = main_image_rgb;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor. promotional_price, main_image_rgb,
            // from and attributeKey are not written, so a copy read back from a Parcel has them
            // null or 0.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeString(this.id);
            dest.writeString(this.goods_id);
            dest.writeString(this.main_image);
            dest.writeString(this.number);
            dest.writeString(this.parent_user_id);
            // price is the only double; it is written with writeDouble and read back with
            // readDouble at the same position.
            dest.writeDouble(this.price);
            dest.writeString(this.remark);
            dest.writeString(this.send_user);
            dest.writeString(this.add_time);
            dest.writeString(this.description);
            dest.writeString(this.praise);
            dest.writeString(this.send_user_avatar);
            dest.writeString(this.send_user_name);
            dest.writeString(this.title);
            dest.writeString(this.total_price);
            dest.writeString(this.user_id);
            dest.writeString(this.attribute);
            dest.writeString(this.attribute_id);
            dest.writeString(this.main_image_width);
            dest.writeString(this.main_image_height);
            dest.writeString(this.source_send_content_user_id);
            dest.writeString(this.source_content_layered_user_id);
            dest.writeString(this.source_content_id);
        }

        /**
         * Mirrors writeToParcel field for field. Adding a read here without the matching write
         * shifts every later value.
         */
        protected CartGoodsBean(Parcel in) {
            this.isSelected = in.readByte() != 0;
            this.id = in.readString();
            this.goods_id = in.readString();
            this.main_image = in.readString();
            this.number = in.readString();
            this.parent_user_id = in.readString();
            this.price = in.readDouble();
            this.remark = in.readString();
            this.send_user = in.readString();
            this.add_time = in.readString();
            this.description = in.readString();
            this.praise = in.readString();
            this.send_user_avatar = in.readString();
            this.send_user_name = in.readString();
            this.title = in.readString();
            this.total_price = in.readString();
            this.user_id = in.readString();
            this.attribute = in.readString();
            this.attribute_id = in.readString();
            this.main_image_width = in.readString();
            this.main_image_height = in.readString();
            this.source_send_content_user_id = in.readString();
            this.source_content_layered_user_id = in.readString();
            this.source_content_id = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each item.
         */
        public static final Creator<CartGoodsBean> CREATOR = new Creator<CartGoodsBean>() {
            @Override
            public CartGoodsBean createFromParcel(Parcel source) {
                return new CartGoodsBean(source);
            }

            @Override
            public CartGoodsBean[] newArray(int size) {
                return new CartGoodsBean[size];
            }
        };
    }

    @Override
    public String getURL() {
        return URLConstant.GET_CART_GOODS_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        // Only login_user_id is sent. With no logged-in user, the map is returned empty rather
        // than null.
        Map<String, String> params = new HashMap<>();
        if (Constant.mUserData != null) {
            params.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
        return params;
    }
}
