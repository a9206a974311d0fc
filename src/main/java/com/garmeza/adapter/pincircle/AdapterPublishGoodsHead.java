/*
 * Pages through a list of image sources for the goods-publishing header. It also toggles external
 * views supplied to the constructor between a has-photos state (counter and small selector shown)
 * and an empty state (large picker and two prompts shown). Each page carries a delete control that
 * first notifies the OnItemClickLitener, then refreshes those views and the counter from the
 * list's current size, and finally calls notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, that call makes the pager rebuild every page.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.util.GlideUtils;

import java.util.List;

/**
 * ViewPager头部
 */

public class AdapterPublishGoodsHead extends PagerAdapter {

    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Kept as the caller's reference and returned as-is by getAllData, so the caller and the pager
     * share one list.
     */
    private List<String> list;
    private TextView photosNum;
    private ImageView smallSellect;
    private ImageView selecterPhotos;
    private TextView prompt1;
    private TextView prompt2;

    public AdapterPublishGoodsHead(List<String> list, Context mContext, TextView photosNum, ImageView smallSellect, ImageView selecterPhotos, TextView prompt1,
                                   TextView prompt2) {
        this.list = list;
        this.mContext = mContext;
        this.photosNum = photosNum;
        this.smallSellect = smallSellect;
        this.selecterPhotos = selecterPhotos;
        this.prompt1 = prompt1;
        this.prompt2 = prompt2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every existing page as gone on notifyDataSetChanged, so after a deletion pages
        // are rebuilt for their new positions instead of keeping views bound to old ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and added to the container below; the view itself is returned
        // as the page key that isViewFromObject compares by identity.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish_goods_photos, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_publish_goods_photos_iv);
        TextView delete = (TextView) view.findViewById(R.id.item_publish_goods_photos_delete);
        Log.e("tag","--------adapter photos-------"+list.get(position));
        GlideUtils.loadImage(mContext, list.get(position), imageView);
        if (list.size() > 0) {
            photosNum.setVisibility(View.VISIBLE);
            smallSellect.setVisibility(View.VISIBLE);
            selecterPhotos.setVisibility(View.INVISIBLE);
            prompt1.setVisibility(View.INVISIBLE);
            prompt2.setVisibility(View.INVISIBLE);
        } else {
            photosNum.setVisibility(View.INVISIBLE);
            smallSellect.setVisibility(View.INVISIBLE);
            selecterPhotos.setVisibility(View.VISIBLE);
            prompt1.setVisibility(View.VISIBLE);
            prompt2.setVisibility(View.VISIBLE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the checks below, so they and the counter see the list
                // as the listener left it.
                mOnItemClickLitener.onItemClick(position);
                if (list.size() > 0) {
                    photosNum.setVisibility(View.VISIBLE);
                    smallSellect.setVisibility(View.VISIBLE);
                    selecterPhotos.setVisibility(View.INVISIBLE);
                    prompt1.setVisibility(View.INVISIBLE);
                    prompt2.setVisibility(View.INVISIBLE);
                } else {
                    photosNum.setVisibility(View.INVISIBLE);
                    smallSellect.setVisibility(View.INVISIBLE);
                    selecterPhotos.setVisibility(View.VISIBLE);
                    prompt1.setVisibility(View.VISIBLE);
                    prompt2.setVisibility(View.VISIBLE);
                }
                // Clamps the current index to the size. For example, if the listener removed one
                // of 3 photos at position 2, the size becomes 2 and min(3, 2) shows 2/2.
                photosNum.setText(Math.min(position + 1, list.size()) + "/" + list.size());
                notifyDataSetChanged();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

    public List<String> getAllData() {
        return list;
    }

    /**
     * 设置点击事件接口
     */

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
