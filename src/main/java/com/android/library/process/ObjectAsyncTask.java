/*
 * Runs onBackground on each input in order on the worker thread and publishes each result to
 * onProgress on the main thread; onSummary supplies the task's result.
 */
package com.android.library.process;

import android.os.AsyncTask;

abstract public class ObjectAsyncTask extends AsyncTask<Object, Object, Object> {
	abstract public Object onBackground(Object input);
	abstract public Object onProgress(Object input);
	abstract public Object onSummary();
	
	@Override
	protected Object doInBackground(Object... params) {
		for(Object input : params)
			publishProgress(onBackground(input));
		return onSummary();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		for(Object input : values)
			onProgress(input);
	}
}
