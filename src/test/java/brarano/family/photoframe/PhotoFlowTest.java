/*
 * Runs the photo path through its three activities. FirstActivity picks a photo and stores its
 * Uri. SecondActivity shows the frame grid, the banner and the offline dialog. ThirdActivity
 * scales and frames the photo and applies effects. setUp starts the WebHost through AppHost before
 * each test, and tearDown resets the static ad flag that one test changes.
 */
package brarano.family.photoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {
	@Before
	public void setUp() throws Exception {
		AppHost.start();
	}

	@After
	public void tearDown() {
		// isActive_Flag is static, so without this reset a false value would carry over into later
		// tests in the same JVM.
		Brarano_Const.isActive_Flag = true;
	}

	@Test
	public void pickedPhotoOpensSecondActivityAndCancelStays() {
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		activity.findViewById(R.id.btn_pick_photo).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals("image/*", pick.getType());

		// A cancelled pick starts nothing.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A successful pick stores the Uri string under PHOTO_URI and opens SecondActivity.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		assertEquals(SecondActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("content://media/1", PreferenceManager.getDefaultSharedPreferences(activity).getString(FirstActivity.PHOTO_URI, null));
	}

	private static Intent tapFourthFrame() {
		SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridEffects);
		// The grid holds 15 frames, and index 3 is the fourth. A non-null drawable shows that its
		// thumbnail asset decoded.
		assertEquals(15, grid.getAdapter().getCount());
		assertNotNull(((ImageView) grid.getAdapter().getView(3, null, grid)).getDrawable());
		// The banner container's first child is an AdView exactly when ads are active.
		assertEquals(Brarano_Const.isActive_Flag, ((RelativeLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
		grid.performItemClick(null, 3, 3);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void tappedFrameOpensThirdActivityThroughTheInterstitialOrDirectly() {
		// Both flag values must end in the same ThirdActivity intent with data 3 and frame 101,
		// whether the route goes through the interstitial or goes directly.
		for (boolean ads : new boolean[]{true, false}) {
			Brarano_Const.isActive_Flag = ads;
			Intent intent = tapFourthFrame();
			assertEquals(ThirdActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(3, intent.getIntExtra("data", -1));
			assertEquals(101, intent.getIntExtra("frame", -1));
		}
	}

	@Test
	public void offlineShowsTheNoInternetDialogAndBackCloses() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, SecondActivity shows its dialog at once. Try again hides it, and
		// the back link then finishes the activity.
		shadowOf(cm).setActiveNetworkInfo(null);
		SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_try_again).performClick();
		assertFalse(dialog.isShowing());
		activity.findViewById(R.id.lin_ad_back).performClick();
		assertTrue(activity.isFinishing());
	}

	/** Opens ThirdActivity on frame 4 with a 2x2 photo whose top left pixel is (10, 100, 200). */
	private static ThirdActivity openThirdActivity(int screenWidth) throws Exception {
		// Only pixel (0, 0) is set; the other three stay transparent black.
		BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, Color.rgb(10, 100, 200));
		File file = File.createTempFile("photo", ".png");
		ImageIO.write(image, "png", file);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(FirstActivity.PHOTO_URI, Uri.fromFile(file).toString())
				.putInt("screenWidth", screenWidth).putInt("screenHeight", 470).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdActivity.class).putExtra("data", 3);
		return Robolectric.buildActivity(ThirdActivity.class, intent).setup().get();
	}

	@Test
	public void photoLargerThanTheScreenIsScaledDown() throws Exception {
		assertEquals(1, photo(openThirdActivity(1)).getWidth());
	}

	@Test
	public void thirdActivityFramesThePhotoAndAppliesEffectsToTheOriginal() throws Exception {
		ThirdActivity activity = openThirdActivity(320);
		ImageView frame = (ImageView) activity.findViewById(R.id.img_frame);
		// Picasso loads the frame from UtillConstant.full_png[3] asynchronously, so the check
		// waits until the drawable is set.
		AppHost.settle(() -> frame.getDrawable() != null);
		assertEquals(240, frame.getDrawable().getIntrinsicWidth());
		assertEquals(Color.rgb(10, 100, 200), photo(activity).getPixel(0, 0));

		ListView effects = (ListView) activity.findViewById(R.id.list_effects);
		// ThirdActivity sends a position of 11 or more as position + 1, so row 21 goes out as code
		// 22. Inverting (10, 100, 200) gives (245, 155, 55).
		assertEquals("Invert", effects.getAdapter().getItem(21));
		effects.performItemClick(null, 21, 21);
		AppHost.settle(() -> true);
		assertEquals(Color.rgb(245, 155, 55), photo(activity).getPixel(0, 0));
		// Row 0 is expected to bring back the original pixel, which fits ThirdActivity always
		// passing the decoded photo rather than the last shown result.
		effects.performItemClick(null, 0, 0);
		AppHost.settle(() -> true);
		assertEquals(Color.rgb(10, 100, 200), photo(activity).getPixel(0, 0));
	}

	private static Bitmap photo(Activity activity) {
		Drawable drawable = ((ImageView) activity.findViewById(R.id.img_photo)).getDrawable();
		// setImageBitmap leaves a BitmapDrawable, which this cast relies on.
		return ((BitmapDrawable) drawable).getBitmap();
	}
}
