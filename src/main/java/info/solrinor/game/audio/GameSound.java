/*
 * Plays one loaded sound once at full volume, unless the static GameAudio.enableAudio switch is
 * off.
 */
package info.solrinor.game.audio;

import android.media.SoundPool;

public class GameSound {
	private final SoundPool soundPool;
	private final int soundID;

	GameSound(SoundPool soundPool, int soundID) {
		this.soundPool = soundPool;
		this.soundID = soundID;
	}

	public void play() {
		if (GameAudio.enableAudio) {
			soundPool.play(soundID, 1, 1, 0, 0, 1);
		}
	}
}
