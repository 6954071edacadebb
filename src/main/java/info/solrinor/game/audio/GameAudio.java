/*
 * Loads sounds from asset files into one SoundPool with up to ten streams on the music stream,
 * whose volume keys the activity then controls. newSound wraps each loaded ID in a GameSound, and
 * a missing asset fails with a RuntimeException that names the file.
 */
package info.solrinor.game.audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Short sounds from the assets, played through one SoundPool.
 */
public class GameAudio {
	public static boolean enableAudio = true;

	private final Activity activity;
	private final SoundPool soundPool;

	public GameAudio(Activity activity) {
		this.activity = activity;
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	}

	public GameSound newSound(String fileName) {
		try (AssetFileDescriptor descriptor = activity.getAssets().openFd(fileName)) {
			return new GameSound(soundPool, soundPool.load(descriptor, 1));
		} catch (IOException e) {
			throw new RuntimeException("can't load sound " + fileName, e);
		}
	}
}
