/*
 * Turns text into pinyin one character at a time through pinyin4j: getPingYin joins each
 * character's full toneless lower-case reading, and get1FirstSpell keeps only the first letter of
 * each and upper-cases the whole result. Characters with no pinyin reading, such as Latin letters,
 * digits and spaces, are copied as they are, and null text yields an empty string.
 */
package com.garmeza.app.pinyisearch;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese names to pinyin for sorting and searching; other characters pass through unchanged.
 */
public class PinyinUtils {

    private static String pinyinOf(char c) {
        // A new format is built on every call; WITH_V writes ü as v, so converted characters stay
        // ASCII for sorting.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (all != null && all.length > 0) {
                // A character with several readings takes the first one listed, so the result can
                // differ from how a name is actually read.
                return all[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Full pinyin in lower case, e.g. "张三" gives "zhangsan".
     */
    public static String getPingYin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (char c : text.toCharArray()) {
                String p = pinyinOf(c);
                sb.append(p != null ? p : String.valueOf(c));
            }
        }
        return sb.toString();
    }

    /**
     * First letter of each character's pinyin in upper case, e.g. "张三" gives "ZS".
     */
    public static String get1FirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (char c : text.toCharArray()) {
                String p = pinyinOf(c);
                // Non-Chinese characters are kept whole and upper-cased with the rest, so "张a1"
                // gives "ZA1".
                sb.append(p != null ? p.charAt(0) : c);
            }
        }
        return sb.toString().toUpperCase();
    }
}
