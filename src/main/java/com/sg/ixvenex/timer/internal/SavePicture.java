/*
 * Writes captured JPEG bytes to a new file in the target folder on a background thread and reports
 * the outcome to a Handler. onPictureTaken stores the bytes, starts the save thread and restarts
 * the preview. run() sends a message whose arg1 is the writer's result and whose obj is the file.
 */
package com.sg.ixvenex.timer.internal;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.library.graphics.BitmapWriter;
import com.android.library.media.MediaUtil;

import java.io.File;

public class SavePicture implements Camera.PictureCallback, Runnable {

    private byte[] data;
    private File fileFolder;
    private Handler handlerUI;

    public SavePicture(byte[] data, File fileFolder, Handler handlerUI) {
        this.data = data;
        this.fileFolder = fileFolder;
        this.handlerUI = handlerUI;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Log.e("Doge SavePicture", "onPictureTaken");
        this.data = data;
        save();
        // The camera stops its preview after a capture, so it must be restarted before the next
        // autofocus and shot.
        camera.startPreview();
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
	    String name = MediaUtil.getMediaName(MediaUtil.MEDIA_TYPE_IMAGE);
        File mediaFile = new File(fileFolder, name);
        Log.d("Doge SavePicture", "run: mediaFile: " + mediaFile);
        int result = BitmapWriter.saveBitmapToFile(data, mediaFile
                .getAbsolutePath());
        msg.arg1 = result;
        msg.obj = mediaFile;
        handlerUI.sendMessage(msg);
    }

    public void save() {
        Log.e("Doge SavePicture", "save");
        new Thread(this).start();
    }
}
