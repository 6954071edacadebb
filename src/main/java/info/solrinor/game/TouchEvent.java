package info.solrinor.game;

/**
 * A touch in frame coordinates; action is MotionEvent's, so 1 is a lift.
 */
public class TouchEvent {
	public int action;
	public float x, y;
}
