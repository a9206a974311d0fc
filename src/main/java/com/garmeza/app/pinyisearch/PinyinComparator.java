/*
 * Orders SortModel rows by their letters string: ordinary letters compare as strings and come
 * first, then "#", then "@"; equal letters tie.
 */
package com.garmeza.app.pinyisearch;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        return o1.getLetters().equals(o2.getLetters()) ? 0
                : o1.getLetters().equals("@") || o2.getLetters().equals("#") ? 1
                : o1.getLetters().equals("#") || o2.getLetters().equals("@") ? -1
                : o1.getLetters().compareTo(o2.getLetters());
    }

}
