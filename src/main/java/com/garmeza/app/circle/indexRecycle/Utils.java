package com.garmeza.app.circle.indexRecycle;

import com.garmeza.app.pinyisearch.PinyinUtils;

/**
 * Pinyin helper of the letter-indexed lists.
 */
public class Utils {

    /**
     * Full lower-case pinyin of the text (other characters unchanged), e.g. "品圈" gives "pinquan".
     */
    public static String getPingYin(String text) {
        return PinyinUtils.getPingYin(text);
    }
}
