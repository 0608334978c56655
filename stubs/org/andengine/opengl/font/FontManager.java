// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.opengl.font;

/** Held and handed on; there is no GL to load fonts into. */
public class FontManager {
}
