// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
