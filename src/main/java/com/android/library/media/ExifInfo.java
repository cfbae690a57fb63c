package com.android.library.media;

import android.media.ExifInterface;

import com.android.library.utils.Doge;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExifInfo extends ExifInterface {
	private final static String tag = "ExifInfo";
	
	private ExifInfo(String filename) throws IOException{
		super(filename);
	}
	
	/**
	 * Writes make, current date (EXIF's yyyy:MM:dd HH:mm:ss) and model, then persists them to the
	 * file. A width or height of zero or less leaves that tag as it was. Orientation is written
	 * only when rotate is true, as the EXIF code for 90, 180 or 270 degrees; any other degree
	 * gives normal.
	 */
	public void saveAttributes(String author, String model, int width, int height, boolean rotate, int degree) throws IOException{
		setAttribute(ExifInterface.TAG_MAKE, author);
		setAttribute(ExifInterface.TAG_DATETIME, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date()));
		setAttribute(ExifInterface.TAG_MODEL, model);
		
        if (width > 0) {
            setAttribute(ExifInterface.TAG_IMAGE_WIDTH, "" + width);
        }

        if (height > 0) {
            setAttribute(ExifInterface.TAG_IMAGE_LENGTH, "" + height);
        }
        
        if (rotate) {
            setAttribute(ExifInterface.TAG_ORIENTATION, "" + (degree == 90 ? ORIENTATION_ROTATE_90
                    : degree == 180 ? ORIENTATION_ROTATE_180 : degree == 270 ? ORIENTATION_ROTATE_270 : ORIENTATION_NORMAL));
        }
        
		super.saveAttributes();
	}
    
    /**
     * Returns false when the file cannot be opened or written; the IOException is logged, not
     * rethrown.
     */
    public static boolean saveExifInfo(String fullPath, String author, String model, int width, int height, boolean rotate, int degree){
        try {
            ExifInfo exif = new ExifInfo(fullPath);
            exif.saveAttributes(author, model, width, height, rotate, degree);
            return true;
        }
        catch (IOException e) {
            Doge.e(tag, e);
        }
        return false;
    }
}
