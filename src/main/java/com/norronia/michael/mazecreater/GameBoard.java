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

/**
 * Holds one maze and draws it. Each gridArrayStr[across][down] string may hold these tokens: "U",
 * a wall on the square's top edge; "L", a wall on its left edge; one door token "D1", "D2" or
 * "D4"; and four-character "O:nn", "C:nn" and "G:nn" tokens for obstacle, crusher and raise-gate
 * types. Monster rows are {across, down, type}, where type 0 is an empty slot, 1 a skeleton and 2
 * a zombie. Call setup, then setupGrid, then scaleSprites before any draw or move method.
 */
public class Scratch extends SurfaceView{
	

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
	boolean wallDrawn, drawGrid, animationOpenClosed;
	char heroDirection, heroPreviousDirection, monsterDirection[], monsterPreviousDirection[];
	int count, i, j, wallOffsetLeft, wallOffsetLeftUp, wallOffsetUp, wallWidthUp, wallWidthLeft, movementFrames, totalMovementFrames;
	int startMovementFrames, endMovementFrames, switchInt, attackHero, temp1, temp2, temp3;
	int tempGridAcross, tempGridDown, tempMonsterIndex;
	int[] heroSquare, heroSquareStart, touchIndex;
	int numberOfMonsters, numberOfObstacles, numberOfCrusherAnimations, numberOfAvalibleCrusherAnimations, numberOfAvalibleObstacles;
	int numberOfGateAnimations, numberOfAvalibleGateAnimations;
	int[][] monsterSquare, monsterSquareStart, monsterDied;
	float[][] monsterMoveArray;
	float[]heroMoveArray, topLeft;
	float leftRightMovementOffset, upDownMovementOffset;
	Bitmap floorBitmap, gridBitmap, hero_down_sprite, hero_back_sprite, hero_left_sprite, skel_down_sprite, skel_back_sprite, 
	skel_left_sprite, zom_down_sprite, zom_back_sprite, zom_left_sprite, door, fight, VerticalWall, HorizontalWall, obstacle01;
	Bitmap crusher01, raiseGate01, usedTempBM, usedTempBM2;
	String obstacleSpriteMapReference, animationsSpriteMapReference, misStrFromDB, tempStr, tempStr1, MazeTitle;
	boolean checkMonsterDiedBool, saveMonsterPostionInThisMaze, exitDoor;
	short playSound;




	/**
	 * playSound -1 means no sound is pending. move sets it to 1 when the hero taps the start door.
	 */
	public Scratch(Context context) {
		super(context);
		saveMonsterPostionInThisMaze = false;
		exitDoor = false;
		playSound = -1;
}	
	
	/**
	 * Each tap steps the square's obstacle through none, O:00, O:01 and so on up to
	 * numberOfAvalibleObstacles - 1, then none again. With 5 available: 00, 01, 02, 03, 04,
	 * removed. numberOfObstacles counts the squares holding one.
	 */
	public void addMis(int[] gridArray){
		//numberOfObstacles should increment by one if a new obstacle is added, or any other obstacle
		//should replace O:00, o:01 .. O:09, etc, if new obstacle is a different type.
		//if obstacle is found then this method removes it, or adds next obstacle if obstacle in grid is not max type.
		temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("O:");
		if(temp1 < 0){
			//this grid location doesn't currently hold an obstacle.
			gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]] + "O:00";
			
			//add one to the number of obstacles in this maze.
			numberOfObstacles++;
		}
		else{
			//the mis is currently at this index in the square;
			String tStr = (String) gridArrayStr[gridArray[0]][gridArray[1]].subSequence(temp1, temp1+4);
			
			
			//replace tStr with new mis in sequence. 
			int tempInt = Integer.parseInt((String) gridArrayStr[gridArray[0]][gridArray[1]].subSequence(temp1+2, temp1+4));
			tempInt++;
			
			//check to see if removue this mis from grid square.
			if(tempInt >= numberOfAvalibleObstacles){
				gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace(tStr, "");
				//remove one from the number of obstacles in this maze.
				numberOfObstacles--;
			}
			else{
				// Two-digit padding keeps the token four characters long, which the
				// subSequence(temp1, temp1 + 4) reads rely on. Types above 99 would not fit.
				if(tempInt < 10){
					tempStr1 = "O:0" + Integer.toString(tempInt);
				}
				else{
					tempStr1 = "O:" + Integer.toString(tempInt);
				}
				gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace(tStr, tempStr1);
			}
		}
	}
	
	public void addVWall(int[] gridArray){
		temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("L");
		if(temp1 < 0)gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]] + "L";
		else gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace("L", "");
	}
	
	public void addHWall(int[] gridArray){
		temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("U");
		if(temp1 < 0)gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]] + "U";
		else gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace("U", "");

	}
	
	/**
	 * Doors go only on the top row and the outer columns, and each tap toggles one: D1 on the top
	 * row, D2 on the right column, D4 on the left column. The two top corners cycle through both:
	 * (0,0) goes none, D1, D4, none, and the top-right square goes none, D1, D2, none. Other
	 * squares are left unchanged.
	 */
	public void addDoor(int[] gridArray){			
		if(gridArray[0] == 0 && gridArray[1]==0){
			temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("D1");
			temp2 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("D4");
			if(temp1 >= 0){
				gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace("D1", "D4");
			}
			else{
				if(temp2 >= 0)gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace("D4", "");
				else gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]] + "D1";
			}
		}
		else{
			if(gridArray[0] == gridAcross - 1 && gridArray[1]==0){
				temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("D1");
				temp2 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("D2");
				if(temp1 >= 0){
					gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace("D1", "D2");
				}
				else{
					if(temp2 >= 0)gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace("D2", "");
					else gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]] + "D1";
				}
			}

			else{			
				if(gridArray[1]==0){
					temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("D1");
					if(temp1 >= 0)gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace("D1", "");
					else gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]] + "D1";
				}
				else{
					if(gridArray[0]==gridAcross-1){

						temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("D2");
						if(temp1 >= 0)gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace("D2", "");
						else gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]] + "D2";
					}
					else{
						if(gridArray[0] == 0){
							temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("D4");
							if(temp1 >= 0)gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]].replace("D4", "");
							else gridArrayStr[gridArray[0]][gridArray[1]] = gridArrayStr[gridArray[0]][gridArray[1]] + "D4";
						}
					}
				}
			}
		}
	}
	
	/**
	 * Cycles G:00 up to G:nn, where nn equals numberOfAvalibleCrusherAnimations, and then removes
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
			if(tempInt > numberOfAvalibleCrusherAnimations){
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
	 * Cycles the crusher type: with numberOfAvalibleCrusherAnimations at 1 it goes C:00, C:01,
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
			if(tempInt > numberOfAvalibleCrusherAnimations){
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
	 * One tap steps a square through crusher types, then gate types, then empty. With one
	 * available type the states are: C:00, C:01, G:00 (added in the same tap that removes the
	 * crusher), G:01, empty.
	 */
	public void addAnimations(int[] gridArray){
		temp1 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("G:");
		temp2 = gridArrayStr[gridArray[0]][gridArray[1]].indexOf("C:");


		if(temp1 < 0){
			//no raise gate;
			if(!addCrusher(gridArray)){
				//crusher was removed, so add a raise gate.
				addRaiseGate(gridArray);
			}
		}
		else{
			addRaiseGate(gridArray);
		}
	}

	public void buttonReset(){
		//resets monsters and hero to their start squares.
		resetMonsterArrays();
		resetHeroArrays();
	}
	
	
	/**
	 * Needs setupGrid first, because the pixel position uses grid.
	 */
	public void addHeroStartSquare(int[] gridArray){
		heroSquareStart[0] = gridArray[0];
		heroSquareStart[1] = gridArray[1];
		
		heroSquare[0] = gridArray[0];
		heroSquare[1] = gridArray[1];

		heroMoveArray = getTopLeftFromGridArray(heroSquare);
	}
	
	
	/**
	 * Tapping a square cycles its monster: none, skeleton (1), zombie (2), none. A type-0 row 0 is
	 * a placeholder from loading or compaction; it is moved to the tapped square and reused
	 * instead of adding a new row. Removal goes through checkMonsterSquare, which drops type-0
	 * rows.
	 */
	public void addMonster(int[] gridArray){
		i=0;

		//if no monster added yet.
		if(monsterSquareStart.length == 0){
			numberOfMonsters = 1;
			monsterSquareStart = new int[numberOfMonsters][3];
			monsterSquare = new int[numberOfMonsters][3];
			
			monsterSquareStart[0][0] = gridArray[0];
			monsterSquareStart[0][1] = gridArray[1];
			monsterSquareStart[0][2] = 0;
			System.arraycopy(monsterSquareStart, 0, monsterSquare, 0, monsterSquareStart.length);
		}
		
		if(monsterSquareStart[0][2] == 0){
			monsterSquareStart[0][0] = gridArray[0];
			monsterSquareStart[0][1] = gridArray[1];
		}
		
		for(i=0; i<numberOfMonsters; i++){
			if(monsterSquareStart[i][0] == gridArray[0] && monsterSquareStart[i][1] == gridArray[1]){ 
				if(monsterSquareStart[i][2] == 0){
					monsterSquareStart[i][2] = 1;
					monsterSquare[i][0] = gridArray[0];
					monsterSquare[i][1] = gridArray[1];
					monsterSquare[i][2] = 1;
					
					// The direction arrays are rebuilt at the current count, and
					// resetMonsterArrays fills them with 'X' and a previous facing of 'D'.
					monsterDirection = new char[numberOfMonsters];
					monsterPreviousDirection = new char[numberOfMonsters];
					monsterMoveArray = new float[numberOfMonsters][2];
					monsterMoveArray = getTopLeftFromGridArray(monsterSquare);
					resetMonsterArrays();
					return;
				}
				else{
					if(monsterSquareStart[i][2] == 1) {
						monsterSquareStart[i][2] = 2;
						monsterSquare[i][2] = 2;
						return;
					}
				}
				if(monsterSquareStart[i][2] == 2){
					monsterSquareStart[i][2] = 0;
					monsterSquare[i][2] = 0;
					checkMonsterSquare();
					return;
				}
			}
		}
		
		// A new monster goes in a copy one row longer, appended at the tapped square as a
		// skeleton.
		int[][] tempIntArray = new int[numberOfMonsters+1][3];

		for(i=0; i<numberOfMonsters; i++){
			tempIntArray[i][0] = monsterSquareStart[i][0];
			tempIntArray[i][1] = monsterSquareStart[i][1];
			tempIntArray[i][2] = monsterSquareStart[i][2];
		}
		
		tempIntArray[numberOfMonsters][0] = gridArray[0];
		tempIntArray[numberOfMonsters][1] = gridArray[1];
		tempIntArray[numberOfMonsters][2] = 1;
		
		numberOfMonsters++;
		
		monsterSquareStart = new int[numberOfMonsters][3];
		monsterSquare = new int[numberOfMonsters][3];
		System.arraycopy(tempIntArray, 0, monsterSquareStart, 0, tempIntArray.length);
		System.arraycopy(tempIntArray, 0, monsterSquare, 0, tempIntArray.length);
		
		monsterDirection = new char[numberOfMonsters];
		monsterPreviousDirection = new char[numberOfMonsters];
		monsterMoveArray = new float[numberOfMonsters][2];
		monsterMoveArray = getTopLeftFromGridArray(monsterSquare);
		resetMonsterArrays();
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
				System.arraycopy(tempMonSqr2, 0, monsterSquare, 0, tempMonSqr2.length);
				System.arraycopy(tempMonSqr2, 0, monsterSquareStart, 0, tempMonSqr2.length);
			}
		}
		return monsterSquareStart;
	}
	
	public void addFloor(int[] gridArray){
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
			System.arraycopy(monsterSquare, 0, monsterSquareStart, 0, monsterSquare.length);
			resetMonsterArrays();
			c.close();
	}
	
	public void resetHeroArrays(){
		System.arraycopy(heroSquareStart, 0, heroSquare, 0, heroSquareStart.length);
		heroDirection = 'X';
		heroPreviousDirection = 'D';
	}

	/**
	 * Every monster faces 'X' with a previous facing of 'D'. Start positions and death state are
	 * restored only when there are monsters.
	 */
	public void resetMonsterArrays(){
		for(i = 0; i<numberOfMonsters; i++){
			monsterDirection[i] = 'X';
			monsterPreviousDirection[i] = 'D';
		}
		
		if(numberOfMonsters != 0){
			System.arraycopy(monsterSquareStart, 0, monsterSquare, 0, monsterSquareStart.length);
			clearMonsterDied();
		}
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
			if(temp2 == 1)saveMonsterPostionInThisMaze = true;
			else saveMonsterPostionInThisMaze = false;
		}
		else{
			saveMonsterPostionInThisMaze = false;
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
			numberOfAvalibleCrusherAnimations = 1;//any number - needs CSV
			numberOfCrusherAnimations=0;
		}
		else{
			//found first C: in misstr find out how many there are and if there are any.
			numberOfCrusherAnimations = Integer.parseInt((String) misStrFromDB.subSequence(temp1+2, temp1+4));

			tempStr = (String) misStrFromDB.subSequence(temp1+4, temp1+6);
			
			if(tempStr.contains("nu"))temp2=0;
			else temp2 = Integer.parseInt(tempStr);
			
			// A setting of 0 or "nu" applies the defaults, and 1 sets only the sprite map. Any
			// other value leaves numberOfAvalibleCrusherAnimations and
			// animationsSpriteMapReference as they were.
			if(temp2 == 0){
				//set defaults;
				numberOfAvalibleCrusherAnimations = 1;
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
			numberOfAvalibleGateAnimations = 1;//any number - needs CSV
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
				numberOfAvalibleGateAnimations = 1;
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
			numberOfAvalibleObstacles = 5;//any number - needs CSV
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
				numberOfAvalibleObstacles = 5;
				obstacleSpriteMapReference="01";
			}
			else if(temp2 == 1){
				//set CSV;
				numberOfAvalibleObstacles = 5;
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
				tempStr = "D" + (String) mazesquareStr.subSequence(temp1+1, temp1+2);
				gridArrayStr[tempGridAcross][tempGridDown] = gridArrayStr[tempGridAcross][tempGridDown] + tempStr;

			}
			
			temp1 = -1;
			temp1 =	mazesquareStr.indexOf("O:");
			if(temp1 == -1){
			}
			else{

				tempStr = "O:" + (String) mazesquareStr.subSequence(temp1+2, temp1+4);
				gridArrayStr[tempGridAcross][tempGridDown] = gridArrayStr[tempGridAcross][tempGridDown] + tempStr;

			}
		

			temp1 = -1;
			temp1 =	mazesquareStr.indexOf("C:");
			if(temp1 == -1){
			}
			else{
				tempStr = "C:" + (String) mazesquareStr.subSequence(temp1+2, temp1+4);
				gridArrayStr[tempGridAcross][tempGridDown] = gridArrayStr[tempGridAcross][tempGridDown] + tempStr;

			}
			
			temp1 = -1;
			temp1 =	mazesquareStr.indexOf("G:");
			if(temp1 == -1){
			}
			else{

				tempStr = "G:" + (String) mazesquareStr.subSequence(temp1+2, temp1+4);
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
		heroMoveArray = getTopLeftFromGridArray(heroSquare);
		monsterMoveArray = getTopLeftFromGridArray(monsterSquare);
		leftRightMovementOffset = 1.0f / movementFrames * grid[0];
		upDownMovementOffset = 1.0f / movementFrames * grid[1];
	}
	
	public void setMoveArrays(){
		heroMoveArray = getTopLeftFromGridArray(heroSquare);
		monsterMoveArray = getTopLeftFromGridArray(monsterSquare);

	}
	
	/**
	 * Sprite positions are float pixels that accumulate each frame. setMoveArrays snaps them back
	 * onto the grid squares.
	 */
	public void movementOffset(int frame){
		if(frame < 5 || frame > 24){
			//only frames 5-24 move the sprites, the other frames are for standing still or changing directions.
		}
		else{		
			for(int i=0; i<numberOfMonsters; i++){
					//don't need to move, need to know direction, then update top/left coordinates.
					if(monsterDirection[i] == 'L'){
						monsterMoveArray[i][0] = monsterMoveArray[i][0] - leftRightMovementOffset;
					}
					else{
						if(monsterDirection[i] == 'R'){
							monsterMoveArray[i][0] = monsterMoveArray[i][0] + leftRightMovementOffset;
						}
						else{
							if(monsterDirection[i] == 'U'){
								monsterMoveArray[i][1] = monsterMoveArray[i][1] - upDownMovementOffset;
							}
							else{
								if(monsterDirection[i] == 'D'){
									monsterMoveArray[i][1] = monsterMoveArray[i][1] + upDownMovementOffset;
								}
							}
						}
					}
			}
			if(heroDirection == 'L'){
				heroMoveArray[0] = heroMoveArray[0] - leftRightMovementOffset;
			}
			else{
				if(heroDirection == 'R'){
					heroMoveArray[0] = heroMoveArray[0] + leftRightMovementOffset;
				}
				else{
					if(heroDirection == 'U'){
						heroMoveArray[1] = heroMoveArray[1] - upDownMovementOffset;
					}
					else{
						if(heroDirection == 'D'){
							heroMoveArray[1] = heroMoveArray[1] + upDownMovementOffset;
						}
					}
				}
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
								// below numberOfAvalibleObstacles, the frame count scaleSprites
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
								// The crusher strip has 5 frames. When animationOpenClosed is
								// true, frames 0 to 4 play strip frames 0 to 4 forwards. When it
								// is false, frames 25 to 29 play 29 - frame, that is 4 down to 0.
								// Every other frame shows strip frame 4.
								if(frame <5 && animationOpenClosed){
									//crusher currently closed
									//draw start frames
									makeSourceRectWidthHeight((int)(1.5 * scaleW), (int)(1.5 * scaleH), frame);
									canvas.drawBitmap(crusher01, sourceRect, destRect, null);
								}
								else{
									if(frame > 24 && !animationOpenClosed){
										//crusher currently open
										//draw end frames backwards
										makeSourceRectWidthHeight((int)(1.5 * scaleW), (int)(1.5 * scaleH), 29 - frame);
										canvas.drawBitmap(crusher01, sourceRect, destRect, null);
									}
									else{
										if(animationOpenClosed){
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
								if(frame > 24 && !animationOpenClosed){
									//raise gate rising.
									makeSourceRectWidthHeight(scaleW * 1, scaleH*1, frame - 25);
									canvas.drawBitmap(raiseGate01, sourceRect, destRect, null);
								}
								else{
									//raise gate is full up.
									if(frame > 24 && animationOpenClosed){
										//draw end frames backwards
										makeSourceRectWidthHeight(scaleW * 1, scaleH*1, 29 - frame);
										canvas.drawBitmap(raiseGate01, sourceRect, destRect, null);
									}
									else{
										if(animationOpenClosed){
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
		int alpha = (int) (frame * 11);
		int red = 40;
		int blue = 40;
		int green = 40;
		int ar = Color.argb(alpha, red, blue, green);
		paint.setColor(ar);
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
		sourceRect.set(0,(int) (menuBoardsHeight - shownForSourceRect), (int) menuBoardsWidth,(int) menuBoardsHeight);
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
	
	public void drawMonsterFight(int monsterInex, Canvas canvas, int frame, int across, int down){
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
									if(animationOpenClosed){ 
										result = false;
									}
									else{
										attackHero = 99;
										result = false;
									}
								}
								else{
									if(gridArrayStr[across][down].contains("G:")){
										if(animationOpenClosed){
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
										if(animationOpenClosed){ 
											result = false;
										}
										else{
											attackHero = 99;
											result = false;
										}
									}
									else{
										if(gridArrayStr[across][down+1].contains("G:")){
											if(animationOpenClosed){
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
								if(animationOpenClosed){ 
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
									if(animationOpenClosed){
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
									if(animationOpenClosed){ 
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
										if(animationOpenClosed){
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
										if(heroSquare[0] != 0 && checkAnimationCollision(heroSquare[0], heroSquare[1], "R") ){//if an animation like a crusher is in its next square.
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
											if(heroSquare[0] != 0 && checkAnimationCollision(heroSquare[0], heroSquare[1], "U") ){//if an animation like a crusher is in its next square.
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
											if(heroSquare[0] != 0 && checkAnimationCollision(heroSquare[0], heroSquare[1], "D") ){//if an animation like a crusher is in its next square.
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
	 * Skeletons (type 1) close the horizontal gap first and zombies (type 2) the vertical gap; any
	 * other type stands still. Monsters move in index order, so a square an earlier monster took
	 * this turn counts as occupied for the ones after it.
	 */
	public void monsterMove(){
		for(int i=0; i<numberOfMonsters; i++){
			//if skeleton/golumn, if zombie.
			if(monsterSquare[i][2] == 1){//if skeleton
				//try to reach hero first leftright then updown then don't move.
				if(monsterMovedLeftRight(i)) continue;
				else{
					if(monsterMovedUpDown(i)) continue;
					else{
						monsterDirection[i] = 'X';
					}
				}
			}
			else{
				if(monsterSquare[i][2] == 2){//if zombie
					//try to reach hero first updown then leftright then don't move.
					if(monsterMovedUpDown(i)) continue;
					else{
						if(monsterMovedLeftRight(i)) continue;
						else{
							monsterDirection[i] = 'X';
						}
					}
				}//end if zombie
				else{
					monsterDirection[i] = 'X';
				}
			}//end if zombie or skeleton
		}//end loop through all all monsters
	}
	
	
	/**
	 * Scans columns from the right and picks the first whose left edge is strictly left of the
	 * touch. Example: with 96 px squares and a left buffer of 130, a touch at x 300 gives column 1
	 * (226 < 300, and 322 is not). A touch left of or above the grid leaves 0, and one past the
	 * right or bottom edge gives the last column or row, so the result is never -1.
	 */
	public int[] getGridArrayTouchIndex(float touchL, float touchT){
		int[] result = new int[2];
		//return value is the across and down index of the grid square that point is located in.
		 
		 for(int i=gridAcross-1; i>=0 ; i--){
			 if( grid[0] * i + gridLeftBuffer < touchL){
				 result[0] = i;
			 	 break;
			 }
		 }
		 
		 for(int j=gridDown-1; j>=0 ; j--){
			 if( grid[1] * j + gridTopBuffer < touchT){
				 result[1] = j;
			 	 break;
			 }
		 }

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
		getsquareTopLeft(touchL, touchT);
		Paint rectFill = new Paint();
		rectFill.setColor(0xffff0000);//red
		rectFill.setAlpha(100);

		canvas.drawRect(touchL, touchT, touchL+grid[0], touchT + grid[1], rectFill);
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
						canvas.drawBitmap(skel_left_sprite, sourceRect, destRect, null);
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
							makeSourceRect(35 - frame);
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
						canvas.drawBitmap(zom_left_sprite, sourceRect, destRect, null);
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
		
	private void makeDestRectWidthHeight(int left, int top, int width, int height){
		destRect.set(left, top, left + width, top + height);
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
	 * sprite, and numberOfAvalibleObstacles for obstacles. The draw methods index into these
	 * strips, so the counts must change together. Needs setupGrid first for scaleW, scaleH and the
	 * wall sizes.
	 */
	public void scaleSprites(Canvas canvas){
		int canvasHeight = canvas.getHeight();
		int canvasWidth = canvas.getWidth();
		Scratch.canvasHeight = canvasHeight;
		Scratch.canvasWidth = canvasWidth;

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
			obstacle01 = makeScaledBitmapWidthHeight(R.drawable.dungeon_obstacle01_sprite, scaleW * 2, scaleH * 2, numberOfAvalibleObstacles, scaleTempBM);
			scaleTempBM.recycle();
		}
		else{
			if(obstacleSpriteMapReference.contains("01")){
				obstacle01 = makeScaledBitmapWidthHeight(R.drawable.dungeon_obstacle01_sprite, scaleW * 2, scaleH * 2, numberOfAvalibleObstacles, scaleTempBM);
				scaleTempBM.recycle();
			}
			else{
				obstacle01 = makeScaledBitmapWidthHeight(R.drawable.dungeon_obstacle01_sprite, scaleW * 2, scaleH * 2, numberOfAvalibleObstacles, scaleTempBM);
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
		sourceRect.set(0,(int) (temp3 - shownForSourceRect), (int) canvasWidth,(int) temp3);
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
	
	public void drawGrid(){
		if(drawGrid)drawGrid = false;
		else drawGrid=true;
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
	        Bitmap result = Bitmap.createBitmap(bitMap, 0,0, bitMap.getWidth(), bitMap.getHeight(), mirrorMatrix, false);
	        return result;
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
	 * drawScene and both collision checks read this state.
	 */
	public void setAnimationOpenClosed() {
		if(!animationOpenClosed)animationOpenClosed = true;
		else animationOpenClosed = false;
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

	public boolean getSaveMonsterPostionInThisMaze() {
		return saveMonsterPostionInThisMaze;
	}
	public void putSaveMonsterPostionInThisMaze(boolean yesNo) {
		saveMonsterPostionInThisMaze=yesNo;
	}
	public boolean getExitDoor(){
		return exitDoor;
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
	 * Rebuilds monsterDied at the current monster count; 9999 in [0] marks a monster as alive.
	 */
	public void clearMonsterDied(){
		if(numberOfMonsters == 0){
			if(monsterDied.length == 0) monsterDied = new int[1][4];
			monsterDied[0][0] = 9999;
			monsterDied[0][1] = 9999;
			monsterDied[0][2] = 0;
			monsterDied[0][3] = 0;
		}
		monsterDied = new int[numberOfMonsters][4];
		for(i=0; i<numberOfMonsters; i++){
			monsterDied[i][0] = 9999;//9999 identifies the monster as still alive.
			monsterDied[i][1] = 9999;
			monsterDied[i][2] = 0;//the number representing the object that killed this monster.
			monsterDied[i][3] = 0;//How many frames this animation should run for before monster is completely dead and no longer on screen.
		}
		checkMonsterDiedBool = false;
	}
	/**
	 * After compaction, later monsters sit one index lower, so an index the caller holds for a
	 * later monster now points one row past it.
	 */
	public void removeMonsterFromMonsterSquareArray(int MonsterIndex) {
		monsterSquare[MonsterIndex][2] = 0;
		checkMonsterSquare();
	}
}
