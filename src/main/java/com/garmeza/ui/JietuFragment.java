/*
 * Shows an image from the passed URI in a crop view whose aspect ratio and output size depend on
 * the "type" argument, then hands the cropped bitmap to a registered listener. onAttach stores the
 * host context, and onCreateView reads the arguments and configures the crop view. The confirm
 * button runs getbitmap and the cancel button removes the fragment. getbitmap crops on a
 * background thread, delivers the bitmap on the UI thread and writes a copy to the cache
 * directory. setCroppedBitmap must be called before confirming, since the UI-thread callback calls
 * the listener directly.
 */
package com.garmeza.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oginotihiro.cropview.CropUtil;
import com.oginotihiro.cropview.CropView;
import com.garmeza.R;

import java.io.File;

public class JietuFragment extends Fragment {
    private CropView cropView;
    private TextView butten, butten1;
    private Context context;
    /**
     * Aspect and output size are always set to the same numbers, so the crop box ratio matches the
     * output ratio.
     */
    private int aspectX, aspectY, outputSizeX, outputSizeY;
    private String type;
    private ImageView jietu;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflation, file access and the casts to FragmentActivity and Activity, so the
        // host must be a FragmentActivity.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_jietu, null);
        Bundle bundle = this.getArguments();
        // The arguments must contain "uri" and "type"; a missing bundle or type throws here or at
        // the equals checks below.
        String uris = bundle.getString("uri");
        type = bundle.getString("type");
        if (type.equals("avtar")) {
            // Both dimensions are read from "OutputSizeX", so the output is square.
            aspectX = outputSizeX = bundle.getInt("OutputSizeX");
            aspectY = outputSizeY = bundle.getInt("OutputSizeX");
        } else if (type.equals("big")) {
            aspectX = outputSizeX = bundle.getInt("OutputSizeX");
            aspectY = outputSizeY = bundle.getInt("y");
        } else if (type.equals("creatCircle")) {
            aspectX = outputSizeX = bundle.getInt("OutputSizeX");
            // Height is 14/25 of width, multiplied before dividing: a width of 250 gives 3500 / 25
            // = 140.
            aspectY = outputSizeY = outputSizeX * 14 / 25;
        } else {
            // Width falls back to 150 when absent, and height is width / 1.5 truncated, so 150
            // gives 100.
            aspectX = outputSizeX = bundle.getInt("OutputSizeX", 150);
            aspectY = outputSizeY = (int) (outputSizeX / 1.5);
        }
        Uri uri = Uri.parse(uris);
        cropView = (CropView) view.findViewById(R.id.cropView);
        butten = (TextView) view.findViewById(R.id.butten);
        butten1 = (TextView) view.findViewById(R.id.butten1);
        cropView.of(uri).withAspect(aspectX, aspectY).withOutputSize(outputSizeX, outputSizeY).initialize(context);

        butten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getbitmap();
            }
        });
        butten1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().
                        remove(JietuFragment.this).commit();
            }
        });


        return view;
    }

    public void getbitmap() {
        if (cropView.getOutput() == null) {
            Toast.makeText(getActivity(), "图片无效,请重新选择", Toast.LENGTH_SHORT).show();
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().
                    remove(this).commit();
        }

        new Thread() {
            @Override
            public void run() {
                // Cropping runs off the UI thread, and the result is posted back so the listener
                // is called on the UI thread.
                final Bitmap croppedBitmap = cropView.getOutput();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (croppedBitmap != null) {
                            croppedBitmapListener.setImage(croppedBitmap, type);
                        }
                    }
                });
                if (croppedBitmap != null) {
                    Uri destination = Uri.fromFile(new File(context.getCacheDir(), "cropped"));
                    // Writes the bitmap under the same cache file name, "cropped", on every crop.
                    CropUtil.saveOutput(context, destination, croppedBitmap, 50);
                }
            }
        }.start();


    }

    public interface CroppedBitmapLisener {
        public void setImage(Bitmap bitmap, String type);
    }

    public CroppedBitmapLisener croppedBitmapListener;

    public void setCroppedBitmap(CroppedBitmapLisener listener) {
        croppedBitmapListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the crop view's drawable when the fragment is destroyed so the view stops holding
        // the image.
        cropView.setImageDrawable(null);
    }
}
