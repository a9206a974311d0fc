/*
 * Groups phone users by an upper-case initial taken from the first character of their name, using
 * pinyin for Chinese characters and "#" for anything that is not a Latin letter.
 */
package com.garmeza.util;

import com.garmeza.app.ActivityPhoneUser;

import net.sourceforge.pinyin4j.PinyinHelper;

public class AssortPinyinList {
    private HashList<String, ActivityPhoneUser.PhoneUser> hashList = new HashList<String, ActivityPhoneUser.PhoneUser>(
            new KeySort<String, ActivityPhoneUser.PhoneUser>() {
                @Override
                public String getKey(ActivityPhoneUser.PhoneUser value) {
                    return getFirstChar(value.name);
                }
            });

    /**
     * name must be non-empty, or charAt(0) throws; a character whose pinyin starts with 'z' gives
     * 'z' minus 32, which is 'Z', and a plain 'b' gives 'B'.
     */
    public String getFirstChar(String name) {
        String[] pinyinArray = null;
        char hanzi = name.charAt(0);
        pinyinArray = PinyinHelper.toHanyuPinyinStringArray(hanzi);
        if (pinyinArray == null) {
            if (hanzi >= 'a' && hanzi <= 'z') {
                hanzi -= 32;
            }
            return hanzi >= 'A' && hanzi <= 'Z' ? String.valueOf(hanzi) : "#";
        }
        char c = pinyinArray[0].charAt(0);
        return String.valueOf((char) (c - 32));
    }

    public HashList<String, ActivityPhoneUser.PhoneUser> getHashList() {
        return hashList;
    }
}
