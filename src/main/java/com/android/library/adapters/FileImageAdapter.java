/*
 * Feeds a list view such as a grid with one ImageView per file, decoding each file through
 * BitmapReader into a bitmap sampled for the requested size. Views handed back by the list are
 * refilled rather than rebuilt.
 */
package com.android.library.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.library.graphics.BitmapReader;

import java.io.File;

public class FileImageAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * Used as the decode size when the two-argument constructor is called, which leaves both at
	 * 100.
	 */
	private int reqWidth = 100;
	private int reqHeight = 100;
	private File[] files;
	
	public FileImageAdapter(int requestWidth, int requestHeight, Context context, File[] files) 
	{
		reqWidth = requestWidth;
        reqHeight = requestHeight;
		mContext = context;
		this.files = files;
	}
	
	public FileImageAdapter(Context context, File[] files) 
	{
		mContext = context;
		this.files = files;
	}

	@Override
	public int getCount() 
	{
		// A null array reads as an empty list.
		return files != null ? files.length : 0;
	}

	@Override
	public Object getItem(int position) 
	{
		return files != null ? files[position] : null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
	    ImageView imageView;
	    if (convertView != null) 
	        imageView = (ImageView) convertView;
	     else 
	        imageView = new ImageView(mContext);
	    imageView.setImageBitmap(BitmapReader.decodeSampledBitmapFromFile(files[position].getAbsolutePath(), reqWidth, reqHeight));
	    imageView.setPadding(5,5,5,5);
	    return imageView;
	}
}
