/*
 * Shows the labels of a circle and switches every row between plain text and an edit box according
 * to the static Judge.isEditing flag. In edit mode, focusing a row's edit box records that row as
 * current; losing focus, or the host activity's change callback while hasChange is set, commits
 * the text through requestChangeLabel, which sends a rename request only when the text differs
 * from the name at focus time and from every other label. The delete icon asks for confirmation,
 * sends a delete request and removes the label when the response arrives. The context must be an
 * ActivityCircleBuilderManage, because the constructor casts it to register the change callback.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.activity.circle.ActivityCircleBuilderManage;
import com.garmeza.bean.BeanLabel;
import com.garmeza.bean.http.BeanChangeLabel;
import com.garmeza.bean.http.BeanDeleteLabel;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.util.UtilsShowWindow;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterLabelRecycle extends RecyclerView.Adapter<AdapterLabelRecycle.ViewHolder> {
    Context mContext;
    String encircle_id;
    List<BeanLabel> list;
    /**
     * Stays null until setRefreshAdapterListener is called; tapping a label name then does
     * nothing.
     */
    ActivityCircleBuilderManage.RefreshAdapterListener refreshListener;
    //用来判断编辑框是否有改变
    boolean hasChange = false;
    //编辑之前的文字
    private String editTextBefore;
    //编辑之后的文字
    private String editTextLater;
    //正在编辑的文字
    private String editingText;
    //当前ViewHolder
    ViewHolder curHolder;
    //编辑项的Position
    int curPosition;
    //判断是管理员or建造者
    String managerType;

    private ActivityCircleBuilderManage manager;

    public AdapterLabelRecycle(Context mContext,
                               List<BeanLabel> list,
                               String type,
                               String encircle_id) {
        this.mContext = mContext;
        this.list = list;
        this.managerType = type;
        this.encircle_id = encircle_id;
        initChangeLabelListener();

    }


    /**
     * Lets the host activity force a commit of the row being edited; hasChange is set on focus
     * gain and cleared in requestChangeLabel, so the callback only commits when an edit is still
     * open.
     */
    private void initChangeLabelListener() {
        manager = (ActivityCircleBuilderManage) mContext;
        manager.setChangeLabelListener(new ActivityCircleBuilderManage.ChangeLabelListener() {
            @Override
            public void change() {
                if (hasChange) {
                    editTextLater = curHolder.labelNameEdit.getText().toString().trim();
                    requestChangeLabel(curHolder, list.get(curPosition), curPosition);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_label_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BeanLabel label = list.get(position);
        // Both branches set the drawable because recycled holders keep the previous one.
        if (label.isSeleted()) {
            holder.labelName.setBackgroundResource(R.drawable.text_back_selected);
        } else {
            holder.labelName.setBackgroundResource(R.drawable.text_back);
        }
        // The flag is only read while binding, so rows switch mode only when the adapter rebinds
        // them.
        if (Judge.isEditing) {
            holder.labelName.setVisibility(View.GONE);
            editTextBefore = label.getLabelName();
            holder.labelNameEdit.setText(editTextBefore);
            holder.labelNameEdit.setVisibility(View.VISIBLE);
            holder.deleteLabel.setVisibility(View.VISIBLE);
            holder.labelNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On focus gain the current label name becomes editingText, the baseline
                    // equalsEdit compares against, and this holder and position become the row the
                    // activity callback will commit.
                    if (hasFocus) {
                        hasChange = true;
                        holder.labelNameEdit.setBackgroundResource(R.drawable.text_back);
                        editingText = label.getLabelName();
                        curHolder = holder;
                        curPosition = position;
                    } else {
                        // Passes curPosition, the row recorded at the last focus gain, for the
                        // duplicate check and label id, while label is the row bound here.
                        requestChangeLabel(holder, label, curPosition);
                    }
                }
            });
        } else {
            holder.labelNameEdit.setVisibility(View.GONE);
            holder.deleteLabel.setVisibility(View.GONE);
            holder.labelName.setText(label.getLabelName());
            holder.labelName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the trimmed text into the label before deciding whether to send, so the local name
     * changes even when no request is made; for example, with labels "A" and "B", renaming row 1
     * to "A" leaves it showing "A" locally but equalsEdit finds "A" at index 0 and nothing is
     * sent.
     */
    private void requestChangeLabel(ViewHolder holder, BeanLabel label, int position) {
        hasChange = false;
        holder.labelNameEdit.setBackgroundResource(R.drawable.text_back_grey);
        editTextLater = holder.labelNameEdit.getText().toString().trim();
        label.setLabelName(editTextLater);
        if (TextUtils.equals("builder", managerType)) {
            if (equalsEdit(position)) {
                // Row 0 is sent with an empty label id, every other row with its own id; the
                // boolean picks manager or worker parameter names.
                if (position == 0) {
                    changeLabel(editTextLater, "", true);
                } else {
                    changeLabel(editTextLater, list.get(position).getLabelId(), true);
                }
            }
        } else {
            if (equalsEdit(position)) {
                if (position == 0) {
                    changeLabel(editTextLater, "", false);
                } else {
                    changeLabel(editTextLater, list.get(position).getLabelId(), false);
                }
            }
        }
    }

    /**
     * Returns true only when the new text differs from editingText and from the name of every
     * other row; row i is skipped because requestChangeLabel has already set its name to the new
     * text, so it would always match itself. Example: editingText "A", new text "C", other rows
     * "B" and "D" gives true.
     */
    private boolean equalsEdit(int i) {
        if (TextUtils.equals(editingText, editTextLater)) {
            return false;
        } else {
            for (int j = 0; j < list.size(); j++) {
                if (j != i) {
                    if (TextUtils.equals(list.get(j).getLabelName(), editTextLater)) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView labelName;
        public ImageView deleteLabel;
        public TextView labelNameEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            labelName = itemView.findViewById(R.id.labelName);
            labelNameEdit = itemView.findViewById(R.id.labelNameEdit);
            deleteLabel = itemView.findViewById(R.id.delete_label);
            labelName.setOnClickListener(this);
            deleteLabel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap on the name forwards the row's adapter position to refreshListener; a tap on
            // the delete icon opens a confirmation dialog.
            switch (v.getId()) {
                case R.id.labelName:
                    if (refreshListener != null) {
                        refreshListener.refreshCallBack(getAdapterPosition());
                    }
                    break;
                case R.id.delete_label:
                    UtilsShowWindow.showDialog(mContext, "删除标签", "此标签下成员将移至品圈加入者", "取消", "确定",
                            null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position is read when the user confirms; the check keeps
                                    // row 0 from being deleted and also skips the -1 returned when
                                    // the holder has no position.
                                    if (getAdapterPosition() > 0) {
                                        if (TextUtils.equals("builder", managerType)) {
                                            deleteLabel(getAdapterPosition(),
                                                    list.get(getAdapterPosition()).getLabelId(), true);
                                        } else {
                                            deleteLabel(getAdapterPosition(),
                                                    list.get(getAdapterPosition()).getLabelId(), false);
                                        }
                                    }
                                }
                            });
                    break;
            }
        }
    }

    public void setRefreshAdapterListener(ActivityCircleBuilderManage.RefreshAdapterListener listener) {
        refreshListener = listener;
    }

    private void changeLabel(final String name, final String labelId, final boolean changeType) {
        // This is a static field, so it holds the type of whichever change request was queued
        // last.
        BeanChangeLabel.managerType = changeType;
        VolleyRequestManager.add(mContext, BeanChangeLabel.class, new VolleyResponseListener<BeanChangeLabel>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Parameters are filled only while Constant.mUserData is set; otherwise the
                // request goes out without them.
                if (Constant.mUserData != null) {
                    params.put("token", "YOUR_API_TOKEN");
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", encircle_id);
                    params.put(changeType ? "encircle_manager_label_name" : "encircle_worker_label_name", name);
                    params.put(changeType ? "encircle_manager_label_id" : "encircle_worker_label_id", labelId);
                    Log.e("tag", "ENCIRCLE_ID: " + encircle_id + "name" + name + "LABEL_ID" + labelId);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanChangeLabel response) {

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "修改品圈权限标签信息失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "修改品圈权限标签信息错误" + error);
            }
        });

    }

    private void deleteLabel(final int deletePosition, final String labelId, final boolean deletype) {
        // Taken when the delete is confirmed, so the object removed later is the one that was
        // tapped.
        final BeanLabel deletedLabel = list.get(deletePosition);
        VolleyRequestManager.add(mContext, BeanDeleteLabel.class, new VolleyResponseListener<BeanDeleteLabel>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", encircle_id);
                    params.put("label_id", labelId);
                    // Builder deletes send type "1", all others an empty type.
                    params.put("type", deletype ? "1" : "");
                    Log.e("tag", "ENCIRCLE_ID: " + encircle_id + "LABEL_ID" + labelId);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteLabel response) {
                if (response != null) {
                    Log.e("TAG", "删除品圈权限标签信息成功");
                    // Removes the label captured at confirm time, so shifts in the list before the
                    // response arrives do not matter.
                    list.remove(deletedLabel);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "删除品圈权限标签信息失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "删除修改品圈权限标签信息错误" + error);
            }
        });
    }

}
