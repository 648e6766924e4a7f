/*
 * Runs one of a fixed set of ImageProcessing effects on a bitmap off the UI thread, then hands the
 * result to a listener. The bitmap and callback come in through the constructor, and the effect is
 * chosen by the integer passed to execute. doInBackground maps that integer to an effect and its
 * parameters. onPostExecute then delivers the resulting bitmap back on the UI thread.
 */
package brarano.family.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

public class ProcessingAsyncTask extends AsyncTask<Integer, Void, Bitmap> {
	private final String TAG = ProcessingAsyncTask.class.getSimpleName();
	Context _context;
	
	Bitmap _bitmap;
	ProcessingListener _listener;
	
	/**
	 * Called on the UI thread with the processed bitmap, which is null when the index matched no
	 * effect.
	 */
	public interface ProcessingListener {
		void onFinish(Bitmap result);
	}

	/**
	 * Only stores the inputs; nothing runs until execute is called with an effect index.
	 */
	public ProcessingAsyncTask(Context context, Bitmap bm, ProcessingListener listener)
	{
		_context = context;
		_bitmap = bm;
		_listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(Integer... pos) {
		Bitmap processedBitmap = null;

		// Some indices reuse one effect with different settings: 3 and 4 call applyColorDepth with
		// 32 and 64, and 14 to 16 change only the sepia weights. Index 11 and any value outside 0
		// to 26 match no case and return null.
		switch(pos[0])
		{
		case 0:
			processedBitmap = ImageProcessing.applyNormalImage(_bitmap);
			break;
		case 1:
			processedBitmap = ImageProcessing.applyBlackFilter(_bitmap);
			break;
		case 2:
			processedBitmap = ImageProcessing.applyBrightness(_bitmap, 80);
			break;
		case 3:
			processedBitmap = ImageProcessing.applyColorDepth(_bitmap, 32);
			break;
		case 4:
			processedBitmap = ImageProcessing.applyColorDepth(_bitmap, 64);
			break;	
		case 5:
			processedBitmap = ImageProcessing.applyFleaEffect(_bitmap);
			break;	
		case 6:
			processedBitmap = ImageProcessing.applyGamma(_bitmap, 1.8, 1.8, 1.8);
			break;		
		case 7:
			processedBitmap = ImageProcessing.applyGaussianBlur(_bitmap);
			break;		
		case 8:
			processedBitmap = ImageProcessing.applyHueFilter(_bitmap, 2);
			break;		
		case 9:
			processedBitmap = ImageProcessing.applyShadingFilter(_bitmap, Color.YELLOW); 
			break;		
		case 10:
			processedBitmap = ImageProcessing.applySmooth(_bitmap, 100);
			break;	
		case 12:
			processedBitmap = ImageProcessing.applyContrast(_bitmap, 70);
			break;		
		case 13:
			processedBitmap = ImageProcessing.applyGreyscale(_bitmap);
			break;		
		case 14:
			processedBitmap = ImageProcessing.applySepiaToningEffect(_bitmap, 10, 1.5, .6, .12);
			break;		
		case 15:
			processedBitmap = ImageProcessing.applySepiaToningEffect(_bitmap, 10, .88, 2.45, 1.43);
			break;	
		case 16:
			processedBitmap = ImageProcessing.applySepiaToningEffect(_bitmap, 10, 1.2, .87, 2.1);
			break;		
		case 17:
			processedBitmap = ImageProcessing.applyBoost(_bitmap, 1, 40);
			break;		
		case 18:
			processedBitmap = ImageProcessing.applyColorFilter(_bitmap, 255, 0, 0);
			break;		
		case 19:
			processedBitmap = ImageProcessing.applyColorFilter(_bitmap, 0, 255, 0);
			break;		
		case 20:
			processedBitmap = ImageProcessing.applyBoost(_bitmap, 3, 67);
			break;	
		case 21:
			processedBitmap = ImageProcessing.applyColorFilter(_bitmap, 0, 0, 255);
			break;		
		case 22:
			processedBitmap = ImageProcessing.applyInvert(_bitmap);
			break;	
		case 23:
			processedBitmap = ImageProcessing.applyShadingFilter(_bitmap, Color.CYAN);
			break;		
		case 24:
			processedBitmap = ImageProcessing.applyTintImage(_bitmap, 100);
			break;	
		case 25:
			processedBitmap = ImageProcessing.applyShadingFilter(_bitmap, Color.GREEN);
			break;		
		case 26:
			processedBitmap = ImageProcessing.applyBoost(_bitmap, 2, 30);
			break;	
			
		}

		return processedBitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		// _listener is dereferenced without a check, so a null listener throws here.
		_listener.onFinish(result);
	}
}
