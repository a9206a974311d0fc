/*
 * Shows a profile editing screen filled from intent extras (name, avatar URL, fan and follow
 * counts) and offers two interactions: a popup list of interest items loaded from the server, and
 * a multi-choice dialog. The first click on the industry row fetches the item list into mList
 * through getIntestData and replaces that row's click listener. From then on, each click opens the
 * popup over whatever mList holds at that moment. Picking a popup item stores it in mBean and
 * writes its title and image into the name and avatar views. While the popup shows, the window is
 * dimmed to 0.25 alpha, and poponDismissListener restores it to 1.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.adapter.AdapterUserInterstSelect;
import com.garmeza.bean.http.UserInterstSelect;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class ActivityMySelfInformationEditing extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private ImageView mBack;
    private TextView mName;
    /**
     * Interest items from the last successful getIntestData response, read each time the popup
     * builds its adapter; stays null until a response arrives.
     */
    List<UserInterstSelect.UserInterstSelectItem> mList;
    private String mEditName;
    private String mEditHeader;
    private String mEditFansTotal;
    private String mEditFollowsTotal;
    private TextView mFansTotal;
    private TextView mFollowTotal;
    /**
     * Item last picked in the popup; its title and image replace the name and avatar shown on
     * screen.
     */
    public UserInterstSelect.UserInterstSelectItem mBean;
    private ImageView mHeader;
    private RelativeLayout mEditIndustry;
    private ListView lsvMore;
    private PopupWindow window;
    /**
     * Display size in pixels, read in initPopup; the popup is made 200 narrower and 300 shorter,
     * so a 1080x1920 display gives an 880x1620 popup.
     */
    private int mwidth;
    private int mheight;
    private RelativeLayout mEditCompany;
    private RelativeLayout mEditResources;
    private RelativeLayout mEditLabel;
    private RelativeLayout mEditSport;
    private RelativeLayout mEditMusic;
    private RelativeLayout mEditFood;
    private RelativeLayout mEditMovies;
    private RelativeLayout mEditBookAnime;
    private RelativeLayout mEditFootprints;
    private AdapterUserInterstSelect madapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_self_infomation_editing);
        mContext = this;
        // Each extra is read as a string; a missing one leaves its field null, and initview passes
        // that null straight to the matching view or to Glide.
        Intent intent = getIntent();
        mEditName = intent.getStringExtra("mEditName");
        mEditHeader = intent.getStringExtra("mEditHeader");
        mEditFansTotal = intent.getStringExtra("mEditFansTotal");
        mEditFollowsTotal = intent.getStringExtra("mEditFollowsTotal");
        initview();
    }

    /**
     * Looks up the views, registers this activity as click listener for eleven of them and fills
     * the header from the intent values; onClick acts on only three of those ids, so taps on the
     * other rows have no effect.
     */
    private void initview() {
        mName = (TextView) findViewById(R.id.tv_edit_name);
        mHeader = (ImageView) findViewById(R.id.iv_edit_header);
        mFansTotal = (TextView) findViewById(R.id.tv_fans_number);
        mFollowTotal = (TextView) findViewById(R.id.tv_attention_number);
        mBack = ((ImageView) findViewById(R.id.iv_back));
        mEditIndustry = (RelativeLayout) findViewById(R.id.rl_edit_add_industry);
        mEditCompany = (RelativeLayout) findViewById(R.id.rl_edit_company);
        mEditResources = (RelativeLayout) findViewById(R.id.rl_edit_resources);
        mEditLabel = (RelativeLayout) findViewById(R.id.rl_edit_label);
        mEditSport = (RelativeLayout) findViewById(R.id.rl_edit_sport);
        mEditMusic = (RelativeLayout) findViewById(R.id.rl_edit_music);
        mEditFood = (RelativeLayout) findViewById(R.id.rl_edit_food);
        mEditMovies = (RelativeLayout) findViewById(R.id.rl_edit_movies);
        mEditBookAnime = (RelativeLayout) findViewById(R.id.rl_edit_book_anime);
        mEditFootprints = (RelativeLayout) findViewById(R.id.rl_edit_footprints);

        mEditFood.setOnClickListener(this);
        mEditMovies.setOnClickListener(this);
        mEditBookAnime.setOnClickListener(this);
        mEditFootprints.setOnClickListener(this);
        mEditMusic.setOnClickListener(this);
        mEditSport.setOnClickListener(this);
        mEditLabel.setOnClickListener(this);
        mEditResources.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mEditIndustry.setOnClickListener(this);
        mEditCompany.setOnClickListener(this);
        mFollowTotal.setText(mEditFollowsTotal);
        mFansTotal.setText(mEditFansTotal);
        mName.setText(mEditName);
        // Glide loads the avatar URL asynchronously, so the image can appear after the rest of the
        // header.
        Glide.with(this).load(mEditHeader).into(mHeader);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Only the first tap on this row reaches here, because initPopup installs its own
            // listener on the row, and later taps go straight to that listener.
            case R.id.rl_edit_add_industry:
                initPopup();
                break;
            case R.id.rl_edit_label:
                showMultiChoiceDialog();
                break;
        }
    }

    /**
     * Builds a two-item single-choice dialog with item 0 preselected; each tap toasts the chosen
     * label, and either button just dismisses it, so no choice is stored.
     */
    private void showSingleChoiceDialog() {
        final String[] items = new String[]{"男","女"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(ActivityMySelfInformationEditing.this,items[which],Toast.LENGTH_SHORT).show();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(ActivityMySelfInformationEditing.this, "确定",Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Toast.makeText(ActivityMySelfInformationEditing.this, "确定",Toast.LENGTH_SHORT).show();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * The dialog updates the selected array in place as boxes are ticked, which is why the
     * positive button can log it afterwards; the array is rebuilt on every call with the first and
     * third items checked, so choices are not kept between openings.
     */
    private void showMultiChoiceDialog() {
        final String[] items = new String[]{"篮球","足球","排球"};
        final boolean[] selected = new boolean[]{true,false,true};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMultiChoiceItems(items, selected, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Toast.makeText(ActivityMySelfInformationEditing.this,items[which]+isChecked,Toast.LENGTH_SHORT).show();

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(ActivityMySelfInformationEditing.this, "确定",Toast.LENGTH_SHORT).show();
                // Logs the final checked state of each item in order, e.g. true, false, true if
                // nothing was changed.
                for (int i = 0; i < selected.length; i++) {
                    Log.e("infoedit", "onClick: " +selected[i]);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Toast.makeText(ActivityMySelfInformationEditing.this, "确定",Toast.LENGTH_SHORT).show();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    //添加标签的popwindow
    public void initPopup() {
      // Starts the asynchronous list request before any popup exists; its result reaches mList
      // later, and the popup below reads mList only when the row is tapped again.
      getIntestData();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        mwidth = wm.getDefaultDisplay().getWidth();
        mheight = wm.getDefaultDisplay().getHeight();
        // Replaces the activity as this row's listener, so repeated taps open the popup without
        // fetching the list again.
        mEditIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A fresh content view, PopupWindow and adapter are created on every tap; nothing
               // carries over from an earlier popup except mList.
               View contentView = ActivityMySelfInformationEditing.this.getLayoutInflater().inflate(R.layout.userinterst_popup, null);
                lsvMore = (ListView) contentView.findViewById(R.id.lsvMore);
                window = new PopupWindow(contentView, mwidth -200, mheight -300);
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                // 设置popwindow获取焦点
                window.setFocusable(true);
                // Together with the background drawable set above, this lets a tap outside the
                // popup or the back key dismiss it, which fires poponDismissListener and undoes
                // the dimming.
                window.setOutsideTouchable(true);
                // 刷新状态
                window.update();
                // Centered on the screen and shifted 40 pixels down; the window is dimmed only
                // once the popup is actually showing.
                window.showAtLocation(mEditIndustry, Gravity.CENTER,0,40);
                if (window.isShowing())
                    backgroundAlpha(0.25f);//设置屏幕透明度
                // Built over whatever mList holds at the moment of this tap; a response that
                // arrives later shows only when the popup is opened again.
                madapter = new AdapterUserInterstSelect(ActivityMySelfInformationEditing.this, mList);
                lsvMore.setAdapter(madapter);
                madapter.notifyDataSetChanged();
                window.setOnDismissListener(new poponDismissListener());//popwindow set as dimiss
                lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // 获取点击的item
                        mBean = (UserInterstSelect.UserInterstSelectItem) parent.getItemAtPosition(position);
                        // 退出当前的popwindow
                        window.dismiss();
                        // The chosen item's title and image overwrite the name and avatar that
                        // came from the intent; nothing is sent to the server.
                        mName.setText(mBean.title);
                        Glide.with(ActivityMySelfInformationEditing.this).load(mBean.image).into(mHeader);
                    }
                });
            }

        });
    }
    /**
     * Restores full window opacity whenever the popup closes, whether by an item pick, an outside
     * tap or the back key.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {

            backgroundAlpha(1f);//popwindow消失时恢复

        }

    }

    /**
     * Changes the alpha of the whole activity window: 1 is fully opaque and 0.25 makes the content
     * behind the popup mostly see-through.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }




    /**
     * Sends no parameters. On success the result is stored in mList; failure and error show a toast
     * and leave mList as it was.
     */
    public void getIntestData() {
        Class<UserInterstSelect> responseClass = UserInterstSelect.class;
        VolleyResponseListener<UserInterstSelect> mResponseListener = new VolleyResponseListener<UserInterstSelect>() {
            @Override
            public void configParams(Map<String, String> params) {

            }
            @Override
            public void onSuccessResponse(Context context,UserInterstSelect response) {
               // Replaces the list instead of appending, so the next popup opening shows only this
               // response's items.
               mList=response.mList;

            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }
        };
        // The request is asynchronous, so getIntestData returns before mList changes.
        VolleyRequestManager.add(this, responseClass, mResponseListener);
    }

}
