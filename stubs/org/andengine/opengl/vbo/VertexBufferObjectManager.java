// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.opengl.vbo;

/** Held and handed on; there are no vertex buffers without GL. */
public class VertexBufferObjectManager {
}
