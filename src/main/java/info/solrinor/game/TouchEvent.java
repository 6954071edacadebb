package info.solrinor.game;

/**
 * A touch in frame coordinates; action is MotionEvent's.
 */
public class TouchEvent {
	public int action;
	public float x, y;
}
