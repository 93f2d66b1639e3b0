/*
 * Plays a looping sprite-sheet animation as a scene2d actor. The constructor cuts the sheet into
 * rows × cols frames and orders them row by row, left to right. draw then picks the frame for the
 * elapsed time.
 */
package com.telvelin.game.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvelin.game.utils.Assets;

public class Animator extends Actor {

	private Animation<TextureRegion> walkAnimation;
	private float stateTime;
	private float width;
	private float height;
	
	public Animator(String fileName, int rows, int cols) {
		Texture walkSheet = Assets.getDynamicAsset(fileName);
		// Frame size comes from integer division, so leftover pixels are dropped; e.g. a 512×256
		// sheet with 4 cols and 2 rows gives 128×128 frames.
		TextureRegion[][] tmp = TextureRegion.split(walkSheet, walkSheet.getWidth() / cols, walkSheet.getHeight() / rows); 
		TextureRegion[] walkFrames = new TextureRegion[cols * rows];
		int index = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				walkFrames[index++] = tmp[i][j];
			}
		}
		// 0.05 s per frame is 20 frames a second.
		walkAnimation = new Animation(0.05f, walkFrames);
		stateTime = 0f;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Time advances only inside draw, so the animation pauses while the actor is not drawn.
		stateTime += Gdx.graphics.getDeltaTime();
		// width and height stay 0 until set is called, and until then the frame is drawn at its
		// own pixel size.
		if(width > 0 && height > 0){
			batch.draw(walkAnimation.getKeyFrame(stateTime, true), getX(), getY(), width, height);
		}
		else{
			batch.draw(walkAnimation.getKeyFrame(stateTime, true), getX(), getY());
		}
	}
	
	public void set(float width, float height){
		this.width = width;
		this.height = height;
	}
}
