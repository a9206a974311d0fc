/*
 * Shows a user's medals in a three-column grid with a back button. start packs a user id, a banner
 * image string and the medal list into the intent. onCreate finds the views, reads those extras
 * back, then builds the adapter from the medal list, so initIntent must run before initRecycler.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterMyMedal;

import java.io.Serializable;
import java.util.List;

public class ActivityMyMedal extends BaseActivity implements View.OnClickListener{
    private ImageView bannerImag;
    private ImageView back;
    private RecyclerView recyclerView;
    private AdapterMyMedal adapterMyMedal;
    private Context mContext;
    private String mUserId;
    private String mBannerImage;

    private List<String> medalData;
    public static void start(Context context, String userId, String bannerImage, List<String> medal){
        Intent intent = new Intent(context,ActivityMyMedal.class);
        intent.putExtra("userId",userId);
        intent.putExtra("bannerImage",bannerImage);
        // Because of the cast, the list passed in must itself be Serializable, as ArrayList is;
        // any other List type fails here with ClassCastException.
        intent.putExtra("medal", (Serializable) medal);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal);
        mContext = this;
        initView();
        initIntent();
        initRecycler();
    }

    private void initView(){
        recyclerView=(RecyclerView)findViewById(R.id.my_medal_recyclerview);
        back=(ImageView) findViewById(R.id.my_medal_back);
        bannerImag=(ImageView) findViewById(R.id.my_medal_background);
        back.setOnClickListener(this);

    }
    private void initIntent(){
        Intent intent = getIntent();
        mUserId=intent.getStringExtra("userId");
        mBannerImage=intent.getStringExtra("bannerImage");
        // Unchecked cast back to List<String>. If the intent lacked the extra this is null, and
        // the adapter receives null.
        medalData= (List<String>) intent.getSerializableExtra("medal");
    }
    private void initRecycler(){
        adapterMyMedal= new AdapterMyMedal(mContext, medalData);
        // Span count 3 puts three medals in each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapterMyMedal);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and clicking it closes the
        // screen.
        switch (v.getId()){
            case R.id.my_medal_back:finish();
                break;
        }
    }
}
