package com.norronia.michael.mazecreater;
import android.app.Activity;
import android.gesture.GestureOverlayView;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class GFXSurface extends Activity implements View.OnTouchListener,
		View.OnLongClickListener, GestureOverlayView.OnGesturePerformedListener, SensorEventListener {

	/**
	 * Visible scene bounds and the look-at point. The code here treats yTopScale as above
	 * yBottomScale, so a Rect's top holds the larger y, and it subtracts the look-at values to get
	 * coordinates relative to the view.
	 */
	public static float yTopScale;
	public static float yBottomScale;
	public static float xLeftScale;
	public static float xRightScale;
	public static float yLookat;
	public static float xLookat;
	Rect laughRect;
	boolean chestBool;

	GameBoard gameBoard;
	SpriteBatcher spriteBatch;
	int i;
	int heroMoveCounter;
	boolean isRunning;

	int[] loadSaveInt;
	String[] loadSaveStr;
	int newMazeNumber;
	short heroOnMoveFloorEnd;
	float tempDown;
	int topLeftXSmaller;
	int tempInt1;
	int tempTop;
	String buttonActive;

	Message msg;

	boolean movingAround;
	boolean teleport;
	boolean moveEnd;
	boolean exitThread;
	int moveCode;

	private boolean lockZoomPan = false;

	private MediaPlayerStuff mediaPlayerService;

	Handler messageHandler;

	/**
	 * Runs blocking move and animation sequences on the outer activity's fields. Each animation
	 * step ends with a frameRateTime() call.
	 */
	public class ThreadSurfaceView implements Runnable {

		/**
		 * Turns the result of gameBoard.move() into state flags. Any case that leaves movingAround
		 * false also ends with moveEnd set.
		 */
		private void checkMove() {
			movingAround = false;
			moveEnd = false;
			exitThread = false;
			moveCode = gameBoard.move();
			switch (moveCode) {

			// The hero keeps moving, so touchIndex steps one cell in touchIndexDirection: 1 is
			// [1]-1, 2 is [0]+1, 3 is [1]+1 and 4 is [0]-1.
			case -1:
				movingAround = true;
				switch (gameBoard.touchIndexDirection) {
				case 1:
					gameBoard.touchIndex[1]--;
					break;
				case 2:
					gameBoard.touchIndex[0]++;
					break;
				case 3:
					gameBoard.touchIndex[1]++;
					break;
				case 4:
					gameBoard.touchIndex[0]--;
					break;
				default:
					break;
				}
				break;

			case 1:
				heroMoveCounter = 0;
				break;

			// Returns early, skipping the final moveEnd check, so this case sets moveEnd itself.
			case 2:
				heroMoveCounter = 0;
				movingAround = false;
				moveEnd = true;
				exitThread = true;
				exitDoor(moveCode);
				return;

			case 3:
				heroMoveCounter = 0;
				break;

			case 5:
				heroMoveCounter = 0;
				movingAround = false;
				break;

			case 6:
				heroMoveCounter = 0;
				movingAround = false;
				break;

			case 7:
				heroMoveCounter = 0;
				teleport();
				break;

			case 8:
				heroMoveCounter = 0;
				movingAround = false;
				moveEnd = true;
				exitThread = true;
				exitDoor(moveCode);
				return;

			// Only this flag is reset. heroMoveCounter is kept, and movingAround stays false from
			// the top of the method.
			case 9:
				heroOnMoveFloorEnd = 0;
				break;
			case 10:
				heroMoveCounter = 0;
				movingAround = false;
				break;

			case 11:
				GameBoard.Monster monTemp = gameBoard.monsterSqr
						.get(gameBoard.heroArrayListIndex);
				poofSmokeAnimation(monTemp.acrossDown, true);
				// The shift is capped at two cells. For example, -5 moves becomes 2.
				int poofMoves = Math.abs(gameBoard.touchIndexNumOfMoves);
				if (poofMoves > 2) {
					poofMoves = 2;
				}
				switch (gameBoard.touchIndexDirection) {
				case 1:
					monTemp.setDown(monTemp.getDown() - poofMoves);
					break;
				case 2:
					monTemp.setAcross(monTemp.getAcross() + poofMoves);
					break;
				case 3:
					monTemp.setDown(monTemp.getDown() + poofMoves);
					break;
				case 4:
					monTemp.setAcross(monTemp.getAcross() - poofMoves);
					break;
				default:
					break;
				}
				// The new cell and top-left are set before sorting and redrawing, so the smoke
				// plays at the old cell and then at the new one.
				monTemp.setDirection(3);
				monTemp.setTopLeft();
				movingAround = false;
				isRunning = false;
				moveEnd = true;
				sortDrawObjects();
				updateScene();
				updateAnimations();
				frameRateTime();
				poofSmokeAnimation(monTemp.acrossDown, false);
				frameRateTime();
				break;

			case 19:
				// Only this value of loadSaveInt[0] runs the end sequence. Any other value leaves
				// through exitDoor(19), which selects "b_Load".
				if (loadSaveInt[0] == 39) {
					lockZoomPan = true;
					msg = messageHandler.obtainMessage(1,
							"hide_runoff_button");
					messageHandler.sendMessage(msg);

					GameBoard.Monster monEnd = gameBoard.monsterSqr
							.get(gameBoard.heroArrayListIndex);
					frameRateTime();
					poofSmokeAnimation(monEnd.acrossDown, true);
					monEnd.dstRect = new Rect(0, 0, 0, 0);
					spriteBatch.updateObject(
							monEnd.getMonsterUniqueId(), -1,
							monEnd.dstRect);
					hideExtraObj(false);
					frameRateTime();
					showEndAnimation(monEnd.acrossDown);

					msg = messageHandler.obtainMessage(1, "end_dialog");
					messageHandler.sendMessage(msg);

					movingAround = true;
					moveEnd = true;
					exitThread = true;

					// Both branches break, so control never falls into case 20.
					break;
				} else {

					heroMoveCounter = 0;
					exitDoor(19);
                    break;
				}

			case 20:
				heroMoveCounter = 0;
				chestBool = true;
				movingAround = false;
				gameBoard.crusherOpenClosed = gameBoard.crusherOpenClosed ? false
						: true;
				break;

			default:
				heroMoveCounter = 0;
				movingAround = false;
				break;
			}

			if (!movingAround) {
				moveEnd = true;
			}
		}

		private void showLandscapeMenu(boolean open) {
			GameBoard.StaticObjects objStatObj;
			int menuObjIndex = -1;
			// An object of type 50 must exist. Otherwise menuObjIndex stays -1 and get(-1) throws.
			for (int index = 0; index < gameBoard.extraObjects.size(); ++index) {
				if (gameBoard.extraObjects.get(index).getType() == 50) {
					menuObjIndex = index;
					break;
				}
			}
			objStatObj = gameBoard.extraObjects.get(menuObjIndex);

			float yRange = yTopScale - yBottomScale;
			frameRateTime();
			// Spins until the batcher reports doneDrawing, and only then changes the draw flag.
			while (!spriteBatch.doneDrawing) {
			}
			spriteBatch.extraData.get(objStatObj.uniqueStaticObjectId)
					.setDrawObject(true);
			float sceneTop = yTopScale - yLookat;
			float sceneBottom = yBottomScale - yLookat;
			float sceneLeft = xLeftScale - xLookat;
			float sceneRight = xRightScale - xLookat;
			float sceneXMid = sceneRight - ((sceneRight - sceneLeft) / 2);
			float midY = sceneTop - ((sceneTop - sceneBottom) / 2);
			float startPercent = .80f;
			int runFrames = 20;
			int scaleFrames = 7;
			float objTexHeight = spriteBatch.extraData
					.get(objStatObj.uniqueStaticObjectId).getTextureHeight();
			float objTexWidth = spriteBatch.extraData
					.get(objStatObj.uniqueStaticObjectId).getTextureWidth();
			float objPicHeight = sceneTop - sceneBottom;
			// The menu fills the scene height and keeps the texture's aspect ratio. For example, a
			// height of 480 with a 512x256 texture gives a width of 960.
			float objPicWidth = (objPicHeight * objTexWidth) / objTexHeight;
			int topLeftX = (int) (sceneXMid - (objPicWidth / 2));
			int topLeftY = (int) (sceneTop - (((sceneTop - sceneBottom) - objPicHeight) / 2));
			int shrunkLeftX = (int) (topLeftX - (topLeftX * 0.1f));
			topLeftY = (int) (topLeftY + (topLeftY * 0.1f));
			float objPicWidthSmaller = objPicWidth * startPercent;
			float objPicHeightSmaller = objPicHeight * startPercent;
			topLeftXSmaller = -1;
			int topLeftYSmaller = (int) (sceneTop - (((sceneTop - sceneBottom) - objPicWidthSmaller) / 2));
			float endLeftX = sceneXMid - (objPicWidthSmaller / 2);
			// runFrames * deltaMove = number of pixels to move until off
			// screen
			float deltaMove = (sceneRight - endLeftX) / runFrames;
			Rect localRect = new Rect(0, 0, 0, 0);
			int loop;
			int end2;
			int increment;
			int start1;
			int end1;
			int start2;
			boolean firstLoop;
			// Opening slides the menu in from the right and then grows it. Closing runs the same
			// two phases in reverse order and direction.
			if (open) {
				start1 = 0;
				end1 = runFrames;
				start2 = 0;
				end2 = scaleFrames;
				increment = 1;
				firstLoop = true;
			} else {
				start1 = runFrames;
				end1 = 0;
				start2 = scaleFrames;
				end2 = 0;
				increment = -1;
				firstLoop = false;
			}
			for (loop = 0; loop < 2; loop++) {
				if (firstLoop) {
					// Each phase breaks once its counter reaches the end value, so it makes
					// exactly runFrames (or scaleFrames) updates. Opening moves 1..20 and closing
					// moves 19..0.
					for (int count = 0; count <= runFrames; count++) {
						if (open) {
							if (start1 < end1) {
								start1 += increment;
							} else {
								break;
							}
						} else {
							if (start1 > end1) {
								start1 += increment;
							} else {
								break;
							}
						}
						topLeftXSmaller = (int) (sceneRight - (start1 * deltaMove));
						localRect = new Rect(topLeftXSmaller, topLeftYSmaller,
								(int) (topLeftXSmaller + objPicWidthSmaller),
								(int) (topLeftYSmaller - objPicHeightSmaller));
						spriteBatch.updateExtraObject(
								objStatObj.getUniqueStaticObjectId(),
								spriteBatch.anObTextureIndex.get(
										objStatObj.objectTexIndex)
										.getSpriteTexNum(0), 0, gameBoard
										.getGridDown() - 1, objStatObj.mirror,
								localRect);
						objStatObj.setDstRect(localRect);
						frameRateTime();
					}
				} else {
					int deltaY = (int) ((topLeftY - topLeftYSmaller) / scaleFrames);
					// deltaX equals deltaY, so each side grows by the same pixel step per frame.
					int deltaX = deltaY;
					int topLeftXSmEnd = topLeftXSmaller;
					int topLeftYSmEnd = topLeftYSmaller;
					for (int count2 = 0; count2 <= scaleFrames; count2++) {
						if (open) {
							if (start2 < end2) {
								start2 += increment;
							} else {
								break;
							}
						} else {
							if (start2 > end2) {
								start2 += increment;
							} else {
								break;
							}
						}
						topLeftXSmaller = (topLeftXSmEnd - (start2 * deltaX));
						topLeftYSmaller = topLeftYSmEnd + (start2 * deltaY);
						localRect = new Rect(topLeftXSmaller,
								topLeftYSmaller,
								(int) (topLeftXSmEnd + objPicWidthSmaller + (start2 * deltaX)),
								(int) (topLeftYSmEnd - objPicHeightSmaller - (start2 * deltaY)));
						spriteBatch.updateExtraObject(
								objStatObj.getUniqueStaticObjectId(),
								spriteBatch.anObTextureIndex.get(
										objStatObj.objectTexIndex)
										.getSpriteTexNum(0), 0, gameBoard
										.getGridDown() - 1, objStatObj.mirror,
								localRect);
						objStatObj.setDstRect(localRect);
						frameRateTime();
					}
				}
				// Swaps phases so the second pass runs the other one.
				if (firstLoop) {
					firstLoop = false;
				} else {
					firstLoop = true;
				}
			}
			if (!open) {
				spriteBatch.extraData.get(objStatObj.uniqueStaticObjectId)
						.setDrawObject(false);
				frameRateTime();
				while (!spriteBatch.doneDrawing) {
				}
			}
		}

		private void exitThread() {
			isRunning = false;
			movingAround = false;
		}

		/**
		 * The hero row is saved with the new maze number before buttonReset(). The other saved
		 * values are written back unchanged.
		 */
		private void exitDoor(int doorType) {
			newMazeNumber = gameBoard.getExitDoor();
			saveInventory();
			dbSaveUpdateRow("hero", newMazeNumber, loadSaveInt[1],
					loadSaveInt[2], loadSaveInt[3], loadSaveStr[1]);
			if (doorType == 2) {
				mediaPlayerService.playMPSound(R.raw.door_open, 1.0f, 1.0f);
				buttonActive = "Exit_Door";
			} else if (doorType == 19) {
				buttonActive = "b_Load";
			} else {
				buttonActive = "Exit_Door";
			}
			buttonReset();
		}

		private void closeFightDoors() {
			int ObIndex, bottomIndex;
			ObIndex = bottomIndex = -1;
			int type = -1;
			GameBoard.StaticObjects topDoorStatObj;
			GameBoard.StaticObjects bottomStatObj;

			msg = messageHandler.obtainMessage(1, "hide_runoff_button");
			messageHandler.sendMessage(msg);

			// Picks the top-door type: 1 gives 21, 2 gives 22, 3 gives 23 and 99 gives 40. Any
			// other value leaves type at -1, and get(-1) below throws.
			switch (gameBoard.getattackHero()) {
			case 1:
				if (!gameBoard.sceneTextures(21, -1)) {
					gameBoard.sceneTextures(15, -1);
					loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);
					// The textures must finish loading before the laugh doors are added.
					while (!spriteBatch.doneLoadingTextures) {
					}
					addLaughDoors(21, R.drawable.skel_laugh01);
					addLaughDoors(15, R.drawable.fight_door_bottom);
				}
				type = 21;
				break;
			case 2:
				if (!gameBoard.sceneTextures(22, -1)) {
					gameBoard.sceneTextures(15, -1);
					loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);
					while (!spriteBatch.doneLoadingTextures) {
					}
					addLaughDoors(22, R.drawable.zombie_laugh01);
					addLaughDoors(15, R.drawable.fight_door_bottom);
				}
				type = 22;
				break;
			case 3:
				if (!gameBoard.sceneTextures(23, -1)) {
					gameBoard.sceneTextures(15, -1);
					loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);
					while (!spriteBatch.doneLoadingTextures) {
					}
					addLaughDoors(23, R.drawable.spector_laugh01);
					addLaughDoors(15, R.drawable.fight_door_bottom);
				}
				type = 23;
				break;
			case 99:
				if (!gameBoard.sceneTextures(40, -1)) {
					gameBoard.sceneTextures(15, -1);
					loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);
					while (!spriteBatch.doneLoadingTextures) {
					}
					addLaughDoors(40, R.drawable.crusher_laugh01);
					addLaughDoors(15, R.drawable.fight_door_bottom);
				}
				type = 40;
				break;
			}
			// The last match wins for each type. This uses the shared field i as the counter.
			for (i = 0; i < gameBoard.extraObjects.size(); ++i) {
				if (gameBoard.extraObjects.get(i).getType() == type) {
					ObIndex = i;
				} else {
					if (gameBoard.extraObjects.get(i).getType() == 15) {
						bottomIndex = i;
					}
				}
			}
			topDoorStatObj = gameBoard.extraObjects.get(ObIndex);
			bottomStatObj = gameBoard.extraObjects.get(bottomIndex);
			frameRateTime();
			while (!spriteBatch.doneDrawing) {
			}
			spriteBatch.extraData.get(topDoorStatObj.uniqueStaticObjectId)
					.setDrawObject(true);
			spriteBatch.extraData.get(bottomStatObj.uniqueStaticObjectId)
					.setDrawObject(true);

			mediaPlayerService.playMPSound(R.raw.fight_door_clank, 1.0f, 1.0f);

			// door width in landscape, scaled from the scene height
			float newWidth = ((yTopScale - yBottomScale) * 1.405f * .6f);
			float sceneWidth = xRightScale - xLeftScale;
			float xMid = xLeftScale + (sceneWidth / 2);
			float newLeft = xMid - (newWidth / 2);
			// Runs 31 frames, from 30 down to 0. With a scene height of 500, the top door is 400
			// tall. It starts with its bottom edge at yTopScale, entirely above the scene, and
			// ends with its top edge at yTopScale.
			for (int attackFrame = 30; attackFrame >= 0; --attackFrame) {
				// In portrait the doors span the full scene width. In landscape they use the
				// centered newWidth.
				if (!SpriteBatcher.landscape) {
					tempDown = (yTopScale - yBottomScale) * .80f;
					tempInt1 = (int) ((tempDown / 30) * attackFrame);
					tempTop = (int) (yTopScale + tempInt1);
					laughRect = new Rect((int) (xLeftScale - xLookat), tempTop
							- (int) yLookat, (int) (xRightScale - xLookat),
							(int) ((tempTop - tempDown) - yLookat));
				} else {
					tempDown = (yTopScale - yBottomScale) * .80f;
					tempInt1 = (int) ((tempDown / 30) * attackFrame);
					tempTop = (int) (yTopScale + tempInt1);
					laughRect = new Rect((int) (newLeft - xLookat), tempTop
							- (int) yLookat, (int) ((newLeft + newWidth)
							- xLookat), (int) ((tempTop - tempDown) - yLookat));
				}
				spriteBatch.updateExtraObject(
						topDoorStatObj.uniqueStaticObjectId,
						spriteBatch.anObTextureIndex.get(
								topDoorStatObj.getObjectTexIndex())
								.getSpriteTexNum(0), 0, gameBoard.getGridDown() - 1,
						topDoorStatObj.mirror, laughRect);
				topDoorStatObj.setDstRect(laughRect);
				// The bottom door is 20% of the height. At frame 30 its top sits at yBottomScale,
				// below the scene. At frame 0 it rises by 20%, so the two doors together cover the
				// whole scene height.
				tempDown = (yTopScale - yBottomScale) * .20f;
				tempInt1 = (int) ((tempDown / 30) * attackFrame);
				tempTop = (int) (yBottomScale + tempDown - tempInt1);
				if (!SpriteBatcher.landscape) {
					laughRect = new Rect((int) (xLeftScale - xLookat), tempTop
							- (int) yLookat, (int) (xRightScale - xLookat),
							(int) ((tempTop - tempDown) - yLookat));
				} else {
					laughRect = new Rect((int) (newLeft - xLookat), tempTop
							- (int) yLookat, (int) ((newLeft + newWidth)
							- xLookat), (int) ((tempTop - tempDown) - yLookat));
				}
				spriteBatch.updateExtraObject(
						bottomStatObj.uniqueStaticObjectId,
						spriteBatch.anObTextureIndex.get(
								bottomStatObj.getObjectTexIndex())
								.getSpriteTexNum(0), 0, gameBoard.getGridDown() - 1,
						bottomStatObj.mirror, laughRect);
				bottomStatObj.setDstRect(laughRect);
				frameRateTime();
			}
			mediaPlayerService.playMPSound(R.raw.fight_door_bang, 1.0f, 1.0f);

			System.gc();
		}

	}

}
