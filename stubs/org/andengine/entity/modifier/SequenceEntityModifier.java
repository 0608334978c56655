// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after another, handing each the time the one before it left over. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(0, null, null);
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (this.mCurrentIndex < this.mEntityModifiers.length) {
			secondsLeft -= this.mEntityModifiers[this.mCurrentIndex].onUpdate(secondsLeft, pItem);
			if (!this.mEntityModifiers[this.mCurrentIndex].isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		this.mFinished = this.mCurrentIndex == this.mEntityModifiers.length;
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}
}
