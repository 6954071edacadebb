package info.solrinor.game;

/**
 * Draws an object every frame; while flashing it hides and shows the object each interval and,
 * after flashCount flashes, stops and tells the listener.
 */
public class FlashObject implements IUpdate {
	public interface Listener {
		public void flashCompelte();
	}

	public int flashCount;
	public Listener listener;

	private final IUpdate object;
	private final float interval;
	private boolean flashing, hidden;
	private float time;
	private int flashes;

	public FlashObject(IUpdate object, float interval) {
		this.object = object;
		this.interval = interval;
	}

	public void startFlash() {
		flashing = true;
		time = 0;
		flashes = 0;
	}

	public void stopFlash() {
		flashing = hidden = false;
	}

	@Override
	public void update(float deltaTime) {
		if (flashing) {
			time += deltaTime;
			if (time >= interval) {
				time -= interval;
				hidden = !hidden;
				if (!hidden && ++flashes == flashCount) {
					stopFlash();
					listener.flashCompelte();
				}
			}
		}
		if (!hidden) {
			object.update(deltaTime);
		}
	}
}
