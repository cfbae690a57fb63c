/*
 * Writes image data to a file path or a content Uri, either as raw bytes or by compressing a
 * Bitmap, and reports the outcome as an int status instead of throwing. The file variants create
 * missing parent folders and write through a buffered stream closed by try-with-resources. The Uri
 * variants open their stream through a ContentResolver. The status codes differ between the two
 * groups, so check which method produced a code before reading it.
 */
package com.android.library.graphics;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;

import com.android.library.utils.Doge;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapWriter 
{
    private static final String tag = "BitmapWriter";

    /**
     * Writes the bytes unchanged, so they must already be encoded image data. Returns 0 on
     * success, -1 if either argument is null, -2 if the file cannot be opened for writing and -3
     * on any other I/O error.
     */
    public static int saveBitmapToFile(byte[] bitmapBytes, String filepath)
    {
    	int result = 0;
    	if(bitmapBytes != null && filepath != null)
    	{
        	try
        	{
                File file = new File(filepath);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) 
                {
                	parentFile.mkdirs();
                }
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                    bos.write(bitmapBytes);
                    bos.flush();
                }
        	}
    		catch (FileNotFoundException e) 
    		{
    			result = -2;
    			e.printStackTrace();
                Doge.d(tag, e.getClass().getSimpleName());
    		} 
    		catch (IOException e) 
    		{
    			result = -3;
    			e.printStackTrace();
                Doge.d(tag, e.getClass().getSimpleName());
    		}
    	}
    	else 
    	{
    		result = -1;
    	}
    	
    	return result;
    }
    
    public static int saveBitmapToFile(Bitmap bitmap, String filepath)
    {
    	// Defaults to JPEG at quality 100, the top of the 0 to 100 range Bitmap.compress takes.
    	return saveBitmapToFile(bitmap, filepath, CompressFormat.JPEG, 100);
    }
    
    /**
     * Uses the same status codes as the byte variant, with -1 also covering a null format. The
     * level is passed straight to Bitmap.compress as its quality.
     */
    public static int saveBitmapToFile(Bitmap bitmap, String filepath, CompressFormat format, int level)
    {
    	int result = 0;
    	if(bitmap != null && filepath != null && format != null)
    	{
        	try
        	{
                File file = new File(filepath);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) 
                {
                	parentFile.mkdirs();
                }
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                    bitmap.compress(format, level, bos);
                    bos.flush();
                }
        	}
    		catch (FileNotFoundException e) 
    		{
    			result = -2;
                Doge.e(tag, e);
    		} 
    		catch (IOException e) 
    		{
    			result = -3;
                Doge.e(tag, e);
    		}
    	}
    	else 
    	{
    		result = -1;
    	}
    	
    	return result;
    }

    /**
     * Here the codes shift: 0 on success, -1 if the resolver cannot open the Uri, -2 on an I/O
     * error and -3 on any other exception, with each failure logged.
     */
    public static int saveBitmapToUri(ContentResolver cr, Uri uri, byte[] data)
    {
        try (OutputStream os = cr.openOutputStream(uri))
        {
            os.write(data);
            os.flush();
            return 0;
        }
        catch (FileNotFoundException e)
        {
            Doge.e(tag, e);
            return -1;
        }
        catch (IOException e)
        {
            Doge.e(tag, e);
            return -2;
        }
        catch (Exception e)
        {
            Doge.e(tag, e);
            return -3;
        }
    }

    public static int saveBitmapToUri(ContentResolver cr, Uri uri, Bitmap photo, CompressFormat format, int quality)
    {
        try (OutputStream os = cr.openOutputStream(uri))
        {
            photo.compress(format, quality, os);
            os.flush();
            return 0;
        }
        catch (FileNotFoundException e)
        {
            Doge.e(tag, e);
            return -1;
        }
        catch (IOException e)
        {
            Doge.e(tag, e);
            return -2;
        }
        catch (Exception e)
        {
            Doge.e(tag, e);
            return -3;
        }
    }
}
