package com.android.library.media;

import java.io.File;
import java.io.FileFilter;

/**
 * Takes the picture files MediaUtil names (IMG_ ... .jpg); .nomedia and the .tmp folder stay out.
 */
public class ImageNameFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		String name = file.getName();
		return file.isFile() && name.startsWith(MediaUtil.PREFIX_IMG) && name.endsWith(MediaUtil.ExtJPEG);
	}
}
