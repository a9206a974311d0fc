/*
 * Shows a list of labels as selectable tags and returns the user's choice to the caller. The
 * caller passes the full list as "LabelAllList" and the selected positions as "ClickPosition";
 * data() reads both, setInit builds the tag adapter over the full list with those positions
 * preselected, and the layout's select listener keeps labelSet current. Finishing maps the
 * positions back to label beans and returns both the beans and the positions with result code
 * 0x400.
 */
package com.garmeza.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.ChooseLabelBean;
import com.garmeza.widget.flowlayout.FlowLayout;
import com.garmeza.widget.flowlayout.TagAdapter;
import com.garmeza.widget.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 商品标签选择
 */

public class SelectorLabelActivity extends GarmeZaBaseActivity {
    private ImageView iv_cancel;
    private TextView tv_finish;
    private TagFlowLayout tfl_label;

    private TagAdapter<ChooseLabelBean.DataBean> mAdapter;
    private List<ChooseLabelBean.DataBean> labelAllList, labelList;
    private Set<Integer> labelSet;
    /**
     * Starts the screen for a result with request code 0x400, copying any extras from extra;
     * context must be an Activity because of the cast.
     */
    public static void JumpTo(Context context,Intent extra){
        Intent intent = new Intent(context, SelectorLabelActivity.class);
        if (extra != null) {
            intent.putExtras(extra);
        }
        ((Activity)context).startActivityForResult(intent,0x400);
    }
    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_selector_label;
    }

    @Override
    protected void data() {
        // labelList starts empty and is filled only when finish is tapped.
        labelList = new ArrayList<>();

        labelAllList = (List<ChooseLabelBean.DataBean>) getIntent().getSerializableExtra("LabelAllList");
        // These positions index into labelAllList and become the adapter's preselection.
        labelSet = (Set<Integer>) getIntent().getSerializableExtra("ClickPosition");
    }

    @Override
    protected void init() {
        setInit();
    }

    @Override
    protected void setListener() {
        iv_cancel.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // getLabelList must run before the result is built so that labelList matches
                // labelSet.
                getLabelList();
                Intent intent = new Intent();
                intent.putExtra("LabelList", (Serializable) labelList);
                intent.putExtra("ClickPosition", (Serializable) labelSet);
                setResult(0x400, intent);
                finish();
                break;
            case R.id.iv_cancel:
                finish();
                break;
        }
    }

    /**
     * 获取标签集合
     */
    private void getLabelList() {
        // Rebuilds from scratch so repeated calls do not duplicate entries; order follows the
        // set's iteration, e.g. positions {0, 2} yield the labels at indexes 0 and 2 of
        // labelAllList.
        labelList.clear();
        Object[] positions = labelSet.toArray();
        for (int i = 0; i < positions.length; i++) {
            labelList.add(labelAllList.get((Integer) positions[i]));
        }
    }

    private void setInit() {
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tfl_label = (TagFlowLayout) findViewById(R.id.tfl_label);

        tfl_label.setLineNum(0);
        // Each tag is inflated from item_label and shows the label's title.
        mAdapter = new TagAdapter<ChooseLabelBean.DataBean>(labelAllList) {
            @Override
            public View getView(FlowLayout parent, int position, ChooseLabelBean.DataBean dataBean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_label, tfl_label, false);
                tv.setText(dataBean.getTitle());
                return tv;
            }
        };
        // The incoming positions become the adapter's initial selection.
        mAdapter.setSelectedList(labelSet);
        tfl_label.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        tfl_label.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Replaces labelSet with the layout's current selection so finish returns it; if
                // the selection never changes, the set passed in is returned.
                labelSet = selectPosSet;
            }
        });
        tfl_label.setAdapter(mAdapter);
    }

}
