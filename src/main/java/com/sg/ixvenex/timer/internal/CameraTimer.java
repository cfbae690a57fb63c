/*
 * Runs a self-timed burst of photos: start() spawns a worker thread that optionally resets the
 * folder, counts down, and triggers a capture through TakePicture. Save results come back to this
 * class's own Handler. That Handler either starts another thread for the next shot after the
 * interval or, once the shot count reaches zero, sends an empty message to the activity handler.
 * Countdown ticks use what 1 and the completion message uses what 0.
 */
package com.sg.ixvenex.timer.internal;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.library.media.MediaUtil;

import java.io.File;

public class CameraTimer implements Runnable, Handler.Callback {

    private static final int SECOND = 1000;
    private Camera camera;
    private int shots;
    private int interval;
    private int timer;
    /**
     * Tells the first run, which does the initial delay and the folder reset, apart from later
     * runs, which wait only the interval.
     */
    private boolean isRunning;
    private Handler handler;
    private File fileFolder;
    private Handler handlerActivity;
    private boolean emptyFolder;

    public CameraTimer(int shots, int interval, int timer, Camera camera,
                       File fileFolder, Handler handlerActivity, boolean emptyFolder) {
        super();
        this.shots = shots;
        this.interval = interval;
        this.timer = timer;
        this.camera = camera;
        this.fileFolder = fileFolder;
        this.handlerActivity = handlerActivity;
        this.emptyFolder = emptyFolder;
        // The Handler binds to the constructing thread's Looper, so construct this on a thread
        // that has one; handleMessage runs there.
        handler = new Handler(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.e("Doge CameraTimer", "handleMessage");
        Log.d("Doge CameraTimer", "handleMessage: toString(): " + toString());
        // arg1 is the save result; only 0 uses up a shot, so a failed save is retried.
        if (msg.arg1 == 0)
            shots--;
        if (shots == 0)
            handlerActivity.sendMessage(Message.obtain());
        else
            new Thread(this).start();
        return true;
    }

    @Override
    public void run() {
        Log.e("Doge CameraTimer", "run");
        if (isRunning) {
            sleep(interval);
            takePicture();
        } else {
            isRunning = true;
            if(emptyFolder) {
	            MediaUtil.delete(fileFolder);
                fileFolder.mkdirs();
	            MediaUtil.setNoMediaFolder(fileFolder);
            }
            sleep(timer);
            takePicture();
        }
    }

    private void takePicture() {
        camera.startPreview();
        new TakePicture(camera, fileFolder, handler).takePicture();
    }

    private void sleep(long seconds) {
        Log.e("Doge CameraTimer", "sleep");
        Log.d("Doge CameraTimer", "sleep: seconds: " + seconds);
        // For 3 seconds it sends 3, 2, 1, then the capturing text at zero, each followed by a
        // one-second sleep.
        for (;; seconds--) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = seconds == 0 ? "Capturing . . ." : seconds;
            handlerActivity.sendMessage(msg);
            sleep();
            if (seconds <= 0)
                break;
        }
    }

    public static void sleep() {
        try {
            Thread.sleep(SECOND);
        } catch (Exception e) {
        }
    }

    public void start() {
        Log.e("Doge CameraTimer", "start");
        Log.d("Doge CameraTimer", "start: toString(): " + toString());
        new Thread(this).start();
    }

    @Override
    public String toString() {
        return "CameraTimer [shots=" + shots + ", interval=" + interval
                + ", timer=" + timer + ", isRunning=" + isRunning
                + ", albumName=" + fileFolder + "]";
    }
}
