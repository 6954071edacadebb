/*
 * Keeps a head circle and an orange button at the same centre and radius. Each frame goes only to
 * the one that the current mode picks. A tap in button mode plays the tap sound; otherwise it
 * starts the head's mouth closing.
 */
package info.solrinor.devouringcircle;

import android.content.res.Resources;
import android.graphics.Canvas;

import info.solrinor.game.CanvasImage;
import info.solrinor.game.CanvasObjet;
import info.solrinor.game.IUpdate;

public class HeadButton implements IUpdate {
	private HeadCircle head;
	private OrangeButton but;

	private CanvasObjet currentObj;

	public HeadButton(Canvas canvas, float x, float y, int offsetAngle, Resources res, int imgID, boolean buttonMode) {
		head = new HeadCircle(canvas, x, y, offsetAngle);
		but = new OrangeButton(canvas, x, y, new CanvasImage(res, imgID), HeadCircle.RADIUS);

		enableButtonMode(buttonMode);
	}

	public void enableButtonMode(boolean enable) {
		currentObj = enable ? but : head;
	}

	public boolean isButtonMode() {
		// True when the button, not the head, was last chosen by enableButtonMode.
		return currentObj.equals(but);
	}

	@Override
	public void update(float deltaTime) {
		currentObj.update(deltaTime);
	}

	public CanvasObjet getCurrentObject() {
		return currentObj;
	}

	/**
	 * 
	 * @return true if in button mode
	 */
	public boolean tap() {
		boolean butMode = isButtonMode();
		if (butMode) {
			DCAudio.tap();
		} else {
			head.closeMouth();
		}
		return butMode;

	}
}
