/*
 * Groups phone contacts by key inside an AssortPinyinList and serves them to an expandable list.
 * Each group is one key shown as a header letter row, and each child is one contact with a
 * circle-cropped photo, name and number. addAll fills the shared hash list and re-sorts its keys,
 * and every group and child lookup reads that same list by index, so groups appear in the order
 * set by LanguageComparator_EN.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.ActivityPhoneUser;
import com.garmeza.util.AssortPinyinList;
import com.garmeza.util.LanguageComparator_EN;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Phone contacts grouped under their pinyin initial (A-Z, #): group rows show the letter,
 * child rows the contact's photo, name and number.
 */
public class PinyinAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    /**
     * One instance for the adapter's lifetime; addAll adds to it rather than replacing it, and
     * getAssort hands out this same object.
     */
    private final AssortPinyinList assort = new AssortPinyinList();

    public PinyinAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Contacts with a null or empty name are skipped and never shown. Repeated calls add to the
     * existing groups, and the adapter is not notified here, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void addAll(List<ActivityPhoneUser.PhoneUser> users) {
        for (ActivityPhoneUser.PhoneUser user : users) {
            if (!TextUtils.isEmpty(user.name)) {
                assort.getHashList().add(user);
            }
        }
        // Keys are re-sorted after every batch so that the group indexes used below follow the
        // comparator's order.
        assort.getHashList().sortKeyComparator(new LanguageComparator_EN());
    }

    public AssortPinyinList getAssort() {
        return assort;
    }

    @Override
    public int getGroupCount() {
        return assort.getHashList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group counts and child counts read the same index-ordered lists, so group positions line
        // up with the keys returned by getKey.
        return assort.getHashList().getValueListIndex(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition);
    }

    @Override
    public ActivityPhoneUser.PhoneUser getChild(int groupPosition, int childPosition) {
        return assort.getHashList().getValueIndex(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows have no holder; the letter view is looked up on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_user_group, parent, false);
        }
        TextView letter = (TextView) convertView.findViewById(R.id.phone_user_group_letter);
        // The header text is the key stored at this group index.
        letter.setText(assort.getHashList().getKey(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated child row needs its three views looked up; a recycled one has
        // its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_user, parent, false);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.phone_user_head);
            holder.name = (TextView) convertView.findViewById(R.id.phone_user_name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone_user_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivityPhoneUser.PhoneUser user = getChild(groupPosition, childPosition);
        holder.name.setText(user.name);
        holder.phone.setText(user.phoneNumber);
        // Loaded on every bind so a recycled row never keeps the previous contact's photo request.
        Glide.with(mContext).load(user.headImage).placeholder(R.drawable.default_header)
                .bitmapTransform(new CropCircleTransformation(mContext)).into(holder.head);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on contacts reach the list's child click listener.
        return true;
    }

    class ViewHolder {
        ImageView head;
        TextView name;
        TextView phone;
    }
}
