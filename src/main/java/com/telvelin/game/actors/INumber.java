/*
 * Shows a whole number as a row of digit images cut from one strip texture, centred on the group's
 * own size.
 */
package com.telvelin.game.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class INumber extends Group{
	private Texture textrue;
	private TextureRegion[] numbers;
	public INumber(Texture textrue) {
		this.textrue = textrue;
		// the texture holds the digits 0-9 side by side
		TextureRegion[][] tmp = TextureRegion.split(textrue, textrue.getWidth() / 10, textrue.getHeight()); 
		numbers = new TextureRegion[10];
		for(int j=0;j<10;j++){
			numbers[j] = tmp[0][j];
		}
		setValue(0);
	}
	public void setValue(long value){
		// clear removes the previous digit images before the new ones are added.
		clear();
		String sNumber = String.valueOf(value);
		// Integer division sets each digit's width. With the group's default size of 0, a 20 px
		// digit width and value 345, start is -30, so the digits land at -30, -10 and 10.
		float start = getWidth() / 2 - (textrue.getWidth() / 10) * sNumber.length() / 2;
		for(int i=0;i<sNumber.length();i++){
			String tempS = sNumber.substring(i, i+1);
			// value must not be negative: a leading "-" reaches Integer.parseInt, which throws
			// NumberFormatException.
			Image image = new Image(numbers[Integer.parseInt(tempS)]);
			image.setPosition(numbers[Integer.parseInt(tempS)].getRegionWidth() * i + start, getHeight() / 2 - textrue.getHeight() / 2);
			addActor(image);
		}
	}
}
