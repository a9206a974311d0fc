/*
 * Shows one menu entry as a single TextView with a fixed row height, an optional square left icon,
 * and a tag copied from the MenuItem.
 */
package com.garmeza.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.R;
import com.garmeza.bean.viewholder.MenuItem;

public class ViewHolderMainMenu extends BaseHolder<MenuItem> {
    private TextView mTextView;
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        // The inflated layout's root is the TextView itself, so it is kept directly and
        // onViewCreated has nothing to look up. The row spans the full width with its height taken
        // from R.dimen.height_menu_item.
        mTextView = (TextView) inflater.inflate(R.layout.item_menu,null);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, mTextView.getResources().getDimensionPixelSize(R.dimen.height_menu_item));
        mTextView.setLayoutParams(params);
        return mTextView;
    }
    @Override
    protected void onViewCreated(View view, Bundle arguments) {}

    @Override
    public void show(Context context, Bundle arguments, MenuItem data, OnViewHolderCallbackListener listener) {
        if(data !=null){
            mTextView.setText(data.textRes);
            if(data.iconRes !=0){
                int height = context.getResources().getDimensionPixelSize(R.dimen.height_menu_item_icon);
                Drawable drawable = context.getResources().getDrawable(data.iconRes);
                // setCompoundDrawables draws only within the bounds already set, so the icon gets
                // an explicit square of height_menu_item_icon pixels.
                drawable.setBounds(0, 0, height, height);
                mTextView.setCompoundDrawables(drawable,null,null,null);
            } else {
                // Cleared so a reused row does not keep the previous item's icon when this item
                // has none.
                mTextView.setCompoundDrawables(null,null,null,null);
            }
            mTextView.setTag(data.tag);
        }
    }
}
