/*
 * Shows comments in a RecyclerView, with each row holding an avatar, name, time and comment text
 * read from the shared list. How a row reacts to a tap depends on fromWhich. For "goods" the row
 * is disabled, and for any other value a tap passes the comment's id to a single static
 * CommentListener. Because that listener is static, every instance of this adapter reports to
 * whichever listener was set most recently.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.util.GlideCircleTransform;

import java.util.List;

public class AdapterNewCommentList extends RecyclerView.Adapter<AdapterNewCommentList.MyViewHolder>{
    private List<BeanGetCommentList.DataBean.CommentListBean>commentListBean;
    private Context context;
    private String fromWhich;
    /**
     * Static, so the listener is shared by all adapter instances and outlives any one of them.
     */
    static CommentListener commentListener;
    /**
     * The list is kept by reference, so changes the caller makes to it show up after a notify
     * call. fromWhich must not be null, because onBindViewHolder calls equals on it.
     */
    public AdapterNewCommentList(List<BeanGetCommentList.DataBean.CommentListBean> commentListBean, Context context,String fromWhich) {
        this.commentListBean=commentListBean;
        this.context=context;
        this.fromWhich=fromWhich;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_new_comment_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The avatar is cropped to a circle by GlideCircleTransform, and all cache variants are
        // kept on disk.
        Glide.with(context).load(commentListBean.get(position).getUser_avatar()).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.myHeader);
        holder.myName.setText(commentListBean.get(position).getUser_name());
        holder.myTime.setText(commentListBean.get(position).getFormat_time());
        holder.myComment.setText(commentListBean.get(position).getComment());
        // The string "goods" is compared first, so a null fromWhich throws a NullPointerException.
        if(fromWhich.equals("goods")){
            holder.item.setEnabled(false);
        }else{
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still gets the
                    // callback.
                    if(commentListener!=null){
                        // Uses the position captured when the row was bound, not the holder's
                        // current adapter position.
                        commentListener.callBack(commentListBean.get(position).getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty.
        return (commentListBean==null)?0:commentListBean.size();
    }
   /**
    * Replaces the listener for all instances, and passing null turns off the click callbacks.
    */
   public static  void setCommentListener(CommentListener listener){
        commentListener=listener;
    }
    public interface CommentListener{
       void callBack(String id);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView myHeader;
        TextView myName;
        TextView myTime;
        TextView myComment;
        LinearLayout commentChild;
        RelativeLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);

            myHeader = (ImageView) itemView.findViewById(R.id.iv_header);
            myName = (TextView) itemView.findViewById(R.id.tv_name);
            myTime = (TextView) itemView.findViewById(R.id.tv_time);
            myComment = (TextView) itemView.findViewById(R.id.tv_comment);
            item=(RelativeLayout)itemView.findViewById(R.id.commen_list_item);
        }
    }

}
