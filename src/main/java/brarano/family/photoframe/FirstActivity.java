package brarano.family.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Lets the user pick a photo from the gallery. The picked photo's Uri is kept in the default
 * preferences under PHOTO_URI for ThirdActivity, then SecondActivity opens.
 */
public class FirstActivity extends Activity implements View.OnClickListener {
	static final String PHOTO_URI = "photoUri";
	private static final int PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.first);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString(PHOTO_URI, data.getData().toString()).commit();
			startActivity(new Intent(this, SecondActivity.class));
		}
	}
}
