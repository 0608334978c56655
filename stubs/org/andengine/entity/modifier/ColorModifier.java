// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseLinear;

public class ColorModifier extends EntityModifier {
	private final Color mFromColor, mToColor;

	public ColorModifier(final float pDuration, final Color pFromColor, final Color pToColor) {
		super(pDuration, null, EaseLinear.getInstance());
		this.mFromColor = pFromColor;
		this.mToColor = pToColor;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setColor(this.mFromColor.getRed() + (this.mToColor.getRed() - this.mFromColor.getRed()) * pPercentage,
				this.mFromColor.getGreen() + (this.mToColor.getGreen() - this.mFromColor.getGreen()) * pPercentage,
				this.mFromColor.getBlue() + (this.mToColor.getBlue() - this.mFromColor.getBlue()) * pPercentage);
	}
}
