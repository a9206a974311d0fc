/*
 * Feeds the publish screen's grid: one item per selected photo path, then an add-photo tile and a
 * description field, so the item count is the photo count plus two. getItemViewType maps positions
 * to kinds 0 (add), 1 (description) and 2 (photo), and the type field carries that kind into the
 * ViewHolder constructor, which finds the views and sets the listeners for it. Tile and photo taps
 * go out through ItemOnClickLidtener, the description text is kept in detail, and a long press on
 * a photo removes it after confirmation. getTotalBase64Bitmap turns the counted photos into JPEG
 * Base64 strings for upload.
 */
package com.garmeza.app.registe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garmeza.R;
import com.garmeza.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AdapterPraise extends RecyclerView.Adapter<AdapterPraise.ViewHolder> {
    /**
     * The ViewHolder constructor reads this, so it must hold the kind of the holder being built.
     */
    private int type;
    /**
     * Screen size in pixels, read once in the constructor and used to size photo items.
     */
    private int width;
    private int height;
    /**
     * Shared with the activity, which replaces it on each result; null until the first selection
     * arrives.
     */
    public List<String> list;
    private Vibrator vibrator;
    private Context context;
    public ItemOnClickLidtener itemOnClickLidtener;
    public String detail;
    private int size;
    /**
     * Photo count saved by getItemCount; getItemViewType and getTotalBase64Bitmap read this saved
     * value, not list.size().
     */
    private int listSize;

    /**
     * context must be an Activity, because its window manager supplies the display metrics.
     */
    public AdapterPraise(List<String> list, Context context) {
        this.list = list;
        this.context = context;
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            // Inflated with a null parent, so the layout params of the XML root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_praise_add_pic, null);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_praise_detail, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_praise_pic, null);
        }
        type = viewType;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's own view type decides the row kind. Binding only fills photo
        // rows.
        if (holder.getItemViewType() == 2) {
            // One or two photos each get a large view of 90% of screen width by 70% of screen
            // height, matching the full-width spans the activity sets; three or more get a third
            // of (width - 80) and 1.2 times that height. Example: width 1080 gives (1080-80)/3 =
            // 333 px wide and (int)(333*1.2) = 399 px high.
            if (list.size() < 3) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) (width * 0.9), (int) (height * 0.7));
                params.setMargins(0, 20, 0, 0);
                holder.item_image_pic.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width - 80) / 3, (int) ((width - 80) / 3 * 1.2));
                params.setMargins(0, 20, 0, 0);
                holder.item_image_pic.setLayoutParams(params);
            }
            Bitmap bitmap = BitmapUtils.getSmallBitmap(list.get(position));
            holder.item_image_pic.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getItemCount() {
        // Recomputed on every call; a null list still yields the two fixed items. Example: 4
        // photos give 6 items, with the add tile at 4 and the description at 5.
        listSize = list == null ? 0 : list.size();
        size = listSize + 2;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // The result is also stored in type; onCreateViewHolder sets type to its viewType argument
        // before the ViewHolder constructor reads it.
        if (position == listSize) {
            type = 0;
        } else if (position == listSize + 1) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }

    public void setItemOnClickLidtener(ItemOnClickLidtener itemOnClickLidtener) {
        this.itemOnClickLidtener = itemOnClickLidtener;
    }

    public interface ItemOnClickLidtener {
        public void addPic();

        public void detailedPic(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_image_pic;
        private ImageView item_praise_add_im;
        private EditText tv_item_detalil;

        public ViewHolder(View itemView) {
            super(itemView);
            // Finds and wires only the views that belong to this holder's kind.
            if (type == 0) {
                item_praise_add_im = ((ImageView) itemView.findViewById(R.id.item_praise_add_im));
                item_praise_add_im.setOnClickListener(onClickListener);
            } else if (type == 1) {
                tv_item_detalil = ((EditText) itemView.findViewById(R.id.tv_item_detalil));
                tv_item_detalil.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Both callbacks store the text, so detail always holds the latest
                        // content, including an empty string once cleared.
                        detail = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        detail = s.toString();
                    }
                });
            } else {
                item_image_pic = ((ImageView) itemView.findViewById(R.id.item_image_pic));
                item_image_pic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A 70 ms vibration confirms the long press before the delete prompt
                        // appears.
                        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(70);
                        new AlertDialog.Builder(context).setMessage("确定要删除此照片?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the entry from the shared list, so the activity's list
                                // shrinks too; a full refresh moves the add tile and the
                                // description row up by one.
                                list.remove(getAdapterPosition());
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                        return true;
                    }
                });
                item_image_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemOnClickLidtener != null) {
                            // Photo items occupy positions 0 to listSize-1, so the adapter
                            // position is also the photo's index in list.
                            itemOnClickLidtener.detailedPic(getAdapterPosition());
                        }
                    }
                });
            }
        }

        /**
         * Field initializers run before the constructor body, so this listener already exists when
         * the add tile registers it.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.item_praise_add_im:
                        if (itemOnClickLidtener != null) {
                            itemOnClickLidtener.addPic();
                        }
                        break;
                }
            }
        };
    }

    /**
     * 得到所有的Bitmap64
     */
    public List<String> getTotalBase64Bitmap() {
        List<String> bitmap64s = null;
        if (listSize == 0){
            return null;
        }else{
            bitmap64s =new ArrayList<>();
            for (int i = 0; i <listSize;i++){
                Bitmap bitmap = BitmapUtils.getSmallBitmap(list.get(i));
                String bitmapto64 = bitmap2StrByBase64(bitmap);
                bitmap64s.add(bitmapto64);
            }
        }
        return bitmap64s;
    }


    /**
     * JPEG at quality 50, then Base64 with the DEFAULT flag, which breaks the output into lines of
     * 76 characters.
     */
    public String bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
