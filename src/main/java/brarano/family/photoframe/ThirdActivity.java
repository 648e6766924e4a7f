package brarano.family.photoframe;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picked photo inside the frame UtillConstant.full_png["data"], and the photo with the
 * chosen effect of ProcessingAsyncTask, always applied to the original photo.
 */
public class ThirdActivity extends Activity implements AdapterView.OnItemClickListener, ProcessingAsyncTask.ProcessingListener {
	int data;
	Bitmap photo;
	ImageView img_photo;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.third);

		data = getIntent().getIntExtra("data", 0);

		img_photo = (ImageView) findViewById(R.id.img_photo);
		try {
			photo = decodePhoto();
		} catch (IOException e) {
			finish();
			return;
		}
		img_photo.setImageBitmap(photo);
		Picasso.with(this).load(UtillConstant.full_png[data]).into((ImageView) findViewById(R.id.img_frame));

		ListView list_effects = (ListView) findViewById(R.id.list_effects);
		list_effects.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.effects)));
		list_effects.setOnItemClickListener(this);
	}

	/**
	 * Decodes the photo that FirstActivity kept, scaled down to fit the screen size that
	 * TapToStartActivity saved.
	 */
	private Bitmap decodePhoto() throws IOException {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		Bitmap bm;
		try (InputStream in = getContentResolver().openInputStream(Uri.parse(preferences.getString(FirstActivity.PHOTO_URI, "")))) {
			bm = BitmapFactory.decodeStream(in);
		}
		if (bm == null)
			throw new IOException("not an image");
		float scale = Math.min((float) preferences.getInt("screenWidth", 0) / bm.getWidth(),
				(float) preferences.getInt("screenHeight", 0) / bm.getHeight());
		if (scale < 1)
			bm = Bitmap.createScaledBitmap(bm, Math.round(bm.getWidth() * scale), Math.round(bm.getHeight() * scale), true);
		return bm;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// The list names every code that ProcessingAsyncTask handles; it has no code 11.
		new ProcessingAsyncTask(this, photo, this).execute(pos < 11 ? pos : pos + 1);
	}

	@Override
	public void onFinish(Bitmap result) {
		img_photo.setImageBitmap(result);
	}
}
