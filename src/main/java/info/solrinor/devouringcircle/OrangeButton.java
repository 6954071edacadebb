/*
 * Draws an orange filled circle with an image fitted to its bounding square. On tap it toggles
 * between a normal image and a selected image. The shared paint gets its colour and style only
 * when initPaint is called, so that call belongs before the first update.
 */
package info.solrinor.devouringcircle;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import info.solrinor.game.CanvasImage;
import info.solrinor.game.CanvasObjet;

public class OrangeButton extends CanvasObjet {
	public static final int ORANGE = 0xFFF7941E;
	private static Paint paint = new Paint();

	public static void initPaint() {

		paint.setColor(ORANGE);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
	}

	private float x, y, radius;

	private CanvasImage img;
	private CanvasImage selectImg = null;
	private CanvasImage currentImg;

	public OrangeButton(Canvas canvas, float x, float y, Resources res, int imgID, float radius) {
		this(canvas, x, y, new CanvasImage(res, imgID), radius);

	}

	public OrangeButton(Canvas canvas, float x, float y, CanvasImage img, float radius) {
		super(canvas);
		this.x = x;
		this.y = y;
		this.radius = radius;

		this.img = img;
		currentImg = img;
		bounds = new RectF(x - radius, y - radius, x + radius, y + radius);
		img.setPos(bounds);
	}

	@Override
	public void update(float deltaTime) {
		canvas.drawCircle(x, y, radius, paint);
		currentImg.draw(canvas);
	}

	public void setSelectedImage(CanvasImage img) {
		selectImg = img;
		selectImg.setPos(bounds);
	}

	public boolean isSelected() {
		return currentImg.equals(selectImg);
	}

	public void tap() {
		// setSelectedImage must be called first; otherwise this swaps in a null image for the next
		// draw.
		currentImg = isSelected() ? img : selectImg;
	}
}
