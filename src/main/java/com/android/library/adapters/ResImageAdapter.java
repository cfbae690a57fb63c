/*
 * Feeds a list view with one ImageView per drawable resource id, reusing views the list hands
 * back. When a target size is set, each resource is decoded into a sampled bitmap; otherwise it is
 * loaded as is.
 */
package com.android.library.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.library.graphics.BitmapReader;

public class ResImageAdapter extends BaseAdapter
{
	private Context mContext;
	private int[] resIds;
	/**
	 * Both stay 0 with the two-argument constructor, so getView then loads each resource at full
	 * size.
	 */
	private int reqWidth;
	private int reqHeight;
	public ResImageAdapter(Context context, int[] resIds) 
	{
		mContext = context;
		this.resIds = resIds;
	}
	
	public ResImageAdapter(int requestWidth, int requestHeight, Context context, int[] resIds)
	{
		this(context,resIds);
		reqWidth = requestWidth;
		reqHeight = requestHeight;
	}

	@Override
	public int getCount() 
	{
		return resIds.length;
	}

	@Override
	public Object getItem(int position) 
	{
		return resIds[position];
	}

	@Override
	public long getItemId(int position) 
	{
		// The resource id doubles as the row id.
		return resIds[position];
	}

	/**
	 * For a given resource id, returns an ImageView which will be displayed in
	 * the GridView.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A size product above 0 picks the sampled decode. For example, the default 0 by 0 gives 0
		// and falls back to setImageResource, while 120 by 80 gives 9600.
		ImageView imageView;
		if (convertView != null)
		{
			imageView = (ImageView) convertView;
		}
		else
		{
			imageView = new ImageView(mContext);
		}
		// Decode a sampled bitmap only when a requested size was given
		if(reqWidth * reqHeight > 0)
			imageView.setImageBitmap(BitmapReader.decodeSampledBitmapFromResource(mContext.getResources(),
					resIds[position], reqWidth, reqHeight));
		else
			imageView.setImageResource(resIds[position]);
		imageView.setPadding(5, 5, 5, 5);
		return imageView;
	}
}
