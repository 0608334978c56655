// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** A modifier that runs for its duration, sets its value along its ease and ends on the end value. */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mEntityModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	protected boolean mFinished;
	private boolean mAutoUnregisterWhenFinished = true;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEntityModifierListener = pEntityModifierListener;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = this.onStep(pSecondsElapsed, pItem);
		if (this.mFinished) {
			this.onModifierFinished(pItem);
		}
		return secondsUsed;
	}

	/** Runs up to the given seconds, sets mFinished at the end and returns the seconds used. */
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		final float secondsLeft = this.mDuration - this.mSecondsElapsed;
		this.mFinished = pSecondsElapsed >= secondsLeft;
		this.mSecondsElapsed = this.mFinished ? this.mDuration : this.mSecondsElapsed + pSecondsElapsed;
		this.onSetValue(pItem, this.mFinished ? 1 : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		return Math.min(pSecondsElapsed, secondsLeft);
	}

	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}

	protected void onModifierFinished(final IEntity pItem) {
		if (this.mEntityModifierListener != null) {
			this.mEntityModifierListener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return this.mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}
}
