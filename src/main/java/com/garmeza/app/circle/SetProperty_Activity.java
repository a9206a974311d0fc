/*
 * Edits the properties of a product being shared: brand, place of origin, material, weight,
 * delivery time and instructions. loadData fills the fields from intent extras, and the
 * delivery-time field opens a bottom popup offering three fixed durations. The remember button
 * copies every field into an intent under the same extra keys and finishes with result code 1033.
 * The back button finishes without setting a result.
 */
package com.garmeza.app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.util.UtilsShowPopup;

/**
 * 文件描述：添加分享商品的所有属性界面
 **/
public class SetProperty_Activity extends BaseActivity {

    @Bind(R.id.set_property_back)
    ImageView setPropertyBack;
    @Bind(R.id.set_property_remeber)
    TextView setPropertyRemeber;
    @Bind(R.id.set_brand)
    EditText setBrand;
    @Bind(R.id.set_area)
    EditText setArea;
    @Bind(R.id.set_texture)
    EditText setTexture;
    @Bind(R.id.set_weight)
    EditText setWeight;
    @Bind(R.id.set_delivery_time)
    TextView setDeliveryTime;
    @Bind(R.id.set_instruction)
    EditText setInstruction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_set_property);
        // Binding has to come before initView, because initView uses setDeliveryTime, which stays
        // null until it is bound.
        ButterKnife.bind(this);
        initView();

        loadData();

    }


    private void initView() {

        // The popup's view is inflated once and reused each time the popup is shown, so the four
        // option listeners below are set only once.
        View root = View.inflate(this, R.layout.activity_set_property_time, null);
        TextView time_hours = (TextView) root.findViewById(R.id.time_hours);
        TextView time_days =  (TextView)root.findViewById(R.id.time_days);
        TextView time_week =  (TextView)root.findViewById(R.id.time_week);
        TextView time_cancel = (TextView)root.findViewById(R.id.time_cancel);
        // This replaces the click listener attached during binding, so clicks on the delivery-time
        // field open the popup instead of reaching onViewClicked.
        setDeliveryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UtilsShowPopup.showBottomPopup(v.getContext(),SetProperty_Activity.this.getWindow(),root,SetProperty_Activity.this.findViewById(R.id.setproperty_scrollview));
            }
        });

       time_hours.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Each option writes its fixed label, such as 24 hours, into the delivery-time
               // field and closes the popup held in UtilsShowPopup's static field; cancel only
               // closes it.
               setDeliveryTime.setText("24小时");
        UtilsShowPopup.popupWindow.dismiss();
           }
       });
        time_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsShowPopup.popupWindow.dismiss();
                setDeliveryTime.setText("3天");
            }
        });
        time_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsShowPopup.popupWindow.dismiss();
                setDeliveryTime.setText("一周");
            }
        });

        time_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        });


    }


    private void loadData() {
        Intent it = getIntent();
        String goods_brand = it.getStringExtra("goods_brand");
        String goods_place_origin = it.getStringExtra("goods_place_origin");
        String goods_material = it.getStringExtra("goods_material");
        String goods_weight = it.getStringExtra("goods_weight");
        String goods_sell_time = it.getStringExtra("goods_sell_time");
        String instruction = it.getStringExtra("instruction");
        // Only the brand is checked. If it is present, all six fields are overwritten even when
        // other extras are missing, and if it is empty, none are filled.
        if (!TextUtils.isEmpty(goods_brand)) {
            setBrand.setText(goods_brand);
            setArea.setText(goods_place_origin);
            setTexture.setText(goods_material);
            setWeight.setText(goods_weight);
            setDeliveryTime.setText(goods_sell_time);
            setInstruction.setText(instruction);
        }

    }

    /**
     * Only the back and remember cases act; clicks on the input fields fall into empty cases.
     */
    @OnClick({R.id.set_property_back, R.id.set_property_remeber, R.id.set_brand, R.id.set_area, R.id.set_texture, R.id.set_weight, R.id.set_delivery_time, R.id.set_instruction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_property_back:
                finish();
                break;
            case R.id.set_property_remeber:
                remeberData();

                break;
            case R.id.set_brand:
                break;
            case R.id.set_area:
                break;
            case R.id.set_texture:
                break;
            case R.id.set_weight:
                break;
            case R.id.set_delivery_time:
                break;
            case R.id.set_instruction:
                break;
        }
    }

    /**
     * Reads all six fields, empty text included, and returns them under the same keys loadData
     * reads, so the result can be passed back in when the screen is reopened.
     */
    private void remeberData() {
        String brand = setBrand.getText().toString();
        String area = setArea.getText().toString();
        String texture = setTexture.getText().toString();
        String deliveryTime = setDeliveryTime.getText().toString();
        String weight = setWeight.getText().toString();
        String instruction = setInstruction.getText().toString();
        Intent it = new Intent();
        it.putExtra("goods_brand", brand);
        it.putExtra("goods_place_origin", area);
        it.putExtra("goods_material", texture);
        it.putExtra("goods_weight", weight);
        it.putExtra("goods_sell_time", deliveryTime);
        it.putExtra("instruction", instruction);
        // Result code 1033 is the caller's only sign that the values were saved.
        setResult(1033, it);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
