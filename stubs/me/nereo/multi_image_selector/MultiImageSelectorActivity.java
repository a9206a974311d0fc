// Stand-in for multi-image-selector's picker screen (me.nereo.multi_image_selector): the MediaStore image grid of
// the ImagePicker stand-in, read with this library's extras and answering RESULT_OK with EXTRA_RESULT paths.
package me.nereo.multi_image_selector;

import android.content.Intent;

import com.lzy.imagepicker.my_ui.MyImageGridActivity;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends MyImageGridActivity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    @Override
    protected void readOptions(Intent intent) {
        mLimit = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        mSingle = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE;
        ArrayList<String> origin = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null && !mSingle) mSelected.addAll(origin);
    }

    @Override
    protected void deliver(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(paths)));
        finish();
    }

    @Override
    protected void onPhotoTaken(String path) {
        if (mSingle) mSelected.clear();
        mSelected.add(path);
        deliver(mSelected);
    }
}
