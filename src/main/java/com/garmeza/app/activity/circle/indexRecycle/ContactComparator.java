/*
 * Sorts strings by their upper-cased first character, putting A–Z before everything else and
 * ordering within each group by character code.
 */
package com.garmeza.app.activity.circle.indexRecycle;

import java.util.Comparator;

public class ContactComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {

        // A one-character String's hashCode equals its char value; for example "b" becomes "B",
        // which gives 66. Null or empty strings throw here.
        int aChar = (o1.charAt(0) + "").toUpperCase().hashCode();
        int bChar = (o2.charAt(0) + "").toUpperCase().hashCode();
        boolean aFlag = aChar >= "A".hashCode() && aChar <= "Z".hashCode();
        boolean bFlag = bChar >= "A".hashCode() && bChar <= "Z".hashCode();

        //都不是字母，或都是字母，则从小到大排序
        if (aFlag && bFlag || !aFlag && !bFlag) {
            // Both arguments fall in the same group; for example "#" (35) against "1" (49) gives
            // -14, so "#" comes first.
            return aChar - bChar;
        } else if (aFlag) {//字母排在非字母前面
            return -1;
        } else {
            return 1;
        }
    }
}
