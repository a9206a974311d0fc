/*
 * Shows a row per user with a Glide-loaded avatar, the name, and a marker image that only the
 * first three rows show. Tapping an avatar flips that bean's selected flag, passes the row's
 * position to the registered listener, then rebinds every row. Each row whose bean is selected
 * runs the one shared, endlessly pulsing scale animation on its container, and every other row has
 * its animation cleared. Taps only have an effect once setItItemOnClicklsitener has been given a
 * listener.
 */
package com.garmeza.app.activity.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCommendUsers;
import com.garmeza.view.shoppingview.CircleImageView;

import java.util.List;

public class AdapterPopuManageMember extends RecyclerView.Adapter<AdapterPopuManageMember.ViewHolder> {

    private Context                 context;
    private List<BeanCommendUsers.DataBean> list;
    /**
     * One animation object is built in the constructor and shared by every selected row, so all
     * selected rows pulse in step.
     */
    private ScaleAnimation          scale;
    private ItItemOnClicklsitener   itemOnClicklsitener;

    public AdapterPopuManageMember(Context context, List<BeanCommendUsers.DataBean> dataBeen) {
        this.context  = context;
        this.list = dataBeen;
        // The pivot values here are plain pixel offsets from the view's top-left corner, not
        // fractions of its size.
        scale = new ScaleAnimation(0.8f,
                                        1.0f,
                                        0.8f,
                                        1.0f, 50.0f, 50.0f);    //参数1，x轴起始点的伸缩尺寸，参数2，x点结束位置的伸缩尺寸，参数3，y轴起始点伸缩尺寸，参数4，Y轴结束点的伸缩尺寸
                                                                        //参数5、参数6，缩放中心点的x、y坐标
        scale.setDuration(1000);   //设置动画持续时间的长度，毫秒数为单位。
        // The value 2 is Animation.REVERSE, so each cycle grows from 0.8 to 1.0 over 1000 ms and
        // shrinks back over the next 1000 ms: a 2-second pulse.
        scale.setRepeatMode(2);     //设置重复模式为反向重复
        scale.setRepeatCount(Animation.INFINITE);   //多少次的重复。   -1，表示一直进行动画。

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the layout_ attributes on the item layout's root are not applied,
        // and the RecyclerView supplies default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_popu_member, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BeanCommendUsers.DataBean dataBean = list.get(position);

        // RESULT keeps only the decoded, resized image in Glide's disk cache.
        Glide.with(context).load(dataBean.getUser_avatar()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.managerImg);

        holder.managerName.setText(dataBean.getUser_name());
        // Positions 0, 1 and 2 show the marker and position 3 onward hide it; both branches are
        // needed because recycled holders keep the visibility they had before.
        if (position<3){
            //横向，前三个图片前面需要一个人气指数图片
            holder.recomendImg.setVisibility(View.VISIBLE);
        }else {
            holder.recomendImg.setVisibility(View.GONE);
        }

        // Clearing in the else branch stops a recycled view from carrying on the pulse it had for
        // an earlier selected row.
        if (dataBean.isSelected()){
            holder.relativeNative.startAnimation(scale);
        }else {
            holder.relativeNative.clearAnimation();
        }
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of throwing.
        return list==null?0:list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView managerImg;
        private TextView        managerName;
        private ImageView       recomendImg;
        private RelativeLayout  relativeNative;

        public ViewHolder(View itemView) {
            super(itemView);
            managerName = (TextView) itemView.findViewById(R.id.manager_name);
            managerImg  = (CircleImageView) itemView.findViewById(R.id.managerImg);
            recomendImg = (ImageView) itemView.findViewById(R.id.recomend_img);
            relativeNative = (RelativeLayout) itemView.findViewById(R.id.relativeNative);
            managerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClicklsitener!=null){

                        // The position is read at click time, so the flip applies to whatever bean
                        // the holder shows now.
                        if (list.get(getAdapterPosition()).isSelected()){
                            list.get(getAdapterPosition()).setSelected(false);
                        }else {
                            list.get(getAdapterPosition()).setSelected(true);
                        }
                        itemOnClicklsitener.itemOnclcklistener(getAdapterPosition());
                        // Rebinding all rows is what starts or stops the pulse, because the
                        // animation is only applied in onBindViewHolder.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position of the tapped avatar after its selected flag has already been
     * flipped.
     */
    public interface ItItemOnClicklsitener{
        void itemOnclcklistener(int i);
    }

    public void setItItemOnClicklsitener(ItItemOnClicklsitener itItemOnClicklsitener){
        this.itemOnClicklsitener = itItemOnClicklsitener;
    }
}
