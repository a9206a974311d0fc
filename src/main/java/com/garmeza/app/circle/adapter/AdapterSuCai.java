/*
 * Displays a grid of image URLs with RecyclerArrayAdapter, giving every image the same
 * fixed-height layout parameters. The height is chosen once in the constructor from the type
 * argument and the screen density, and applied on each bind before Glide loads the URL.
 */
package com.garmeza.app.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.bean.BeanFindRecommoneContent;

public class AdapterSuCai extends RecyclerArrayAdapter<String> {
    private Context context;
    /**
     * One params object, built once, is shared by every bound image.
     */
    private LinearLayout.LayoutParams mParams;
    public int type;

    public AdapterSuCai(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        // The context must be an Activity, or the cast throws. density converts dp to pixels.
        float density = ((Activity) context).getResources().getDisplayMetrics().density;
        // Type 1 gives 88 dp and any other type 101 dp; at density 2.0 that is 176 px or 202 px.
        mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, type==1?(int)(88*density):(int)(101*density));
        // Margins are raw pixels and are not scaled by density.
        mParams.setMargins(10, 10, 10, 10);
        Log.e("wqq","获取的type的值是："+type);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_sucai, parent, false);
        return new ImgViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        ImgViewHolder detailsHolder = (ImgViewHolder) holder;
        detailsHolder.im_view.setLayoutParams(mParams);
        // ic_default serves as both the loading placeholder and the failure image.
        Glide.with(context).load(mObjects.get(position)).crossFade().placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default).into(detailsHolder.im_view);
    }

    public static class ImgViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {

        private ImageView im_view;

        public ImgViewHolder(ViewGroup parent) {
            super(parent);
            im_view = (ImageView) $(R.id.im_view);
        }
    }
}
