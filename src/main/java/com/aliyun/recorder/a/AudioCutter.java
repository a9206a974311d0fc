/*
 * Cuts a time range out of an mp3 file into a new file with the native transcoder and waits for
 * the result before returning. cut first checks the input format with a short-lived NativeParser.
 * It then configures the one NativeTranscode this object owns with codec parameters and the range,
 * and registers a callback built with this. After starting the transcoder it blocks on a
 * CountDownLatch. release disposes that transcoder, so call it after the last cut.
 */
package com.aliyun.recorder.a;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.common.utils.FileUtils;
import com.duanqu.transcode.NativeParser;
import com.duanqu.transcode.NativeTranscode;

import java.util.concurrent.CountDownLatch;

public class AudioCutter {
    NativeTranscode nativeTranscode =new NativeTranscode();
    Handler mainHandler;
    private String tempDirectory;

    /**
     * Transcodes the given mp3 range (in milliseconds) to outPath and blocks until the callback releases the latch.
     */
    public boolean cut(String inputPath, String outPath, long start, long duration) {
        // Each call gets a fresh latch, so a cut waits only on its own run. The latch is created
        // before start(), so it already exists when the transcoder can first report back.
        countDownLatch = new CountDownLatch(1);
        {
            NativeParser parser = new NativeParser();
            parser.init(inputPath);
            // Only inputs whose parser value for key 16 equals "mp3" are cut. The parser is
            // released and disposed on both paths because it is needed only for this check.
            if (!parser.getValue(16).equals("mp3")) {
                parser.release();
                parser.dispose();
                return false;
            }
            parser.release();
            parser.dispose();
        }
        nativeTranscode.setExtraParam(com.a.a.c.VideoCodecIdKey.a(),com.a.a.d.AlivcH264Codec.a());
        nativeTranscode.setExtraParam(com.a.a.c.AudioCodecIdKey.a(),com.a.a.a_2.HardwareAAC.a());
        // The millisecond bounds are scaled by 1000 before the native call. For example, start
        // 2000 with duration 3000 becomes 2,000,000 to 5,000,000.
        nativeTranscode.setElementParam(inputPath,start*1000,(start+duration)*1000,0,0,0,0,0, 0);
        nativeTranscode.init(0, 1, 0,0 , outPath, tempDirectory);
        nativeTranscode.setCallback(new d(this));
        // A negative result from start() returns false at once, and the latch is never awaited.
        if (nativeTranscode.start() < 0) {
            return false;
        }
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so callers further up the stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
            return false;
        }
        return true;
    }

    CountDownLatch countDownLatch;
    public void release(){
        nativeTranscode.dispose();
    }

    public AudioCutter() {
        tempDirectory = FileUtils.getTempDirectoryPath();
        mainHandler=new Handler(Looper.getMainLooper());
    }
}
