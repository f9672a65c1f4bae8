package com.norronia.michael.mazecreater;
import android.app.Activity;
import android.gesture.GestureOverlayView;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.view.View;
import java.util.ArrayList;

public class GFXSurface extends Activity implements View.OnTouchListener, View.OnLongClickListener,
		GestureOverlayView.OnGesturePerformedListener, SensorEventListener {

	SpriteBatcher spriteBatch;
	GameBoard gameBoard;
	ThreadSurfaceView threadSurfaceView;

	boolean animatedMaze=false;
	private int drawScreenArrayIndex;
	private int[] drawScreenArray;
	private int[] drawFloorArray;
	private int drawFloorArrayIndex;
	int showColumn, showSqrTopAcrossIndex;
	ArrayList<Integer> defaultBoarderList;
	Rect wholeFloorRect;
	/**
	 * These are shared scratch fields. getObjectDstRect reads AttibObjIndex and AttibObjType set
	 * by addStatObjAttributes' loop, so none of these methods may run inside another's loop.
	 */
	int	result, forI, forJ, i, l, frame, tempInt1, tempMin, tempMax,
			AttibObjType, AttibObjIndex;
	Rect tempRect, tempRect2;
	float[] topLeftDstRect;
	float offSetLeftDstRect, offSetUpDstRect, offSetLeftPercentDstRect, offSetUpPercentDstRect;
	int texWDstRect, texHDstRect;
	boolean movingFloorInMaze = false;
	private MediaPlayerStuff mediaPlayerService;
	
	public int getDrawScreenAddIndex(int sqrEndIndex, int row, int showColumns){
		result=0;
		// Every pass that does not return adds 1 to result, so result+sqrEndIndex always equals
		// the current index i. The scan expects monsterSqr ordered by down row, then across.
		for (int i = sqrEndIndex; i < gameBoard.monsterSqr.size(); i++) {
			if(gameBoard.monsterSqr.get(i).getDown(true)<row){result+=1;
			
			}else if(gameBoard.monsterSqr.get(i).getDown(true)>row){
				// The first monster below the requested row ends the scan, and its index is
				// returned for the next row's call.
				return result+sqrEndIndex;
			}else if(gameBoard.monsterSqr.get(i).getAcross()< showSqrTopAcrossIndex){
				result+=1;
			}else if(gameBoard.monsterSqr.get(i).getAcross()> showSqrTopAcrossIndex +showColumn){
				// This returns i+1, so the monster beyond the visible column window is stepped
				// past.
				return i+1;
			}else if(gameBoard.monsterSqr.get(i).getDown(true)== row){

				// Only row monsters with getExtraVar() other than -1 go into the draw row list,
				// but every one is counted.
				if (gameBoard.monsterSqr.get(i).getExtraVar() != -1) {
					addDrawRowList(gameBoard.monsterSqr.get(i).getMiddleOfDownSqr(), gameBoard.monsterSqr.get(i).getMonsterUniqueId());
				}
				result+=1;
			}
		}
		return result+sqrEndIndex;
	}


	public void loadFloorScreenList() {	// Copies the floor draw list into the spriteBatcher.
		// Spins until the batcher stops drawing, and flags updatingVerts while the arrays change.
		// floorListArray must hold at least drawFloorArrayIndex entries.
		while (spriteBatch.drawing) {}
		spriteBatch.updatingVerts = true;
		System.arraycopy(drawFloorArray, 0, spriteBatch.floorListArray, 0,drawFloorArrayIndex);
		spriteBatch.floorListArraySize = drawFloorArrayIndex;
		spriteBatch.updatingVerts = false;
	}

	public void loadDrawScreenList() {	// Copies the screen draw list into the spriteBatcher.
		while (spriteBatch.drawing) {}
		// Sets drawing itself during the copy, so loadFloorScreenList waits meanwhile.
		spriteBatch.drawing = true;
		spriteBatch.updatingVerts = true;
		System.arraycopy(drawScreenArray, 0, spriteBatch.drawListArray, 0,drawScreenArrayIndex);
		spriteBatch.drawListArraySize = drawScreenArrayIndex;
		spriteBatch.updatingVerts = false;
		spriteBatch.drawing = false;
	}

	public void addStatMonAttributes(int index) {	// Updates monster top left then adds them to the object list in the spriteBatcher.
		// An index of -1 or less processes every monster; otherwise only that one.
		if(index>-1){
			tempMin=index;
			tempMax=tempMin+1;
		}else{
			tempMin =0;
			tempMax=gameBoard.monsterSqr.size();
		}

		for (forI = tempMin; forI < tempMax; forI++) { // Update monsters
			gameBoard.monsterSqr.get(forI).setTopLeft(); // Set top left of mon
			int[] tempGrid = gameBoard.getGridArray();
			// Every call registers a new batcher object and replaces the monster's unique id.
			gameBoard.monsterSqr.get(forI).setMonsterUniqueId(spriteBatch.addObject(1,
					 tempGrid[0],tempGrid[1],5,true));

			if(gameBoard.monsterSqr.get(forI).getType()== 3){
				gameBoard.multiMove=2;
			}

			// middleOfDownSqr is a boxed Integer, so intValue() compares the number rather than
			// the reference.
			if(gameBoard.monsterSqr.get(forI).middleOfDownSqr.intValue() ==9999){
				gameBoard.monsterSqr.get(forI).middleOfDownSqr =5;
			}

		}
	}

	public void addBoarders() {
		int boarderSpriteIndex,boarderStatObjIndex;
		Rect boarderRect = new Rect(0,0,0,0);
		int width10Percent = (int) ((wholeFloorRect.right-wholeFloorRect.left) * .1F);
		// Top is greater than bottom here, so the top border extends upward from
		// wholeFloorRect.top.
		int height10Percent = (int) ((wholeFloorRect.top-wholeFloorRect.bottom) * .1F);

		// For left 100 and right 300, width10Percent is 20, so the borders span x 80 to 320.
		int left10Per = wholeFloorRect.left - width10Percent;
		int right10Per = wholeFloorRect.right + width10Percent;
		int top10Per = wholeFloorRect.top + height10Percent;
		int bottom10Per = wholeFloorRect.bottom - height10Percent;

		for (int count = 0; count < 4; count++) {
			// defaultBoarderList holds four ids in order top, right, bottom, left. Each must match
			// an extraObjects entry, or get(-1) throws.
			boarderSpriteIndex = defaultBoarderList.get(count);
			boarderStatObjIndex=-1;
			for (int count2 = 0; count2 < gameBoard.extraObjects.size(); count2++) {
				if(gameBoard.extraObjects.get(count2).uniqueStaticObjectId==boarderSpriteIndex){
					boarderStatObjIndex=count2;
					break;
				}
			}

			GameBoard.StaticObjects boarderObj = gameBoard.extraObjects
					.get(boarderStatObjIndex);
			switch (count) {
			case 0: // Top Boarder
				boarderRect = new Rect(left10Per, top10Per,
						right10Per, wholeFloorRect.top);
				break;

			case 1: // Right Boarder
				boarderRect = new Rect(wholeFloorRect.right, top10Per,
						right10Per, bottom10Per);
				break;

			case 2: // Bottom Boarder
				boarderRect = new Rect(left10Per, wholeFloorRect.bottom,
						right10Per, bottom10Per);
				break;

			case 3: // Left Boarder
				boarderRect = new Rect(left10Per, top10Per,
						wholeFloorRect.left, bottom10Per);
				break;
			}

			spriteBatch.updateExtraObject(boarderObj.getUniqueStaticObjectId(), spriteBatch.anObTextureIndex.
					get(boarderObj.objectTexIndex).getSpriteTexNum(0),
					0, gameBoard.getGridDown() - 1, boarderObj.mirror, boarderRect);
			
			boarderObj.setDstRect(boarderRect);
			spriteBatch.extraData.get(boarderObj.uniqueStaticObjectId).setDrawObject(true);
		}
	}

	public void addStatObjAttributes(int objIndex,int objType,boolean addObject) {
		// Updates object destination rect then adds
		// them to the object list in the spriteBatcher.
		tempRect = new Rect(0,0,0,0);
		AttibObjType=objType;

		// A negative objIndex processes every object of objType, where 1 is statObjects and 2 is
		// floorObjects.
		if(objIndex>-1){
			tempMin=objIndex;
			tempMax=tempMin+1;
		}else{
			tempMin =0;
			switch (objType){
				case 1:
					tempMax=gameBoard.statObjects.size();
					break;
				case 2:
					tempMax = gameBoard.floorObjects.size();
					break;
			}
		}

		for (AttibObjIndex = tempMin; AttibObjIndex < tempMax; AttibObjIndex++) { // Update statObjects

			switch (objType) {
				case 1:
					gameBoard.tempStaticObject = gameBoard.statObjects.get(AttibObjIndex);
					break;
				case 2:
					gameBoard.tempStaticObject = gameBoard.floorObjects.get(AttibObjIndex);
					break;
			}
			gameBoard.tempStaticObject.setTopLeft();
			// Set top left of object
			for (forJ = 0; forJ < spriteBatch.anObTextureIndex.size();
				 forJ++) { // Finds texture index of static object.

				int texType = spriteBatch.anObTextureIndex.get(forJ).getType();
				int texSet = spriteBatch.anObTextureIndex.get(forJ).getTextureSet();
				// The first texture entry of the object's type fixes an unset texSet. Once set,
				// entries with another set are skipped.
				if (gameBoard.tempStaticObject.getType() == texType) {
					// Object type found of array.

					if (gameBoard.tempStaticObject.getTexSet() == -1) { // No texture set has been assigned .
						gameBoard.tempStaticObject.setTexSet(texSet);
						if (texType == 10 && texSet == 1) {
							gameBoard.tempStaticObject.spriteTotal=5;
						}
					} else if (gameBoard.tempStaticObject.getTexSet() != texSet) { //Matching texture set not found.
						continue; // try next texture.
					}

					gameBoard.tempStaticObject.setObjectTexIndex(forJ);
					// An id of -1 means the object is not yet in the batcher. Later calls update
					// the existing sprite rather than adding a second one.
					if (gameBoard.tempStaticObject.uniqueStaticObjectId == -1) {
						gameBoard.tempStaticObject
							.setUniqueStaticObjectId(spriteBatch.addObject(2,
								spriteBatch.anObTextureIndex.get(forJ).getFrameWidth(),
								spriteBatch.anObTextureIndex.get(forJ).getFrameHeight(),
								0,
								spriteBatch.anObTextureIndex.get(forJ).texAtlas));
					}

					tempRect.set(getObjectDstRect());
					gameBoard.tempStaticObject.setDstRect(tempRect);
					spriteBatch.updateObject(gameBoard.tempStaticObject
							.getUniqueStaticObjectId(), spriteBatch.anObTextureIndex.
							get(forJ).getSpriteTexNum(gameBoard.tempStaticObject
							.getSpriteIndex()), tempRect);
					spriteBatch.objectData.get( gameBoard.tempStaticObject.
							getUniqueStaticObjectId()).spriteUpdateTexCoordMirror(gameBoard.tempStaticObject.mirror);

					switch (texType){
						case 4:
							gameBoard.addAnimationList(gameBoard.animationList, 4, AttibObjIndex, spriteBatch.objectData.size() - 1);
							break;
						case 5:
							gameBoard.addAnimationList(gameBoard.animationList,5,AttibObjIndex,spriteBatch.objectData.size()-1);
							break;
						case 12:
							switch (gameBoard.tempStaticObject.subType) {
								case 4:
									gameBoard.addAnimationList(gameBoard.floorAnimationList, 12, AttibObjIndex, spriteBatch.objectData.size() - 1);
									gameBoard.floorAnimationList.get(gameBoard.floorAnimationList.size()-1).startFrame1 = gameBoard.tempStaticObject.getAcross();
									gameBoard.floorAnimationList.get(gameBoard.floorAnimationList.size()-1).startFrame2 = gameBoard.tempStaticObject.getDown();
									movingFloorInMaze =true;

									break;
								case 6:
									gameBoard.addAnimationList(gameBoard.floorAnimationList, 12, AttibObjIndex, spriteBatch.objectData.size() - 1);
									gameBoard.tempStaticObject.extraFloat2 = 0;
									animatedMaze =true;
									break;
							}
							objectTexAtlasUpdateTexCoords();
							break;
						case 18:
							gameBoard.addAnimationList(gameBoard.animationList, 18, AttibObjIndex, spriteBatch.objectData.size() - 1);
							break;
						case 19:
							gameBoard.addAnimationList(gameBoard.animationList, 19, AttibObjIndex, spriteBatch.objectData.size() - 1);
							break;
						case 220:
							objectTexAtlasUpdateTexCoords();
							break;

					}
					// Only the first matching texture entry is used.
					break;
				} // Object type found of array.
			}

		}

		// Teleport ids are refreshed only after a full pass over every object.
		if(objIndex<0){
			gameBoard.updateTeleportIDs();
		}
	}


	/**
	 * Reads gameBoard.tempStaticObject and needs its uniqueStaticObjectId already registered in
	 * spriteBatch.objectData.
	 */
	private Rect getObjectDstRect() {// Get object latest dstRect.

			topLeftDstRect = gameBoard.tempStaticObject.getTopLeft();

			offSetLeftDstRect = gameBoard.tempStaticObject.getOffsetAcross();
			offSetUpDstRect = gameBoard.tempStaticObject.getOffsetDown();
			offSetLeftPercentDstRect = gameBoard.tempStaticObject.acrossDownOffsetPercent[0];
			offSetUpPercentDstRect = gameBoard.tempStaticObject.acrossDownOffsetPercent[1];

			if (gameBoard.tempStaticObject.getScaleH()!=0) { // scaleH forced.
				texHDstRect = (int) (gameBoard.tempStaticObject.getScaleH());
			} else if (spriteBatch.objectData.get(gameBoard.tempStaticObject
					.getUniqueStaticObjectId()).texAtlas) { // atlas textures use grid scale for some types.
				switch (gameBoard.tempStaticObject.type) {
					case 5:
						texHDstRect = GameBoard.scaleH;
						break;
					case 12:
						switch (gameBoard.tempStaticObject.subType) {
							case 1:
							case 4:
							case 6:
								texHDstRect = GameBoard.scaleH;
								break;
							default:
								texHDstRect = spriteBatch.objectData.get(gameBoard.tempStaticObject
										.getUniqueStaticObjectId()).getTextureHeight();
								break;
						}
						break;
					default:
						texHDstRect = spriteBatch.objectData.get(gameBoard.tempStaticObject
								.getUniqueStaticObjectId()).getTextureHeight();
						break;
				}
			} else {
				texHDstRect = spriteBatch.objectData.get(gameBoard.tempStaticObject
						.getUniqueStaticObjectId()).getTextureHeight();
			}

			if (gameBoard.tempStaticObject.getScaleW()!=0) {  // scaleW forced.
				texWDstRect = (int) (gameBoard.tempStaticObject.getScaleW());
			} else if (spriteBatch.objectData.get(gameBoard.tempStaticObject
					.getUniqueStaticObjectId()).texAtlas) { // atlas textures use grid scale for some types.
				switch (gameBoard.tempStaticObject.type) {
					case 5:
						texWDstRect = GameBoard.scaleW;
						break;
					case 12:
						switch (gameBoard.tempStaticObject.subType) {
							case 1:
							case 4:
							case 6:
								texWDstRect = GameBoard.scaleW;
								break;
							default:
								texWDstRect = spriteBatch.objectData.get(gameBoard.tempStaticObject
										.getUniqueStaticObjectId()).getTextureWidth();
								break;
						}
						break;
					default:
						texWDstRect = spriteBatch.objectData.get(gameBoard.tempStaticObject
								.getUniqueStaticObjectId()).getTextureWidth();
						break;
				}
			} else {
				texWDstRect = spriteBatch.objectData.get(gameBoard.tempStaticObject
						.getUniqueStaticObjectId()).getTextureWidth();
			}

			// Override custom texWDstRect.
			// check object type then look up locals variable and overide

			if (gameBoard.tempStaticObject.getType()==17) {// secret doors.
				if (wholeFloorRect != null) { //wholefloorRect in game
					switch (Math.abs(gameBoard.tempStaticObject.visable)) {
						case 4: //left
							topLeftDstRect[0] = 0;
							offSetLeftDstRect = 0;
							// Buffer widths are fractions of the floor width. With left 0, right
							// 800 and floorbufferArray[1] 0.1, the right buffer is 80 wide and
							// starts at x 720.
							texWDstRect = (int) ((wholeFloorRect.right - wholeFloorRect.left) * gameBoard.floorbufferArray[0]);
							break;
						case 2://Right
							topLeftDstRect[0] = (float) (wholeFloorRect.right - ((wholeFloorRect.right - wholeFloorRect.left) * gameBoard.floorbufferArray[1]));
							offSetLeftDstRect = 0;
							texWDstRect = (int) ((wholeFloorRect.right - wholeFloorRect.left) * gameBoard.floorbufferArray[1]);
							break;
						case 1://Top
							texHDstRect = (int)((wholeFloorRect.top - wholeFloorRect.bottom)* gameBoard.floorbufferArray[2]);
							break;
					}

				} else { // wholeFloor in maze create.
					switch (Math.abs(gameBoard.tempStaticObject.visable)) {
						case 4: //left
							topLeftDstRect[0] = 0;
							offSetLeftDstRect = 0;
							texWDstRect = (int) gameBoard.floorLeftBuffer;
							break;
						case 2://Right
							topLeftDstRect[0] = SpriteBatcher.width - gameBoard.floorRightBuffer;
							offSetLeftDstRect = 0;
							texWDstRect = (int) gameBoard.floorRightBuffer;
							break;
						case 1://Top
							texHDstRect = (int) gameBoard.floorTopBuffer;
							break;
					}
				}
			}

			if (gameBoard.tempStaticObject.getType() == 3) {// floor objects add buffers.
				if (wholeFloorRect != null) { //wholefloorRect in game
					switch (gameBoard.tempStaticObject.getSpriteIndex()) {
						case 0:// Left Buffer
							topLeftDstRect[0] = 0;
							offSetLeftDstRect = 0;
							texWDstRect = (int) ((wholeFloorRect.right - wholeFloorRect.left) * gameBoard.floorbufferArray[0]);
							break;
						case 1: // Right Buffer
							topLeftDstRect[0] = (float) (wholeFloorRect.right - ((wholeFloorRect.right - wholeFloorRect.left) * gameBoard.floorbufferArray[1]));
							offSetLeftDstRect = 0;
							texWDstRect = (int) ((wholeFloorRect.right - wholeFloorRect.left) * gameBoard.floorbufferArray[1]);
							break;
						case 2: //Top buffer
							texHDstRect = (int)((wholeFloorRect.top - wholeFloorRect.bottom)* gameBoard.floorbufferArray[2]);
							break;
					}
				} else { // wholeFloor in maze create.
					switch (gameBoard.tempStaticObject.getSpriteIndex()) {
						case 0:// Left Buffer
							topLeftDstRect[0] = 0;
							offSetLeftDstRect = 0;
							texWDstRect = (int) gameBoard.floorLeftBuffer;
							break;
						case 1: // Right Buffer
							topLeftDstRect[0] = SpriteBatcher.width - gameBoard.floorRightBuffer;
							offSetLeftDstRect = 0;
							texWDstRect = (int) gameBoard.floorRightBuffer;
							break;
						case 2: //Top buffer
							texHDstRect = (int) gameBoard.floorTopBuffer;
							break;
					}
				}
			}

		// x = topLeft + percent*width + offset. For example, topLeft 100, percent -0.5, width 40
		// and offset 0 give 80. The size is then multiplied by scaleSizeWH.
		tempRect2=gameBoard.makeDestRectWidthHeight(
		   (int) (topLeftDstRect[0] + offSetLeftPercentDstRect * texWDstRect + offSetLeftDstRect),
		   (int) (topLeftDstRect[1] + offSetUpPercentDstRect * texHDstRect + offSetUpDstRect),
		   (int)(texWDstRect*gameBoard.tempStaticObject.scaleSizeWH[0]),
		   (int)(texHDstRect*gameBoard.tempStaticObject.scaleSizeWH[1]));

		// The floor object itself (type 12, subType <= 0) resizes wholeFloorRect, so
		// wholeFloorRect must be non-null here.
		if(gameBoard.tempStaticObject.type==12 && gameBoard.tempStaticObject.subType <=0){ // Floor
			wholeFloorRect.left=tempRect2.left;
			wholeFloorRect.right=tempRect2.right;
			wholeFloorRect.top=tempRect2.top;
			wholeFloorRect.bottom= tempRect2.bottom;
		}

			if (gameBoard.tempStaticObject.rotate!=0) {
				gameBoard.tempStaticObject.setDstRect(tempRect2);
				spriteRotateVertsCenter(AttibObjIndex, AttibObjType);
			}else{
				spriteBatch.objectData.get(gameBoard.tempStaticObject.
						uniqueStaticObjectId).rotated=false;
			}

		return tempRect2;

	}

	private void clearFightCloud() {
		// Needs a type 130 object in extraObjects.
		for (l = 0; l < gameBoard.extraObjects.size(); l++) { // Finds the fight cloud object.
			if (gameBoard.extraObjects.get(l).getType() == 130) {
				tempInt1 = l;
				break;
			}
		}

		spriteBatch.extraData.get( gameBoard.extraObjects.get(tempInt1)
				.getUniqueStaticObjectId()).setDrawObject(false);

	}

	private void hideSecretDoor() { // Force hide secret door
		// Any exception is printed and ends the loop, leaving later doors unchanged.
		try {
			for (i = 0; i < gameBoard.statObjects.size(); i++) {
				if (gameBoard.statObjects.get(i).type == 17) {
					GameBoard.StaticObjects secDorObj = gameBoard.statObjects.get(i);
					spriteBatch.objectData.get(secDorObj.uniqueStaticObjectId).setDrawObject(false);
					// The sign of visable shows or hides the door, and its magnitude (4 left, 2
					// right, 1 top) is kept for sizing and sound.
					secDorObj.visable=-Math.abs(secDorObj.visable);
					secDorObj.spriteIndex=0;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showSecretDoors() {
		try {
			for (i = 0; i < gameBoard.statObjects.size(); i++) {
				if (gameBoard.statObjects.get(i).type == 17) {
					spriteBatch.objectData.get(gameBoard.statObjects.get(i).uniqueStaticObjectId).setDrawObject(true);
					gameBoard.statObjects.get(i).visable=Math.abs(gameBoard.statObjects.get(i).visable);
					gameBoard.statObjects.get(i).spriteIndex=10;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawSecretDoor(int index) {

		GameBoard.StaticObjects secDorObj = gameBoard.statObjects.get(index);
		secDorObj.visable = Math.abs(secDorObj.visable);
		spriteBatch.objectData.get(secDorObj.uniqueStaticObjectId).setDrawObject(true);

		// The sound is panned toward the door's side. Values other than 4, 2 or 1 play nothing.
		switch (secDorObj.visable) {
			case 4: //left
				mediaPlayerService.playMPSound(R.raw.secretdoor, 0.8f, 0.2f);
				break;
			case 2://Right
				mediaPlayerService.playMPSound(R.raw.secretdoor, 0.2f, 0.8f);
				break;
			case 1://Top
				mediaPlayerService.playMPSound(R.raw.secretdoor, .7f, .7f);
				break;
		}

		// Sprites change on frames 0, 3, ... 30, so getSpriteTexNum runs from 0 to 10. That
		// matches the final spriteIndex of 10 set below. The caller is blocked for all 31 frame
		// waits.
		for (frame = 0; frame < 31; frame++) {
			threadSurfaceView.frameRateTime();
			if (frame % 3 == 0) {
				spriteBatch.updateObject(secDorObj
						.getUniqueStaticObjectId(), spriteBatch.anObTextureIndex.
						get(secDorObj.getObjectTexIndex()).getSpriteTexNum(frame / 3),
						secDorObj.dstRect);

				sortDrawObjects();
			}
		}

		// The door is left open and the pending trigger is cleared.
		secDorObj.spriteIndex = 10;
		gameBoard.triggerInt = -1;
		gameBoard.triggerEvent = false;

	}
}
