package com.norronia.michael.mazecreater;

import android.app.Activity;
import android.gesture.GestureOverlayView;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;

public class GFXSurface extends Activity implements View.OnTouchListener, View.OnLongClickListener, GestureOverlayView.OnGesturePerformedListener, SensorEventListener {
	GameBoard gameBoard;
	int i;
	int l;
	int m;
	SpriteBatcher spriteBatch;
	GLSurfaceView surfaceGL;
	float texAtlasFloat;
	int texAtlasInt;
	int texAtlasObjIndex;
	float texAtlasX1;
	float texAtlasX2;
	float texAtlasY1;
	float texAtlasY2;
	short updateCharLoop;
	int updateSceneTexCodeIndex;
	int updateSceneTexNum;
	int updateSceneType;
	float texAtlasArray[];
	int frame;

	public long startTime, endTime, deltaTime;

	public class ThreadSurfaceView implements Runnable{

		private void updateAnimations() {
			for(l=0; l<gameBoard.animationList.size(); l++) {
				switch(gameBoard.animationList.get(l).type) {
				case 4:
				case 5:
					//these types are only animated while a single move is made
					if(gameBoard.movesPerMove > 1)
						break;
				// Types 4 and 5 fall through to here only when movesPerMove is at most 1.
				default:
					//animate an object if conditions for trigger fire
					if(gameBoard.animationOpenClosed[gameBoard.animationList.get(l).triggerIndex] == gameBoard.animationList.get(l).trigger1){
						//animate frames
						if((gameBoard.animationList.get(l).startFrame1 <= frame) &&
								(frame < gameBoard.animationList.get(l).startFrame1+gameBoard.animationList.get(l).animationFramesLength1)){
							// Frame 13 with startFrame1 10 and offset 2 gives sprite 5; reversed,
							// offset 8 also gives 5, counting down.
							if(!gameBoard.animationList.get(l).reverse1)
								m = frame  +  gameBoard.animationList.get(l).animationFramesOffset1 - gameBoard.animationList.get(l).startFrame1;
							else
								m = gameBoard.animationList.get(l).animationFramesOffset1 - (frame - gameBoard.animationList.get(l).startFrame1);	
							spriteBatch.updateObject(gameBoard.animationList.get(l).spriteBatchObjectIndex, 
									spriteBatch.anObTextureIndex.get(gameBoard.statObjects.get(gameBoard.animationList.get(l).typeObjectIndex).getObjectTexIndex()).getSpriteTexNum(m), 
									gameBoard.statObjects.get(gameBoard.animationList.get(l).typeObjectIndex).getDstRect());
						}
					}
					// Checked independently of trigger1, so both blocks run if the two triggers
					// are equal.
					if(gameBoard.animationOpenClosed[gameBoard.animationList.get(l).triggerIndex] == gameBoard.animationList.get(l).trigger2){
						//^does the same as above, but advance frames going the other way
						if((gameBoard.animationList.get(l).startFrame2 <= frame) &&
								(frame < gameBoard.animationList.get(l).startFrame2+gameBoard.animationList.get(l).animationFramesLength2)){
							if(gameBoard.animationList.get(l).reverse2){
								// Flips every monster once for each frame inside this window.
								for(i=0; i<gameBoard.monsterSqr.size(); i++)
									gameBoard.monsterSqr.get(i).switchAcrossDownGoingUp();
								m = gameBoard.animationList.get(l).animationFramesOffset2 - ( frame - gameBoard.animationList.get(l).startFrame2 );
							}
							else
								m = frame + gameBoard.animationList.get(l).animationFramesOffset2 - gameBoard.animationList.get(l).startFrame2;
							spriteBatch.updateObject(gameBoard.animationList.get(l).spriteBatchObjectIndex, 
									spriteBatch.anObTextureIndex.get(gameBoard.statObjects.get(gameBoard.animationList.get(l).typeObjectIndex).getObjectTexIndex()).getSpriteTexNum(m), 
									gameBoard.statObjects.get(gameBoard.animationList.get(l).typeObjectIndex).getDstRect());
						}
					}
					break;
				// Types 18 and 19 ignore triggers and show sprite number frame directly.
				case 18:
					spriteBatch.updateObject(gameBoard.animationList.get(l).spriteBatchObjectIndex, 
							spriteBatch.anObTextureIndex.get(gameBoard.statObjects.get(gameBoard.animationList.get(l).typeObjectIndex).getObjectTexIndex()).getSpriteTexNum(frame), 
							gameBoard.statObjects.get(gameBoard.animationList.get(l).typeObjectIndex).getDstRect());
					break;
				case 19:
					spriteBatch.updateObject(gameBoard.animationList.get(l).spriteBatchObjectIndex, 
							spriteBatch.anObTextureIndex.get(gameBoard.statObjects.get(gameBoard.animationList.get(l).typeObjectIndex).getObjectTexIndex()).getSpriteTexNum(frame), 
							gameBoard.statObjects.get(gameBoard.animationList.get(l).typeObjectIndex).getDstRect());
					break;
				}

			}
		}

		/**
		 * Reads the monster at updateCharLoop, so it is only meaningful when called from inside
		 * the updateScene loop.
		 */
		public void monsterTexAtlasUpdateTexCoords(){
			texAtlasObjIndex = gameBoard.monsterSqr.get(updateCharLoop).monsterUniqueId;
			// Values 20 and up select the second GL texture (delta 1) and reuse the same 0-19
			// frame layout, so 27 becomes frame 7 on texture 1.
			if(gameBoard.resultTextureDelta > 19){
				texAtlasInt = gameBoard.resultTextureDelta - 20;
				spriteBatch.objectData.get(texAtlasObjIndex).GLTextureDelta = 1;
			}else{
				texAtlasInt = gameBoard.resultTextureDelta;
				spriteBatch.objectData.get(texAtlasObjIndex).GLTextureDelta = 0;
			}			
			// Five frames per row: the integer part picks the row, the fraction times 5 picks the
			// column. Frame 7 gives 1.4, so row 3-1=2 and column 2.
			texAtlasFloat = texAtlasInt/5.0f;// round down when cast to int
			texAtlasInt = 3-(int) texAtlasFloat; 
			//trim frames to align with each frame of the sprite (texture coordinates are normalised at (0.0 -> 1.0), so divide by the texture size)
			texAtlasX1 = ((texAtlasFloat % 1.0f)*10/2)*100/512.0f; 
			// Rows are 115 px tall from y=52, counted from the bottom row up: frames 0-4 sit at
			// 397 px, 15-19 at 52 px.
			texAtlasY1 = (52 + 115*(texAtlasInt))/512.0f;  
			// GL texture y runs bottom to top, so pixel rows are flipped.
			texAtlasY1 = 1-texAtlasY1; //y coordinate must be subtracted from one
			texAtlasX2 = (((texAtlasFloat % 1.0f)*10/2)*100+100)/512.0f;
			texAtlasY2 = (52+115*(texAtlasInt+1))/512.0f;
			texAtlasY2 = 1-texAtlasY2;

			// Any other mirror value leaves texAtlasArray as the previous call set it.
			switch(gameBoard.resultSpriteMirrorInt){
			case 0:
				texAtlasArray[0] = texAtlasX1; 	//lower left
				texAtlasArray[1] = texAtlasY2;
				texAtlasArray[2] = texAtlasX2; 	//lower right
				texAtlasArray[3] = texAtlasY2;
				texAtlasArray[4] = texAtlasX2; 	//top right
				texAtlasArray[5] = texAtlasY1;
				texAtlasArray[6] = texAtlasX1; 	//top left 
				texAtlasArray[7] = texAtlasY1;
				break;
			case 1:
				texAtlasArray[0] = texAtlasX2; //mirrored horizontally
				texAtlasArray[1] = texAtlasY2;
				texAtlasArray[2] = texAtlasX1; //lower left 
				texAtlasArray[3] = texAtlasY2;
				texAtlasArray[4] = texAtlasX1; //upper left
				texAtlasArray[5] = texAtlasY1;
				texAtlasArray[6] = texAtlasX2; //upper right
				texAtlasArray[7] = texAtlasY1;
				break;
			}

			spriteBatch.texAtlasTexCoordsCopyOriginal(texAtlasObjIndex, texAtlasArray);
			spriteBatch.texAtlasTexCoordsCopyUpdate(texAtlasObjIndex, texAtlasArray);
		}

		private void updateScene(){
			for(updateCharLoop=0; updateCharLoop<gameBoard.monsterSqr.size(); updateCharLoop++) {
				//----------TESTING STUFF
				if(frame == 20) 
					Log.d("asdf","asdf");
				else if(frame == 19) 
					Log.d("asdf","asdf");
				//---------TESTING STUFF 

				gameBoard.getSrcDstRect(updateCharLoop, frame);

				updateSceneType = gameBoard.monsterSqr.get(updateCharLoop).getType();
				switch(updateSceneType){
				case 1:
				case 2:
				case 3:
					monsterTexAtlasUpdateTexCoords();
					break;
				// Type 1000 uses the texture entry at index 0.
				case 1000:
					updateSceneType = 0;
					monsterTexAtlasUpdateTexCoords();
					break;
				}

				// For types not handled above, texAtlasObjIndex still holds the last monster that
				// went through monsterTexAtlasUpdateTexCoords.
				updateSceneTexCodeIndex = spriteBatch.indexMonTex[updateSceneType];
				updateSceneTexNum = spriteBatch.monsterTextureIndex.get(updateSceneTexCodeIndex).getGLTextureNum(gameBoard.resultSpriteRef, spriteBatch.objectData.get(texAtlasObjIndex).GLTextureDelta);

				//quick sprite debug helper
				if(updateSceneTexNum == 0)
					Log.d("asdf","asdf");//catches sprite animation errors

				spriteBatch.updateObject(gameBoard.monsterSqr.get(updateCharLoop).getMonsterUniqueId(), updateSceneTexNum, gameBoard.resultDstRect);
			}
		}

		public void frameRateTime(){
			endTime = System.currentTimeMillis();
			deltaTime = endTime - startTime;
			// A 20 ms frame sleeps 13 ms; frames taking 33 ms or more are not slowed.
			if (deltaTime < 33){ // target 30 FPS  1000/30 = 33
				try {
					Thread.sleep(33 - deltaTime);
				} catch (InterruptedException e) {
				e.printStackTrace();
				}
			}
			// Reset after the sleep, so the next delta measures only the next frame's work.
			startTime = System.currentTimeMillis();
			surfaceGL.requestRender();
		}
	}
}
