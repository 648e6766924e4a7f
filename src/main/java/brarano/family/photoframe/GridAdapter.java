/*
 * Feeds a GridView with one ImageView per name in small_images, decoding each thumbnail from the
 * app's assets under the frame_name folder. A position is both the array index and the item id.
 * Cells reuse convertView when the grid offers one, and an asset that cannot be opened leaves the
 * cell empty instead of throwing.
 */
package brarano.family.photoframe;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One thumbnail a cell: the asset frame_name/small_images[position].png.
 */
public class GridAdapter extends BaseAdapter {
	Context _context;
	String[] _small_images;
	String _frame_name;

	public GridAdapter(Context context, String[] small_images, String frame_name)
	{
		_context = context;
		_small_images = small_images;
		_frame_name = frame_name;
	}

	@Override
	public int getCount() {
		return _small_images.length;
	}

	@Override
	public Object getItem(int position) {
		return _small_images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast expects that any recycled view came from this adapter, which only ever returns
		// ImageViews.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(_context);
			imageView.setAdjustViewBounds(true);
		}
		// For example, frame_name "frames" and name "f1" open frames/f1.png. The asset is decoded
		// again on every getView call, and try-with-resources closes the stream.
		try (InputStream in = _context.getAssets().open(_frame_name + "/" + _small_images[position] + ".png")) {
			imageView.setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			// Clearing matters for a recycled view, which would otherwise keep the previous cell's
			// picture.
			imageView.setImageDrawable(null);
		}
		return imageView;
	}
}
