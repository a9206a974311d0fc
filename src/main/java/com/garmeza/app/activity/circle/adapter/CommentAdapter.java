/*
 * Passes every argument unchanged to the circle comment adapter of the same name in
 * app.circle.adapter and adds no behaviour, so this package can use it under its own name.
 */
package com.garmeza.app.activity.circle.adapter;

import android.content.Context;

import java.util.List;

/**
 * Same comment lines (and shared CommentListener) as app.circle.adapter.CommentAdapter.
 */
public class CommentAdapter extends com.garmeza.app.circle.adapter.CommentAdapter {

    public CommentAdapter(List<String> name, List<String> toName, List<String> content, Context context,
                          List<String> replayid, List<String> commenId, String dynamicId) {
        super(name, toName, content, context, replayid, commenId, dynamicId);
    }
}
