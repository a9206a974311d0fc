/*
 * Shows the circle list from the "list" extra in a vertical RecyclerView through AdapterMyjoin,
 * reusing the attention screen's layout but binding only its rc_my_circle_join view.
 */
package com.garmeza.app.activity.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmeza.R;
import com.garmeza.app.activity.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.activity.circle.adapter.AdapterMyjoin;

import java.util.List;

public class ActivityMyCircleJoin extends Activity {
    private RecyclerView rc_my_circle_join;
    private List<String> list;
    private List<BeanMyCreateCircle.DataBeancreator> dataBeanMyJoinList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle_attention);
        findViewByid();
        // Reads the "list" extra, the same key ActivityMyCircleAttention uses in "myAttention"
        // mode.
        dataBeanMyJoinList= (List<BeanMyCreateCircle.DataBeancreator>) getIntent().getSerializableExtra("list");
        AdapterMyjoin adapterMyjoin = new AdapterMyjoin( this,dataBeanMyJoinList);
        rc_my_circle_join.setAdapter(adapterMyjoin);
        rc_my_circle_join.setLayoutManager(new LinearLayoutManager(this));
    }

    private void findViewByid() {
        rc_my_circle_join= (RecyclerView) findViewById(R.id.rc_my_circle_join);
    }



}
