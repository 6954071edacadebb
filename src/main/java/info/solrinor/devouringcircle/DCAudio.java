/*
 * Static holder for the game's sound effects. init creates the GameAudio and loads three sounds;
 * after that, cruch, tap and error each play one of them.
 */
package info.solrinor.devouringcircle;

import android.app.Activity;

import info.solrinor.game.audio.GameAudio;
import info.solrinor.game.audio.GameSound;

public class DCAudio {
    private static GameAudio audio;
    private static GameSound chuch;
    private static GameSound tap;
    private static GameSound error;

    /**
     * Creates the audio system and loads the game sounds.
     */
    public static void init(Activity activity) {
        audio = new GameAudio(activity);
        chuch = audio.newSound("cruch.mp3");
        tap = audio.newSound("click.wav");
        error = audio.newSound("error.mp3");
    }

    /**
     * Writes a static field on GameAudio, so this needs no init and is shared by every GameAudio.
     */
    public static void enableAudio(boolean enable) {
        GameAudio.enableAudio = enable;
    }

    public static void cruch() {
        chuch.play();
    }

    public static void tap() {
        tap.play();
    }

    public static void error(){
        error.play();
    }
}
