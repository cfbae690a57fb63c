/*
 * Supplies the context, names, mottos and message that ShareManager combines into share text, plus
 * the image path to share.
 */
package com.android.library.share;

import android.content.Context;

public interface ShareInterface {
	Context getContext();
	String getPublisherTitle();
	String getPublisherMoto();
	String getPackageName();
	String getApplicationTitle();
	String getApplicationMoto();
	String getUserMessage();
	String getFilePathName();
	void setFilePathName(String path);
}
