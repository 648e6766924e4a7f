/*
 * Pixel effects on Bitmaps that only read their input. Most effects go through map, which copies
 * all pixels into an int array, hands each pixel's unpacked channels to a PixelOp and writes the
 * results into a fresh bitmap. Blur and smooth go through convolve instead, and hue and tint go
 * through rotateHue, which itself uses map. Channel maths is done in doubles and then passes
 * through argb and clamp, so results out of range end up at 0 or 255. RANDOM is shared by the flea
 * effect.
 */
package brarano.family.photoframe;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The photo effects used by {@link ProcessingAsyncTask}. Each returns a new ARGB_8888 bitmap of the
 * input's size, computed from its pixels with getPixels/setPixels; alpha is kept and every channel
 * is clamped to 0..255.
 */
public final class ImageProcessing {
	/**
	 * Gets one pixel's alpha, red, green and blue, each 0..255, and returns the packed colour.
	 */
	private interface PixelOp {
		int apply(int a, int r, int g, int b);
	}

	private static final Random RANDOM = new Random();

	private ImageProcessing() {
	}

	/**
	 * For example, argb(200, 300.4, -5, 127.5) gives Color.argb(200, 255, 0, 128).
	 */
	private static int argb(int a, double r, double g, double b) {
		return Color.argb(a, clamp(r), clamp(g), clamp(b));
	}

	private static int clamp(double v) {
		// Ends are checked before rounding, so 254.6 rounds to 255 and 0.4 to 0.
		return v <= 0 ? 0 : v >= 255 ? 255 : (int) Math.round(v);
	}

	private static double luminance(int r, int g, int b) {
		// Rec. 601 luma weights. For (100, 150, 250) this gives 146.45, which argb rounds to 146.
		return 0.299 * r + 0.587 * g + 0.114 * b;
	}

	private static Bitmap map(Bitmap bm, PixelOp op) {
		int w = bm.getWidth(), h = bm.getHeight();
		int[] px = new int[w * h];
		// A stride of w packs rows with no gap, so pixel (x, y) sits at index y * w + x.
		bm.getPixels(px, 0, w, 0, 0, w, h);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			px[i] = op.apply(Color.alpha(c), Color.red(c), Color.green(c), Color.blue(c));
		}
		return toBitmap(px, w, h);
	}

	private static Bitmap toBitmap(int[] px, int w, int h) {
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(px, 0, w, 0, 0, w, h);
		return out;
	}

	/** 3x3 convolution with the given row-major weights; coordinates are clamped at the edges. */
	private static Bitmap convolve(Bitmap bm, int[] kernel, int divisor) {
		int w = bm.getWidth(), h = bm.getHeight();
		int[] in = new int[w * h], out = new int[w * h];
		bm.getPixels(in, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				double r = 0, g = 0, b = 0;
				for (int k = 0; k < 9; k++) {
					// k walks the 3x3 window in row-major order: k % 3 - 1 is the column offset
					// and k / 3 - 1 the row offset, each from -1 to 1. Clamping repeats the edge
					// pixel, so at x = 0 an offset of -1 reads column 0 again.
					int xx = Math.min(w - 1, Math.max(0, x + k % 3 - 1));
					int yy = Math.min(h - 1, Math.max(0, y + k / 3 - 1));
					int c = in[yy * w + xx];
					r += kernel[k] * Color.red(c);
					g += kernel[k] * Color.green(c);
					b += kernel[k] * Color.blue(c);
				}
				// Alpha comes from the centre pixel and is not convolved. The division is done in
				// double and rounded by clamp.
				out[y * w + x] = argb(Color.alpha(in[y * w + x]), r / divisor, g / divisor, b / divisor);
			}
		}
		return toBitmap(out, w, h);
	}

	private static Bitmap rotateHue(Bitmap bm, final double factor, final double degrees) {
		return map(bm, (a, r, g, b) -> {
			float[] hsv = new float[3];
			Color.colorToHSV(Color.rgb(r, g, b), hsv);
			// The hue is scaled by factor, shifted by degrees and then wrapped into 0..360; the
			// second modulo brings negative values back into range. For example, (100, 150, 250)
			// has hue 220, and factor 2 gives 440, which wraps to 80, giving (200, 250, 100).
			hsv[0] = (float) (((hsv[0] * factor + degrees) % 360 + 360) % 360);
			return Color.HSVToColor(a, hsv);
		});
	}

	public static Bitmap applyNormalImage(Bitmap bm) {
		// The int channels widen to argb's double parameters, so this rebuilds each pixel
		// unchanged in a new bitmap.
		return map(bm, ImageProcessing::argb);
	}

	public static Bitmap applyBlackFilter(Bitmap bm) {
		// This is an integer mean. For example, (100, 150, 250) averages 166, which is at least
		// 128, so the pixel becomes white.
		return map(bm, (a, r, g, b) -> (r + g + b) / 3 < 128 ? argb(a, 0, 0, 0) : argb(a, 255, 255, 255));
	}

	public static Bitmap applyBrightness(Bitmap bm, int value) {
		return map(bm, (a, r, g, b) -> argb(a, r + value, g + value, b + value));
	}

	public static Bitmap applyColorDepth(Bitmap bm, int bitOffset) {
		// Integer division floors each channel to a multiple of bitOffset, so bitOffset must not
		// be zero. With 64, 100 becomes 64, 150 becomes 128 and 250 becomes 192.
		return map(bm, (a, r, g, b) -> argb(a, r / bitOffset * bitOffset, g / bitOffset * bitOffset,
				b / bitOffset * bitOffset));
	}

	/** Sets about one pixel in ten to a random colour. */
	public static Bitmap applyFleaEffect(Bitmap bm) {
		return map(bm, (a, r, g, b) -> RANDOM.nextInt(10) != 0 ? argb(a, r, g, b)
				: argb(a, RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256)));
	}

	/** Each channel becomes 255 * (c / 255)^(1 / gamma). */
	public static Bitmap applyGamma(Bitmap bm, double red, double green, double blue) {
		// With a red gamma of 2, a red of 100 becomes 255 * sqrt(100 / 255) ≈ 159.7, which rounds
		// to 160. With a blue gamma of 0.5, 250 becomes 250² / 255 ≈ 245.1, which gives 245.
		return map(bm, (a, r, g, b) -> argb(a, 255 * Math.pow(r / 255.0, 1 / red),
				255 * Math.pow(g / 255.0, 1 / green), 255 * Math.pow(b / 255.0, 1 / blue)));
	}

	public static Bitmap applyGaussianBlur(Bitmap bm) {
		// The weights add up to 16, so a uniform image comes out unchanged and a single bright
		// pixel spreads 4/16 to its centre, 2/16 to each side and 1/16 to each corner.
		return convolve(bm, new int[] {1, 2, 1, 2, 4, 2, 1, 2, 1}, 16);
	}

	public static Bitmap applyHueFilter(Bitmap bm, int level) {
		// level multiplies the hue; for example, 2 turns 220° into 80°.
		return rotateHue(bm, level, 0);
	}

	public static Bitmap applyShadingFilter(Bitmap bm, int shadingColor) {
		// Each channel is ANDed bitwise with the shading colour's channel. With yellow (255, 255,
		// 0), red and green pass through and blue becomes 0.
		return map(bm, (a, r, g, b) -> argb(a, r & Color.red(shadingColor), g & Color.green(shadingColor),
				b & Color.blue(shadingColor)));
	}

	public static Bitmap applySmooth(Bitmap bm, int value) {
		// The centre weighs value and each of the eight neighbours weighs 1. Dividing by value + 8
		// makes the weights add up to one, so a uniform image is unchanged.
		return convolve(bm, new int[] {1, 1, 1, 1, value, 1, 1, 1, 1}, value + 8);
	}

	/** Linear contrast around middle grey: c' = (c - 128) * (1 + value / 100) + 128. */
	public static Bitmap applyContrast(Bitmap bm, int value) {
		// For example, value 70 gives f = 1.7: 100 becomes -28 * 1.7 + 128 = 80.4, so 80, and 150
		// becomes 165.4, so 165.
		final double f = 1 + value / 100.0;
		return map(bm, (a, r, g, b) -> argb(a, (r - 128) * f + 128, (g - 128) * f + 128, (b - 128) * f + 128));
	}

	public static Bitmap applyGreyscale(Bitmap bm) {
		return map(bm, (a, r, g, b) -> {
			double y = luminance(r, g, b);
			return argb(a, y, y, y);
		});
	}

	public static Bitmap applySepiaToningEffect(Bitmap bm, int depth, double red, double green, double blue) {
		return map(bm, (a, r, g, b) -> {
			double y = luminance(r, g, b);
			// depth times each weight is added to the luma. With 10 and (1.5, .6, .12), a luma of
			// 146.45 gives 161, 152 and 148.
			return argb(a, y + depth * red, y + depth * green, y + depth * blue);
		});
	}

	/** Raises one channel (1 red, 2 green, 3 blue) by percent. */
	public static Bitmap applyBoost(Bitmap bm, int type, int percent) {
		final double f = 1 + percent / 100.0;
		// Only the channel that type selects is scaled, and any other type leaves the pixel as it
		// is. A percent of 67 on a blue of 250 gives 417.5, which clamps to 255.
		return map(bm, (a, r, g, b) -> argb(a, type == 1 ? r * f : r, type == 2 ? g * f : g, type == 3 ? b * f : b));
	}

	public static Bitmap applyColorFilter(Bitmap bm, int red, int green, int blue) {
		// Each channel is scaled by its parameter over 255, so 255 keeps the channel and 0 removes
		// it.
		return map(bm, (a, r, g, b) -> argb(a, r * red / 255.0, g * green / 255.0, b * blue / 255.0));
	}

	public static Bitmap applyInvert(Bitmap bm) {
		return map(bm, (a, r, g, b) -> argb(a, 255 - r, 255 - g, 255 - b));
	}

	public static Bitmap applyTintImage(Bitmap bm, int degree) {
		return rotateHue(bm, 1, degree);
	}
}
