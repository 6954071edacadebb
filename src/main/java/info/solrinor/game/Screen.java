/*
 * Base for what GameActivity runs: update on each frame, onTouch for each event, resume and pause
 * on every switch, and onKeyDown before the activity's own handling.
 */
package info.solrinor.game;

import android.view.KeyEvent;

public abstract class Screen {
	protected final GameActivity game;

	public Screen(GameActivity game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void onTouch(TouchEvent e);

	public abstract void resume();

	public abstract void pause();

	public abstract void dispose();

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	protected boolean touchCountains(TouchEvent e, CanvasObjet obj) {
		// Tests the object's bounds in frame coordinates; bounds must already be set.
		return obj.bounds.contains(e.x, e.y);
	}
}
