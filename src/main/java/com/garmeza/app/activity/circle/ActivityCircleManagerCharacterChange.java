/*
 * Screen for changing a circle member's role to a manager label, a worker label or plain joiner.
 * onCreate reads the circle id, the target user id and flags from the intent, hides the manager
 * section when is_create is 0, and requests every label. initLabelView then fills two wrapping
 * groups with one tappable label each. All taps share labetType (0 none, 1 manager, 2 worker, 3
 * joiner), typePosition and hasSelected. setUnSelected uses them to clear the previous highlight,
 * and save uses them to choose what changeAuthority sends.
 */
package com.garmeza.app.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.bean.http.BeanChangeAuthority;
import com.garmeza.bean.http.BeanGetAllLabelInfo;
import com.garmeza.common.AutoNextLineLinearlayout;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.BroadcastEvent;
import com.garmeza.fragment.RongCloud.BroadcastManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class ActivityCircleManagerCharacterChange extends BaseContentActivity {

    @Bind(R.id.circle_manager_back)
    LinearLayout circleManagerBack;
    @Bind(R.id.circle_manager_friendschange_save)
    TextView circleManagerFriendschangeSave;
    @Bind(R.id.circle_manager_join_change_manager)
    LinearLayout circleManagerJoinChangeManager;
    @Bind(R.id.circle_manager_join_change_manger_vg)
    AutoNextLineLinearlayout changeMangerGroup;
    @Bind(R.id.circle_manager_join_change_work_vg)
    AutoNextLineLinearlayout changeWorkerGroup;
    @Bind(R.id.joiner)
    TextView joiner;
    private int is_manger;
    /**
     * 0 means nothing picked, so save sends nothing; 1, 2 and 3 name the manager list, the worker
     * list and the joiner label.
     */
    private int labetType = 0;
    private String encircle_id;
    private int is_create;
    private String user_id;
    /**
     * Index into whichever list labetType names; it is also the label's tag and its child index in
     * the group.
     */
    private int typePosition;
    /**
     * True once some label is highlighted; the next tap must first clear that highlight through
     * setUnSelected.
     */
    private boolean hasSelected = false;

    private Context mContext;
    private BeanGetAllLabelInfo.DataBean dataBean;
    private List<BeanGetAllLabelInfo.DataBean.EncircleManagerLabelInfoBean> managerLabelInfo;
    private List<BeanGetAllLabelInfo.DataBean.EncircleWorkerLabelInfoBean> workerLabelInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_manager_charater_change);
        ButterKnife.bind(this);
        // Requests, label inflation and toasts all use the application context, which stays valid
        // after this activity finishes.
        mContext = getApplicationContext();
        Intent intent = getIntent();
        is_manger = intent.getIntExtra("is_manger", 0);
        is_create = intent.getIntExtra("is_create", 0);
        encircle_id = intent.getStringExtra("encircle_id");
        user_id = intent.getStringExtra("user_id");
        // initView needs the fields bound above, and the label request fills groups that must
        // already exist.
        initView();
        requestAllLabelInfo();
    }

    private void initView() {
        // When is_create is 0 the manager-change section is hidden; the manager labels are still
        // inflated into changeMangerGroup.
        if (is_create == 0)
            circleManagerJoinChangeManager.setVisibility(View.GONE);
    }

    @OnClick({R.id.circle_manager_back,
            R.id.circle_manager_friendschange_save, R.id.joiner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_manager_back:
                hasSelected = false;
                finish();
                break;
            case R.id.circle_manager_friendschange_save:
                // Manager labels go out as type "2" and worker labels as type "1". Joiner sends
                // empty type and label_id. With nothing chosen (0) no request is sent, but
                // finish below still runs.
                switch (labetType) {
                    case 1:
                        // Example: tapping the third manager label sets labetType 1 and
                        // typePosition 2, so save sends type "2" with managerLabelInfo entry 2's
                        // id.
                        changeAuthority("2", managerLabelInfo.get(typePosition).getId());
                        break;
                    case 2:
                        changeAuthority("1", workerLabelInfo.get(typePosition).getId());
                        break;
                    case 3:
                        changeAuthority("", "");
                        break;
                }
                hasSelected = false;
                // The change broadcast is sent from changeAuthority once the server answers.
                finish();
                break;
            case R.id.joiner:
                // setUnSelected must run before labetType is overwritten with 3, because it reads
                // the old type to find the highlight to clear. If worker label 1 was chosen, that
                // label is reset and then joiner is highlighted.
                if (!hasSelected) {
                    hasSelected = true;
                } else {
                    setUnSelected();
                }
                labetType = 3;
                joiner.setBackgroundResource(R.drawable.text_back_selected);
                break;
        }
    }

    /**
     * Broadcasts the change once the server accepts it; failures are logged and shown in a toast.
     * With no logged-in user the params stay empty.
     */
    private void changeAuthority(final String lable_type, final String label_id) {

        VolleyRequestManager.add(mContext, BeanChangeAuthority.class, new VolleyResponseListener<BeanChangeAuthority>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    // login_user_id is the session user's id, while user_id is the member id
                    // passed in through the intent.
                    params.put("token", "YOUR_API_TOKEN");
                    params.put("encircle_id", encircle_id);
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("user_id", user_id);
                    params.put("type", lable_type);
                    params.put("label_id", label_id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanChangeAuthority response) {
                // The response body is not read; BroadcastManager notifies listeners of
                // CHANGED_CHARACTER.
                BroadcastManager.getInstance(mContext).sendBroadcast(BroadcastEvent.CHANGED_CHARACTER);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "品圈用户变更权限失败了 " + failMsg);
                // Save has usually finished the activity by now, so the toast relies on the
                // application context.
                Toast.makeText(mContext, "变更权限失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "品圈用户变更权限错误了" + error.toString());
                Toast.makeText(mContext, "变更权限失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On failure or error the label groups stay empty, and only the joiner label can be chosen and
     * saved.
     */
    private void requestAllLabelInfo() {
        VolleyRequestManager.add(mContext, BeanGetAllLabelInfo.class, new VolleyResponseListener<BeanGetAllLabelInfo>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("encircle_id", encircle_id);
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetAllLabelInfo response) {
                // A null response leaves dataBean unset, and initLabelView is not called.
                if (response != null) {
                    dataBean = response.getdataBean();
                    initLabelView();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "请求品圈所有标签的失败了 " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "请求品圈所有标签的错误了" + error.toString());
            }
        });
    }

    /**
     * Each label gets its own inflated item whose TextView is tagged with its index. Children are
     * added in list order, so the child index matches the list index when the group starts empty;
     * setUnSelected depends on that.
     */
    private void initLabelView() {
        managerLabelInfo = dataBean.getEncircleManagerLabelInfo();
        for (int i = 0; i < managerLabelInfo.size(); i++) {
            View inflateManager = View.inflate(mContext, R.layout.item_label_change, null);
            final TextView labelNameM = (TextView) inflateManager.findViewById(R.id.labelName);
            labelNameM.setText(managerLabelInfo.get(i).getTitle());
            labelNameM.setTag(i);
            // The anonymous listener can only capture an effectively final copy of the loop index.
            final int finalI = i;
            inflateManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same selection pattern as the joiner label: clear any earlier highlight,
                    // then record this label as type 1 at this index and highlight it.
                    if (!hasSelected) {
                        hasSelected = true;
                    } else {
                        setUnSelected();
                    }
                    labetType = 1;
                    typePosition = finalI;
                    labelNameM.setBackgroundResource(R.drawable.text_back_selected);
                }
            });
            changeMangerGroup.addView(inflateManager);
        }
        workerLabelInfo = dataBean.getEncircleWorkerLabelInfo();
        for (int i = 0; i < workerLabelInfo.size(); i++) {
            View inflateWorker = View.inflate(mContext, R.layout.item_label_change, null);
            final TextView labelNameW = (TextView) inflateWorker.findViewById(R.id.labelName);
            labelNameW.setText(workerLabelInfo.get(i).getTitle());
            labelNameW.setTag(i);
            final int finalI = i;
            inflateWorker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Worker labels follow the same steps but record labetType 2, so save sends
                    // type "1" with the worker label's id.
                    if (!hasSelected) {
                        hasSelected = true;
                    } else {
                        setUnSelected();
                    }
                    labetType = 2;
                    typePosition = finalI;
                    labelNameW.setBackgroundResource(R.drawable.text_back_selected);
                }
            });

            changeWorkerGroup.addView(inflateWorker);
        }
    }

    /**
     * Resets the highlight named by labetType and typePosition. findViewWithTag matches the boxed
     * Integer tag by equals, so the autoboxed typePosition finds the label tagged with the same
     * index. With labetType 0 nothing changes.
     */
    private void setUnSelected() {
        switch (labetType) {
            case 1:
                View childAt = changeMangerGroup.getChildAt(typePosition);
                TextView viewWithTag = (TextView) childAt.findViewWithTag(typePosition);
                viewWithTag.setBackgroundResource(R.drawable.text_back);
                break;
            case 2:
                View childAtWork = changeWorkerGroup.getChildAt(typePosition);
                TextView viewWithTagWork = (TextView) childAtWork.findViewWithTag(typePosition);
                viewWithTagWork.setBackgroundResource(R.drawable.text_back);
                break;
            case 3:
                joiner.setBackgroundResource(R.drawable.text_back);
                break;
        }
    }
}
