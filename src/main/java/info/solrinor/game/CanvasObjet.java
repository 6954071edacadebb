package info.solrinor.game;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Something that draws itself on a canvas within its bounds.
 */
public abstract class CanvasObjet implements IUpdate {
	protected Canvas canvas;
	protected RectF bounds;

	public CanvasObjet(Canvas canvas) {
		this.canvas = canvas;
	}
}
