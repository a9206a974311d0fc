/*
 * Binds circle entries to the letter-indexed list by telling IndexContactAdapter how to read a
 * name, an image and an id from each DataBeancreator. Sorting, headers and swiping all happen in
 * the base class.
 */
package com.garmeza.app.circle.indexRecycle;

import android.content.Context;

import com.garmeza.app.circle.Bean.BeanMyCreateCircle;

import java.util.List;

/**
 * Letter-indexed list of the user's followed or joined circles.
 */
public class ContactAdapter extends IndexContactAdapter<BeanMyCreateCircle.DataBeancreator> {

    /**
     * fromwhich picks the swipe label in the base class: "myJoin" gives the leave wording, and any
     * other value gives the unfollow wording.
     */
    public ContactAdapter(Context context, List<BeanMyCreateCircle.DataBeancreator> list, String fromwhich) {
        super(context, list, fromwhich);
    }

    @Override
    protected String getName(BeanMyCreateCircle.DataBeancreator item) {
        return item.getName();
    }

    @Override
    protected String getImage(BeanMyCreateCircle.DataBeancreator item) {
        return item.getImage();
    }

    @Override
    protected String getId(BeanMyCreateCircle.DataBeancreator item) {
        return item.getId();
    }
}
