/*
 * Full-screen pager for viewing the image paths passed in the "picList" extra, starting at the
 * "position" extra, with deletion of a shown image. The anonymous adapter builds each page from a
 * downscaled bitmap and gives it a counter and a delete button. Confirming a delete removes the
 * path from the shared list, rebuilds every page and sets result code 1002 with the remaining list
 * under "resultList". The activity finishes once the list is empty, so callers read the shortened
 * list from the result.
 */
package com.garmeza.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.BaseApplication;
import com.garmeza.R;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;

import java.util.ArrayList;

/**
 * 查看点击的图片
 */

public class ActivityDetailedPic extends Activity {

    /**
     * Shared by the adapter and the delete handler; deletes change it in place, and a null extra
     * gives an empty pager.
     */
    private ArrayList<String> stringArrayListExtra;
    private ViewPager viewPager;
    /**
     * These three are reassigned on every instantiateItem, so they refer to the most recently
     * built page, not necessarily the visible one.
     */
    private ImageView item_pager_delete;
    private ImageView detaile_pager_image;
    private TextView pager_tv_num;
    private int position1;
    /**
     * The result intent is created on the first delete and reused, so each later delete replaces
     * the same "resultList" extra.
     */
    private Intent intent1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.status_bar_color));
        stringArrayListExtra = (ArrayList<String>) intent.getSerializableExtra("picList");
        position1 = intent.getIntExtra("position", 0);
        setContentView(R.layout.detaile_pic);
        viewPager = (ViewPager) findViewById(R.id.detaile_view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (pager_tv_num == null) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the starting page after the adapter is set; ViewPager clamps an out-of-range
        // position into the page range.
        viewPager.setCurrentItem(position1);
    }

    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return stringArrayListExtra == null ? 0 : stringArrayListExtra.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View inflate = LayoutInflater.from(BaseApplication.context).inflate(R.layout.item_pager_detaile_pic, null);
            item_pager_delete = (ImageView) inflate.findViewById(R.id.item_pager_delete);
            detaile_pager_image = (ImageView) inflate.findViewById(R.id.detaile_pager_image);
            pager_tv_num = (TextView) inflate.findViewById(R.id.pager_tv_num);
            // Decodes a reduced-size bitmap from the path at this index for display.
            Bitmap smallBitmap = BitmapUtils.getSmallBitmap(stringArrayListExtra.get(position));
            detaile_pager_image.setImageBitmap(smallBitmap);
            item_pager_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilsShowWindow.showDialog(ActivityDetailedPic.this, null, "确定要删除此照片?",
                            "取消", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (intent1 == null) {
                                        intent1 = new Intent();
                                    }
                                    // position is the index captured when this page was built; it
                                    // stays correct because getItemPosition forces every page to
                                    // be rebuilt after each change.
                                    stringArrayListExtra.remove(position);
                                    notifyDataSetChanged();
                                    // The result is set again after each delete, so the caller
                                    // gets the latest list even if the user leaves before the list
                                    // is empty.
                                    intent1.putExtra("resultList", stringArrayListExtra);
                                    setResult(1002, intent1);
                                    if (stringArrayListExtra == null || stringArrayListExtra.size() == 0)
                                        finish();
                                }
                            });
                }
            });
            // The counter shows the 1-based index over the total, e.g. the third of five images
            // reads 3/5.
            pager_tv_num.setText((position + 1) + "/" + stringArrayListExtra.size());
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page,
            // which refreshes the indices and counters after a delete.
            return POSITION_NONE;
        }
    };
}
