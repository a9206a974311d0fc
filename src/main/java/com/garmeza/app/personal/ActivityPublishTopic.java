/*
 * Lists paged items of one kind, 话题, 愿望 or 问答, picked by the "frome" extra, in an
 * EasyRecyclerView. start() packs the extras, and onCreate reads them, maps the kind to a title
 * and a numeric request type, builds the adapter with that type and loads page 1. Each load-more
 * event advances mPage and calls getData again. Its listener appends the results, or on failure
 * rolls the page back.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterPublishTopic;
import com.garmeza.bean.http.personal.BeanPersonalPublish;
import com.garmeza.fragment.RongCloud.utils.ScreenUtil;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityPublishTopic extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView  title,emptyText;

    private Context mContext;
    private String mUserId,requestType,mFrome;
    private EasyRecyclerView recyclerView;
    private AdapterPublishTopic adapterPublishTopic;
    private int mPage = 1,type;


    /**
     * frome must be supplied: "topic" and "desire" pick those lists and any other value gives 问答.
     */
    public static void start(Context context, String frome,String userId) {
        Intent intent = new Intent(context, ActivityPublishTopic.class);
        intent.putExtra("frome", frome);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_topic);
        mContext = this;
        initIntent();
        // initView must run before initAdapter, because it sets requestType and initAdapter parses
        // that to an int.
        initView();
        initAdapter();
        getData();

    }

    private void initAdapter() {
        adapterPublishTopic = new AdapterPublishTopic(mContext,Integer.parseInt(requestType),ScreenUtil.getScreenWidth(mContext),getWindow());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterPublishTopic);
        // mPage is raised before the request so configParams sends the new page number; the
        // failure callbacks undo the step.
        adapterPublishTopic.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage++;
                getData();
            }
        });

    }

    private void initIntent() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("userId");
        mFrome = intent.getStringExtra("frome");

    }

    private void initView() {
        back = (ImageView) findViewById(R.id.publish_topic_back);
        title = (TextView) findViewById(R.id.publish_topic_title);
        recyclerView= (EasyRecyclerView) findViewById(R.id.publish_topic_recycler);
        emptyText= (TextView) findViewById(R.id.tv_empty_mes);

        back.setOnClickListener(this);
        // Mapping: "topic" gives request type 2 and type 2, "desire" gives request type 4 and type
        // 1, and anything else gives 3 and 3. requestType is sent with the request and picks the
        // empty text; for desire, type differs from it.
        if(mFrome.equals("topic")){
            title.setText("话题");
            requestType = String.valueOf(2);
            type = 2;
        }else if(mFrome.equals("desire")){
            title.setText("愿望");
            requestType = String.valueOf(4);
            type = 1;
        }else {
            title.setText("问答");
            requestType = String.valueOf(3);
            type = 3;
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_topic_back:
                finish();
                break;
        }
    }

    private void getData() {
        VolleyResponseListener<BeanPersonalPublish> mResponseListener = new VolleyResponseListener<BeanPersonalPublish>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Both user_id and login_user_id take the userId extra.
                params.put("user_id", mUserId);
                params.put("login_user_id", mUserId);
                params.put("type", requestType);
                params.put("page", String.valueOf(mPage));
                Log.e("tag", "----------parmas-----pubish----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPersonalPublish response) {
                // pauseMore runs on every outcome to stop the load-more footer; on success the new
                // page is appended after the items already shown.
                adapterPublishTopic.pauseMore();
                adapterPublishTopic.addAll(response.getData());
                Log.e("tag", "----------sss-pubish----------------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                adapterPublishTopic.pauseMore();
                // Rolling back keeps the next load-more on the same page: if page 3 fails, mPage
                // returns to 2 and the next scroll asks for 3 again. Page 1 is never lowered.
                if (mPage > 1) mPage--;
                Log.e("tag", "----------ffff---pubish--------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                adapterPublishTopic.pauseMore();
                if (mPage > 1) mPage--;
                // The empty view shows only on this error path and only when nothing has loaded
                // yet. Its text follows requestType, matching the mapping in initView.
                if (adapterPublishTopic.getAllData().size() == 0) {
                    recyclerView.showEmpty();
                    if (requestType.equals("2")){
                        emptyText.setText("你还没有喜欢的话题哦~");
                    }else if(requestType.equals("3")){
                        emptyText.setText("你还没有喜欢的问答哦~");
                    }else if (requestType.equals("4")){
                        emptyText.setText("你还没有喜欢的愿望哦~");
                    }
                }
                Log.e("tag", "----------eeee----pubish-------------" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanPersonalPublish.class, mResponseListener);

    }
}
