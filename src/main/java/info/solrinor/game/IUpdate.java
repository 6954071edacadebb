/*
 * Anything advanced and drawn once per frame, given the elapsed seconds.
 */
package info.solrinor.game;

public interface IUpdate {
	public void update(float deltaTime);
}
