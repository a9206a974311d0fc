/*
 * Holds share link strings as public static fields, one value per kind of shared page, shared
 * across the whole process. Each field has a static getter and setter that read and write it
 * directly, so ShareUrl.goods = x and setGoods(x) have the same effect. Nothing in this class
 * fills the fields in: each stays null until something assigns it, and readers get whatever was
 * stored last.
 */
package com.garmeza.bean;

public class ShareUrl {
    /**
     * The fields are static, so one assignment changes the value for every reader; there is no
     * per-instance copy. Because they are also public, code can write them without going through
     * the setters.
     */
    public static String help_center;
    public static String shopping_cart_list;
    public static String encircle_invitation;
    public static String more_image;
    public static String goods;
    public static String invite_friends;
    public static String personal_homepage;
    public static String personal_collection;
    public static String personal_release;
    public static String personal_favorite_folder;
    public static String personal_want_folder;
    public static String personal_custom_folder;
    /**
     * Separate from shopping_cart_list; setting one leaves the other unchanged.
     */
    public static String shopping_cart_check_list;
    public static String next_introduce;
    public static String encircle_invite_administrators;
    public static String encircle_info_share;

    /**
     * Returns null until a value has been set.
     */
    public static String getHelp_center() {
        return help_center;
    }

    public static void setHelp_center(String help_center) {
        // The assignment goes through the class name because the parameter has the same name as
        // the field; without ShareUrl. it would change only the parameter. The replacement is
        // unconditional, so passing null clears the stored link.
        ShareUrl.help_center = help_center;
    }

    public static String getEncircle_invitation() {
        return encircle_invitation;
    }

    public static void setEncircle_invitation(String encircle_invitation) {
        ShareUrl.encircle_invitation = encircle_invitation;
    }

    public static String getMore_image() {
        return more_image;
    }

    public static void setMore_image(String more_image) {
        ShareUrl.more_image = more_image;
    }

    public static String getGoods() {
        return goods;
    }

    public static void setGoods(String goods) {
        ShareUrl.goods = goods;
    }

    public static String getInvite_friends() {
        return invite_friends;
    }

    public static void setInvite_friends(String invite_friends) {
        ShareUrl.invite_friends = invite_friends;
    }

    public static String getPersonal_homepage() {
        return personal_homepage;
    }

    public static void setPersonal_homepage(String personal_homepage) {
        ShareUrl.personal_homepage = personal_homepage;
    }

    public static String getPersonal_collection() {
        return personal_collection;
    }

    public static void setPersonal_collection(String personal_collection) {
        ShareUrl.personal_collection = personal_collection;
    }

    public static String getPersonal_release() {
        return personal_release;
    }

    public static void setPersonal_release(String personal_release) {
        ShareUrl.personal_release = personal_release;
    }

    public static String getPersonal_favorite_folder() {
        return personal_favorite_folder;
    }

    public static void setPersonal_favorite_folder(String personal_favorite_folder) {
        ShareUrl.personal_favorite_folder = personal_favorite_folder;
    }

    public static String getPersonal_want_folder() {
        return personal_want_folder;
    }

    public static void setPersonal_want_folder(String personal_want_folder) {
        ShareUrl.personal_want_folder = personal_want_folder;
    }

    public static String getPersonal_custom_folder() {
        return personal_custom_folder;
    }

    public static void setPersonal_custom_folder(String personal_custom_folder) {
        ShareUrl.personal_custom_folder = personal_custom_folder;
    }

    public static String getShopping_cart_check_list() {
        return shopping_cart_check_list;
    }

    public static void setShopping_cart_check_list(String shopping_cart_check_list) {
        ShareUrl.shopping_cart_check_list = shopping_cart_check_list;
    }

    public static String getShopping_cart_list() {
        return shopping_cart_list;
    }

    public static void setShopping_cart_list(String shopping_cart_list) {
        ShareUrl.shopping_cart_list = shopping_cart_list;
    }

    public static String getNext_introduce() {
        return next_introduce;
    }

    public static void setNext_introduce(String next_introduce) {
        ShareUrl.next_introduce = next_introduce;
    }

    public static String getEncircle_invite_administrators() {
        return encircle_invite_administrators;
    }

    public static void setEncircle_invite_administrators(String encircle_invite_administrators) {
        ShareUrl.encircle_invite_administrators = encircle_invite_administrators;
    }

    /**
     * Follows the same pattern as the other pairs: no validation on read or write.
     */
    public static String getEncircle_info_share() {
        return encircle_info_share;
    }

    public static void setEncircle_info_share(String encircle_info_share) {
        ShareUrl.encircle_info_share = encircle_info_share;
    }
}
