// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.entity;

/** What the modifiers change on the entity they run on. */
public interface IEntity {
	void setX(float pX);

	void setY(float pY);

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);
}
