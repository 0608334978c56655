// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
