/*
 * Lists partner circles, showing each one's image, profit, sales volume, goods count and name.
 * Tapping a row opens a bottom popup through UtilsShowPopup. The popup's actions can open the
 * partner's circle, start a chat, open profit settings, or ask the registered listener to remove
 * the partner. Every action, including cancel, then dismisses the static
 * UtilsShowPopup.popupWindow. from_circle_id is the circle this list belongs to, and it is passed
 * along when the circle and profit screens are opened.
 */
package com.garmeza.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garmeza.R;
import com.garmeza.app.ActivityLookPartnerCircle;
import com.garmeza.app.ActivitySetProfit;
import com.garmeza.app.circle.Bean.BeanPartnerList;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.GlideRoundTransform;
import com.garmeza.util.UtilsShowPopup;

import java.util.List;

public class AdapterPartner extends RecyclerView.Adapter<AdapterPartner.MyViewHolder>{
    private Context context;
    private List<BeanPartnerList.DataBean> list;
    /**
     * The remove-partner callback. Removal is left to this listener, and the adapter never changes
     * its own list.
     */
    public OnItemClickLisenter onItemClickLisenter;
    /**
     * The owning circle's id, sent as "from_circle_id" or "circle_id" depending on which screen is
     * opened.
     */
    private String from_circle_id;

    public AdapterPartner(Context context,List<BeanPartnerList.DataBean> list,String circle_id) {
        this.context = context;
        this.list = list;
        from_circle_id=circle_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_partner_recycler,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry is skipped, so its row is not bound here.
        final BeanPartnerList.DataBean dataBean= list.get(position);
        if(dataBean!=null){
            // The image is center-cropped and its corners rounded with a value of 5, and
            // ic_default is used both while loading and on error.
            Glide.with(context).load(dataBean.getImage()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).transform(
                    new CenterCrop(context), new GlideRoundTransform(context, 5)).crossFade().into(holder.circle_avar);
            // Null text fields show as empty strings, because setText on a null String would
            // throw.
            holder.tv_fenrun.setText((dataBean.getGoods_profit()==null)?"":dataBean.getGoods_profit());
            holder.tv_xiaoliang.setText((dataBean.getSales_volume()==null)?"":dataBean.getSales_volume());
            // getGoods_count is turned into text with String.valueOf so that setText does not
            // treat the number as a resource id.
            holder.tv_fenxiaoshu.setText(String.valueOf(dataBean.getGoods_count()));
            holder.tv_name.setText((dataBean.getName()==null)?"":dataBean.getName());

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's RelativeLayout is passed in as the popup's parent view.
                    clickShowPop(position,holder.item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        return (list==null)?0:list.size();
    }
    /**
     * Stores the callback that tv_remove_partner uses.
     */
    public void setOnRemovePartnerClickLisenter(OnItemClickLisenter onItemClickLisenter){
        this.onItemClickLisenter=onItemClickLisenter;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView circle_avar;
        TextView  tv_fenrun,tv_xiaoliang,tv_fenxiaoshu,tv_name;
         RelativeLayout item;
        public MyViewHolder(View itemView) {
            super(itemView);


            circle_avar=(ImageView)itemView.findViewById(R.id.circle_member_iv);
            tv_fenxiaoshu=(TextView)itemView.findViewById(R.id.tv_fenxiao);
            tv_name=(TextView)itemView.findViewById(R.id.circle_name);
            tv_xiaoliang=(TextView)itemView.findViewById(R.id.tv_xiaoliang);
            tv_fenrun=(TextView)itemView.findViewById(R.id.tv_fenrun);
            item=(RelativeLayout)itemView.findViewById(R.id.circle_member_item);
        }
    }
    /**
     * Replaces the list and redraws all rows.
     */
    public void setList(List<BeanPartnerList.DataBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    /**
     * The context must be an Activity, because its window is taken for the popup. Each listener
     * reads list.get(pos) when clicked, so the list must still hold that index at that time.
     */
    private void clickShowPop(final int pos, ViewGroup parentaView) {

        View view = LayoutInflater.from(context).inflate(R.layout.circle_partner_popup, null);
        // The popup is shown before the button lookups below, and all of those lookups search the
        // inflated view.
        UtilsShowPopup.showBottomPopup(context, ((Activity) context).getWindow(), view, parentaView);


        TextView tv_lookcircle = (TextView) view.findViewById(R.id.tv_lookcircle);
        TextView tv_chat = (TextView) view.findViewById(R.id.tv_chat);
        TextView tv_set_benefit = (TextView) view.findViewById(R.id.tv_set_benefit);
        TextView tv_remove_partner = (TextView) view.findViewById(R.id.tv_remove_partner);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on UtilsShowPopup.popupWindow holding the popup that showBottomPopup just
                // opened.
                UtilsShowPopup.popupWindow.dismiss();
            }
        });

        /**
         * 1.查看Ta的圈子
         */
        tv_lookcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityLookPartnerCircle.class);
                // The partner's circle id and this list's circle id are passed as separate extras.
                intent.putExtra("circle_id", list.get(pos).getId());
                intent.putExtra("from_circle_id", from_circle_id);
                context.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();

            }
        });

        /**
         * 2.与Ta聊天
         */
        tv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a chat with the partner circle's creator, using their user id and name.
                // The 0 is passed through unchanged to startConverstaion.
                GarmeZaConversationActivity.startConverstaion(context,list.get(pos).getCreate_user_id(),0,list.get(pos).getEncircle_user_name());

                UtilsShowPopup.popupWindow.dismiss();
            }
        });

        /**
         * 3.设置收益分配
         */
        tv_set_benefit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitySetProfit.class);
                intent.putExtra("partner_circle_id", list.get(pos).getId());   //Ta的圈子id
                intent.putExtra("circle_id", from_circle_id);  //我的圈子id
                context.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();

            }
        });

        /**
         * 4.移除合伙人
         */

        tv_remove_partner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickLisenter!=null){
                    // Hands back the list position. The listener has to remove the item and
                    // refresh through setList itself.
                    onItemClickLisenter.onItemClick(pos);
                }
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
    }
    public interface OnItemClickLisenter{
        void  onItemClick(int position);
    }
}
