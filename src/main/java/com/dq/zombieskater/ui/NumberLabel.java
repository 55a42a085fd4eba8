/*
 * A scene2d actor that draws a long value as digit images. The constructor cuts a ten-column digit
 * strip from whichever UI atlas is loaded. setValue breaks the value into decimal digits, and draw
 * lays them out left to right from the stored position, most significant digit first. It adds
 * leading zeros when minDigits asks for more digits than the value has.
 */
package com.dq.zombieskater.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dq.zombieskater.com.assets.AssetLoader;

import java.util.ArrayList;

public class NumberLabel extends Actor {

	DigitSet digitSet;
	float alignment = 0.5f;
	float padding = 0;
	long prevValue = 0;
	private ArrayList<Integer> digits = null;
	Vector2 position = new Vector2();
	long value;
	int minDigits;
	boolean fixed;

	public NumberLabel() {
		this(null);
	}

	public NumberLabel(String atlasNumberRegionName, boolean fixed) {
		this(atlasNumberRegionName);
		this.fixed = fixed;
	}

	public NumberLabel(String atlasNumberRegionName) {
		setScale(1f);
		setX(0);
		setY(0);
		minDigits = 0;
		digits = new ArrayList<Integer>();
		TextureRegion[][] split = null;
		TextureAtlas.AtlasRegion region = null;
		// The menu atlas is checked first, so if both atlases are loaded its "number30" strip is
		// used. If neither atlas is loaded, construction throws.
		if (AssetLoader.manager.isLoaded("pic/menu.atlas")) {
			region = AssetLoader.manager.get("pic/menu.atlas",
					TextureAtlas.class).findRegion("number" + 30);
		} else if (AssetLoader.manager.isLoaded("pic/gameUI2.atlas")) {
			region = AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class)
					.findRegion("number" + 25);
		} else {
			throw new GdxRuntimeException("can't find num texture");
		}
		// Each digit cell is the strip width divided by ten, using integer division, so a 250 px
		// strip gives 25 px cells; split[0] is the single row of ten digits.
		split = region.split(region.getRegionWidth() / 10,
				region.getRegionHeight());
		digitSet = new DigitSet(split[0]);
		setOrigin(0, 0);
		setValue(0);
	}

	/**
	 * The value can fall below zero here, and setValue then stores no digits.
	 */
	public void addValue(int v) {
		value += v;
		setValue(value);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Example: value 7 with minDigits 3 stores digits [7]. The padding loop draws zeros in
		// slots 0 and 1, and the second loop puts 7 in slot 3+0-1 = 2. All digits take their draw
		// size from region 0 and their height from getY().
		if (digits.size() <= minDigits) {
			// pad with leading zeros up to minDigits
			for (int i = 0; i < minDigits - digits.size(); i++) {
				TextureRegion digit = digitSet.getRegion(0);
				float basex = position.x;
				batch.draw(digit, basex + i * digitSet.getDigitWidth()
						* getScaleX(), getY(), getOriginX(), getOriginY(),
						digitSet.getRegion(0).getRegionWidth(), digitSet
								.getRegion(0).getRegionHeight(), getScaleX(),
						getScaleY(), 0);
			}
			for (int i = 0; i < digits.size(); i++) {
				TextureRegion digit = digitSet.getRegion(digits.get(digits
						.size()
						- i - 1));
				float basex = position.x;
				batch.draw(digit,
						basex
								+ (minDigits + i - digits.size())
								* digitSet.getDigitWidth() * getScaleX(),
						getY(), getOriginX(), getOriginY(),
						digitSet.getRegion(0).getRegionWidth(), digitSet
								.getRegion(0).getRegionHeight(), getScaleX(),
						getScaleY(), 0);
			}
		} else {
			for (int i = 0; i < digits.size(); i++) {
				TextureRegion digit = digitSet.getRegion(digits.get(digits
						.size()
						- i - 1));
				float basex = position.x;
				batch.draw(digit, basex + i * digitSet.getDigitWidth()
						* getScaleX(), getY(), getOriginX(), getOriginY(),
						digitSet.getRegion(0).getRegionWidth(), digitSet
								.getRegion(0).getRegionHeight(), getScaleX(),
						getScaleY(), 0);
			}
		}

	}

	public long getValue() {
		return value;
	}

	public void setMinDigits(int digits) {
		this.minDigits = digits;
	}

	/**
	 * Only the stored digits are counted, not zeros drawn as padding.
	 */
	@Override
	public float getWidth() {
		return digitSet.getDigitWidth() * this.getScaleX() * digits.size();
	}

	public void setValue(long value) {
		this.value = value;
		digits.clear();
		// A negative value leaves the digit list empty, so draw shows only the padding zeros, or
		// nothing when minDigits is 0.
		if (value < 0)
			return;
		// digits are stored least significant first
		if (value == 0) {
			digits.add(0);
		} else {
			while (value != 0) {
				int d = (int) (value % 10L);
				digits.add(d);
				value /= 10L;
			}

			// position is refreshed only for nonzero values; setting 0 keeps the previous draw
			// position.
			this.position.set(getX(), getY());
		}
	}

	/**
	 * position has to stay in step with the actor's coordinates, because draw reads the x
	 * coordinate only from position.
	 */
	@Override
	public void setPosition(float x, float y) {
		setX(x);
		setY(y);
		this.position.set(new Vector2(x, y));
	}

	/**
	 * The array passed in needs at least ten regions, and indexes 0 to 9 map to the digits 0 to 9.
	 */
	class DigitSet {
		TextureRegion[] regions = new TextureRegion[10];

		public DigitSet(TextureRegion[] digits) {
			for (int i = 0; i < 10; i++) {
				this.regions[i] = digits[i];
			}
		}

		public TextureRegion getRegion(int idx) {
			return this.regions[idx];
		}

		public float getDigitWidth() {
			return regions[0].getRegionWidth();
		}
	}

}
