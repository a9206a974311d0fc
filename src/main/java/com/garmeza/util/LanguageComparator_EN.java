/*
 * Orders strings alphabetically while ignoring case; a null on either side throws
 * NullPointerException.
 */
package com.garmeza.util;

import java.util.Comparator;

public class LanguageComparator_EN implements Comparator<String> {
    @Override
    public int compare(String ostr1, String ostr2) {
        return ostr1.compareToIgnoreCase(ostr2);
    }
}
