// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Repeats its modifier for ever, starting it again with whatever time its last run left over. */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(0, null, null);
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0) {
			secondsLeft -= this.mEntityModifier.onUpdate(secondsLeft, pItem);
			if (!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mEntityModifier.reset();
		}
		return pSecondsElapsed;
	}
}
