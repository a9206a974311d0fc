/*
 * Binds the five views of a circle notice row into the matching fields of
 * AdapterCircleNotice.ItemViewHolder, and clears them again on unbind.
 */
package com.garmeza.app.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class AdapterCircleNotice$ItemViewHolder$$ViewBinder<T extends com.garmeza.app.circle.adapter.AdapterCircleNotice.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if the id is absent from the row, and the quoted field name goes
     * into that error message. castView then casts the view to the type of the target field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.circlenotice_itemTitle, "field 'title'");
        target.title = finder.castView(view, R.id.circlenotice_itemTitle, "field 'title'");
        view = finder.findRequiredView(source, R.id.circlenotice_itemContent, "field 'content'");
        target.content = finder.castView(view, R.id.circlenotice_itemContent, "field 'content'");
        view = finder.findRequiredView(source, R.id.circlenotice_itemDate, "field 'date'");
        target.date = finder.castView(view, R.id.circlenotice_itemDate, "field 'date'");
        view = finder.findRequiredView(source, R.id.circlenotice_itemdel, "field 'delImage'");
        target.delImage = finder.castView(view, R.id.circlenotice_itemdel, "field 'delImage'");
        view = finder.findRequiredView(source, R.id.circlenotice_itemback, "field 'back'");
        target.back = finder.castView(view, R.id.circlenotice_itemback, "field 'back'");
    }

    /**
     * Setting the fields to null releases the row's views from the holder.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.content = null;
        target.date = null;
        target.delImage = null;
        target.back = null;
    }
}
