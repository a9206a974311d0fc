/*
 * Lets the user trim a video's time range, pan a crop window and pick a cover thumbnail, then
 * either crops the file through the crop SDK or keeps the source as is, writes the cover as a PNG
 * and opens the publish editor. onCreate reads the intent extras and the duration and builds the
 * views. When the TextureView surface is ready a MediaPlayer is created and started. The first
 * video-size callback builds the thumbnail strip and resets the time range. Seek-bar callbacks
 * move mStartTime and mEndTime in milliseconds, while playHandler ticks every 100 ms to estimate
 * the play position from wall-clock time and loop within that range. The Next button goes through
 * startCrop and the SDK callbacks, or straight to toPublish, which saves the cover on a worker
 * thread and reports back to the UI through a Handler.
 */
package com.garmeza.app.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.FileUtils;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.activity.VideoPublishEditActivity;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.bean.BeanCoverPhotos;
import com.garmeza.util.ActivityManagerUtils;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityVideoCrop extends BaseActivity implements TextureView.SurfaceTextureListener, VideoSeekBar.SeekBarChangeListener, VideoCropHorizontalListView.OnScrollCallBack, MediaPlayer.OnVideoSizeChangedListener, VideoTrimFrameLayout.OnVideoScrollCallBack, View.OnClickListener, CropCallback, Handler.Callback {
    private LinearLayout coverTotal;
    private RelativeLayout pro;
    private MediaPlayer mPlayer;
    private RelativeLayout videoCrop;
    private RelativeLayout videoCover;
    /**
     * Passed to MyVideoTrimAdapter as its upper bound; Integer.MAX_VALUE sets no practical limit.
     */
    private int maxDuration = Integer.MAX_VALUE;
    private MyVideoTrimAdapter adapter;
    /**
     * Shortest range the seek bar allows, in milliseconds; initView turns it into a percentage of
     * duration.
     */
    private int cropDuration = 5000;

    private TextureView textureview;
    //源文件路径
    private String path;
    private VideoSeekBar seekBar;
    private MyFrameExtractor10 kFrame;

    /**
     * Divided by 1000 from the SDK's value when read, and multiplied by 1000 again when handed
     * back in CropParam.
     */
    private long duration; //视频时长（毫秒）
    //裁剪起始与结束时间
    private long mStartTime;
    /**
     * Starts as the full duration in onVideoSizeChanged; handleMessage restarts playback from
     * mStartTime when the estimated position reaches it.
     */
    private long mEndTime;
    private Surface mSurface;
    private int screenWidth;
    private LinearLayout cropDisplay;
    private TextView next;
    private ImageView back;
    private TextView mVideoDuration;
    private VideoCropHorizontalListView listView;

    private int ratioMode;
    private int resolutionMode;
    private int frameRate;
    private int gop;
    private int mBitrate;

    public static final ScaleMode SCALE_CROP = ScaleMode.PS;  //裁剪时填充的模式
    public static final ScaleMode SCALE_FILL = ScaleMode.LB;
    private ScaleMode cropMode = SCALE_CROP;
    private VideoQuality quality = VideoQuality.HD;
    private boolean isUseGPU = false;
    private MediaScannerConnection msc;
    private Context mContext;
    private List<BeanCoverPhotos> photoList = new ArrayList<>();
    /**
     * Set by onPause so the next onPrepared restores the paused frame at currentPlayPos instead of
     * starting playback from mStartTime.
     */
    private boolean isPause = false;
    /**
     * videoPos and lastVideoSeekTime mark where and when playback last started, so handleMessage
     * can estimate the position without querying the player.
     */
    private long videoPos;
    private long lastVideoSeekTime;
    private int currentPlayPos;
    /**
     * Set when the user releases a slider; the next resume then restarts from mStartTime, not from
     * the old position.
     */
    private boolean needPlayStart = false;
    private ImageView coverImg;
    private static final int PLAY_VIDEO = 1000;
    private static final int PAUSE_VIDEO = 1001;
    private static final int END_VIDEO = 1003; //已经播放完成
    /**
     * Only onPrepared, onPause, onVideoSingleTapUp and the PAUSE_VIDEO message change this;
     * seek-bar pauses leave it as it is, so onSeekEnd can tell whether to resume.
     */
    private int playState = END_VIDEO; //播放状态：PLAY_VIDEO播放中，PAUSE_VIDEO暂停中，END_VIDEO播放结束
    private String outputPath; //输出路径
    private RecyclerView coverRecycler;
    private AdapterCover coverAdapter;
    /**
     * Runs handleMessage on the main thread, because the Handler is created while the activity is
     * being constructed.
     */
    private Handler playHandler = new Handler(this);
    private Bitmap hasSelectCover;
    private int videoWidth; //视频宽度
    private int videoHeight; //视频高度
    private Bitmap cover;
    /**
     * Size of the visible crop window, captured in onVideoSizeChanged; startCrop refuses to run
     * while either is still 0.
     */
    private int frameWidth;
    private int frameHeight;
    private TextView coverTv;
    private ImageView coverIv;
    private TextView cropTv;
    private ImageView cropIv;
    private AliyunICrop crop;
    private VideoTrimFrameLayout frame;
    private String fromFLAG;
    private String circleId;
    private String circleName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_crop);
        EventBus.getDefault().register(this);
        ActivityManagerUtils.getInstance().addActivity(this);
        mContext = this;
        initIntent();
        screenWidth = WindowUtils.getScreenWith(mContext);
        crop = AliyunCropCreator.getCropInstance(this);
        crop.setCropCallback(this);//视频裁剪的回调
        getData();
        initView();
        initSurface();
        // A single media scanner connection is kept for the activity's whole life, so scanFile can
        // register the cropped file with the gallery.
        if (msc == null) {
            msc = new MediaScannerConnection(getApplicationContext(), null);
            msc.connect();
        }
    }

    /**
     * 获取上个界面传来的数据
     */
    private void initIntent() {
        Intent intent=getIntent();
        fromFLAG=intent.getStringExtra("fromFLAG");
        circleId=intent.getStringExtra("CircleID");
        circleName=intent.getStringExtra("CircleNAME");
    }

    public void getData() {
        //视频源路径
        path = getIntent().getStringExtra("video_path");
        //视频比例模式
        ratioMode = getIntent().getIntExtra("video_ratio", 2);
        cropDuration = 5000;
        resolutionMode = getIntent().getIntExtra("video_resolution", 3);
        frameRate = getIntent().getIntExtra("video_framerate", 25);
        gop = getIntent().getIntExtra("video_gop", 5);
        mBitrate = getIntent().getIntExtra("video_bitrate", 0);
        quality=(VideoQuality) getIntent().getSerializableExtra("video_quality");
        if(quality==null){
            quality=VideoQuality.HD;
        }
        isUseGPU = getIntent().getBooleanExtra("crop_use_gpu", false);

        // If the duration cannot be read, the exception is swallowed and duration stays 0.
        try {
            duration=crop.getVideoDuration(path)/1000L;
        }catch (Exception e){
        }
    }


    /**
     * 初始化view
     */
    private void initView() {
        Log.e("tag","----path-------"+path);
        mVideoDuration = findViewById(R.id.video_crop_time);
        // Milliseconds become seconds rounded to two decimals, e.g. 12345 → 12.345 →
        // round(1234.5)=1235 → "12.35"; onClick later parses this text back.
        float a = duration / 1000f;
        mVideoDuration.setText(Math.round(a * 100) / 100f + "");
        seekBar = findViewById(R.id.video_crop_seekbar);
        seekBar.setSeekBarChangeListener(this);
        //实际的长度/總长度
        seekBar.setProgressMinDiff((int) (cropDuration / (float) duration * 100) + 1 > 100 ? 100 : (int) (cropDuration / (float) duration * 100) + 1);
        listView = findViewById(R.id.video_crop_horixontal_list);
        listView.setOnScrollCallBack(this);
        setListViewHeight();
        back = findViewById(R.id.video_crop_back);
        back.setOnClickListener(this);
        cropDisplay = findViewById(R.id.video_crop_display);
        videoCrop = findViewById(R.id.video_crop_crop);
        videoCover = findViewById(R.id.video_crop_cover);
        videoCover.setOnClickListener(this);
        videoCrop.setOnClickListener(this);
        coverTotal = findViewById(R.id.vide_crop_cover_total);
        cropIv = findViewById(R.id.video_crop_cropiv);
        cropTv = findViewById(R.id.video_crop_croptv);
        coverIv = findViewById(R.id.video_crop_coveriv);
        coverTv = findViewById(R.id.video_crop_covertv);
        next = findViewById(R.id.video_crop_next);
        next.setOnClickListener(this);
        pro = findViewById(R.id.video_crop_pro);
        coverRecycler = findViewById(R.id.video_crop_caver_recycler);
        coverImg = findViewById(R.id.video_cover_image);
        coverAdapter = new AdapterCover(this, photoList, coverImg);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        coverRecycler.setLayoutManager(manager);
        coverRecycler.setAdapter(coverAdapter);
        Log.e("tag", "-----videoWidth-----" + videoWidth);

    }

    /**
     * 设置listview整体下面的缩略视图高度
     */
    private void setListViewHeight() {
        // The thumbnail strip and the seek bar laid over it share one height, an eighth of the
        // screen width, e.g. 1080 px → 135 px.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        params.height = screenWidth / 8;
        listView.setLayoutParams(params);
        seekBar.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth / 8));
    }


    private void initSurface() {
        // Starts in crop mode: the cover panel is hidden and the crop tab is highlighted. The
        // player itself is created only once the texture's surface exists.
        frame = findViewById(R.id.video_crop_surfaceLayout);
        frame.setOnScrollCallBack(this);
        textureview = findViewById(R.id.video_crop_textureview);
        textureview.setSurfaceTextureListener(this);
        coverTotal.setVisibility(View.GONE);
        frame.setVisibility(View.VISIBLE);
        cropDisplay.setVisibility(View.VISIBLE);
        cropIv.setImageResource(R.drawable.ic_video_crop_select);
        cropTv.setTextColor(Color.parseColor("#19084b"));
        coverIv.setImageResource(R.drawable.ic_video_cover);
        coverTv.setTextColor(Color.parseColor("#c8c8c8"));
    }

    private void resizeFrame() {
        //按9:16比例根据高度设置宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        layoutParams.width = layoutParams.height * 9 / 16;
        frame.setLayoutParams(layoutParams);
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The player is tied to the TextureView's surface; it is built only when no player exists,
        // i.e. on first show or after onSurfaceTextureDestroyed has released the previous one.
        if (mPlayer == null) {
            mSurface = new Surface(surface);
            mPlayer = new MediaPlayer();
            mPlayer.setSurface(mSurface);
            try {
                mPlayer.setDataSource(path);
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Normal path: play from mStartTime. After the activity was paused, the
                        // player starts, seeks to the saved position and is paused 100 ms later
                        // through PAUSE_VIDEO, which leaves that frame on screen.
                        if (!isPause) {
                            playVideo();
                            playState = PLAY_VIDEO;
                        } else {
                            isPause = false;
                            mPlayer.start();
                            mPlayer.seekTo(currentPlayPos);
                            playHandler.sendEmptyMessageDelayed(PAUSE_VIDEO, 100);
                        }
                    }
                });
                // Synchronous prepare, so onPrepared fires before this method returns. The size
                // listener is attached only afterwards.
                mPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mPlayer.setOnVideoSizeChangedListener(this);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture. The player is
        // dropped here and rebuilt in onSurfaceTextureAvailable, because mPlayer is null again.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 裁剪设置起始或者结束时间
     *
     * @param startThumb  起始滑块坐标
     * @param endThumb    结束滑块坐标
     * @param whitchSide  值：0-左侧;1-右侧
     */
    @Override
    public void SeekBarValueChanged(float startThumb, float endThumb, int whitchSide) {
        // The thumbs are percentages of duration, e.g. duration 20000 ms and startThumb 25 →
        // mStartTime 5000. Only the moved side is updated, and the player seeks there for a
        // preview frame.
        long seekPos = 0;
        if (whitchSide == 0) {
            seekPos = (long) (duration * startThumb / 100);
            mStartTime = seekPos;
        } else if (whitchSide == 1) {
            seekPos = (long) (duration * endThumb / 100);
            mEndTime = seekPos;
        }
        // The label shows the selected length in seconds, rounded to two decimals like the initial
        // total.
        float a = (float) (mEndTime - mStartTime) / 1000;
        mVideoDuration.setText(Math.round(a * 100) / 100f + "");
        mPlayer.seekTo((int) seekPos);
    }

    @Override
    public void onSeekStart() {
        // Pauses the player without touching playState, so onSeekEnd knows whether playback was
        // running before the drag.
        pauseVideo();
    }

    @Override
    public void onSeekEnd() {
        // A later resume also starts from the new mStartTime; if playback was running, it restarts
        // from there now.
        needPlayStart = true;
        if (playState == PLAY_VIDEO) {
            Log.e("tag", "----playVideo---1-----");
            playVideo();
        }
    }

    @Override
    public void onScrollDistance(Long count, int distanceX) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Only a playing video is switched to PAUSE_VIDEO. isPause is set in every case, so
        // onPrepared will restore currentPlayPos if the surface and player are rebuilt.
        if (playState == PLAY_VIDEO) {
            pauseVideo();
            playState = PAUSE_VIDEO;
        }
        isPause = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closes the scanner connection opened in onCreate and frees the shared crop instance.
        msc.disconnect();
        AliyunCropCreator.destroyCropInstance();
    }

    //使用按比例拉伸的填充方式
    private void scaleFill(int width, int height) {
        //此处设置宽高为自己想要设置的宽高
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textureview.getLayoutParams();
        int min = Math.min(width, height);
        int max = Math.max(width, height);
        float val = (float) max / (float) min;
        lp.width = width;
        lp.height = height;
        lp.setMargins(0, 0, 0, 0);
        textureview.setLayoutParams(lp);
        cropMode = SCALE_FILL;
        resetScroll();
    }

    //居中裁剪
    private void scaleCrop(int width, int height) {
        //此处设置宽高为自己想要设置的宽高
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textureview.getLayoutParams();
        int min = Math.min(width, height);
        int max = Math.max(width, height);
        float val = (float) max / (float) min;
        lp.width = width;
        lp.height = height;
        lp.setMargins(0, 0, 0, 0);
        textureview.setLayoutParams(lp);
        cropMode = SCALE_CROP;
        resetScroll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_crop_back:
                onBackPressed();
                break;
            case R.id.video_crop_next:
                //未裁剪直接点击下一步
                Float differenceTime = Math.abs((duration / 1000f) - (Float.valueOf(mVideoDuration.getText().toString())));
                pauseVideo();
                //防止多次点击
                next.setClickable(false);
                if (differenceTime < 0.1) {
                    outputPath = null;
                    // The cover is the one picked in the cover list, or else the first thumbnail;
                    // if there are no thumbnails, cover keeps its earlier value, which may be
                    // null.
                    hasSelectCover = coverAdapter.getCover();
                    if (hasSelectCover != null) {
                        cover = hasSelectCover;
                        Log.e("tag", "=-covertext---" + hasSelectCover);
                    } else {
                        //没选的话默认取第一张封面
                        if(adapter.getBitmap().size()>0){
                            cover = adapter.getBitmap().get(0).getBitmap();
                        }
                        Log.e("tag", "=-covertext--1111-" + cover);
                    }
                    next.setClickable(true);
                    toPublish();
                    return;
                }
                pro.setVisibility(View.VISIBLE);
                // Stays true until onError, onComplete or onCancelComplete, and onBackPressed
                // refuses to leave while it is set.
                isCroping = true;
                startCrop();
                break;
            case R.id.video_crop_crop:
                if (mPlayer != null) {
                    // Returning to the crop tab resumes from the last estimated position and
                    // restarts the progress ticks.
                    mPlayer.seekTo(currentPlayPos);
                    mPlayer.start();
                    videoPos = currentPlayPos;
                    lastVideoSeekTime = System.currentTimeMillis();
                    playHandler.sendEmptyMessage(PLAY_VIDEO);
                    coverTotal.setVisibility(View.GONE);
                    frame.setVisibility(View.VISIBLE);
                    cropDisplay.setVisibility(View.VISIBLE);
                    cropIv.setImageResource(R.drawable.ic_video_crop_select);
                    cropTv.setTextColor(Color.parseColor("#19084b"));
                    coverIv.setImageResource(R.drawable.ic_video_cover);
                    coverTv.setTextColor(Color.parseColor("#c8c8c8"));
                }
                break;
            case R.id.video_crop_cover:
                frame.setVisibility(View.GONE);
                cropDisplay.setVisibility(View.GONE);
                coverTotal.setVisibility(View.VISIBLE);
                cropIv.setImageResource(R.drawable.ic_video_crop);
                cropTv.setTextColor(Color.parseColor("#c8c8c8"));
                coverIv.setImageResource(R.drawable.ic_video_cover_select);
                coverTv.setTextColor(Color.parseColor("#19084b"));
                // Unlike the crop tab, this case uses mPlayer without a null check.
                if (mPlayer.isPlaying()) {
                    pauseVideo();
                }
                initCoverData();
                break;
                default:
                    break;
        }
    }

    private void initCoverData() {
        // Leaves the list empty while no thumbnail exists yet. If none is marked selected, the
        // first one becomes the default.
        photoList.clear();
        // Copies the thumbnails into the list that coverAdapter shows, so both adapters hold the
        // same BeanCoverPhotos objects and a selection made in one shows in the other.
        if (adapter == null || adapter.getBitmap().size() == 0) {
            coverAdapter.notifyDataSetChanged();
            return;
        }
        photoList.addAll(adapter.getBitmap());
        boolean hasSelect=false;
        for(int i=0;i<photoList.size();i++){
            if(photoList.get(i).isSelect()){
                hasSelect=true;
            }
        }
        if(!hasSelect){
            photoList.get(0).setSelect(true);
        }
        // The large preview always shows the first thumbnail, whichever item is selected.
        coverImg.setImageBitmap(photoList.get(0).getBitmap());
        coverAdapter.notifyDataSetChanged();
    }


    private void playVideo() {
        if (mPlayer != null) {
            // Playback always restarts at the start of the selected range. videoPos and
            // lastVideoSeekTime give handleMessage its reference point for the position estimate.
            mPlayer.seekTo((int) mStartTime);
            mPlayer.start();
            videoPos = mStartTime;
            lastVideoSeekTime = System.currentTimeMillis();
            playHandler.sendEmptyMessage(PLAY_VIDEO);
        }
    }

    private void pauseVideo() {
        if (mPlayer != null) {
            mPlayer.pause();
            // Stops the progress ticks and hides the play marker on the seek bar.
            playHandler.removeMessages(PLAY_VIDEO);
            seekBar.showFrameProgress(false);
            seekBar.invalidate();
        }
    }

    private void resumeVideo() {
        if (mPlayer != null) {
            // After a slider drag, resume restarts at mStartTime. Otherwise it continues from
            // currentPlayPos, the last position estimated by handleMessage.
            if (needPlayStart) {
                playVideo();
                Log.e("tag", "----playVideo---2-----");
                needPlayStart = false;
            } else {
                mPlayer.start();
                videoPos = currentPlayPos;
                lastVideoSeekTime = System.currentTimeMillis();
                playHandler.sendEmptyMessage(PLAY_VIDEO);
            }
        }
    }

    private boolean isCroping=false;
    @Override
    public void onBackPressed() {
        if(isCroping){
            UtilsToast.showToast(mContext,"正在剪裁");
        }else {
            super.onBackPressed();
        }

    }


    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The crop window's size is read here, when layout is done and the video size is known;
        // startCrop depends on these values.
        frameWidth = frame.getWidth();
        frameHeight = frame.getHeight();
        videoWidth = width;
        videoHeight = height;
        // The frame extractor and thumbnail adapter are built once, on the first size callback;
        // later callbacks reuse them.
        if (kFrame == null) {
            kFrame = new MyFrameExtractor10(videoWidth, videoHeight);
            kFrame.setDataSource(path);
            adapter = new MyVideoTrimAdapter(this, duration, maxDuration, kFrame, seekBar);
            listView.setAdapter(adapter);

        }
        mStartTime = 0;
        if (crop != null) {
            try {
                // Each size change resets the range to the whole clip, using the same
                // divide-by-1000 conversion as getData. If reading fails, a toast is shown and
                // mEndTime keeps its previous value.
                mEndTime = (long) (crop.getVideoDuration(path) * 1f / 1000f);
            }catch (Exception e){
                ToastUtil.showToast(this,"视频格式不支持");
            }
        } else {
            mEndTime = Integer.MAX_VALUE;
        }
        // Re-applies whichever scale mode is current, which sizes the texture to the video and
        // clears the pan offsets.
        if (cropMode == SCALE_CROP) {
            scaleCrop(width, height);
        } else if (cropMode == SCALE_FILL) {
            scaleFill(width, height);
        }
    }


    private void scanFile() {
        // Registers the new file with the media store as MP4, so it shows up in the gallery.
        msc.scanFile(outputPath, "video/mp4");
    }


    /**
     * 开始裁剪
     */
    private void startCrop() {
        // Both sizes stay 0 until onVideoSizeChanged has run, so cropping before the video has
        // been measured is refused with a toast.
        if (frameWidth == 0 || frameHeight == 0) {
            ToastUtil.showToast(this,"视频格式不支持");
            next.setClickable(true);
            return;
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textureview.getLayoutParams();
            int outputWidth = 0;
            int outputHeight = 0;
            int posX = 0;
            int posY = 0;
            // Each crop gets a new file in DCIM named after the current time in milliseconds, so
            // earlier results are never overwritten.
            outputPath = Environment.getExternalStorageDirectory() + File.separator +
                    Environment.DIRECTORY_DCIM + File.separator +
                    System.currentTimeMillis() + "pinyicrop.mp4";
            // Height over width of the source, compared with the target ratio to choose a branch.
            // For example, 720x1440 gives 2.0, above 16/9, so the upper branch runs.
            float videoRatio = (float) videoHeight / videoWidth;
            float outputRatio = 1;
            switch (ratioMode) {
                case 0:
                    outputRatio = (float) 4 / 3;
                    break;
                case 1:
                    outputRatio = 1;
                    break;
                case 2:
                    outputRatio = (float) 16 / 9;
                    break;
                default:
                    break;
            }
            if (videoRatio > outputRatio) {
                //lp.height - frameHeight最大裁剪窗口的移动高度
                posY = ((lp.height - frameHeight) / 2 + mScrollY) * videoWidth / frameWidth;
                for (; posY % 4 != 0; ) {
                    posY++;
                }
                // Both branches set the output size the same way: resolutionMode picks the width
                // (0→360, 1→480, 2→540, 3→720) and ratioMode picks the height from it (0→×4/3,
                // 1→same, 2→×16/9), e.g. 720 and mode 2 → 1280. An unknown resolutionMode leaves
                // both at 0.
                switch (resolutionMode) {
                    case 0:
                        outputWidth = 360;
                        break;
                    case 1:
                        outputWidth = 480;
                        break;
                    case 2:
                        outputWidth = 540;
                        break;
                    case 3:
                        outputWidth = 720;
                        break;
                    default:
                        break;
                }
                int outputHeight1 = videoWidth;
                switch (ratioMode) {
                    case 0:
                        outputHeight1 = videoWidth * 4 / 3;
                        outputHeight = outputWidth * 4 / 3;
                        break;
                    case 1:
                        outputHeight = outputWidth;
                        break;
                    case 2:
                        outputHeight1 = videoWidth * 16 / 9;
                        outputHeight = outputWidth * 16 / 9;
                        break;
                    default:
                        break;
                }
            } else {
                posX = ((lp.width - frameWidth) / 2 + mScrollX) * videoHeight / frameHeight;
                for (; posX % 4 != 0; ) {
                    posX++;
                }
                switch (resolutionMode) {
                    case 0:
                        outputWidth = 360;
                        break;
                    case 1:
                        outputWidth = 480;
                        break;
                    case 2:
                        outputWidth = 540;
                        break;
                    case 3:
                        outputWidth = 720;
                        break;
                    default:
                        break;
                }
                int outputWidth1 = videoHeight;
                switch (ratioMode) {
                    case 0:
                        outputWidth1 = videoHeight * 3 / 4;
                        outputHeight = outputWidth * 4 / 3;
                        break;
                    case 1:
                        outputHeight = outputWidth;
                        break;
                    case 2:
                        outputWidth1 = videoHeight * 9 / 16;
                        outputHeight = outputWidth * 16 / 9;
                        break;
                    default:
                        break;
                }
            }
            Log.e("tag","-------height-------"+ratioMode+"---------"+resolutionMode);
            CropParam cropParam = new CropParam();
            cropParam.setOutputPath(outputPath);
            cropParam.setInputPath(path);
            cropParam.setOutputWidth(outputWidth);
            cropParam.setOutputHeight(outputHeight);
            // Range times go back from milliseconds to the SDK's unit by multiplying by 1000. The
            // SDK reports the result through onProgress, onError, onComplete or onCancelComplete.
            cropParam.setStartTime(mStartTime * 1000L);
            cropParam.setEndTime(mEndTime * 1000L);
            cropParam.setScaleMode(cropMode);
            cropParam.setFrameRate(frameRate);
            cropParam.setGop(gop);
            cropParam.setVideoBitrate(mBitrate);
            cropParam.setQuality(quality);
            cropParam.setFillColor(Color.BLACK);
            cropParam.setUseGPU(isUseGPU);
            crop.setCropParam(cropParam);
            crop.startCrop();
        }
    }

    @Override
    public void onProgress(int pro) {

        Log.e("tag", "---cropvideo---pro------" + pro);
    }

    @Override
    public void onError(int errorCode) {
        // A failed crop restores the Next button and allows leaving the screen again; the user
        // stays here.
        pro.setVisibility(View.GONE);
        next.setClickable(true);
        isCroping=false;
        Log.e("tag", "---cropvideo---error------" + errorCode);
    }

    @Override
    public void onComplete(long time) {
        pro.setVisibility(View.GONE);
        next.setClickable(true);
        // The result intent is the activity's own intent with the output path and the selected
        // length in milliseconds added. toPublish below starts the next screen and finishes this
        // one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                seekBar.setSliceBlocked(false);
                //通知图库更新
                scanFile();
                isCroping=false;
                Intent intent = getIntent();
                intent.putExtra("crop_path", outputPath);
                intent.putExtra("duration", mEndTime - mStartTime);
                setResult(Activity.RESULT_OK, intent);
            }
        });
        // Uses the same rule for choosing the cover as the no-crop branch in onClick.
        hasSelectCover = coverAdapter.getCover();
        if (hasSelectCover != null) {
            cover = hasSelectCover;
        } else {
            if(adapter.getBitmap().size()>0){
                cover = adapter.getBitmap().get(0).getBitmap();
            }
        }
        toPublish();
        Log.e("tag", "---cropvideo---oncomplete------" + time);
    }

    private void toPublish() {
        // A one-element array lets the worker thread store the cover path where the Handler
        // callback can read it. The Handler is bound to the looper of the calling thread.
        final String[] coverPath = new String[1];
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    if (msg.what == 1) {
                        String obj = (String) msg.obj;
                        if (obj.equals("saveok")) {
                            Intent intent = new Intent(mContext, VideoPublishEditActivity.class);
                            intent.putExtra("cover", coverPath[0]);
                            // Sends the cropped file when there is one. The no-crop path sets
                            // outputPath to null, so the source path is sent instead.
                            intent.putExtra("path", outputPath != null ? outputPath : path);
                            intent.putExtra("iscrop", "0");
                            intent.putExtra("fromFLAG",fromFLAG);
                            intent.putExtra("CircleID",circleId);
                            intent.putExtra("CircleNAME",circleName);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                return false;
            }
        });
        //把图片写入File
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (cover != null) {
                    cover.compress(Bitmap.CompressFormat.PNG, 100, baos);
                }
                byte[] byte_arr = baos.toByteArray();
                // The cover always goes to one fixed name in DCIM; an old file is deleted first so
                // each publish writes it fresh.
                coverPath[0] = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "pinyivideocover" + ".png";
                File f = new File(coverPath[0]);
                if (f.exists()) {
                    f.delete();
                }
                try {
                    if (cover != null) {
                        FileOutputStream out = new FileOutputStream(f);
                        cover.compress(Bitmap.CompressFormat.PNG, 90, out);
                        out.flush();
                        out.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // "saveok" is sent even when there was no cover or writing failed, so the publish
                // screen always opens; the cover path may then point to a file that does not
                // exist.
                Message message = new Message();
                message.what = 1;
                message.obj = "saveok";
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onCancelComplete() {
        // A cancelled crop removes any partial output on a background thread, reports
        // RESULT_CANCELED and closes the screen.
        pro.setVisibility(View.GONE);
        next.setClickable(true);
        deleteFile();
        isCroping=false;
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void deleteFile() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                FileUtils.deleteFile(outputPath);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private int mScrollX ;
    private int mScrollY ;

    @Override
    public void onVideoScroll(float distanceX, float distanceY) {
        // Panning works only when the texture is larger than the crop window. Each offset is
        // limited to half the overflow, e.g. width 1000 in an 800 window gives dx 100, so mScrollX
        // stays within -100..100.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textureview.getLayoutParams();
        int w = lp.width;
        int h = lp.height;
        if (w > frameWidth || h > frameHeight) {
            //可滑动的距离
            int dx = w - frameWidth;
            int dy = h - frameHeight;
            if (dx > 0) {
                dx = dx / 2;
                mScrollX = (int) (mScrollX + distanceX);
                if (mScrollX > dx) {
                    mScrollX = dx;
                }
                if (mScrollX < -dx) {
                    mScrollX = -dx;
                }
            }

            if (dy > 0) {
                dy = dy / 2;
                mScrollY = (int) (mScrollY + distanceY);
                if (mScrollY > dy) {
                    mScrollY = dy;
                }
                if (mScrollY < -dy) {
                    mScrollY = -dy;
                }
            }
            // The offsets are applied as right and bottom margins, which shifts the texture inside
            // the window.
            lp.setMargins(0, 0, mScrollX, mScrollY);
        }
        textureview.setLayoutParams(lp);
    }

    private void resetScroll() {
        // Any new scale mode or video size starts again with the content centred.
        mScrollX = 0;
        mScrollY = 0;
    }

    @Override
    public void onVideoSingleTapUp() {
        // A tap moves through the states: finished → play from mStartTime, playing → paused,
        // paused → resume.
        if (playState == END_VIDEO) {
            playVideo();
            Log.e("tag", "----playVideo---3-----");
            playState = PLAY_VIDEO;
        } else if (playState == PLAY_VIDEO) {
            pauseVideo();
            playState = PAUSE_VIDEO;
        } else if (playState == PAUSE_VIDEO) {
            resumeVideo();
            playState = PLAY_VIDEO;
        }
    }

    @Subscribe
    public void closeCrop(BeanContentPublish bean) {
        Log.e("tag", "---------bean.getType----111-------" + bean.getType());
        //0就是要关闭
        if (bean.getType().equals("0")) {
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case PLAY_VIDEO:
                if (mPlayer != null) {
                    // Position is estimated as start point plus elapsed wall time, e.g. videoPos
                    // 5000 and 300 ms since the seek → 5300. Below mEndTime it moves the seek-bar
                    // marker (5300/20000 = 0.265) and ticks again in 100 ms; otherwise playback
                    // loops back to mStartTime.
                    currentPlayPos = (int) (videoPos + System.currentTimeMillis() - lastVideoSeekTime);
                    if (currentPlayPos < mEndTime) {
                        seekBar.showFrameProgress(true);
                        seekBar.setFrameProgress((float) currentPlayPos / (float) duration);
                        playHandler.sendEmptyMessageDelayed(PLAY_VIDEO, 100);
                    } else {
                        playVideo();
                    }
                }
                break;
            case PAUSE_VIDEO:
                // Sent after a restored position has been shown (see onPrepared), so the surface
                // shows a frame while playback stays paused.
                pauseVideo();
                playState = PAUSE_VIDEO;
                break;
                default:
                    break;
        }
        return false;
    }
}
