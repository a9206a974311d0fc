// Stand-in for the ImagePicker fork's grid screen (com.lzy.imagepicker.my_ui): lists the device's images from
// MediaStore in a grid built in code, lets the user tick up to the select limit (or take a photo) and answers
// RESULT_CODE_ITEMS with the ticked images in EXTRA_RESULT_ITEMS. The "TAKE" extra opens the camera at once.
package com.lzy.imagepicker.my_ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyImageGridActivity extends Activity {
    private static final int REQUEST_CAMERA = 1001;
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    protected final ArrayList<String> mSelected = new ArrayList<>();
    protected int mLimit;
    protected boolean mShowCamera;
    protected boolean mSingle;
    private final List<ImageItem> mImages = new ArrayList<>();
    private BaseAdapter mAdapter;
    private TextView mDone;
    private Uri mCaptureUri;
    private boolean mTakeOnly;

    protected void readOptions(Intent intent) {
        mLimit = ImagePicker.getInstance().getSelectLimit();
        mShowCamera = ImagePicker.getInstance().isShowCamera();
    }

    protected void deliver(ArrayList<String> paths) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) items.add(find(path));
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    protected void onPhotoTaken(String path) {
        mSelected.clear();
        mSelected.add(path);
        deliver(mSelected);
    }

    private ImageItem find(String path) {
        for (ImageItem item : mImages) if (path.equals(item.path)) return item;
        ImageItem item = new ImageItem();
        item.path = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        item.width = Math.max(0, options.outWidth);
        item.height = Math.max(0, options.outHeight);
        return item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readOptions(getIntent());
        mTakeOnly = getIntent().getBooleanExtra("TAKE", false);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.rgb(48, 48, 48));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = barText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back);
        TextView title = barText("图片");
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDone = barText("");
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.isEmpty()) deliver(mSelected);
            }
        });
        bar.addView(mDone);
        root.addView(bar);
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size() + (mShowCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout frame = (FrameLayout) convertView;
                if (frame == null) {
                    frame = new FrameLayout(MyImageGridActivity.this);
                    frame.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    ImageView image = new ImageView(MyImageGridActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frame.addView(image, new FrameLayout.LayoutParams(cell, cell));
                    TextView mark = new TextView(MyImageGridActivity.this);
                    mark.setGravity(Gravity.CENTER);
                    mark.setTextColor(Color.WHITE);
                    frame.addView(mark, new FrameLayout.LayoutParams(cell, cell));
                }
                ImageView image = (ImageView) frame.getChildAt(0);
                TextView mark = (TextView) frame.getChildAt(1);
                if (mShowCamera && position == 0) {
                    image.setImageDrawable(null);
                    image.setTag(null);
                    image.setBackgroundColor(Color.DKGRAY);
                    mark.setBackgroundColor(Color.TRANSPARENT);
                    mark.setText("拍照");
                    return frame;
                }
                String path = mImages.get(position - (mShowCamera ? 1 : 0)).path;
                showImage(MyImageGridActivity.this, path, image, cell);
                boolean checked = mSelected.contains(path);
                mark.setText(checked ? "✓" : "");
                mark.setBackgroundColor(checked ? 0x66000000 : Color.TRANSPARENT);
                return frame;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mShowCamera && position == 0) {
                    takePicture();
                    return;
                }
                String path = mImages.get(position - (mShowCamera ? 1 : 0)).path;
                if (mSingle) {
                    mSelected.clear();
                    mSelected.add(path);
                    deliver(mSelected);
                } else if (mSelected.remove(path)) {
                    updateDone();
                } else if (mSelected.size() >= mLimit) {
                    Toast.makeText(MyImageGridActivity.this, "最多选择" + mLimit + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    mSelected.add(path);
                    updateDone();
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
        loadImages();
        if (mTakeOnly && savedInstanceState == null) takePicture();
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        return view;
    }

    private void updateDone() {
        mDone.setVisibility(mSingle ? View.GONE : View.VISIBLE);
        mDone.setText(mSelected.isEmpty() ? "完成" : "完成(" + mSelected.size() + "/" + mLimit + ")");
        mAdapter.notifyDataSetChanged();
    }

    private void loadImages() {
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final List<ImageItem> found = new ArrayList<>();
                String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            ImageItem item = new ImageItem();
                            item.path = cursor.getString(0);
                            item.width = cursor.getInt(1);
                            item.height = cursor.getInt(2);
                            if (item.path != null) found.add(item);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        mImages.clear();
                        mImages.addAll(found);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            if (mTakeOnly) finish();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mCaptureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        String path = null;
        if (resultCode == RESULT_OK && mCaptureUri != null) {
            Cursor cursor = getContentResolver().query(mCaptureUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) path = cursor.getString(0);
                cursor.close();
            }
        } else if (mCaptureUri != null) {
            getContentResolver().delete(mCaptureUri, null, null);
        }
        if (path != null) onPhotoTaken(path);
        else if (mTakeOnly) finish();
    }

    // Loads a downsampled copy of the file into the view, through the picker's image loader when one is set.
    static void showImage(Activity activity, final String path, final ImageView view, final int size) {
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(activity, path, view, size, size);
            return;
        }
        view.setTag(path);
        view.setImageDrawable(null);
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = 1;
                while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) options.inSampleSize *= 2;
                options.inJustDecodeBounds = false;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(view.getTag())) view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
