/*
 * Entry activity; the game framework opens it on a home screen built with this activity.
 */
package info.solrinor.devouringcircle;

import info.solrinor.devouringcircle.screen.HomeScreen;
import info.solrinor.game.GameActivity;
import info.solrinor.game.Screen;

public class MainActivity extends GameActivity {
	@Override
	public Screen getStartScreen() {
		return new HomeScreen(this);
	}
}
