/*
 * Draws one line of text at a fixed baseline on each update; setCenterText stores the text and its
 * left edge.
 */
package info.solrinor.game;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CanvasText implements IUpdate {
	private final float x, y;
	private final Canvas canvas;
	private final Paint paint;
	private String text = "";
	private float textX;

	public CanvasText(float x, float y, Canvas canvas, Paint paint) {
		this.x = x;
		this.y = y;
		this.canvas = canvas;
		this.paint = paint;
	}

	public void setCenterText(String text) {
		this.text = text;
		// The text is 100 wide at x 384, so it starts at 334; this centres it only while the
		// paint's alignment is LEFT.
		textX = x - paint.measureText(text) / 2;
	}

	@Override
	public void update(float deltaTime) {
		canvas.drawText(text, textX, y, paint);
	}
}
