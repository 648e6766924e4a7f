/*
 * Checks each ImageProcessing effect on 3x3 bitmaps of a single colour. There every pixel has the
 * same neighbourhood, so the centre pixel stands for the whole output, even for the convolutions.
 * Each expected colour is that effect's rule worked out and rounded. A second test lights only the
 * centre pixel to check the blur weights and the edge clamping.
 */
package brarano.family.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessingTest {
	/**
	 * A non-opaque alpha makes any effect that drops or alters alpha fail on every expected
	 * colour.
	 */
	private static final int A = 200;

	private static Bitmap filled(int color) {
		Bitmap bm = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		bm.eraseColor(color);
		return bm;
	}

	private static int px(Bitmap bm) {
		// The centre has all eight neighbours inside the bitmap, so no edge clamping affects it.
		return bm.getPixel(1, 1);
	}

	/** Each effect on a uniform (alpha 200; 100, 150, 250) bitmap; the expected alpha pins that alpha is kept. */
	@Test
	public void eachEffectFollowsItsRule() {
		Bitmap bm = filled(Color.argb(A, 100, 150, 250));
		// Worked examples: black averages to 166 and goes white. Brightness -120 clamps red at 0.
		// Colour depth 64 floors 100 to 64. Contrast 70 maps 250 to 335.4, which clamps to 255.
		// Invert maps 250 to 5.
		Object[][] cases = {
			{"normal", ImageProcessing.applyNormalImage(bm), 100, 150, 250},
			{"black", ImageProcessing.applyBlackFilter(bm), 255, 255, 255},
			{"brightness clamps at 255", ImageProcessing.applyBrightness(bm, 80), 180, 230, 255},
			{"brightness clamps at 0", ImageProcessing.applyBrightness(bm, -120), 0, 30, 130},
			{"colorDepth", ImageProcessing.applyColorDepth(bm, 64), 64, 128, 192},
			{"gamma", ImageProcessing.applyGamma(bm, 2, 1, 0.5), 160, 150, 245},
			{"blur", ImageProcessing.applyGaussianBlur(bm), 100, 150, 250},
			{"hue", ImageProcessing.applyHueFilter(bm, 2), 200, 250, 100},
			{"shading", ImageProcessing.applyShadingFilter(bm, Color.YELLOW), 100, 150, 0},
			{"smooth", ImageProcessing.applySmooth(bm, 100), 100, 150, 250},
			{"contrast", ImageProcessing.applyContrast(bm, 70), 80, 165, 255},
			{"greyscale", ImageProcessing.applyGreyscale(bm), 146, 146, 146},
			{"sepia", ImageProcessing.applySepiaToningEffect(bm, 10, 1.5, .6, .12), 161, 152, 148},
			{"boost red", ImageProcessing.applyBoost(bm, 1, 40), 140, 150, 250},
			{"boost blue", ImageProcessing.applyBoost(bm, 3, 67), 100, 150, 255},
			{"colorFilter", ImageProcessing.applyColorFilter(bm, 255, 0, 0), 100, 0, 0},
			{"invert", ImageProcessing.applyInvert(bm), 155, 105, 5},
			{"tint", ImageProcessing.applyTintImage(bm, 100), 250, 100, 200},
		};
		for (Object[] c : cases) {
			Bitmap out = (Bitmap) c[1];
			assertEquals(c[0] + " size", 3, out.getWidth());
			assertEquals(c[0] + " size", 3, out.getHeight());
			// Comparing hex strings makes a failure message show which channel differs.
			assertEquals((String) c[0], Integer.toHexString(Color.argb(A, (int) c[2], (int) c[3], (int) c[4])),
					Integer.toHexString(px(out)));
		}
		// The flea effect is random, so only a new bitmap of the same size is checked.
		Bitmap flea = ImageProcessing.applyFleaEffect(bm);
		assertNotSame(bm, flea);
		assertEquals(3, flea.getWidth());
		assertEquals(3, flea.getHeight());
	}

	@Test
	public void blurWeighsNeighboursAndClampsEdges() {
		// With the lit pixel at 160 on black, the centre gets 160 * 4 / 16 = 40, the side pixel
		// (1, 0) gets 160 * 2 / 16 = 20 and the corner gets 160 / 16 = 10. The clamped reads off
		// the edge repeat black pixels and add nothing.
		Bitmap bm = filled(Color.BLACK);
		bm.setPixel(1, 1, Color.rgb(160, 160, 160));
		Bitmap out = ImageProcessing.applyGaussianBlur(bm);
		assertEquals("centre 4/16", Color.rgb(40, 40, 40), px(out));
		assertEquals("side 2/16", Color.rgb(20, 20, 20), out.getPixel(1, 0));
		assertEquals("corner 1/16", Color.rgb(10, 10, 10), out.getPixel(0, 0));
	}
}
