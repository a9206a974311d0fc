/*
 * Feeds a ListView-style list of BeanSurpriseItem rows, each drawn by a holder that a shared
 * factory builds under the key "Surprise". Scroll code reports fling state through isFling.
 * getView then passes that flag to the holder in a Bundle. Changes in follow status come back
 * through attentionChanged, which updates the matching users' follow_status in the stored items.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.BaseHolder;
import com.base.adapter.BaseObjectAdapter;
import com.base.adapter.OnScrollFlingListener;
import com.base.adapter.ViewHolderFactory;
import com.garmeza.bean.http.BeanSurpriseItem;
import com.garmeza.holder.ViewHolderConfig;
import com.garmeza.holder.ViewHolderSurprise;
import com.garmeza.imp.OnAttentionChangedListener;

import java.util.List;

public class AdapterSurprise extends BaseObjectAdapter<BeanSurpriseItem> implements OnScrollFlingListener, OnAttentionChangedListener {

    /**
     * This is the last fling state reported by isFling. Each getView copies it into the holder's
     * Bundle under "is_fling".
     */
    private boolean isCurrFling;

    public AdapterSurprise(Context context) {
        super(context);
    }

    public List<BeanSurpriseItem> headBeanList;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BeanSurpriseItem mBean = getItem(position);

        if (convertView == null) {
            // A new row view is built only when there is no recycled view, so each view is built
            // once and then reused.
            convertView = ViewHolderFactory.INSTANCE.build(ViewHolderConfig.class, "Surprise", mInflater, parent, null);
        }
        // The holder is read back from the view's tag, so a recycled view keeps the holder it was
        // first built with.
        BaseHolder viewHolder = (BaseHolder) convertView.getTag();
        // The listener is attached only to ViewHolderSurprise holders. It is set again on every
        // bind, so the holder always points at this adapter.
        if (viewHolder instanceof ViewHolderSurprise) {
            ((ViewHolderSurprise) viewHolder).setOnAttentionChangedListener(this);
        }

        // 避免快速滑动图片加载错乱
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_fling", isCurrFling);
        viewHolder.show(convertView.getContext(), bundle, mBean, null);
        return convertView;
    }

    @Override
    public void isFling(boolean isFling) {
        this.isCurrFling = isFling;
    }

    @Override
    public void scrollRefresh(int firstVisibleItem, int visibleItemCount) {
        // 使用了这个接口，但是暂时没写功能
    }

    @Override
    public int getCount() {
        // Both branches return the list size, so the count is simply the number of stored items.
        return getDataList().size() == 0 ? 0 : getDataList().size();
    }

    /**
     * 根据用户关注状态刷新列表
     */
    @Override
    public void attentionChanged(String uid, boolean isAttentioned) {
        // Every item whose user id equals uid is updated, so one user who appears in several rows
        // changes in all of them. Items without user info are skipped. No redraw is requested
        // here, so the new status appears when rows are next bound.
        for (BeanSurpriseItem item : getDataList()) {
            if (item == null || item.mUserInfo == null || item.mUserInfo.id == null
                    || !uid.equals(item.mUserInfo.id))
                continue;
            if (isAttentioned) {
                // follow_status uses 1 for followed and 0 for not followed.
                item.mUserInfo.follow_status = 1;
            } else {
                item.mUserInfo.follow_status = 0;
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public void clear() {
        super.clear();
    }
}
