/*
 * Picks one of three comment row layouts from each item's mBeanHolderType. Rows are built through
 * ViewHolderFactory with ViewHolderConfig and the keys CommentOne, CommentTWO and CommentTHREE.
 * Each shown row has its BaseHolder's show called with the item, a Bundle holding its position,
 * and the shared callback listener.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.BaseHolder;
import com.base.adapter.BaseObjectAdapter;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.adapter.ViewHolderFactory;
import com.garmeza.holder.ViewHolderConfig;
import com.rentarex.normal.BaseParserItemBean;

/**
 * 评论列表
 */
public class AdapterComment extends BaseObjectAdapter<BaseParserItemBean> {

    private OnViewHolderCallbackListener viewHolderCallbackListener;

    /**
     * NONE is returned for a null item and equals ListView's ignore type, so such rows are not
     * recycled. ONE, TWO and THREE cover the range 0 to 2 reported by getViewTypeCount.
     */
    public static final int NONE = -1;
    public static final int ONE = 0;

    public static final int TWO = 1;

    public static final int THREE = 2;

    private View emptyView;

    public AdapterComment(Context context) {
        super(context);
        // One blank view is shared by every row whose type has no layout.
        emptyView = new View(context);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        BaseParserItemBean bean = getItem(position);
        return bean != null ? bean.mBeanHolderType : NONE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int beanType = getItemViewType(position);
        BaseParserItemBean bean = getItem(position);

        View view = convertView;
        // A recycled view is reused as is, since ListView only passes back a view of the same
        // type.
        if (view == null) {
            switch (beanType) {
                case ONE:
                    view = ViewHolderFactory.INSTANCE.build(ViewHolderConfig.class, "CommentOne", mInflater, parent, null);
                    break;
                case TWO:
                    view = ViewHolderFactory.INSTANCE.build(ViewHolderConfig.class, "CommentTWO", mInflater, parent, null);
                    break;
                case THREE:
                    view = ViewHolderFactory.INSTANCE.build(ViewHolderConfig.class, "CommentTHREE", mInflater, parent, null);
                    break;
            }
        }

        // An unmatched type leaves view null, and the row falls back to the blank view instead of
        // a holder.
        if (view != null) {
            BaseHolder holder = ((BaseHolder) view.getTag());
            Bundle bundle = new Bundle();
            // The holder finds the row index under the "position" key.
            bundle.putInt("position",position);
            holder.show(view.getContext(), bundle, bean, viewHolderCallbackListener);
        } else {
            view = emptyView;
        }
        return view;
    }

    public void setOnViewHolderCallbackListener(OnViewHolderCallbackListener listener) {
        viewHolderCallbackListener = listener;
    }
}
