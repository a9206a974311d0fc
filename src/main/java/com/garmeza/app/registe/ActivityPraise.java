/*
 * Lets the user pick up to nine photos, write a description and publish them as a post to the
 * circle whose id and avatar arrive in the launching intent. On creation it finds the views,
 * builds the photo grid backed by AdapterPraise, shows the avatar, and opens the multi-image
 * picker straight away if storage permission is already granted. Picker and preview results come
 * back through onActivityResult, which replaces the shared photo list and the expected count
 * size1. Publishing encodes each photo to Base64 and uploads it through UploadImageFactory,
 * collects the returned relative paths in ps, and sends one post request with the path JSON and
 * the description once the count matches size1.
 */
package com.garmeza.app.registe;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.registe.adapter.AdapterPraise;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.BeanUploadImageJson;
import com.garmeza.common.Constant;
import com.garmeza.factory.UploadImageFactory;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.util.ActivityDetailedPic;
import com.garmeza.util.IHost;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityPraise extends Activity {
    /**
     * Passed to the picker as its pre-selected list; nothing in this class adds to it.
     */
    private ArrayList<String> path;
    private RecyclerView recycle_praise;
    private ImageView add_image;
    private AdapterPraise adapterPraise;
    /**
     * Selected photo paths; after each result the adapter holds this same list object, so a photo
     * deleted in the adapter is gone from here too.
     */
    private ArrayList<String> stringArrayListExtra;
    private List<String> bitmapto64s;
    /**
     * Circle id from the intent's "id" extra, sent as encircle_id with the post.
     */
    private String encircle_id;
    private String circleImage;
    private ImageView circleImageView;
    private LinearLayout ll_num_pic;
    private ProgressBar progressbar;
    /**
     * Number of uploaded paths expected before the post is sent; set on each picker or preview
     * result and compared with ps.size() in notifyMsg3.
     */
    private int size1;
    private List<String> ps;//用来存放已经上传到服务器的更多图片路径数组
    private TextView tv_tuwen_release;
    private ImageView iv_photo_release_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise);
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        path = new ArrayList<>();
        // initView must run first, because initData uses recycle_praise and initDataView loads
        // into circleImageView, both of which it finds.
        initView();
        initData();
        initDataView();
        // When permission is missing, only the request starts and the picker stays closed; the
        // user can still open it from the add tile in the grid.
        boolean grantExternalRW = isGrantExternalRW(ActivityPraise.this);
        if (grantExternalRW) {
            MultiImageSelector selector = MultiImageSelector.create();
            // Up to nine photos, multi-select, with a camera entry; request code 35 routes the
            // chosen paths to onActivityResult.
            selector.count(9);
            selector.multi();
            selector.showCamera(true);
            selector.origin(path);
            selector.start(ActivityPraise.this, 35);
        }
    }

    private void initData() {
        adapterPraise = new AdapterPraise(stringArrayListExtra, ActivityPraise.this);
        recycle_praise.setAdapter(adapterPraise);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // With three or more photos each photo takes one of three columns, while the add tile and
        // description row at positions size and size+1 span the full width of 3; with fewer than
        // three photos every item spans 3. Example: 5 photos give positions 0 to 4 span 1 and
        // positions 5 and 6 span 3; 2 photos give every position span 3.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int i = 3;
                int size = stringArrayListExtra == null ? 0 : stringArrayListExtra.size();
                if ((size > 2 && position < size)){
                    i = 1;
                }
                return i;
            }
        });
        recycle_praise.setLayoutManager(gridLayoutManager);
        // addPic reopens the picker with the same settings as onCreate; detailedPic opens a
        // preview of the whole list at the tapped position under request code 1001.
        adapterPraise.setItemOnClickLidtener(new AdapterPraise.ItemOnClickLidtener() {
            @Override
            public void addPic() {
                MultiImageSelector selector = MultiImageSelector.create();
                selector.count(9);
                selector.multi();
                selector.showCamera(true);
                selector.origin(path);
                selector.start(ActivityPraise.this, 35);
            }

            @Override
            public void detailedPic(int position) {
                Intent intent = new Intent(ActivityPraise.this, ActivityDetailedPic.class);
                intent.putExtra("picList", stringArrayListExtra);
                intent.putExtra("position",position);
                startActivityForResult(intent, 1001);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

            }
        });
    }

    private void initView() {
        circleImageView = ((ImageView) findViewById(R.id.praise_circle_id));
        progressbar = ((ProgressBar) findViewById(R.id.progressbar));
        recycle_praise = ((RecyclerView) findViewById(R.id.recycle_praise));
        iv_photo_release_back = ((ImageView) findViewById(R.id.iv_photo_release_back));
        tv_tuwen_release = ((TextView) findViewById(R.id.tv_photo_release));
        iv_photo_release_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_tuwen_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) ActivityPraise.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = ActivityPraise.this.getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // Null when the adapter counted no photos, which the check below reports as an
                // empty post.
                bitmapto64s = adapterPraise.getTotalBase64Bitmap();
                ps = new ArrayList<>();
                // detail stays null until the description text has changed at least once.
                final String detail = adapterPraise.detail;
                //过滤空项
                if (detail == null||bitmapto64s == null) {
                    UtilsToast.showToast(ActivityPraise.this, "描述和照片不能为空");
                } else {
                    // Only notifyMsg3 has a body: each call records one returned relative path,
                    // and the post is sent when the number recorded reaches size1.
                    UploadImageFactory uploadImageFactory = new UploadImageFactory(new IHost() {
                        @Override
                        public void notifyMsg() {
                        }

                        @Override
                        public void notifyMsg2() {
                        }

                        @Override
                        public void notifyMsg4(BeanUploadImage mBeanUploadImage) {
                        }

                        @Override
                        public void erro() {
                        }

                        @Override
                        public void notifyMsg3(BeanUploadImage mBeanUploadImage) {
                            String relative_path = mBeanUploadImage.getRelative_path();
                            ps.add(relative_path);
                            // This local shadows the field: it is the count received so far, while
                            // ActivityPraise.this.size1 is the expected total. Example: with 3
                            // photos the third callback makes both equal 3 and triggers the post.
                            int size1 = ps == null ? 0 : ps.size();
                            if (size1 == ActivityPraise.this.size1&&size1 != 0 ) {
                                String json = createJson(ps);
                                // createJson returns a single object, so wrapping gives a
                                // one-element array such as
                                // [{"more_images_list":["a.jpg","b.jpg"]}]; if createJson failed,
                                // the result is "[]".
                                json = "[" + json + "]";
                                uploadImage(json, detail, "0");
                            }
                        }
                    });
                    upLoadPic(bitmapto64s, uploadImageFactory);
                }

            }
        });

    }

    /**
     * Builds {"more_images_list":[...]} with the paths in the order they were added to the list;
     * on a JSON error it prints the stack trace and returns an empty string.
     */
    public String createJson(List<String> ps) {
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonarray = new JSONArray();
            for (int i = 0; i < ps.size(); i++) {
                jsonarray.put(ps.get(i));
            }
            jsonObject.put("more_images_list", jsonarray);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Both handled results replace the photo list, the expected count size1 and the adapter's
     * list, then redraw the whole grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK picker results are read, so a cancelled picker keeps the current
        // selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 35:
                    //从相册获取的图片
                    stringArrayListExtra = data.getStringArrayListExtra("select_result");
                    size1 = stringArrayListExtra == null ? 0 : stringArrayListExtra.size();
                    adapterPraise.list = stringArrayListExtra;
                    adapterPraise.notifyDataSetChanged();
                    break;
            }
        }
        // The preview screen answers with the custom code 1002 instead of RESULT_OK, and returns
        // its edited list under "resultList".
        if (requestCode == 1001&&resultCode==1002) {
            Bundle extras = data.getExtras();
            ArrayList<String> stringArrayListExtra = (ArrayList<String>) extras.getSerializable("resultList");
            this.stringArrayListExtra = stringArrayListExtra;
            size1 = stringArrayListExtra == null ? 0 : stringArrayListExtra.size();
            adapterPraise.list = stringArrayListExtra;
            adapterPraise.notifyDataSetChanged();
        }
    }
    /**
     * Sends one request per encoded image. The bar stays visible until the final post answers.
     */
    private void upLoadPic(List<String> bitmapto64s, UploadImageFactory uploadImageFactory) {
        //上传图片
        progressbar.setVisibility(View.VISIBLE);
        // One upload request per encoded image, in list order.
        for (int i = 0; i < bitmapto64s.size(); i++) {
            uploadImageFactory.BeanUploadImageRequestHttp(this, bitmapto64s.get(i));
        }
    }
    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Sends the post through VolleyRequestManager with the response parsed as BeanUploadImageJson;
     * the listener supplies the form fields and hides the progress bar on success, failure and
     * error alike.
     */
    public void uploadImage(final String picJson, final String detail, final String is_private) {
        Class c = BeanUploadImageJson.class;
        VolleyResponseListener<BeanUploadImageJson> mResponseListener = new VolleyResponseListener<BeanUploadImageJson>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must be set before publishing, since its id is read here.
                params.put("user_id", Constant.mUserData.id);
                params.put("more_images", picJson);
                params.put("detail", detail);
                params.put("more_images_is_uploaded", "2");
                params.put("token", "YOUR_API_TOKEN");
                // The only caller passes "0".
                params.put("is_private", is_private);
                // Null if the launching intent had no "id" extra.
                params.put("encircle_id", encircle_id);
                Log.i("log", "-------圈子动态发布----------");
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImageJson response) {
                Log.e("log", "-------图片返回路径------------");
                progressbar.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityPraise.this, "发布成功");
                // Only success closes the screen; on failure or error the selection and
                // description stay, and a new tap starts over with an empty ps.
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("log", "-------图片返回fail------------" + failMsg);
                progressbar.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityPraise.this, "发布失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("log", "-------图片返回error------------" + error);
                progressbar.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityPraise.this, "发布失败");
            }
        };
        VolleyRequestManager.add(ActivityPraise.this, c, mResponseListener);
    }

    /**
     * android获取运行时的sdcard的读写权限
     */
    public static boolean isGrantExternalRW(Activity activity) {

        // Only WRITE_EXTERNAL_STORAGE is checked, but read, write and camera are requested
        // together under request code 1; below API 23 the method always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);

            return false;
        }
        return true;
    }

    /**
     * Reads the circle id and avatar URL from the intent extras "id" and "avatar", then shows the
     * avatar with Glide.
     */
    private void initDataView() {
        Intent intent = getIntent();
        encircle_id = intent.getStringExtra("id");
        circleImage = intent.getStringExtra("avatar");

        Glide.with(this).load(circleImage).into(circleImageView);
    }

}
