/*
 * Member-management hub for one circle: it shows the worker, manager, joiner and follower counts
 * and opens the matching detail screen on tap. onCreate reads the circle id, role flags and
 * display info from the intent, hides the manager entry when is_create is 0, wires the click
 * listeners and requests the counts. onResume requests them again so the counts refresh after
 * returning from a detail screen. On first show both calls run.
 */
package com.garmeza.app.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.bean.http.circle.BeanCircleManagerMembers;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.utils.Log;

import java.util.Map;

public class ActivityCircleManagerList extends BaseContentActivity implements
        View.OnClickListener {

    @Bind(R.id.circle_manager_back)
    LinearLayout circleManagerBack;
    @Bind(R.id.circle_manager_worker)
    TextView circleManagerWorker;
    @Bind(R.id.circle_manager_work_rv)
    RelativeLayout circleManagerWorkRv;
    @Bind(R.id.circle_manager_manager)
    TextView circleManagerManager;
    @Bind(R.id.circle_manager_manager_rv)
    RelativeLayout circleManagerManagerRv;
    @Bind(R.id.circle_manager_join)
    TextView circleManagerJoin;
    @Bind(R.id.circle_jion_join_rv)
    RelativeLayout circleJionJoinRv;
    @Bind(R.id.circle_manager_attention)
    TextView circleManagerAttention;
    @Bind(R.id.circle_manager_attention_rv)
    RelativeLayout circleManagerAttentionRv;
    private String mEncircleid;
    private int is_manger;
    private int is_create;
    /**
     * The last counts from the server; they keep their previous values when a response has no
     * data.
     */
    private int mManageEncircleCount;
    private int mFollowEncircleCount;
    private int mAddEncircleEncircle;
    private int mWorkerEncircleCount;
    private String name;
    private String describing;
    private String avatar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_manager_list);
        StatusBarCompat.compat(this, ContextCompat.getColor(this,R.color.status_bar_color));
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mEncircleid = intent.getStringExtra("encircle_id");
        is_manger = intent.getIntExtra("is_manger", 0);
        is_create = intent.getIntExtra("is_create", 0);
        name = intent.getStringExtra("name");
        describing = intent.getStringExtra("describing");
        avatar = intent.getStringExtra("avatar");
        // Hiding the manager row also makes its click handling unreachable.
        if (is_create == 0)
            circleManagerManagerRv.setVisibility(View.GONE);
        initOckickLisitener();
        getMembers();

    }

    /**
     * The activity itself handles every row; onClick tells them apart by view id.
     */
    public void initOckickLisitener() {

        circleJionJoinRv.setOnClickListener(this);
        circleManagerBack.setOnClickListener(this);
        circleManagerManagerRv.setOnClickListener(this);
        circleManagerWorkRv.setOnClickListener(this);
        circleJionJoinRv.setOnClickListener(this);
        circleManagerAttentionRv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_manager_back:
                finish();
                break;
            // Worker entry: a new intent with type "joiner", then join false so the shared code
            // below does not replace the type with "builder".
            case R.id.circle_manager_work_rv:
                intentManager = new Intent(ActivityCircleManagerList.this, ActivityCircleBuilderManage.class);
                intentManager.putExtra("type", "joiner");
                join = false;
                // falls through to share the common extras with the manager entry
            case R.id.circle_manager_manager_rv:
                // The manager entry reuses the intent left by an earlier click if there is one;
                // putExtra replaces any earlier value for the same key, so the type becomes
                // "builder" whenever join is true.
                if (intentManager == null)
                    intentManager = new Intent(ActivityCircleManagerList.this,
                            ActivityCircleBuilderManage.class);
                intentManager.putExtra("encircle_id", mEncircleid);
                intentManager.putExtra("name", name);
                intentManager.putExtra("avatar", avatar);
                intentManager.putExtra("describing", describing);
                if (join)
                    intentManager.putExtra("type", "builder");
                intentManager.putExtra("is_manger", is_manger);
                intentManager.putExtra("is_create", is_create);
                // join goes back to true so the next manager tap sends "builder".
                join = true;
                startActivity(intentManager);
                break;
            case R.id.circle_jion_join_rv:
                // The joiner list receives the same circle details and role flags as the manage
                // screen.
                Intent intentJoin = new Intent(this, ActivityCircleJoin.class);
                intentJoin.putExtra("encircle_id", mEncircleid);
                intentJoin.putExtra("is_manger", is_manger);
                intentJoin.putExtra("is_create", is_create);
                intentJoin.putExtra("name", name);
                intentJoin.putExtra("avatar", avatar);
                intentJoin.putExtra("describing", describing);
                startActivity(intentJoin);
                break;
            case R.id.circle_manager_attention_rv:
                // Followers get only the circle id.
                Intent intentAttention = new Intent(this, ActivityFollowers.class);
                intentAttention.putExtra("encircle_id", mEncircleid);
                startActivity(intentAttention);
                break;
        }
    }

    /**
     * The intent is kept across clicks and join decides the type extra; both are shared only by
     * the worker and manager cases.
     */
    Intent intentManager;
    private boolean join = true;

    /**
     * Requests the four member counts for mEncircleid as the session user and writes them into the
     * count views.
     */
    public void getMembers() {
        Class<BeanCircleManagerMembers> c = BeanCircleManagerMembers.class;
        VolleyResponseListener<BeanCircleManagerMembers> mResponseListener = new VolleyResponseListener<BeanCircleManagerMembers>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", mEncircleid);
            }

            @Override
            public void onSuccessResponse(Context c, BeanCircleManagerMembers response) {
                // Counts are updated only when data is present; the log below prints whatever
                // counts are current.
                if (response.getData() != null) {
                    mManageEncircleCount = response.getData().getManager_users_to_encircle();
                    mFollowEncircleCount = response.getData().getFollow_users_to_encircle();
                    mAddEncircleEncircle = response.getData().getAdd_users_to_encircle();
                    mWorkerEncircleCount = response.getData().getWorker_users_to_encircle();
                    // Concatenating with "" turns each int into text, for example 3 shows as "3".
                    circleManagerManager.setText(mManageEncircleCount + "");
                    circleManagerJoin.setText(mAddEncircleEncircle + "");
                    circleManagerAttention.setText(mFollowEncircleCount + "");
                    circleManagerWorker.setText(mWorkerEncircleCount + "");
                }
                Log.i("log", "------membersuccess---------"
                        + mManageEncircleCount + mFollowEncircleCount + mAddEncircleEncircle);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "------memberfailMsg---------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "------membererror---------" + error);
            }
        };
        // The request is queued with this activity as the context.
        VolleyRequestManager.add(this, c, mResponseListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the counts each time the screen comes back into view.
        getMembers();
    }
}
