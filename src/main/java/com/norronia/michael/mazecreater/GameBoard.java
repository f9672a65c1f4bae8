package com.norronia.michael.mazecreater;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Holds one maze and draws it. Each gridArrayStr[across][down] string may hold these tokens: "U",
 * a wall on the square's top edge; "L", a wall on its left edge; one door token "D1", "D2" or
 * "D4"; and four-character "O:nn", "C:nn" and "G:nn" tokens for obstacle, crusher and raise-gate
 * types. Monster rows are {across, down, type}, where type 0 is an empty slot, 1 a skeleton and 2
 * a zombie. Call setup, then setupGrid, then scaleSprites before any draw or move method.
 *
 * The game itself (GFXSurface and SpriteBatcher) uses the object lists instead: statObjects
 * (walls, doors, obstacles, crushers, gates, secret doors, teleporters, pedestals, chests),
 * floorObjects, monsterSqr (the monsters and the hero) and GFXSurface's extraObjects. They live in
 * GL space with y up: square (across, down) has its top-left corner at (across * scaleW,
 * (gridDown - down) * scaleH), so row 0 is the top row. Directions are 1 up, 2 right, 3 down, 4
 * left and 0 none. A maze is loaded with setup(int), loadMazeBlob, loadStaticObjects and
 * loadMonsterSqr, and saved with the three get...Array writers.
 */
public class GameBoard extends SurfaceView{
	

	/**
	 * Static, so shared by every instance: scaleSprites writes canvasWidth and canvasHeight, and
	 * setupGrid writes scaleW and scaleH.
	 */
	static int canvasWidth, canvasHeight, scaleW, scaleH;
	public boolean heroStepSound, zomStepSound, skelStepSound;
	int[] grid;//[0] = across, [1] = down. Width of each square in pixels.
	int gridAcross, gridDown, floorMapID, floorLeftBuffer, floorRightBuffer, floorTopBuffer;
	int gridLeftBuffer, gridRightBuffer, gridTopBuffer, gridBottomBuffer;
	String[][] gridArrayStr;
	Rect sourceRect, destRect;
	boolean wallDrawn, drawGrid, crusherOpenClosed;
	char heroDirection, heroPreviousDirection, monsterDirection[], monsterPreviousDirection[];
	int count, i, j, wallOffsetLeft, wallOffsetLeftUp, wallOffsetUp, wallWidthUp, wallWidthLeft, movementFrames, totalMovementFrames;
	int startMovementFrames, endMovementFrames, switchInt, attackHero, temp1, temp2, temp3;
	int tempGridAcross, tempGridDown, tempMonsterIndex;
	int[] heroSquare, heroSquareStart, touchIndex;
	int numberOfMonsters, numberOfObstacles, numberOfCrusherAnimations, numberOfAvailableCrusherAnimations, numberOfAvailableObstacles;
	int numberOfGateAnimations, numberOfAvailableGateAnimations;
	int[][] monsterSquare, monsterSquareStart, monsterDied;
	float[][] monsterMoveArray;
	float[]heroMoveArray, topLeft;
	float leftRightMovementOffset, upDownMovementOffset;
	Bitmap floorBitmap, gridBitmap, hero_down_sprite, hero_back_sprite, hero_left_sprite, skel_down_sprite, skel_back_sprite, 
	skel_left_sprite, zom_down_sprite, zom_back_sprite, zom_left_sprite, door, fight, VerticalWall, HorizontalWall, obstacle01;
	Bitmap crusher01, raiseGate01, usedTempBM, usedTempBM2;
	String obstacleSpriteMapReference, animationsSpriteMapReference, misStrFromDB, tempStr, tempStr1, MazeTitle;
	boolean checkMonsterDiedBool, saveMonsterPositionInThisMaze, exitDoor;
	short playSound;

	// One square in GL units; the maze is gridAcross x gridDown squares.
	static final int SQUARE_SIZE = 100;
	static final int HERO = 1000;
	// Floats per record: blobMaze holds one, blobMonster and blobObjects one per monster or object.
	static final int MAZE_FIELDS = 9, MONSTER_FIELDS = 3, OBJECT_FIELDS = 22;
	// Square steps for directions 0 (none), 1 up, 2 right, 3 down and 4 left.
	static final int[] STEP_ACROSS = {0, 0, 1, 0, -1};
	static final int[] STEP_DOWN = {0, -1, 0, 1, 0};

	double[] floorbufferArray = new double[3];
	int[] sceneBitMapIds = new int[100];
	int touchIndexDirection, touchIndexNumOfMoves, heroArrayListIndex;
	int statObjectsChanged = -1, statObjType = -1, monsterSqrChanged = -1;
	int movesPerMove, multiMove = 1;
	int teleportId = -1, triggerInt = -1, chestIndex = -1, exitMazeNumber = -1;
	boolean triggerEvent;
	boolean[] animationOpenClosed = new boolean[1];
	int spinnerSelected;
	int[][] objectRowArrayIndex, fluidRowArrayIndex;
	Rect resultDstRect = new Rect();
	int resultSpriteRef, resultSpriteMirrorInt, resultTextureDelta;
	// GFXSurface's own working objects: it sets and reads them, the board never assigns them.
	StaticObjects tempStaticObject, infoDialogStatObject;
	Monster tempMonSqr;
	ArrayList<StaticObjects> statObjects = new ArrayList<StaticObjects>();
	ArrayList<StaticObjects> floorObjects = new ArrayList<StaticObjects>();
	ArrayList<StaticObjects> extraObjects = new ArrayList<StaticObjects>();
	ArrayList<Monster> monsterSqr = new ArrayList<Monster>();
	ArrayList<AnimationEntry> animationList = new ArrayList<AnimationEntry>();
	ArrayList<AnimationEntry> floorAnimationList = new ArrayList<AnimationEntry>();
	ArrayList<Integer> chestList = new ArrayList<Integer>();




	/**
	 * playSound -1 means no sound is pending. move sets it to 1 when the hero taps the start door.
	 */
	public GameBoard(Context context) {
		super(context);
		saveMonsterPositionInThisMaze = false;
		exitDoor = false;
		playSound = -1;
		scaleW = SQUARE_SIZE;
		scaleH = SQUARE_SIZE;
		grid = new int[]{scaleW, scaleH};
		destRect = new Rect();
		touchIndex = new int[2];
		heroSquareStart = new int[]{2, 7};
		Double[] wallFloorBuffer = getWallFloorBuffer();
		for(int k = 0; k < floorbufferArray.length; k++){
			floorbufferArray[k] = wallFloorBuffer[k];
		}
}	
	
	/**
	 * Each tap steps the square's obstacle (type 10) through its five frames, then removes it.
	 */
	public void addMis(int[] gridArray){
		int index = objectIndexAt(gridArray[0], gridArray[1], 10);
		if(index == -1){
			addEditorObject(1, new StaticObjects(0, 10, gridArray[0], gridArray[1], -1, 4));
		}
		else if(++statObjects.get(index).spriteIndex >= 5){
			removeEditorObject(1, index);
		}
		else{
			objectChanged(1, index);
		}
	}
	
	// A vertical wall (type 1) stands on the square's left edge; a tap adds or removes it.
	public void addVWall(int[] gridArray){
		toggleEditorObject(1, gridArray);
	}
	
	// A horizontal wall (type 2) stands on the square's top edge.
	public void addHWall(int[] gridArray){
		toggleEditorObject(2, gridArray);
	}
	
	/**
	 * Doors (type 3) go only on the border: spriteIndex 0 on the left column, 1 on the right
	 * column, 2 on the top row. Each tap moves the square's door to its next side, and past the
	 * last side removes it; a corner square has two sides.
	 */
	public void addDoor(int[] gridArray){
		cycleBorderDoor(3, gridArray);
	}
	
	/**
	 * Cycles G:00 up to G:nn, where nn equals numberOfAvailableCrusherAnimations, and then removes
	 * the gate, returning false only then. It uses the crusher limit, and gates are counted in
	 * numberOfCrusherAnimations.
	 */
	private boolean addRaiseGate(int [] gridArray){
		temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("G:");

		if(temp1 < 0){
			//this grid location doesn't already hold a raise gate So add one of type G:00
			gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]] + "G:00";
			
			//add one to the number of crushers in this maze.
			numberOfCrusherAnimations++;
			return true;
		}
		else{
			//this grid location does hold a raise gate, so find out which type and replace it with the next one.
			//tStr is type of raise gate this grid square holds.
			String tStr = (String) gridArrayStr[gridArray[0]][gridArray[1]].subSequence(temp1, temp1+4);
			
			//replace tStr with new mis in sequence. 
			int tempInt = Integer.parseInt((String) gridArrayStr[gridArray[0]][gridArray[1]].subSequence(temp1+2, temp1+4));
			tempInt++;
			
			//check to see if remove this mis from grid square.
			if(tempInt > numberOfAvailableCrusherAnimations){
				gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace(tStr, "");
				
				//remove one from the current number crushers in this maze.
				numberOfCrusherAnimations--;
				return false;
			}
			else{
				if(tempInt < 10){
					tempStr1 = "G:0" + Integer.toString(tempInt);
				}
				else{
					tempStr1 = "G:" + Integer.toString(tempInt);
				}
				gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace(tStr, tempStr1);
				return true;
			}
		}
	}
	
	/**
	 * Cycles the crusher type: with numberOfAvailableCrusherAnimations at 1 it goes C:00, C:01,
	 * removed. Returns false only on removal, so addAnimations can put a gate in its place.
	 */
	private boolean addCrusher(int [] gridArray){
		temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("C:");
		
		if(temp1 < 0){
			//this grid location doesn't already hold a crusher So add one of type C:00
			gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]] + "C:00";
			
			//add one to the number of crushers in this maze.
			numberOfCrusherAnimations++;
			return true;
		}
		else{
			//this grid location does hold a crusher, so find out which type and replace it with the next one.
			//tStr is type of crusher this grid square holds.
			String tStr = (String) gridArrayStr[gridArray[0]][gridArray[1]].subSequence(temp1, temp1+4);
			
			//replace tStr with new mis in sequence. 
			int tempInt = Integer.parseInt((String) gridArrayStr[gridArray[0]][gridArray[1]].subSequence(temp1+2, temp1+4));
			tempInt++;
			
			//check to see if remove this mis from grid square.
			if(tempInt > numberOfAvailableCrusherAnimations){
				gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace(tStr, "");
				
				//remove one from the current number crushers in this maze.
				numberOfCrusherAnimations--;
				return false;
			}
			else{
				if(tempInt < 10){
					tempStr1 = "C:0" + Integer.toString(tempInt);
				}
				else{
					tempStr1 = "C:" + Integer.toString(tempInt);
				}
				gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace(tStr, tempStr1);
				return true;
			}
		}
	}
	
	
	/**
	 * One tap steps a square through crusher (type 4), raise gate (type 5) and empty.
	 */
	public void addAnimations(int[] gridArray){
		int index = objectIndexAt(gridArray[0], gridArray[1], 4);
		if(index != -1){
			StaticObjects gate = statObjects.get(index);
			gate.type = 5;
			gate.texSet = -1;
			gate.spriteIndex = 4;
			objectChanged(1, index);
			return;
		}
		index = objectIndexAt(gridArray[0], gridArray[1], 5);
		if(index != -1){
			removeEditorObject(1, index);
		}
		else{
			addEditorObject(1, new StaticObjects(0, 4, gridArray[0], gridArray[1], -1, 4));
		}
	}

	public void buttonReset(){
		//resets monsters and hero to their start squares.
		resetMonsterArrays();
		resetHeroArrays();
	}
	
	
	/**
	 * The hero's start square moves to the tapped square, and the hero with it.
	 */
	public void addHeroStartSquare(int[] gridArray){
		heroSquareStart[0] = gridArray[0];
		heroSquareStart[1] = gridArray[1];
		Monster hero = monsterSqr.get(heroArrayListIndex);
		hero.acrossDownStart = new Integer[]{gridArray[0], gridArray[1]};
		hero.reset();
	}
	
	
	/**
	 * Tapping a square cycles its monster: none, skeleton (1), zombie (2), spector (3), none.
	 * monsterSqrChanged names the monster GFXSurface must register, -1 when one was removed.
	 */
	public void addMonster(int[] gridArray){
		int index = monsterAt(gridArray[0], gridArray[1], -1);
		if(index == -1){
			monsterSqr.add(new Monster(1, gridArray[0], gridArray[1]));
			monsterSqrChanged = monsterSqr.size() - 1;
			addMonsterBitMapIds(1);
			return;
		}
		Monster monster = monsterSqr.get(index);
		if(monster.type == HERO){
			return;
		}
		if(monster.type < 3){
			monster.type++;
			monster.reset();
			monsterSqrChanged = index;
			addMonsterBitMapIds(monster.type);
		}
		else{
			monsterSqr.remove(index);
			findHero();
			monsterSqrChanged = -1;
		}
	}
	
	/**
	 * Drops type-0 rows from monsterSquare and rebuilds monsterSquare and monsterSquareStart from
	 * what remains, so the start positions become the current ones. Later monsters shift down one
	 * index, while monsterDirection and monsterDied are left as they were. If none remain,
	 * numberOfMonsters is 0 and both arrays keep one all-zero placeholder row.
	 */
	public int[][] checkMonsterSquare(){
		//when reseting level, any monster that was tapped to change type are removed from monster array.
		int newMonSqrCount=0;
		int count2=0;
		for(i=0; i < numberOfMonsters; i++){
			if(monsterSquare[i][2] != 0) newMonSqrCount++;
		}
		
		int[][] tempMonSqr2 = new int[newMonSqrCount][3];
		
		for(i=0; i < numberOfMonsters; i++){
			if(monsterSquare[i][2] != 0){
				tempMonSqr2[count2][0] = monsterSquare[i][0];
				tempMonSqr2[count2][1] = monsterSquare[i][1];
				tempMonSqr2[count2][2] = monsterSquare[i][2]; 
				count2++;
			}
		}
		putNumberOfMonsters(newMonSqrCount);

		if(numberOfMonsters == 0){
			monsterSquare = new int[1][3];
			monsterSquareStart = new int[1][3];

			monsterSquareStart[0][0] = 0;
			monsterSquareStart[0][1] = 0;
			monsterSquareStart[0][2] = 0;
		}
		else{
			monsterSquare = new int[newMonSqrCount][3];
			monsterSquareStart = new int[newMonSqrCount][3];
			for(i=0; i<newMonSqrCount; i++){
				System.arraycopy(tempMonSqr2[i], 0, monsterSquare[i], 0, tempMonSqr2[i].length);
				System.arraycopy(tempMonSqr2[i], 0, monsterSquareStart[i], 0, tempMonSqr2[i].length);
			}
		}
		return monsterSquareStart;
	}
	
	/**
	 * Adds a floor (type 12) in the spinner's texture set. Set 3 is the whole floor, which a tap
	 * adds or removes. The other sets lay a tile on the square; a second tap makes a tile a
	 * moving floor and a third removes it (a fluid is removed at once). With "New" on, another
	 * tile is laid instead.
	 */
	public void addFloor(int[] gridArray){
		int texSet = spinnerSelected >= 3 && spinnerSelected <= 7 ? spinnerSelected : 3;
		int index = -1;
		for(int k = 0; k < floorObjects.size(); k++){
			StaticObjects floor = floorObjects.get(k);
			if(floor.type == 12 && (texSet == 3 ? floor.subType <= 0
					: floor.subType > 0 && floor.across == gridArray[0] && floor.down == gridArray[1])){
				index = k;
			}
		}
		if(index == -1 || (texSet != 3 && GFXSurface.buttonActiveNew)){
			StaticObjects floor = texSet == 3 ? new StaticObjects(0, 12, 0, 0, 3, 0)
					: new StaticObjects(texSet == 6 ? 6 : 1, 12, gridArray[0], gridArray[1], texSet, 0);
			// a fluid's flow speed
			floor.extraVar2 = texSet == 6 ? 10 : 0;
			addEditorObject(2, floor);
		}
		else if(floorObjects.get(index).subType == 1){
			StaticObjects floor = floorObjects.get(index);
			floor.subType = 4;
			floor.extraVar = 2;
			floor.extraVar3 = 1;
			objectChanged(2, index);
		}
		else{
			removeEditorObject(2, index);
		}
	}
	
	/**
	 * Loads the maze from the cursor and closes the cursor. Each row holds: column 1 across, 2
	 * down, 3 the maze string, 4 to 7 the grid buffers, then two columns per square from 8 on,
	 * down as outer loop and across as inner. Only the second column of each pair is parsed.
	 * Example: a 10 × 8 grid uses columns 8 to 167. Each row rebuilds the whole grid, so the last
	 * row wins.
	 */
	public void setup(Cursor c, int[] loadSaveInt, String[] loadSaveStr){
			floorMapID = 0;
			attackHero = 0;
			checkMonsterDiedBool = false;
			heroSquare = new int[2];
			heroSquareStart = new int[2];
			touchIndex = new int[2];
			
			// readDBMisStr always rewrites heroSquare and heroSquareStart, so these values remain
			// only when the cursor has no rows.
			heroSquare[0] = loadSaveInt[1];
			heroSquare[1] = loadSaveInt[2];
			
			//copy content before setting up the actual grid with enemy monsters etc so as to restore hero to starting position.
			System.arraycopy(heroSquare, 0, heroSquareStart, 0, heroSquare.length); 
			
			if (c.moveToFirst()) {
				    do {
				    	gridAcross = c.getInt(1);
				    	gridDown = c.getInt(2);
						
						gridArrayStr =
								new String[gridAcross][gridDown];
		
						// Every square must start as "" before readMazeDB appends tokens to it.
						initGridArrayStr();
		
						misStrFromDB = c.getString(3);
						
						// Must run before the squares are read: it sizes monsterSquare from the
						// "M" count and resets tempMonsterIndex, which readMazeDB fills.
						readDBMisStr();
		
						gridLeftBuffer = c.getInt(4);
						gridRightBuffer = c.getInt(5);
						gridTopBuffer = c.getInt(6);
						gridBottomBuffer = c.getInt(7);
		
						count = 8;
						for(i=0; i<gridDown; i++){
							for(j=0; j<gridAcross; j++){
								tempStr = c.getString(count);
								count++;
								String tStr = c.getString(count);
								count++;
								readMazeDB(tStr);
							} 
						}
				    } while (c.moveToNext());
				}
			
			grid = new int[2];
			topLeft = new float[2];
			monsterDirection = new char[numberOfMonsters];
			monsterPreviousDirection = new char[numberOfMonsters];
			monsterMoveArray = new float[numberOfMonsters][2];
			heroMoveArray = new float[2];
			// monsterDied must exist before clearMonsterDied, which reads its length when there
			// are no monsters.
			monsterDied = new int[numberOfMonsters][4];
			clearMonsterDied();
			heroDirection = 'X';
			heroPreviousDirection = 'D';
			for(i=0; i<monsterSquare.length; i++){
				System.arraycopy(monsterSquare[i], 0, monsterSquareStart[i], 0, monsterSquare[i].length);
			}
			resetMonsterArrays();
			c.close();
	}
	
	public void resetHeroArrays(){
		System.arraycopy(heroSquareStart, 0, heroSquare, 0, heroSquareStart.length);
		heroDirection = 'X';
		heroPreviousDirection = 'D';
	}

	/**
	 * Every monster and the hero go back to their start squares, standing and alive, and the
	 * fight is over.
	 */
	public void resetMonsterArrays(){
		for(Monster monster : monsterSqr){
			monster.reset();
		}
		attackHero = 0;
		checkMonsterDiedBool = false;
		movesPerMove = 0;
		sortMonsterSqrObjects();
	}
	
	/**
	 * Reads fixed-width fields after tags; each tag is found by its first occurrence in the
	 * string. The fields are: "M" plus a three-digit monster count; "smp:" plus one digit, where 1
	 * saves monster positions; "ms:" plus six digits per monster, two each for across, down and
	 * type (so "030502" is across 3, down 5, type 2); "H" plus a two-digit across, one skipped
	 * character and a one-digit down; "C:", "G:" or "O:" plus a two-digit count and two
	 * characters, "nu" or a number; "I:" plus the title running to the end.
	 */
	public void readDBMisStr(){
		
		//	gt-stg-00-ms:010708090100zz:smttM002:H012:O:00::I:The School;
		temp1 = -1;//index of character where string is located.
		
		temp1 = misStrFromDB.indexOf("M");
		if(temp1 == -1){
			// Without "M", one zero-type placeholder row keeps the arrays from being empty.
			numberOfMonsters = 1;
			monsterSquare = new int[numberOfMonsters][3];
			monsterSquareStart = new int[numberOfMonsters][3];
			monsterSquare[0][0] = 0;
			monsterSquare[0][1] = 0;
			monsterSquare[0][2] = 0;
			tempMonsterIndex = 0;
		}
		else{
			numberOfMonsters = Integer.parseInt((String) misStrFromDB.subSequence(temp1+1, temp1+4));
			monsterSquare = new int[numberOfMonsters][3];
			tempMonsterIndex = 0;
		}

		temp1 = -1;
		temp2 = -1;
		temp1 = misStrFromDB.indexOf("smp:");
		if(temp1 != -1){
			temp1 = temp1+4;
			temp2 = Integer.parseInt((String) misStrFromDB.subSequence(temp1, temp1+1));
			if(temp2 == 1)saveMonsterPositionInThisMaze = true;
			else saveMonsterPositionInThisMaze = false;
		}
		else{
			saveMonsterPositionInThisMaze = false;
		}
		
		temp1 = -1;
		temp1 = misStrFromDB.indexOf("ms:");
		temp2 = misStrFromDB.indexOf(":sm");
		if(temp1 != -1){
			temp1 = temp1+3;
			monsterSquareStart = new int[numberOfMonsters][3];
			
			for(i=0; i<numberOfMonsters; i++){ 
				int monSqrAcross = Integer.parseInt((String) misStrFromDB.subSequence(temp1, temp1+2));
				temp1 = temp1+2;
				int monSqrDown = Integer.parseInt((String) misStrFromDB.subSequence(temp1, temp1+2));
				temp1 = temp1+2;
				int monSqrType = Integer.parseInt((String) misStrFromDB.subSequence(temp1, temp1+2));
				temp1 = temp1+2;
				monsterSquareStart[i][0] = monSqrAcross;
				monsterSquareStart[i][1] = monSqrDown;
				monsterSquareStart[i][2] = monSqrType;
			}
		}
		else{
			monsterSquareStart = new int[numberOfMonsters][3];
		}
		
		temp1 = -1;
		temp1 = misStrFromDB.indexOf("H");
		// Without "H", the hero starts at (2, 7).
		if(temp1 == -1){
			heroSquare[0] = 2;
			heroSquare[1] = 7;
			
			heroSquareStart[0] = 2;
			heroSquareStart[1] = 7;
		}
		else{
			heroSquare[0] = Integer.parseInt((String) misStrFromDB.subSequence(temp1+1, temp1+3));
			// Down is one digit, so only rows 0 to 9 can be read.
			heroSquare[1] = Integer.parseInt((String) misStrFromDB.subSequence(temp1+4, temp1+5));
			
			heroSquareStart[0] = heroSquare[0];
			heroSquareStart[1] = heroSquare[1];

		}
		
		temp1 = -1;
		temp1 = misStrFromDB.indexOf("C:");
		if(temp1 == -1){
			numberOfAvailableCrusherAnimations = 1;//any number - needs CSV
			numberOfCrusherAnimations=0;
		}
		else{
			//found first C: in misstr find out how many there are and if there are any.
			numberOfCrusherAnimations = Integer.parseInt((String) misStrFromDB.subSequence(temp1+2, temp1+4));

			tempStr = (String) misStrFromDB.subSequence(temp1+4, temp1+6);
			
			if(tempStr.contains("nu"))temp2=0;
			else temp2 = Integer.parseInt(tempStr);
			
			// A setting of 0 or "nu" applies the defaults, and 1 sets only the sprite map. Any
			// other value leaves numberOfAvailableCrusherAnimations and
			// animationsSpriteMapReference as they were.
			if(temp2 == 0){
				//set defaults;
				numberOfAvailableCrusherAnimations = 1;
				animationsSpriteMapReference="01";
			}
			else if(temp2 == 1){
				//set CSV;
				animationsSpriteMapReference="01";
			}
		}
		
		temp1 = -1;
		temp1 = misStrFromDB.indexOf("G:");
		if(temp1 == -1){
			numberOfAvailableGateAnimations = 1;//any number - needs CSV
			numberOfGateAnimations=0;
		}
		else{
			//found first G: in misstr find out how many there are and if there are any.
			numberOfGateAnimations = Integer.parseInt((String) misStrFromDB.subSequence(temp1+2, temp1+4));

			tempStr = (String) misStrFromDB.subSequence(temp1+4, temp1+6);
			
			if(tempStr.contains("nu"))temp2=0;
			else temp2 = Integer.parseInt(tempStr);
			
			if(temp2 == 0){
				//set defaults;
				numberOfAvailableGateAnimations = 1;
				animationsSpriteMapReference="01";
			}
			else if(temp2 == 1){
				//set CSV;
				animationsSpriteMapReference="01";
			}
		}
		
		temp1 = -1;
		temp1 = misStrFromDB.indexOf("O:");
		if(temp1 == -1){
			//no obstacles this map.
			numberOfAvailableObstacles = 5;//any number - needs CSV
			numberOfObstacles=0;
		}
		else{
			//found first O: in misstr find out how many O's there are.
			numberOfObstacles = Integer.parseInt((String) misStrFromDB.subSequence(temp1+2, temp1+4));
			

			tempStr = (String) misStrFromDB.subSequence(temp1+4, temp1+6);
			
			if(tempStr.contains("nu"))temp2=0;
			else temp2 = Integer.parseInt(tempStr);
			
			if(temp2 == 0){
				//set defaults;
				numberOfAvailableObstacles = 5;
				obstacleSpriteMapReference="01";
			}
			else if(temp2 == 1){
				//set CSV;
				numberOfAvailableObstacles = 5;
				obstacleSpriteMapReference="01";
			}
		}
		
		temp1 = -1;
		temp1 = misStrFromDB.indexOf("I:");
		if(temp1 == -1){
			//no maze title;
			MazeTitle="";
		}
		else{
			MazeTitle = misStrFromDB.substring(temp1+2);
		}
		
		
	}
	
	/**
	 * Parses one square: "g" plus a two-digit across, one skipped character and a one-digit down,
	 * then optional parts. null, "" and "-1" mean an empty square. Tokens are appended in the
	 * fixed order U, L, D, O, C, G, whatever their order in the input, and a door keeps one
	 * character after "D".
	 */
	private void readMazeDB(String mazesquareStr){
		temp1 = -1;
		
		if(!(mazesquareStr == null) && !(mazesquareStr.length() == 0) && !(mazesquareStr.contentEquals("-1"))){
			
			temp1 = mazesquareStr.indexOf("g");
			
			tempGridAcross = Integer.parseInt((String) mazesquareStr.subSequence(temp1+1, temp1+3));
			tempGridDown = Integer.parseInt((String) mazesquareStr.subSequence(temp1+4, temp1+5));

			temp1 = -1;
			temp1 =	mazesquareStr.indexOf("M");
			if(temp1 == -1){
			}
			else{
				//add enemy to monsterSquare;
				monsterSquare[tempMonsterIndex][0] = tempGridAcross;
				monsterSquare[tempMonsterIndex][1] = tempGridDown;
				monsterSquare[tempMonsterIndex][2] = Integer.parseInt((String) mazesquareStr.subSequence(temp1+1, temp1+3));
				tempMonsterIndex++;
			}
			
			temp1 = -1;
			temp1 =	mazesquareStr.indexOf("U");
			if(temp1 == -1){
			}
			else{
				gridArrayStr[tempGridAcross][tempGridDown] = gridArrayStr[tempGridAcross][tempGridDown] + "U";
			}
			
			temp1 = -1;
			temp1 =	mazesquareStr.indexOf("L");
			if(temp1 == -1){
			}
			else{
				gridArrayStr[tempGridAcross][tempGridDown] = gridArrayStr[tempGridAcross][tempGridDown] + "L";

			}
			
			temp1 = -1;
			temp1 =	mazesquareStr.indexOf("D");
			if(temp1 == -1){
			}
			else{
				tempStr = "D" + mazesquareStr.subSequence(temp1+1, temp1+2);
				gridArrayStr[tempGridAcross][tempGridDown] = gridArrayStr[tempGridAcross][tempGridDown] + tempStr;

			}
			
			temp1 = -1;
			temp1 =	mazesquareStr.indexOf("O:");
			if(temp1 == -1){
			}
			else{

				tempStr = "O:" + mazesquareStr.subSequence(temp1+2, temp1+4);
				gridArrayStr[tempGridAcross][tempGridDown] = gridArrayStr[tempGridAcross][tempGridDown] + tempStr;

			}
		

			temp1 = -1;
			temp1 =	mazesquareStr.indexOf("C:");
			if(temp1 == -1){
			}
			else{
				tempStr = "C:" + mazesquareStr.subSequence(temp1+2, temp1+4);
				gridArrayStr[tempGridAcross][tempGridDown] = gridArrayStr[tempGridAcross][tempGridDown] + tempStr;

			}
			
			temp1 = -1;
			temp1 =	mazesquareStr.indexOf("G:");
			if(temp1 == -1){
			}
			else{

				tempStr = "G:" + mazesquareStr.subSequence(temp1+2, temp1+4);
				gridArrayStr[tempGridAcross][tempGridDown] = gridArrayStr[tempGridAcross][tempGridDown] + tempStr;

			}

		}
	}
	
	/**
	 * movementOffset moves sprites only on frames 5 to 24, which is 20 frames. A sprite therefore
	 * covers exactly one square only when totalFrames - startFrames - endFrames is 20. Example: 30
	 * - 5 - 5 = 20, and a 96 px square gives 4.8 px per frame. grid must already be set by
	 * setupGrid. Zero movement frames make the offsets infinite.
	 */
	public void setNumberOfMovementFrames(int totalFrames, int startFrames, int endFrames){
		totalMovementFrames = totalFrames;
		startMovementFrames = startFrames;
		endMovementFrames = endFrames;
		movementFrames = totalMovementFrames - startMovementFrames - endMovementFrames;
		leftRightMovementOffset = 1.0f / movementFrames * grid[0];
		upDownMovementOffset = 1.0f / movementFrames * grid[1];
	}
	
	public void setMoveArrays(){
		heroMoveArray = getTopLeftFromGridArray(heroSquare);
		monsterMoveArray = getTopLeftFromGridArray(monsterSquare);

	}
	
	/**
	 * Glides every moving monster and the hero toward the square they step into, on frames
	 * startMovementFrames to totalMovementFrames - endMovementFrames - 1 (5 to 24), one square in
	 * all. The step sounds are set on the first of those frames only.
	 */
	public void movementOffset(int frame){
		heroStepSound = false;
		skelStepSound = false;
		zomStepSound = false;
		if(frame < startMovementFrames || frame >= totalMovementFrames - endMovementFrames){
			//only the middle frames move the sprites, the other frames are for standing still or changing directions.
			return;
		}
		for(Monster monster : monsterSqr){
			if(monster.direction < 1 || monster.direction > 4){
				continue;
			}
			monster.topLeftMon[0] += STEP_ACROSS[monster.direction] * leftRightMovementOffset;
			monster.topLeftMon[1] -= STEP_DOWN[monster.direction] * upDownMovementOffset;
			if(frame == startMovementFrames){
				heroStepSound |= monster.type == HERO;
				skelStepSound |= monster.type == 1;
				zomStepSound |= monster.type == 2;
			}
		}
	}
	
	private void initGridArrayStr(){
		for(int i=0; i < gridAcross; i++){
			for(int j=0; j < gridDown; j++){
					gridArrayStr[i][j] = "";
			}
		}
	}
	
	/**
	 * Rows are painted top to bottom, so anything in a lower row overlaps the row above it. In
	 * each row, every horizontal wall is drawn first: wallDrawn stops the repeat once some square
	 * in the row has a "U". Each square's vertical wall, obstacle, crusher, gate, monsters and
	 * hero then draw over those top walls.
	 */
	public void drawScene(Canvas canvas, int frame){
	 
			for(int down=0; down < gridDown; down++){
				wallDrawn = false;
				for(int across=0; across < gridAcross; across++){

					// change to switch.
							if(gridArrayStr[across][down].contains("D")){
								if(gridArrayStr[across][down].contains("D1")){//Top Door
									topLeft = getTopLeftFromGridArray(across, down);
									makeDestRectWidthHeight((int)topLeft[0], (int) (topLeft[1] - gridTopBuffer + 1), scaleW, floorTopBuffer  );//door top
									makeSourceRectWidthHeight(scaleW, scaleH, 2);
									canvas.drawBitmap(door, sourceRect, destRect, null);
								}
								else{
									if(gridArrayStr[across][down].contains("D2")){//Right Door
										topLeft = getTopLeftFromGridArray(across, down);
										makeDestRectWidthHeight(canvas.getWidth() - floorRightBuffer, (int) topLeft[1], floorRightBuffer, scaleH);//door Right
										makeSourceRectWidthHeight(scaleW, scaleH, 1);
										canvas.drawBitmap(door, sourceRect, destRect, null);
									}
									else{//Left Door
										topLeft = getTopLeftFromGridArray(across, down);
										makeDestRectWidthHeight((int)(topLeft[0]-gridLeftBuffer), (int)topLeft[1], floorLeftBuffer, scaleH);
										makeSourceRectWidthHeight(scaleW, scaleH, 0);
										canvas.drawBitmap(door, sourceRect, destRect, null);
									}
								}
							}
							if(!wallDrawn){
								for(i = 0; i<gridAcross; i++){//draws horizontal wall.
									if(gridArrayStr[i][down].contains("U")){
										topLeft = getTopLeftFromGridArray(i, down);
										canvas.drawBitmap(HorizontalWall, topLeft[0] - wallOffsetLeft, topLeft[1] - wallOffsetUp, null);
										wallDrawn = true;
									}
								}
							}
							if(gridArrayStr[across][down].contains("L")){/////////////////draws vertical wall.
								topLeft = getTopLeftFromGridArray(across, down);
								canvas.drawBitmap(VerticalWall, topLeft[0] - wallOffsetLeft, topLeft[1] - wallOffsetLeftUp, null);
							}
							
			 				temp1 = gridArrayStr[across][down].indexOf("O:");

							if(temp1 != -1){
								temp2 = Integer.parseInt((String) gridArrayStr[across][down].subSequence(temp1+2, temp1+4));
								topLeft = getTopLeftFromGridArray(across, down);
								// Obstacle sprites are 2 by 2 squares. The destination is shifted
								// left by 0.35 of a square and up by 0.7, so the sprite overhangs
								// its neighbours. The type number picks the frame, so it must stay
								// below numberOfAvailableObstacles, the frame count scaleSprites
								// builds the strip with.
								makeDestRectWidthHeight((int) topLeft[0] - (int)(0.35 * scaleW), (int) topLeft[1] - (int)(0.7 * scaleH), (int)(1.8 * scaleW), scaleH*2);
								makeSourceRectWidthHeight(scaleW * 2, scaleH * 2, temp2);
								canvas.drawBitmap(obstacle01, sourceRect, destRect, null);
							}
							
							temp1 = gridArrayStr[across][down].indexOf("C:");
							if(temp1 == -1){
								//draw nothing
							}
							else{
								//draw crusher
								topLeft = getTopLeftFromGridArray(across, down);
								makeDestRectWidthHeight((int) topLeft[0] - (int)(0.15 * scaleW), (int) topLeft[1] - (int)(0.4 * scaleH), (int)(1.2 * scaleW), scaleH*2);
								// The crusher strip has 5 frames. When crusherOpenClosed is
								// true, frames 0 to 4 play strip frames 0 to 4 forwards. When it
								// is false, frames 25 to 29 play 29 - frame, that is 4 down to 0.
								// Every other frame shows strip frame 4.
								if(frame <5 && crusherOpenClosed){
									//crusher currently closed
									//draw start frames
									makeSourceRectWidthHeight((int)(1.5 * scaleW), (int)(1.5 * scaleH), frame);
									canvas.drawBitmap(crusher01, sourceRect, destRect, null);
								}
								else{
									if(frame > 24 && !crusherOpenClosed){
										//crusher currently open
										//draw end frames backwards
										makeSourceRectWidthHeight((int)(1.5 * scaleW), (int)(1.5 * scaleH), 29 - frame);
										canvas.drawBitmap(crusher01, sourceRect, destRect, null);
									}
									else{
										if(crusherOpenClosed){
											//crusher is open draw open scene.
											//draw end frames
											makeSourceRectWidthHeight((int)(1.5 * scaleW), (int)(1.5 * scaleH), 4);
											canvas.drawBitmap(crusher01, sourceRect, destRect, null);
										}
										else{
											//crusher is closed draw closed scene.
											//draw last frame - no animation.
											makeSourceRectWidthHeight((int)(1.5 * scaleW), (int)(1.5 * scaleH), 4);
											canvas.drawBitmap(crusher01, sourceRect, destRect, null);
										}
									}
								}
							}

							
							temp1 = gridArrayStr[across][down].indexOf("G:");
							if(temp1 == -1){
								//draw nothing
							}
							else{
								//draw raise gate
								topLeft = getTopLeftFromGridArray(across, down);
								makeDestRectWidthHeight((int) topLeft[0] - (int)(0 * scaleW), (int) topLeft[1] - (int)(0.35 * scaleH), (int)(0.9*scaleW), (int)(0.9*scaleH) );

								// The gate strip also has 5 frames. On frames 25 to 29 it plays
								// frame - 25 (0 up to 4) when closed and 29 - frame (4 down to 0)
								// when open. Outside those frames the gate shows frame 4 when open
								// and frame 0 when closed.
								if(frame > 24 && !crusherOpenClosed){
									//raise gate rising.
									makeSourceRectWidthHeight(scaleW * 1, scaleH*1, frame - 25);
									canvas.drawBitmap(raiseGate01, sourceRect, destRect, null);
								}
								else{
									//raise gate is full up.
									if(frame > 24 && crusherOpenClosed){
										//draw end frames backwards
										makeSourceRectWidthHeight(scaleW * 1, scaleH*1, 29 - frame);
										canvas.drawBitmap(raiseGate01, sourceRect, destRect, null);
									}
									else{
										if(crusherOpenClosed){
											//gate is open draw open scene.
											//draw end frames
											makeSourceRectWidthHeight(scaleW*1, scaleH*1, 4);
											canvas.drawBitmap(raiseGate01, sourceRect, destRect, null);
										}
										else{
											//gate is closed draw closed scene.
											//draw first frame - no animation.
											makeSourceRectWidthHeight(scaleW*1, scaleH*1, 0);
											canvas.drawBitmap(raiseGate01, sourceRect, destRect, null);
										}
									}
								}
							}
							

				// A monster is drawn at its sprite position, but during the loop pass for its grid
				// square. During a move that square is already the destination. The fight sprite
				// replaces the monster only from frame 20 on, and only while it is dying:
				// monsterDied [0] is not 9999 and [3] is not 0.
				for(int monsterIndex = 0; monsterIndex<numberOfMonsters; monsterIndex ++){
					if(monsterSquare[monsterIndex][0] == across && monsterSquare[monsterIndex][1] == down){
						if(monsterDied[monsterIndex][0] != 9999){
							if(monsterDied[monsterIndex][3] != 0){
								if(frame >=20){
									drawMonsterFight(monsterIndex, canvas, frame, across, down);
								}
								else{
									drawMonsterFrame(canvas, frame, monsterIndex);
								}
							}
							else{
								drawMonsterFrame(canvas, frame, monsterIndex);
							}
						}
						else{
							drawMonsterFrame(canvas, frame, monsterIndex);						}
					}
				}
		
							// attackHero 0 means no attack. Any other value shows the fight sprite
							// from frame 20 on.
							if(heroSquare[0] == across && heroSquare[1] == down){
									if(attackHero == 0){
										drawHero(canvas, frame);
									}
									else{
										if(frame >=20){
											drawFight(canvas, frame);
										}
										else{
											drawHero(canvas, frame);
										}
									}
							}
		
			}
		}
	}
	
	/**
	 * alpha = frame × 11 reaches 253 at frame 23. Color.argb shifts without clamping, so frame 24
	 * gives 264, and only its low byte, 8, lands in the alpha channel.
	 */
	public void drawMenuHaze(Canvas canvas, int frame){
		Paint paint = new Paint();
		int alpha = frame * 11;
		int red = 40;
		int blue = 40;
		int green = 40;
		paint.setColor(Color.argb(alpha, red, green, blue));
		canvas.drawPaint(paint);
	}
	
	int menuBoardsHeight, menuBoardsWidth;
	
	/**
	 * Frame 1 must come first, because it decodes the board at the static canvasWidth, keeping the
	 * resource's aspect ratio. Each frame then shows a bottom slice of the board at the top of the
	 * canvas. Example: with height 600, frame 10 of 20 draws source rows 300 to 600 into
	 * destination rows 0 to 300.
	 */
	public void drawMenuBoards(Canvas canvas, int frame, int totalFrames){
		//on frame 1 the menu boards bitmap is loaded, then more of it is shown on each frame.
		if(frame == 1){
			BitmapFactory.Options bounds2 = new BitmapFactory.Options();
			bounds2.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(getResources(), R.drawable.menu_boards,bounds2);
			menuBoardsWidth = canvasWidth;
			menuBoardsHeight = (int) ((bounds2.outHeight / (double)bounds2.outWidth) * menuBoardsWidth);
			usedTempBM2 = decodeSampledBitmapFromResource(getResources(), R.drawable.menu_boards, menuBoardsWidth, menuBoardsHeight, usedTempBM2);
		}

		double shown = frame / (double) totalFrames;
		int shownForSourceRect = (int) (menuBoardsHeight * shown);
		
		makeDestRectWidthHeight(0, 0, menuBoardsWidth, shownForSourceRect);
		sourceRect.set(0,menuBoardsHeight - shownForSourceRect, menuBoardsWidth, menuBoardsHeight);
		canvas.drawBitmap(usedTempBM2, sourceRect, destRect, null);
	}
	
	/**
	 * The fight strip has 10 frames, so frames 20 to 29 map to 0 through 9.
	 */
	public void drawFight(Canvas canvas, int frame){
		//fight sprite frames start at frame 20;
		float[] tempheroSquare = getTopLeftFromGridArray(heroSquare);
		makeDestRect(tempheroSquare[0], tempheroSquare[1]);
		makeSourceRect(frame - 20);
		canvas.drawBitmap(fight, sourceRect, destRect, null);
	}
	
	public void drawMonsterFight(int monsterIndex, Canvas canvas, int frame, int across, int down){
		//fight sprite frames start at frame 20;
		float[] tempMonsterSquare = getTopLeftFromGridArray(across, down);
		makeDestRect(tempMonsterSquare[0], tempMonsterSquare[1]);
		makeSourceRect(frame - 20);
		canvas.drawBitmap(fight, sourceRect, destRect, null);
	}
	
	/**
	 * Returns true when the hero's move from (across, down) in direction is blocked. A sideways
	 * move is blocked by a crusher in the current square or in the neighbouring square. A gate in
	 * the current square does not block a sideways move.
	 */
	public boolean checkAnimationCollision(int across, int down, String direction){
		boolean result = true;
		//moving into this square. Not checking if the hero is moving out of this square.
				//	gt-stg-00-ms:010708090100zz:smttM002:H012:O:00::I:The School;
		
		if(gridArrayStr[across][down].contains("C:") && (direction.contains("L") || direction.contains("R"))){
			result = true;
		}
		else{
				if(gridArrayStr[across][down].contains("G:") && (direction.contains("L") || direction.contains("R"))){
					result = false;
				}
				else{
					//if not above or below or same square as hero then ignore this statement because 
					//that crusher can't hit him - only hits columns 0, 1 etc on left and right side of crusher.
					if(direction.contains("L")){
						if(across == 0){
							result = false;
						}
						else{
							if(gridArrayStr[across-1][down].contains("C:")){
								result = true;
							}
							else{
								result = false;
							}
						}
					}
					else{
						// Moving up past a closed crusher in the square above is allowed, but it
						// sets attackHero to 99, which drawEatenPicture maps to the crusher
						// picture. An open crusher lets the hero pass. A closed gate acts like a
						// barrier on its square's top edge: it blocks moving up out of its own
						// square here, and moving down into it in the case below.
						if(direction.contains("U")){
							if(down == 0){
								result = false;
							}
							else{
								if(gridArrayStr[across][down-1].contains("C:")){
									if(crusherOpenClosed){ 
										result = false;
									}
									else{
										attackHero = 99;
										result = false;
									}
								}
								else{
									if(gridArrayStr[across][down].contains("G:")){
										if(crusherOpenClosed){
											result = false;
										}
										else{
											result = true;
										}
									}
									else{
										result = false;
									}
								}
							}
						}
						else{
							if(direction.contains("D")){
								if(down == gridDown-1){
									result = false;
								}
								else{
									if(gridArrayStr[across][down+1].contains("C:")){
										if(crusherOpenClosed){ 
											result = false;
										}
										else{
											attackHero = 99;
											result = false;
										}
									}
									else{
										if(gridArrayStr[across][down+1].contains("G:")){
											if(crusherOpenClosed){
												result = false;
											}
											else{
												result = true;
											}
										}
										else{
											result = false;
										}
									}
								}
							}
							else{
								if(direction.contains("R")){
									if(across == gridAcross-1){
										result = false;
									}
									else{
										if(gridArrayStr[across+1][down].contains("C:")){
											result = true;
										}
										else{
											result = false;
										}
									}
								}
								else{
									result = false;
								}
							}
						}						
			}
			}
		}
		return result;
	}
	
	/**
	 * Monster version of checkAnimationCollision with the same layout. Where the hero would get
	 * attackHero, the monster is marked dying instead: monsterDied[i] gets the square, [3] gets 99
	 * death-animation frames, and checkMonsterDiedBool is set. Stepping sideways out of a crusher
	 * square marks the monster dying and returns true, so it stays put.
	 */
	public boolean checkMonsterAnimationCollision(int monsterIndex, int across, int down, String direction){
		boolean result = true;
		//moving into this square. Not checking if the hero is moving out of this square.
				//	gt-stg-00-ms:010708090100zz:smttM002:H012:O:00::I:The School;
		
		if(gridArrayStr[across][down].contains("C:") && (direction.contains("L") || direction.contains("R"))){
			//crusher in this square and monster moving left or right, so the monster dies.
			monsterDied[monsterIndex][0] = across;
			monsterDied[monsterIndex][1] = down;
			monsterDied[monsterIndex][3] = 99;
			checkMonsterDiedBool = true;
		}
		else{
			if(gridArrayStr[across][down].contains("G:") && (direction.contains("L") || direction.contains("R"))){
				//monster can't move left or right in a square with a gate raised.
				result = false;
			}
			else{
				if(direction.contains("L")){
					if(across == 0){
						result = false;
					}
					else{
						if(gridArrayStr[across-1][down].contains("C:")){
							result = true;
						}
						else{
							result = false;
						}
					}
				}
				else{
					if(direction.contains("U")){
						if(down == 0){
							result = false;
						}
						else{
							if(gridArrayStr[across][down-1].contains("C:")){
								if(crusherOpenClosed){ 
									result = false;
								}
								else{
									//gate is not open
									monsterDied[monsterIndex][0] = across;
									monsterDied[monsterIndex][1] = down;
									monsterDied[monsterIndex][3] = 99;
									checkMonsterDiedBool = true;
									result = false;
								}
							}
							else{
								if(gridArrayStr[across][down].contains("G:")){
									if(crusherOpenClosed){
										result = false;
									}
									else{
										result = true;
									}
								}
								else{
									result = false;
								}
							}
						}
					}
					else{
						if(direction.contains("D")){
							if(down == gridDown-1){
								result = false;
							}
							else{
								if(gridArrayStr[across][down+1].contains("C:")){
									if(crusherOpenClosed){ 
										result = false;
									}
									else{
										monsterDied[monsterIndex][0] = across;
										monsterDied[monsterIndex][1] = down;
										monsterDied[monsterIndex][3] = 99;
										checkMonsterDiedBool = true;
										result = false;
									}
								}
								else{
									if(gridArrayStr[across][down+1].contains("G:")){
										if(crusherOpenClosed){
											result = false;
										}
										else{
											result = true;
										}
									}
									else{
										result = false;
									}
								}
							}
						}
						else{
							if(direction.contains("R")){
								if(across == gridAcross-1){
									result = false;
								}
								else{
									if(gridArrayStr[across+1][down].contains("C:")){
										result = true;
									}
									else{
										result = false;
									}
								}
							}
							else{
								result = false;
							}
						}
					}						
		}
		}
		}
		return result;
	}
	
	/**
	 * Any "D" counts, whichever door it is.
	 */
	public boolean checkForDoor(int across, int down){
		boolean returnBoolean = false;
		//if has door then return true else false.
		if(gridArrayStr[across][down].contains("D")){
			returnBoolean = true;
		}
		return returnBoolean;
	}
	
	/**
	 * A move off the grid edge returns false.
	 */
	public boolean checkObstacleCollision(int across, int down, String direction){
		boolean returnBoolean = false;
		//returns true if the next square in this direction has an obstacle.
			if(direction.contains("L")){
				if(across == 0){
					returnBoolean = false;
				}
				else{
					if(gridArrayStr[across-1][down].contains("O:")){
						returnBoolean = true;
					}
				}
			}
			else{
				if(direction.contains("U")){
					if(down == 0){
						returnBoolean = false;
					}
					else{
						if(gridArrayStr[across][down-1].contains("O:")){
							returnBoolean = true;
						}
					}
				}
				else{
					if(direction.contains("D")){
						if(down == gridDown-1){
							returnBoolean = false;
						}
						else{
							if(gridArrayStr[across][down+1].contains("O:")){
								returnBoolean = true;
							}
						}
					}
					else{
						if(direction.contains("R")){
							if(across == gridAcross-1){
								returnBoolean = false;
							}
							else{
								if(gridArrayStr[across+1][down].contains("O:")){
									returnBoolean = true;
								}
							}
						}
					}
				}
			}
			return returnBoolean;
		}
	
	/**
	 * Returns true if the current square's string contains direction. Only "L" and "U" are stored
	 * as wall marks, so a "D" argument would match a door token.
	 */
	public boolean checkwallCollision(int across, int down, String direction){
		boolean returnValue = false;
		//if returnValue returns true there is a wall stopping hero from moving 
		if(gridArrayStr[across][down].contains(direction)) returnValue = true;
		return returnValue;
	}
	
	/**
	 * Example: a 96 px square, a left buffer of 130 and across 3 give a left edge of 418.
	 */
	public float[] getTopLeftFromGridArray(int across, int down){
		float left = grid[0] * across + gridLeftBuffer;
		float top = grid[1] * down + gridTopBuffer;
		float[] topLeftResult = new float[2];
		topLeftResult[0] = left;
		topLeftResult[1] = top;
		return topLeftResult;
	}
	
	public float[] getTopLeftFromGridArray(int[] gridArray){
		float left = gridArray[0] * grid[0] + gridLeftBuffer;
		float top = gridArray[1] * grid[1] + gridTopBuffer;
		float[] topLeftResult = new float[2];
		topLeftResult[0] = left;
		topLeftResult[1] = top;
		return topLeftResult;
	}
	
	/**
	 * Reads the first numberOfMonsters rows, so the array needs at least that many. The result
	 * always has numberOfMonsters rows.
	 */
	public float[][] getTopLeftFromGridArray(int[][] gridArray){
		float[][] topLeftResult = new float[numberOfMonsters][2];
		for(int i=0; i<numberOfMonsters; i++){
			float left = gridArray[i][0] * grid[0] + gridLeftBuffer;
			float top = gridArray[i][1] * grid[1] + gridTopBuffer;
			topLeftResult[i][0] = left;
			topLeftResult[i][1] = top;
		}
		return topLeftResult;
	}
	
	/**
	 * Frames 0 to 4 use the standing or turning animation; frame 5 on uses the walking strip.
	 */
	public void drawHero(Canvas canvas, int i){
		if(i<5) {//up to 5 sprite frames per direction changes and having stopped.
			drawHeroStart(canvas, i);
		}
		else {
			drawHeroFrame(canvas, i);
		}
	}
	
	

	
	/**
	 * Returns true when the hero either stays, by tapping its own square, or takes a valid
	 * one-square step. heroSquare changes to the destination at once, and heroMoveArray then
	 * slides the sprite there during movementOffset. Taps on diagonal or farther squares return
	 * false.
	 */
	public boolean move(float touchL, float touchT){
		//return false if didn't move, else return true.
		boolean didMove = false;

				//reset the touchIndex values to -1;
				touchIndex[0] = -1;
				touchIndex[1] = -1;
				
				boolean valid = false;

				//return value is an int[] of across and down grid indexes of the grid square touched.
				touchIndex = getGridArrayTouchIndex(touchL, touchT);
				
				if( touchIndex[0] == -1 ){
					//no grid square was touched.
				}
				else {
					if( touchIndex[0] == heroSquare[0] && touchIndex[1] == heroSquare[1] ){
						//touched hero's location
						//check if is on a door. And if door is same colour as door maze started from leave maze.
						if(checkForDoor(touchIndex[0], touchIndex[1])){
							if(touchIndex[0] == heroSquareStart[0] && touchIndex[1] == heroSquareStart[1]){
								//play sound
								playSound = 1;
								
								heroDirection = 'X';
								didMove = true;
							}
							else{exitDoor = true;}
						}
						else{
							heroDirection = 'X';
							didMove = true;
						}
					}
					else{
						//didn't touch hero but a grid square;
						//check to see hero can move that direction. 
						//check to see if gridArrayTouchIndex is one block to left of hero and is valid.
						if( touchIndex[0] == heroSquare[0] - 1 && heroSquare[1] == touchIndex[1] ){//moving left
							if(checkwallCollision(heroSquare[0], heroSquare[1], "L") ){//if there is a wall blocking it here
							}	
							else{
								if(heroSquare[0] != 0 && checkObstacleCollision(heroSquare[0], heroSquare[1], "L")){//if an obstacle is in its next square.
									//can't move this way.
								}
								else{
									if(heroSquare[0] != 0 && checkAnimationCollision(heroSquare[0], heroSquare[1], "L") ){//if an animation like a crusher is in its next square.
									}
									else{
										//IT WILL MOVE LEFT TO THIS SQUARE
										heroSquare[0] = touchIndex[0];
										// While the hero stands ('X'), heroPreviousDirection keeps
										// its last real facing, and drawHeroStart uses it to pick
										// the turning frames.
										if( heroDirection != 'X' ) heroPreviousDirection = heroDirection;
										heroDirection = 'L';
										valid = true;
									}
								}
							}	
						}
						else{//didn't touch the square available to move left, so check if it will move to the square available to right.
							if( touchIndex[0] == heroSquare[0] + 1 && heroSquare[1] == touchIndex[1] ){//moving right
								// Walls are stored only on a square's left and top edges. A move
								// right therefore checks "L" on the square to the right, and a
								// move down checks "U" on the square below.
								if(checkwallCollision(heroSquare[0] + 1, heroSquare[1], "L") ){//if there is a wall blocking it here
									//anything, because some other direction could be valid.
								}	
								else{
									if(heroSquare[0] != gridAcross-1 && checkObstacleCollision(heroSquare[0], heroSquare[1], "R")){//if an obstacle is in its next square.
										//can't move this way.
									}
									else{
										if(heroSquare[0] != gridAcross-1 && checkAnimationCollision(heroSquare[0], heroSquare[1], "R") ){//if an animation like a crusher is in its next square.
											//anything, because some other direction could be valid.
										}
										else{
											//IT WILL MOVE RIGHT TO THIS SQUARE
											heroSquare[0] = touchIndex[0];
											if( heroDirection != 'X' ) heroPreviousDirection = heroDirection;
											heroDirection = 'R';
											valid = true;
										}
									}
								}	
							}
							else{//didn't touch the square available to move right, check to see if will move up.
								if( touchIndex[0] == heroSquare[0] && heroSquare[1]-1 == touchIndex[1] ){//moving up
									if(checkwallCollision(heroSquare[0], heroSquare[1], "U") ){//if there is a wall blocking it here
										//anything, because some other direction could be valid.
									}	
									else{
										if(heroSquare[1] != 0 && checkObstacleCollision(heroSquare[0], heroSquare[1], "U")){//if an obstacle is in its next square.
											//can't move this way.
										}
										else{
											if(heroSquare[1] != 0 && checkAnimationCollision(heroSquare[0], heroSquare[1], "U") ){//if an animation like a crusher is in its next square.
												//anything, because some other direction could be valid.
											}
											else{
												//IT WILL MOVE UP TO THIS SQUARE
												heroSquare[1] = touchIndex[1];
												if( heroDirection != 'X' ) heroPreviousDirection = heroDirection;
												heroDirection = 'U';
												valid = true;
											}
										}
									}	
								}
								else{//didn't touch the square available to move up, check to see if will move down.
								if( touchIndex[0] == heroSquare[0] && heroSquare[1]+1 == touchIndex[1] ){//moving down
									if(checkwallCollision(heroSquare[0], heroSquare[1] + 1, "U") ){//if there is a wall blocking it here
										//anything, because some other direction could be valid.
									}	
									else{
										if(heroSquare[1] != gridDown-1 && checkObstacleCollision(heroSquare[0], heroSquare[1], "D")){//if an obstacle is in its next square.
											//can't move this way.
										}
										else{
											if(heroSquare[1] != gridDown-1 && checkAnimationCollision(heroSquare[0], heroSquare[1], "D") ){//if an animation like a crusher is in its next square.
												//can't move this way.
											}
											else{
												//IT WILL MOVE DOWN TO THIS SQUARE
												heroSquare[1] = touchIndex[1];
												if( heroDirection != 'X' ) heroPreviousDirection = heroDirection;
												heroDirection = 'D';
												valid = true;
											}
										}
									}	
								}
								}
							}
						}
						if(valid) didMove = true;
					}
				}

			return didMove;
	}
	
	
	/**
	 * Returns false when the monster did not move left or right, so monsterMove can try the other
	 * axis. An empty slot returns true. A step into the hero's square is allowed and sets
	 * attackHero to the monster's type, 1 or 2.
	 */
	private boolean monsterMovedLeftRight(int i){
		//moving left or right
		boolean result = true;
		if(monsterSquare[i][2] == 0){
			//no monster in this slot.
		}
		else{
			//if hero is in the same column as this monster it doesn't move left or right, else decide to move left or right. 
			if(heroSquare[0] == monsterSquare[i][0]){
				result = false;
			}
			else{
				if(heroSquare[0] > monsterSquare[i][0]){
					//move right
					if(checkwallCollision(monsterSquare[i][0]+1, monsterSquare[i][1], "L")){
						result = false;
					}
					else{
						if(checkObstacleCollision(monsterSquare[i][0], monsterSquare[i][1], "R")){
							result = false;
						}
						else{
							if(checkMonsterAnimationCollision(i, monsterSquare[i][0], monsterSquare[i][1], "R") ){//if an animation like a crusher is in its next square.
								result = false;
							}
							else{
								//need to check if next monsterSquare is occupied.
								if(checkIfSquareOccupied(monsterSquare[i][0]+1, monsterSquare[i][1])){
									result = false;
								}
								else{
									//IT WILL MOVE RIGHT TO THIS SQUARE
	
									if(heroSquare[0] == monsterSquare[i][0]+1 && heroSquare[1] == monsterSquare[i][1]){
										attackHero = monsterSquare[i][2];
									}
	
									monsterSquare[i][0] = monsterSquare[i][0] + 1;
									if( monsterDirection[i] != 'X' ) monsterPreviousDirection[i] = monsterDirection[i];
									monsterDirection[i] = 'R';
								}
							}
						}
					}
					
				}
				else{
					//move left
					if(checkwallCollision(monsterSquare[i][0], monsterSquare[i][1], "L")){
						result = false;
					}
					else{
						if(checkObstacleCollision(monsterSquare[i][0], monsterSquare[i][1], "L")){
							result = false;
						}
						else{
							if(checkMonsterAnimationCollision(i, monsterSquare[i][0], monsterSquare[i][1], "L") ){//if an animation like a crusher is in its next square.
								result = false;
							}
							else{
								//need to check if next monsterSquare is occupied.
								if(checkIfSquareOccupied(monsterSquare[i][0]-1, monsterSquare[i][1])){
									result = false;
								}
								else{
									//IT WILL MOVE LEFT TO THIS SQUARE

									if(heroSquare[0] == monsterSquare[i][0]-1 && heroSquare[1] == monsterSquare[i][1]){
										attackHero = monsterSquare[i][2];
									}
	
									monsterSquare[i][0] = monsterSquare[i][0] - 1;
									if( monsterDirection[i] != 'X' ) monsterPreviousDirection[i] = monsterDirection[i];
									monsterDirection[i] = 'L';
								}
							}
						}
					}
				}
			}
		}
		return result;
	}
		
	private boolean monsterMovedUpDown(int i){
		//moving up or down;
		boolean result = true;
		if(monsterSquare[i][2] == 0){
			//no monster in this slot.
		}
		else{
		// In the same row, the only attack without a step is when monster and hero already share
		// the square.
		if(heroSquare[1] == monsterSquare[i][1]){
			//will check if monster and hero occupy same square then will attack each other.
			if(heroSquare[0] == monsterSquare[i][0] && heroSquare[1] == monsterSquare[i][1]){
				attackHero = monsterSquare[i][2];
			}
			result = false;
		}
		else{
			if(heroSquare[1] > monsterSquare[i][1]){
				//move down
				if(checkwallCollision(monsterSquare[i][0], monsterSquare[i][1]+1, "U")){
					result = false;
				}
				else{
					if(checkObstacleCollision(monsterSquare[i][0], monsterSquare[i][1], "D")){
						result = false;
					}
					else{
						if(checkMonsterAnimationCollision(i, monsterSquare[i][0], monsterSquare[i][1], "D") ){//if an animation like a crusher is in its next square.
							result = false;
						}
						else{
							//need to check if next monsterSquare is occupied.
							if(checkIfSquareOccupied(monsterSquare[i][0], monsterSquare[i][1]+1)){
								result = false;
							}
							else{
								//IT WILL MOVE DOWN TO THIS SQUARE

								if(heroSquare[0] == monsterSquare[i][0] && heroSquare[1] == monsterSquare[i][1]+1){
									attackHero = monsterSquare[i][2];
								}
	
								monsterSquare[i][1] = monsterSquare[i][1] + 1;
								if( monsterDirection[i] != 'X' ) monsterPreviousDirection[i] = monsterDirection[i];
								monsterDirection[i] = 'D';
							}
						}
					}
				}
			}
			else{
				//move up
				if(checkwallCollision(monsterSquare[i][0], monsterSquare[i][1], "U")){
					result = false;
				}
				else{
					if(checkObstacleCollision(monsterSquare[i][0], monsterSquare[i][1], "U")){
						result = false;
					}
					else{
						if(checkMonsterAnimationCollision(i, monsterSquare[i][0], monsterSquare[i][1], "U") ){//if an animation like a crusher is in its next square.
							result = false;
						}
						else{
							//need to check if next monsterSquare is occupied.
							if(checkIfSquareOccupied(monsterSquare[i][0], monsterSquare[i][1]-1)){
								result = false;
							}
							else{
									//IT WILL MOVE UP TO THIS SQUARE
	
									if(heroSquare[0] == monsterSquare[i][0] && heroSquare[1] == monsterSquare[i][1]-1){
										attackHero = monsterSquare[i][2];
									}
	
									monsterSquare[i][1] = monsterSquare[i][1] - 1;
									if( monsterDirection[i] != 'X' ) monsterPreviousDirection[i] = monsterDirection[i];
									monsterDirection[i] = 'U';
							}
						}
					}
				}
			}
		}
		}
		return result;
	}
	
	
	/**
	 * Only the first row with these coordinates is checked, and its type decides the result.
	 */
	private boolean checkIfSquareOccupied(int across, int down){
		boolean occupied = false;
		for(int i=0; i<numberOfMonsters; i++){
			if(monsterSquare[i][0] == across && monsterSquare[i][1] == down){
				if(monsterSquare[i][2] != 0) occupied = true;
				break;
			}
		}
		return occupied;
	}
	
	/**
	 * One monster turn. Skeletons (type 1) close the horizontal gap to the hero first, zombies (2)
	 * the vertical gap, spectors (3) the larger one; a monster that cannot take either step
	 * stands. Monsters move in list order, so a square taken earlier this turn is occupied for
	 * the ones after. A monster on the hero's square attacks, and a closed crusher kills whoever
	 * stands in it. Only monsters with more moves per step than movesPerMove move; the hero
	 * keeps its step only while it has moves left too.
	 */
	public void monsterMove(){
		Monster hero = monsterSqr.get(heroArrayListIndex);
		if(hero.numOfMoves <= movesPerMove){
			hero.direction = 0;
		}
		for(int index = 0; index < monsterSqr.size(); index++){
			Monster monster = monsterSqr.get(index);
			if(monster == hero){
				continue;
			}
			monster.direction = 0;
			if(monster.monsterDead != 0 || monster.numOfMoves <= movesPerMove){
				continue;
			}
			int across = hero.getAcross() - monster.getAcross();
			int down = hero.getDown() - monster.getDown();
			int leftRight = across > 0 ? 2 : across < 0 ? 4 : 0;
			int upDown = down > 0 ? 3 : down < 0 ? 1 : 0;
			boolean leftRightFirst = monster.type == 1 || (monster.type == 3 && Math.abs(across) >= Math.abs(down));
			int[] tries = leftRightFirst ? new int[]{leftRight, upDown} : new int[]{upDown, leftRight};
			for(int direction : tries){
				if(direction != 0 && monsterCanStep(index, direction)){
					monster.setStep(direction);
					break;
				}
			}
			if(monster.getAcross() == hero.getAcross() && monster.getDown() == hero.getDown()){
				kill(heroArrayListIndex, monster.type);
			}
		}
		for(int index = 0; index < monsterSqr.size(); index++){
			Monster monster = monsterSqr.get(index);
			inClosedCrusher(index, monster.getAcross(), monster.getDown(), monster.direction);
		}
		movesPerMove++;
	}
	
	
	/**
	 * The square under a touch in GL units, with the camera pan (GFXSurface's look-at) taken off.
	 * A touch past an edge gives the nearest square on that edge, so the result is never -1.
	 */
	public int[] getGridArrayTouchIndex(float touchL, float touchT){
		int[] result = new int[2];
		//return value is the across and down index of the grid square that point is located in.
		result[0] = (int) Math.floor((touchL - GFXSurface.xLookat) / scaleW);
		result[1] = gridDown - 1 - (int) Math.floor((touchT - GFXSurface.yLookat) / scaleH);
		result[0] = Math.max(0, Math.min(gridAcross - 1, result[0]));
		result[1] = Math.max(0, Math.min(gridDown - 1, result[1]));
		return result;
	}
	

	/**
	 * Recomputes square size and wall offsets from the canvas. sourceRect and destRect are created
	 * only here, so every draw needs this method called first. j and i hold the width and height.
	 */
	public void setupGrid(Canvas canvas){
		j = canvas.getWidth();
		i = canvas.getHeight();

		// Integer division drops the remainder. Example: width 1920 with buffers 130 and 138 and
		// 16 squares across gives 1652 / 16 = 103 px per square, with 4 px left over.
		grid[0] = (j - gridLeftBuffer - gridRightBuffer) / gridAcross;
		grid[1] = (i - gridTopBuffer - gridBottomBuffer) / gridDown;
		

		scaleW = grid[0];
		scaleH = grid[1];

		sourceRect = new Rect(0, 0, scaleW, scaleH);
		destRect = new Rect(0, 0, scaleW, scaleH);

		wallOffsetLeft = (int) (0.15 * scaleW);
		wallOffsetUp = (int) (0.4 * scaleH);
		wallWidthUp = (int) (0.8 * scaleH);
		wallWidthLeft = (int) (0.2 * scaleW);
		wallOffsetLeftUp = (int) (0.3 * scaleH);
		
		// The returned fractions are scaled by the canvas: 0.06770833 × 1920 = 130 and 0.071875 ×
		// 1920 = 138 px of floor border.
		Double[] tempD = getWallFloorBuffer();
		floorLeftBuffer = (int) (j * tempD[0]);
		floorRightBuffer = (int) (j * tempD[1]);
		floorTopBuffer = (int) (i * tempD[2]);
	}
	
	public float[] getsquareTopLeft(float touchL, float touchT){
		float[] result = new float[2];
		
		 for(int i=gridAcross-1; i>=0 ; i--){
			 float temp = grid[0] * i + gridLeftBuffer;
			 if( temp < touchL){
				 result[0] = temp;
			 	 break;
			 }
		 }
		 
		 for(int j=gridDown-1; j>=0 ; j--){
			 float temp = grid[1] * j + gridTopBuffer;
			 if( temp < touchT){
				 result[1] = temp;
			 	 break;
			 }
		 }
	 
	 return result;
	}
	
	public void fillSquareWithColor(float touchL, float touchT, Canvas canvas ){
		float[] squareTopLeft = getsquareTopLeft(touchL, touchT);
		Paint rectFill = new Paint();
		rectFill.setColor(0xffff0000);//red
		rectFill.setAlpha(100);

		canvas.drawRect(squareTopLeft[0], squareTopLeft[1], squareTopLeft[0]+grid[0], squareTopLeft[1] + grid[1], rectFill);
	}
	
	public void drawBackGround(Canvas canvas){
		canvas.drawBitmap(floorBitmap, 0, 0, null);
		
		if(drawGrid){
				//draw grid background.
				canvas.drawBitmap(gridBitmap, gridLeftBuffer, gridTopBuffer, null);
		}
	}
	
	/**
	 * Turning frames sit at the ends of the strips. The left strip has 40 frames, and turns
	 * between down and left use frames 35 to 39, as 35 + frame or 39 - frame. The down and back
	 * strips have 35 frames, and other turns use 30 to 34, as frame + 30 or 34 - frame. There is
	 * no right-facing strip: a one-square frame is cut from the left or back strip, mirrored, and
	 * drawn at heroMoveArray without a destination rect. Each such frame allocates new bitmaps.
	 */
	private void drawHeroStart(Canvas canvas, int frame){
		//anytime the hero is stationary and not attacking this funtion will be called for the next 5 frames.
		// uses previous direction to determine which sprite to use.
		if(frame == 1){heroStepSound = true;}
		else{heroStepSound = false;}
		if(heroDirection == 'D'){
			//moving down
			if(heroPreviousDirection == 'D'){
				makeDestRect(heroMoveArray[0], heroMoveArray[1]);
				makeSourceRect(frame);
				canvas.drawBitmap(hero_down_sprite, sourceRect, destRect, null);
			}
			else if(heroPreviousDirection == 'L'){
				//turn to face down from last direction of left.
				makeDestRect(heroMoveArray[0], heroMoveArray[1]);				
				makeSourceRect(39 - frame);
				canvas.drawBitmap(hero_left_sprite, sourceRect, destRect, null);
			}
			else if(heroPreviousDirection == 'U'){
				//turn to face down from last direction of up.
				makeDestRect(heroMoveArray[0], heroMoveArray[1]);	
				makeSourceRect(34 - frame);
				canvas.drawBitmap(hero_down_sprite, sourceRect, destRect, null);
			}
			else if(heroPreviousDirection == 'R'){
				//turn to face down from last direction of right.
				makeSourceRect(39 - frame);
				Bitmap	temp = Bitmap.createBitmap(hero_left_sprite, sourceRect.left,0, scaleW, scaleH);
				canvas.drawBitmap(mirrorBitmap(temp), heroMoveArray[0], heroMoveArray[1], null);
			}
		}
		else{
			if(heroDirection == 'L'){
				//moving left
				if(heroPreviousDirection == 'D'){
					//turn to face left from last direction of down.
					makeDestRect(heroMoveArray[0], heroMoveArray[1]);				
					makeSourceRect(35 + frame);
					canvas.drawBitmap(hero_left_sprite, sourceRect, destRect, null);
				}
				else if(heroPreviousDirection == 'L'){
					makeDestRect(heroMoveArray[0], heroMoveArray[1]);				
					makeSourceRect(frame);
					canvas.drawBitmap(hero_left_sprite, sourceRect, destRect, null);
				}
				else if(heroPreviousDirection == 'U'){
					//turn to face left from last direction of up.
					makeDestRect(heroMoveArray[0], heroMoveArray[1]);				
					makeSourceRect(34 - frame);
					canvas.drawBitmap(hero_back_sprite, sourceRect, destRect, null);
				}
				else if(heroPreviousDirection == 'R'){
					//turn to face left from last direction of right.
					makeSourceRect(frame + 30);
					Bitmap temp = Bitmap.createBitmap(hero_left_sprite, sourceRect.left,0, scaleW, scaleH);
					canvas.drawBitmap(mirrorBitmap(temp), heroMoveArray[0], heroMoveArray[1], null);
				}
			}
			else{
				if(heroDirection == 'U'){
					//moving up
					if(heroPreviousDirection == 'D'){
						//turn to face up from last direction of down.
						makeDestRect(heroMoveArray[0], heroMoveArray[1]);				
						makeSourceRect(frame + 30);
						canvas.drawBitmap(hero_down_sprite, sourceRect, destRect, null);
					}
					else if(heroPreviousDirection == 'L'){
						//turn to face up from last direction of left.
						makeDestRect(heroMoveArray[0], heroMoveArray[1]);				
						makeSourceRect(frame + 30);
						canvas.drawBitmap(hero_back_sprite, sourceRect, destRect, null);
					}
					else if(heroPreviousDirection == 'U'){
						makeDestRect(heroMoveArray[0], heroMoveArray[1]);				
						makeSourceRect(frame);
						canvas.drawBitmap(hero_back_sprite, sourceRect, destRect, null);
					}
					else if(heroPreviousDirection == 'R'){
						//turn to face up from last direction of right.
						makeSourceRect(frame + 30);
						Bitmap temp = Bitmap.createBitmap(hero_back_sprite, sourceRect.left,0, scaleW, scaleH);
						canvas.drawBitmap(mirrorBitmap(temp), heroMoveArray[0], heroMoveArray[1], null);
					}
				}
				else{
					if(heroDirection == 'R'){
						//moving right
						if(heroPreviousDirection == 'D'){
							//turn to face right from last direction of down.
							makeSourceRect(35 + frame);
							Bitmap	temp = Bitmap.createBitmap(hero_left_sprite, sourceRect.left,0, scaleW, scaleH);
							canvas.drawBitmap(mirrorBitmap(temp), heroMoveArray[0], heroMoveArray[1], null);
						}
						else if(heroPreviousDirection == 'L'){
							//turn to face right from last direction of left.
							makeDestRect(heroMoveArray[0], heroMoveArray[1]);				
							makeSourceRect(frame + 30);
							canvas.drawBitmap(hero_left_sprite, sourceRect, destRect, null);
						}
						else if(heroPreviousDirection == 'U'){
							//turn to face right from last direction of up.
							makeSourceRect(frame + 30);
							Bitmap	temp = Bitmap.createBitmap(hero_back_sprite, sourceRect.left,0, scaleW, scaleH);
							canvas.drawBitmap(mirrorBitmap(temp), heroMoveArray[0], heroMoveArray[1], null);
						}
						else if(heroPreviousDirection == 'R'){
							makeSourceRect(frame);
							Bitmap	temp = Bitmap.createBitmap(hero_left_sprite, sourceRect.left,0, scaleW, scaleH);
							canvas.drawBitmap(mirrorBitmap(temp), heroMoveArray[0], heroMoveArray[1], null);
						}
					}
					else {//previous direction is down, left, up, or right.
						if(heroPreviousDirection == 'D'){
							//resetting for sprite frames and changing direction. Using the move arrays
							//will calculate the correct values for each frame depending on hero's direction.
							//alter values in my move arrays for which frame I'm on when hero is static and using last direction.
							makeDestRect(heroMoveArray[0], heroMoveArray[1]);
							makeSourceRect(frame);
							canvas.drawBitmap(hero_down_sprite, sourceRect, destRect, null);
						}
						else if(heroPreviousDirection == 'L'){
							//resetting for sprite frames and changing direction. Using the move arrays
							//will calculate the correct values for each frame depending on hero's direction.
							//alter values in my move arrays for which frame I'm on when hero is static and using last direction.
							makeDestRect(heroMoveArray[0], heroMoveArray[1]);
							makeSourceRect(frame);
							canvas.drawBitmap(hero_left_sprite, sourceRect, destRect, null);
						}
						else if(heroPreviousDirection == 'U'){
							//resetting for sprite frames and changing direction. Using the move arrays
							//will calculate the correct values for each frame depending on hero's direction.
							//alter values in my move arrays for which frame I'm on when hero is static and using last direction.
							makeDestRect(heroMoveArray[0], heroMoveArray[1]);
							makeSourceRect(frame);
							canvas.drawBitmap(hero_back_sprite, sourceRect, destRect, null);
						}
						else if(heroPreviousDirection == 'R'){
							makeSourceRect(frame);
							Bitmap	temp = Bitmap.createBitmap(hero_left_sprite, sourceRect.left,0, scaleW, scaleH);
							canvas.drawBitmap(mirrorBitmap(temp), heroMoveArray[0], heroMoveArray[1], null);
						}
					}
				}
			}
		}
	}
	
	private void drawSkeletonStart(Canvas canvas, int indexOfMonster, int frame){
		//anytime the skeleton is stationary and not attacking this funtion will be called for the next 5 frames.
		// uses previous direction to determine which sprite to use.
		if(monsterDirection[indexOfMonster] == 'D'){
			//moving down
			if(monsterPreviousDirection[indexOfMonster] == 'D'){
				makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);
				makeSourceRect(frame);
				canvas.drawBitmap(skel_down_sprite, sourceRect, destRect, null);
			}
			else{
				if(monsterPreviousDirection[indexOfMonster] == 'L'){
					//turn to face down from last direction of left.
					makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
					makeSourceRect(39 - frame);
					canvas.drawBitmap(skel_left_sprite, sourceRect, destRect, null);
				}
				else{
					if(monsterPreviousDirection[indexOfMonster] == 'U'){
						//turn to face down from last direction of up.
						makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);	
						makeSourceRect(34 - frame);
						canvas.drawBitmap(skel_down_sprite, sourceRect, destRect, null);
					}
					else{
						if(monsterPreviousDirection[indexOfMonster] == 'R'){
							//turn to face down from last direction of right.
							makeSourceRect(34 - frame);
							Bitmap	temp = Bitmap.createBitmap(skel_left_sprite, sourceRect.left,0, scaleW, scaleH);
							canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
						}
					}
				}
			}
		}
		else{
			if(monsterDirection[indexOfMonster] == 'L'){
				//moving left
				if(monsterPreviousDirection[indexOfMonster] == 'D'){
					//turn to face left from last direction of down.
					makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
					makeSourceRect(35 + frame);
					canvas.drawBitmap(skel_left_sprite, sourceRect, destRect, null);
				}
				else{
					if(monsterPreviousDirection[indexOfMonster] == 'L'){
						makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
						makeSourceRect(frame);
						canvas.drawBitmap(skel_left_sprite, sourceRect, destRect, null);
					}
					else{
						if(monsterPreviousDirection[indexOfMonster] == 'U'){
							//turn to face left from last direction of up.
							makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
							makeSourceRect(34 - frame);
							canvas.drawBitmap(skel_back_sprite, sourceRect, destRect, null);
						}
						else{
							if(monsterPreviousDirection[indexOfMonster] == 'R'){
								//turn to face left from last direction of right.
								makeSourceRect(34 - frame);
								Bitmap	temp = Bitmap.createBitmap(skel_left_sprite, sourceRect.left,0, scaleW, scaleH);
								canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
							}
						}
					}
				}
			}
			else{
				if(monsterDirection[indexOfMonster] == 'U'){
					//moving up
					if(monsterPreviousDirection[indexOfMonster] == 'D'){
						//turn to face up from last direction of down.
						makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
						makeSourceRect(frame + 30);
						canvas.drawBitmap(skel_down_sprite, sourceRect, destRect, null);
					}
					else{
						if(monsterPreviousDirection[indexOfMonster] == 'L'){
							//turn to face up from last direction of left.
							makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
							makeSourceRect(frame + 30);
							canvas.drawBitmap(skel_back_sprite, sourceRect, destRect, null);
						}
						else{
							if(monsterPreviousDirection[indexOfMonster] == 'U'){
								makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
								makeSourceRect(frame);
								canvas.drawBitmap(skel_back_sprite, sourceRect, destRect, null);
							}
							else{
								if(monsterPreviousDirection[indexOfMonster] == 'R'){
									//turn to face up from last direction of right.
									makeSourceRect(frame + 30);
									Bitmap	temp = Bitmap.createBitmap(skel_back_sprite, sourceRect.left,0, scaleW, scaleH);
									canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
								}
							}
						}
					}
				}
				else{
					if(monsterDirection[indexOfMonster] == 'R'){
						//moving right
						if(monsterPreviousDirection[indexOfMonster] == 'D'){
							//turn to face right from last direction of down.
							makeSourceRect(35 + frame);
							Bitmap	temp = Bitmap.createBitmap(skel_left_sprite, sourceRect.left, 0, scaleW, scaleH);
							canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
						}
						else{
							if(monsterPreviousDirection[indexOfMonster] == 'L'){
								//turn to face right from last direction of left.
								makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
								makeSourceRect(frame + 30);
								canvas.drawBitmap(skel_back_sprite, sourceRect, destRect, null);
							}
							else{
								if(monsterPreviousDirection[indexOfMonster] == 'U'){
									//turn to face right from last direction of up.
									makeSourceRect(frame + 30);
									Bitmap	temp = Bitmap.createBitmap(skel_back_sprite, sourceRect.left,0, scaleW, scaleH);
									canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
								}
								else{
									if(monsterPreviousDirection[indexOfMonster] == 'R'){
										makeSourceRect(frame);
										Bitmap	temp = Bitmap.createBitmap(skel_left_sprite, sourceRect.left,0, scaleW, scaleH);
										canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
									}
								}
							}
						}
					}
					else {//previous direction is down, left, up, or right.
						if(monsterPreviousDirection[indexOfMonster] == 'D'){
							//resetting for sprite frames and changing direction. Using the move arrays
							//will calculate the correct values for each frame depending on hero's direction.
							//alter values in my move arrays for which frame I'm on when hero is static and using last direction.
							makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);
							makeSourceRect(frame);
							canvas.drawBitmap(skel_down_sprite, sourceRect, destRect, null);
						}
						else{
							if(monsterPreviousDirection[indexOfMonster] == 'L'){
								//resetting for sprite frames and changing direction. Using the move arrays
								//will calculate the correct values for each frame depending on hero's direction.
								//alter values in my move arrays for which frame I'm on when hero is static and using last direction.
								makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);
								makeSourceRect(frame);
								canvas.drawBitmap(skel_left_sprite, sourceRect, destRect, null);
							}
							else{
								if(monsterPreviousDirection[indexOfMonster] == 'U'){
									//resetting for sprite frames and changing direction. Using the move arrays
									//will calculate the correct values for each frame depending on hero's direction.
									//alter values in my move arrays for which frame I'm on when hero is static and using last direction.
									makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);
									makeSourceRect(frame);
									canvas.drawBitmap(skel_back_sprite, sourceRect, destRect, null);
								}
								else{
									if(monsterPreviousDirection[indexOfMonster] == 'R'){
										makeSourceRect(frame);
										Bitmap	temp = Bitmap.createBitmap(skel_left_sprite, sourceRect.left,0, scaleW, scaleH);
										canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	private void drawZombieStart(Canvas canvas, int indexOfMonster, int frame){
		//anytime the zombie is stationary and not attacking this funtion will be called for the next 5 frames.
		// uses previous direction to determine which sprite to use.
		zom_left_sprite.getWidth();
		if(frame == 1){zomStepSound = true;}
		else{zomStepSound = false;}
		if(monsterDirection[indexOfMonster] == 'D'){
			//moving down
			if(monsterPreviousDirection[indexOfMonster] == 'D'){
				makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);
				makeSourceRect(frame);
				canvas.drawBitmap(zom_down_sprite, sourceRect, destRect, null);
			}
			else{
				if(monsterPreviousDirection[indexOfMonster] == 'L'){
					//turn to face down from last direction of left.
					makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
					makeSourceRect(39 - frame);
					canvas.drawBitmap(zom_left_sprite, sourceRect, destRect, null);
				}
				else{
					if(monsterPreviousDirection[indexOfMonster] == 'U'){
						//turn to face down from last direction of up.
						makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);	
						makeSourceRect(34 - frame);
						canvas.drawBitmap(zom_down_sprite, sourceRect, destRect, null);
					}
					else{
						if(monsterPreviousDirection[indexOfMonster] == 'R'){
							//turn to face down from last direction of right.
							makeSourceRect(34 - frame);
							Bitmap	temp = Bitmap.createBitmap(zom_left_sprite, sourceRect.left,0, scaleW, scaleH);
							canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
						}
					}
				}
			}
		}
		else{
			if(monsterDirection[indexOfMonster] == 'L'){
				//moving left
				if(monsterPreviousDirection[indexOfMonster] == 'D'){
					//turn to face left from last direction of down.
					makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
					makeSourceRect(35 + frame);
					canvas.drawBitmap(zom_left_sprite, sourceRect, destRect, null);
				}
				else{
					if(monsterPreviousDirection[indexOfMonster] == 'L'){
						makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
						makeSourceRect(frame);
						canvas.drawBitmap(zom_left_sprite, sourceRect, destRect, null);
					}
					else{
						if(monsterPreviousDirection[indexOfMonster] == 'U'){
							//turn to face left from last direction of up.
							makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);
							makeSourceRect(34 - frame);
							canvas.drawBitmap(zom_back_sprite, sourceRect, destRect, null);
						}
						else{
							if(monsterPreviousDirection[indexOfMonster] == 'R'){
								//turn to face left from last direction of right.
								makeSourceRect(35 - frame);
								Bitmap	temp = Bitmap.createBitmap(zom_left_sprite, sourceRect.left,0, scaleW, scaleH);
								canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
							}
						}
					}
				}
			}
			else{
				if(monsterDirection[indexOfMonster] == 'U'){
					//moving up
					if(monsterPreviousDirection[indexOfMonster] == 'D'){
						//turn to face up from last direction of down.
						makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
						makeSourceRect(frame + 30);
						canvas.drawBitmap(zom_down_sprite, sourceRect, destRect, null);
					}
					else{
						if(monsterPreviousDirection[indexOfMonster] == 'L'){
							//turn to face up from last direction of left.
							makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
							makeSourceRect(frame + 30);
							canvas.drawBitmap(zom_back_sprite, sourceRect, destRect, null);
						}
						else{
							if(monsterPreviousDirection[indexOfMonster] == 'U'){
								makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
								makeSourceRect(frame);
								canvas.drawBitmap(zom_back_sprite, sourceRect, destRect, null);
							}
							else{
								if(monsterPreviousDirection[indexOfMonster] == 'R'){
									//turn to face up from last direction of right.
									makeSourceRect(frame + 30);
									Bitmap	temp = Bitmap.createBitmap(zom_back_sprite, sourceRect.left,0, scaleW, scaleH);
									canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
								}
							}
						}
					}
				}
				else{
					if(monsterDirection[indexOfMonster] == 'R'){
						//moving right
						if(monsterPreviousDirection[indexOfMonster] == 'D'){
							//turn to face right from last direction of down.
							makeSourceRect(35 + frame);
							Bitmap	temp = Bitmap.createBitmap(zom_left_sprite, sourceRect.left, 0, scaleW, scaleH);
							canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
						}
						else{
							if(monsterPreviousDirection[indexOfMonster] == 'L'){
								//turn to face right from last direction of left.
								makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);				
								makeSourceRect(frame + 30);
								canvas.drawBitmap(zom_back_sprite, sourceRect, destRect, null);
							}
							else{
								if(monsterPreviousDirection[indexOfMonster] == 'U'){
									//turn to face right from last direction of up.
									makeSourceRect(frame + 30);
									Bitmap	temp = Bitmap.createBitmap(zom_back_sprite, sourceRect.left,0, scaleW, scaleH);
									canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
								}
								else{
									if(monsterPreviousDirection[indexOfMonster] == 'R'){
										makeSourceRect(frame);
										Bitmap	temp = Bitmap.createBitmap(zom_left_sprite, sourceRect.left,0, scaleW, scaleH);
										canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
									}
								}
							}
						}
					}
					else {//previous direction is down, left, up, or right.
						if(monsterPreviousDirection[indexOfMonster] == 'D'){
							//resetting for sprite frames and changing direction. Using the move arrays
							//will calculate the correct values for each frame depending on hero's direction.
							//alter values in my move arrays for which frame I'm on when hero is static and using last direction.
							makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);
							makeSourceRect(frame);
							canvas.drawBitmap(zom_down_sprite, sourceRect, destRect, null);
						}
						else{
							if(monsterPreviousDirection[indexOfMonster] == 'L'){
								//resetting for sprite frames and changing direction. Using the move arrays
								//will calculate the correct values for each frame depending on hero's direction.
								//alter values in my move arrays for which frame I'm on when hero is static and using last direction.
								makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);
								makeSourceRect(frame);
								canvas.drawBitmap(zom_left_sprite, sourceRect, destRect, null);
							}
							else{
								if(monsterPreviousDirection[indexOfMonster] == 'U'){
									//resetting for sprite frames and changing direction. Using the move arrays
									//will calculate the correct values for each frame depending on hero's direction.
									//alter values in my move arrays for which frame I'm on when hero is static and using last direction.
									makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);
									makeSourceRect(frame);
									canvas.drawBitmap(zom_back_sprite, sourceRect, destRect, null);
								}
								else{
									if(monsterPreviousDirection[indexOfMonster] == 'R'){
										makeSourceRect(frame);
										Bitmap	temp = Bitmap.createBitmap(zom_left_sprite, sourceRect.left,0, scaleW, scaleH);
										canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Type 0, or any other type, draws nothing.
	 */
	public void drawMonsterFrame(Canvas canvas, int i, int indexOfMonster){
		//1 = skeleton, 2 = zombie.
		switchInt = monsterSquare[indexOfMonster][2];
		

        if(i<5) {
                switch (switchInt) {
                case 1:
                	drawSkeletonStart(canvas, indexOfMonster, i);
                	break;
                case 2:
                	drawZombieStart(canvas, indexOfMonster, i);
                	break;
                default:
                	break;
                }
        }
        else {
                switch (switchInt) {
                case 1:
                	drawSkeleton(canvas, indexOfMonster, i);
                	break;
                case 2:
                	drawZombie(canvas, indexOfMonster, i);
                	break;
                default:
                	break;
                }
        }
	}
		
	// GL space, y up: the rect runs down from top, so top > bottom.
	public Rect makeDestRectWidthHeight(int left, int top, int width, int height){
		destRect.set(left, top, left + width, top - height);
		return destRect;
	}
	private void makeDestRect(float left, float top){
		destRect.set((int) left, (int) top, (int) left + scaleW, (int) top + scaleH);
	}
	/**
	 * Frames sit side by side in a strip, and frame n starts at n × width. Example: width 96 and
	 * frame 7 give x 672 to 768.
	 */
	private void makeSourceRectWidthHeight(int width, int height, int frame){
		sourceRect.set(frame * width, 0, frame * width + width, height);
	}
	/**
	 * The frame width is one square, matching the strips makeScaledBitmap builds at grid[0] ×
	 * frame count.
	 */
	private void makeSourceRect(int frame){
		sourceRect.set(scaleW * frame, 0, scaleW * frame + scaleW, scaleH);
	}
	
	private void drawHeroFrame(Canvas canvas, int i){
			makeDestRect(heroMoveArray[0], heroMoveArray[1]);

			makeSourceRect(i);
			
			if(heroDirection == 'D'){
				//draw hero frame sprite down facing		
					canvas.drawBitmap(hero_down_sprite, sourceRect, destRect, null);
			}
			else{
				if(heroDirection == 'L'){
					//draw hero frame sprite left facing		
						canvas.drawBitmap(hero_left_sprite, sourceRect, destRect, null);
				}
				else{
					if(heroDirection == 'R'){
						// The crop is recycled once it has been drawn.
						Bitmap temp = Bitmap.createBitmap(hero_left_sprite, sourceRect.left,0, scaleW, scaleH);
						canvas.drawBitmap(mirrorBitmap(temp), heroMoveArray[0], heroMoveArray[1], null);
						temp.recycle();
					}
					else{
						if(heroDirection == 'U'){						
							canvas.drawBitmap(hero_back_sprite, sourceRect, destRect, null);
						}
						else{
							if(heroPreviousDirection == 'D'){
								canvas.drawBitmap(hero_down_sprite, sourceRect, destRect, null);
							}
							else{
								if(heroPreviousDirection == 'L'){
									canvas.drawBitmap(hero_left_sprite, sourceRect, destRect, null);
								}
								else{
									if(heroPreviousDirection == 'U'){
										canvas.drawBitmap(hero_back_sprite, sourceRect, destRect, null);
									}
									else{
										if(heroPreviousDirection == 'R'){
											Bitmap temp = Bitmap.createBitmap(hero_left_sprite, sourceRect.left,0, scaleW, scaleH);
											canvas.drawBitmap(mirrorBitmap(temp), heroMoveArray[0], heroMoveArray[1], null);
											temp.recycle();
										}
									}
								}
							}
						}
					}
				}
			}
	}
	
	private void drawZombie(Canvas canvas, int indexOfMonster, int i){
			makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);

			makeSourceRect(i);
			
			if(monsterDirection[indexOfMonster] == 'D'){
				//draw zombie frame sprite down facing		
					canvas.drawBitmap(zom_down_sprite, sourceRect, destRect, null);
			}
			else{
				if(monsterDirection[indexOfMonster] == 'L'){
					//draw zombie frame sprite left facing		
						canvas.drawBitmap(zom_left_sprite, sourceRect, destRect, null);
				}
				else{
					if(monsterDirection[indexOfMonster] == 'R'){
						Bitmap temp = Bitmap.createBitmap(zom_left_sprite, sourceRect.left,0, scaleW, scaleH);
						canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
					}
					else{
						if(monsterDirection[indexOfMonster] == 'U'){						
							canvas.drawBitmap(zom_back_sprite, sourceRect, destRect, null);
						}
						else{
							if(monsterPreviousDirection[indexOfMonster] == 'D'){
								canvas.drawBitmap(zom_down_sprite, sourceRect, destRect, null);
							}
							else{
								if(monsterPreviousDirection[indexOfMonster] == 'L'){
									canvas.drawBitmap(zom_left_sprite, sourceRect, destRect, null);
								}
								else{
									if(monsterPreviousDirection[indexOfMonster] == 'U'){
										canvas.drawBitmap(zom_back_sprite, sourceRect, destRect, null);
									}
									else{
										if(monsterPreviousDirection[indexOfMonster] == 'R'){
											Bitmap temp = Bitmap.createBitmap(zom_left_sprite, sourceRect.left,0, scaleW, scaleH);
											canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
										}
									}
								}
							}
						}
					}
				}
			}
	}
	
	private void drawSkeleton(Canvas canvas, int indexOfMonster, int i){
		makeDestRect(monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1]);

		makeSourceRect(i);
		
		if(i == 5) {skelStepSound = true;}
		else {skelStepSound = false;}

		
		if(monsterDirection[indexOfMonster] == 'D'){
			//draw skeleton frame sprite down facing		
				canvas.drawBitmap(skel_down_sprite, sourceRect, destRect, null);
		}
		else{
			if(monsterDirection[indexOfMonster] == 'L'){
				//draw skeleton frame sprite left facing		
					canvas.drawBitmap(skel_left_sprite, sourceRect, destRect, null);
			}
			else{
				if(monsterDirection[indexOfMonster] == 'R'){
					Bitmap temp = Bitmap.createBitmap(skel_left_sprite, sourceRect.left,0, scaleW, scaleH);
					canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
				}
				else{
					if(monsterDirection[indexOfMonster] == 'U'){						
						canvas.drawBitmap(skel_back_sprite, sourceRect, destRect, null);
					}
					else{
						if(monsterPreviousDirection[indexOfMonster] == 'D'){
							canvas.drawBitmap(skel_down_sprite, sourceRect, destRect, null);
						}
						else{
							if(monsterPreviousDirection[indexOfMonster] == 'L'){
								canvas.drawBitmap(skel_left_sprite, sourceRect, destRect, null);
							}
							else{
								if(monsterPreviousDirection[indexOfMonster] == 'U'){
									canvas.drawBitmap(skel_back_sprite, sourceRect, destRect, null);
								}
								else{
									if(monsterPreviousDirection[indexOfMonster] == 'R'){
										Bitmap temp = Bitmap.createBitmap(skel_left_sprite, sourceRect.left,0, scaleW, scaleH);
										canvas.drawBitmap(mirrorBitmap(temp), monsterMoveArray[indexOfMonster][0], monsterMoveArray[indexOfMonster][1], null);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * The strip is width × numberOfSprites wide, so frame n sits at n × width.
	 */
	private Bitmap makeScaledBitmapWidthHeight(int drawable, int width, int height, int numberOfSprites, Bitmap tempDecodeBM){
		return decodeSampledBitmapFromResource(getResources(), drawable, width * numberOfSprites, height, tempDecodeBM);
	}
	
	/**
	 * On a decoding failure it logs and returns null, so the sprite field it fills stays null.
	 */
	private Bitmap makeScaledBitmap(int drawable, int numberOfSprites, Bitmap scaleTempBM){
		Bitmap result = null;

		try{
			result = decodeSampledBitmapFromResource(getResources(), drawable, grid[0] * numberOfSprites, grid[1], scaleTempBM);
		}
		catch (Exception e) {
			e.printStackTrace();
		     Log.e("MyTag", "Failure to get drawable id.", e);
	}
		return result;
	}
	
	/**
	 * Drawing afterwards needs scaleSprites to run again.
	 */
	public void recycleBitMaps(){
		VerticalWall.recycle();
		HorizontalWall.recycle();
		floorBitmap.recycle();
		gridBitmap.recycle();
		hero_back_sprite.recycle();
		hero_down_sprite.recycle();
		hero_left_sprite.recycle();
		skel_back_sprite.recycle();
		skel_down_sprite.recycle();
		skel_left_sprite.recycle();
		zom_back_sprite.recycle();
		zom_down_sprite.recycle();
		zom_left_sprite.recycle();
		crusher01.recycle();
		raiseGate01.recycle();
		door.recycle();
		fight.recycle();
		obstacle01.recycle();
		if(usedTempBM != null) usedTempBM.recycle();
		if(usedTempBM2 != null) usedTempBM2.recycle();
		System.gc();
	}
	
	/**
	 * Stores the canvas size in the static fields that drawMenuBoards reads. Strip frame counts
	 * are 35 for down and back, 40 for left, 3 for doors, 5 for crusher and gate, 10 for the fight
	 * sprite, and numberOfAvailableObstacles for obstacles. The draw methods index into these
	 * strips, so the counts must change together. Needs setupGrid first for scaleW, scaleH and the
	 * wall sizes.
	 */
	public void scaleSprites(Canvas canvas){
		int canvasHeight = canvas.getHeight();
		int canvasWidth = canvas.getWidth();
		GameBoard.canvasHeight = canvasHeight;
		GameBoard.canvasWidth = canvasWidth;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		Bitmap scaleTempBM = BitmapFactory.decodeResource(getResources(), R.drawable.grid02, options);
		
		gridBitmap = Bitmap.createScaledBitmap(scaleTempBM, canvasWidth - gridLeftBuffer - gridRightBuffer, canvasHeight - gridTopBuffer - gridBottomBuffer, false);
		scaleTempBM.recycle();
		
		if(floorMapID == 0){
			scaleTempBM  = BitmapFactory.decodeResource(getResources(), R.drawable.dungeonfloor03, options);
			floorBitmap = Bitmap.createScaledBitmap(scaleTempBM, canvasWidth, canvasHeight, true);
		}
		scaleTempBM .recycle();
		
		scaleTempBM  = BitmapFactory.decodeResource(getResources(), R.drawable.v_dungeon_stonewall, options);
		// The vertical wall is 0.2 of a square wide and 1 + 0.72 squares tall. Example: a 100 px
		// square gives 20 × 172.
		VerticalWall = Bitmap.createScaledBitmap(scaleTempBM , wallWidthLeft, (int) (1 * scaleH + 0.9 * wallWidthUp), true);
		scaleTempBM .recycle();
		
		scaleTempBM = BitmapFactory.decodeResource(getResources(), R.drawable.h_dungeon_stonewall, options);
		HorizontalWall= Bitmap.createScaledBitmap(scaleTempBM, (int) (1 * scaleW + 1.5 * wallOffsetLeft), wallWidthUp, true);

		scaleTempBM.recycle();

		hero_down_sprite = makeScaledBitmap(R.drawable.hero_down_sprite,35, scaleTempBM);
		scaleTempBM.recycle();
	
		hero_back_sprite = makeScaledBitmap(R.drawable.hero_back_sprite,35, scaleTempBM);
		scaleTempBM.recycle();
		
		hero_left_sprite = makeScaledBitmap(R.drawable.hero_left_sprite,40, scaleTempBM);
		scaleTempBM.recycle();

		skel_back_sprite = makeScaledBitmap(R.drawable.skel_back_sprite,35, scaleTempBM);
		scaleTempBM.recycle();
		
		skel_down_sprite = makeScaledBitmap(R.drawable.skel_down_sprite,35, scaleTempBM);
		scaleTempBM.recycle();
	
		skel_left_sprite = makeScaledBitmap(R.drawable.skel_left_sprite,40, scaleTempBM);
		scaleTempBM.recycle();
		
		zom_back_sprite = makeScaledBitmap(R.drawable.zom_back_sprite,35, scaleTempBM);
		scaleTempBM.recycle();
		
		zom_down_sprite = makeScaledBitmap(R.drawable.zom_down_sprite,35, scaleTempBM);
		scaleTempBM.recycle();
	
		zom_left_sprite = makeScaledBitmap(R.drawable.zom_left_sprite,40, scaleTempBM);
		scaleTempBM.recycle();
		
		door = makeScaledBitmapWidthHeight(R.drawable.door_sprite, scaleW, scaleH, 3, scaleTempBM);
		scaleTempBM.recycle();
		
		if(obstacleSpriteMapReference == null){
			obstacle01 = makeScaledBitmapWidthHeight(R.drawable.dungeon_obstacle01_sprite, scaleW * 2, scaleH * 2, numberOfAvailableObstacles, scaleTempBM);
			scaleTempBM.recycle();
		}
		else{
			if(obstacleSpriteMapReference.contains("01")){
				obstacle01 = makeScaledBitmapWidthHeight(R.drawable.dungeon_obstacle01_sprite, scaleW * 2, scaleH * 2, numberOfAvailableObstacles, scaleTempBM);
				scaleTempBM.recycle();
			}
			else{
				obstacle01 = makeScaledBitmapWidthHeight(R.drawable.dungeon_obstacle01_sprite, scaleW * 2, scaleH * 2, numberOfAvailableObstacles, scaleTempBM);
				scaleTempBM.recycle();
			}
		}
		
		if(animationsSpriteMapReference == null){
			//make it default crusher
			crusher01 = makeScaledBitmapWidthHeight(R.drawable.crusher_sprite, (int)(1.5 * scaleW), (int)(1.5 * scaleH), 5, scaleTempBM);
			scaleTempBM.recycle();
		}
		else{
			if(animationsSpriteMapReference.contains("01")){
				//make it default crusher
				crusher01 = makeScaledBitmapWidthHeight(R.drawable.crusher_sprite, (int)(1.5 * scaleW), (int)(1.5 * scaleH), 5, scaleTempBM);
				scaleTempBM.recycle();
			}
			else{
				//make it default crusher
				crusher01 = makeScaledBitmapWidthHeight(R.drawable.crusher_sprite, (int)(1.5 * scaleW), (int)(1.5 * scaleH), 5, scaleTempBM);
				scaleTempBM.recycle();
			}
		}
		
		if(animationsSpriteMapReference == null){
			//make it default raiseGate01
			raiseGate01 = makeScaledBitmapWidthHeight(R.drawable.raise_gate_sprite, scaleW * 1, scaleH*1, 5, scaleTempBM);
			scaleTempBM.recycle();
		}
		else{
			if(animationsSpriteMapReference.contains("01")){
				//make it default raiseGate01
				raiseGate01 = makeScaledBitmapWidthHeight(R.drawable.raise_gate_sprite, scaleW * 1, scaleH*1, 5, scaleTempBM);
				scaleTempBM.recycle();
			}
			else{
				//make it default raiseGate01
				raiseGate01 = makeScaledBitmapWidthHeight(R.drawable.raise_gate_sprite, scaleW * 1, scaleH*1, 5, scaleTempBM);
				scaleTempBM.recycle();
			}
		}
		
		fight = makeScaledBitmap(R.drawable.fight_sprite, 10, scaleTempBM);
		scaleTempBM.recycle();
		
		
	}
	/**
	 * Frame 1 picks and decodes the picture for attackHero: 1 skeleton, 2 zombie, 99 crusher. Over
	 * 30 frames the top picture is revealed down to 80% of the canvas height and the bottom strip
	 * up to 20%, sitting 3 px above the bottom edge.
	 */
	public void drawEatenPicture(Canvas canvas, int frame){
		
		int canvasHeight = canvas.getHeight();
		int canvasWidth = canvas.getWidth();
		int picHeight = (int) (canvasHeight * 0.8);
		int bottomPicHeight = (int) (canvasHeight * 0.2);
		
		int Rdraw = 0;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		
		if(attackHero == 1) Rdraw = R.drawable.skel_laugh01; 
		else{
			if(attackHero == 2) Rdraw = R.drawable.zombie_laugh01; 
			else{
				if(attackHero == 99) Rdraw = R.drawable.crusher_laugh01; 
			}
		}
		
		if(frame == 1){
			
			BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(getResources(), Rdraw,bounds);
				temp1 = bounds.outWidth;
				temp2 = bounds.outHeight;

				// Scaled height keeping the aspect ratio: an 800 × 600 picture on a 1920 canvas
				// gives 1920 / 800 × 600 = 1440. temp3 carries this height to the later frames,
				// and no other method writes temp3.
				temp3 = (int)((double) canvasWidth / temp1 * temp2); 
			usedTempBM = decodeSampledBitmapFromResource(getResources(), Rdraw, canvasWidth, temp3, usedTempBM);

			BitmapFactory.Options bounds2 = new BitmapFactory.Options();
			bounds2.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(getResources(), R.drawable.fight_door_bottom,bounds2);
			int tempWidth = bounds2.outWidth;
			temp1 = bounds2.outHeight;
			temp2 = (int) ((double) canvasWidth / tempWidth * temp1);
			usedTempBM2 = decodeSampledBitmapFromResource(getResources(), R.drawable.fight_door_bottom, canvasWidth, temp2, usedTempBM2);
		}

		// Frame 30 shows the full 80% and 20%.
		double shown = (double) frame / 30.00;
		int shownForSourceRect = (int) (picHeight * shown);
		
		makeDestRectWidthHeight(0, 0, canvasWidth, shownForSourceRect);
		sourceRect.set(0,temp3 - shownForSourceRect, canvasWidth, temp3);
		canvas.drawBitmap(usedTempBM, sourceRect, destRect, null);
		
		shown = (double) frame / 30.00;
		shownForSourceRect = (int) (bottomPicHeight * shown);
		makeDestRectWidthHeight(0, canvasHeight - shownForSourceRect - 3, canvasWidth, shownForSourceRect);
		sourceRect.set(0, 0, canvasWidth, shownForSourceRect);
		canvas.drawBitmap(usedTempBM2, sourceRect, destRect, null);
	}
	
	/**
	 * Frees the bitmaps from drawEatenPicture and drawMenuBoards, which frame 1 of those methods
	 * reloads. Both must be non-null here.
	 */
	public void recycleUsedTempBM(){
		usedTempBM.recycle();
		usedTempBM2.recycle();
	}
	
	/**
	 * Shows or hides the editor's grid, a floor object (type 13) drawn over the other floors.
	 */
	public void drawGrid(){
		if(drawGrid)drawGrid = false;
		else drawGrid=true;
		int index = -1;
		for(int k = 0; k < floorObjects.size(); k++){
			if(floorObjects.get(k).type == 13) index = k;
		}
		if(drawGrid && index == -1){
			addEditorObject(2, new StaticObjects(0, 13, 0, 0, -1, 0));
		}
		else if(!drawGrid && index != -1){
			removeEditorObject(2, index);
		}
	}

	 /**
	  * The first pass reads only the size. The second decodes with inSampleSize, and the result is
	  * then scaled to exactly reqWidth × reqHeight so strip frame offsets match the requested
	  * size.
	  */
	 public static Bitmap decodeSampledBitmapFromResource(Resources res,int resId, int reqWidth, int reqHeight, Bitmap tempDecodeBM) {

		// First decode with inJustDecodeBounds=true to check dimensions
		 BitmapFactory.Options options = new BitmapFactory.Options();
		 options.inJustDecodeBounds = true;
		 options.inScaled = false;
		 options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		 options.inPurgeable = true;
		 
		BitmapFactory.decodeResource(res, resId, options);

		 // Calculate inSampleSize
		 options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		 // Decode bitmap with inSampleSize set
		 options.inJustDecodeBounds = false;

		 tempDecodeBM = BitmapFactory.decodeResource(res, resId, options);
		 tempDecodeBM = Bitmap.createScaledBitmap(tempDecodeBM, reqWidth, reqHeight, true);
		return tempDecodeBM;
		 
	 }
	 
	 /**
	  * Uses the ratio of the image's shorter side. Example: a 4000 × 500 image wanted at 3360 × 96
	  * gives round(500 / 96) = 5. A ratio under 0.5 rounds to 0, which BitmapFactory treats as 1.
	  */
	 public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		 // Raw height and width of image
		 final int height = options.outHeight;
		 final int width = options.outWidth;
		 int inSampleSize = 1;

		 if (height > reqHeight || width > reqWidth) {
			 if (width > height) {
				 inSampleSize = Math.round((float)height / (float)reqHeight);
			 } else {
				 inSampleSize = Math.round((float)width / (float)reqWidth);
			 }
		 }
	
		return inSampleSize;
	}
	 
	 /**
	  * preScale(-1, 1) flips left to right, and the flipped copy is a new bitmap.
	  */
	 private static Bitmap  mirrorBitmap(Bitmap bitMap) {
	        Matrix mirrorMatrix = new Matrix();

	        mirrorMatrix.preScale(-1.0f, 1.0f);
	        return Bitmap.createBitmap(bitMap, 0,0, bitMap.getWidth(), bitMap.getHeight(), mirrorMatrix, false);
	 }
	 
	 public int getGridDown(){
			return gridDown;
	 }
	 public int getGridAcross(){
			return gridAcross;
	 }	 
	 public String[][] getGridArrayStr(){
			 return gridArrayStr;
	 }
	 public int getNumberOfMonsters(){
		 return numberOfMonsters;
	 }
	 /**
	  * Changes only the count; the arrays keep their size.
	  */
	 public void putNumberOfMonsters(int newNumber){
		 numberOfMonsters = newNumber;
	 }
	 public int[][] getMonsterSquareArray(){
		 return monsterSquare;
	 }
	 public int[][] getMonsterSquareStartArray(){
		 return monsterSquareStart;
	 }
	 public int[] getHeroSquareStart(){
		 return heroSquareStart;
	 }
	 /**
	  * A null title is replaced by "" and stored.
	  */
	 public String getMazeTitle(){
		 if(MazeTitle == null)MazeTitle = "";
		 return MazeTitle;
	 }
	 public int getNumberOfObstacles(){
		 return numberOfObstacles;
	 }
	 public String getObstacleSpriteMapReference(){
		 return obstacleSpriteMapReference;
	 }
	 public int getNumberOfCrusherAnimations(){
		 return numberOfCrusherAnimations;
	 }
	/**
	 * Called once per animated step, after GFXSurface flipped crusherOpenClosed: the crusher and
	 * gate animations (trigger 0) follow that state.
	 */
	public void setAnimationOpenClosed() {
		animationOpenClosed[0] = crusherOpenClosed;
	}
	public String getAnimationsSpriteMapReference(){
		return animationsSpriteMapReference;
	}
	
	/**
	 * Only floorMapID 0 fills the entries. Any other id leaves them null, and unboxing them in
	 * setupGrid throws NullPointerException.
	 */
	public Double[] getWallFloorBuffer(){
		//0 = left, 1= right, 2 = top.
		Double[] result = new Double[3];
		
		//130 x 138 for a 1920 x 1080 screen.
		
		if(floorMapID == 0){
			result[0] = 0.06770833;
			result[1] = 0.071875;
			result[2] = 0.0359375;
		}
		return result;
	}
	
	public int getGridTopBuff(){
		return gridTopBuffer;
	}	
	public int getGridBottomBuff(){
		return gridBottomBuffer;
	}
	public int getGridLeftBuff(){
		return gridLeftBuffer;
	}
	public int getGridRightBuff(){
		return gridRightBuffer;
	}
	public int getattackHero(){
		return attackHero;
	}
	public void setPlaySound(short soundInt) {
		playSound = soundInt;
	}
	public int getPlaySound(){
		return playSound;
	}

	public boolean getSaveMonsterPositionInThisMaze() {
		return saveMonsterPositionInThisMaze;
	}
	public void putSaveMonsterPositionInThisMaze(boolean yesNo) {
		saveMonsterPositionInThisMaze=yesNo;
	}
	/**
	 * The maze that the door (or pedestal) the hero just used leads to.
	 */
	public int getExitDoor(){
		return exitMazeNumber;
	}
	public void putMonsterSquareArray(int[][] putArray){
		monsterSquare = putArray;
	}
	public boolean checkMonsterDied() {
		//resets checkMonsterDiedBool and always returns false.
		//monsterDied[i][0] = across, 1 = down, 2 = object that killed them, 3= how many frames left of death animation they have left.
		
		checkMonsterDiedBool = false;
		return checkMonsterDiedBool;
	}
	public int[][] getMonsterDied(){
		return this.monsterDied;
		}
	/**
	 * Called after GFXSurface removed the dead monsters, which moves the hero in the list.
	 */
	public void clearMonsterDied(){
		checkMonsterDiedBool = false;
		findHero();
	}
	/**
	 * After compaction, later monsters sit one index lower, so an index the caller holds for a
	 * later monster now points one row past it.
	 */
	public void removeMonsterFromMonsterSquareArray(int MonsterIndex) {
		monsterSquare[MonsterIndex][2] = 0;
		checkMonsterSquare();
	}

	//------------------------------------------------------------------------------------------
	// Loading and saving a maze
	//------------------------------------------------------------------------------------------

	/**
	 * Empties the board before a maze is loaded. The blobs carry everything, so the maze number
	 * is not needed (GFXSurface passes -1 on the first start).
	 */
	public void setup(int mazeNumber){
		statObjects.clear();
		floorObjects.clear();
		extraObjects.clear();
		monsterSqr.clear();
		animationList.clear();
		floorAnimationList.clear();
		chestList.clear();
		multiMove = 1;
		movesPerMove = 0;
		attackHero = 0;
		playSound = -1;
		statObjectsChanged = statObjType = monsterSqrChanged = -1;
		triggerEvent = false;
		triggerInt = teleportId = chestIndex = exitMazeNumber = -1;
		checkMonsterDiedBool = false;
		crusherOpenClosed = false;
		animationOpenClosed[0] = false;
		drawGrid = false;
	}

	public void setMazeTitle(String title){
		MazeTitle = title;
	}

	/**
	 * blobMaze is {1, gridAcross, gridDown, monsters, objects, left, right, top and bottom
	 * buffer}; it returns {monsters, objects}. The {0.0f} of a seed row is an empty 6 x 8 maze.
	 */
	public int[] loadMazeBlob(float[] blob){
		int[] counts = new int[2];
		gridAcross = 6;
		gridDown = 8;
		gridLeftBuffer = gridRightBuffer = gridTopBuffer = gridBottomBuffer = 0;
		if(blob.length >= MAZE_FIELDS && blob[0] >= 1){
			gridAcross = (int) blob[1];
			gridDown = (int) blob[2];
			counts[0] = (int) blob[3];
			counts[1] = (int) blob[4];
			gridLeftBuffer = (int) blob[5];
			gridRightBuffer = (int) blob[6];
			gridTopBuffer = (int) blob[7];
			gridBottomBuffer = (int) blob[8];
		}
		return counts;
	}

	public float[] getMazeDataArray(){
		return new float[]{1, gridAcross, gridDown, monsterSqr.size(),
				getStaticObjectsClassArray().length / OBJECT_FIELDS,
				gridLeftBuffer, gridRightBuffer, gridTopBuffer, gridBottomBuffer};
	}

	/**
	 * Rebuilds statObjects and floorObjects (type 12) from blobObjects, sorted, and asks for the
	 * drawables they need.
	 */
	public void loadStaticObjects(float[] blob, int count){
		statObjects.clear();
		floorObjects.clear();
		for(int k = 0; k < count && (k + 1) * OBJECT_FIELDS <= blob.length; k++){
			StaticObjects object = new StaticObjects(blob, k * OBJECT_FIELDS);
			(object.type == 12 ? floorObjects : statObjects).add(object);
			sceneTextures(object.type, object.texSet);
		}
		sortStatObjects(animationList, statObjects);
		sortFloorObjects(floorAnimationList, floorObjects);
	}

	/**
	 * One record per object, floors included; the grid and objects marked for removal are left
	 * out.
	 */
	public float[] getStaticObjectsClassArray(){
		ArrayList<StaticObjects> saved = new ArrayList<StaticObjects>();
		for(StaticObjects object : statObjects){
			if(object.type > 0) saved.add(object);
		}
		for(StaticObjects object : floorObjects){
			if(object.type > 0 && object.type != 13) saved.add(object);
		}
		float[] blob = new float[saved.size() * OBJECT_FIELDS];
		for(int k = 0; k < saved.size(); k++){
			saved.get(k).writeRecord(blob, k * OBJECT_FIELDS);
		}
		return blob;
	}

	/**
	 * blobMonster holds {type, start across, start down} per monster, the hero (type 1000)
	 * included. A blob without a hero (the seed {0.0f}) puts it on (2, 7).
	 */
	public void loadMonsterSqr(float[] blob, int count){
		monsterSqr.clear();
		multiMove = 1;
		heroSquareStart = new int[]{2, 7};
		boolean heroLoaded = false;
		for(int k = 0; k < count && (k + 1) * MONSTER_FIELDS <= blob.length; k++){
			int at = k * MONSTER_FIELDS;
			int type = (int) blob[at];
			if(type == HERO){
				if(heroLoaded) continue;
				heroLoaded = true;
				heroSquareStart = new int[]{(int) blob[at + 1], (int) blob[at + 2]};
			}
			monsterSqr.add(new Monster(type, (int) blob[at + 1], (int) blob[at + 2]));
			addMonsterBitMapIds(type);
		}
		if(!heroLoaded){
			addHeroToMonsterSqr();
		}
		sortMonsterSqrObjects();
	}

	public float[] getMonsterClassArray(){
		float[] blob = new float[monsterSqr.size() * MONSTER_FIELDS];
		for(int k = 0; k < monsterSqr.size(); k++){
			Monster monster = monsterSqr.get(k);
			blob[k * MONSTER_FIELDS] = monster.type;
			blob[k * MONSTER_FIELDS + 1] = monster.acrossDownStart[0];
			blob[k * MONSTER_FIELDS + 2] = monster.acrossDownStart[1];
		}
		return blob;
	}

	public void addHeroToMonsterSqr(){
		monsterSqr.add(new Monster(HERO, heroSquareStart[0], heroSquareStart[1]));
		addMonsterBitMapIds(HERO);
		findHero();
	}

	/**
	 * The square size is fixed in GL units, so the maze's size (SpriteBatcher.width and height)
	 * is known before the surface is; the borders scale with the maze.
	 */
	public void setupGrid(int canvasWidth, int canvasHeight){
		grid[0] = scaleW;
		grid[1] = scaleH;
		floorLeftBuffer = (int) (scaleW * gridAcross * floorbufferArray[0]);
		floorRightBuffer = (int) (scaleW * gridAcross * floorbufferArray[1]);
		floorTopBuffer = (int) (scaleH * gridDown * floorbufferArray[2]);
	}

	public int[] getGridArray(){
		return grid;
	}

	//------------------------------------------------------------------------------------------
	// Textures
	//------------------------------------------------------------------------------------------

	/**
	 * Adds the drawables that code (an object type, an extra's type, or 200 for what every maze
	 * needs) draws with to sceneBitMapIds. Returns true when they were all there already; when it
	 * added some, the drawable of code is the last one added.
	 */
	public boolean sceneTextures(int code, int texSet){
		switch(code){
		case 1: return addBitMapIds(R.drawable.v_dungeon_stonewall);
		case 2: return addBitMapIds(R.drawable.h_dungeon_stonewall);
		case 3: return addBitMapIds(R.drawable.door_sprite);
		case 4: return addBitMapIds(R.drawable.crusher_sprite);
		case 5: return addBitMapIds(R.drawable.raise_gate_sprite);
		case 10: return addBitMapIds(R.drawable.dungeon_obstacle01_sprite);
		case 12:
			switch(texSet){
			case 4: return addBitMapIds(R.drawable.stone_tile_map01);
			case 5: return addBitMapIds(R.drawable.stains_map02);
			case 6: return addBitMapIds(R.drawable.fluid_map08);
			case 7: return addBitMapIds(R.drawable.feet01);
			default: return addBitMapIds(R.drawable.dungeonfloor03);
			}
		case 13: return addBitMapIds(R.drawable.grid02);
		case 14: return addBitMapIds(R.drawable.menu_boards);
		case 15: return addBitMapIds(R.drawable.fight_door_bottom);
		case 17: return addBitMapIds(R.drawable.secret_sprite);
		case 18: return addBitMapIds(R.drawable.teleport_sprite);
		case 19: return addBitMapIds(R.drawable.blue_diamond01);
		case 20: return addBitMapIds(R.drawable.chestanimation640by128);
		case 21: return addBitMapIds(R.drawable.skel_laugh01);
		case 22: return addBitMapIds(R.drawable.zombie_laugh01);
		case 23: return addBitMapIds(R.drawable.spector_laugh01);
		case 30: return addBitMapIds(R.drawable.chestopenfog256);
		case 31: return addBitMapIds(R.drawable.poofbag256);
		case 33: return addBitMapIds(R.drawable.poofsmoke128);
		case 34: return addBitMapIds(R.drawable.invis_sneakers256);
		case 40: return addBitMapIds(R.drawable.crusher_laugh01);
		case 50: return addBitMapIds(R.drawable.menuframe512);
		case 130: return addBitMapIds(R.drawable.fight_sprite);
		case 132: return addBitMapIds(R.drawable.zod_trap03);
		case 140: return addBitMapIds(140);
		case 141: return addBitMapIds(R.drawable.black2by2);
		case 200:
			// the hero, and the editor's grid
			boolean present = addMonsterBitMapIds(HERO);
			return (!GFXSurface.development || sceneTextures(13, -1)) && present;
		case 220: return addBitMapIds(R.drawable.colors);
		}
		return true;
	}

	// Each monster's back map 1 must come first and each map 2 right after its map 1 (SpriteBatcher).
	private boolean addMonsterBitMapIds(int type){
		switch(type){
		case 1: return addBitMapIds(R.drawable.skel_back_map1, R.drawable.skel_back_map2, R.drawable.skel_front_map1,
				R.drawable.skel_front_map2, R.drawable.skel_left_map1, R.drawable.skel_left_map2);
		case 2: return addBitMapIds(R.drawable.zom_back_map1, R.drawable.zom_back_map2, R.drawable.zom_front_map1,
				R.drawable.zom_front_map2, R.drawable.zom_left_map1, R.drawable.zom_left_map2);
		case 3: return addBitMapIds(R.drawable.spector_back_map1, R.drawable.spector_back_map2, R.drawable.spector_front_map1,
				R.drawable.spector_front_map2, R.drawable.spector_left_map1, R.drawable.spector_left_map2);
		default: return addBitMapIds(R.drawable.hero_back_map1, R.drawable.hero_back_map2, R.drawable.hero_front_map1,
				R.drawable.hero_front_map2, R.drawable.hero_left_map1, R.drawable.hero_left_map2);
		}
	}

	// Appends the ids that sceneBitMapIds lacks at its first 0; true when none was missing.
	private boolean addBitMapIds(int... ids){
		boolean present = true;
		for(int id : ids){
			int k = 0;
			while(k < sceneBitMapIds.length && sceneBitMapIds[k] != 0 && sceneBitMapIds[k] != id) k++;
			if(k < sceneBitMapIds.length && sceneBitMapIds[k] == 0){
				sceneBitMapIds[k] = id;
				present = false;
			}
		}
		return present;
	}

	//------------------------------------------------------------------------------------------
	// Sorting and indexes
	//------------------------------------------------------------------------------------------

	public void sortExtraByMiddle(){
		Collections.sort(extraObjects, new Comparator<StaticObjects>(){
			public int compare(StaticObjects a, StaticObjects b){
				return a.middleOfDownSqr - b.middleOfDownSqr;
			}
		});
	}

	/**
	 * Sorts by row, then column, as the row index needs; the animation entries follow their
	 * objects, and the chest list and teleporter pairs are rebuilt.
	 */
	public void sortStatObjects(ArrayList<AnimationEntry> animations, ArrayList<StaticObjects> objects){
		sortFollowingAnimations(animations, objects, new Comparator<StaticObjects>(){
			public int compare(StaticObjects a, StaticObjects b){
				return a.down != b.down ? a.down - b.down : a.across - b.across;
			}
		});
		chestList.clear();
		for(int k = 0; k < objects.size(); k++){
			if(objects.get(k).type == 20) chestList.add(k);
		}
		updateTeleportIDs();
	}

	// Floor draw order: the whole floor first, then the tiles by row and column, the grid last.
	public void sortFloorObjects(ArrayList<AnimationEntry> animations, ArrayList<StaticObjects> objects){
		sortFollowingAnimations(animations, objects, new Comparator<StaticObjects>(){
			public int compare(StaticObjects a, StaticObjects b){
				int layer = floorLayer(a) - floorLayer(b);
				return layer != 0 ? layer : a.down != b.down ? a.down - b.down : a.across - b.across;
			}
		});
	}

	private int floorLayer(StaticObjects floor){
		return floor.type == 13 ? 2 : floor.type == 12 && floor.subType <= 0 ? 0 : 1;
	}

	private void sortFollowingAnimations(ArrayList<AnimationEntry> animations, ArrayList<StaticObjects> objects,
			Comparator<StaticObjects> order){
		ArrayList<StaticObjects> before = new ArrayList<StaticObjects>(objects);
		Collections.sort(objects, order);
		for(AnimationEntry entry : animations){
			entry.typeObjectIndex = objects.indexOf(before.get(entry.typeObjectIndex));
		}
	}

	// Draw order: by draw row (a monster going up stays in its old row until the step ends), then column.
	public void sortMonsterSqrObjects(){
		Collections.sort(monsterSqr, new Comparator<Monster>(){
			public int compare(Monster a, Monster b){
				return a.getDown(true) != b.getDown(true) ? a.getDown(true) - b.getDown(true) : a.getAcross() - b.getAcross();
			}
		});
		findHero();
	}

	private void findHero(){
		for(int k = 0; k < monsterSqr.size(); k++){
			if(monsterSqr.get(k).type == HERO) heroArrayListIndex = k;
		}
	}

	public void setObjectRowArrayIndex(){
		objectRowArrayIndex = rowIndex(new ArrayList<StaticObjects>(), false);
	}

	// objectRowArrayIndex[row] = {first, last} statObjects index in that row, -1 for none.
	public void loadObjectRowArrayIndex(){
		objectRowArrayIndex = rowIndex(statObjects, false);
	}

	// The same for the fluid floors among floorObjects.
	public void loadFluidRowArrayIndex(){
		fluidRowArrayIndex = rowIndex(floorObjects, true);
	}

	private int[][] rowIndex(ArrayList<StaticObjects> objects, boolean fluidsOnly){
		int[][] rows = new int[gridDown][2];
		for(int[] row : rows){
			row[0] = -1;
			row[1] = -1;
		}
		for(int k = 0; k < objects.size(); k++){
			StaticObjects object = objects.get(k);
			if(object.down < 0 || object.down >= gridDown || (fluidsOnly && object.subType != 6)) continue;
			if(rows[object.down][0] == -1) rows[object.down][0] = k;
			rows[object.down][1] = k;
		}
		return rows;
	}

	// index -1 means every object.
	public void setStatObjOffsetDefaults(int index){
		for(StaticObjects object : index < 0 ? statObjects : statObjects.subList(index, index + 1)){
			object.setOffsetDefaults();
		}
	}

	public void setFloorObjOffsetDefaults(int index){
		for(StaticObjects object : index < 0 ? floorObjects : floorObjects.subList(index, index + 1)){
			object.setOffsetDefaults();
		}
	}

	/**
	 * Adds the animation of object objIndex (of statObjects, or of floorObjects for
	 * floorAnimationList), or replaces the one it has. The sprite is the object's own:
	 * spriteBatchIndex is only right when the object was registered just now.
	 */
	public void addAnimationList(ArrayList<AnimationEntry> list, int type, int objIndex, int spriteBatchIndex){
		int sprite = (list == floorAnimationList ? floorObjects : statObjects).get(objIndex).uniqueStaticObjectId;
		AnimationEntry entry = new AnimationEntry(type, objIndex, sprite);
		for(int k = 0; k < list.size(); k++){
			if(list.get(k).typeObjectIndex == objIndex){
				list.set(k, entry);
				return;
			}
		}
		list.add(entry);
	}

	// Before object objIndex leaves its list: its entries go, the later ones move down one.
	public void removeAnimationListObj(ArrayList<AnimationEntry> list, int objIndex){
		for(int k = list.size() - 1; k >= 0; k--){
			if(list.get(k).typeObjectIndex == objIndex) list.remove(k);
			else if(list.get(k).typeObjectIndex > objIndex) list.get(k).typeObjectIndex--;
		}
	}

	/**
	 * Teleporters with the same extraVar2 are a pair: each gets its partner's statObjects index
	 * in extraVar (itself when it has none).
	 */
	public void updateTeleportIDs(){
		for(int k = 0; k < statObjects.size(); k++){
			StaticObjects teleporter = statObjects.get(k);
			if(teleporter.type != 18) continue;
			teleporter.extraVar = k;
			for(int partner = 0; partner < statObjects.size(); partner++){
				if(partner != k && statObjects.get(partner).type == 18 && statObjects.get(partner).extraVar2 == teleporter.extraVar2){
					teleporter.extraVar = partner;
				}
			}
		}
	}

	//------------------------------------------------------------------------------------------
	// Geometry (GL space, y up)
	//------------------------------------------------------------------------------------------

	private float[] squareTopLeft(int across, int down){
		return new float[]{across * scaleW, (gridDown - down) * scaleH};
	}

	// A monster's (or the hero's) sprite on the square at topLeft: one square, a little taller.
	public Rect makeMonsterDestRect(float[] topLeft, int type){
		return new Rect((int) topLeft[0], (int) (topLeft[1] + 0.15f * scaleH),
				(int) topLeft[0] + scaleW, (int) topLeft[1] - scaleH);
	}

	/**
	 * The sprite of monster monsterIndex at this frame of a step: its rect (kept in its dstRect),
	 * the facing's sheet (1 back, 3 front, 4 left, mirrored for right) and the frame in it:
	 * standing is frame 0, walking the step's frame.
	 */
	public void getSrcDstRect(int monsterIndex, int frame){
		Monster monster = monsterSqr.get(monsterIndex);
		monster.dstRect.set(makeMonsterDestRect(monster.topLeftMon, monster.type));
		resultDstRect = monster.dstRect;
		resultSpriteRef = monster.facing == 1 ? 1 : monster.facing == 3 ? 3 : 4;
		resultSpriteMirrorInt = monster.facing == 2 ? 1 : 0;
		resultTextureDelta = monster.direction != 0 && frame >= startMovementFrames && frame < totalMovementFrames ? frame : 0;
	}

	//------------------------------------------------------------------------------------------
	// The rules
	//------------------------------------------------------------------------------------------

	/**
	 * A tap at (x, y) in GL units. Only the hero's row or column counts: touchIndex is the first
	 * square toward the tap, touchIndexDirection the direction and touchIndexNumOfMoves the
	 * squares to go (0 on the hero's own square). Returns that count, or -1 for a tap off the maze
	 * or off the hero's row and column.
	 */
	public int checkforValidTouch(float x, float y){
		float worldX = x - GFXSurface.xLookat;
		float worldY = y - GFXSurface.yLookat;
		if(worldX < 0 || worldY < 0 || worldX >= scaleW * gridAcross || worldY >= scaleH * gridDown){
			return -1;
		}
		int[] square = getGridArrayTouchIndex(x, y);
		Monster hero = monsterSqr.get(heroArrayListIndex);
		int across = square[0] - hero.getAcross();
		int down = square[1] - hero.getDown();
		if(across != 0 && down != 0){
			return -1;
		}
		touchIndexNumOfMoves = Math.abs(across + down);
		touchIndexDirection = across > 0 ? 2 : across < 0 ? 4 : down > 0 ? 3 : down < 0 ? 1 : 0;
		touchIndex[0] = hero.getAcross() + STEP_ACROSS[touchIndexDirection];
		touchIndex[1] = hero.getDown() + STEP_DOWN[touchIndexDirection];
		return touchIndexNumOfMoves;
	}

	/**
	 * The hero's next step, toward touchIndex. Returns -1 when it steps (or waits, on its own
	 * square), 1 for a wall or the maze's edge, 3 for a crusher's side, 5 for an obstacle, 6 for
	 * a closed gate, 2 and 8 for leaving through a door or a found secret door, 7 for a
	 * teleporter, 10 for a poof-dust jump that cannot land, 11 for a jump, 19 for the pedestal and
	 * 20 for a chest it opens or closes.
	 */
	public int move(){
		Monster hero = monsterSqr.get(heroArrayListIndex);
		int across = hero.getAcross(), down = hero.getDown();
		int direction = touchIndexDirection;
		hero.direction = 0;
		if(direction < 1 || direction > 4){
			// the hero's own square: leave through its door; the door it came in by is locked
			int door = exitDoorAt(across, down);
			if(door != -1 && (statObjects.get(door).type == 17 || across != heroSquareStart[0] || down != heroSquareStart[1])){
				exitMazeNumber = statObjects.get(door).extraVar;
				return statObjects.get(door).type == 17 ? 8 : 2;
			}
			if(door != -1) playSound = 1;
			return -1;
		}
		if(GFXSurface.usePoofBag){
			return poofJump(hero, direction);
		}
		int blocked = stepBlocked(across, down, direction);
		if(blocked != 0){
			return blocked;
		}
		int nextAcross = touchIndex[0], nextDown = touchIndex[1];
		int index = objectIndexAt(nextAcross, nextDown, 20);
		if(index != -1){
			chestIndex = index;
			statObjects.get(index).extraVar3 = statObjects.get(index).extraVar3 > 0 ? 0 : 1;
			return 20;
		}
		index = objectIndexAt(nextAcross, nextDown, 19);
		if(index != -1){
			exitMazeNumber = statObjects.get(index).extraVar;
			return 19;
		}
		hero.setStep(direction);
		index = objectIndexAt(nextAcross, nextDown, 17);
		if(index != -1 && statObjects.get(index).visable < 0){
			triggerEvent = true;
			triggerInt = index;
		}
		index = objectIndexAt(nextAcross, nextDown, 18);
		if(index != -1){
			teleportId = index;
			return 7;
		}
		return -1;
	}

	/**
	 * With a poof-dust bag in hand the hero jumps up to two squares toward the tap, over walls,
	 * onto a free square. GFXSurface moves it; the bag is spent here.
	 */
	private int poofJump(Monster hero, int direction){
		int jump = Math.min(Math.abs(touchIndexNumOfMoves), 2);
		int across = hero.getAcross() + jump * STEP_ACROSS[direction];
		int down = hero.getDown() + jump * STEP_DOWN[direction];
		if(!onGrid(across, down) || monsterAt(across, down, -1) != -1){
			return 10;
		}
		for(StaticObjects object : statObjects){
			if(object.across == across && object.down == down
					&& (object.type == 4 || object.type == 10 || object.type == 18 || object.type == 19 || object.type == 20)){
				return 10;
			}
		}
		GFXSurface.usePoofBag = false;
		GFXSurface.poofDustAmount--;
		return 11;
	}

	// 0 when a step from (across, down) in direction is free of walls, gates, crushers' sides and obstacles; else move()'s code.
	private int stepBlocked(int across, int down, int direction){
		int nextAcross = across + STEP_ACROSS[direction], nextDown = down + STEP_DOWN[direction];
		if(!onGrid(nextAcross, nextDown)) return 1;
		switch(direction){
		case 1:
			if(objectAt(across, down, 2) != null) return 1;
			if(!crusherOpenClosed && objectAt(across, down, 5) != null) return 6;
			break;
		case 3:
			if(objectAt(nextAcross, nextDown, 2) != null) return 1;
			if(!crusherOpenClosed && objectAt(nextAcross, nextDown, 5) != null) return 6;
			break;
		case 4:
			if(objectAt(across, down, 1) != null) return 1;
			break;
		default:
			if(objectAt(nextAcross, nextDown, 1) != null) return 1;
			break;
		}
		// a crusher's square opens only up and down
		if((direction == 2 || direction == 4) && (objectAt(across, down, 4) != null || objectAt(nextAcross, nextDown, 4) != null)) return 3;
		if(objectAt(nextAcross, nextDown, 10) != null) return 5;
		return 0;
	}

	// Monsters also keep off chests, teleporters, pedestals and each other; the hero's square they may enter.
	private boolean monsterCanStep(int monsterIndex, int direction){
		Monster monster = monsterSqr.get(monsterIndex);
		int across = monster.getAcross() + STEP_ACROSS[direction], down = monster.getDown() + STEP_DOWN[direction];
		if(stepBlocked(monster.getAcross(), monster.getDown(), direction) != 0
				|| objectAt(across, down, 18) != null || objectAt(across, down, 19) != null || objectAt(across, down, 20) != null){
			return false;
		}
		int other = monsterAt(across, down, monsterIndex);
		return other == -1 || monsterSqr.get(other).type == HERO;
	}

	// The index of a door, or a secret door already found, on the square, -1 for none.
	private int exitDoorAt(int across, int down){
		int index = objectIndexAt(across, down, 3);
		if(index == -1){
			index = objectIndexAt(across, down, 17);
			if(index != -1 && statObjects.get(index).visable < 0) index = -1;
		}
		return index;
	}

	// Monster (or hero) killedIndex dies of cause: a monster's type, or 99 for a crusher.
	private void kill(int killedIndex, int cause){
		Monster killed = monsterSqr.get(killedIndex);
		if(killed.monsterDead != 0) return;
		killed.monsterDead = cause;
		if(killed.type == HERO){
			if(attackHero == 0) attackHero = cause;
		}
		else{
			checkMonsterDiedBool = true;
		}
	}

	// Whoever stands on a crusher's square when it is closed is crushed.
	public void inClosedCrusher(int monIndex, int across, int down, int direction){
		if(!crusherOpenClosed && objectAt(across, down, 4) != null){
			kill(monIndex, 99);
		}
	}

	// A monster and the hero on one square: the hero is eaten.
	public void monsterInSquare(int monIndex, int across, int down){
		int other = monsterAt(across, down, monIndex);
		if(other == -1) return;
		if(monsterSqr.get(monIndex).type == HERO) kill(monIndex, monsterSqr.get(other).type);
		else if(monsterSqr.get(other).type == HERO) kill(other, monsterSqr.get(monIndex).type);
	}

	/**
	 * Moving floors (type 12, subType 4) run back and forth from their start square: extraVar is
	 * the way out (1-4) and extraVar3 how many squares out. Each step a floor goes one square, in
	 * extraVar4, and takes the monster standing on it (extraFloat1) along.
	 */
	public void moveFloorSquare(){
		for(AnimationEntry entry : floorAnimationList){
			StaticObjects floor = floorObjects.get(entry.typeObjectIndex);
			if(floor.subType != 4) continue;
			int way = floor.extraVar >= 1 && floor.extraVar <= 4 ? floor.extraVar : 0;
			int out = (floor.across - entry.startFrame1) * STEP_ACROSS[way] + (floor.down - entry.startFrame2) * STEP_DOWN[way];
			int direction = floor.extraVar4;
			if(out <= 0) direction = way;
			else if(out >= floor.extraVar3) direction = (way + 1) % 4 + 1;
			floor.extraFloat1 = -1;
			floor.extraFloat2 = -1;
			if(direction < 1 || direction > 4 || !onGrid(floor.across + STEP_ACROSS[direction], floor.down + STEP_DOWN[direction])){
				floor.extraVar4 = 0;
				continue;
			}
			floor.extraVar4 = direction;
			floor.extraFloat1 = monsterAt(floor.across, floor.down, -1);
			floor.across += STEP_ACROSS[direction];
			floor.down += STEP_DOWN[direction];
		}
	}

	private boolean onGrid(int across, int down){
		return across >= 0 && across < gridAcross && down >= 0 && down < gridDown;
	}

	private int objectIndexAt(int across, int down, int type){
		for(int k = 0; k < statObjects.size(); k++){
			StaticObjects object = statObjects.get(k);
			if(object.type == type && object.across == across && object.down == down) return k;
		}
		return -1;
	}

	private StaticObjects objectAt(int across, int down, int type){
		int index = objectIndexAt(across, down, type);
		return index == -1 ? null : statObjects.get(index);
	}

	// The index of a live monster (or the hero) on the square other than except, -1 for none.
	private int monsterAt(int across, int down, int except){
		for(int k = 0; k < monsterSqr.size(); k++){
			Monster monster = monsterSqr.get(k);
			if(k != except && monster.monsterDead == 0 && monster.getAcross() == across && monster.getDown() == down) return k;
		}
		return -1;
	}

	//------------------------------------------------------------------------------------------
	// Editor: every call adds, changes or removes one object and reports it in statObjType (1
	// statObjects, 2 floorObjects) and statObjectsChanged (its index), for GFXSurface to
	// register it; a removed object is marked with a negative type.
	//------------------------------------------------------------------------------------------

	private void objectChanged(int list, int index){
		statObjType = list;
		statObjectsChanged = index;
	}

	private void addEditorObject(int list, StaticObjects object){
		ArrayList<StaticObjects> objects = list == 1 ? statObjects : floorObjects;
		objects.add(object);
		sceneTextures(object.type, object.texSet);
		objectChanged(list, objects.size() - 1);
	}

	private void removeEditorObject(int list, int index){
		StaticObjects object = (list == 1 ? statObjects : floorObjects).get(index);
		object.type = -Math.abs(object.type);
		objectChanged(list, index);
	}

	private void toggleEditorObject(int type, int[] gridArray){
		int index = objectIndexAt(gridArray[0], gridArray[1], type);
		if(index != -1) removeEditorObject(1, index);
		else addEditorObject(1, new StaticObjects(0, type, gridArray[0], gridArray[1], -1, 4));
	}

	/**
	 * Border doors: a door's side is its spriteIndex (0 left, 1 right, 2 top); a secret door's is
	 * the size of visable (4 left, 2 right, 1 top), negative while it is hidden.
	 */
	private void cycleBorderDoor(int type, int[] gridArray){
		ArrayList<Integer> sides = new ArrayList<Integer>();
		if(gridArray[1] == 0) sides.add(2);
		if(gridArray[0] == 0) sides.add(0);
		if(gridArray[0] == gridAcross - 1) sides.add(1);
		int index = objectIndexAt(gridArray[0], gridArray[1], type);
		int next = 0;
		if(index != -1){
			StaticObjects door = statObjects.get(index);
			int side = type == 3 ? door.spriteIndex : Math.abs(door.visable) == 4 ? 0 : Math.abs(door.visable) == 2 ? 1 : 2;
			next = sides.indexOf(side) + 1;
			if(next >= sides.size()){
				removeEditorObject(1, index);
				return;
			}
		}
		else if(sides.isEmpty()){
			return;
		}
		StaticObjects door = index != -1 ? statObjects.get(index) : new StaticObjects(0, type, gridArray[0], gridArray[1], -1, 4);
		if(type == 3) door.spriteIndex = sides.get(next);
		else door.visable = -new int[]{4, 2, 1}[sides.get(next)];
		if(index != -1) objectChanged(1, index);
		else addEditorObject(1, door);
	}

	public void addSecretDoor(int[] gridArray){
		cycleBorderDoor(17, gridArray);
	}

	// A new teleporter pairs with one that has no partner yet (same extraVar2).
	public void addTeleporter(int[] gridArray){
		int index = objectIndexAt(gridArray[0], gridArray[1], 18);
		if(index != -1){
			removeEditorObject(1, index);
			return;
		}
		StaticObjects teleporter = new StaticObjects(0, 18, gridArray[0], gridArray[1], -1, 4);
		int pair = 0;
		for(StaticObjects object : statObjects){
			if(object.type == 18) pair = Math.max(pair, object.extraVar2 + 1);
		}
		for(StaticObjects object : statObjects){
			if(object.type == 18 && statObjects.get(object.extraVar) == object) pair = object.extraVar2;
		}
		teleporter.extraVar2 = pair;
		addEditorObject(1, teleporter);
	}

	public void addPedestal(int[] gridArray){
		toggleEditorObject(19, gridArray);
	}

	// A chest cycles through poof dust (extraVar 31), invisible sneakers (34), empty and none.
	public void addChest(int[] gridArray){
		int index = objectIndexAt(gridArray[0], gridArray[1], 20);
		if(index == -1){
			StaticObjects chest = new StaticObjects(0, 20, gridArray[0], gridArray[1], -1, 4);
			chest.spriteTotal = 5;
			chest.extraVar = 31;
			chest.extraVar4 = 1;
			addEditorObject(1, chest);
			return;
		}
		StaticObjects chest = statObjects.get(index);
		if(chest.extraVar == 31){
			chest.extraVar = 34;
		}
		else if(chest.extraVar == 34){
			chest.extraVar = 0;
			chest.extraVar4 = 0;
		}
		else{
			removeEditorObject(1, index);
			return;
		}
		objectChanged(1, index);
	}

	// The colour map (type 220) over the whole maze: each call shows its next colour, past the last removes it.
	public void addColorBackgroundSquare(){
		int index = objectIndexAt(0, 0, 220);
		if(index == -1){
			StaticObjects colors = new StaticObjects(0, 220, 0, 0, -1, 0);
			colors.spriteTotal = 16;
			colors.forcedWidth = scaleW * gridAcross;
			colors.forcedHeight = scaleH * gridDown;
			addEditorObject(1, colors);
		}
		else if(++statObjects.get(index).spriteIndex >= statObjects.get(index).spriteTotal){
			removeEditorObject(1, index);
		}
		else{
			objectChanged(1, index);
		}
	}

	// Removes one thing on the square: an object, else a floor tile, else a monster.
	public void addReset(int[] gridArray){
		for(int k = 0; k < statObjects.size(); k++){
			if(statObjects.get(k).across == gridArray[0] && statObjects.get(k).down == gridArray[1] && statObjects.get(k).type > 0){
				removeEditorObject(1, k);
				return;
			}
		}
		for(int k = 0; k < floorObjects.size(); k++){
			StaticObjects floor = floorObjects.get(k);
			if(floor.across == gridArray[0] && floor.down == gridArray[1] && floor.subType > 0 && floor.type > 0){
				removeEditorObject(2, k);
				return;
			}
		}
		int index = monsterAt(gridArray[0], gridArray[1], -1);
		if(index != -1 && monsterSqr.get(index).type != HERO){
			monsterSqr.remove(index);
			findHero();
		}
	}

	//------------------------------------------------------------------------------------------
	// The board's things
	//------------------------------------------------------------------------------------------

	/**
	 * A wall, door, floor or any other thing on a square, or one of GFXSurface's extras.
	 */
	public class StaticObjects {
		int type, subType, texSet, spriteIndex, spriteTotal = 1, mirror, visable = 1;
		int uniqueStaticObjectId = -1, objectTexIndex;
		int extraVar, extraVar2, extraVar3, extraVar4;
		float extraFloat1 = -1, extraFloat2 = -1;
		int middleOfDownSqr, middleOfAcrossSqr;
		float rotate;
		float[] topLeft = new float[2];
		float[] acrossDownOffsetPercent = new float[2];
		float[] scaleSizeWH = {1f, 1f};
		// a size in GL units that replaces the texture's (getScaleW/H), 0 for the texture's own
		float forcedWidth, forcedHeight;
		float offsetAcross, offsetDown;
		int across, down;
		Rect dstRect = new Rect();

		public StaticObjects(int subType, int type, int across, int down, int texSet, int middleOfDownSqr){
			this.subType = subType;
			this.type = type;
			this.across = across;
			this.down = down;
			this.texSet = texSet;
			this.middleOfDownSqr = middleOfDownSqr;
		}

		// From a blobObjects record at index at.
		StaticObjects(float[] blob, int at){
			this((int) blob[at + 1], (int) blob[at], (int) blob[at + 2], (int) blob[at + 3], (int) blob[at + 4], (int) blob[at + 14]);
			spriteIndex = (int) blob[at + 5];
			spriteTotal = (int) blob[at + 6];
			mirror = (int) blob[at + 7];
			visable = (int) blob[at + 8];
			rotate = blob[at + 9];
			acrossDownOffsetPercent[0] = blob[at + 10];
			acrossDownOffsetPercent[1] = blob[at + 11];
			scaleSizeWH[0] = blob[at + 12];
			scaleSizeWH[1] = blob[at + 13];
			middleOfAcrossSqr = (int) blob[at + 15];
			extraVar = (int) blob[at + 16];
			extraVar2 = (int) blob[at + 17];
			extraVar3 = (int) blob[at + 18];
			extraVar4 = (int) blob[at + 19];
			forcedWidth = blob[at + 20];
			forcedHeight = blob[at + 21];
		}

		void writeRecord(float[] blob, int at){
			float[] record = {type, subType, across, down, texSet, spriteIndex, spriteTotal, mirror, visable, rotate,
					acrossDownOffsetPercent[0], acrossDownOffsetPercent[1], scaleSizeWH[0], scaleSizeWH[1],
					middleOfDownSqr, middleOfAcrossSqr, extraVar, extraVar2, extraVar3, extraVar4, forcedWidth, forcedHeight};
			System.arraycopy(record, 0, blob, at, OBJECT_FIELDS);
		}

		// Where the sprite sits on its square (GL units), for the sprite sizes SpriteBatcher cuts.
		void setOffsetDefaults(){
			offsetAcross = 0;
			offsetDown = 0;
			switch(type){
			case 1: // 0.2 x 1.65 squares, centred on the left edge and standing up over it
				offsetAcross = -0.1f * scaleW;
				offsetDown = 0.65f * scaleH;
				break;
			case 2: // 1.2 x 0.65 squares along the top edge
				offsetAcross = -0.1f * scaleW;
				offsetDown = 0.5f * scaleH;
				break;
			case 4: // 1.5 squares standing on the square
				offsetAcross = -0.25f * scaleW;
				offsetDown = 0.5f * scaleH;
				break;
			case 5: // 0.8 squares, centred
				offsetAcross = 0.1f * scaleW;
				offsetDown = -0.1f * scaleH;
				break;
			case 10: // 2 squares standing on the square
				offsetAcross = -0.5f * scaleW;
				offsetDown = scaleH;
				break;
			}
		}

		public int getType(){ return type; }
		public void setType(int type){ this.type = type; }
		public int getUniqueStaticObjectId(){ return uniqueStaticObjectId; }
		public void setUniqueStaticObjectId(int id){ uniqueStaticObjectId = id; }
		public int getObjectTexIndex(){ return objectTexIndex; }
		public void setObjectTexIndex(int index){ objectTexIndex = index; }
		public int getTexSet(){ return texSet; }
		public void setTexSet(int texSet){ this.texSet = texSet; }
		public int getSpriteIndex(){ return spriteIndex; }
		public int getAcross(){ return across; }
		public int getDown(){ return down; }
		public void setAcross(int across){ this.across = across; }
		public void setDown(int down){ this.down = down; }
		public float getOffsetAcross(){ return offsetAcross; }
		public float getOffsetDown(){ return offsetDown; }
		public void setOffsetAcross(float offset){ offsetAcross = offset; }
		public void setOffsetDown(float offset){ offsetDown = offset; }
		public float getScaleW(){ return forcedWidth; }
		public float getScaleH(){ return forcedHeight; }
		public int getMiddleOfDownSqr(){ return middleOfDownSqr; }
		public int getVisable(){ return visable; }
		public Rect getDstRect(){ return dstRect; }
		public float[] getTopLeft(){ return topLeft; }

		public void setTopLeft(){
			float[] square = squareTopLeft(across, down);
			topLeft[0] = square[0];
			topLeft[1] = square[1];
		}

		// Keeps its own copy: callers reuse their rects.
		public void setDstRect(Rect rect){
			dstRect.set(rect);
		}

		// The same rect moved to the object's topLeft (which moving floors glide).
		public Rect setDstRect(){
			dstRect.offsetTo((int) (topLeft[0] + acrossDownOffsetPercent[0] * dstRect.width() + offsetAcross),
					(int) (topLeft[1] + acrossDownOffsetPercent[1] * (dstRect.top - dstRect.bottom) + offsetDown));
			return dstRect;
		}

		public void moveUpDownFloat(float distance){
			topLeft[1] += distance;
		}

		public void moveLeftRightFloat(float distance){
			topLeft[0] += distance;
		}
	}

	/**
	 * A skeleton (1), zombie (2), spector (3) or the hero (1000).
	 */
	public class Monster {
		int type, direction, facing = 3, numOfMoves, acrossDownGoingUp = -1, monsterUniqueId = -1;
		// 0 alive; else the type of the monster that ate it, or 99 for a crusher
		int monsterDead;
		// -1 keeps it from being drawn
		int extraVar;
		Integer middleOfDownSqr = 9999;
		Integer[] acrossDown, acrossDownStart;
		float[] topLeftMon = new float[2];
		Rect dstRect = new Rect();

		Monster(int type, int across, int down){
			this.type = type;
			acrossDownStart = new Integer[]{across, down};
			acrossDown = new Integer[2];
			reset();
		}

		// Back on the start square, standing and alive; spectors move twice a step, and so does the hero in sneakers.
		void reset(){
			acrossDown[0] = acrossDownStart[0];
			acrossDown[1] = acrossDownStart[1];
			direction = 0;
			facing = 3;
			monsterDead = 0;
			extraVar = 0;
			acrossDownGoingUp = -1;
			numOfMoves = type == 3 || (type == HERO && GFXSurface.useSneakers) ? 2 : 1;
			setTopLeft();
		}

		// The square changes now; the sprite glides there during movementOffset.
		void setStep(int direction){
			if(direction == 1) acrossDownGoingUp = acrossDown[1];
			acrossDown[0] = acrossDown[0] + STEP_ACROSS[direction];
			acrossDown[1] = acrossDown[1] + STEP_DOWN[direction];
			this.direction = direction;
			facing = direction;
		}

		public Integer[] getAcrossDownStart(){ return acrossDownStart; }
		public int getMonsterDead(){ return monsterDead; }
		public int getAcross(){ return acrossDown[0]; }
		public int getDown(){ return acrossDown[1]; }
		public void setAcross(int across){ acrossDown[0] = across; }
		public void setDown(int down){ acrossDown[1] = down; }
		public int getDirection(){ return direction; }
		public int getExtraVar(){ return extraVar; }
		public void setExtraVar(int extraVar){ this.extraVar = extraVar; }
		public int getMiddleOfDownSqr(){ return middleOfDownSqr; }
		public int getMonsterUniqueId(){ return monsterUniqueId; }
		public void setMonsterUniqueId(int id){ monsterUniqueId = id; }
		public int getType(){ return type; }
		public float[] getTopLeft(){ return topLeftMon; }

		public void setDirection(int direction){
			this.direction = direction;
			if(direction != 0) facing = direction;
		}

		// The draw row: a monster going up is drawn in the row it leaves until its step ends.
		public int getDown(boolean drawRow){
			return drawRow && acrossDownGoingUp != -1 ? acrossDownGoingUp : acrossDown[1];
		}

		// The step has ended: draw the monster in its own row again.
		public void switchAcrossDownGoingUp(){
			acrossDownGoingUp = -1;
		}

		// Snaps the sprite onto the monster's square.
		public void setTopLeft(){
			topLeftMon = squareTopLeft(acrossDown[0], acrossDown[1]);
		}
	}

	/**
	 * The animation of a crusher (4), gate (5), teleporter (18), pedestal (19) or floor (12).
	 * Window 1 plays while animationOpenClosed[triggerIndex] equals trigger1, window 2 while it
	 * equals trigger2.
	 */
	public class AnimationEntry {
		int type, typeObjectIndex, spriteBatchObjectIndex, triggerIndex;
		boolean trigger1, trigger2, reverse1, reverse2;
		int startFrame1, startFrame2, animationFramesLength1, animationFramesLength2;
		int animationFramesOffset1, animationFramesOffset2;

		AnimationEntry(int type, int typeObjectIndex, int spriteBatchObjectIndex){
			this.type = type;
			this.typeObjectIndex = typeObjectIndex;
			this.spriteBatchObjectIndex = spriteBatchObjectIndex;
			switch(type){
			case 4: // a crusher opens (frames 0-4) at the start of an open step and shuts (4-0) at the end of a closed one
				trigger1 = true;
				animationFramesLength1 = 5;
				trigger2 = false;
				startFrame2 = 25;
				animationFramesLength2 = 5;
				animationFramesOffset2 = 4;
				reverse2 = true;
				break;
			case 5: // a gate sinks (frames 4-0) when open and rises (0-4) when closed, as the step starts
				trigger1 = true;
				animationFramesLength1 = 5;
				animationFramesOffset1 = 4;
				reverse1 = true;
				trigger2 = false;
				animationFramesLength2 = 5;
				break;
			}
		}
	}
}
