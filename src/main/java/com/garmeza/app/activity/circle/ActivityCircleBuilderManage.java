/*
 * Reads the circle id and label type from the intent, builds a horizontal label list and a
 * vertical member list, then requests the labels. The response fills labelData (server beans) and
 * labels (display beans) at matching positions. selectLabel uses that shared position to mark one
 * label and copy its users into members, which MemberAdapter shows. Edit mode lives in the static
 * Judge.isEditing flag, which is reset when the screen opens and when it closes.
 */
package com.garmeza.app.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.adapter.AdapterLabelRecycle;
import com.garmeza.bean.BeanLabel;
import com.garmeza.bean.http.BeanCirlceLabelList;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.util.GlideUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Permission labels of one circle's managers ("builder") or workers ("joiner"): the labels can be
 * renamed or deleted in edit mode (AdapterLabelRecycle), and tapping one lists its members.
 */
public class ActivityCircleBuilderManage extends BaseContentActivity implements View.OnClickListener {

    /** Told when edit mode ends, so a label still being edited is saved. */
    public interface ChangeLabelListener {
        void change();
    }

    /** Called by the label list with the tapped label's position. */
    public interface RefreshAdapterListener {
        void refreshCallBack(int position);
    }

    /**
     * May stay null; the edit toggle then skips the save callback.
     */
    private ChangeLabelListener changeLabelListener;
    private String encircleId;
    private String type;
    private TextView editView;
    private AdapterLabelRecycle labelAdapter;
    /**
     * labels and labelData stay index-aligned: entry i of one describes entry i of the other, and
     * both are rebuilt together on each response.
     */
    private final List<BeanLabel> labels = new ArrayList<>();
    private final List<BeanCirlceLabelList.DataBean> labelData = new ArrayList<>();
    /**
     * Holds the members of the selected label only; it is refilled in place, so MemberAdapter
     * keeps the same list.
     */
    private final List<BeanCirlceLabelList.UserInfoBean> members = new ArrayList<>();
    private MemberAdapter memberAdapter;

    public void setChangeLabelListener(ChangeLabelListener listener) {
        changeLabelListener = listener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_builder_manage);
        encircleId = getIntent().getStringExtra("encircle_id");
        type = getIntent().getStringExtra("type");
        // The flag is static and outlives screens, so it is cleared here to always open in view
        // mode.
        Judge.isEditing = false;
        TextView title = (TextView) findViewById(R.id.builder_manage_title);
        // Any type other than "builder" is treated as workers, both here and in the request.
        title.setText(TextUtils.equals("builder", type) ? "管理员" : "工作人员");
        editView = (TextView) findViewById(R.id.builder_manage_edit);
        findViewById(R.id.builder_manage_back).setOnClickListener(this);
        editView.setOnClickListener(this);

        RecyclerView labelList = (RecyclerView) findViewById(R.id.builder_manage_labels);
        labelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        labelAdapter = new AdapterLabelRecycle(this, labels, type, encircleId);
        labelAdapter.setRefreshAdapterListener(new RefreshAdapterListener() {
            @Override
            public void refreshCallBack(int position) {
                selectLabel(position);
            }
        });
        labelList.setAdapter(labelAdapter);

        RecyclerView memberList = (RecyclerView) findViewById(R.id.builder_manage_members);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new MemberAdapter();
        memberList.setAdapter(memberAdapter);
        requestLabels();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.builder_manage_back:
                finish();
                break;
            case R.id.builder_manage_edit:
                // The listener runs while the flag is still true, so a label being edited is saved
                // before edit mode switches off.
                if (Judge.isEditing && changeLabelListener != null) {
                    changeLabelListener.change();
                }
                Judge.isEditing = !Judge.isEditing;
                editView.setText(Judge.isEditing ? "完成" : "编辑");
                // A full refresh rebinds every label, so all of them switch to the new mode at
                // once.
                labelAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared again so another screen reading the static flag does not inherit edit mode.
        Judge.isEditing = false;
        super.onDestroy();
    }

    private void selectLabel(int position) {
        // Out-of-range positions are ignored, e.g. selectLabel(0) when the response held no
        // labels.
        if (position < 0 || position >= labels.size()) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            // Exactly one label ends up selected; for example, position 2 of 4 sets the flags to
            // false, false, true, false.
            labels.get(i).setSeleted(i == position);
        }
        labelAdapter.notifyDataSetChanged();
        members.clear();
        // Checked separately because a label without user_info then gives an empty member list
        // instead of a null crash.
        if (position < labelData.size() && labelData.get(position).getUser_info() != null) {
            members.addAll(labelData.get(position).getUser_info());
        }
        memberAdapter.notifyDataSetChanged();
    }

    private void requestLabels() {
        VolleyRequestManager.add(this, BeanCirlceLabelList.class, new VolleyResponseListener<BeanCirlceLabelList>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without a logged-in user, no parameters are put into the request.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", encircleId);
                    // 2: manager labels, 1: worker labels (as ActivityCircleWorker asks).
                    params.put("type", TextUtils.equals("builder", type) ? "2" : "1");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCirlceLabelList response) {
                // Both lists are cleared before the refill, so a repeated request does not append
                // duplicates.
                labels.clear();
                labelData.clear();
                if (response != null && response.getDateBean() != null) {
                    labelData.addAll(response.getDateBean());
                }
                for (int i = 0; i < labelData.size(); i++) {
                    BeanCirlceLabelList.DataBean label = labelData.get(i);
                    // The first label is the default one: it cannot be deleted.
                    labels.add(new BeanLabel(label.getId(), label.getLabel_name(), i != 0, false));
                }
                // Selects the first, default label so its members show right away.
                selectLabel(0);
                labelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures are only logged; the lists keep their previous contents.
                Log.e("TAG", "获取品圈权限标签失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "获取品圈权限标签错误" + error);
            }
        });
    }

    /**
     * Lists the members of the selected label straight from the activity's members field.
     */
    private class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(ActivityCircleBuilderManage.this).inflate(R.layout.item_builder_manage_member, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            BeanCirlceLabelList.UserInfoBean member = members.get(position);
            holder.name.setText(member.getUser_name());
            GlideUtils.loadImage(ActivityCircleBuilderManage.this, member.getUser_avatar(), holder.avatar);
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView avatar;
            TextView name;

            Holder(View itemView) {
                super(itemView);
                avatar = (ImageView) itemView.findViewById(R.id.builder_manage_member_avatar);
                name = (TextView) itemView.findViewById(R.id.builder_manage_member_name);
            }
        }
    }
}
