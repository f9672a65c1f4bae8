package com.norronia.michael.mazecreater;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class GFXSurface extends Activity implements View.OnTouchListener, View.OnLongClickListener,
		GestureOverlayView.OnGesturePerformedListener, SensorEventListener{

	private GestureLibrary gestureLib;
	public AudioManager audoManagerGlobal;
	DBMaze dbMaze;
	GLSurfaceView surfaceGL;
	ThreadSurfaceView threadSurfaceView;
	int[] loadSaveInt;
	GameBoard gameBoard;
	SpriteBatcher spriteBatch;
	public static float xLookat = 0;
	public static float yLookat = 0;
	public static float xLeftScale = 0;
	public static float xRightScale = 0;
	public static float yBottomScale = 0;
	public static float yTopScale = 0;
	public ArrayList<DrawRowList> drawRowList;

	private boolean serviceIsBound;
	private ServiceConnection mConnection;

	//Load/Save
	int j;
	//Request Code
	int requestCode;

	Rect tempRect;
	int forI;
	int i;
	float sin;
	float cos;
	float tempAngle;
	float halfWidth;
	float halfHeight;
	float rectCenterX;
	float rectCenterY;
	int tempTexNum;
	int tempTotal;

	int tempCounter;
	//Texture Atlas
	int texAtlasObjIndex;

	float[] transformedCoor;
	float[] texAtlasArray;
	float[] hotX;
	float[] hotY;

	int tempMinRotate;
	int tempMaxRotate;
	//Loading SurfaceView
	boolean isThreadSetup;

	/**
	 * One draw entry, sorted by middleDown.
	 */
	public class DrawRowList {
		public int middleDown = 0;
		public int objId = 0;

		public DrawRowList(int middleDownInput, int objIdInput) {
			middleDown = middleDownInput;
			objId = objIdInput;
		}
	}

	public void spriteRotateVertsCenter(int objIndex, int objType) {
		if (objType != 0) {
			tempCounter = objType;
		} else {
			tempCounter = 1;
		}

		// With objIndex -1 and objType 0, tempCounter walks 1 (statObjects), 2 (floorObjects),
		// then 3, which hits the default and returns. Any objIndex above -1 or a nonzero objType
		// runs one pass only.
		while (true) {
			if (objIndex > -1) {
				tempMinRotate = objIndex;
				tempMaxRotate = tempMinRotate + 1;
			} else {
				tempMinRotate = 0;
				switch (tempCounter) {
				case 0:
					Log.d("asdf", "asdf");
					break;
				case 1:
					tempMaxRotate = gameBoard.statObjects.size();
					break;
				case 2:
					tempMaxRotate = gameBoard.floorObjects.size();
					break;
				default:
					return;
				}
			}

			// Vertices are stored three floats apart: x,y at 0,1 / 3,4 / 6,7 / 9,10. The third
			// float of each is left as it was, and all 12 are copied.
			for (forI = tempMinRotate; forI < tempMaxRotate; forI++) {
				switch (objType) {
				case 1:
					gameBoard.tempStaticObject = gameBoard.statObjects.get(forI);
					break;
				case 2:
					gameBoard.tempStaticObject = gameBoard.floorObjects.get(forI);
					if ((gameBoard.tempStaticObject.type == 12)
							&& (gameBoard.tempStaticObject.subType == 6)) {
						if (Math.abs(gameBoard.tempStaticObject.rotate) == 90f) {
							if (gameBoard.tempStaticObject.extraVar4 != -1) {
								// For floor objects of type 12, subType 6, rotated ±90, extraVar4
								// is a percentage that pulls top toward bottom, e.g. 25 with top
								// 100, bottom 0 gives top 75. It writes dstRect itself, so each
								// call shrinks it again.
								gameBoard.tempStaticObject.dstRect.top -= ((float) gameBoard.tempStaticObject.extraVar4 / 100f)
										* (gameBoard.tempStaticObject.dstRect.top - gameBoard.tempStaticObject.dstRect.bottom);
							}

							// At exactly ±90 the corners are taken straight from the rect edges
							// rather than from sin/cos, so there is no float rounding.
							switch ((int) gameBoard.tempStaticObject.rotate) {
							case -90:
								transformedCoor[0] = gameBoard.tempStaticObject.dstRect.right;
								transformedCoor[1] = gameBoard.tempStaticObject.dstRect.top;
								transformedCoor[3] = gameBoard.tempStaticObject.dstRect.right;
								transformedCoor[4] = gameBoard.tempStaticObject.dstRect.bottom;
								transformedCoor[6] = gameBoard.tempStaticObject.dstRect.left;
								transformedCoor[7] = gameBoard.tempStaticObject.dstRect.bottom;
								transformedCoor[9] = gameBoard.tempStaticObject.dstRect.left;
								transformedCoor[10] = gameBoard.tempStaticObject.dstRect.top;
								break;
							case 90:
								transformedCoor[0] = gameBoard.tempStaticObject.dstRect.left;
								transformedCoor[1] = gameBoard.tempStaticObject.dstRect.bottom;
								transformedCoor[3] = gameBoard.tempStaticObject.dstRect.left;
								transformedCoor[4] = gameBoard.tempStaticObject.dstRect.top;
								transformedCoor[6] = gameBoard.tempStaticObject.dstRect.right;
								transformedCoor[7] = gameBoard.tempStaticObject.dstRect.top;
								transformedCoor[9] = gameBoard.tempStaticObject.dstRect.right;
								transformedCoor[10] = gameBoard.tempStaticObject.dstRect.bottom;
								break;
							}
							System.arraycopy(transformedCoor, 0, spriteBatch.objectData
									.get(gameBoard.tempStaticObject.uniqueStaticObjectId).verticesArray, 0, 12);
							spriteBatch.objectData.get(gameBoard.tempStaticObject.uniqueStaticObjectId).rotated = true;

							// A single index or a given objType ends here. Otherwise the while
							// loop restarts with the next list.
							if ((objIndex > -1) || (objType != 0)) {
								return;
							} else {
								tempCounter++;
								continue;
							}

						}
					}
					break;
				default:
					Log.d("asdf", "asdf");
					break;
				}

				tempRect = gameBoard.tempStaticObject.dstRect;
				tempAngle = gameBoard.tempStaticObject.rotate;
				spriteBatch.tempObjData = spriteBatch.objectData
						.get(gameBoard.tempStaticObject.uniqueStaticObjectId);
				if (tempAngle == 0) {
					spriteBatch.objectData.get(gameBoard.tempStaticObject.uniqueStaticObjectId).rotated = false;
				} else {

					// degrees to radians
					cos = (float) Math.cos(tempAngle * 0.017453292519943295);
					sin = (float) Math.sin(tempAngle * 0.017453292519943295);

					// Rect fields are ints, so the halving truncates: a width of 5 gives halfWidth
					// 2. top is above bottom here.
					halfWidth = (tempRect.right - tempRect.left) / 2;
					halfHeight = (tempRect.top - tempRect.bottom) / 2;
					rectCenterX = tempRect.left + halfWidth;
					rectCenterY = tempRect.bottom + halfHeight;

					hotX[0] = -halfWidth;
					hotX[1] = -halfWidth;
					hotX[2] = halfWidth;
					hotX[3] = halfWidth;

					hotY[0] = halfHeight;
					hotY[1] = -halfHeight;
					hotY[2] = -halfHeight;
					hotY[3] = halfHeight;

					//0,1
					transformedCoor[0] = (rectCenterX - (halfWidth * cos) - (halfHeight * sin));
					transformedCoor[1] = (rectCenterY + (halfHeight * cos) - (halfWidth * sin));

					//3,4
					transformedCoor[3] = (rectCenterX + (halfWidth * cos) - (halfHeight * sin));
					transformedCoor[4] = (rectCenterY + (halfHeight * cos) + (halfWidth * sin));

					//6,7
					transformedCoor[6] = (rectCenterX + (halfWidth * cos) + (halfHeight * sin));
					transformedCoor[7] = (rectCenterY - (halfHeight * cos) + (halfWidth * sin));

					//9,10
					transformedCoor[9] = (rectCenterX - (halfWidth * cos) + (halfHeight * sin));
					transformedCoor[10] = (rectCenterY - (halfHeight * cos) - (halfWidth * sin));

					System.arraycopy(transformedCoor, 0, spriteBatch.objectData
							.get(gameBoard.tempStaticObject.uniqueStaticObjectId).verticesArray, 0, 12);
					spriteBatch.objectData.get(gameBoard.tempStaticObject.uniqueStaticObjectId).rotated = true;
				}
			}

			if ((objIndex > -1) || (objType != 0)) {
				return;
			} else {
				tempCounter++;
			}
		}
	}	

	public void objectTexAtlasUpdateTexCoords() {
		// spriteIndex is 0-based and tempTexNum is 1-based. With a total of 2, spriteIndex 1 gives
		// X 0.5 to 1.
		tempTexNum = gameBoard.tempStaticObject.spriteIndex+1;
		tempTotal = gameBoard.tempStaticObject.spriteTotal;
		texAtlasObjIndex = gameBoard.tempStaticObject.uniqueStaticObjectId;

		// Totals not listed here leave texAtlasX1..Y2 holding the values from the previous call.
		switch (tempTotal) {
		case 1:
			texAtlasY1 = 0;
			texAtlasY2 = 1;
			texAtlasX1 = 0;
			texAtlasX2 = 1;
			break;

		case 2:
			texAtlasY1 = 0;
			texAtlasY2 = 1;
			texAtlasX1 = ((float) tempTexNum - 1f) / 2f;
			texAtlasX2 = ((float) tempTexNum / 2f);
			break;

		case 3:
			switch (tempTexNum) {
			case 1:
				texAtlasY1 = 0;
				texAtlasY2 = 1;
				texAtlasX1 = 0;
				texAtlasX2 = .5f;
				break;
			case 2:
				texAtlasY1 = .5f;
				texAtlasY2 = 1;
				texAtlasX1 = .5f;
				texAtlasX2 = 1;
				break;
			case 3:
				texAtlasY1 = 0;
				texAtlasY2 = .5f;
				texAtlasX1 = .5f;
				texAtlasX2 = 1;
				break;
			}
			break;

		case 4:
			switch (tempTexNum) {
			case 1:
			case 2:
				texAtlasY1 = 0;
				texAtlasY2 = .5f;
				texAtlasX1 = ((float) tempTexNum - 1f) / 2f;
				texAtlasX2 = ((float) tempTexNum / 2f);
				break;
			case 3:
			case 4:
				texAtlasY1 = .5f;
				texAtlasY2 = 1;
				texAtlasX1 = ((float) tempTexNum - 3f) / 2f;
				texAtlasX2 = (texAtlasX1 + .5f);
				break;
			}
			break;

		case 5:
			switch (tempTexNum) {
			case 1:
			case 2:
				texAtlasY1 = 0;
				texAtlasY2 = .5f;
				texAtlasX1 = ((float) tempTexNum - 1f) / 2f;
				texAtlasX2 = ((float) tempTexNum / 2f);
				break;
			case 3:
				texAtlasY1 = .5f;
				texAtlasY2 = 1;
				texAtlasX1 = ((float) tempTexNum - 3f) / 2f;
				texAtlasX2 = (texAtlasX1 + .5f);
				break;
			case 4:
				texAtlasY1 = .5f;
				texAtlasY2 = .75f;
				texAtlasX1 = .5f;
				texAtlasX2 = 1;
				break;
			case 5:
				texAtlasY1 = .75f;
				texAtlasY2 = 1;
				texAtlasX1 = .5f;
				texAtlasX2 = 1;
				break;
			}
			break;

		case 8:
			// Back to 0-based on a 4 by 2 grid. Index 5 gives row 1 (Y .5 to 1) and X .25 to .5.
			tempTexNum--;
			texAtlasY1 = (tempTexNum/4) * .5f;
			texAtlasY2 = texAtlasY1 + .5f;
			texAtlasX2 = ((tempTexNum/4f)%1) + .25f;
			texAtlasX1 = texAtlasX2 - .25f;
			break;

		case 16:
			tempTexNum--;
			texAtlasY1 = (tempTexNum/4) * .25f;
			texAtlasY2 = texAtlasY1 + .25f;
			texAtlasX2 = ((tempTexNum/4f)%1) + .25f;
			texAtlasX1 = texAtlasX2 - .25f;
			break;
			
		// 8 by 8 grid. spriteIndex 9 gives Y .125 to .25, X1 .25 and X2 .125, so X1 is the right
		// edge here.
		case 64:
			tempTexNum--;
			texAtlasY1 = (tempTexNum / 8) * .125f;
			texAtlasY2 = texAtlasY1 + .125f;
			texAtlasX1 = ((tempTexNum / 8f) % 1) + .125f;
			texAtlasX2 = texAtlasX1 - .125f;
			break;
			
		}

		spriteBatch.objectData
				.get(gameBoard.tempStaticObject.uniqueStaticObjectId).texAtlas = true;

		// The corners are stored in the order (X1,Y1), (X2,Y1), (X2,Y2), (X1,Y2).
		texAtlasArray[0] = texAtlasX1;
		texAtlasArray[1] = texAtlasY1;
		texAtlasArray[2] = texAtlasX2;
		texAtlasArray[3] = texAtlasY1;
		texAtlasArray[4] = texAtlasX2;
		texAtlasArray[5] = texAtlasY2;
		texAtlasArray[6] = texAtlasX1;
		texAtlasArray[7] = texAtlasY2;
		
		spriteBatch.texAtlasTexCoordsCopyOriginal(texAtlasObjIndex,
				texAtlasArray);
		// Mirroring is applied after the originals are stored, so the stored originals stay
		// unmirrored.
		spriteBatch.objectData.get(texAtlasObjIndex).spriteUpdateTexCoordMirror(gameBoard.tempStaticObject.mirror);
	}

	// Scrolls the object's texture coordinates vertically to animate fluid
	public void fluidMovement() {
		// Each call starts again from the stored originals, so the offsets below never pile up in
		// the texture coords.
		System.arraycopy(spriteBatch.objectData
				.get(gameBoard.tempStaticObject.uniqueStaticObjectId).textureCoordsArrayOriginal, 0,
				texAtlasArray, 0, texAtlasArray.length);

		// Narrows the window by a quarter on the edge that faces the flow direction, leaving room
		// to scroll.
		if (gameBoard.tempStaticObject.extraVar2 < 0) {
			texAtlasArray[1] += .25f;// 0,0
			texAtlasArray[3] += .25f;// 1,0
		} else {
			texAtlasArray[5] -= .25f;// 1,1
			texAtlasArray[7] -= .25f;// 0,1
		}
		
		// The offset moves by extraVar2 * .25 / 500 per call, e.g. .005 for extraVar2 10. It is
		// wrapped back once it passes ±.25.
		gameBoard.tempStaticObject.extraFloat2 += ((float) gameBoard.tempStaticObject.extraVar2 * .25f)/500f;
		

		if (gameBoard.tempStaticObject.extraFloat2 < -.25f){
			gameBoard.tempStaticObject.extraFloat2 += .25f;
		}
		else
			if (gameBoard.tempStaticObject.extraFloat2 > .25f){
				gameBoard.tempStaticObject.extraFloat2 -= .25f;
			}
		
		

		texAtlasY1 = gameBoard.tempStaticObject.extraFloat2;
		//0,0
		texAtlasArray[1] += texAtlasY1;
		
		//1,0
		texAtlasArray[3] += texAtlasY1;
		
		//1,1
		texAtlasArray[5] += texAtlasY1;
		
		//0,1
		texAtlasArray[7] += texAtlasY1;

		spriteBatch.texAtlasTexCoordsCopyUpdate(
				gameBoard.tempStaticObject.uniqueStaticObjectId,
				texAtlasArray);

	}

	public void zoomPanToHero(boolean wait) {
		gameBoard.tempMonSqr = gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex);
		float glTotalWidth = SpriteBatcher.width;
		float glTotalHeight = SpriteBatcher.height;

		int softWidth = GameBoard.scaleW;
		int softHeight = GameBoard.scaleH;

		float hardwareWidth = SpriteBatcher.hardwareWidth;
		float hardwareHeight = SpriteBatcher.hardwareHeight;


		int totalSquaresAcross = gameBoard.gridAcross;
		int totalSquaresDown = gameBoard.gridDown;
		
		// The scale bounds are set only for a 6 by 8 grid. The visible width follows the hardware
		// aspect: a GL area of 600x800 on a 480x800 screen gives width 480, so left 60 and right
		// 540.
		if (totalSquaresAcross == 6 && totalSquaresDown == 8){

			if (SpriteBatcher.landscape){
				float t1 = (float)glTotalWidth/2;
				float t2 = (float)glTotalHeight/2;

				float tHalf2 = (float)(glTotalHeight / hardwareHeight)*hardwareWidth;

				float tHalf2Half = (float)tHalf2/2;


				xLeftScale = t1-tHalf2Half;
				xRightScale = t1 + tHalf2Half;

				yBottomScale = 0;
				yTopScale = glTotalHeight;
			}
			else {
				float t1 = (float)glTotalWidth/2;
				float t2 = (float)glTotalHeight/2;

				float tHalf2 = (float)(glTotalHeight / hardwareHeight)*hardwareWidth;

				float tHalf2Half = (float)tHalf2/2;


				xLeftScale = t1-tHalf2Half;
				xRightScale = t1 + tHalf2Half;

				yBottomScale = 0;
				yTopScale = glTotalHeight;
			}

		}

		if (wait == true){
			SpriteBatcher.waitForOrientationChange = true;
			isThreadSetup = true;
			threadSurfaceView.resumeThread();
		}
		else {
			// This spins on the calling thread until spriteBatch.zooming is false. The second wait
			// makes zoom mode 2 finish before mode 5 is set.
			while (spriteBatch.zooming == true) {}

			xLookat = 0;
			yLookat = 0;
			spriteBatch.zoomCameraTouchMode = 2;
			spriteBatch.onDrawChange = true;
			spriteBatch.moveCamera = true;
			spriteBatch.zooming = true;
			surfaceGL.requestRender();

			while (spriteBatch.zooming == true) {}

			spriteBatch.zoomCameraTouchMode = 5;
			spriteBatch.onDrawChange = true;
			spriteBatch.moveCamera = true;
			surfaceGL.requestRender();
		}
	}



	int l;
	int m;
	int m1;
	int n;
	int n1;

	// Inserts the entry keeping drawRowList sorted by middleDown
	public void addDrawRowList(int middle, int obj) {
		if (drawRowList.size() != 0) {

			m1 = middle;
			n1 = obj;

			// A carry-forward insertion. Each larger entry is swapped with the carried one, and
			// the last carried entry is appended. Inserting 5 into [3,7] gives [3,5,7]. Because
			// the test is strict, equal keys go after existing ones.
			for (l = 0; l < drawRowList.size(); l++) {
				if (drawRowList.get(l).middleDown > m1) {

					m = drawRowList.get(l).middleDown;
					n = drawRowList.get(l).objId;

					drawRowList.get(l).middleDown = m1;
					drawRowList.get(l).objId = n1;

					m1 = m;
					n1 = n;
				}
			}
			drawRowList.add(new DrawRowList(m1, n1));
		}
		else {
			drawRowList.add(new DrawRowList(middle, obj));
		}
	}	

	/////////////////////
	//TEXTURE ATLAS//////
	/////////////////////
	float texAtlasX1;
	float texAtlasX2;
	float texAtlasY1;
	float texAtlasY2;


	private void resumeLoadTextures(){
		// A fresh 100-slot id array is made before the scene bitmaps are loaded.
		spriteBatch.loadedBitMapIds = new int[100];
		spriteBatch.loadBitMapIds(gameBoard.sceneBitMapIds);
		surfaceGL.requestRender();
	}
	/********************************
	 * Load/Save
	 ***************************************/
	private void saveDBToSDCard() {
		String dbPath = "/data/data/com.example.mazecreater/databases/maze.db";

		// The database is closed before its file is copied.
		dbMaze.close();
		try {
			/**
			 * Copying the files using streams.
			 */
			InputStream input = new FileInputStream(dbPath);
			File dir = new File("/sdcard/Pictures/maze_backup.db");
			OutputStream output = new FileOutputStream( dir);
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1 KB blocks until read returns -1 at end of file.
			while ((length = input.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			output.flush();
			output.close();
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "IOException in Save DB to SD!", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "DB Saved." , Toast.LENGTH_SHORT).show();
	}

	private void listLoad() {
		Intent i = new Intent(this, ListLoad.class);
		int id;
		int infoNum;
		dbMaze.open();

		j = dbMaze.getRowCount("maze2");

		int i0 = 0;
		// The arrays are sized from the row count taken before the cursor is read.
		String[] rowIDStr = new String[j];
		String[] temprowInfoStr = new String[j];
		String[] tempNullStr = new String[j];

		Cursor c = dbMaze.getMazeNumberAndMazeInfo();
		if (c.moveToFirst())
			do {
				infoNum = c.getColumnIndex("mazeInfo");
				id = c.getColumnIndex("_id");

				rowIDStr[i0] = Integer.toString(c.getInt(id));
				temprowInfoStr[i0] = c.getString(infoNum);

				i0++;
			} while (c.moveToNext());

		c.close();
		dbMaze.close();

		Bundle b = new Bundle();
		b.putString("currentMazeNumber", Integer.toString(loadSaveInt[0]));
		b.putStringArray("rowID", rowIDStr);
		b.putStringArray("rowInfo", temprowInfoStr);
		i.putExtras(b);
		// The chosen row comes back through onActivityResult under requestCode.
		startActivityForResult(i, requestCode);
	}

	private void listView() {
		Intent i = new Intent(this, ListSave.class);
		int id;
		int infoNum;
		int i0 = 0;

		dbMaze.open();
		j = dbMaze.getRowCount("maze2");
		String[] rowIDStr = new String[j];
		String[] temprowInfoStr = new String[j];
		String[] tempNullStr = new String[j];

		Cursor c = dbMaze.getMazeNumberAndMazeInfo();
		if (c.moveToFirst())
			do {
				infoNum = c.getColumnIndex("mazeInfo");
				id = c.getColumnIndex("_id");
				rowIDStr[i0] = Integer.toString(c.getInt(id));
				temprowInfoStr[i0] = c.getString(infoNum);
				i0++;
			} while (c.moveToNext());

		c.close();
		dbMaze.close();

		Bundle b = new Bundle();
		b.putString("currentMazeNumber", Integer.toString(loadSaveInt[0]));
		b.putStringArray("rowID", rowIDStr);
		b.putStringArray("rowInfo", temprowInfoStr);
		i.putExtras(b);
		startActivityForResult(i, requestCode);
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.frameButtons));
		doUnbindService();
		System.gc();
	}

	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			// Dropping the callback stops the drawable from holding a reference to its view.
			view.getBackground().setCallback(null);
		}
		// removeAllViews is not supported on AdapterView, so AdapterView children are left
		// attached.
		if (view instanceof ViewGroup && !(view instanceof AdapterView<?>)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}	

	private int randomNumber(int Min, int Max) {
		// Both ends are inclusive: Min 1, Max 6 gives 1 to 6. The result is also left in j.
		j = (int) (Math.random() * (Max - Min + 1)) + Min;
		return j;
	}

	private void doUnbindService() {
		// The flag makes a second call do nothing.
		if (serviceIsBound == true) {
			// Detach our existing connection.
			unbindService(mConnection);
			serviceIsBound = false;
			stopService(new Intent(GFXSurface.this, MediaPlayerStuff.class));
		}
	}

	private void bindToMediaPlayerStuff() {
		bindService(new Intent(GFXSurface.this, MediaPlayerStuff.class), mConnection,
				Context.BIND_AUTO_CREATE);
		serviceIsBound = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		audoManagerGlobal.unregisterMediaButtonEventReceiver(new ComponentName(
				getPackageName(), RemoteControlReceiver.class.getName()));
	}
	/********************************
	 * My Gesture Setup
	 ***************************************/
	/**
	 * Method that runs when a gesture is drawn over the "Gestures View" in GUI.
	 */
	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		ArrayList<Prediction> predictions = gestureLib.recognize(gesture);
		if (predictions.size() > 0) {
			Prediction prediction = predictions.get(0);
			// Only the top prediction counts, and only when its score is above 1.0. Names are
			// matched by substring.
			if (prediction.score > 1.0) {
				String predictionStr = prediction.name;
				if (predictionStr.contains("reload")) {
					Toast.makeText(this, "reload", Toast.LENGTH_SHORT).show();
				} else if (predictionStr.contains("menu")) {
					Toast.makeText(this, "menu", Toast.LENGTH_SHORT).show();
				} else if (predictionStr.contains("home")) {
					Toast.makeText(this, "home", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}
}
