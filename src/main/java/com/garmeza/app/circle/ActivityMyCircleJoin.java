/*
 * Shows the circle list passed under the intent's "list" extra in a vertical RecyclerView using
 * AdapterMyjoin. It reuses the layout of the followed-circles screen and only reads the
 * rc_my_circle_join view from it.
 */
package com.garmeza.app.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.circle.adapter.AdapterMyjoin;

import java.util.List;

/**
 * 我加入的
 */
public class ActivityMyCircleJoin extends Activity {
    private RecyclerView rc_my_circle_join;
    private List<String> list;
    private List<BeanMyCreateCircle.DataBeancreator> dataBeanMyJoinList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle_attention);
        findViewByid();
        Intent intent = getIntent();
        // The list is passed to the adapter as received, including null if the extra is absent.
        dataBeanMyJoinList = (List<BeanMyCreateCircle.DataBeancreator>) intent.getSerializableExtra("list");
        AdapterMyjoin adapterMyjoin=new AdapterMyjoin(this,dataBeanMyJoinList);
        rc_my_circle_join.setAdapter(adapterMyjoin);
        // The layout manager is set after the adapter, and the list is not laid out until both are
        // present.
        rc_my_circle_join.setLayoutManager(new LinearLayoutManager(this));
    }

    private void findViewByid() {
        rc_my_circle_join = (RecyclerView) findViewById(R.id.rc_my_circle_join);
    }
}
