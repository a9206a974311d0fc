/*
 * Lets the user edit a product's details: a description shown in a list header and up to 20 image
 * paths in a vertical list, with an add-image button in the footer. Starting values come from a
 * "bundle" extra. The add button opens a multi-image selector with request code 23, and
 * onActivityResult() replaces the path list with the selection. Tapping an item's cancel icon
 * removes its path. Back or finish returns result code 1022 with the description and paths, but
 * only when both are non-empty.
 */
package com.garmeza.app.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterFillProductDetails;
import com.garmeza.util.UtilsToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 设置商品详情
 */
public class ProductDetailActivity extends BaseActivity {
    private AdapterFillProductDetails adapter;
    private TextView des;



    @Bind(R.id.back)
    ImageView mBack;

    @Bind(R.id.finish)
    TextView mFinish;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Starts empty and stays empty when no "bundle" extra was passed. The same list is handed to
     * the adapter and the selector and is returned in the result.
     */
    private List<String> photoesPath = new ArrayList<>();
    private Context mContext;
    private String goodsDes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_product_details);
        ButterKnife.bind(this);
        // mContext must be set before initData(), which inflates the header and footer and builds
        // the adapter with it.
        mContext = this;

        initIntent();
        initData();
    }

    private void initIntent() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            goodsDes = bundle.getString("goodsDes");
            photoesPath = (List<String>) bundle.getSerializable("PhotoesPath");
        }
    }

    private void initData() {
        adapter = new AdapterFillProductDetails(R.layout.item_activity_set_property_details_image_text,
                photoesPath,mContext);
        // The header carries the description text and the footer the add-image button. Both are
        // attached to the adapter before the adapter is set on the recycler.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.product_detail_headview,null);
        des = (TextView) headView.findViewById(R.id.des);
        des.setText(goodsDes);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.product_detail_footerview,null);
        TextView addImg = (TextView) footView.findViewById(R.id.addimage);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 20 or more paths the selector is not opened, and a toast states the limit
                // instead.
                if (photoesPath.size() >= 20) {
                    UtilsToast.showToast(mContext, "最多只能选20张");
                }else {
                    MultiImageSelector selector = MultiImageSelector.create();
                    // The selector's limit includes the preselected paths, so it is the total cap.
                    // For example, with 4 paths it allows 16 more.
                    int num=20;
                    selector.count(num);
                    selector.multi();
                    selector.showCamera(false);
                    // 如果已经选择图片，则再创建的时候，传递这个值
                    selector.origin((ArrayList<String>) photoesPath);
                    // Request code 23 is the one matched in onActivityResult().
                    selector.start((Activity) mContext,23);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel icon inside an item reacts. It deletes the path at the clicked
                // position from the shared list.
                switch (view.getId()) {
                    case R.id.set_product_details_cancel:
                        // 移除当前item
                        photoesPath.remove(position);
                        // 移除后刷新适配器
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back with an empty description or no images closes without setting a result.
                // Otherwise it returns the same result as finish, so edits are kept either way.
                if(TextUtils.isEmpty(des.getText().toString())||photoesPath.size()<=0){
                    finish();
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("goods_detail",des.getText().toString());
                    intent.putExtra("PhotoesPath", (Serializable) photoesPath);
                    // 1022 is the result code the caller receives along with the "goods_detail"
                    // and "PhotoesPath" extras.
                    setResult(1022,intent);
                    finish();
                }
                break;
            case R.id.finish:
                // Unlike back, finish will not close while either part is missing and asks the
                // user to complete the product information.
                if(TextUtils.isEmpty(des.getText().toString())||photoesPath.size()<=0){
                    UtilsToast.showToast(mContext,"请填写完整商品信息");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("goods_detail",des.getText().toString());
                    intent.putExtra("PhotoesPath", (Serializable) photoesPath);
                    setResult(1022,intent);
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, such as a cancelled pick, is ignored. The returned selection already holds
        // the preselected paths, so it replaces the list.
        if(requestCode==23 && data != null){
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (result != null) {
                photoesPath.clear();
                photoesPath.addAll(result);
            }
            // This also runs when the returned list is null, in which case the list is redrawn
            // unchanged.
            adapter.notifyDataSetChanged();
        }

    }
}
