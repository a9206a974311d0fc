/*
 * Wraps MediaRecorder for one recording at a time into a fixed path: startRecorder sets microphone
 * input with AMR narrow-band format and encoder, starts it and reports START, and stopRecorder
 * stops it, measures whole seconds since the start and reports STOP. A failure in either releases
 * the recorder and reports ERROR. Every callback carries the current duration and the output path,
 * so START and ERROR always report 0.
 */
package com.garmeza.app.rong;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice message (AMR) into a file; duration in whole seconds.
 */
public class MediaHelper {
    public enum MediaStatus {
        START, STOP, ERROR
    }

    public interface OnRecorderListener {
        void onRecorder(MediaStatus status, int time, String path);
    }

    private final String path;
    private final OnRecorderListener listener;
    private MediaRecorder recorder;
    private long startTime;
    private int duration;

    public MediaHelper(String path, OnRecorderListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void startRecorder() {
        duration = 0;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            // Taken only after start() succeeds, on the elapsed-time clock, so changes to the wall
            // clock do not change the measured length.
            startTime = SystemClock.elapsedRealtime();
            notify(MediaStatus.START);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
            notify(MediaStatus.ERROR);
        }
    }

    public void stopRecorder() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            // Integer division truncates, e.g. 2,900 ms gives 2 s; a recording shorter than one
            // second gives 0.
            duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            notify(MediaStatus.STOP);
        } catch (RuntimeException e) {
            // stop() throws when too little was recorded; the length is reset so the ERROR
            // callback reports 0.
            duration = 0;
            notify(MediaStatus.ERROR);
        }
        // Released after either outcome and recorder set to null, so a second stopRecorder call
        // returns at once.
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void notify(MediaStatus status) {
        if (listener != null) {
            listener.onRecorder(status, duration, path);
        }
    }

    public int getDuration() {
        return duration;
    }

    public File getVoiceFile() {
        return new File(path);
    }
}
