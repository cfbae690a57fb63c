/*
 * A demo activity showing a single ImageView. It restores the last picked image URI from shared
 * preferences. Its menu offers Load Image, which opens an image picker, plus one item per
 * ShareOption. A share item sends the current image through ShareApp, or shows a toast if no image
 * has been loaded yet.
 */
package com.android.sharing.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.sharing.ShareApp;
import com.android.sharing.ShareOption;

public class ExampleActivity extends Activity {

	// menu resources
	private ShareOption[] values = ShareOption.values();

	private static final int REQUEST_CODE_ACTION_PICK = 1;

	// resources
	private ImageView imageView;
	private Uri mediaUri;
	private SharedPreferences sharedPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Share Library Demo");

		Toast.makeText(this, "Press menu button for options!",
				Toast.LENGTH_LONG).show();

		// no xml needed, just create view and set its content
		imageView = new ImageView(this);
		setContentView(imageView);

		// The preferences file and its single key are both the package name, and the value is the
		// URI string saved after a pick.
		sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		String uri = sharedPref.getString(getPackageName(), null);
		if(uri!=null){
			mediaUri = Uri.parse(uri);
			imageView.setImageURI(mediaUri);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results of the pick request are handled, so a cancelled pick leaves the
		// current image unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_ACTION_PICK:
				mediaUri = data.getData();
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString(getPackageName(), mediaUri.toString());
				// commit writes synchronously, so the URI is stored before the image is shown and
				// survives a restart.
				editor.commit();
				imageView.setImageURI(mediaUri);
				break;
			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		// Menu.FIRST is 1, so Load Image has id 1 and share items use ids 2 through values.length
		// + 1. With five options, ids 2 to 6 pass the range check.
		if (itemId == Menu.FIRST) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_CODE_ACTION_PICK);
		} else if (itemId >= 2 && itemId < values.length + 2) {

			if (mediaUri == null) {
				Toast.makeText(this,
						"Please load images first, use menu button!",
						Toast.LENGTH_LONG).show();
			} else {
				// The title is the enum name set in onCreateOptionsMenu, so valueOf maps it back.
				// A title that is not an enum name would throw IllegalArgumentException.
				ShareOption option = ShareOption.valueOf((String) item.getTitle());
				ShareApp sh = new ShareApp(this);
				sh.setOption(option);
				sh.shareImage(mediaUri);
			}
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(Menu.FIRST, Menu.FIRST, Menu.NONE, "Load Image");

		for (int i = 0; i < values.length; i++) {
			// The id is i + 2: item 0 gets 2 and item 4 gets 6, matching the range checked in
			// onOptionsItemSelected.
			menu.add(Menu.FIRST, i + Menu.FIRST + 1, Menu.NONE,
					values[i].name());
		}
		return true;
	}
}
