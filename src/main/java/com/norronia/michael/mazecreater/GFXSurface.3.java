package com.norronia.michael.mazecreater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class GFXSurface extends Activity   implements View.OnTouchListener, View.OnLongClickListener,
GestureOverlayView.OnGesturePerformedListener, SensorEventListener
{
	/**
	 * Static, so the amounts are shared by every instance of this activity.
	 */
	public static int poofDustAmount = 0;
	public static int sneakersAmount = 0;
	private boolean lockZoomPan=false;
	boolean editButtonsActive;
	public static boolean buttonActiveNew=false;
	String buttonActive;
	boolean resetActive;

	//Vars for DataBase
	DBMaze dbMaze;
	DBSave dbSave;
	Cursor c;
	/**
	 * loadSaveInt: [0] current maze, [1] across, [2] down, [3] saved int; loadSaveStr: [0] key,
	 * [1] save string with chest contents and flags.
	 */
	int[] loadSaveInt;
	String[] loadSaveStr;

	ThreadSurfaceView threadSurfaceView;
	GameBoard gameBoard;
	TextView tv_MazeNumber;
	boolean isRunning;
	boolean hideButtons;
	int newMazeNumber;
	int sneakersAmountStartOfMaze, poofDustAmountStartOfMaze;
	Handler messageHandler;
	Message msg;
	Spinner spinner_texSet;
	Integer[] tempIntArray;
	Button b_Floor;
	Button b_Grid;
	Button b_Reset;
	Button b_Save;
	Button b_Load;
	Button b_Clear_Maze;
	Button b_New;
	Button b_Hero_Start_Square;
	Button b_HWall;
	Button b_VWall;
	Button b_Door;
	Button b_Secret_Door;
	Button b_Monster;
	Button b_Mis;
	Button b_Teleport;
	Button b_whole_maze;
	Button b_Buff;
	Button b_Info;
	Button b_Fight_Enter;
	Button b_Fight_home;
	Button b_SaveDB_To_SD;
	Button b_animations;
	Button b_game_runoff;
	

	
    Button b_Chest;
    
	Button b_pedestal;
	short showMenu;
	boolean runThread;
	
	public Point getWindowAppSize(){
		Point resultPoint= new Point();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// x is the width and y the height of the default display, in pixels.
		resultPoint.y=displaymetrics.heightPixels;
		resultPoint.x=displaymetrics.widthPixels;
		return resultPoint;
	}

	private void buttonSave(){
		
		listView();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){

		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 11)//new maze
		{
			System.gc();

			
			Bundle b = data.getExtras();
			newMazeNumber= Integer.parseInt(b.getString("NewMazeNumber"));
			String rowInfoStr = b.getString("NewMazeInfo");
			// Across and down are optional, but if across is present, down must be too, or
			// parseInt(null) throws NumberFormatException.
			if(b.getString("NewMazeAcross")!=null){
			int newAcross= Integer.parseInt(b.getString("NewMazeAcross"));
			int newDown = Integer.parseInt(b.getString("NewMazeDown"));

			gameBoard.gridAcross=newAcross;
			gameBoard.gridDown=newDown;
			// Keeps the save row's grid size in step with gameBoard before it is written.
			loadSaveInt[1]=newAcross;
			loadSaveInt[2]=newDown;
			}
			// Order matters: write the maze row, write the save row, reload the save row into
			// loadSaveInt/loadSaveStr, then redraw with the reloaded values.
			dbMazeSaveInsertRow2(newMazeNumber,rowInfoStr);

			dbSaveUpdateRow("hero", newMazeNumber,loadSaveInt[1],loadSaveInt[2],loadSaveInt[3],loadSaveStr[1]);
			
			dbSaveLoad();
			drawGrid();			
		}
		else if(resultCode == 12){//save maze
			System.gc();
			
			
			Bundle b = data.getExtras();
			newMazeNumber= Integer.parseInt(b.getString("SaveMazeNumber"));
			String rowInfoStr = b.getString("SaveMazeInfo");

			// A save reads its grid size from the same NewMazeAcross and NewMazeDown extras as a
			// new maze.
			if(b.getString("NewMazeAcross")!=null){
			int newAcross= Integer.parseInt(b.getString("NewMazeAcross"));
			int newDown = Integer.parseInt(b.getString("NewMazeDown"));

			gameBoard.gridAcross=newAcross;
			gameBoard.gridDown=newDown;
			loadSaveInt[1]=newAcross;
			loadSaveInt[2]=newDown;
			}

			dbMazeSaveUpdateRow2(newMazeNumber,rowInfoStr);

			// "newDB" holds neither P nor S, so the dbSaveLoad below makes setChestContentVars
			// replace it with P3V7S1X, parsing amounts of 3 poof dust and 1 sneakers.
			loadSaveStr[1]="newDB";
			dbSaveUpdateRow("hero", newMazeNumber,loadSaveInt[1],loadSaveInt[2],loadSaveInt[3],loadSaveStr[1]);
			dbSaveLoad();	
			drawGrid();
		}
		else if(resultCode == 23){//reset maze
			// "b_Reset" matches no named case in buttonReset, so it takes the last branch: monster
			// arrays reset and the thread resumes.
			buttonActive="b_Reset";
			
		    buttonReset();
		}
		else if(resultCode == 22){//load maze

			Bundle b = data.getExtras();
			newMazeNumber= Integer.parseInt(b.getString("LoadMazeNumber"));
			b.getString("LoadMazeInfo");
			tempIntArray=gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).getAcrossDownStart();
			// Saves the hero's start square from the hero entry of monsterSqr as the across and
			// down for the loaded maze, then resets with buttonActive unchanged.
			dbSaveUpdateRow("hero", newMazeNumber,tempIntArray[0] ,tempIntArray[1],loadSaveInt[3],loadSaveStr[1]);
			buttonReset();
		}
		
		
		
	}

	//save maze
	private void dbMazeSaveInsertRow2(int mazeNumber, String mazeInfoInput)
	{
		float[] monster = gameBoard.getMonsterClassArray();
		float[] object = gameBoard.getStaticObjectsClassArray();
		float[] maze = gameBoard.getMazeDataArray();
		String mazeInfoStr = mazeInfoInput;

		String misStr = "";

		dbMaze.open();
		// A -1 result from insertRow2 is taken to mean the row was not inserted, so the same data
		// is written as an update instead.
		if (dbMaze.insertRow2(mazeNumber, maze, monster, object, mazeInfoStr, misStr) == -1)
		{
			dbMaze.updateRow2(mazeNumber, maze, monster, object, mazeInfoStr, misStr);
			Log.d("sdf","sadfs");
		}
		dbMaze.close();
	}

	private void dbMazeSaveUpdateRow2(int mazeNumber, String mazeInfoInput)
	{
		float[] monster = gameBoard.getMonsterClassArray();
		float[] object = gameBoard.getStaticObjectsClassArray();
		float[] maze = gameBoard.getMazeDataArray();
		String mazeInfoStr = mazeInfoInput;

		String misStr = "";

		dbMaze.open();
		dbMaze.updateRow2(mazeNumber, maze, monster, object, mazeInfoStr, misStr);
		dbMaze.close();
	}

	private void dbSaveUpdateRow(String primeKeyStr, int newMazeNumber, int across,int down, int saveInt, String saveStr ){

		dbSave.open();
		// insert the row when it cannot be updated
		try
		{
			// Any exception from the update, not only a missing "hero" row, leads to an insert.
			dbSave.updateRow(primeKeyStr, newMazeNumber, across,down, saveInt, saveStr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dbSave.insertRow(primeKeyStr, newMazeNumber, across,down, saveInt, saveStr);
		}
		dbSave.close();
	}

	private void buttonBuff(){
		final int topBuff=gameBoard.getGridTopBuff();
		final int bottomBuff=gameBoard.getGridBottomBuff();
		final int leftBuff=gameBoard.getGridLeftBuff();
		final int rightBuff=gameBoard.getGridRightBuff();
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.buffer_dialog);
		dialog.setTitle("New Buffers:");
		Button b_save_dialog = (Button) dialog.findViewById(R.id.b_Save_Buff_Dialog);
		Button b_Cancel_dialog = (Button) dialog.findViewById(R.id.b_Cancel_Buff_Dialog);
		final EditText et_topBuff = (EditText) dialog.findViewById(R.id.ET_Top_Buffer_Dialog);
		final EditText et_BottomBuff = (EditText) dialog.findViewById(R.id.ET_Bottom_Buff_Dialog);
		final EditText et_RightBuff = (EditText) dialog.findViewById(R.id.ET_Right_Buff_Dialog);
		final EditText et_LeftBuff = (EditText) dialog.findViewById(R.id.ET_Left_Buff_Dialog);
		et_topBuff.setText(Integer.toString(topBuff));
		et_topBuff.selectAll();
		et_BottomBuff.setText(Integer.toString(bottomBuff));
		et_LeftBuff.setText(Integer.toString(leftBuff));
		et_RightBuff.setText(Integer.toString(rightBuff));

		b_Cancel_dialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		b_save_dialog.setOnClickListener(new View.OnClickListener() {//save the buffers
			public void onClick(View v) {
				int udateBuffsCheck;
				dbMaze.open();

				// Each field must hold an integer, or parseInt throws before the database is
				// closed; arguments go left, right, top, bottom, for the maze in loadSaveInt[0].
				udateBuffsCheck=	 dbMaze.updateBuffs(loadSaveInt[0], Integer.parseInt(et_LeftBuff.getText().toString()),Integer.parseInt(et_RightBuff.getText().toString())
						,Integer.parseInt(et_topBuff.getText().toString()),Integer.parseInt(et_BottomBuff.getText().toString()));
				dbMaze.close();
				// The toast shows only when at least one row was updated; the dialog stays open
				// after saving, and only Cancel dismisses it.
				if (udateBuffsCheck > 0)
				{
					Toast.makeText(GFXSurface.this, "Buffer's saved", Toast.LENGTH_SHORT).show();
				}

			}
		});
		dialog.show();
	}
	private void buttonClearMaze(){
		newMaze(-1);
	}
	private void buttonReset(){		
		// Matching uses ==, so buttonActive must hold the same literal string object as these
		// constants; an equal string built at run time falls through to the last branch.
		if(buttonActive=="b_Fight_home" || buttonActive=="b_menu_home"){

			Intent in=new Intent();
			// Result codes: 10 going home, RESULT_OK after load, 999 on exit game.
			setResult(10,in);
			isRunning=false;
			finish();
		}
		else if(buttonActive=="b_Load"){
			Intent in=new Intent();
			setResult(RESULT_OK,in);
			finish();
		}else if(buttonActive=="b_menu_reset" || buttonActive=="b_Fight_enter"){
			b_game_runoff.setVisibility(View.VISIBLE);
			// The fight buttons may not exist; both are hidden together when b_Fight_Enter does.
			if(b_Fight_Enter!=null){
				b_Fight_Enter.setVisibility(View.GONE);
				b_Fight_home.setVisibility(View.GONE);   
			}
			resetActive=true;
			showMenuButtons(false);
			hideExtraObj(false);
			showMenu=0;
			// Only this branch reloads the maze and unlocks zoom and pan; runThread is set before
			// the thread is resumed.
			resetMaze();
			lockZoomPan=false;
			runThread=true;
			threadSurfaceView.resumeThread();  
		}
		else if(buttonActive=="Exit_Door"){
			// Exit door is passed to messageHandler as message 1 instead of being handled here.
			msg=messageHandler.obtainMessage(1,"Exit_Door");
			messageHandler.sendMessage(msg);
		}else if(buttonActive=="Exit_Game"){
			Intent in=new Intent();
			setResult(999,in);
			finish();
		}
		else{
			gameBoard.resetMonsterArrays();
			b_game_runoff.setVisibility(View.VISIBLE);
			if(b_Fight_Enter!=null){
				b_Fight_Enter.setVisibility(View.GONE);
				b_Fight_home.setVisibility(View.GONE);   
			}
			resetActive=true;
			showMenuButtons(false);
			runThread=true;
			showMenu=0;
			hideExtraObj(false);
			threadSurfaceView.resumeThread();  
		}
	}
	private void resetNewButton(){
		b_New.setVisibility(View.VISIBLE);
		buttonActiveNew=false;
		PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.LTGRAY, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_New).getBackground();
		d.setColorFilter(filter);
	}
	private void clearNewButton(){
		b_New.setVisibility(View.GONE);
		buttonActiveNew=false;
	}
	private void buttonActive(){

		// Everything is grayed first, then only the first matching button is tinted red.
		setButtonBackColorGray();
		clearNewButton();
		editButtonsActive=true;
		// contains() with the first match winning, so a new key that contains an earlier one must
		// go above it.
		if(buttonActive.contains("b_VWall"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_VWall).getBackground();
		d.setColorFilter(filter);
		}else if(buttonActive.contains("b_HWall")) //hori
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_HWall).getBackground();
		d.setColorFilter(filter);
		}else if(buttonActive.contains("b_Door"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_door).getBackground();
		d.setColorFilter(filter);
		}
		else if(buttonActive.contains("b_Secret_Door"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_secret_door).getBackground();
		d.setColorFilter(filter);
		}else if(buttonActive.contains("b_Teleport"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_teleport).getBackground();
		d.setColorFilter(filter);
		}else if(buttonActive.contains("b_whole_maze"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_whole_maze).getBackground();
		d.setColorFilter(filter);
		}else if(buttonActive.contains("b_Mis"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_Mis).getBackground();
		d.setColorFilter(filter);
		// Mis and Floor also bring up the texture-set spinner.
		addSpinnerTexSet();

		}else if(buttonActive.contains("b_Reset"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_reset).getBackground();
		d.setColorFilter(filter);
		}
		else if(buttonActive.contains("b_animations"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_animations).getBackground();
		d.setColorFilter(filter);
		}else if(buttonActive.contains("b_Floor"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_Floor).getBackground();
		d.setColorFilter(filter);
		addSpinnerTexSet();
		}
		else if(buttonActive.contains("b_Monster"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_monster).getBackground();
		d.setColorFilter(filter);
		}else if(buttonActive.contains("b_Hero_Start_Square"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_Hero_Start_Square).getBackground();
		d.setColorFilter(filter);
		}else if(buttonActive.contains("b_Info"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_Info).getBackground();
		d.setColorFilter(filter);
		}
		else if(buttonActive.contains("b_Chest"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_Chest).getBackground();
		d.setColorFilter(filter);
		}
		
		else if(buttonActive.contains("b_pedestal"))
		{	PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_pedestal).getBackground();
		d.setColorFilter(filter);
		}
		
	}
	private void setButtonBackColorGray(){
		PorterDuffColorFilter filter =
			new PorterDuffColorFilter(Color.LTGRAY, android.graphics.PorterDuff.Mode.SRC_ATOP);
		Drawable d=findViewById(R.id.b_door).getBackground();
		d.setColorFilter(filter);
		findViewById(R.id.b_secret_door).getBackground().setColorFilter(filter);
		findViewById(R.id.b_teleport).getBackground().setColorFilter(filter);
		findViewById(R.id.b_whole_maze).getBackground().setColorFilter(filter);
		findViewById(R.id.b_Chest).getBackground().setColorFilter(filter);
		findViewById(R.id.b_pedestal).getBackground().setColorFilter(filter);
		findViewById(R.id.b_HWall).getBackground().setColorFilter(filter);
		findViewById(R.id.b_VWall).getBackground().setColorFilter(filter);
		findViewById(R.id.b_Hero_Start_Square).getBackground().setColorFilter(filter);
		findViewById(R.id.b_Info).getBackground().setColorFilter(filter);
		findViewById(R.id.b_Buff).getBackground().setColorFilter(filter);
		// While resetActive is false, the monster button is hidden instead of grayed.
		if(resetActive==false){
			b_Monster.setVisibility(View.GONE);
		}else{
			findViewById(R.id.b_monster).getBackground().setColorFilter(filter);
		}
		findViewById(R.id.b_clear_Maze).getBackground().setColorFilter(filter);

		findViewById(R.id.b_Mis).getBackground().setColorFilter(filter);
		findViewById(R.id.b_reset).getBackground().setColorFilter(filter);
		findViewById(R.id.b_animations).getBackground().setColorFilter(filter);
		findViewById(R.id.b_Floor).getBackground().setColorFilter(filter);
		findViewById(R.id.b_Chest).getBackground().setColorFilter(filter);
		findViewById(R.id.b_pedestal).getBackground().setColorFilter(filter);

	}
	private void hideButtons(){
		// Toggle: hideButtons true means the edit controls are hidden.
		if(hideButtons==false){
			hideSecretDoor();
			b_Door.setVisibility(View.GONE);
			b_Secret_Door.setVisibility(View.GONE);
			b_Teleport.setVisibility(View.GONE);
			b_whole_maze.setVisibility(View.GONE);
			b_New.setVisibility(View.GONE);
			b_HWall.setVisibility(View.GONE);
			b_VWall.setVisibility(View.GONE);
			b_Monster.setVisibility(View.GONE);
			b_Floor.setVisibility(View.GONE);
			b_Mis.setVisibility(View.GONE);
			b_animations.setVisibility(View.GONE);

			b_Grid.setVisibility(View.GONE);
			b_Reset.setVisibility(View.GONE);
			b_Clear_Maze.setVisibility(View.GONE);
			b_Save.setVisibility(View.GONE);
			b_Load.setVisibility(View.GONE);
			tv_MazeNumber.setVisibility(View.GONE);
			b_Buff.setVisibility(View.GONE);
			b_Hero_Start_Square.setVisibility(View.GONE);
			b_Info.setVisibility(View.GONE);
			b_SaveDB_To_SD.setVisibility(View.GONE);
			spinner_texSet.setVisibility(View.GONE);
			b_Chest.setVisibility(View.GONE);
			b_pedestal.setVisibility(View.GONE);
			hideButtons=true;
		}else{
			showSecretDoors();
			// The maze label is refreshed from loadSaveInt[0] every time the controls are shown.
			tv_MazeNumber.setText("Maze: " +Integer.toString(loadSaveInt[0]));
			tv_MazeNumber.setTextColor(Color.RED);
			b_Door.setVisibility(View.VISIBLE);
			b_Secret_Door.setVisibility(View.VISIBLE);
			b_Teleport.setVisibility(View.VISIBLE);
			b_whole_maze.setVisibility(View.VISIBLE);
			b_HWall.setVisibility(View.VISIBLE);
			b_VWall.setVisibility(View.VISIBLE);
			// Monster only returns after a reset, and New only while buttonActiveNew is set.
			if(resetActive==true){
				b_Monster.setVisibility(View.VISIBLE);
			}
			b_Mis.setVisibility(View.VISIBLE);
			b_animations.setVisibility(View.VISIBLE);

			b_Floor.setVisibility(View.VISIBLE);
			b_Grid.setVisibility(View.VISIBLE);
			b_Reset.setVisibility(View.VISIBLE);
			b_Clear_Maze.setVisibility(View.VISIBLE);
			b_Save.setVisibility(View.VISIBLE);
			b_Load.setVisibility(View.VISIBLE);
			b_Buff.setVisibility(View.VISIBLE);
			tv_MazeNumber.setVisibility(View.VISIBLE);
			b_Hero_Start_Square.setVisibility(View.VISIBLE);
			b_Info.setVisibility(View.VISIBLE);
			b_SaveDB_To_SD.setVisibility(View.VISIBLE);
			b_Chest.setVisibility(View.VISIBLE);

			b_pedestal.setVisibility(View.VISIBLE);
			spinner_texSet.setVisibility(View.VISIBLE);
			if(buttonActiveNew==true){	    
				b_New.setVisibility(View.VISIBLE);
			}
			hideButtons=false;
		}
	}
	private void dbSaveLoad(){
		dbSave.open();
		dbSave.setup();
		c = dbSave.loadSave("hero");

		//0= primary key only
		loadSaveStr[0] = c.getString(0);

		//1=loadSaveInt[0] which is the current selected maze
		loadSaveInt[0] = c.getInt(1);
		//2=loadSaveInt[1] which is the across
		loadSaveInt[1] = c.getInt(2);
		//3=loadSaveInt[2] which is the down
		loadSaveInt[2] = c.getInt(3);
		//4=loadSaveInt[3]
		loadSaveInt[3] = c.getInt(4);

		//5= loadSaveStr[1] which is the save string with chest contents and flags
		loadSaveStr[1] = c.getString(5);

		c.close();
		dbSave.close();
		setChestContentVars();
		setSavedVolume();
	}
	public void setChestContentVars()
	{
		String poofDustNumStr;
		String sneakersNumStr;
		// The amount is the single character right after the first P or S, so each holds 0 to 9; a
		// marker must not be the last character, or charAt throws.
		int checkPint = loadSaveStr[1].indexOf("P");
		int checkSint = loadSaveStr[1].indexOf("S");

		if (checkPint == -1||checkSint == -1)
		{
			// Default save string: P3V7S1X gives poofDust 3, sneakers 1 and flags "X".
			loadSaveStr[1] = "P3V7S1X";
		}
		poofDustNumStr = String.valueOf(loadSaveStr[1].charAt(loadSaveStr[1].indexOf("P") + 1));
		sneakersNumStr = String.valueOf(loadSaveStr[1].charAt(loadSaveStr[1].indexOf("S") + 1));
		try
		{
			poofDustAmount = Integer.parseInt(poofDustNumStr);
			sneakersAmount = Integer.parseInt(sneakersNumStr);
		}
		catch (NumberFormatException e)
		{
			poofDustAmount = 2;
			sneakersAmount = 0;
		}
		checkSaveStringVars();
		// Snapshot of the amounts as the maze starts; it is taken after checkSaveStringVars runs.
		poofDustAmountStartOfMaze = poofDustAmount;
		sneakersAmountStartOfMaze = sneakersAmount;
	}
	public String getSaveStringFlags()
	{
		int flagIndex = loadSaveStr[1].indexOf("X");
		String flagsStr = "";

		if(flagIndex !=-1)
		{
			// Flags run from the first X to the end, X included: "P3V7S1XAB" gives "XAB".
			flagsStr = loadSaveStr[1].substring(flagIndex );
			flagStrGlobal =  loadSaveStr[1].substring(flagIndex);
		}
		else
		{
			// With no X, the method returns "" but the cached flags become "X".
			flagStrGlobal = "X";
		}
		return flagsStr;
	}
	String flagStrGlobal;
	public void addSaveStringFlag(String inputStr)
	{
		if(flagStrGlobal==null)
		{
			getSaveStringFlags();
		}
		// Substring match, so a flag already contained in the cache is not appended twice; only
		// flagStrGlobal changes, loadSaveStr[1] stays as it is.
		if (flagStrGlobal.indexOf(inputStr)==-1){
			flagStrGlobal=flagStrGlobal.concat(inputStr);
		}
	}

	public boolean readSaveFlagsStr(String inputStr)
	{
		int flagIndex = -1;
		if(flagStrGlobal==null)
		{
			getSaveStringFlags();
		}
		if(flagStrGlobal!=null)
		{
			flagIndex = flagStrGlobal.indexOf(inputStr);
		}
		else
		{
			flagStrGlobal = "X";
		}
		// Substring match: because the cached flags start with X, asking for "X" returns true.
		return flagIndex != -1;
	}
}
