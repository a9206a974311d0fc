/*
 * Screen explaining items that cannot be sold. It inflates its layout and looks up a back image
 * and a button, but wires only the back image, whose tap closes the screen.
 */
package com.garmeza.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.base.app.BaseActivity;
import com.garmeza.R;

/**
 *
 * 不可出售物品说明
 * 
 */
public class CanNotSellParticulars extends BaseActivity {
    private Button btn_jiaru;
    private ImageView back;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myproduct_cannotsell);
        back= (ImageView) findViewById(R.id.iv_can_sell_back);

        btn_jiaru= (Button) findViewById(R.id.btn_jiaru);


       goNext();
    }

    /**
     * Attaches the click handling. It must run after onCreate has looked up back, because it
     * dereferences that field.
     */
    public void goNext() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });



    }

        public void goToPocket(){


        }
}
