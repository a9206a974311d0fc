/*
 * Adapts a content-detail list of BaseBean rows to a RecyclerView by mapping integer view types to
 * the string ids of ViewHolderManager, whose class it names as the config. When certain holders
 * are created, it keeps them as the fragment's listener interfaces so the fragment can drive the
 * top image scaling, scroll-up handling and the floating info bar. When an item is attached in a
 * staggered grid, it widens every row except recommendations to the full width.
 */
package com.garmeza.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.base.adapter.BaseRecyclerHolderAdapter;
import com.base.adapter.MyRecyclerHolder;
import com.base.bean.BaseBean;
import com.garmeza.fragment.FragmentContentDetail;
import com.garmeza.recycler.ViewHolderManager;

import java.util.HashMap;
import java.util.Map;

public class AdapterContentDetail extends BaseRecyclerHolderAdapter<BaseBean>{

    /**
     * Integer view types used as keys in getTypeViewHolders; types 6 and 7 have no own string id
     * and reuse article_info.
     */
    public static final int TYPE_ARTICLE_HEADER_IMAGE = 1;
    public static final int TYPE_ARTICLE_INFO = 2;
    public static final int TYPE_ARTICLE_CONTENT = 3;
    public static final int TYPE_ARTICLE_RELATE_GOODS = 4;
    public static final int TYPE_HEADER_GOODS_PAGER_IMAGE = 5;
    public static final int TYPE_HEADER_GOODS_CAN_SELL_INFO = 6;
    public static final int TYPE_HEADER_GOODS_CANNOT_SELL_INFO = 7;
    public static final int TYPE_SECTION_TITLE = 8;
    public static final int TYPE_COMMENT = 9;
    public static final int TYPE_EVALUATION = 10;
    public static final int TYPE_PUBLISH = 11;
    public static final int TYPE_RECOMMEND = 12;
    public static final int TYPE_LOOK_VALUE = 13;
    public static final int TYPE_SHOW_MORE = 14;

    public static final int TYPE_NO_COMMENT = 15;
    public static final int TYPE_PUBLISH_USER = 16;
    public static final int TYPE_RELATION_CONTENT_INFO = 17;

    /**
     * These three stay null until a holder of the matching type is created, and each later
     * creation of such a holder replaces the earlier reference.
     */
    public FragmentContentDetail.OnTopImageScaleListener topScrollListener;
    public FragmentContentDetail.OnScrollUpListener scrollUpListener;
    public FragmentContentDetail.OnFloatGetImp floatGetImp;

    public AdapterContentDetail(Context con) {
        super(con);
    }

    @Override
    public Class<?> getConfigClass() {
        // Names the class whose annotated methods pair the string ids below with holder classes.
        return ViewHolderManager.class;
    }

    @Override
    public Map<Integer, String> getTypeViewHolders() {
        // A new map is built on every call, with 17 integer keys pointing to 16 distinct string
        // ids.
        Map<Integer,String> typeViewHolder = new HashMap<>();
        typeViewHolder.put(TYPE_ARTICLE_HEADER_IMAGE, ViewHolderManager.TYPE_ARTICLE_HEADER_IMAGE);
        typeViewHolder.put(TYPE_ARTICLE_INFO, ViewHolderManager.TYPE_ARTICLE_INFO);
        typeViewHolder.put(TYPE_ARTICLE_CONTENT, ViewHolderManager.TYPE_ARTICLE_CONTENT);
        typeViewHolder.put(TYPE_ARTICLE_RELATE_GOODS, ViewHolderManager.TYPE_ARTICLE_RELATE_GOODS);
        typeViewHolder.put(TYPE_HEADER_GOODS_PAGER_IMAGE, ViewHolderManager.TYPE_HEADER_GOODS_PAGER_IMAGE);
        // Goods info rows carry the same BeanContentDetail, so they share the article info holder.
        typeViewHolder.put(TYPE_HEADER_GOODS_CAN_SELL_INFO, ViewHolderManager.TYPE_ARTICLE_INFO);
        typeViewHolder.put(TYPE_HEADER_GOODS_CANNOT_SELL_INFO, ViewHolderManager.TYPE_ARTICLE_INFO);
        typeViewHolder.put(TYPE_SECTION_TITLE, ViewHolderManager.TYPE_SECTION_TITLE);
        typeViewHolder.put(TYPE_COMMENT, ViewHolderManager.TYPE_COMMENT);
        typeViewHolder.put(TYPE_EVALUATION, ViewHolderManager.TYPE_EVALUATION);
        typeViewHolder.put(TYPE_PUBLISH, ViewHolderManager.TYPE_PUBLISH);
        typeViewHolder.put(TYPE_RECOMMEND, ViewHolderManager.TYPE_RECOMMEND);
        typeViewHolder.put(TYPE_LOOK_VALUE, ViewHolderManager.TYPE_LOOK_VALUE);
        typeViewHolder.put(TYPE_SHOW_MORE, ViewHolderManager.TYPE_SHOW_MORE);

        typeViewHolder.put(TYPE_NO_COMMENT, ViewHolderManager.TYPE_NO_COMMENT);
        typeViewHolder.put(TYPE_PUBLISH_USER, ViewHolderManager.TYPE_PUBLISH_USER);
        typeViewHolder.put(TYPE_RELATION_CONTENT_INFO, ViewHolderManager.TYPE_RELATION_CONTENT_INFO);
        return typeViewHolder;
    }

    @Override
    public MyRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyRecyclerHolder recyclerHolder = super.onCreateViewHolder(parent, viewType);
        // Both casts assume the holder built for a header or pager image implements both fragment
        // interfaces; a holder that does not throws ClassCastException here.
        if (TYPE_ARTICLE_HEADER_IMAGE == viewType || TYPE_HEADER_GOODS_PAGER_IMAGE == viewType) {
            // 获取头部图片控件
            topScrollListener = (FragmentContentDetail.OnTopImageScaleListener) recyclerHolder.mBaseHolder;
            scrollUpListener = (FragmentContentDetail.OnScrollUpListener) recyclerHolder.mBaseHolder;
        }

        // All three types resolve to the article_info holder, for example type 6 maps to
        // "article_info", so the same OnFloatGetImp cast applies to each.
        if (TYPE_ARTICLE_INFO == viewType ||
                TYPE_HEADER_GOODS_CAN_SELL_INFO == viewType ||
                TYPE_HEADER_GOODS_CANNOT_SELL_INFO == viewType) {
            floatGetImp = (FragmentContentDetail.OnFloatGetImp) recyclerHolder.mBaseHolder;
        }

        return recyclerHolder;
    }

    @Override
    public void onViewAttachedToWindow(MyRecyclerHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The instanceof test already rejects null. In a two-column staggered grid, recommend rows
        // stay side by side while every other row spans both columns.
        if (holder.viewType != TYPE_RECOMMEND && lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
}
