/*
 * Runs a camera screen that records video for a new post in several clips, then hands the result
 * to a crop or collection screen. onCreate loads the native libraries, reads the circle extras,
 * finds the views and configures the recorder; onResume and onPause start and stop the preview
 * around the visible lifetime. The isRecording flag, toggled by the record button, blocks the
 * other buttons and the back key. videTime, summed from valid clip completions, must reach 5000 ms
 * before moving on to crop. An EventBus event of type "0" also closes the screen, and onDestroy
 * releases the recorder, the scanner connection and the clip parts.
 */
package com.garmeza.app.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.MediaInfo;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.util.ActivityManagerUtils;
import com.garmeza.util.UtilsToast;
import com.qu.preview.callback.OnFrameCallBack;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手机发布动态录制视频界面
 */
public class ActivityVideoRecord extends BaseActivity implements View.OnClickListener{


    private ImageView                      back;
    private AliyunSVideoGlSurfaceView mGlSurfaceView;
    private Context                        mContext;

    /**
     * Starts as the front camera. initSDK changes it to BACK on a single-camera device, and the
     * flip button keeps it in step with the recorder so getPictureRotation mirrors the right
     * camera.
     */
    private CameraType mCameraType = CameraType.FRONT;
    private ImageView  mRecordVideoIv;
    /**
     * Set between pressing record and pressing it again. While it is true, back, next, save and
     * flip only show a toast. onPause also clears it after cancelling.
     */
    private boolean    isRecording = false;
    private RelativeLayout mSwitchCamerRv;
    private TextView       mToCrop;
    private RelativeLayout mUpAndSave;
    private AliyunIRecorder     mRecorder;
    /**
     * Connected in onCreate and disconnected in onDestroy; used only to add finished files to the
     * media store.
     */
    private MediaScannerConnection msc;
    private OrientationDetector    orientationDetector;
    private TextView mVideoTime;
    /**
     * onFinish returns RESULT_TYPE_RECORD under this key, together with the output path;
     * RESULT_TYPE_CROP is not set anywhere in this class.
     */
    public static final String RESULT_TYPE = "result_type";
    public static final int RESULT_TYPE_CROP   = 4001;//裁剪
    public static final int RESULT_TYPE_RECORD = 4002;
    /**
     * These three launch extras are forwarded unchanged to the crop and collection screens.
     */
    private String fromFLAG;
    private String circleId;
    private String circleName;
    private AliyunIClipManager mClipManager;
    /**
     * Running total in milliseconds of valid completed clips. Nothing here resets it, so deleting
     * clip parts leaves the total unchanged.
     */
    private long videTime;
    /**
     * Set by each startRecording call, so after several clips it holds the path of the latest one,
     * which toCrop passes on.
     */
    private String videoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recording);
        EventBus.getDefault().register(this);
        ActivityManagerUtils.getInstance().addActivity(this);
        //第三方APP引入 初始化工作
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
        mContext = this;
        // initView must run before initSDK, because setDisplayView needs mGlSurfaceView already
        // found.
        initOrientationDetector();
        initIntent();
        initView();
        initSDK();
        msc =new MediaScannerConnection(this,null);
        msc.connect();

    }

    private void initIntent() {
        Intent intent=getIntent();
        fromFLAG=intent.getStringExtra("fromFLAG");
        circleId=intent.getStringExtra("CircleID");
        circleName=intent.getStringExtra("CircleNAME");
    }

    private void initOrientationDetector() {
        orientationDetector = new OrientationDetector(getApplicationContext());
    }

    private void initView() {
        mGlSurfaceView = (AliyunSVideoGlSurfaceView) findViewById(R.id.video_record_surface);

        back = (ImageView) findViewById(R.id.video_record_back);
        back.setOnClickListener(this);
        mSwitchCamerRv = (RelativeLayout) findViewById(R.id.video_record_flip_total);
        mSwitchCamerRv.setOnClickListener(this);
        mRecordVideoIv = (ImageView) findViewById(R.id.video_recording);
        mRecordVideoIv.setOnClickListener(this);
        mUpAndSave = (RelativeLayout) findViewById(R.id.video_record_save_upload);
        mUpAndSave.setOnClickListener(this);
        mToCrop = (TextView) findViewById(R.id.video_record_next);
        mToCrop.setOnClickListener(this);
        mVideoTime = (TextView) findViewById(R.id.video_record_time);



    }

    private void initSDK() {
        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);
        mRecorder.setDisplayView(mGlSurfaceView);
        mRecorder.setOnFrameCallback(new OnFrameCallBack() {
            @Override
            public void onFrameBack(byte[] bytes, int i, int i1, Camera.CameraInfo cameraInfo) {

            }

            @Override
            public Camera.Size onChoosePreviewSize(List<Camera.Size> list, Camera.Size size) {
                return null;
            }

            @Override
            public void openFailed() {

            }
        });
        mClipManager = mRecorder.getClipManager();

        // Both bounds are in milliseconds: at least 5 s and at most 300 s, which is 5 minutes.
        mClipManager.setMinDuration(5000);
        mClipManager.setMaxDuration(300000);

        MediaInfo mInfo = new MediaInfo();
        // A 540 by 960 output is a 9:16 portrait frame.
        mInfo.setVideoWidth(540);
        mInfo.setVideoHeight(960);
        mRecorder.setMediaInfo(mInfo);
        // With exactly one camera the back camera is used; otherwise the FRONT default stays.
        mCameraType = mRecorder.getCameraCount() == 1 ? CameraType.BACK : mCameraType;
        mRecorder.setCamera(mCameraType);
        mRecorder.setBeautyLevel(60);
        mRecorder.setFocusMode(1);//设置聚焦模式
        mRecorder.setBeautyStatus(true);

        mRecorder.setRecordCallback(new RecordCallback() {
            @Override
            public void onComplete(boolean validClip, long clipDuration) {
                // Only valid completed clips add to the running total.
                // The next and save buttons compare this total against 5000 ms.
                if (validClip) {
                    videTime =videTime+clipDuration;
                }
                Log.e("tag","-----onComplete------"+validClip+"----"+clipDuration);
            }


            @Override
            public void onFinish(String outputPath) {
                // Reached after finishRecording. The file is scanned into the media store, its
                // path goes back to the caller as RESULT_OK, and the screen closes.
                Log.e("tag","-----onFinish------"+outputPath);
                scanFile(outputPath);
                Intent intent = new Intent();
                intent.putExtra("output_path", outputPath);
                intent.putExtra(ActivityVideoRecord.RESULT_TYPE, RESULT_TYPE_RECORD);
                setResult(RESULT_OK,intent);
                finish();


            }

            @Override
            public void onProgress(long duration) {
                // The reported duration is added to the length of the finished clips. For example,
                // 62000 + 3500 = 65500 ms becomes 65 s, which shows as "01:05".
                int time = (int) (mClipManager.getDuration() + duration);
                time /= 1000;
                int minute = time / 60;
                int second = time % 60;

                mVideoTime.setText(String.format("%1$02d:%2$02d",minute,second));
                Log.e("tag","-------mRecordTimeTxt-----"+second);
            }

            @Override
            public void onMaxDuration() {

            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onInitReady() {

            }

            @Override
            public void onDrawReady() {

            }

            @Override
            public void onPictureBack(Bitmap bitmap) {

            }

            @Override
            public void onPictureDataBack(byte[] data) {

            }
        });
    }

    private void scanFile(String filePath) {
        msc.scanFile(filePath, "video/mp4");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_record_back:
                Log.e("tag","-----isRecording-----"+isRecording);

                // Leaving is refused while a clip is running; the user must stop it first.
                if(!isRecording){
                    setResult(RESULT_CANCELED);
                    finish();
                }else{
                    UtilsToast.showToast(mContext, "正在录制视频");

                }

                // The recorded clip parts are deleted only when the screen closes.
                if(!isRecording && mRecorder!=null)
                {
                    mRecorder.getClipManager().deleteAllPart();
                }

                break;
            case R.id.video_record_next:

                if(isRecording){
                    UtilsToast.showToast(mContext, "正在录制");

                }else{
                    // Uses the same 5000 ms minimum as toSave, measured on finished valid clips
                    // only, so time in a clip still running does not count.
                    if((int)videTime >= 5000){
                        toCrop();

                    }else{
                        UtilsToast.showToast(mContext, "录制时长要大于5s");

                    }
                }



                break;
            case R.id.video_record_save_upload:

                if(isRecording){
                    UtilsToast.showToast(mContext, "正在录制");
                }else{
                    toSave();

                }

                break;
            case R.id.video_recording:
                // The flag flips only after the recorder call returns, and the icon switches
                // between the record and pause images.
                if (isRecording) {
                    stopRecording();
                    isRecording = false;
                    mRecordVideoIv.setImageResource(R.drawable.ic_recording);
                } else {
                    startRecording();
                    isRecording = true;
                    mRecordVideoIv.setImageResource(R.drawable.ic_time_out);
                }


                break;
            case R.id.video_record_flip_total:
                if(isRecording){
                    UtilsToast.showToast(mContext, "正在录制");

                }else{
                    // switchCamera returns the new camera's type code. A code that matches neither
                    // enum value leaves mCameraType unchanged.
                    int type = mRecorder.switchCamera();
                    if (type == CameraType.BACK.getType()) {
                        mCameraType = CameraType.BACK;
                    } else if(type == CameraType.FRONT.getType()) {
                        mCameraType = CameraType.FRONT;
                    }

                }


                break;
        }
    }


    private void startRecording() {
         // Each clip gets its own file under external storage DCIM, named with the current time in
         // milliseconds plus "garmeza.mp4", so names do not clash.
         videoPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM+File.separator+System.currentTimeMillis()+"garmeza"+ ".mp4";
        Log.e("tag","---------"+videoPath);
        mRecorder.setOutputPath(videoPath);
        // Rotation is read at the start of each clip, so each clip follows the device orientation
        // at that moment.
        int rotation = getPictureRotation();
        mRecorder.setRotation(rotation);
        mRecorder.startRecording();
    }

    private void stopRecording() {
        mRecorder.stopRecording();
    }

    private void toSave() {
        // Under 5000 ms the recording is not finished, yet the collection screen still opens.
        if((int)videTime >= 5000){
            mRecorder.finishRecording();
            AliyunIClipManager mClipManager = mRecorder.getClipManager();
            mClipManager.deleteAllPart();

        }
        Log.e("tag","------time--------"+videTime);
        Intent intent=new Intent(this, ActivityVideoCollection.class);
        intent.putExtra("fromFLAG",fromFLAG);
        intent.putExtra("CircleID",circleId);
        intent.putExtra("CircleNAME",circleName);
        startActivity(intent);
    }

    private void toCrop() {
        // Finishing the recording later brings onFinish, which also closes this screen with a
        // result while the crop screen is starting.
        mRecorder.finishRecording();
        AliyunIClipManager mClipManager = mRecorder.getClipManager();
        mClipManager.deleteAllPart();

        Intent intent=new Intent(this,ActivityVideoCrop.class);
        intent.putExtra("video_path",videoPath);
        intent.putExtra("fromFLAG",fromFLAG);
        intent.putExtra("CircleID",circleId);
        intent.putExtra("CircleNAME",circleName);
        startActivity(intent);
    }

    private int getPictureRotation() {
        // 90 is the default for any reading outside 45 to 315, including values below 0. For
        // example, 100 gives 180, 160 gives 270 and 250 gives 0.
        int outRotation = 90;
        int orientation = orientationDetector.getOrientation();
        if (orientation >= 45 && orientation < 135) {
            outRotation = 180;
        }
        if (orientation >= 135 && orientation < 225) {
            outRotation = 270;
        }
        if (orientation >= 225 && orientation < 315) {
            outRotation = 0;
        }
        // For the front camera every non-zero angle is mirrored. For example, 270 becomes 90 and
        // 90 becomes 270, while 180 and 0 stay as they are.
        if (mCameraType == CameraType.FRONT) {
            if (outRotation != 0)
                outRotation = 360 - outRotation;
        }
        Log.d("MyOrientationDetector", "generated rotation ..." + outRotation);
        return outRotation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGlSurfaceView.setVisibility(View.VISIBLE);
        // The preview restarts on every resume, because onPause stops it and hides the surface.
        mRecorder.startPreview();
        // Orientation sensing is turned on only if the detector reports it can work; onStop turns
        // it off.
        if (orientationDetector != null && orientationDetector.canDetectOrientation()) {
            orientationDetector.enable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isRecording) {
            // A clip still running when the screen pauses is cancelled, not stopped, and the flag
            // is cleared so the buttons work again on return.
            mRecorder.cancelRecording();
            isRecording = false;
        }
        mRecorder.stopPreview();
        mGlSurfaceView.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
    }
    @Override
    public void onBackPressed() {
        Log.e("tag","--onBackPressed---isRecording-----"+isRecording);
        // Follows the same rule as the on-screen back button: leaving only when no clip is
        // running, and clip parts deleted only then.
        if(!isRecording){
            setResult(RESULT_CANCELED);
            super.onBackPressed();
            finish();
        }

        if(!isRecording && mRecorder!=null)
        {
            mRecorder.getClipManager().deleteAllPart();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mRecorder != null) {
            // Clip parts are deleted before the recorder is destroyed and the shared recorder
            // instance is released.
            mRecorder.getClipManager().deleteAllPart();
        }
        mRecorder.destroy();
        msc.disconnect();
        if (orientationDetector != null) {
            orientationDetector.setOrientationChangedListener(null);
        }

        AliyunRecorderCreator.destroyRecorderInstance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe
    public void closeRecord(BeanContentPublish bean) {
        Log.e("tag", "---------bean.getType----222-------" + bean.getType());
        // Only type "0" closes this screen; other types are logged and ignored.
        if (bean.getType().equals("0")) {
            finish();
        }
    }

}
