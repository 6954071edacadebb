/*
 * Decodes a drawable resource once and draws it stretched into a rectangle. The rectangle starts
 * at the bitmap's own size, and setPos moves or resizes it. After recycle frees the bitmap, draw
 * must not be called again.
 */
package info.solrinor.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A drawable resource drawn scaled into its place.
 */
public class CanvasImage {
	private final Bitmap bitmap;
	private final RectF pos = new RectF();

	public CanvasImage(Resources res, int imgID) {
		bitmap = BitmapFactory.decodeResource(res, imgID);
		pos.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public void setPos(RectF rect) {
		pos.set(rect);
	}

	public void setPos(float left, float top, float right, float bottom) {
		pos.set(left, top, right, bottom);
	}

	public void draw(Canvas canvas) {
		// A null source rectangle means the whole bitmap is scaled into pos.
		canvas.drawBitmap(bitmap, null, pos, null);
	}

	public void recycle() {
		bitmap.recycle();
	}
}
