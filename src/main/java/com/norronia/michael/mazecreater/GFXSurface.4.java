package com.norronia.michael.mazecreater;

import android.app.Activity;
import android.database.Cursor;
import android.gesture.GestureOverlayView;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;
import java.util.ArrayList;

public class GFXSurface extends Activity implements View.OnLongClickListener,
		View.OnTouchListener,  GestureOverlayView.OnGesturePerformedListener,
		SensorEventListener{
	SpriteBatcher spriteBatch;
	GameBoard gameBoard;
	/**
	 * Holds the world x and y produced by ScreenScaleTranslate.
	 */
	public float[] scaleTranslateFloat = new float[2];	
	GLSurfaceView surfaceGL;	
	public static float x = 0;
	public static float y = 0;
	public static float xLeftScale;
	public static float yBottomScale;	
	private static
	SensorManager sensorService;
	boolean runThread = false;	
	public static float xRightScale;
	public static float yTopScale;
	public static float xLookatOffset = 0;
	public static float yLookatOffset = 0;
	public static float xLookat;
	public static float yLookat;
	private int[] drawScreenArray;
	private int drawScreenArrayIndex;
	int newMazeNumber;
	int i;
	private
	Sensor sensorAccelerometer;
	private
	Sensor sensorMagneticField;
	int[] numOfMonObj;	
	int showRow;
	int showColumn;		
	public static boolean useMiniMap = false;			
	boolean movingFloorInMaze;			
	private
	Handler soundHandler;
	private
	Runnable dungeonSounds;
	String buttonActive;	
	ThreadSurfaceView threadSurfaceView;   
	public static boolean useSneakers = false;
	boolean isRunning;
	boolean isThreadSetup;
	public static int poofDustAmount = 0; // poof dust inventory, starts empty
	public static int sneakersAmount = 0;	
	int maxPoofDust;
	int maxSneakers;
	int poofDustAmountStartOfMaze; // how much poof dust was held at the start of the maze
	int sneakersAmountStartOfMaze;
	public static float soundVolumeLeft = 0;
	public static float soundVolumeRight = 0;
	public boolean soundMute;	
	Cursor c;
	int canvasHeight;
	int canvasWidth;
	DBMaze dbMaze;
	int firstButtonBottom;
	String flagStrGlobal;
	Rect laughRect;
	int[] loadSaveInt;
	String[] loadSaveStr;
	ArrayList<Integer> poofIconList;
	int secondButtonLeft;
	int sneakerIconLeft;
	int sneakerIconTop;
	boolean animatedMaze;
	private void loadBitMapToSpriteBatch(int [] bitMapArray)
	{
		spriteBatch.loadBitMapIds(bitMapArray);
		// These flags make the next draw reload the textures. doneLoadingTextures stays false
		// until that load finishes, and the wait loops depend on it.
		spriteBatch.loadNewTextures = true;
		spriteBatch.onDrawChange = true;
		spriteBatch.doneLoadingTextures = false;		
		surfaceGL.requestRender();
	}
	private void resetMaze() {		
		dbMaze.open();		
		// Monsters are restored from the stored row of the current maze, so a reset puts them back
		// at their start squares.
		c = dbMaze.getRow2(loadSaveInt[0]);		
		int monColumn = c.getColumnIndex("blobMonster");
		// load monsterSqr array
		gameBoard.loadMonsterSqr(dbMaze
				.convertByteToFloatArray(c.getBlob(monColumn)),
				numOfMonObj[0]);
		c.close();
		dbMaze.close();		
		addStatMonAttributes(-2);		
		gameBoard.resetMonsterArrays();		
		sortDrawObjects();
		gameBoard.touchIndexNumOfMoves = 0;
		resetAnimationFloor();
		updateFloorDrawArray();
		resetChests();
		resetInventoryAndOtherStuff();		
		System.gc(); // call garbage collector
	}
	private void resetChests()
	{
		int mazeStartOpenClosed; // open or closed state at the start of the maze
		int chestTexNum;
		for (Integer chestInt : gameBoard.chestList)
		{
			GameBoard.StaticObjects chestObj = gameBoard.statObjects.get(chestInt);
			mazeStartOpenClosed = chestObj.extraVar2;
			chestTexNum = 0;
			// extraVar2 holds whether the chest was open at maze start. Open chests show the last
			// frame of the sheet, and closed ones show frame 0.
			if (mazeStartOpenClosed > 0)
				chestTexNum = chestObj.spriteTotal - 1; // last texture in texture sprite sheet			
			if (chestObj.extraVar > 0)
				chestObj.extraVar4 = 1;
			// update chest for when the maze starts and reloads
			spriteBatch.updateObject(chestObj.getUniqueStaticObjectId(), 
					spriteBatch.anObTextureIndex.get(chestObj.getObjectTexIndex()).getSpriteTexNum(chestTexNum),
					gameBoard.statObjects.get(chestInt).dstRect);
			// The current open/closed state is returned to the start state.
			chestObj.extraVar3 = chestObj.extraVar2;
		}
	}
	private void newMaze(int mazeNumber)
	{
		gameBoard.sceneBitMapIds = new int[100];
		gameBoard.sceneTextures(200, -1);
		x = 0;
		y = 0;
		movingFloorInMaze = false;
		spriteBatch.newMaze = true;
		xLookatOffset = 0;
		yLookatOffset = 0;
		drawScreenArrayIndex = 0;
		drawScreenArray[drawScreenArrayIndex] = -1;
		spriteBatch.drawListArray[0] = -1;
		animatedMaze = false;
		// A negative number empties the board and goes back to the home menu. The hero is added
		// back so monsterSqr keeps its hero entry. If saving the current maze row throws, a fixed
		// hero row is saved instead.
		if (mazeNumber < 0) // no maze to load, clear the board and go back to the home menu
		{
			try {
				gameBoard.statObjects.clear();
				gameBoard.floorObjects.clear();
				gameBoard.animationList.clear();
				gameBoard.monsterSqr.clear();
				gameBoard.addHeroToMonsterSqr();
				gameBoard.resetMonsterArrays();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (loadSaveInt[0] < 0)
				dbSaveUpdateRow("hero", 1, 2, 7, 0, "NP3V7");
			else
			{
				try {
					dbMazeSaveUpdateRow2(loadSaveInt[0], gameBoard.getMazeTitle());
				} catch (Exception e) {
					e.printStackTrace();
					dbSaveUpdateRow("hero", 1, 2, 7, 0, "P3V7");
				}
			}
			buttonActive = "b_menu_home";
			buttonReset();
		}
		else
		{
			dbSaveLoad();
			dbMaze.open();
			dbMaze.setup();
			c = dbMaze.getRow2(mazeNumber);
			gameBoard.setup(newMazeNumber);
			numOfMonObj = new int[2];
			int mazeColumn = c.getColumnIndex("blobMaze");
			int monColumn = c.getColumnIndex("blobMonster");
			int objColumn = c.getColumnIndex("blobObjects");
			int infoNum = c.getColumnIndex("mazeInfo");
			gameBoard.setMazeTitle(c.getString(infoNum));
			// index 0 = number of monsters, index 1 = number of objects
			numOfMonObj = gameBoard.loadMazeBlob(dbMaze.convertByteToFloatArray(c.getBlob(mazeColumn)));
			showRow = gameBoard.gridDown;
			showColumn = gameBoard.gridAcross;
			gameBoard.setObjectRowArrayIndex();
			gameBoard.loadStaticObjects(dbMaze.convertByteToFloatArray(c.getBlob(objColumn)), numOfMonObj[1]);
			gameBoard.loadMonsterSqr(dbMaze.convertByteToFloatArray(c.getBlob(monColumn)), numOfMonObj[0]);
			gameBoard.sceneTextures(14, -1);
			gameBoard.sceneTextures(130, -1);
			if (useMiniMap)
				gameBoard.sceneTextures(140, -1);
			// The world size is the tile scale times the grid count. For example, scaleW 64 with
			// 10 columns gives width 640, and the view bounds below then span 0 to 640.
			SpriteBatcher.width = GameBoard.scaleW * gameBoard.gridAcross;
			SpriteBatcher.height = GameBoard.scaleH * gameBoard.gridDown;
			xLeftScale = 0;
			xRightScale = SpriteBatcher.width;
			yBottomScale = 0;
			yTopScale = SpriteBatcher.height;
			spriteBatch.loadBitMapIds(gameBoard.sceneBitMapIds);
			spriteBatch.loadNewTextures = true;
			spriteBatch.onDrawChange = true;
			spriteBatch.doneLoadingTextures = false;
			surfaceGL.requestRender();
			gameBoard.resetMonsterArrays();
			c.close();
			isThreadSetup = true;
			dbMaze.close();
			// Removing the callback first leaves only one sound callback pending. The first sound
			// plays after 4 seconds.
			soundHandler.removeCallbacks(dungeonSounds);
			soundHandler.postDelayed(dungeonSounds, 4000L);
			if (mazeNumber == 55)
				explainSecretDoorsDialog();
			// Only the requested maze starts the game thread. Setting newMazeNumber to -1 stops
			// the same maze from being treated as new again.
			if (newMazeNumber == mazeNumber)
			{
				newMazeNumber = -1;
				spriteBatch.clearObjectData();
				spriteBatch.clearExtraObjects();
				buttonActive = "";
				runThread = true;
				isRunning = false;
				SpriteBatcher.onSurfaceChangedBool = true;
				threadSurfaceView.resumeThread();
			}
			// These maze numbers show an interstitial after loading.
			switch (mazeNumber)
			{
				case 6:
				case 9:
				case 12:
				case 17:
				case 21:
				case 24:
				case 28:
				case 32:
				case 35:
				case 37:
				case 95:
				case 379:
					displayInterstitial();
					break;
				default:
					break;
			}
			System.gc(); // call garbage collector
		}
	}
	public void saveInventory()
	{	
		checkSaveStringVars();
		String poofAmountStr = Integer.toString(poofDustAmount);
		String sneakerAmountStr = Integer.toString(sneakersAmount);					
		String volumeStr = Integer.toString((int)(soundVolumeLeft * 10));
		String flagsStr = getSaveStringFlags();
		// The save string format is "P<poof>V<volume*10>S<sneakers><flags>". With poof 2, volume
		// 0.5 and sneakers 1 it starts "P2V5S1". The volume is truncated, so 0.75 is stored as 7.
		loadSaveStr[1] = "P" + poofAmountStr + "V" + volumeStr + "S"
		+ sneakerAmountStr + flagsStr;
	}
	
	public void setSavedVolume()
	{		
		// Only the single character after the first "V" is read, so the saved volume is one digit
		// from 0 to 9. For example, "P2V5S1" gives 0.5. With no "V", index 0 is read, the parse
		// fails and the default applies.
		String savedVolumeStr = String.valueOf(loadSaveStr[1].charAt(loadSaveStr[1].indexOf("V") + 1));
		try {
			soundVolumeLeft = Integer.parseInt(savedVolumeStr) / 10f;
		}
		catch(NumberFormatException nfe)
		{
			soundVolumeLeft = .7f; // set to default volume			
		}
		soundVolumeRight = soundVolumeLeft;
		MediaPlayerStuff.leftVolumeLevel = soundVolumeLeft;
		MediaPlayerStuff.rightVolumeLevel = soundVolumeRight;
		// Mute is only set here, never cleared.
		if (soundVolumeRight == 0)			
			soundMute = true;		
	}	
	
	public void saveVolume(float soundVolumeInput) {		
				
		checkSaveStringVars();
		String poofAmountStr = Integer.toString(poofDustAmountStartOfMaze);
		String sneakerAmountStr = Integer.toString(sneakersAmountStartOfMaze);					
		String volumeStr = Integer.toString((int)(soundVolumeInput * 10));
		
		// only updating volume when it is called		
		int volumeStrIndex = loadSaveStr[1].indexOf("V") + 1;
		// Everything up to and including the "V" is kept, and the rest is replaced with the new
		// volume digit followed by flagStrGlobal. For example, "P2V5S1..." with input 0.3 becomes
		// "P2V3" plus flagStrGlobal.
		loadSaveStr[1] = loadSaveStr[1].substring(0, volumeStrIndex) + volumeStr + flagStrGlobal;
	}
	 
	 public void checkSaveStringVars()
	{		
		if (poofDustAmount < 0) // can't have negative poof dust 
			poofDustAmount = 0;
		else if (poofDustAmount > maxPoofDust)
		{
			poofDustAmount = 5;
		}
		if (soundVolumeLeft < 0)
			soundVolumeLeft = 0;
		else if (soundVolumeLeft > 9)
		{
			soundVolumeLeft = 7;
			soundVolumeRight = 7;
		}
		if (sneakersAmount < 0)
			sneakersAmount = 0;
		else if (sneakersAmount > maxSneakers)
			sneakersAmount = 1;
	}
	
	public void resetInventoryAndOtherStuff()
	{
		// Inventory goes back to what was held when the maze began, so items used during a failed
		// attempt are restored.
		poofDustAmount = poofDustAmountStartOfMaze;
		sneakersAmount = sneakersAmountStartOfMaze;
		gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).numOfMoves = 1;
		// deactivates sneakers if they were activated on load
		useSneakers = false;
		gameBoard.crusherOpenClosed = false;
	}
	
	public void loadLandScapeMenuBoards() {
		if (gameBoard.sceneTextures(50, -1) == false)
		{
			loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);
			// Spins until the render pass started by requestRender sets doneLoadingTextures back
			// to true. This thread does nothing else meanwhile.
			while(spriteBatch.doneLoadingTextures == false) {} // wait until the textures are loaded
			laughRect = new Rect(0, 10, 10, 0);
			addLaughDoors(50, R.drawable.menuframe512);
		}
		sortExtraByMiddleUpDateSBatch();
	}
	public void loadMultipleExtras(int spriteIndex, int typeInput, int midDownInput, int drawableNumber, 
			ArrayList<Integer> extraListInput, int maxSizeInput)
	// loads several extra objects of one type and stores their ids in extraListInput
	{
		if (gameBoard.sceneTextures(spriteIndex, -1) == false)
		{
			loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);
			while(spriteBatch.doneLoadingTextures == false) {} // wait until the textures are loaded
			laughRect = new Rect(0, 10, 10, 0);
			int spriteExtraID;
			for (int i2 = 0; i2 < maxSizeInput; i2++)
			{
				int objIndex = addLaughDoors(typeInput, drawableNumber);
				gameBoard.extraObjects.get(objIndex).middleOfDownSqr = midDownInput;
				spriteExtraID = gameBoard.extraObjects.get(objIndex).getUniqueStaticObjectId();				
				spriteBatch.extraData.get(spriteExtraID).middleOfSqr = midDownInput;
				extraListInput.add(spriteExtraID); // holds the ids of the extra objects for changing later
			}
		}
		sortExtraByMiddleUpDateSBatch();
	}
	
	public void hidePoofBagIcons() // hides poof bags and sneaker icons
	{
		int iconIndex = 0;
		int ii;
		for (ii = 0; ii < gameBoard.extraObjects.size(); ii++)
		{
			if (gameBoard.extraObjects.get(ii).getType() == 32)
			{
				iconIndex = ii;
				break;
			}
		}
		
		// The poof icons are expected as maxPoofDust consecutive extras, starting at the first
		// extra of type 32.
		for (int count = 0; count < maxPoofDust; count++)			
			spriteBatch.extraData.get(gameBoard.extraObjects.get(iconIndex + count).uniqueStaticObjectId).setDrawObject(false);
		
		iconIndex = -1;
		for (ii = 0; ii < gameBoard.extraObjects.size(); ii++)
		{
			if (gameBoard.extraObjects.get(ii).getType() == 34)
			{
				iconIndex = ii;
				break;
			}
		}
		// The sneaker icon may never have been created, so it is hidden only when found.
		if (iconIndex != -1)
			spriteBatch.extraData.get(gameBoard.extraObjects.get(iconIndex).uniqueStaticObjectId).setDrawObject(false);
		
		surfaceGL.requestRender();
	}
	
	/**
	 * xIn and yIn are used as given, with no view offset or lookat added. For example, with a 640
	 * wide view and a 1280 canvas, x 320 maps to 640. With a 960 high view and a 1920 canvas, y
	 * 240 maps to 1920 - 480 = 1440.
	 */
	public int[] convertOpenGLtoCanvas(float xIn, float yIn) // converts open gl cordinates to canvas coordinate
	// returns array index 0 = x cordinate, index 1 = y cordinate
	{		
		int[] resultArray = new int[2];
		float xTotal = xRightScale - xLeftScale;
		float yTotal = yTopScale - yBottomScale;
		float xPercent = xIn / xTotal; // find percent to get canvas percent
		float yPercent = yIn / yTotal; // find percent
		resultArray[0] =(int)(canvasWidth * xPercent); // x canvas coor
		resultArray[1] =(int)(canvasHeight - (canvasHeight * yPercent)); // y canvas coor, android
		// canvas y is upside down
		return resultArray;
	}
	
	public float[] convertCanvasToOpenGL(int xIn, int yIn) // converts canvas coordinates to open gl cords
	// note, opengl has it's x and y locations from it's scale settings
	{
		float xTotal = xRightScale - xLeftScale; // example 1 - 0 = 1
		float yTotal = yTopScale - yBottomScale;
		float xRatio = (float)xIn / (float)canvasWidth; // find percent
		float yRatio = (float)yIn / (float)canvasHeight; // find percent
		// Unlike convertOpenGLtoCanvas, y is not flipped here. For example, with xTotal 640,
		// canvasWidth 1280 and xIn 640, the result is 320 - xLookat.
		float xGL = (xTotal * xRatio) - xLookat; // xLookat is the amount x is offset
		float yGL = (yTotal * yRatio) - yLookat;
		return new float[]{xGL, yGL};
	}
	
	public void createPoofBagIcons() {		
		if (poofDustAmount <= 0)
			poofDustAmount = 0;			
		else {
			int iconHeight;
			int iconWidth;
			int iconTop;					
			int iconLeft;
			if (SpriteBatcher.landscape!= true) {
				int g = (int) ((yTopScale - yBottomScale) * .8f);
				int h = (int) (xRightScale - xLeftScale);
				// The icon is square, at 8% of the view height in portrait and 15% in landscape.
				iconHeight = (int) ((yTopScale - yBottomScale) * .08); // finding height scale
				iconWidth = (int) iconHeight; // height and width are the same
				iconTop = (int) (yBottomScale + ((yTopScale - yBottomScale) / 1.6f));
				iconLeft = (int) ((xLeftScale + ((xRightScale - xLeftScale) / 5.7f)));
				
			}					
			else {
				int canvasHeight = this.canvasHeight;
				iconHeight = (int) ((yTopScale - yBottomScale) * .15); // finding height scale
				iconWidth = (int) iconHeight; // height and width are the same
				iconTop = (int) (yBottomScale + ((yTopScale - yBottomScale) / 2.1f));
				iconLeft = (int) ((xLeftScale + ((xRightScale - xLeftScale) / 3.8f)));
			}				
			
			if (poofDustAmount > 0) {									
				int rectLeft;
				Rect rect1;
				int poofIconIndex;
				// No more than maxPoofDust icons are drawn.
				if (poofDustAmount > maxPoofDust)
					poofDustAmount = maxPoofDust;
				for (int count = 0; count < poofDustAmount; count++)
				{
					// Each bag is shifted right by 15% of the icon width, so the bags overlap. For
					// example, a width of 40 gives steps of 6. The lookat is subtracted to match
					// the view offset.
					rectLeft = (int)(iconLeft + (count * .15f * iconWidth) - xLookat);
					// In these world rects y grows upward, so top is iconTop and bottom is
					// iconHeight below it.
					rect1 = new Rect(rectLeft, iconTop - (int)yLookat, rectLeft + iconWidth, 
							iconTop - iconHeight - (int)yLookat); // creates rectangle for image, that way all you have to do
					// is update texture to draw image with this rect
					poofIconIndex = getPoofIconGameBoardExtraIndex(poofIconList.get(count));
					spriteBatch.updateExtraObject(gameBoard.extraObjects.get(poofIconIndex).getUniqueStaticObjectId(), 
							spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.get(poofIconIndex).objectTexIndex).getSpriteTexNum(0), 
							0, gameBoard.getGridDown() - 1, 
							gameBoard.extraObjects.get(poofIconIndex).mirror, rect1);
					gameBoard.extraObjects.get(poofIconIndex).setDstRect(rect1);
					spriteBatch.extraData.get(gameBoard.extraObjects.get(poofIconIndex).uniqueStaticObjectId).setDrawObject(true);					
				}
			}
			if (sneakersAmount > 0) // create sneaker icon
			{
				// position the same as button sneakers
				
				sneakerIconLeft = (int) (convertCanvasToOpenGL(secondButtonLeft, 
						firstButtonBottom)[0] + (iconWidth / 4f));
				sneakerIconTop = iconTop;
				Rect rect2 = new Rect(sneakerIconLeft, 
						sneakerIconTop - (int)yLookat, 
						sneakerIconLeft + iconWidth, sneakerIconTop - iconHeight - (int)yLookat); // creates rectangle for image, that way all you have to do
				// is update texture to draw image with this rect
				int extraIndex = getExtraIndex(34, 110);
				if (extraIndex != -1)
				{
					// updates the position of the sneaker
					GameBoard.StaticObjects tempExtra_icon = gameBoard.extraObjects.get(extraIndex);
					spriteBatch.updateExtraObject(tempExtra_icon.getUniqueStaticObjectId(), 
							spriteBatch.anObTextureIndex.get(tempExtra_icon.objectTexIndex).getSpriteTexNum(0), 
							0, gameBoard.getGridDown() - 1, 
							tempExtra_icon.mirror, rect2);
					tempExtra_icon.setDstRect(rect2);
					spriteBatch.extraData.get(tempExtra_icon.uniqueStaticObjectId).setDrawObject(true);
				}
			}			
			surfaceGL.requestRender(); // this makes sure the imaged is updated after the move is made
		}
	}
	
	/**
	 * Returns the index of the first extra with the given type, or -1 if there is none. When
	 * sceneTextures returns false, the newest bitmap is loaded and added as an extra first.
	 */
	public int getExtraIndex(int typeInput, int midDownInput)
	// returns game board Extra index, add load it if the extra isn't added yet
	{
		int contentObjIndex = -1;
		int result = -1;
		if(gameBoard.sceneTextures(typeInput, -1) == false) {
			loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);
			while(spriteBatch.doneLoadingTextures == false) {} // wait until the textures are loaded
			laughRect = new Rect(0, 10, 10, 0);
			contentObjIndex = -1;
			int lastSceneBitMapIDIndex = -1;
			for (int i = 0; i < gameBoard.sceneBitMapIds.length; i++)
			{ // find the first empty bitmap slot, the one before it was just added
				if (gameBoard.sceneBitMapIds[i] == 0)
				{
					if (i == 0)
						return result;
					lastSceneBitMapIDIndex = i;
					break;
				}
			}
			int drawableID = gameBoard.sceneBitMapIds[lastSceneBitMapIDIndex - 1];
			contentObjIndex = addLaughDoors(typeInput,
					drawableID);
			spriteBatch.extraData.get(gameBoard.extraObjects.get(contentObjIndex).getUniqueStaticObjectId()).middleOfSqr = midDownInput;
			gameBoard.extraObjects.get(contentObjIndex).middleOfDownSqr = midDownInput;
			sortExtraByMiddleUpDateSBatch();
		}
		// finding index
		for (int i = 0; i < gameBoard.extraObjects.size(); i++)
		{
			if (gameBoard.extraObjects.get(i).getType() == typeInput) 
			{ 									
				result = i;
				break;
			}
		}
		return result;
	}
	
	public int getPoofIconGameBoardExtraIndex(Integer ArrayIndexInput)
	// returns the index of the extra poof icons from game board extra objects
	// as put into the poof bag array
	{
		int gameBExtraSize = gameBoard.extraObjects.size();
		for (int count = 0; count < gameBExtraSize; count++)
		{
			// Matches on the unique object id rather than the list position. Returns -1 when
			// nothing matches.
			if (gameBoard.extraObjects.get(count).uniqueStaticObjectId == ArrayIndexInput.intValue())
				return count;					
		}
		return -1;
	}
	
	public void resetAnimationFloor()
	// animation reset is for setting all animated objects back to their beginning stage, this is called
	// when the maze resets
	{		
		// This loop uses the field i as its counter. Only subType 4 floor objects are moved back
		// to their start square, with startFrame1 as across and startFrame2 as down.
		for (i = 0; i < gameBoard.floorAnimationList.size(); i++)
		{				
			gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.floorAnimationList.get(i).typeObjectIndex);
			if (gameBoard.tempStaticObject.subType == 4) { 
				gameBoard.tempStaticObject.setAcross(gameBoard.floorAnimationList.get(i).startFrame1);
				gameBoard.tempStaticObject.setDown(gameBoard.floorAnimationList.get(i).startFrame2);
				gameBoard.tempStaticObject.setTopLeft(); 
				spriteBatch.updateObject(gameBoard.tempStaticObject.uniqueStaticObjectId, 
						spriteBatch.anObTextureIndex.get(gameBoard.tempStaticObject.objectTexIndex).getSpriteTexNum(
								gameBoard.tempStaticObject.getSpriteIndex()),
						gameBoard.tempStaticObject.setDstRect());
			}
		}
	}
	
	@Override
	protected void onPause() {		
		super.onPause();		
		// Stops the game thread, any pending dungeon sound and both sensors while the activity is
		// hidden. onResume restarts them.
		threadSurfaceView.pauseThread();
		soundHandler.removeCallbacks(dungeonSounds);
		sensorService.unregisterListener(this, sensorAccelerometer);
		sensorService.unregisterListener(this, sensorMagneticField);
	}
	
	@Override
	protected void onResume() {		
	    super.onResume();	    
	    // Textures are marked for reload on every resume.
	    spriteBatch.loadNewTextures = true;
	    spriteBatch.onDrawChange = true;
	    spriteBatch.doneLoadingTextures = false;
	    // Before any maze has been set up, the gears screen is shown and the thread runs for it.
	    if (isThreadSetup == false)
	    {
	    	showGears();
			 buttonActive = "gears_resume";
			 runThread = true;
	    }	    
	    threadSurfaceView.resumeThread();
	    // The next dungeon sound comes after randomNumber(35, 70) seconds.
	    soundHandler.postDelayed(dungeonSounds, randomNumber(35, 70) * 1000);
	    sensorService.registerListener(this, 
	    		sensorAccelerometer,
	            SensorManager.SENSOR_DELAY_NORMAL);
	    sensorService.registerListener(this, 
	    		sensorMagneticField,
	            SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	@Override
	public boolean onLongClick(View arg0) {
		Toast.makeText(this, "Long Click", Toast.LENGTH_SHORT).show();			
		return true;
	}
	

	public void ScreenScaleTranslate(float xInput, float yInput) // resets the scaleTranslate array
	// for finding x and y in world units from screen units	
	{
		// Maps a touch in hardware pixels to world units without flipping y. For example, x 540 of
		// 1080 on a 0 to 640 view gives 320.
		scaleTranslateFloat[0] = xLeftScale + ((xInput / (float)SpriteBatcher.hardwareWidth) * (xRightScale - xLeftScale)); // use touched
		// x for the scale calculation
		scaleTranslateFloat[1] = yBottomScale + ((yInput / (float)SpriteBatcher.hardwareHeight) * (yTopScale - yBottomScale)); 
					
	}	
}
