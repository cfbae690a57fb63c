/*
 * Builds paths for pictures and videos under the shared Pictures directory and passes files to
 * other apps through broadcasts and view intents. Folder lookups go through getOutputFolderName,
 * which creates the album directory when it is missing. The file-name builders and getHiddenFolder
 * return null when that step fails. Timestamped names only go down to the second, so two calls in
 * the same second give the same name.
 */
package com.android.library.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.android.library.utils.Doge;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaUtil {
	private final static String tag = "MediaUtil";
	
	public static final String PREFIX_IMG = "IMG_";
    public static final String PREFIX_VID = "VID_";
    public static final String ExtJPEG = ".jpg";
    public static final String ExtMp4 = ".mp4";
	private static final String NOMEDIA = ".nomedia";
	private static final String TMP = ".tmp";
	
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    
    public static void addToGallery(Context context, File file) {
        runMediaScan(context, file);
    }
    
    /**
     * Returns Pictures/albumName, creating it and any missing parents. Returns null when the
     * public directory is unavailable or mkdirs fails. An existing directory is returned
     * unchanged.
     */
    public static File getOutputFolderName(String albumName) {
		File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	    
	    if (mediaStorageDir == null) return null;
	    
	    // Create the storage directory if it does not exist
	    File dir = new File(mediaStorageDir, albumName);
	    if(!dir.exists()) {
	        if (!dir.mkdirs()){
	            Doge.d(tag, "failed to create directory");
	            return null;
	        }
	    }
	    return dir;
	}
	
	/**
	 * A null album becomes empty, so the file goes directly into Pictures. Example:
	 * MEDIA_TYPE_IMAGE with album Trip gives Pictures/Trip/IMG_yyyyMMdd_HHmmss.jpg. A type other
	 * than 1 or 2 returns null, but only after the folder has been created.
	 */
	public static File getOutputMediaFile(int type, String albumName) {
	    if (albumName == null) albumName = "";
		File mediaStorageDir = getOutputFolderName(albumName); 
	    if (mediaStorageDir == null) return null;
		
	    String stamp = getTimeStamp();
	    File mediaFile = null;
	    if (type == MEDIA_TYPE_IMAGE)
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator + PREFIX_IMG + stamp + ExtJPEG);
	    else if (type == MEDIA_TYPE_VIDEO)
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator + PREFIX_VID + stamp + ExtMp4);
	    else return null;
	    return mediaFile;
	}
	
	public static String getTimeStamp(){
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date());
		return timeStamp;
	}
	
	/**
	 * The name uses the album and subfix in place of a timestamp, so the same arguments always
	 * give the same file: album Trip with subfix _1 gives Pictures/Trip/IMG_Trip_1.jpg.
	 */
	public static File getOutputMediaFile(int type, String albumName, String subfix) {
		if (albumName == null) albumName = "";
	    File mediaStorageDir = getOutputFolderName(albumName); 
	    if (mediaStorageDir == null) return null;
	    
	    File mediaFile = null;
	    if (type == MEDIA_TYPE_IMAGE)
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator + PREFIX_IMG + albumName + subfix + ExtJPEG);
	    else if (type == MEDIA_TYPE_VIDEO)
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator + PREFIX_VID + albumName + subfix + ExtMp4);
	    else return null;
	    return mediaFile;
	}

	public static Uri getOutputMediaFileUri(int type, String albumName){
		File mediaFile = getOutputMediaFile(type, albumName);
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	public static void openImage(Context context, File imageFile) {
	    if (context == null || imageFile == null) return;

		Uri data = Uri.fromFile(imageFile);
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    // NEW_TASK lets this start an activity from a context that is not an Activity, such as an
	    // Application or Service context.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.setDataAndType(data, "image/*");

	    context.startActivity(intent);
	}
	
    public static void runMediaScan(Context context, File file) {
        if (context == null || file == null) return;
        else {
            Uri uri = Uri.fromFile(file);
        	// Asks the media scanner to index just this file so that galleries list it; the scan
        	// runs without being awaited.
        	context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }
    
    public static void scanMedia(Context context, File originFile) {
        runMediaScan(context, originFile);
    }
    
	public static File getHiddenFolder(String albumName) {
	    // The .tmp folder sits inside the album, and the .nomedia marker keeps its contents out of
	    // media listings.
	    File folder = getOutputFolderName(albumName + File.separator + TMP);
	    if (folder == null) return null;
	    
	    folder.mkdirs();
	    setNoMediaFolder(folder);
	    return folder;
	}
	
	/**
	 * Returns only a file name with a leading separator, ready to append to a folder path; null
	 * for an unknown type.
	 */
	public static String getMediaName(int type) {
		String stamp = getTimeStamp();
	    if (type == MEDIA_TYPE_IMAGE)
	        return File.separator + PREFIX_IMG + stamp + ExtJPEG;
	    else if (type == MEDIA_TYPE_VIDEO)
	        return File.separator + PREFIX_VID + stamp + ExtMp4;
	    return null;
	}
	
	public static void setNoMediaFolder(File mediaFolder) {
	    File noMediaFile = new File(mediaFolder, NOMEDIA);
	    if(!noMediaFile.exists()){
	        try{
	            noMediaFile.createNewFile();
	        }catch(Exception e){
	            e.printStackTrace();
	        }
	    }
	}
	
	/**
	 * Deletes depth first: children are removed recursively, then the directory itself only if it
	 * ended up empty. The results of File.delete are not checked, so the log line is written
	 * either way.
	 */
	public static void delete(File file) {
	    if (file.isDirectory()) {
	    	if (file.list().length == 0) {
	    		file.delete();
	    		Doge.d(tag, "Directory is deleted : " + file.getAbsolutePath());
	    	} else {
		        for (String temp : file.list()) {
		            File fileDelete = new File(file, temp);	            
		            delete(fileDelete);
		        }
	            if (file.list().length == 0) {
	            	file.delete();
	            	Doge.d(tag, "Directory is deleted : " + file.getAbsolutePath());
	            }
	    	}
	    } else {
	    	file.delete();
	    	Doge.d(tag, "File is deleted : " + file.getAbsolutePath());
	    }
	}
}
