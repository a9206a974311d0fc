/*
 * Sorts strings by upper-cased first character, putting those that start with A–Z before all
 * others.
 */
package com.garmeza.app.circle.indexRecycle;

import java.util.Comparator;

public class ContactComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {
        char A = lhs.charAt(0);
        char B = rhs.charAt(0);

        //这里调用String默认的方法 hashCode
        int a = ("" + A).toUpperCase().hashCode();
        // A one-character string's hashCode is its char code, so "apple" vs "Bob" ends at 65 - 66
        // = -1; an empty string throws at charAt(0).
        int b = ("" + B).toUpperCase().hashCode();
        boolean flagA = true;
        boolean flagB = true;

//如果这个字符再A-Z这个范围内，也就是 英文开头的字符串
        if (a >= "A".hashCode() && a <= "Z".hashCode()) {
            flagA = false;
        }
        if (b >= "A".hashCode() && b <= "Z".hashCode()) {
            flagB = false;
        }
        if (flagA && !flagB) {
            return 1;
        } else if (!flagA && flagB) {
            return -1;
        }
        return a - b;
    }
}
