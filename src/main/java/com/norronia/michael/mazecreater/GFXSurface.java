/*
 * Runs a tile-maze game on one Android activity and, when development is true, an editor for
 * building mazes. A GameBoard holds the board, and a SpriteBatcher renders it on a GLSurfaceView
 * that only draws when asked. DBMaze stores maze rows, and DBSave stores the hero's save row with
 * its inventory string. UI callbacks mostly record a tap, a pan or a flag and then wake
 * ThreadSurfaceView. Its worker thread does setup, moves, animations and edits, then posts string
 * keys to messageHandler so view changes run on the UI thread. The two threads share many scratch
 * fields and the batcher's drawing, updatingVerts and doneLoadingTextures flags, which the worker
 * spins on, so the order of these steps matters.
 */
package com.norronia.michael.mazecreater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.gesture.Prediction;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.VideoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is the main activity. It hosts the maze board and the object info dialog used to edit one
 * static object's fields, and handles touch, long press, gesture and sensor events. Game logic runs
 * on ThreadSurfaceView, which reaches the UI only by sending text keys to messageHandler.
 */
public class GFXSurface extends Activity implements View.OnTouchListener, View.OnLongClickListener,
	GestureOverlayView.OnGesturePerformedListener, SensorEventListener{

	//one row entry of the draw list
	public class DrawRowList {
		/**
		 * Draw-order key of the entry, taken from middleOfDownSqr. addDrawRowList keeps the list
		 * ascending by it, so smaller keys are written to the draw list first within a row.
		 */
		public int middleDown;
		/**
		 * Unique batcher object id that writeDrawRowListToDrawScreen copies into drawScreenArray.
		 */
		public int objId;

		public DrawRowList(int middleDownInput, int objIdInput) {
			middleDown = middleDownInput;
			objId = objIdInput;
		}
	}
	
	/**
	 * Read only in onCreate. When true, click listeners are wired to every editing button; when
	 * false, only b_Hide is hidden. Either way the editing panel starts hidden through
	 * hideButtons().
	 */
	static boolean development = false; //shows the maze editing buttons
	static String TAG;
		
	GLSurfaceView surfaceGL;
	ThreadSurfaceView threadSurfaceView;  //thread/loop for the game
//adMobStuff 
	private InterstitialAd interstitial;
	
	FrameLayout frameLay;
	View gearsView;
	VideoView videoView;
	/**
	 * Looping clip shown in the gears overlay. showGears adds that overlay and starts the clip;
	 * stopGears and threadSetupDone take it away.
	 */
	Uri videoUri = Uri.parse("android.resource://com.norronia.michael.mazecreater/raw/load_gears");

	/**
	 * Editing buttons from frame_buttons. A tool button stores its own name in buttonActive, and
	 * the worker thread picks the edit by testing buttonActive with contains, so the strings in
	 * both places must match.
	 */
	Button b_Load, b_Clear_Maze, b_New, b_SaveDB_To_SD, b_Save;
	Button b_Floor, b_VWall, b_HWall, b_Mis, b_Info, b_Monster;
	Button b_Chest, b_Door, b_Hide, b_Secret_Door, b_Teleport;
	Button b_pedestal, b_Buff;
	Button b_animations, b_Hero_Start_Square;
	Button b_Fight_home, b_Fight_Enter;
	Button b_whole_maze, b_Grid, b_Reset;
	Button b_cancel;
	Button b_game_runoff;
	/**
	 * Written as a side effect by getMenuButtonLayoutParams, so they are left at the size of the
	 * last menu button laid out. onTouch reuses them as the width and height of the poof and
	 * sneaker hit boxes.
	 */
	int buttonWidth, buttonHeight;
	/**
	 * Edges recorded while laying out menu buttons 1 to 4. secondButtonLeft and thirdButtonLeft
	 * bound the sneaker hit box in onTouch, and secondButtonLeft also places the sneaker icon.
	 */
	int firstButtonLeft, firstButtonBottom, secondButtonLeft, secondButtonBottom, thirdButtonLeft;
    // use to avoid handling movement input if editing maze
	boolean editButtonsActive;
	/**
	 * Shows 'Maze: n' while editing; onSensorChanged also writes the orientation angles into it.
	 */
	TextView tv_MazeNumber;
	
	/**
	 * menuButtonLay holds the six in-game menu buttons and is rebuilt by createMenuButtons when
	 * the orientation changes. fightButtonLay holds the enter and home buttons added the first
	 * time the hero is eaten.
	 */
	RelativeLayout menuButtonLay, fightButtonLay;
	View menuButtonView, fightButtonView, gameButtonView;
	Button b_menu_home, b_menu_reset, b_menu_options, b_menu_help, b_menu_credit, b_menu_exit;
	
	int[] doorArraySets; 
	int[] floorArraySets;
	int[] obstacleArraySets;
    // int[] contains col and row values for touch at that point
	int[] intGrid;
	
    //Dynamic size arrays that store DrawRow that are used to store what row monsters and objects should be drawn on.
	public ArrayList<DrawRowList> drawRowList;

    // Move counter, keeps track of how many moves a user customized move has to make.
  	int moveCounter = 0;

  	/**
  	 * Scratch index shared by addMiniMap, addFightSprite, addLaughDoors and createInfoDialogArray.
  	 * addLaughDoors leaves it holding a unique object id rather than a list index.
  	 */
  	int ObIndex;

	/**
	 * Set by getAPILevel from Build.VERSION.SDK_INT at the end of onCreate.
	 */
	public int apiLevel;
	
	DBSave dbSave;
	
	String[] loadSaveStr;
	/**
	 * loadSaveInt: [0] current maze, [1] across, [2] down, [3] saved int; loadSaveStr: [0] key,
	 * [1] save string with chest contents and flags.
	 */
    // LoadSaveInt,
	int[] loadSaveInt;

	//==UI INPUT==
    // used to track touch event
	public static float x;
	/**
	 * x and y hold a pending board tap in scene units. The worker treats both being non-zero as a
	 * waiting tap, and most of its paths set them back to 0 once handled, so a tap lying exactly
	 * on either axis is ignored.
	 */
	public static float y;
	/**
	 * Scene position of the first finger, set on ACTION_DOWN. A drag measures its distance from
	 * here, and the pinch centre uses it too.
	 */
	public static float xStart;
	public static float yStart;
	/**
	 * Scene position of the second finger when it comes down; it is used only to find the pinch
	 * centre.
	 */
	public static float xSecond;
	public static float ySecond;
    // used for movement offset
	public static float xLookat, yLookat, xLookatOffset, yLookatOffset;
	/**
	 * Across and down offset percents of the info dialog's object as they were when the dialog
	 * opened. The seek bar adds its steps to these, and cancel writes them back.
	 */
	static float offset0, offset1;
	/**
	 * Width and height scale factors of the info dialog's object as they were when it opened, used
	 * in the same way as offset0 and offset1.
	 */
	static float scale0, scale1;
		
    //variables to track objects size on screen
	/**
	 * Visible scene bounds and the look-at point. The code here treats yTopScale as above
	 * yBottomScale, so a Rect's top holds the larger y, and it subtracts the look-at values to get
	 * coordinates relative to the view; showChestPic lays out from them.
	 */
	public static float xLeftScale, yTopScale, xRightScale, yBottomScale;
    // variables holds device current resolution in pixels
	int canvasWidth, canvasHeight;
	/**
	 * Scratch half sizes for spriteRotateVertsCenter. The rect's width and height are ints, so the
	 * halving is integer division before the float store: a width of 5 gives 2.0.
	 */
	float halfWidth, halfHeight;
	
	/**
	 * Bounds for scaleFactorPinchZoomTotal in ScaleListener. A pinch step that would take the
	 * total past either bound is clamped and does not change the view.
	 */
	private static float MIN_ZOOM = 0.1f;
	private static float MAX_ZOOM = 3.0f;
	
	//Load/Save
    // loop counters used by the thread
	int forI, forJ, i, j, k, l, m, m1, n, n1;
	
	int vertCounter;

	//===popup - info dialog=================	
  	
	public static int infoDialogObIndex = -1;
	/**
	 * Unique batcher id of the object picked in the list, kept alongside its list index.
	 */
	public static int infoDialogUniqueStaticObjectId = -1;
	/**
	 * While true, sortDrawObjects takes the changed object from the list named by infoDialogType.
	 * It then only rebuilds that object's rect and texture, without resetting offsets or
	 * re-sorting.
	 */
	public static boolean infoDialogShowing = false;
  	
	/**
	 * Set by the worker when an attack ends a move, together with posting the 'eaten' message.
	 */
	boolean eaten;
	
	/**
	 * 0 before any menu is built, 1 once built for landscape, 2 once built for portrait.
	 * createMenuButtons skips rebuilding when the value matches the orientation, and the worker
	 * sleeps in 100 ms steps until it does.
	 */
	byte createdMenuButtons;
	
	//====buttons===		
    // used by Editing of game to determine which button did on Touch event
	String buttonActive;
	/**
	 * Toggled by b_New, which turns red while this is true. While true, showing the editing panel
	 * also shows b_New.
	 */
	public static boolean buttonActiveNew = false;
	
	//===db maze===
	boolean frameComplete;
	//Vars for DataBase
	DBMaze dbMaze;
    // gameBoard contains all logic and values needed to play the game
	GameBoard gameBoard;
    // keeps track of monster on moving floor
	boolean onMovingFloor;
	
	//======HERO========
	public static boolean useMiniMap;
	/**
	 * Set by tapping the poof area of the open menu while poof dust is held.
	 */
	public static boolean usePoofBag;
	/**
	 * Set when a sneaker is spent from the menu. While true, the move loop gives the hero half
	 * moves counted by heroMoveCounter; resetInventoryAndOtherStuff clears it.
	 */
	public static boolean useSneakers;
	/**
	 * Static, so the amounts are shared by every instance of this activity. Chest rewards are
	 * capped at maxPoofDust and maxSneakers.
	 */
	public static int poofDustAmount = 0; // poof dust inventory, starts empty
    //Hero Sneaker amount : poof dust amount
	public static int sneakersAmount;
	
	//===textures===
	short totalTextureIds;

	/**
	 * These are shared scratch fields. getObjectDstRect reads AttribObjIndex and AttribObjType set
	 * by addStatObjAttributes' loop, so none of these methods may run inside another's loop.
	 */
	int result;
	//Request Code
	int requestCode;
	
	//==hero start square====
	int heroStartSquareAcross, heroStartSquareDown;
	
	/**
	 * Unique object ids in screen draw order, row by row, with -1 after the last.
	 * drawScreenArrayIndex counts the entries including that marker. onCreate gives it 100 slots,
	 * so the ids plus the marker must fit in 100.
	 */
	private int[] drawScreenArray;
	private int drawScreenArrayIndex;
	
	/**
	 * Floor ids in draw order plus a -1 marker, built by updateFloorDrawArray. drawFloorArrayIndex
	 * is the count copied to the batcher.
	 */
	private int[] drawFloorArray;
	private int drawFloorArrayIndex;
	
	//====decodeBoard====
  	float cos, sin;
  	/**
  	 * Last result of gameBoard.move(), which checkMove switches on.
  	 */
  	int moveCode;

    // Hero move counter, keeps track of how many half moves the sneaker hero has left.
  	int heroMoveCounter;
  	/**
  	 * -1 normally. Set to 1 when the hero was carried to the end of a moving floor, which ends the
  	 * tap's moves after that step. checkMove sets it to 0 on move code 9.
  	 */
  	short heroOnMoveFloorEnd = -1;
  	
	/**
	 * Holds the array returned by getTopLeft. getObjectDstRect writes its first element for buffer
	 * tiles and secret doors, and drawFightCloud reads it for the cloud's corner.
	 */
	float[] topLeftDstRect;

	/**
	 * Left edge of the landscape menu frame while showLandscapeMenu animates it.
	 */
	int topLeftXSmaller;
	
	//=====DecodeMazeData=====
	int monIndexSortDraw;

    // keeps track of number of move, total needed for user custom moves.
	int moveCounterTotal;

	/**
	 * Row of the monster sprite sheet in monsterTexAtlasUpdateTexCoords, after the second-texture
	 * offset is taken off.
	 */
	int texAtlasInt;

	/**
	 * resultTextureDelta divided by 5. The whole part picks the row, and the fraction times 5
	 * picks the column.
	 */
	float texAtlasFloat;
	
	/////////////////////
	//TEXTURE ATLAS//////
	float texAtlasX1, texAtlasY1, texAtlasX2, texAtlasY2;
	
	//temp varibles
	int tempMax, tempMin, tempTotal, tempCounter, tempMinRotate, tempMaxRotate;
	/**
	 * 1-based sprite frame used by objectTexAtlasUpdateTexCoords; sheets of 8, 16 and 64 frames
	 * turn it back into a 0-based value.
	 */
	int tempTexNum;
	int tempInt, tempInt1, tempInt2;
	float tempFloat, tempFloat2, tempFloat3;
	float tempLeftF, tempTopF;
	String tempStr;
	Integer[] tempIntArray;
	boolean tempBool;
	Cursor c;
    // Rect used for moving floors
	Rect tempRect, tempRect2;
    // offset for the menu boards rect
	float tempWidth, tempHeight;
	/**
	 * Top edge, in scene units, of whichever menu board, fight door or chest rect is being
	 * animated.
	 */
	int tempTop;
	float tempAcross, tempDown;
	float tempAngle;
	/**
	 * Toggled by muteSound; setSavedVolume also sets it when the saved volume digit is 0.
	 */
	public boolean soundMute;
	  float transformedX, transformedY;
	  /**
	   * transformedCoor has 12 slots, three per corner. spriteRotateVertsCenter fills only the x
	   * and y slots of the four corners and copies all 12 into the batcher's vertex array.
	   * texAtlasArray holds four u,v pairs.
	   */
	  float texAtlasArray[]; float transformedCoor[]; float hotX[]; float hotY[];
	  /**
	   * Snapshot of the info dialog object's fields, taken by setInfoDialogTempStaticObjectVars.
	   * It is shown in the edit fields and written back by cancel.
	   */
	  static int SpriteIndexSave, typeSave, subTypeSave, texSetSave, acrossSave, downSave, 
	  	midAcrossSave, midDownSave, mirrorSave, extraSave, extraSave2, extraSave3, extraSave4;
	  static float rotateSave;
	  /**
	   * Edit fields of the object info dialog, looked up again each time infoDialog builds its
	   * content.
	   */
	  static EditText editTextSpriteIndex, editTextType, editTextSubType, editTextTexSet;
	  static EditText editTextAcross, editTextDown, editTextAcrossOff, editTextDownOff;
	  static EditText editTextMidAcross, editTextMidDown, editTextRotate, editTextMirror;
	  static EditText editTextScaleW, editTextScaleH;
	  static EditText editTextExtra, editTextExtra2, editTextExtra3, editTextExtra4;
	  /**
	   * Texture set chooser shown beside the floor and misc tools; addSpinnerTexSet refills it.
	   */
	  Spinner spinner_texSet;
  	static int orientation;
  	static Display getOrient;
    // spriteBatch draws all textures
    // also contains methods to set objects up to be drawn
	SpriteBatcher spriteBatch;
	//Texture Atlas
	int texAtlasObjIndex, texHDstRect, texWDstRect;
	/**
	 * Scratch values for getObjectDstRect: the fixed offsets and percent offsets of
	 * tempStaticObject. rectCenterX and rectCenterY are reused by spriteRotateVertsCenter.
	 */
	float offSetLeftDstRect, offSetUpDstRect, offSetLeftPercentDstRect, offSetUpPercentDstRect, rectCenterY;
	float rectCenterX;
	
	//sounds
	String flagStrGlobal;
  	/**
  	 * Used in onCreate to register the media button receiver and in onStop to unregister it.
  	 */
  	public AudioManager audioManagerGlobal;
  	/**
  	 * Volume as a fraction from 0.0 to 1.0. The save string keeps it as one digit, volume times
  	 * ten, so 0.7 is stored as 7 and anything finer is cut off.
  	 */
  	public static float soundVolumeLeft = 0.0f, soundVolumeRight = 0.0f;
	/**
	 * 0 after a first finger goes down, 2 once a drag passes the threshold, 5 when a second finger
	 * comes down or lifts. Only mode 0 turns a finger lift into a tap.
	 */
	private short touchMode;
	
	/**
	 * Set true at start and by resets, and false once a step of a move animates. While false,
	 * setButtonBackColorGray hides b_Monster and b_Monster's listener ignores clicks.
	 */
	boolean resetActive;
    // set to end the thread
	boolean exitThread;
    // bool used for runThread's loop.
	boolean runThread;
	  
	//sneakers
    // Used for move counter above.
			boolean moveEnd;
			int AttribObjType;
			int AttribObjIndex;
			
    // used if user opens chest.
			boolean chestBool;
			
			/**
			 * Caps applied when reading the save string and when a chest pays out. maxPoofDust
			 * also sets how many poof icons addMenuBoards creates and how many hidePoofBagIcons
			 * hides.
			 */
			int maxPoofDust = 5, maxSneakers = 1;
	// how much poof dust was held at the start of the maze
			int sneakersAmountStartOfMaze, poofDustAmountStartOfMaze;
			/**
			 * Time of the last frameRateTime call; the next call sleeps for whatever is left of 33
			 * ms after it.
			 */
			public long startTime = System.currentTimeMillis();
			public long endTime = -1;
			public long deltaTime = -1;
			/**
			 * Time of the last check that passed in checkTime30MillsPass.
			 */
			public long checkStartTime = System.currentTimeMillis();
			public long checkEndTime;
			
			/**
			 * Window scanned by sortDrawObjects: showRow rows starting at showSqrTopDownIndex, and
			 * columns starting at showSqrTopAcrossIndex. newMaze sets showRow and showColumn to
			 * the full grid size.
			 */
			int showSqrTopAcrossIndex, showSqrTopDownIndex, showColumn, showRow;
						
			/**
			 * Scratch for updateScene: the monster texture table index, the GL texture number, and
			 * the monster type with the hero remapped to 0.
			 */
			int updateSceneTexCodeIndex;
			int updateSceneTexNum;
			int updateSceneType;	
			int updateSceneObjectIndex;
	  
			/**
			 * Monster index updateScene is working on; monsterTexAtlasUpdateTexCoords reads it to
			 * find the batcher object.
			 */
			short updateCharLoop;
			
    // used to control display main menu
			short showMenu;
			
			/**
			 * Pixels per unit of the menu art, used to place the portrait close box. In portrait
			 * they are menu width/800 and menu height/1100; in landscape both equal the menu
			 * height. They stay 0 until the first menu button is laid out, and onTouch ignores
			 * lifts on the menu until then.
			 */
			double boardMenuRatioX, boardMenuRatioY;
			
	//Loading SurfaceView
    // use to false to kill thread
    // true when thread setup has to be run
	boolean isRunning, onTouchActionDown, onTouchActionMove, isThreadSetup = true;
    //show move animation if true
	boolean movingAround;
    // true when the maze has moving floors
    /**
     * When false, the thread stops after each pass. Chest handling only runs on that path.
     */
    // used to determine has user moved through teleport
	boolean hideButtons, movingFloorInMaze, teleport, animatedMaze;
	
    // Needed if sneakers are used, handles number of remaining moves.
	int sneakerMoveCounterTotal;
	
	/**
	 * Inflated frame_buttons overlay; the editing buttons are looked up from its ids.
	 */
	View buttonView;
	
    // number of frames for movement logic, used to calculate distance per frame for each object
	int endMovementFrames, totalMovementFrames, startMovementFrames, frame;
	
	/**
	 * Rect of the base floor tile (type 12, subType 0 or less), copied in getObjectDstRect. Buffer
	 * tiles, secret doors, borders and the end trap size themselves from it, so floors must be
	 * rebuilt before those.
	 */
	Rect wholeFloorRect;
    // rect of the menu boards
	Rect menuBoardsRect;
	
	  /**
	   * Unique ids of the four border extras made by loadMultipleExtras; addBoarders reads them in
	   * the order top, right, bottom, left.
	   */
	  ArrayList<Integer> defaultBoarderList;
	  
	  //showIcons
	  ArrayList<Integer> poofIconList;
	  
	  /**
	   * seekChoice picks the field the info dialog seek bar edits: 1 scale H, 2 scale W, 3 down
	   * offset, 4 across offset, 0 none yet. seekStartInt is the start in bar steps, and
	   * seekProgress is the current total.
	   */
	  int seekChoice, seekProgress, seekStartInt;
	  SeekBar seek;
	  private SeekBar volumeSeekBar;
	  	  
	  /**
	   * File that saveDBToSDCard overwrites with a copy of the maze database.
	   */
	  public final static String DB_BACKUP_PATH = "/sdcard/Pictures/maze_backup.db";	

	  ArrayList<String> listItemsInfoDialogListView;
		ArrayList<Integer[]> listItemsInfoDialogListViewObjIds;
				
		int sneakerIconTop, sneakerIconLeft;
		
		int newMazeNumber = -1;
		
	  Rect laughRect;
	  private Handler soundHandler = new Handler();
	  private Runnable dungeonSounds;
			
	  private float xPinchCenter, yPinchCenter; private float xHeroCenter, yHeroCenter;  
	  private float scaleFactorPinchZoom = 1.0f; private float scaleFactorPinchZoomTotal = 1.0f;
    //used to prevent user from zooming and panning when menu is open
	  private boolean lockZoomPan;
	  private ScaleGestureDetector scaleGestureDetector;
	  private GestureLibrary gestureLib;
	  private GestureOverlayView gestureOverLayView;
	  private View gestureView;
	  
	  public float scaleTranslateFloat[];
	  
	  short infoDialogTotalInSquare;
				int InfoDialogArrayIndex, InfoDialogArrayType;
				final int InfoDialogArrayTotalTypes, InfoDialogArrayTotalInSquare;
				int[][] InfoDialogArray;
				boolean InfoDialogObjectInSqr;
				
				Dialog infodialog;
				short infoDialogType = -1;
    //bool used to make sure dialog box does not come up when user saves file
				boolean infoDialogSave;
				short infoDialogMove = 1;
				ListView infoDialogList;
				ArrayAdapter<String> infoDialoglistAdapter;
				View infoDialogListViewView;
				
				int[] numOfMonObj;
				
				Handler messageHandler;
		  		Message msg;
		   
		int[] bitMapIds;
			
		int[][] bitMapIdsInfo;
		   
	//sensors for moving the hero with phone tilt
	private static SensorManager sensorService;
	private Sensor sensorMagneticField;
	private Sensor sensorAccelerometer; 
	
	// accell sensor
	private float[] valuesAccelerometer = new float[3]; 
	private float[] valuesMagneticField = new float[3];

	private float[] matrixR = new float[9]; 
	private float[] matrixI = new float[9];
	private float[] matrixValues = new float[3];

	private int azimuth; 
	private int pitch; 
	private int roll;
	
	private int azimuthPrev=9999; 
	private int pitchPrev=9999; 
	private int rollPrev=9999;
	
	private int azimuthDiffAngle;
	
    // plays the sounds
	private MediaPlayerStuff mediaPlayerService;
	private boolean serviceIsBound;
	private ServiceConnection mConnection;
			
	public GFXSurface() {
		messageHandler = new Handler() { public void handleMessage(Message msg) {
				String returnValue = (String) msg.obj;
				
				if (returnValue.contains("eaten")) {
					if (b_Fight_Enter==null) {
						addEatenPictureButtons();
					}
					
					playEatenSounds();
					
					b_Fight_Enter.setVisibility(View.VISIBLE);
					b_Fight_home.setVisibility(View.VISIBLE);
				}
				else if (returnValue.equals("menu_start")) {
					createMenuButtons();
				}
				else if (returnValue.equals("menu_end")) {
						showMenuButtons(false);
				}
				else if (returnValue.equals("menu_show")) {
						showMenuButtons(true);
				}
				
				else if (returnValue.equals("hide_runoff_button")) {
					b_game_runoff.setVisibility(View.GONE);
				}
				else if (returnValue.equals("reset_maze")) {
					resetMaze();
				}
				else if (returnValue.equals("info_dialog")) {
					setupInfoDialog(intGrid);
				}
				else if (returnValue.equals("thread_setup_done")) {
						threadSetupDone();
				}
				else if (returnValue.equals("Exit_Door")) {
					loadDrawScreenList();
					loadFloorScreenList();
					newMaze(newMazeNumber);
				}
				else if (returnValue.equals("stop_gears")) {
					stopGears();
				}
				else if (returnValue.equals("resume_loadTextures")) {
					// finish texture load
					resumeLoadTextures();	
				}
				else if (returnValue.equals("infoDialog_picked_object")) {
					infoDialog();	
				}
				else if (returnValue.equals("explain_invisSneakers")) {
					explainInvisSneakers();	
				}	
				else if (returnValue.equals("end_dialog")) {
					b_game_runoff.setVisibility(View.GONE);
					showEndPictureDialog();
				}
				else if (returnValue.equals("end_game")) {
					b_game_runoff.setVisibility(View.GONE);
					buttonActive = "b_menu_home";
					buttonReset();
				}
			}};
			
		//plays a random dungeon sound and schedules the next one 35 to 70 seconds later
		dungeonSounds = new Runnable() { public void run() {
			 j = randomNumber(1,9);
			 if (j==1) {
				 mediaPlayerService.playRandomDungeonSound(R.raw.zombie_moan01,0.25f,0.3f);
			 }
			 else if (j==2) {
				 mediaPlayerService.playRandomDungeonSound(R.raw.zombie_moan02,0.3f,0.1f);
			 }
			 else if (j==3) {
				 mediaPlayerService.playRandomDungeonSound(R.raw.waterdrop01,0.1f,0.1f);
			 }
			 else if (j==4) {
				 mediaPlayerService.playRandomDungeonSound(R.raw.chain_breath,0.5f,0.5f);
			 }
			 else if (j==5) {
				 mediaPlayerService.playRandomDungeonSound(R.raw.chain_breath,0.12f,0.1f);
			 }
			 else if (j==6) {
				 mediaPlayerService.playRandomDungeonSound(R.raw.dumdum02,0.15f,0.15f);
			 }
			 else if (j==7) {
				 mediaPlayerService.playRandomDungeonSound(R.raw.man_monster01,0.05f,0.05f);
			 }
			 else if (j==8) {
				 mediaPlayerService.playRandomDungeonSound(R.raw.evil_laugh01,0.1f,0.1f);
			 }
			 else if (j==9) {
				 mediaPlayerService.playRandomDungeonSound(R.raw.whip01,0.06f,0.06f);
			 }
			 soundHandler.postDelayed(dungeonSounds, randomNumber(35,70)*1000);
		}};
				
		scaleTranslateFloat = new float[2];

		this.InfoDialogArrayTotalTypes = 3;
		this.InfoDialogArrayTotalInSquare = 20;
		this.InfoDialogObjectInSqr = false;

		this.listItemsInfoDialogListView = new ArrayList<String>();
		this.listItemsInfoDialogListViewObjIds = new ArrayList<Integer[]>();

		this.wholeFloorRect = new Rect(0,0,0,0);
		this.menuBoardsRect = new Rect(0,0,0,0);
		
		this.topLeftDstRect = new float[2];
		
		this.texAtlasArray = new float[8];
		this.transformedCoor = new float[12];
		this.hotX = new float[4];
		this.hotY = new float[4];
		
		this.numOfMonObj = new int[2];
		
		this.buttonActive = "";
		
		// Activity method to create an instance of ServiceConnection which will monitor the connection between
		// your activity and the service it is bound to.
		mConnection = new ServiceConnection() {
			@Override
			// Implement onServiceConnected to do any setup work when the service is connected.
			   public void onServiceConnected(ComponentName className, IBinder binder) {
			      MediaPlayerStuff.ServiceBinder myBinder = (MediaPlayerStuff.ServiceBinder) binder;
			      mediaPlayerService = myBinder.getService();
			   }
			@Override   
			// Implement onServiceDisconnected to do any brief pieces of work necessary when the service crashes.
			   public void onServiceDisconnected(ComponentName className) {
				  mediaPlayerService = null;
			      serviceIsBound = false;
			   }
			};
	}
	
	private void showGears() {
		if (!videoView.isPlaying()) {
			frameLay.addView(gearsView);
			videoView.start();
		}
	}
	
	//***SPINNER*************** add values to spinner based on button active
		public void addSpinnerTexSet() {
			// Spinner Drop down elements
			List<String> list = new ArrayList<String>();
			if (buttonActive.contains("b_Floor")) {
				list.add("Default Dungeon");
				list.add("Stone Tile");
				list.add("Stains");
				list.add("Fluids");
				list.add("Foot print");
			}
			else if (buttonActive.contains("b_Mis")) {
				list.add("Mis01");
			}
			else {
				list.add("-1");
			}
			// Creating adapter for spinner
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, list);
			// Drop down layout style - list view with radio button
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// attaching data adapter to spinner
			spinner_texSet.setAdapter(dataAdapter);
		}

	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManagerGlobal = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        audioManagerGlobal.registerMediaButtonEventReceiver(new ComponentName(this.getPackageName(), RemoteControlReceiver.class.getName()));
               
        adMobStuff();
        surfaceGL = new GLSurfaceView(this); //the stage
        threadSurfaceView = new ThreadSurfaceView(this);

        surfaceGL.setOnTouchListener( this);
        surfaceGL.setOnLongClickListener( this); 

        frameLay = new FrameLayout(this); //needed a place to hang the buttons up
        fightButtonLay = new RelativeLayout(this);  
        buttonView = getLayoutInflater().inflate( R.layout.frame_buttons, null);   
        gameButtonView = getLayoutInflater().inflate( R.layout.game_button_overlay, null);
        gearsView = getLayoutInflater().inflate( R.layout.spinning_gears, null);
        frameLay.addView(gameButtonView);
        frameLay.addView(buttonView);
        
		videoView = (VideoView)gearsView.findViewById(R.id.vv_gears);
		videoView.setVideoURI(videoUri);
		videoView.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setLooping(true);
			}
		});
		showGears();
               
		scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

        dbSave = new DBSave(getBaseContext());  //SQL stuff
        dbMaze = new DBMaze(getBaseContext());
       	gameBoard = new GameBoard(getBaseContext());

        loadSaveStr = new String[2];
        loadSaveInt = new int[4];
        dbSaveLoad();
        
        spriteBatch = new SpriteBatcher(getResources()); //import the texture papers
 
        //OPEN GL STUFF
        surfaceGL.getHolder().setFormat(PixelFormat.RGBA_8888);
        surfaceGL.setEGLConfigChooser(false);
        surfaceGL.setRenderer(spriteBatch); 
        surfaceGL.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        
        //array and list inits    
        drawScreenArray = new int[10*10];
        drawFloorArray = new int[10*10];
        drawRowList = new ArrayList<DrawRowList>(50);
        poofIconList = new ArrayList<Integer>(maxPoofDust);
        defaultBoarderList = new ArrayList<Integer>(4);
        
        newMaze(loadSaveInt[0]);// last saved maze
         
        setContentView(surfaceGL); //heres the stage o.O
        addContentView(frameLay, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        bindToMediaPlayerStuff();
 
        // start stuff
        b_Door = (Button)findViewById(R.id.b_door);
        b_HWall = (Button)findViewById(R.id.b_HWall);
        b_VWall = (Button)findViewById(R.id.b_VWall);
        b_Monster = (Button)findViewById(R.id.b_monster);
        b_Mis = (Button)findViewById(R.id.b_Mis);
        b_Hide = (Button)findViewById(R.id.b_hide);
        b_Floor = (Button)findViewById(R.id.b_Floor);
        b_Reset = (Button)findViewById(R.id.b_reset);
        b_Grid = (Button)findViewById(R.id.b_grid);
        b_Save = (Button)findViewById(R.id.b_save);
        b_Load = (Button)findViewById(R.id.b_load);
        b_Clear_Maze = (Button)findViewById(R.id.b_clear_Maze);
        b_Buff = (Button)findViewById(R.id.b_Buff);
        b_Hero_Start_Square = (Button)findViewById(R.id.b_Hero_Start_Square);
        b_SaveDB_To_SD = (Button)findViewById(R.id.b_SaveDB_To_SD);
        b_animations = (Button)findViewById(R.id.b_animations);
        b_Info = (Button)findViewById(R.id.b_Info);
        b_Secret_Door = (Button)findViewById(R.id.b_secret_door);
        b_Teleport = (Button)findViewById(R.id.b_teleport);
        b_whole_maze = (Button)findViewById(R.id.b_whole_maze);
        b_Chest = (Button)findViewById(R.id.b_Chest);
        b_pedestal = (Button)findViewById(R.id.b_pedestal);
        b_New = (Button)findViewById(R.id.b_New);
        b_game_runoff = (Button)findViewById(R.id.b_game_runoff);

        tv_MazeNumber = (TextView)findViewById(R.id.TV_MazeNumber);
        spinner_texSet = (Spinner)findViewById(R.id.spinner_texSet);
        spinner_texSet.setOnItemSelectedListener(new SpinnerOnItemSelectedListener());

        sensorService = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorAccelerometer = sensorService.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorMagneticField = sensorService.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		b_game_runoff.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				buttonActive = "b_game_runoff";
				menuButtons();
			}
		});
        
        if (development ==true ) {
		b_New.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
			
				if (buttonActiveNew == false) {
					
					buttonActiveNew = true;
					PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_New);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);	
				}
				else resetNewButton();
			}
		});
        
		b_whole_maze.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_whole_maze")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_whole_maze);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_whole_maze";
					buttonActive();
				}
			
			}
		});
        
		b_Teleport.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
			if (buttonActive.contains("b_Teleport")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_teleport);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_Teleport";
					buttonActive();
				}
			}
		});
        
		b_Secret_Door.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_Secret_Door")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_secret_door);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_Secret_Door";
					buttonActive();
				}
			}
		});
        
		b_pedestal.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_pedestal")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_pedestal);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_pedestal";
					buttonActive();
				}
			}
		});
        
		b_Chest.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_Chest")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_Chest);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_Chest";
					buttonActive();
				}
			}
		});
        
		b_Door.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_Door")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_door);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_Door";
					buttonActive();
				}			
			}
		});
		
		b_Info.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				infoDialogShowing = false;
				
				if (buttonActive.contains("b_Info")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_Info);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_Info";
					buttonActive();
				}			
			}
		});
		
		b_Hero_Start_Square.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_Hero_Start_Square")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_Hero_Start_Square);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_Hero_Start_Square";
					buttonActive();
				}			
			}
		});
		
		b_HWall.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_HWall")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_HWall);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_HWall";
					buttonActive();
				}			
			}
		});
        
		b_VWall.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_VWall")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_VWall);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_VWall";
					buttonActive();
				}			
			}
		});
        
		b_Monster.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (resetActive== true) {
				if (buttonActive.contains("b_Monster")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_monster);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_Monster";
					buttonActive();
				}
				}
			}
		});
         
		b_Mis.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_Mis")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_Mis);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_Mis";
					buttonActive();
				}
			}
		});
        
		b_animations.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_animations")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_animations);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_animations";
					buttonActive();
				}
			}
		});

        b_SaveDB_To_SD.setOnLongClickListener(new OnLongClickListener() {        	
        	@Override
        	public boolean onLongClick(View v) {
				buttonActive = "b_SaveDB_To_SD";
				dbSaveUpdateRow("hero", 1, 2, 7, 0, "NP3V7");
				saveDBToSDCard();
				return true;       				
			}
		});
        
        b_Clear_Maze.setOnLongClickListener(new OnLongClickListener() {        	
        	@Override
			public boolean onLongClick(View v) {
        		buttonActive = "b_Clear_Maze";
        		buttonClearMaze();	
				return true;       				
			}
		});

        b_Buff.setOnLongClickListener(new OnLongClickListener() {        	
        	@Override
        	public boolean onLongClick(View v) {
				buttonActive = "b_Buff";
				buttonBuff();
				return true; 
			}
		});
        
		b_Reset.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_Reset")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_reset);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
				}
				else  {
					buttonActive = "b_Reset";
					buttonActive();
				}
			}
		});

		b_Load.setOnLongClickListener( new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				buttonActive = "b_Load";
				listLoad();
				return true;
			}
		});

		b_Save.setOnLongClickListener( new OnLongClickListener() {        	
			@Override
			public boolean onLongClick(View v) {
				buttonActive = "b_Save";
				buttonSave();
				return true;
			}
		});
		
		b_Save.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				dbMazeSaveUpdateRow2(loadSaveInt[0], gameBoard.getMazeTitle());
				Toast.makeText(GFXSurface.this, "Saved",Toast.LENGTH_SHORT ).show();
			}
		});
        
		b_Floor.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
				if (buttonActive.contains("b_Floor")) {
					editButtonsActive = false;
					
					PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
					Button bs = (Button) findViewById(R.id.b_Floor);
					Drawable d = bs.getBackground();
					d.setColorFilter(filter);			
					
				    buttonActive = "";
					b_New.setVisibility(View.GONE);
				}
				else  {
					buttonActive = "b_Floor";
					buttonActive();
					resetNewButton();
				}			
			}
		});
        
		b_Grid.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
			buttonActive = "b_Grid";
			drawGrid();
			}
		});

        
		b_Hide.setOnClickListener( new OnClickListener() {        		
			@Override
			public void onClick(View v) {
				 hideButtons();
			}
		});
        }
        else{
        	b_Hide.setVisibility(View.GONE);
        }
        //end Stuff
        
        x = 0;
        y = 0;
        hideButtons = false;
        hideButtons();
  
    	editButtonsActive = false;
    	resetActive = true;
        runThread = true;
		eaten = false;
		totalMovementFrames = 30;
		startMovementFrames = 5;
		endMovementFrames = 5;
        
		infodialog = new Dialog(GFXSurface.this, android.R.style.Theme_Translucent);
        
        getAPILevel();
        getSaveStringFlags();
       
    }
    
    public void adMobStuff() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        interstitial.loadAd(adRequest);
    }
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void getAPILevel(){
    	apiLevel = Build.VERSION.SDK_INT;
    }
    
	//--------------ORIENTATION SWITCH--------------------------------------------------

    public void handleConfigWait() {
    	
        xLookat = 0;
        yLookat = 0;

        spriteBatch.onDrawChange = true;
        surfaceGL.requestRender();
    }
	//--------------------------------------------------------------------------------
	
	public Point getWindowAppSize(){
		Point resultPoint= new Point();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		resultPoint.y=displaymetrics.heightPixels;
		resultPoint.x=displaymetrics.widthPixels;
		return resultPoint;
	}

	private void buttonSave(){
		
		listSave();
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
			if(b.getString("NewMazeAcross")!=null){
			int newAcross= Integer.parseInt(b.getString("NewMazeAcross"));
			int newDown = Integer.parseInt(b.getString("NewMazeDown"));

			gameBoard.gridAcross=newAcross;
			gameBoard.gridDown=newDown;
			loadSaveInt[1]=newAcross;
			loadSaveInt[2]=newDown;
			}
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

			if(b.getString("NewMazeAcross")!=null){
			int newAcross= Integer.parseInt(b.getString("NewMazeAcross"));
			int newDown = Integer.parseInt(b.getString("NewMazeDown"));

			gameBoard.gridAcross=newAcross;
			gameBoard.gridDown=newDown;
			loadSaveInt[1]=newAcross;
			loadSaveInt[2]=newDown;
			}

			dbMazeSaveUpdateRow2(newMazeNumber,rowInfoStr);

			loadSaveStr[1]="newDB";
			dbSaveUpdateRow("hero", newMazeNumber,loadSaveInt[1],loadSaveInt[2],loadSaveInt[3],loadSaveStr[1]);
			dbSaveLoad();	
			drawGrid();
		}
		else if(resultCode == 23){//reset maze
			buttonActive="b_Reset";
			
		    buttonReset();
		}
		else if(resultCode == 22){//load maze

			Bundle b = data.getExtras();
			newMazeNumber= Integer.parseInt(b.getString("LoadMazeNumber"));
			b.getString("LoadMazeInfo");
			tempIntArray=gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).getAcrossDownStart();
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

		String misStr = "";

		dbMaze.open();
		if (dbMaze.insertRow2(mazeNumber, maze, monster, object, mazeInfoInput, misStr) == -1)
		{
			dbMaze.updateRow2(mazeNumber, maze, monster, object, mazeInfoInput, misStr);
			Log.d("sdf","sadfs");
		}
		dbMaze.close();
	}

	private void dbMazeSaveUpdateRow2(int mazeNumber, String mazeInfoInput)
	{
		float[] monster = gameBoard.getMonsterClassArray();
		float[] object = gameBoard.getStaticObjectsClassArray();
		float[] maze = gameBoard.getMazeDataArray();

		String misStr = "";

		dbMaze.open();
		dbMaze.updateRow2(mazeNumber, maze, monster, object, mazeInfoInput, misStr);
		dbMaze.close();
	}

	private void dbSaveUpdateRow(String primeKeyStr, int newMazeNumber, int across,int down, int saveInt, String saveStr ){

		dbSave.open();
		// insert the row when it cannot be updated
		try
		{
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
				int updateBuffsCheck;
				dbMaze.open();

				// Arguments go left, right, top, bottom, for the maze in loadSaveInt[0]. A field
				// that holds no integer saves nothing.
				try {
				updateBuffsCheck=	 dbMaze.updateBuffs(loadSaveInt[0], Integer.parseInt(et_LeftBuff.getText().toString()),Integer.parseInt(et_RightBuff.getText().toString())
						,Integer.parseInt(et_topBuff.getText().toString()),Integer.parseInt(et_BottomBuff.getText().toString()));
				} catch (NumberFormatException e) {
					updateBuffsCheck = 0;
				}
				dbMaze.close();
				if (updateBuffsCheck > 0)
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
		if(buttonActive=="b_Fight_home" || buttonActive=="b_menu_home"){

			Intent in=new Intent();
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
			if(b_Fight_Enter!=null){
				b_Fight_Enter.setVisibility(View.GONE);
				b_Fight_home.setVisibility(View.GONE);   
			}
			resetActive=true;
			showMenuButtons(false);
			hideExtraObj(false);
			showMenu=0;
			resetMaze();
			lockZoomPan=false;
			runThread=true;
			threadSurfaceView.resumeThread();  
		}
		else if(buttonActive=="Exit_Door"){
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

		setButtonBackColorGray();
		clearNewButton();
		editButtonsActive=true;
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
			tv_MazeNumber.setText("Maze: " +Integer.toString(loadSaveInt[0]));
			tv_MazeNumber.setTextColor(Color.RED);
			b_Door.setVisibility(View.VISIBLE);
			b_Secret_Door.setVisibility(View.VISIBLE);
			b_Teleport.setVisibility(View.VISIBLE);
			b_whole_maze.setVisibility(View.VISIBLE);
			b_HWall.setVisibility(View.VISIBLE);
			b_VWall.setVisibility(View.VISIBLE);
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
		int checkPint = loadSaveStr[1].indexOf("P");
		int checkSint = loadSaveStr[1].indexOf("S");

		if (checkPint == -1||checkSint == -1)
		{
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
		poofDustAmountStartOfMaze = poofDustAmount;
		sneakersAmountStartOfMaze = sneakersAmount;
	}
	public String getSaveStringFlags()
	{
		int flagIndex = loadSaveStr[1].indexOf("X");
		String flagsStr = "";

		if(flagIndex !=-1)
		{
			flagsStr = loadSaveStr[1].substring(flagIndex );
			flagStrGlobal =  loadSaveStr[1].substring(flagIndex);
		}
		else
		{
			flagStrGlobal = "X";
		}
		return flagsStr;
	}
	public void addSaveStringFlag(String inputStr)
	{
		if(flagStrGlobal==null)
		{
			getSaveStringFlags();
		}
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
		return flagIndex != -1;
	}
	private void loadBitMapToSpriteBatch(int [] bitMapArray)
	{
		spriteBatch.loadBitMapIds(bitMapArray);
		spriteBatch.loadNewTextures = true;
		spriteBatch.onDrawChange = true;
		spriteBatch.doneLoadingTextures = false;		
		surfaceGL.requestRender();
	}
	private void resetMaze() {		
		dbMaze.open();		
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
			if (mazeStartOpenClosed > 0)
				chestTexNum = chestObj.spriteTotal - 1; // last texture in texture sprite sheet			
			if (chestObj.extraVar > 0)
				chestObj.extraVar4 = 1;
			// update chest for when the maze starts and reloads
			spriteBatch.updateObject(chestObj.getUniqueStaticObjectId(), 
					spriteBatch.anObTextureIndex.get(chestObj.getObjectTexIndex()).getSpriteTexNum(chestTexNum),
					gameBoard.statObjects.get(chestInt).dstRect);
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
			soundHandler.removeCallbacks(dungeonSounds);
			soundHandler.postDelayed(dungeonSounds, 4000L);
			if (mazeNumber == 55)
				explainSecretDoorsDialog();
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
		loadSaveStr[1] = "P" + poofAmountStr + "V" + volumeStr + "S"
		+ sneakerAmountStr + flagsStr;
	}
	
	public void setSavedVolume()
	{		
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
		if (soundVolumeRight == 0)			
			soundMute = true;		
	}	
	
	public void saveVolume(float soundVolumeInput) {		
				
		checkSaveStringVars();
		String poofAmountStr = Integer.toString(poofDustAmountStartOfMaze);
		String sneakerAmountStr = Integer.toString(sneakersAmountStartOfMaze);					
		String volumeStr = Integer.toString((int)(soundVolumeInput * 10));
		
		// The string is written again with the new volume digit and the amounts held at the start
		// of the maze. For example, poof 2, sneakers 1 and input 0.3 give "P2V3S1" plus
		// flagStrGlobal.
		loadSaveStr[1] = "P" + poofAmountStr + "V" + volumeStr + "S" + sneakerAmountStr + flagStrGlobal;
	}
	 
	 public void checkSaveStringVars()
	{		
		if (poofDustAmount < 0) // can't have negative poof dust 
			poofDustAmount = 0;
		else if (poofDustAmount > maxPoofDust)
		{
			poofDustAmount = maxPoofDust;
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
			sneakersAmount = maxSneakers;
	}
	
	public void resetInventoryAndOtherStuff()
	{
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
		if (iconIndex != -1)
			spriteBatch.extraData.get(gameBoard.extraObjects.get(iconIndex).uniqueStaticObjectId).setDrawObject(false);
		
		surfaceGL.requestRender();
	}
	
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
				iconHeight = (int) ((yTopScale - yBottomScale) * .08); // finding height scale
				iconWidth = iconHeight; // height and width are the same
				iconTop = (int) (yBottomScale + ((yTopScale - yBottomScale) / 1.6f));
				iconLeft = (int) ((xLeftScale + ((xRightScale - xLeftScale) / 5.7f)));
				
			}					
			else {
				iconHeight = (int) ((yTopScale - yBottomScale) * .15); // finding height scale
				iconWidth = iconHeight; // height and width are the same
				iconTop = (int) (yBottomScale + ((yTopScale - yBottomScale) / 2.1f));
				iconLeft = (int) ((xLeftScale + ((xRightScale - xLeftScale) / 3.8f)));
			}				
			
			if (poofDustAmount > 0) {									
				int rectLeft;
				Rect rect1;
				int poofIconIndex;
				if (poofDustAmount > maxPoofDust)
					poofDustAmount = maxPoofDust;
				for (int count = 0; count < poofDustAmount; count++)
				{
					rectLeft = (int)(iconLeft + (count * .15f * iconWidth) - xLookat);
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
			if (gameBoard.extraObjects.get(count).uniqueStaticObjectId == ArrayIndexInput.intValue())
				return count;					
		}
		return -1;
	}
	
	public void resetAnimationFloor()
	// animation reset is for setting all animated objects back to their beginning stage, this is called
	// when the maze resets
	{		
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
		threadSurfaceView.pauseThread();
		soundHandler.removeCallbacks(dungeonSounds);
		sensorService.unregisterListener(this, sensorAccelerometer);
		sensorService.unregisterListener(this, sensorMagneticField);
	}
	
	@Override
	protected void onResume() {		
	    super.onResume();	    
	    spriteBatch.loadNewTextures = true;
	    spriteBatch.onDrawChange = true;
	    spriteBatch.doneLoadingTextures = false;
	    if (isThreadSetup == false)
	    {
	    	showGears();
			 buttonActive = "gears_resume";
			 runThread = true;
	    }	    
	    threadSurfaceView.resumeThread();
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
		scaleTranslateFloat[0] = xLeftScale + ((xInput / (float)SpriteBatcher.hardwareWidth) * (xRightScale - xLeftScale)); // use touched
		// x for the scale calculation
		scaleTranslateFloat[1] = yBottomScale + ((yInput / (float)SpriteBatcher.hardwareHeight) * (yTopScale - yBottomScale)); 
					
	}	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	if (chestBool && event.getActionMasked() == MotionEvent.ACTION_UP) { // touch closes the chest picture
			hideExtraObj(true);
			chestBool = false;
			b_game_runoff.setVisibility(View.VISIBLE);
			System.gc(); 
	
	}else if (!chestBool){
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchMode = 0;
			// for GL coordinate adjust
			ScreenScaleTranslate(event.getX(), SpriteBatcher.hardwareHeight - event.getY());
			xStart = scaleTranslateFloat[0]; yStart = scaleTranslateFloat[1];
			break;
		case MotionEvent.ACTION_POINTER_1_UP:
			touchMode = 5; break;
		case MotionEvent.ACTION_POINTER_DOWN: // pinch
			touchMode = 5;
			// for GL coordinate adjust
			ScreenScaleTranslate(event.getX(), SpriteBatcher.hardwareHeight - event.getY());
			xSecond = scaleTranslateFloat[0]; ySecond = scaleTranslateFloat[1];
			if(xStart > xSecond){
				xPinchCenter = xStart - (xStart - xSecond)/2;
			}else{
				xPinchCenter = xSecond - (xSecond - xStart)/2;
			}
			if(yStart > ySecond){
				yPinchCenter = yStart - (yStart - ySecond)/2;
			}else{
				yPinchCenter = ySecond - (ySecond - yStart)/2;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode != 5 && !lockZoomPan) { // multi-touch creates multiple move events
				// for GL coordinate adjust
				ScreenScaleTranslate(event.getX(), SpriteBatcher.hardwareHeight - event.getY());
				// must be at least 40 pixels to move
				if((Math.abs(scaleTranslateFloat[0]-xStart) > 40.0f) || (Math.abs(scaleTranslateFloat[1]-yStart) > 40.0f)){
					touchMode = 2; 
					ScreenScaleTranslate(event.getX(), SpriteBatcher.hardwareHeight - event.getY());
					xLookat = xLookatOffset + scaleTranslateFloat[0] - xStart;
					yLookat = yLookatOffset + scaleTranslateFloat[1] - yStart;
					spriteBatch.onDrawChange = true;
					spriteBatch.moveCamera = true;
					spriteBatch.zoomCameraTouchMode = touchMode;
					surfaceGL.requestRender();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			switch (touchMode) {
			case 0:
				if(showMenu == 1) { // menu is showing
					if(boardMenuRatioX == 0){
						return false; 
					}
					if(!SpriteBatcher.landscape){
						if (event.getX() > boardMenuRatioX * 629 && event.getX() < boardMenuRatioX * 750
							&& event.getY() > boardMenuRatioY * 965 && event.getY() < boardMenuRatioY * 1070) {
							showMenu = 2;
							threadSurfaceView.resumeThread();
							x = 0.0f; y = 0.0f;
							return false;
						}
						if(event.getX() > canvasWidth/5.7f && event.getX() < canvasWidth/5.7f + buttonWidth && event.getY() > canvasHeight - canvasHeight/1.6f
								&& event.getY() < canvasHeight - canvasHeight/1.6f + buttonHeight){
							if(poofDustAmount > 0){
								showMenu = 2;
								threadSurfaceView.resumeThread();
								usePoofBag = true;
								x = 0.0f; y = 0.0f;
								return false;
							}else{
								poofDustAmount = 0;
								usePoofBag = false;
							}
						}
						if(event.getX() > secondButtonLeft && event.getX() < thirdButtonLeft - buttonWidth/4 && event.getY() > canvasHeight - canvasHeight/1.6f 
						&& event.getY() < canvasHeight - canvasHeight/1.6f + buttonHeight){
							if(sneakersAmount > 0){
								showMenu = 2;
								threadSurfaceView.resumeThread();
								sneakersAmount--;
								useSneakers = true;
								gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).numOfMoves = 2;
								x = 0.0f; y = 0.0f;
								return false;
							}else{
								sneakersAmount = 0;
								useSneakers = false;
							}
						}
						
					}else{
						
						if (event.getX() > canvasWidth/2 + boardMenuRatioX/3.0 && event.getX() < canvasWidth/2 + boardMenuRatioX/2.0
								&& event.getY() > canvasHeight - canvasHeight/3.5) {
								showMenu = 2;
								threadSurfaceView.resumeThread();
								x = 0.0f; y = 0.0f;
								return false;
						}
					}
					if(event.getX() > canvasWidth/3.8f && event.getX() < canvasWidth/3.8f + buttonWidth && event.getY() > canvasHeight - canvasHeight/2.1f
							&& event.getY() < canvasHeight - canvasHeight/2.1f + buttonHeight){
						if(poofDustAmount > 0){
							showMenu = 2;
							threadSurfaceView.resumeThread();
							usePoofBag = true;
							x = 0.0f; y = 0.0f;
							return false;
						}else{
							poofDustAmount = 0;
							usePoofBag = false;
						}
					}
					if(event.getX() > secondButtonLeft && event.getX() < thirdButtonLeft - buttonWidth/4 && event.getY() > canvasHeight - canvasHeight/2.1f 
						&& event.getY() < canvasHeight - canvasHeight/2.1f + buttonHeight){
						if(sneakersAmount > 0){
							showMenu = 2;
							threadSurfaceView.resumeThread();
							sneakersAmount--;
							useSneakers = true;
							gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).numOfMoves = 2;
							x = 0.0f; y = 0.0f;
							return false;
						}else{
							sneakersAmount = 0;
							useSneakers = false;
						}
					}

					x = 0.0f; y = 0.0f;
					return false;
				}
				if(!movingAround && (gameBoard.getattackHero() == 0)){ 
					ScreenScaleTranslate(event.getX(), SpriteBatcher.hardwareHeight - event.getY());
					x = scaleTranslateFloat[0]; y = scaleTranslateFloat[1];
					
					threadSurfaceView.resumeThread();
				}
				return false;
			case 2: // camera was moved
				xLookatOffset = xLookat;
				yLookatOffset = yLookat;
				break;
			}// switch
			break;
		}// end switch touchMode
		scaleGestureDetector.onTouchEvent(event);
	}
		return true;
	} // end onTouch

public RelativeLayout.LayoutParams getMenuButtonLayoutParams(int RID, int menuButtonID){
	RelativeLayout.LayoutParams menuLayout;
	buttonHeight = 0; buttonWidth = 0;
	int buttonTop=0, buttonLeft=0; 
	int canvasWHalf = canvasWidth/2;
	int menuHeight = (int)(canvasHeight * .80f); // not including top bar buttons
	int menuWidth = canvasWidth;
	// use temporary bitmap to get drawable's width and height
	BitmapFactory.Options bounds = new BitmapFactory.Options();
	bounds.inJustDecodeBounds = true;
	BitmapFactory.decodeResource(getResources(), RID, bounds);
	int bmWidth = bounds.outWidth;
	int bmHeight = bounds.outHeight;

	buttonHeight = (int) (canvasHeight * 0.08); // not landscape
	buttonWidth = (int) (((double) bmWidth / (double) bmHeight) * buttonHeight);
	
	if(SpriteBatcher.landscape){
		menuHeight = canvasHeight;
		menuWidth = canvasHeight;
		buttonHeight = (int) ( canvasHeight * 0.15);
		buttonWidth = (int) (((double) bmWidth / (double) bmHeight) * buttonHeight);
	}
	if(menuButtonID == 1){
		if(SpriteBatcher.landscape){
			buttonTop = (int) (menuHeight * 0.10f);
			buttonLeft = canvasWHalf - menuWidth/3 - buttonWidth/2;
			firstButtonLeft = buttonLeft;
			firstButtonBottom = buttonTop + bmHeight;
	
			boardMenuRatioX = boardMenuRatioY = menuHeight;
			
			
		}else{
			buttonTop = (int) (menuHeight/1100.0 * 70.0);
			buttonLeft = (int) (canvasWidth * 0.25 - buttonWidth/2);
			firstButtonLeft = buttonLeft;
			firstButtonBottom = buttonTop + bmHeight;
			
			boardMenuRatioY = (double) menuHeight/1100.0; 
			boardMenuRatioX = (double) menuWidth/800.0;

		}
	}else if(menuButtonID == 2){
		if(SpriteBatcher.landscape){
			buttonTop = (int) (menuHeight * 0.10f);
			buttonLeft = canvasWHalf - buttonWidth/2;
			secondButtonLeft = buttonLeft;

		}else{
			buttonTop = (int) (menuHeight/1100.0 * 70.0);
			buttonLeft = (int) (canvasWidth * 0.5 - buttonWidth/2);
			secondButtonLeft = buttonLeft;
		}
	}else if(menuButtonID == 3){
		if(SpriteBatcher.landscape){
			buttonTop = (int) (menuHeight * 0.10f);
			buttonLeft = canvasWHalf + menuWidth/3 - buttonWidth/2;
			thirdButtonLeft = buttonLeft;

		}else{
			buttonTop = (int) (menuHeight/1100.0 * 70.0);
			buttonLeft = (int) (canvasWidth * 0.75 - buttonWidth/2);
			thirdButtonLeft = buttonLeft;	
		}
	}else if(menuButtonID == 4){
		if(SpriteBatcher.landscape){
			buttonTop = (int) (menuHeight * 0.30f);
			buttonLeft = canvasWHalf - menuWidth/3 - buttonWidth/2;
			secondButtonBottom = buttonTop + bmHeight;
			
		}else{
			buttonTop = (int) (menuHeight/1100.0 * 290.0);
			buttonLeft = (int) (canvasWidth * 0.25 - buttonWidth/2);
			secondButtonBottom = buttonTop + bmHeight;
		}
	}else if(menuButtonID == 5){
		if(SpriteBatcher.landscape){
			buttonTop = (int) (menuHeight * 0.30f);
			buttonLeft = canvasWHalf - buttonWidth/2;
		}else{
			buttonTop = (int) (menuHeight/1100.0 * 290.0);
			buttonLeft = (int) (canvasWidth * 0.5 - buttonWidth/2);
		}
	}else if (menuButtonID == 6){
		if(SpriteBatcher.landscape){
			buttonTop = (int) (menuHeight * 0.30f);
			buttonLeft = canvasWHalf + menuWidth/3 - buttonWidth/2;
		}else{
			buttonTop = (int) (menuHeight/1100.0 * 290.0);
			buttonLeft = (int) (canvasWidth * 0.75 - buttonWidth/2);			
		}
	}

	menuLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	menuLayout.alignWithParent = true;
	menuLayout.width = buttonWidth;
	menuLayout.height = buttonHeight;
	menuLayout.leftMargin =  buttonLeft; // left to right
	menuLayout.topMargin = buttonTop;

	return menuLayout;
}

public void explainInvisSneakers(){
	if(!readSaveFlagsStr("s")){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.invis_sneakers_dialog);
        dialog.setTitle(getString(R.string.invis_sneakers_title));
        Button invisSneakersCancelButton = (Button) dialog.findViewById(R.id.b_invis_sneakers_cancel);
        invisSneakersCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            addSaveStringFlag("s");
            saveVolume(soundVolumeLeft);
            dbSaveUpdateRow("hero", loadSaveInt[0], loadSaveInt[1],  loadSaveInt[2],  loadSaveInt[3],
            		loadSaveStr[1]);
            dialog.dismiss();
          }
        });
        dialog.show();
		
	}
}

public void explainSecretDoorsDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.secret_door_dialog);
        dialog.setTitle(getString(R.string.help_found_secret_door));
         Button foundSecretDoorButton = (Button) dialog.findViewById(R.id.b_secretdoor_found_cancel);
         foundSecretDoorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
          }
        });
        dialog.show();
}

public void optionsDialog(){
	final Dialog dialog = new Dialog(this);
	dialog.setContentView(R.layout.options_dialog);
	dialog.setTitle(getString(R.string.options_title));
	ToggleButton muteButton = (ToggleButton) dialog.findViewById(R.id.b_mute);
	volumeSeekBar  = (SeekBar) dialog.findViewById(R.id.volumeSeekBar);
	volumeSeekBar.setProgress((int)(soundVolumeLeft * 100));
	Button backToMenuButton = (Button) dialog.findViewById(R.id.b_optbacktomenu);
	
	if(soundMute){			
		volumeSeekBar.setEnabled(false);
		muteButton.setChecked(true);
	}
		
	volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			soundVolumeLeft = (float)progress/100.0f;
			soundVolumeRight = soundVolumeLeft;
			if(!soundMute){
				MediaPlayerStuff.leftVolumeLevel = soundVolumeLeft;
				MediaPlayerStuff.rightVolumeLevel = soundVolumeRight;
				saveVolume(soundVolumeLeft);
				mediaPlayerService.resetAudioAll();
				mediaPlayerService.playRandomDungeonSound(R.raw.waterdrop01, 0.25f, 0.3f);
			}
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {}
		});

		backToMenuButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dbSaveUpdateRow("hero", loadSaveInt[0], loadSaveInt[1],  loadSaveInt[2],  
					loadSaveInt[3], loadSaveStr[1]);
			dialog.dismiss();
			}
		});
		
		muteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				muteSound();
				if(soundMute){
					volumeSeekBar.setEnabled(false);
				}else{
					volumeSeekBar.setEnabled(true);
			    }
			}
		});
	dialog.show();
} // end options dialog

private void drawGrid(){ 
	tv_MazeNumber.setText("Maze: "+Integer.toString(loadSaveInt[0]));
	runThread = true;
	threadSurfaceView.resumeThread(); // resume

}

public void helpScroll(){
    final Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.help_list_layout);
    dialog.setTitle(getString(R.string.help_title));
    Button cancelDialogButton = (Button) dialog.findViewById(R.id.b_help_cancel);
    cancelDialogButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss(); 
        }
     });
    dialog.show();
}
	
public void showEndPictureDialog(){
	final Dialog dialog = new Dialog(this); 
	dialog.setContentView(R.layout.end_picture_dialog);
	dialog.setTitle(getString(R.string.end_picture_title));
	ImageView zomChestPicView = (ImageView) dialog.findViewById(R.id.zomchestpic);
	int picHeight=0,picWidth=0;
	
	picHeight = 626;  picWidth = 506;
	
	// shrink the picture to 40% of the canvas height, keeping its aspect ratio
	float scaledPicHeight = 0.4f * canvasHeight;
	if(picHeight  > scaledPicHeight){
		float ssImageFactor = scaledPicHeight / picHeight;
		int newPicWidth = (int) (ssImageFactor * picWidth);
			
		zomChestPicView.getLayoutParams().height = (int) scaledPicHeight;
		zomChestPicView.getLayoutParams().width = newPicWidth;
	}
  
	Button cancelDialogButton = (Button) dialog.findViewById(R.id.b_end_cancel);
	int cancelButtonHeight = (int) (0.1f * canvasHeight);
	int cancelButtonWidth = (int) (1.15f * cancelButtonHeight);
  
	cancelDialogButton.getLayoutParams().height = cancelButtonHeight;
	cancelDialogButton.getLayoutParams().width = cancelButtonWidth;	
	cancelDialogButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			msg = messageHandler.obtainMessage(1, "end_game");
			messageHandler.sendMessage(msg);
		}
	});
  dialog.show();

	
}

public void muteSound(){
	soundMute = !soundMute; // toggle
	if(soundMute == true){
		MediaPlayerStuff.leftVolumeLevel = 0.0f;
		MediaPlayerStuff.rightVolumeLevel = 0.0f;
		saveVolume(0.0f);
		mediaPlayerService.resetAudioAll();
		soundHandler.removeCallbacks(dungeonSounds);
	}else{
		MediaPlayerStuff.leftVolumeLevel = soundVolumeLeft;
		MediaPlayerStuff.rightVolumeLevel = soundVolumeRight;
		mediaPlayerService.playRandomDungeonSound(R.raw.waterdrop01, 0.25f, 0.3f);
		soundHandler.postDelayed(dungeonSounds, randomNumber(35,70) * 1000);
	}
}

public void createMenuButtons(){

	if (createdMenuButtons == 1 && SpriteBatcher.landscape){
		// already created for this orientation
		
	} else if (createdMenuButtons == 2 && !SpriteBatcher.landscape) {
		// already created for this orientation

	} else {
		
		// The buttons built for the other orientation leave the frame first.
		frameLay.removeView(menuButtonLay);
		menuButtonLay = new RelativeLayout(this);
		b_menu_reset = new Button(this);
		b_menu_reset.setId(310);
		b_menu_reset.setBackgroundResource(R.drawable.custom_button_reset);
		menuButtonLay.addView(b_menu_reset, getMenuButtonLayoutParams(R.drawable.button_reset, 1));
		
		b_menu_home = new Button(this);
		b_menu_home.setId(320);
		b_menu_home.setBackgroundResource(R.drawable.custom_button_home);
		menuButtonLay.addView(b_menu_home, getMenuButtonLayoutParams(R.drawable.button_home, 2));
		
		b_menu_exit = new Button(this);
		b_menu_exit.setId(330);
		b_menu_exit.setBackgroundResource(R.drawable.custom_button_exit);
		menuButtonLay.addView(b_menu_exit, getMenuButtonLayoutParams(R.drawable.button_exit, 3));
		
		b_menu_credit = new Button(this);
		b_menu_credit.setId(340);
		b_menu_credit.setBackgroundResource(R.drawable.custom_button_credit);
		menuButtonLay.addView(b_menu_credit, getMenuButtonLayoutParams(R.drawable.button_credit, 4));
		
		b_menu_help = new Button(this);
		b_menu_help.setId(350);
		b_menu_help.setBackgroundResource(R.drawable.custom_button_help);
		menuButtonLay.addView(b_menu_help, getMenuButtonLayoutParams(R.drawable.button_help, 5));
		
		b_menu_options = new Button(this);
		b_menu_options.setId(360);
		b_menu_options.setBackgroundResource(R.drawable.custom_button_settings);
		menuButtonLay.addView(b_menu_options, getMenuButtonLayoutParams(R.drawable.button_setting, 6));
		
		frameLay.addView(menuButtonLay);
		showMenuButtons(false);
		addMenuOnClickListeners();
		
		if(SpriteBatcher.landscape){
			createdMenuButtons = 1;
		}else{
			createdMenuButtons = 2;
		}
		
	}
}


    public void addMenuOnClickListeners() {
        b_menu_credit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_menu_credit";
                Toast.makeText(GFXSurface.this, getString(R.string.no_credits), Toast.LENGTH_SHORT).show();
            }
        });

        b_menu_reset.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_menu_reset";
                buttonReset();

            }
        });

        b_menu_home.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_menu_home";
                buttonReset();
            }
        });

        b_menu_exit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_menu_exit";
                mediaPlayerService.playMPSound(R.raw.crusher_laugh, .5f, .5f);
                // A thread of its own waits until the sound stops reporting -1 or 46 polls of 100
                // ms (about 4.6 s) have passed, so the screen stays live. The loop always ends,
                // even if the sound never reports finished.
                new Thread(new Runnable() { public void run() {
                int timeCounter = 0;
                while (mediaPlayerService.getLastMPSoundFinished() == -1) {
                    sleepThread(100);
                    if (timeCounter < 45) {
                        timeCounter++;
                    } else {
                        break;
                    }
                }
                runOnUiThread(new Runnable() { public void run() {
                buttonActive = "Exit_Game";
                buttonReset();
                }});
                }}).start();
            }
        });

        b_menu_help.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                helpScroll();
                buttonActive = "b_menu_help";
            }
        });

        b_menu_options.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_menu_options";
                Toast.makeText(GFXSurface.this, "No Options at this time.", Toast.LENGTH_SHORT).show();
                optionsDialog();
            }
        });
    }

    public boolean checkTime30MillsPass() {

        // True once at least 30 ms have passed since the last accepted check
        checkEndTime = System.currentTimeMillis();

        if (checkEndTime - checkStartTime < 30) {
            return false;
        } else {
            checkStartTime = System.currentTimeMillis();
        }


        return true;
    }

    public void sleepThread(int mili) {
        try {
            Thread.sleep(mili);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void playEatenSounds() {
        switch (gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).getMonsterDead()) {
            case 1:
                mediaPlayerService.playMPSound(R.raw.skeletons_laugh, .5f, .5f);
                break;
            case 2:
                mediaPlayerService.playMPSound(R.raw.zombie_belch, .5f, .5f);
                break;
            case 3:
                mediaPlayerService.playMPSound(R.raw.crusher_laugh, .5f, .5f);
                break;
        }
    }

    public void addEatenPictureButtons() {
            sleepThread(450);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.button_enter_press, bounds);
        int enterBMWidth = bounds.outWidth;
        int enterBMHeight = bounds.outHeight;
        int enterButtonHeight = (int) (canvasHeight * .1);
        int enterButtonWidth = (int) (((double) enterBMWidth / (double) enterBMHeight) * enterButtonHeight);
        int enterButtonTop = (int) (canvasHeight * 0.88);
        int enterButtonLeft = (canvasWidth / 2) - enterButtonWidth - (enterButtonWidth / 2);

        b_Fight_Enter = new Button(this);
        b_Fight_Enter.setId(99);
        b_Fight_Enter.setVisibility(View.GONE);
        b_Fight_Enter.setBackgroundResource(R.drawable.custom_button_enter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.alignWithParent = true;
        params.width = enterButtonWidth;
        params.height = enterButtonHeight;
        params.leftMargin = enterButtonLeft;
        params.topMargin = enterButtonTop;
        fightButtonLay.addView(b_Fight_Enter, params);

        b_Fight_home = new Button(this);
        b_Fight_home.setId(98);
        b_Fight_home.setVisibility(View.GONE);
        b_Fight_home.setBackgroundResource(R.drawable.custom_button_home);
        RelativeLayout.LayoutParams paramsHome = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsHome.alignWithParent = true;
        paramsHome.width = enterButtonWidth;
        paramsHome.height = enterButtonHeight;
        paramsHome.leftMargin = (int) ((.5 * canvasWidth) + (enterButtonWidth / 2));
        paramsHome.topMargin = enterButtonTop;
        fightButtonLay.addView(b_Fight_home, paramsHome);

        frameLay.addView(fightButtonLay);


        b_Fight_home.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_Fight_home";
                buttonReset();
            }
        });

        b_Fight_Enter.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_Fight_enter";
                buttonReset();
            }
        });
    }//end addEatenPictureButtons()


    public void showMenuButtons(boolean toggle) {
        // check b_menu_reset for null just to see if the buttons have been added yet.
        if(b_menu_reset != null){
            if (!toggle) {
                b_menu_reset.setVisibility(View.GONE);
                b_menu_home.setVisibility(View.GONE);
                b_menu_exit.setVisibility(View.GONE);
                b_menu_credit.setVisibility(View.GONE);
                b_menu_help.setVisibility(View.GONE);
                b_menu_options.setVisibility(View.GONE);
                hidePoofBagIcons();
            } else {
                b_menu_reset.setVisibility(View.VISIBLE);
                b_menu_home.setVisibility(View.VISIBLE);
                b_menu_exit.setVisibility(View.VISIBLE);
                b_menu_credit.setVisibility(View.VISIBLE);
                b_menu_help.setVisibility(View.VISIBLE);
                b_menu_options.setVisibility(View.VISIBLE);
                createPoofBagIcons();
            }
        }
    }//end showMenuButtons()


    public void menuButtons() {
        if (showMenu == 0) {
            showMenu = 1;

            threadSurfaceView.resumeThread();
        } else if (showMenu == 1) {
            showMenu = 2;
            threadSurfaceView.resumeThread();
        }
    }//end menuButtons

    public void addMiniMap() {

        tempInt1 = spriteBatch.backBufferTexIndex;
        gameBoard.extraObjects.add(gameBoard.new StaticObjects(0, 140, 0, 0, -1, 90));
        ObIndex = gameBoard.extraObjects.size() - 1;
        spriteBatch.backBufferObjIndex = ObIndex;
        gameBoard.tempStaticObject = gameBoard.extraObjects.get(ObIndex);
        gameBoard.tempStaticObject.mirror = 6;
        gameBoard.tempStaticObject.setTexSet(0);
        gameBoard.tempStaticObject.setObjectTexIndex(tempInt1);
        gameBoard.tempStaticObject.setUniqueStaticObjectId(spriteBatch.addExtraObject(2, spriteBatch.anObTextureIndex.get(tempInt1).getFrameWidth(), spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight(), gameBoard.tempStaticObject.getMiddleOfDownSqr()));
        spriteBatch.extraData.get(gameBoard.tempStaticObject.getUniqueStaticObjectId()).setDrawObject(false);
        spriteBatch.extraData.get(gameBoard.tempStaticObject.getUniqueStaticObjectId()).spriteUpdateTexCoordMirror(gameBoard.tempStaticObject.mirror);
        sortExtraByMiddleUpDateSBatch();

    }

    public void addFightSprite(int type, int rId) {

        for (i = 0; i < spriteBatch.anObTextureIndex.size(); i++) {
            if (spriteBatch.anObTextureIndex.get(i).getRId() == rId) {
                tempInt1 = i;
                break;
            }
        }

        gameBoard.extraObjects.add(gameBoard.new StaticObjects(0, type, 0, 0, -1, 90));
        ObIndex = gameBoard.extraObjects.size() - 1;
        gameBoard.extraObjects.get(ObIndex).setTexSet(0);
        gameBoard.extraObjects.get(ObIndex).setObjectTexIndex(tempInt1);
        gameBoard.extraObjects.get(ObIndex).setUniqueStaticObjectId(spriteBatch.addExtraObject(2, spriteBatch.anObTextureIndex.get(tempInt1).getFrameWidth(), spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight(), gameBoard.extraObjects.get(ObIndex).getMiddleOfDownSqr()));
        spriteBatch.extraData.get(gameBoard.extraObjects.get(ObIndex).getUniqueStaticObjectId()).setDrawObject(false);
        gameBoard.extraObjects.get(ObIndex).setOffsetAcross(-(float) (0.25 * GameBoard.scaleW));
        gameBoard.extraObjects.get(ObIndex).setOffsetDown((float) (0.25 * GameBoard.scaleH));

        sortExtraByMiddleUpDateSBatch();


    }//end addFightSprite

    public int addLaughDoors(int type, int rId) {

        for (i = 0; i < spriteBatch.anObTextureIndex.size(); i++) {
            if (spriteBatch.anObTextureIndex.get(i).getRId() == rId) {
                tempInt1 = i;
                break;
            }
        }

        gameBoard.extraObjects.add(gameBoard.new StaticObjects(0, type, 0, 0, -1, 100));
        ObIndex = gameBoard.extraObjects.size() - 1;
        gameBoard.extraObjects.get(ObIndex).setTexSet(0);
        gameBoard.extraObjects.get(ObIndex).setObjectTexIndex(tempInt1);
        gameBoard.extraObjects.get(ObIndex).setDstRect(laughRect);
        gameBoard.extraObjects.get(ObIndex).setUniqueStaticObjectId(spriteBatch.addExtraObject(2, spriteBatch.anObTextureIndex.get(tempInt1).getFrameWidth(), spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight(), gameBoard.extraObjects.get(ObIndex).getMiddleOfDownSqr()));
        spriteBatch.extraData.get(gameBoard.extraObjects.get(ObIndex).getUniqueStaticObjectId()).setDrawObject(false);
        ObIndex = gameBoard.extraObjects.get(ObIndex).uniqueStaticObjectId;
        sortExtraByMiddleUpDateSBatch();


        // Find the new position of the added object after sorting
        int len = gameBoard.extraObjects.size();
        for (int i = 0; i < len; i++) {
            if (gameBoard.extraObjects.get(i).uniqueStaticObjectId == ObIndex) {
                return i;
            }
        }
        return ObIndex;
    }//end addLaughDoors

    public void hideExtraObj(boolean drawAlso) {

        for (i = 0; i < spriteBatch.extraData.size(); i++) {
            spriteBatch.extraData.get(i).setDrawObject(false);
        }
        if (drawAlso) {
            surfaceGL.requestRender();
        }

    }//end hideExtraObj

    public void addMenuBoards() {
        for (i = 0; i < spriteBatch.anObTextureIndex.size(); i++) {
            if (spriteBatch.anObTextureIndex.get(i).getRId() == R.drawable.menu_boards) {
                tempInt1 = i;
                break;
            }
        }
        gameBoard.extraObjects.add(gameBoard.new StaticObjects(0, 14, 0, 0, -1, 100));
        int menuBoardsObIndex = gameBoard.extraObjects.size() - 1;
        gameBoard.extraObjects.get(menuBoardsObIndex).setTexSet(0);
        gameBoard.extraObjects.get(menuBoardsObIndex).setObjectTexIndex(tempInt1);
        tempTop = spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight() + canvasHeight;
        menuBoardsRect.set(0, tempTop, canvasWidth, canvasHeight);
        gameBoard.extraObjects.get(menuBoardsObIndex).setDstRect(menuBoardsRect);
        gameBoard.extraObjects.get(menuBoardsObIndex).setUniqueStaticObjectId(spriteBatch.addExtraObject(2, spriteBatch.anObTextureIndex.get(tempInt1).getFrameWidth(), spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight(), gameBoard.extraObjects.get(menuBoardsObIndex).getMiddleOfDownSqr()));
        spriteBatch.extraData.get(gameBoard.extraObjects.get(menuBoardsObIndex).getUniqueStaticObjectId()).setDrawObject(false);

        loadLandScapeMenuBoards();
        loadMultipleExtras(31, 32, 200, R.drawable.poofbag256, poofIconList, maxPoofDust);
        loadMultipleExtras(141, 141, 10, R.drawable.black2by2, defaultBoarderList, 4);
        sortExtraByMiddleUpDateSBatch();
    }//end addMenuBoards()

    public void stopGears() {
        try {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            frameLay.removeView(gearsView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//end stopGears()


    public void threadSetupDone() {
        videoView.stopPlayback();
        frameLay.removeView(gearsView);
        threadSurfaceView.frameRateTime();
    }

    public void loadBitMapIds() {

        bitMapIds = new int[]{R.drawable.grid02,R.drawable.dungeonfloor03, R.drawable.v_dungeon_stonewall, R.drawable.h_dungeon_stonewall, R.drawable.hero_down_sprite, R.drawable.hero_back_sprite, R.drawable.hero_left_sprite,
                R.drawable.skel_down_sprite, R.drawable.skel_back_sprite, R.drawable.skel_left_sprite, R.drawable.zom_down_sprite, R.drawable.zom_back_sprite, R.drawable.zom_left_sprite, R.drawable.door_sprite, R.drawable.dungeon_obstacle01_sprite,
                R.drawable.crusher_sprite, R.drawable.raise_gate_sprite, R.drawable.fight_sprite, R.drawable.skel_laugh01, R.drawable.zombie_laugh01, R.drawable.crusher_laugh01,R.drawable.spector_laugh01,
                R.drawable.fight_door_bottom,R.drawable.spector_down_sprite, R.drawable.spector_back_sprite, R.drawable.spector_left_sprite, R.drawable.menu_boards,
                R.drawable.gears_icon, R.drawable.secret_sprite,R.drawable.teleport_sprite};

        totalTextureIds=519;
    }


    public void updateFloorDrawArray() {
        drawFloorArrayIndex = 0;

        gameBoard.sortFloorObjects(gameBoard.floorAnimationList, gameBoard.floorObjects);
        for (i = 0; i < gameBoard.floorObjects.size(); i++) {
            drawFloorArray[i] = gameBoard.floorObjects.get(i).uniqueStaticObjectId;
            drawFloorArrayIndex++;
        }
        drawFloorArray[i++] = -1;
        drawFloorArrayIndex++;
        loadFloorScreenList();
    }

    public void sortExtraByMiddleUpDateSBatch() {
        gameBoard.sortExtraByMiddle();
        int len = gameBoard.extraObjects.size();

        // Wait until the sprite batch is not drawing or updating vertices
        while(!spriteBatch.doneDrawing || spriteBatch.updatingVerts){
            Log.d("Ah ha!!!!!","Waiting!!!!!!!!!!!!!!!!!!!!!!!");
        }
        spriteBatch.updatingVerts = true;
        spriteBatch.drawing = true;

        spriteBatch.extraDataDrawOrderList.clear();
        for (int i = 0; i < len; i++) {
            spriteBatch.extraDataDrawOrderList.add(gameBoard.extraObjects.get(i).uniqueStaticObjectId);
        }
        spriteBatch.updatingVerts = false;
        spriteBatch.drawing = false;
    }

    public void sortDrawObjects() {
        if (gameBoard.statObjectsChanged > -1) {
            if (infoDialogShowing) {
                switch (infoDialogType) {
                    case 1:
                        gameBoard.tempStaticObject = gameBoard.statObjects.get(gameBoard.statObjectsChanged);
                        tempInt = 1;
                        break;
                    case 2:
                        gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.statObjectsChanged);
                        tempInt = 2;
                        break;
                }
            } else {
                switch (gameBoard.statObjType) {
                    case 1:
                        gameBoard.tempStaticObject = gameBoard.statObjects.get(gameBoard.statObjectsChanged);
                        tempInt = 1;
                        break;
                    case 2:
                        gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.statObjectsChanged);
                        tempInt = 2;
                        break;
                    default: Log.d("asdf","asdf");
                }
            }


            if (gameBoard.tempStaticObject.type < 0) {
                // Object is being removed: wait for drawing to finish, then flag it for removal
                while(spriteBatch.drawing){}

                spriteBatch.updatingVerts = true;
                spriteBatch.objectData.get(gameBoard.tempStaticObject.getUniqueStaticObjectId()).textureTypeCode = 3;

                switch (gameBoard.statObjType) {
                    case 1:
                        gameBoard.removeAnimationListObj(gameBoard.animationList, gameBoard.statObjectsChanged);
                        gameBoard.statObjects.remove(gameBoard.statObjectsChanged);
                        gameBoard.sortStatObjects(gameBoard.animationList, gameBoard.statObjects);
                        gameBoard.loadObjectRowArrayIndex();
                        break;
                    case 2:
                        gameBoard.removeAnimationListObj(gameBoard.floorAnimationList, gameBoard.statObjectsChanged);
                        gameBoard.floorObjects.remove(gameBoard.statObjectsChanged);
                        updateFloorDrawArray();
                        gameBoard.loadFluidRowArrayIndex();
                        break;
                    default: Log.d("asdf","asdf");
                }
                spriteBatch.updatingVerts = false;
            }//end if type < 0
            else {

                if (infoDialogShowing) {
                    addStatObjAttributes(gameBoard.statObjectsChanged, tempInt, false);
                } else {
                    switch (tempInt) {
                        case 1:
                            gameBoard.setStatObjOffsetDefaults(gameBoard.statObjectsChanged);
                            addStatObjAttributes(gameBoard.statObjectsChanged, tempInt, true);
                            gameBoard.sortStatObjects(gameBoard.animationList, gameBoard.statObjects);
                            gameBoard.loadObjectRowArrayIndex();
                            break;
                        case 2:
                            gameBoard.setFloorObjOffsetDefaults(gameBoard.statObjectsChanged);
                            addStatObjAttributes(gameBoard.statObjectsChanged, tempInt, true);
                            updateFloorDrawArray();
                            gameBoard.loadFluidRowArrayIndex();
                            break;
                    }
                }

            }//end else type < 0

            gameBoard.statObjectsChanged = -1;
            gameBoard.statObjType = -1;

        }//end if gameBoard.statObjectsChanged


        gameBoard.sortMonsterSqrObjects();

        drawScreenArrayIndex = 0;
        monIndexSortDraw = 0;

        for (int ii = (showSqrTopDownIndex); ii < (showSqrTopDownIndex + showRow); ii++) {

            if (gameBoard.objectRowArrayIndex[ii][0] != -1) {
                for (k = gameBoard.objectRowArrayIndex[ii][0];
                     k <= gameBoard.objectRowArrayIndex[ii][1];
                     k++) {
                    if (gameBoard.statObjects.get(k).getAcross() < showSqrTopAcrossIndex -1) {
                        /** left of the shown area, skip */
                    } else {
                        if (gameBoard.statObjects.get(k).getAcross() > showSqrTopAcrossIndex + showColumn) {
                            break;
                        } else {
                            monIndexSortDraw = getDrawScreenAddIndex(monIndexSortDraw, ii, gameBoard.statObjects.get(k).getMiddleOfDownSqr());
                            if (gameBoard.statObjects.get(k).getVisable() > 0) {
                                addDrawRowList(gameBoard.statObjects.get(k).getMiddleOfDownSqr(), gameBoard.statObjects.get(k).uniqueStaticObjectId);
                            }
                        }//end add to draw list

                    }//end else

                }// end k for loop

            }//end if objectRowArrayIndex[ii][0]!=-1


            monIndexSortDraw = getDrawScreenAddIndex(monIndexSortDraw, ii, 9998);
            writeDrawRowListToDrawScreen();
            drawRowList.clear();
        }//end rows for loop



        drawScreenArray[drawScreenArrayIndex] = -1; //end marker of the draw list
        drawScreenArrayIndex++;
        loadDrawScreenList();

    }//end sortDrawObjects()
	
	public int getDrawScreenAddIndex(int sqrEndIndex, int row, int showColumns){
		result=0;
		for (int i = sqrEndIndex; i < gameBoard.monsterSqr.size(); i++) {
			if(gameBoard.monsterSqr.get(i).getDown(true)<row){result+=1;
			
			}else if(gameBoard.monsterSqr.get(i).getDown(true)>row){
				return result+sqrEndIndex;
			}else if(gameBoard.monsterSqr.get(i).getAcross()< showSqrTopAcrossIndex){
				result+=1;
			}else if(gameBoard.monsterSqr.get(i).getAcross()> showSqrTopAcrossIndex +showColumn){
				return i+1;
			}else if(gameBoard.monsterSqr.get(i).getDown(true)== row){

				if (gameBoard.monsterSqr.get(i).getExtraVar() != -1) {
					addDrawRowList(gameBoard.monsterSqr.get(i).getMiddleOfDownSqr(), gameBoard.monsterSqr.get(i).getMonsterUniqueId());
				}
				result+=1;
			}
		}
		return result+sqrEndIndex;
	}


	public void loadFloorScreenList() {	// Copies the floor draw list into the spriteBatcher.
		while (spriteBatch.drawing) {}
		spriteBatch.updatingVerts = true;
		System.arraycopy(drawFloorArray, 0, spriteBatch.floorListArray, 0,drawFloorArrayIndex);
		spriteBatch.floorListArraySize = drawFloorArrayIndex;
		spriteBatch.updatingVerts = false;
	}

	public void loadDrawScreenList() {	// Copies the screen draw list into the spriteBatcher.
		while (spriteBatch.drawing) {}
		spriteBatch.drawing = true;
		spriteBatch.updatingVerts = true;
		System.arraycopy(drawScreenArray, 0, spriteBatch.drawListArray, 0,drawScreenArrayIndex);
		spriteBatch.drawListArraySize = drawScreenArrayIndex;
		spriteBatch.updatingVerts = false;
		spriteBatch.drawing = false;
	}

	public void addStatMonAttributes(int index) {	// Updates monster top left then adds them to the object list in the spriteBatcher.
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
			gameBoard.monsterSqr.get(forI).setMonsterUniqueId(spriteBatch.addObject(1,
					 tempGrid[0],tempGrid[1],5,true));

			if(gameBoard.monsterSqr.get(forI).getType()== 3){
				gameBoard.multiMove=2;
			}

			if(gameBoard.monsterSqr.get(forI).middleOfDownSqr.intValue() ==9999){
				gameBoard.monsterSqr.get(forI).middleOfDownSqr =5;
			}

		}
	}

	public void addBoarders() {
		int boarderSpriteIndex,boarderStatObjIndex;
		Rect boarderRect = new Rect(0,0,0,0);
		int width10Percent = (int) ((wholeFloorRect.right-wholeFloorRect.left) * .1F);
		int height10Percent = (int) ((wholeFloorRect.top-wholeFloorRect.bottom) * .1F);

		int left10Per = wholeFloorRect.left - width10Percent;
		int right10Per = wholeFloorRect.right + width10Percent;
		int top10Per = wholeFloorRect.top + height10Percent;
		int bottom10Per = wholeFloorRect.bottom - height10Percent;

		for (int count = 0; count < 4; count++) {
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
		AttribObjType=objType;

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

		for (AttribObjIndex = tempMin; AttribObjIndex < tempMax; AttribObjIndex++) { // Update statObjects

			switch (objType) {
				case 1:
					gameBoard.tempStaticObject = gameBoard.statObjects.get(AttribObjIndex);
					break;
				case 2:
					gameBoard.tempStaticObject = gameBoard.floorObjects.get(AttribObjIndex);
					break;
			}
			gameBoard.tempStaticObject.setTopLeft();
			// Set top left of object
			for (forJ = 0; forJ < spriteBatch.anObTextureIndex.size();
				 forJ++) { // Finds texture index of static object.

				int texType = spriteBatch.anObTextureIndex.get(forJ).getType();
				int texSet = spriteBatch.anObTextureIndex.get(forJ).getTextureSet();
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
							gameBoard.addAnimationList(gameBoard.animationList, 4, AttribObjIndex, spriteBatch.objectData.size() - 1);
							break;
						case 5:
							gameBoard.addAnimationList(gameBoard.animationList,5,AttribObjIndex,spriteBatch.objectData.size()-1);
							break;
						case 12:
							switch (gameBoard.tempStaticObject.subType) {
								case 4:
									gameBoard.addAnimationList(gameBoard.floorAnimationList, 12, AttribObjIndex, spriteBatch.objectData.size() - 1);
									gameBoard.floorAnimationList.get(gameBoard.floorAnimationList.size()-1).startFrame1 = gameBoard.tempStaticObject.getAcross();
									gameBoard.floorAnimationList.get(gameBoard.floorAnimationList.size()-1).startFrame2 = gameBoard.tempStaticObject.getDown();
									movingFloorInMaze =true;

									break;
								case 6:
									gameBoard.addAnimationList(gameBoard.floorAnimationList, 12, AttribObjIndex, spriteBatch.objectData.size() - 1);
									gameBoard.tempStaticObject.extraFloat2 = 0;
									animatedMaze =true;
									break;
							}
							objectTexAtlasUpdateTexCoords();
							break;
						case 18:
							gameBoard.addAnimationList(gameBoard.animationList, 18, AttribObjIndex, spriteBatch.objectData.size() - 1);
							break;
						case 19:
							gameBoard.addAnimationList(gameBoard.animationList, 19, AttribObjIndex, spriteBatch.objectData.size() - 1);
							break;
						case 220:
							objectTexAtlasUpdateTexCoords();
							break;

					}
					break;
				} // Object type found of array.
			}

		}

		if(objIndex<0){
			gameBoard.updateTeleportIDs();
		}
	}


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
							texWDstRect = gameBoard.floorLeftBuffer;
							break;
						case 2://Right
							topLeftDstRect[0] = SpriteBatcher.width - gameBoard.floorRightBuffer;
							offSetLeftDstRect = 0;
							texWDstRect = gameBoard.floorRightBuffer;
							break;
						case 1://Top
							texHDstRect = gameBoard.floorTopBuffer;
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
							texWDstRect = gameBoard.floorLeftBuffer;
							break;
						case 1: // Right Buffer
							topLeftDstRect[0] = SpriteBatcher.width - gameBoard.floorRightBuffer;
							offSetLeftDstRect = 0;
							texWDstRect = gameBoard.floorRightBuffer;
							break;
						case 2: //Top buffer
							texHDstRect = gameBoard.floorTopBuffer;
							break;
					}
				}
			}

		tempRect2=gameBoard.makeDestRectWidthHeight(
		   (int) (topLeftDstRect[0] + offSetLeftPercentDstRect * texWDstRect + offSetLeftDstRect),
		   (int) (topLeftDstRect[1] + offSetUpPercentDstRect * texHDstRect + offSetUpDstRect),
		   (int)(texWDstRect*gameBoard.tempStaticObject.scaleSizeWH[0]),
		   (int)(texHDstRect*gameBoard.tempStaticObject.scaleSizeWH[1]));

		if(gameBoard.tempStaticObject.type==12 && gameBoard.tempStaticObject.subType <=0){ // Floor
			wholeFloorRect.left=tempRect2.left;
			wholeFloorRect.right=tempRect2.right;
			wholeFloorRect.top=tempRect2.top;
			wholeFloorRect.bottom= tempRect2.bottom;
		}

			if (gameBoard.tempStaticObject.rotate!=0) {
				gameBoard.tempStaticObject.setDstRect(tempRect2);
				spriteRotateVertsCenter(AttribObjIndex, AttribObjType);
			}else{
				spriteBatch.objectData.get(gameBoard.tempStaticObject.
						uniqueStaticObjectId).rotated=false;
			}

		return tempRect2;

	}

	private void clearFightCloud() {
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
		try {
			for (i = 0; i < gameBoard.statObjects.size(); i++) {
				if (gameBoard.statObjects.get(i).type == 17) {
					GameBoard.StaticObjects secDorObj = gameBoard.statObjects.get(i);
					spriteBatch.objectData.get(secDorObj.uniqueStaticObjectId).setDrawObject(false);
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

		secDorObj.spriteIndex = 10;
		gameBoard.triggerInt = -1;
		gameBoard.triggerEvent = false;

	}


    private void drawFightCloud(int index){
        l=0;

        while(l<gameBoard.extraObjects.size()){
            if(gameBoard.extraObjects.get(l).getType()==130){
                tempInt1=l;
                break;
            }
            l++;
        }
        spriteBatch.extraData.get(gameBoard.extraObjects.get(tempInt1).getUniqueStaticObjectId()).setDrawObject(true);
        topLeftDstRect=gameBoard.monsterSqr.get(index).getTopLeft();
        laughRect=new Rect((int) ( topLeftDstRect[0]+gameBoard.extraObjects.get(tempInt1).getOffsetAcross() ),(int) ( topLeftDstRect[1]+gameBoard.extraObjects.get(tempInt1).getOffsetDown() ),(int) ( topLeftDstRect[0]+spriteBatch.extraData.get(gameBoard.extraObjects.get(tempInt1).getUniqueStaticObjectId()).getTextureWidth() ),(int) ( topLeftDstRect[1]-spriteBatch.extraData.get(gameBoard.extraObjects.get(tempInt1).getUniqueStaticObjectId()).getTextureHeight()));
        gameBoard.extraObjects.get(tempInt1).setDstRect(laughRect);
        spriteBatch.updateExtraObject(gameBoard.extraObjects.get(tempInt1).getUniqueStaticObjectId(), spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.get(tempInt1).getObjectTexIndex()).getSpriteTexNum(frame-20), gameBoard.monsterSqr.get(index).getAcross(), gameBoard.monsterSqr.get(index).getDown(), 0, laughRect);
    }

    public void infoDialogListView(){

        infoDialoglistAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, listItemsInfoDialogListView);
        infoDialogList = (ListView) findViewById(R.id.listViewInfoDialog);
        infoDialogList.setAdapter(infoDialoglistAdapter);
        infoDialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Integer[] tempIntegerArray;
                tempIntegerArray= listItemsInfoDialogListViewObjIds.get(position);
                switch(tempIntegerArray[0]){
                    //stats
                    case 1:
                        gameBoard.infoDialogStatObject=gameBoard.statObjects.get(tempIntegerArray[1]);
                        infoDialogType=1;
                        infoDialogObIndex=tempIntegerArray[1];
                        infoDialogUniqueStaticObjectId=gameBoard.infoDialogStatObject.uniqueStaticObjectId;
                        break;
                    //floors
                    case 2:
                        gameBoard.infoDialogStatObject=gameBoard.floorObjects.get(tempIntegerArray[1]);
                        infoDialogType=2;
                        infoDialogObIndex=tempIntegerArray[1];
                        infoDialogUniqueStaticObjectId=gameBoard.infoDialogStatObject.uniqueStaticObjectId;
                        break;
                }
                msg=messageHandler.obtainMessage(1,"infoDialog_picked_object");
                messageHandler.sendMessage(msg);

            }});
    }

    // create info Square array
    private void createInfoDialogArray(int []gridInput){
        ObIndex = 0;
        //statObjects=1
        //floorObjects=2
        for (i = 0; i < gameBoard.statObjects.size(); i++) {
            if ((gameBoard.statObjects.get(i).getAcross() == gridInput[0])
                    && (gameBoard.statObjects.get(i).getDown() == gridInput[1])) {
                InfoDialogArray[1][ObIndex] = i;
                listItemsInfoDialogListView.add(infoDialogObjectTypeStrings(1,gameBoard.statObjects.get(i).texSet));
                listItemsInfoDialogListViewObjIds.add(new Integer[]{1,i});
                ObIndex++;
                InfoDialogObjectInSqr = true;
                infoDialogTotalInSquare++;
            }
        }
        InfoDialogArray[1][ObIndex] = -1;
        ObIndex=0;
        for (int icount = ObIndex; icount < gameBoard.floorObjects.size(); icount++) {
            if( icount>gameBoard.floorObjects.size()-1){
                Log.d("asdf", "asdf");
            }
            if ((gameBoard.floorObjects.get(icount).getAcross() == gridInput[0])
                    && (gameBoard.floorObjects.get(icount).getDown() == gridInput[1])) {
                InfoDialogArray[2][ObIndex] = icount;
                listItemsInfoDialogListView.add(infoDialogObjectTypeStrings(2,gameBoard.floorObjects.get(icount).texSet));
                listItemsInfoDialogListViewObjIds.add(new Integer[]{2,icount});
                ObIndex++;
                InfoDialogObjectInSqr = true;
                infoDialogTotalInSquare++;
            }
        }
        InfoDialogArray[2][ObIndex] = -2;
    }

    // copies the selected object's values into the static save fields
    public void setInfoDialogTempStaticObjectVars(){
        typeSave = gameBoard.infoDialogStatObject.type;
        subTypeSave = gameBoard.infoDialogStatObject.subType;
        offset0 = gameBoard.infoDialogStatObject.acrossDownOffsetPercent[0];
        offset1 = gameBoard.infoDialogStatObject.acrossDownOffsetPercent[1];
        midDownSave = gameBoard.infoDialogStatObject.middleOfDownSqr;
        midAcrossSave = gameBoard.infoDialogStatObject.middleOfAcrossSqr;
        extraSave = gameBoard.infoDialogStatObject.extraVar;
        extraSave2 = gameBoard.infoDialogStatObject.extraVar2;
        extraSave3 = gameBoard.infoDialogStatObject.extraVar3;
        extraSave4 = gameBoard.infoDialogStatObject.extraVar4;
        acrossSave = gameBoard.infoDialogStatObject.getAcross();
        downSave = gameBoard.infoDialogStatObject.getDown();
        rotateSave = gameBoard.infoDialogStatObject.rotate;
        SpriteIndexSave = gameBoard.infoDialogStatObject.spriteIndex;
        texSetSave = gameBoard.infoDialogStatObject.texSet;
        scale0 = gameBoard.infoDialogStatObject.scaleSizeWH[0];
        scale1 = gameBoard.infoDialogStatObject.scaleSizeWH[1];
        mirrorSave = gameBoard.infoDialogStatObject.mirror;

    }
    public String infoDialogObjectTypeStrings(int objectType, int texSet){
        String returnValStr="";
        switch(objectType){
            case 1:
                returnValStr="StatObject";
                break;
            case 2:
                switch (texSet){
                    case 3:
                        returnValStr="D. Dungeon Floor";
                        break;
                    case 4:
                        returnValStr="Stone Tile Floor";
                        break;
                    case 5:
                        returnValStr="Stains Floor";
                        break;
                    case 6:
                        returnValStr="Fluids Floor";
                        break;
                    case 7:
                        returnValStr="Foot print Floor";
                        break;
                    default:
                        returnValStr="Unknown";
                        break;
                }
                break;
            default:
                returnValStr="Unknown";
                break;
        }
        return returnValStr;

    }
    // sets up text values for info dialog
    public void setInfoDialogEditTextStrings() {
        infodialog.setTitle(infoDialogObjectTypeStrings(infoDialogType, texSetSave));
        editTextType.setText(typeSave + "");
        editTextSubType.setText(subTypeSave + "");
        editTextAcrossOff.setText(offset0 + "");
        editTextDownOff.setText(offset1 + "");
        editTextMidDown.setText(midDownSave + "");
        editTextMidAcross.setText(midAcrossSave + "");
        editTextExtra.setText(extraSave + "");
        editTextExtra2.setText(extraSave2 + "");
        editTextExtra3.setText(extraSave3 + "");
        editTextExtra4.setText(extraSave4 + "");
        editTextTexSet.setText(texSetSave + "");
        editTextScaleW.setText(scale0 + "");
        editTextScaleH.setText(scale1 + "");
        editTextMirror.setText(mirrorSave + "");
        editTextAcross.setText(acrossSave + "");
        editTextDown.setText(downSave + "");
        editTextRotate.setText(rotateSave + "");
        editTextSpriteIndex.setText(SpriteIndexSave + "");
    }


    private void deleteInfoDialog(){
        // if this equals a floor (type=12)
        if(gameBoard.infoDialogStatObject.type==12){

            int uniqueObjID=-1;
            uniqueObjID=gameBoard.infoDialogStatObject.uniqueStaticObjectId;
            int objSize=gameBoard.floorObjects.size();
            for(int count=0;count<objSize;count++){
                if(gameBoard.floorObjects.get(count).uniqueStaticObjectId==uniqueObjID){
                    gameBoard.floorObjects.get(count).setType(-1); //set type to none for later removal
                    gameBoard.statObjType=2;
                    // statObjectsChanged gets the list index, as for the stat branch below.
                    gameBoard.statObjectsChanged=count;
                    runThread=true;

                    threadSurfaceView.resumeThread();
                    infodialog.dismiss();
                    return;
                }
            }
            return;
        }

        int uniqueObjID=-1;
        uniqueObjID=gameBoard.infoDialogStatObject.uniqueStaticObjectId;
        int objSize=gameBoard.statObjects.size();
        for(int count=0;count<objSize;count++){

            if(gameBoard.statObjects.get(count).uniqueStaticObjectId==uniqueObjID){
                gameBoard.statObjects.get(count).setType(-1); //set type to none for later removal
                gameBoard.statObjType=1;
                gameBoard.statObjectsChanged=count;
                runThread=true;
                infoDialogShowing=false;
                threadSurfaceView.resumeThread();
                infodialog.dismiss();
                break;
            }
        }

    }

    private void moveInfoDialog(){
        infoDialogMove++;
        if(infoDialogMove> 4){
            infoDialogMove=1;
        }

        WindowManager.LayoutParams params = infodialog.getWindow().getAttributes();
        params.dimAmount=0.0f;
        infodialog.getWindow().setLayout((int)(0.50*SpriteBatcher.hardwareWidth), (int) (SpriteBatcher.hardwareHeight/2.5));
        switch(infoDialogMove){
            case 1:
                params.x=50;
                params.y=50;
                break;
            case 2:
                params.x=(int) (SpriteBatcher.hardwareWidth / 2+25);
                params.y=50;
                break;
            case 3:
                params.x=50;
                params.y=(int) (SpriteBatcher.hardwareHeight / 2+25);
                break;
            case 4:
                params.x=(int) (SpriteBatcher.hardwareWidth / 2+25);
                params.y=(int) (SpriteBatcher.hardwareHeight/2+25);
                break;

        }

        params.gravity=Gravity.TOP|Gravity.LEFT;
        infodialog.getWindow().setAttributes(params);
        infodialog.show();


    }

    private void initListViewInfoDialog(){
        LayoutInflater factory = getLayoutInflater();

        WindowManager.LayoutParams params = infodialog.getWindow().getAttributes();
        params.dimAmount=0.5f;
        infodialog.getWindow().setLayout((int) (0.5*SpriteBatcher.hardwareWidth), (int) (SpriteBatcher.hardwareHeight/2.5));
        params.x=50;
        params.y=50;
        params.gravity=Gravity.TOP|Gravity.LEFT;

        // A list left from an earlier square that was not picked from goes first.
        frameLay.removeView(infoDialogListViewView);
        infoDialogListViewView = factory.inflate(R.layout.list_in_square_infodialog, null);

        frameLay.addView(infoDialogListViewView, params);
    }

    private void setupInfoDialog(int []gridInput ){
        InfoDialogArray = new int[InfoDialogArrayTotalTypes][InfoDialogArrayTotalInSquare];
        InfoDialogArray[0][0] = -1;
        InfoDialogArray[1][0] = -1;
        InfoDialogArray[2][0] = -1;
        listItemsInfoDialogListViewObjIds.clear();
        infoDialogTotalInSquare = 0;
        listItemsInfoDialogListView.clear();
        infoDialogType = -1;
        infoDialogObIndex=-1;
        InfoDialogObjectInSqr = false;
        // find the object type
        createInfoDialogArray(gridInput);
        // if no object found
        if (!InfoDialogObjectInSqr){
            infoDialogType = -1;
            infoDialogShowing=false;
            Toast.makeText(getApplicationContext(), "No object in Sqr(" + gridInput[0] + "," + gridInput[1] + ")",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        else{

            initListViewInfoDialog();
            infoDialogListView();
        }
    }
	
	private void infoDialog() {
		frameLay.removeView(infoDialogListViewView);

		seekChoice = 0;
		infoDialogShowing = true;
		InfoDialogObjectInSqr = false;
		InfoDialogArrayType = 1;
		InfoDialogArrayIndex = 0;
		setInfoDialogTempStaticObjectVars();
		// Creates Object Info Dialog
		WindowManager.LayoutParams lp = infodialog.getWindow().getAttributes();
		lp.dimAmount = 0f;
		infodialog.getWindow().setLayout((int) (0.5 * SpriteBatcher.hardwareWidth),
				(int) (SpriteBatcher.hardwareHeight / 2.5));

		// Places the dialog in one of the four screen quarters
		switch (infoDialogMove) {
		case 1:
			lp.x = 50;
			lp.y = 50;
			break;
		case 2:
			lp.x = (SpriteBatcher.hardwareWidth / 2) + 25;
			lp.y = 50;
			break;
		case 3:
			lp.x = 50;
			lp.y = (SpriteBatcher.hardwareHeight / 2) + 25;
			break;
		case 4:
			lp.x = (SpriteBatcher.hardwareWidth / 2) + 25;
			lp.y = (SpriteBatcher.hardwareHeight / 2) + 25;
			break;
		}

		lp.gravity = Gravity.TOP | Gravity.LEFT;

		infodialog.getWindow().setAttributes(lp);
		infodialog.setContentView(R.layout.obj_info);
		infodialog.setTitle("Object Info:");
		seek = (SeekBar) infodialog.findViewById(R.id.seek_info_dialog01);
		Button okDialogButton = (Button) infodialog.findViewById(R.id.b_info_dialog_save);
		final Button cancelDialogButton = (Button) infodialog.findViewById(R.id.b_info_dialog_cancel);
		final Button refreshDialogButton = (Button) infodialog.findViewById(R.id.b_info_dialog_refresh);
		final Button moveDialogButton = (Button) infodialog.findViewById(R.id.b_info_dialog_move);
		Button nextDialogButton = (Button) infodialog.findViewById(R.id.b_info_dialog_next);
		nextDialogButton.setVisibility(View.GONE);
		Button deleteDialogButton = (Button) infodialog.findViewById(R.id.b_info_dialog_delete);
		editTextType = (EditText) infodialog.findViewById(R.id.et_dialog_type);
		editTextSubType = (EditText) infodialog.findViewById(R.id.et_dialog_subType);
		editTextAcrossOff = (EditText) infodialog.findViewById(R.id.et_dialog_across_off);
		editTextDownOff = (EditText) infodialog.findViewById(R.id.et_dialog_down_off);
		editTextMidDown = (EditText) infodialog.findViewById(R.id.et_dialog_mid_down);
		editTextMidAcross = (EditText) infodialog.findViewById(R.id.et_dialog_mid_across);
		editTextExtra = (EditText) infodialog.findViewById(R.id.et_dialog_extra);
		editTextTexSet = (EditText) infodialog.findViewById(R.id.et_dialog_tex_set);
		editTextScaleW = (EditText) infodialog.findViewById(R.id.et_dialog_scale_w);
		editTextScaleH = (EditText) infodialog.findViewById(R.id.et_dialog_scale_h);
		editTextMirror = (EditText) infodialog.findViewById(R.id.et_dialog_mirror);
		editTextExtra2 = (EditText) infodialog.findViewById(R.id.et_dialog_extra02);
		editTextExtra3 = (EditText) infodialog.findViewById(R.id.et_dialog_extra03);
		editTextExtra4 = (EditText) infodialog.findViewById(R.id.et_dialog_extra04);
		editTextAcross = (EditText) infodialog.findViewById(R.id.et_dialog_across);
		editTextDown = (EditText) infodialog.findViewById(R.id.et_dialog_down);
		editTextRotate = (EditText) infodialog.findViewById(R.id.et_dialog_rotate);
		editTextSpriteIndex = (EditText) infodialog.findViewById(R.id.et_dialog_spriteIndex);

		setInfoDialogEditTextStrings();

		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar arg0) {
				switch (seekChoice) {
				case 1:
					editTextScaleH.setText(Float.toString(scale1 + (float) (seekProgress * 0.02)));
					gameBoard.infoDialogStatObject.scaleSizeWH[1] = scale1 + (float) (seekProgress * 0.02);
					break;
				case 2:
					editTextScaleW.setText(Float.toString(scale0 + (float) (seekProgress * 0.02)));
					gameBoard.infoDialogStatObject.scaleSizeWH[0] = scale0 + (float) (seekProgress * 0.02);
					break;
				case 3:
					editTextDownOff.setText(Float.toString(offset1
							+ (float) (seekProgress * 0.01)));
					gameBoard.infoDialogStatObject.acrossDownOffsetPercent[1] = offset1
							+ (float) (seekProgress * 0.01);
					break;
				case 4:
					editTextAcrossOff.setText(Float.toString(offset0
							+ (float) (seekProgress * 0.01)));
					gameBoard.infoDialogStatObject.acrossDownOffsetPercent[0] = offset0
							+ (float) (seekProgress * 0.01);
					break;

				}
				gameBoard.statObjectsChanged = infoDialogObIndex;
				threadSurfaceView.resumeThread();
			}

			public void onStartTrackingTouch(SeekBar arg0) {
			}

			public void onProgressChanged(SeekBar arg0, int progress,
					boolean arg2) {
				// progress is taken relative to the middle of the bar: 50 adds nothing, 60 adds 10
				// and 40 takes off 10. With seekStartInt 2 and progress 60, seekProgress is 12.
				progress -= 50;
				seekProgress = seekStartInt + progress;
			}
		});
		
		editTextScaleH.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							// The start is the field's change from the saved value in steps of
							// the bar, so "1.24" over a saved 1.0 gives 12 and the centred bar
							// keeps the field's value. Empty or non-numeric text starts at 0.
							try {
							seekStartInt = Math.round((Float
									.parseFloat(editTextScaleH.getText().toString()) - scale1) / 0.02f);
							} catch (NumberFormatException e) {
								seekStartInt = 0;
							}
							seek.setProgress(50);
							seekChoice = 1;
						}
					}
				});
		editTextScaleW.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							try {
							seekStartInt = Math.round((Float
									.parseFloat(editTextScaleW.getText().toString()) - scale0) / 0.02f);
							} catch (NumberFormatException e) {
								seekStartInt = 0;
							}
							seek.setProgress(50);
							seekChoice = 2;
						}
					}
				});
		editTextDownOff.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							try {
							seekStartInt = Math.round((Float
									.parseFloat(editTextDownOff.getText().toString()) - offset1) / 0.01f);
							} catch (NumberFormatException e) {
								seekStartInt = 0;
							}
							seek.setProgress(50);
							seekChoice = 3;
						}
					}
				});
		editTextAcrossOff.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							try {
							seekStartInt = Math.round((Float
									.parseFloat(editTextAcrossOff.getText().toString()) - offset0) / 0.01f);
							} catch (NumberFormatException e) {
								seekStartInt = 0;
							}
							seek.setProgress(50);
							seekChoice = 4;
						}
					}
				});
		// Cancels Info Dialog
		cancelDialogButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				gameBoard.infoDialogStatObject.type = typeSave;
				gameBoard.infoDialogStatObject.subType = subTypeSave;
				gameBoard.infoDialogStatObject.acrossDownOffsetPercent[0] = offset0;
				gameBoard.infoDialogStatObject.acrossDownOffsetPercent[1] = offset1;
				gameBoard.infoDialogStatObject.middleOfDownSqr = midDownSave;
				gameBoard.infoDialogStatObject.middleOfAcrossSqr = midAcrossSave;
				gameBoard.infoDialogStatObject.extraVar = extraSave;
				gameBoard.infoDialogStatObject.extraVar2 = extraSave2;
				gameBoard.infoDialogStatObject.extraVar3 = extraSave3;
				gameBoard.infoDialogStatObject.extraVar4 = extraSave4;
				gameBoard.infoDialogStatObject.texSet = texSetSave;
				gameBoard.infoDialogStatObject.scaleSizeWH[0] = scale0;
				gameBoard.infoDialogStatObject.scaleSizeWH[1] = scale1;
				gameBoard.infoDialogStatObject.mirror = mirrorSave;
				gameBoard.infoDialogStatObject.setAcross(acrossSave);
				gameBoard.infoDialogStatObject.setDown(downSave);
				gameBoard.infoDialogStatObject.rotate = rotateSave;
				gameBoard.infoDialogStatObject.spriteIndex = SpriteIndexSave;
				gameBoard.statObjectsChanged = GFXSurface.infoDialogObIndex;
				runThread = true;
				infoDialogShowing = false;
				threadSurfaceView.resumeThread();
				infodialog.dismiss();
				return;
			}

		});
		moveDialogButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveInfoDialog();
			}
		});
		// Deletes Object that is tied with the Info Dialog being displayed
		deleteDialogButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteInfoDialog();

				return;
			}

		});
		refreshDialogButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A field that holds no number stops the refresh here, with the dialog open.
				try {
				gameBoard.infoDialogStatObject.type = Integer
						.parseInt(editTextType.getText().toString());
				gameBoard.infoDialogStatObject.subType = Integer
						.parseInt(editTextSubType.getText().toString());
				gameBoard.infoDialogStatObject.acrossDownOffsetPercent[0] = Float
						.parseFloat(editTextAcrossOff.getText().toString());
				gameBoard.infoDialogStatObject.acrossDownOffsetPercent[1] = Float
						.parseFloat(editTextDownOff.getText().toString());
				gameBoard.infoDialogStatObject.middleOfDownSqr = Integer
						.parseInt(editTextMidDown.getText().toString());
				gameBoard.infoDialogStatObject.middleOfAcrossSqr = Integer
						.parseInt(editTextMidAcross.getText().toString());
				gameBoard.infoDialogStatObject.extraVar = Integer
						.parseInt(editTextExtra.getText().toString());
				gameBoard.infoDialogStatObject.extraVar2 = Integer
						.parseInt(editTextExtra2.getText().toString());
				gameBoard.infoDialogStatObject.extraVar3 = Integer
						.parseInt(editTextExtra3.getText().toString());
				gameBoard.infoDialogStatObject.extraVar4 = Integer
						.parseInt(editTextExtra4.getText().toString());
				gameBoard.infoDialogStatObject.texSet = Integer
						.parseInt(editTextTexSet.getText().toString());
				gameBoard.infoDialogStatObject.scaleSizeWH[0] = Float
						.parseFloat(editTextScaleW.getText().toString());
				gameBoard.infoDialogStatObject.scaleSizeWH[1] = Float
						.parseFloat(editTextScaleH.getText().toString());
				gameBoard.infoDialogStatObject.mirror = Integer
						.parseInt(editTextMirror.getText().toString());
				gameBoard.infoDialogStatObject.setAcross(Integer
						.parseInt(editTextAcross.getText().toString()));
				gameBoard.infoDialogStatObject.setDown(Integer
						.parseInt(editTextDown.getText().toString()));
				gameBoard.infoDialogStatObject.rotate = Float
						.parseFloat(editTextRotate.getText().toString());
				gameBoard.infoDialogStatObject.spriteIndex = Integer
						.parseInt(editTextSpriteIndex.getText().toString());
				} catch (NumberFormatException e) {
					return;
				}
				gameBoard.statObjectsChanged = GFXSurface.infoDialogObIndex;
				infoDialogShowing = true;
				runThread = true;
				gameBoard.statObjType = infoDialogType;
				threadSurfaceView.resumeThread();
				return;
			}

		});
		// Saves Changes made to Object Info Dialog and dismisses Info Dialog
		okDialogButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A field that holds no number stops the save here, with the dialog open.
				try {
				gameBoard.infoDialogStatObject.type = Integer.parseInt(editTextType.getText().toString());
				gameBoard.infoDialogStatObject.subType = Integer.parseInt(editTextSubType.getText().toString());
				gameBoard.infoDialogStatObject.acrossDownOffsetPercent[0] = Float.parseFloat(editTextAcrossOff.getText().toString());
				gameBoard.infoDialogStatObject.acrossDownOffsetPercent[1] = Float.parseFloat(editTextDownOff.getText().toString());
				gameBoard.infoDialogStatObject.middleOfDownSqr = Integer.parseInt(editTextMidDown.getText().toString());
				gameBoard.infoDialogStatObject.middleOfAcrossSqr = Integer.parseInt(editTextMidAcross.getText().toString());
				gameBoard.infoDialogStatObject.extraVar = Integer.parseInt(editTextExtra.getText().toString());
				gameBoard.infoDialogStatObject.extraVar2 = Integer.parseInt(editTextExtra2.getText().toString());
				gameBoard.infoDialogStatObject.extraVar3 = Integer.parseInt(editTextExtra3.getText().toString());
				gameBoard.infoDialogStatObject.extraVar4 = Integer.parseInt(editTextExtra4.getText().toString());
				gameBoard.infoDialogStatObject.texSet =  Integer.parseInt(editTextTexSet.getText().toString());
				gameBoard.infoDialogStatObject.scaleSizeWH[0] = Float.parseFloat(editTextScaleW.getText().toString());
				gameBoard.infoDialogStatObject.scaleSizeWH[1] = Float.parseFloat(editTextScaleH.getText().toString());
				gameBoard.infoDialogStatObject.mirror = Integer.parseInt(editTextMirror.getText().toString());
				gameBoard.infoDialogStatObject.setAcross(Integer.parseInt(editTextAcross.getText().toString()));
				gameBoard.infoDialogStatObject.setDown(Integer.parseInt(editTextDown.getText().toString()));
				gameBoard.infoDialogStatObject.rotate = Float.parseFloat(editTextRotate.getText().toString());
				gameBoard.infoDialogStatObject.spriteIndex = Integer.parseInt(editTextSpriteIndex.getText().toString());
				} catch (NumberFormatException e) {
					return;
				}
				gameBoard.statObjectsChanged = GFXSurface.infoDialogObIndex;
				runThread = true;
				threadSurfaceView.resumeThread();
				infoDialogShowing = true;
				infoDialogSave = true;
				gameBoard.statObjType = infoDialogType;
				dbMazeSaveUpdateRow2(loadSaveInt[0], gameBoard.getMazeTitle());
				infodialog.dismiss(); // Dismisses Info Dialog
				return;
			}

		});
		// Displays Info Dialog
		infodialog.show();
	}
	
	private void teleport() {

		Log.d("asdf","asdf");
		
		teleport = true;
	}		

	public void spriteRotateVertsCenter(int objIndex, int objType) {
		if (objType != 0) {
			tempCounter = objType;
		} else {
			tempCounter = 1;
		}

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

			for (forI = tempMinRotate; forI < tempMaxRotate; forI++) {
				switch (tempCounter) {
				case 1:
					gameBoard.tempStaticObject = gameBoard.statObjects.get(forI);
					break;
				case 2:
					gameBoard.tempStaticObject = gameBoard.floorObjects.get(forI);
					if ((gameBoard.tempStaticObject.type == 12)
							&& (gameBoard.tempStaticObject.subType == 6)) {
						if (Math.abs(gameBoard.tempStaticObject.rotate) == 90f) {
							if (gameBoard.tempStaticObject.extraVar4 != -1) {
								gameBoard.tempStaticObject.dstRect.top -= (gameBoard.tempStaticObject.extraVar4 / 100f)
										* (gameBoard.tempStaticObject.dstRect.top - gameBoard.tempStaticObject.dstRect.bottom);
							}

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

							// A single index ends here. Otherwise the for loop goes on with the
							// next object of the list.
							if (objIndex > -1) {
								return;
							} else {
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
					cos = (float) Math.cos(tempAngle * (Math.PI / 180));
					sin = (float) Math.sin(tempAngle * (Math.PI / 180));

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
		tempTexNum = gameBoard.tempStaticObject.spriteIndex+1;
		tempTotal = gameBoard.tempStaticObject.spriteTotal;
		texAtlasObjIndex = gameBoard.tempStaticObject.uniqueStaticObjectId;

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
			texAtlasX1 = (tempTexNum - 1f) / 2f;
			texAtlasX2 = (tempTexNum / 2f);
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
				texAtlasX1 = (tempTexNum - 1f) / 2f;
				texAtlasX2 = (tempTexNum / 2f);
				break;
			case 3:
			case 4:
				texAtlasY1 = .5f;
				texAtlasY2 = 1;
				texAtlasX1 = (tempTexNum - 3f) / 2f;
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
				texAtlasX1 = (tempTexNum - 1f) / 2f;
				texAtlasX2 = (tempTexNum / 2f);
				break;
			case 3:
				texAtlasY1 = .5f;
				texAtlasY2 = 1;
				texAtlasX1 = (tempTexNum - 3f) / 2f;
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
			
		// 8 by 8 grid. spriteIndex 9 gives Y .125 to .25, X1 .125 and X2 .25.
		case 64:
			tempTexNum--;
			texAtlasY1 = (tempTexNum / 8) * .125f;
			texAtlasY2 = texAtlasY1 + .125f;
			texAtlasX2 = ((tempTexNum / 8f) % 1) + .125f;
			texAtlasX1 = texAtlasX2 - .125f;
			break;
			
		}

		spriteBatch.objectData
				.get(gameBoard.tempStaticObject.uniqueStaticObjectId).texAtlas = true;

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
		spriteBatch.objectData.get(texAtlasObjIndex).spriteUpdateTexCoordMirror(gameBoard.tempStaticObject.mirror);
	}

	// Scrolls the object's texture coordinates vertically to animate fluid
	public void fluidMovement() {
		System.arraycopy(spriteBatch.objectData
				.get(gameBoard.tempStaticObject.uniqueStaticObjectId).textureCoordsArrayOriginal, 0,
				texAtlasArray, 0, texAtlasArray.length);

		if (gameBoard.tempStaticObject.extraVar2 < 0) {
			texAtlasArray[1] += .25f;// 0,0
			texAtlasArray[3] += .25f;// 1,0
		} else {
			texAtlasArray[5] -= .25f;// 1,1
			texAtlasArray[7] -= .25f;// 0,1
		}
		
		gameBoard.tempStaticObject.extraFloat2 += (gameBoard.tempStaticObject.extraVar2 * .25f)/500f;
		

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


		float hardwareWidth = SpriteBatcher.hardwareWidth;
		float hardwareHeight = SpriteBatcher.hardwareHeight;


		int totalSquaresAcross = gameBoard.gridAcross;
		int totalSquaresDown = gameBoard.gridDown;
		
		if (totalSquaresAcross == 6 && totalSquaresDown == 8){

			if (SpriteBatcher.landscape){
				float t1 = glTotalWidth/2;

				float tHalf2 = (glTotalHeight / hardwareHeight)*hardwareWidth;

				float tHalf2Half = tHalf2/2;


				xLeftScale = t1-tHalf2Half;
				xRightScale = t1 + tHalf2Half;

				yBottomScale = 0;
				yTopScale = glTotalHeight;
			}
			else {
				float t1 = glTotalWidth/2;

				float tHalf2 = (glTotalHeight / hardwareHeight)*hardwareWidth;

				float tHalf2Half = tHalf2/2;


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

	// Inserts the entry keeping drawRowList sorted by middleDown
	public void addDrawRowList(int middle, int obj) {
		if (drawRowList.size() != 0) {

			m1 = middle;
			n1 = obj;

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


	private void resumeLoadTextures(){
		spriteBatch.loadedBitMapIds = new int[100];
		spriteBatch.loadBitMapIds(gameBoard.sceneBitMapIds);
		surfaceGL.requestRender();
	}
	/********************************
	 * Load/Save
	 ***************************************/
	private void saveDBToSDCard() {
		String dbPath = getDatabasePath(DBMaze.DB_NAME).getPath();

		dbMaze.close();
		try {
			/**
			 * Copying the files using streams.
			 */
			InputStream input = new FileInputStream(dbPath);
			File dir = new File(DB_BACKUP_PATH);
			OutputStream output = new FileOutputStream( dir);
			byte[] buffer = new byte[1024];
			int length;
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
		String[] rowIDStr = new String[j];
		String[] temprowInfoStr = new String[j];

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

	private void listSave() {
		Intent i = new Intent(this, ListSave.class);
		int id;
		int infoNum;
		int i0 = 0;

		dbMaze.open();
		j = dbMaze.getRowCount("maze2");
		String[] rowIDStr = new String[j];
		String[] temprowInfoStr = new String[j];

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
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView<?>)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}	

	private int randomNumber(int Min, int Max) {
		j = (int) (Math.random() * (Max - Min + 1)) + Min;
		return j;
	}

	private void doUnbindService() {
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
		audioManagerGlobal.unregisterMediaButtonEventReceiver(new ComponentName(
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

	public void writeDrawRowListToDrawScreen() {

		for (l = 0; l < drawRowList.size(); l++) {
			drawScreenArray[drawScreenArrayIndex] = drawRowList.get(l).objId;
			drawScreenArrayIndex++;
		}

	}

    // this runs in its own thread
	public class ThreadSurfaceView implements Runnable {
		Thread drawThread = null;

		public ThreadSurfaceView(Context context) {
		}

		public void pauseThread() {
			isRunning = false;
		}

		public void resumeThread() {
			if (!isRunning) {
				isRunning = true;
				drawThread = new Thread(this);
				drawThread.start();
			}
		}


        // code to run thread
        @Override
        @SuppressLint("NewApi")
        public void run() {
            // thread loop until isRunning equals false
            while (isRunning) {
                frame = 0;

                if (isThreadSetup) {
                    if (SpriteBatcher.waitForOrientationChange) {
                        // pause briefly for screen orientation to finish changing
                        try {
                            Thread.sleep(40L);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handleConfigWait();
                        // set isThreadSetup so thread stops
                        isThreadSetup = false;
                        // set isRunning so thread stops
                        isRunning = false;
                        // break out of thread loop
                        return;

                    } else {

                        // wait for onSurfaceChanged to finish updating
                        while (!SpriteBatcher.onSurfaceChangedBool) {
                        }
                        canvasWidth = SpriteBatcher.hardwareWidth;
                        canvasHeight = SpriteBatcher.hardwareHeight;

                        SpriteBatcher.hardwareWidth = canvasWidth;
                        SpriteBatcher.hardwareHeight = canvasHeight;

                        // pass current height and width to gameBoard to construct proper sized grid for board
                        gameBoard.setupGrid(canvasWidth, canvasHeight);
                        SpriteBatcher.onSurfaceChangedBool = false;

                        // reset offsets of floor objects and static objects
                        gameBoard.setStatObjOffsetDefaults(-1);
                        gameBoard.setFloorObjOffsetDefaults(-1);

                        // setup spriteBatch bitmap logic for drawing items on surface view
                        spriteBatch.setup(getResources(), gameBoard.getGridArray());
                        // pass movement frames per move to gameBoard
                        gameBoard.setNumberOfMovementFrames(totalMovementFrames, startMovementFrames, endMovementFrames);
                        // wait for setup in spriteBatch to complete loading textures
                        while (!spriteBatch.doneLoadingTextures) {
                        }
                        // create fight sprite
                        addFightSprite(130, R.drawable.fight_sprite);
                        // create menu boards
                        addMenuBoards();
                        // create minimap
                        addMiniMap();
                        // sort extra list by middle
                        gameBoard.sortExtraByMiddle();
                        // clear row list so items are not drawn twice after rotation
                        drawRowList.clear();
                        // reload static object attributes from static objects list
                        addStatObjAttributes(-2, 2, true);
                        // add floor tiles
                        addStatObjAttributes(-2, 1, true);

                        // add boarders to map
                        addBoarders();

                        // add monster objects to be drawn on the surface view
                        addStatMonAttributes(-2);

                        zoomPanToHero(false);


                        isThreadSetup = false;
                        // load arraylist of objects that need to be drawn on each row.
                        gameBoard.loadObjectRowArrayIndex();
                        gameBoard.loadFluidRowArrayIndex();

                        // sort floor arraylist and add them to the row they are on
                        sortDrawObjects();

                        // add fluid to floor draw array.
                        updateFloorDrawArray();

                        if (loadSaveInt[0] == 5) {
                            showSecretDoors();
                        } else {
                            hideSecretDoor();
                        }

                        // send thread setup has finished
                        msg = messageHandler.obtainMessage(1, "thread_setup_done");
                        messageHandler.sendMessage(msg);
                        System.gc();
                    }

                }

                if (runThread) {
                    if (buttonActive.contains("b_Grid")) {
                        gameBoard.drawGrid();
                    }
                    else if (buttonActive.contains("gears_resume")) {
                        // request textures to be reloaded
                        msg = messageHandler.obtainMessage(1, "resume_loadTextures");
                        messageHandler.sendMessage(msg);
                        // wait for spriteBatch to finish loading the textures
                        while (!spriteBatch.doneLoadingTextures) {
                        }

                        msg = messageHandler.obtainMessage(1, "stop_gears");
                        messageHandler.sendMessage(msg);
                        System.gc();
                    }

                    // sort map objects to be drawn
                    sortDrawObjects();
                    //update to screen
                    updateScene();
                    // change animated textures on surface view.
                    updateAnimations();

                    // limit thread frame rate
                    frameRateTime();
                    runThread = false;

                }
                // check if menu needs to be displayed
                if (showMenu == 1) {
                    // set lock until user has returned from menu
                    lockZoomPan = true;
                    // tell mainMenu to show its menu
                    msg = messageHandler.obtainMessage(1, "menu_start");
                    messageHandler.sendMessage(msg);
                    int menuBoardsObIndex = -1;
                    if (!SpriteBatcher.landscape) {
                        // for portrait scroll down menu boards animation
                        // find index of menu boards in extra object list
                        for (i = 0; i < gameBoard.extraObjects.size(); i++) {
                            if (gameBoard.extraObjects.get(i).getType() == 14) {
                                menuBoardsObIndex = i;
                                break;
                            }
                        }

                        // wait until drawing has finished
                        frameRateTime();
                        while(!spriteBatch.doneDrawing) {

                        }
                        // pass texture id to spriteBatch for menuBoards
                        spriteBatch.tempAnObTextureIndex = spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.
                                get(menuBoardsObIndex).objectTexIndex);
                        // tell sprite batch to render this item
                        spriteBatch.extraData.get(gameBoard.extraObjects.get(menuBoardsObIndex).uniqueStaticObjectId).setDrawObject(true);

                        // calculate length of menu boards animation
                        tempHeight = (yTopScale - yBottomScale) * 0.8f;
                        // animate menu boards down
                        for(frame = 19; frame >= 0; frame--) {
                            // calculate length offset of menu boards
                            tempInt1 = (int)(tempHeight/(20) * frame);
                            // add offset to get the location of the menu boards
                            tempTop = tempInt1 + (int) yTopScale;
                            // look at offset and set correct rect for menu boards
                            menuBoardsRect.set((int)( xLeftScale - xLookat), tempTop - (int)yLookat,
                                    (int)(xRightScale - xLookat), (int)yTopScale -
                                            (int)(tempHeight - tempInt1) - (int)yLookat);

                            // send new draw rect sprite batch
                            spriteBatch.updateExtraObject(gameBoard.extraObjects.get(menuBoardsObIndex).getUniqueStaticObjectId(),
                                    spriteBatch.tempAnObTextureIndex.getSpriteTexNum(0), 0, gameBoard.getGridDown() - 1,
                                    gameBoard.extraObjects.get(menuBoardsObIndex).mirror, menuBoardsRect);


                            // save calculation to game board.
                            gameBoard.extraObjects.get(menuBoardsObIndex).setDstRect(menuBoardsRect);
                            // limit frame rate
                            frameRateTime();
                        }
                    } else {
                        // for landscape show menu buttons
                        showLandscapeMenu(true);
                    }
                    // wait for buttons to be created
                    if (SpriteBatcher.landscape) {
                        while (createdMenuButtons != 1) {
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        while (createdMenuButtons != 2) {
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    msg = messageHandler.obtainMessage(1, "menu_show");
                    messageHandler.sendMessage(msg);
                    // pause thread until menu has been released
                    pauseThread();

                } else if (showMenu == 2) {
                    // tell mainMenu to hide its menu
                    msg = messageHandler.obtainMessage(1, "menu_end");
                    messageHandler.sendMessage(msg);

                    System.gc();
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!SpriteBatcher.landscape) {
                        int menuBoardsObIndex = -1;
                        // for portrait scroll up menu boards animation
                        // find index of menu boards in extra object list
                        for (i = 0; i < gameBoard.extraObjects.size(); i++) {
                            if (gameBoard.extraObjects.get(i).getType() == 14) {
                                menuBoardsObIndex = i;
                                break;
                            }
                        }

                        for (frame = 0; frame <= 21; frame++) {

                            // limit frame rate
                            frameRateTime();
                            // calculate length of menu boards animation
                            tempHeight = (yTopScale - yBottomScale) * 0.8f;
                            // calculate length offset of menu boards
                            tempInt1 = (int) (tempHeight / (20) * frame);
                            // add offset to get the location of the menu boards
                            tempTop = tempInt1 + (int) yTopScale;
                            // look at offset and set correct rect for menu boards
                            menuBoardsRect.set((int) (xLeftScale - xLookat), tempTop - (int) yLookat,
                                    (int) (xRightScale - xLookat), (int) yTopScale -
                                            (int) (tempHeight - tempInt1) - (int) yLookat);



                            // save calculation to game board.
                            gameBoard.extraObjects.get(menuBoardsObIndex).setDstRect(menuBoardsRect);

                            // send new draw rect sprite batch
                            spriteBatch.updateExtraObject(gameBoard.extraObjects.get(menuBoardsObIndex).getUniqueStaticObjectId(),
                                    spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.get(menuBoardsObIndex).getObjectTexIndex()).getSpriteTexNum(0), 0,
                                    gameBoard.getGridDown() - 1, gameBoard.extraObjects.get(menuBoardsObIndex).mirror, menuBoardsRect);
                        }
                        spriteBatch.extraData.get(gameBoard.extraObjects.get(menuBoardsObIndex).uniqueStaticObjectId).setDrawObject(false);
                    } else {
                        showLandscapeMenu(false);
                        lockZoomPan = false;
                    }
                    // menu is hidden (0 = none, 1 is for show, 2 is for hide)
                    showMenu = 0;
                    // menu is hidden, unlock zoom and panning.
                    lockZoomPan = false;
                    // touch logic
                } else if (x != 0 && y != 0) {


                    // reset touch map index back to default
                    gameBoard.touchIndex[0] = -1;
                    gameBoard.touchIndex[1] = -1;
                    gameBoard.touchIndexDirection = -1;
                    if (!editButtonsActive) { //regular surfaceview update
                        // check if touch event was on valid board square and movement position.
                        int validCode = gameBoard.checkforValidTouch(x, y);
                        // if touch event was not on a valid square then wait for new touch event
                        if (validCode <= -1) {
                            movingAround = false;
                            // stop movement thread
                            isRunning = false;
                            return;
                        } else {
                            gameBoard.movesPerMove = 0;
                            // number of moves the hero has to make for this touch event.
                            moveCounterTotal = Math.abs(gameBoard.touchIndexNumOfMoves);
                            if(useSneakers) {
                                heroMoveCounter = 2;
                                sneakerMoveCounterTotal = moveCounterTotal;
                            }

                            moveCounter = 0;


                            do {
                                gameBoard.crusherOpenClosed = !gameBoard.crusherOpenClosed;
                                // check if hero can move
                                checkMove();
                                if (!moveEnd || teleport) {
                                    gameBoard.monsterMove();
                                    // handle doors that are raising and lowering
                                    gameBoard.setAnimationOpenClosed();

                                    if(gameBoard.getPlaySound() != -1) {
                                        if(gameBoard.getPlaySound() == 1) {
                                            mediaPlayerService.playMPSound(R.raw.door_knob_rattle, 0.8f, 0.8f);
                                        }
                                        // reset play sound
                                        gameBoard.setPlaySound((short) -1);
                                    }


                                    // show move animation
                                    movingAround = true;
                                    resetActive = false;



                                    //MAIN MOVE logic loop
                                    while (frame < totalMovementFrames) {


                                        // get movement offset to correctly move moveable objects
                                        gameBoard.movementOffset(frame);
                                        frameRateTime();
                                        if (gameBoard.getattackHero() != 0) {
                                            // from frame 20 show the fight on the hero
                                            if (frame == 20) {
                                                gameBoard.touchIndexNumOfMoves = 0;
                                                switch (gameBoard.getattackHero()) {

                                                    case 99:
                                                        mediaPlayerService.playMPSound(R.raw.crusher_sound, 0.9f, 0.9f);
                                                        break;
                                                    default:
                                                        mediaPlayerService.playMPSound(R.raw.fight_slaps, 0.9f, 0.9f);
                                                }
                                                drawFightCloud(gameBoard.heroArrayListIndex);

                                            } else if (frame > 20) {
                                                drawFightCloud(gameBoard.heroArrayListIndex);
                                            }
                                        } else {
                                            // ---sound effects
                                            if (gameBoard.skelStepSound){
                                                mediaPlayerService.stepSounds(mediaPlayerService.skelStepSound, 0.5f, 0.5f);
                                            }
                                            if (gameBoard.heroStepSound){
                                                mediaPlayerService.stepSounds(mediaPlayerService.heroStepSound, 0.3f, 0.3f);
                                            }
                                            if (gameBoard.zomStepSound) {
                                                mediaPlayerService.stepSounds(mediaPlayerService.zomStepSound, 0.5f, 0.5f);
                                            }
                                            //--- end sound effects
                                        }

                                        if (gameBoard.checkMonsterDiedBool) {

                                            if (frame == 20) {
                                                // start fight cloud of crushed monsters
                                                for (i = 0; i < gameBoard.monsterSqr.size(); i++) {
                                                    if (gameBoard.monsterSqr.get(i).getMonsterDead() == 99) {
                                                        mediaPlayerService.playMPSound(R.raw.crusher_sound, 0.9f, 0.9f);
                                                        gameBoard.monsterSqr.get(i).setExtraVar(-1);
                                                        drawFightCloud(i);
                                                    }
                                                }
                                            } else if (frame > 20) {
                                                //Draw fight cloud of dead monsters
                                                for (i = 0; i < gameBoard.monsterSqr.size(); i++) {
                                                    if (gameBoard.monsterSqr.get(i).getMonsterDead() > 0)
                                                        drawFightCloud(i);
                                                }
                                            }
                                        }

                                        // sort objects to their drawRow list
                                        sortDrawObjects();
                                        // update arrayList monsters
                                        updateScene();
                                        // update texture during movement animation
                                        updateAnimations();
                                        // increment frame of animation
                                        frame++;

                                        // Take action at this frame in animation
                                        switch (frame) {
                                            case 20:
                                                // move teleporting hero to the square beside the target teleporter
                                                if (teleport) {

                                                    gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDownGoingUp = -1;
                                                    switch (gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).direction) {
                                                        case 1:
                                                            // face upward
                                                            // set across position
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[0] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getAcross();
                                                            // set down position
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[1] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getDown() - 1;
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).setTopLeft();
                                                            break;
                                                        case 2:
                                                            // face right
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[0] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getAcross() + 1;
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[1] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getDown();
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).setTopLeft();
                                                            break;
                                                        case 3:
                                                            // face down
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[0] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getAcross();
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[1] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getDown() + 1;
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).setTopLeft();
                                                            break;
                                                        case 4:
                                                            // face left
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[0] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getAcross() - 1;
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[1] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getDown();
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).setTopLeft();
                                                            break;
                                                    }
                                                }

                                                break;
                                            case 30:
                                                // end of the move
                                                if (teleport) {
                                                    isRunning = false;
                                                    teleport = false;
                                                    movingAround = false;
                                                    moveEnd = true;

                                                    GameBoard.Monster heroObj = gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex);
                                                    heroObj.switchAcrossDownGoingUp();
                                                    gameBoard.monsterInSquare(gameBoard.heroArrayListIndex, heroObj.getAcross(), heroObj.getDown());

                                                    // hero did not die so the move is done.
                                                    if (heroObj.getMonsterDead() <= 0) {
                                                        break;
                                                    }
                                                    frame = 20;
                                                }


                                                // only when hero is not under attack
                                                if (gameBoard.getattackHero() == 0) {
                                                    if (useSneakers) {
                                                        // switch hero position.
                                                        GameBoard.Monster heroObj = gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex);
                                                        heroObj.switchAcrossDownGoingUp();

                                                        int heroIndex = gameBoard.heroArrayListIndex;
                                                        int heroAcr = heroObj.getAcross();
                                                        int heroDwn = heroObj.getDown();

                                                        gameBoard.inClosedCrusher(heroIndex, heroAcr, heroDwn, heroObj.getDirection());
                                                        gameBoard.monsterInSquare(heroIndex, heroAcr, heroDwn);
                                                        heroMoveCounter--;
                                                        sneakerMoveCounterTotal--;

                                                        // sneaker hero has died, show his death animation.
                                                        if (heroObj.getMonsterDead() > 0) {
                                                            frame = 20;
                                                            break;
                                                            // moves are left for the sneaker hero.
                                                        } else if (sneakerMoveCounterTotal > 0) {
                                                            if (heroMoveCounter > 0) {
                                                                checkMove();
                                                                // only continue if the hero could move.
                                                                if(movingAround) {
                                                                    gameBoard.monsterMove();

                                                                    //setup movement for image
                                                                    frame = 0;
                                                                } else {
                                                                    gameBoard.movesPerMove = 0;
                                                                }

                                                            } else {
                                                                heroMoveCounter = 2;
                                                                gameBoard.movesPerMove = 0;

                                                            }

                                                            // sneaker moves are done
                                                        } else if (gameBoard.movesPerMove < gameBoard.multiMove) {
                                                            if (gameBoard.multiMove <= 2) {
                                                                gameBoard.monsterMove();
                                                                frame = 0;
                                                                heroObj.numOfMoves = 1;
                                                                heroObj.direction = 0;
                                                            }
                                                        } else {
                                                            heroObj.numOfMoves = 2;

                                                            gameBoard.movesPerMove = 0;
                                                            movingAround = false;
                                                            moveEnd = true;
                                                        }

                                                        // hero is not using sneakers
                                                    } else if (gameBoard.movesPerMove < gameBoard.multiMove) {

                                                        if (gameBoard.multiMove <= 2) {
                                                            for (i = 0; i < gameBoard.monsterSqr.size(); i++) {
                                                                gameBoard.monsterSqr.get(i).switchAcrossDownGoingUp();
                                                            }


                                                            gameBoard.monsterMove();

                                                            //setup movement for image
                                                            frame = 0;
                                                        }
                                                    } else {
                                                        gameBoard.movesPerMove = 0;
                                                    }
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        // animate fluid floors.
                                        for (forJ = 0; forJ < gameBoard.floorAnimationList.size(); forJ++) {
                                            gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.floorAnimationList.get(forJ).typeObjectIndex);
                                            if (gameBoard.tempStaticObject.subType == 6) {
                                                fluidMovement();
                                            }
                                        }



                                    }
                                } else {
                                    if (exitThread) {
                                        exitThread = false;
                                        return;
                                    }
                                    gameBoard.movesPerMove = 0;
                                }
                                frame = 0;
                                frameRateTime();

                                for (i = 0; i < gameBoard.monsterSqr.size(); i++) {
                                    gameBoard.monsterSqr.get(i).switchAcrossDownGoingUp();
                                }

                                // remove dead monsters
                                if (gameBoard.checkMonsterDiedBool) {
                                    Iterator<GameBoard.Monster> iter = gameBoard.monsterSqr.iterator();
                                    while (iter.hasNext()) {
                                        GameBoard.Monster itMon = iter.next();
                                        if (itMon.getMonsterDead() != 0 && itMon.getType() != GameBoard.HERO) {
                                            iter.remove();
                                        }
                                    }
                                    gameBoard.clearMonsterDied();
                                    // clear active death animation list
                                    clearFightCloud();
                                }

                                if (gameBoard.getattackHero() != 0) {
                                    closeFightDoors();
                                    moveEnd = true;
                                    eaten = true;
                                    msg = messageHandler.obtainMessage(1, "eaten");
                                    messageHandler.sendMessage(msg);
                                }

                                // show secret door when hero stands on its trigger tile
                                if (gameBoard.triggerEvent) {
                                    if (gameBoard.statObjects.get(gameBoard.triggerInt).type == 17 && gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[0] == gameBoard.statObjects.get(gameBoard.triggerInt).getAcross() &&
                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[1] == gameBoard.statObjects.get(gameBoard.triggerInt).getDown()) {
                                        drawSecretDoor(gameBoard.triggerInt);
                                    }
                                }

                                // reset touch, 0 means no touch to handle
                                x = 0;
                                y = 0;

                                for (i = 0; i < gameBoard.monsterSqr.size(); i++) {
                                    gameBoard.monsterSqr.get(i).setTopLeft();
                                }


                                // moving floors
                                if (movingFloorInMaze) {
                                    onMovingFloor = false;
                                    gameBoard.moveFloorSquare();

                                    //start of moving floor logic
                                    for (frame = 5; frame < totalMovementFrames - 5; frame++) {

                                        for (forJ = 0; forJ < gameBoard.floorAnimationList.size(); forJ++) {

                                            gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.floorAnimationList.get(forJ).typeObjectIndex);

                                            if (gameBoard.tempStaticObject.subType == 6) {
                                                fluidMovement();
                                            }
                                        }



                                        for (l = 0; l < gameBoard.floorAnimationList.size(); l++) {
                                            gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.floorAnimationList.get(l).typeObjectIndex);

                                            if (gameBoard.tempStaticObject.subType == 4) {

                                                // extraFloat1 holds index of monster standing on the floor
                                                if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                    gameBoard.tempMonSqr = gameBoard.monsterSqr.get((int) gameBoard.tempStaticObject.extraFloat1);
                                                    onMovingFloor = true;
                                                }


                                                switch (gameBoard.tempStaticObject.extraVar4) {

                                                    case 1:

                                                        gameBoard.tempStaticObject.moveUpDownFloat(gameBoard.upDownMovementOffset);

                                                        if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                            gameBoard.tempMonSqr.topLeftMon[1] += gameBoard.upDownMovementOffset;
                                                        }
                                                        break;

                                                    case 2:

                                                        gameBoard.tempStaticObject.moveLeftRightFloat(gameBoard.leftRightMovementOffset);


                                                        if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                            gameBoard.tempMonSqr.topLeftMon[0] += gameBoard.leftRightMovementOffset;
                                                        }
                                                        break;

                                                    case 3:

                                                        gameBoard.tempStaticObject.moveUpDownFloat(-gameBoard.upDownMovementOffset);

                                                        if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                            gameBoard.tempMonSqr.topLeftMon[1] -= gameBoard.upDownMovementOffset;
                                                        }
                                                        break;

                                                    case 4:

                                                        gameBoard.tempStaticObject.moveLeftRightFloat(-gameBoard.leftRightMovementOffset);

                                                        if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                            gameBoard.tempMonSqr.topLeftMon[0] -= gameBoard.leftRightMovementOffset;
                                                        }
                                                        break;
                                                    default:
                                                        break;

                                                }

                                                if (onMovingFloor) {
                                                    tempRect = gameBoard.makeMonsterDestRect(gameBoard.tempMonSqr.topLeftMon, gameBoard.tempMonSqr.type);

                                                    //update rect position onscreen
                                                    spriteBatch.updateObject(gameBoard.tempMonSqr.getMonsterUniqueId(), -1, tempRect);
                                                    onMovingFloor = false;

                                                }

                                                // update floor sprite and position
                                                spriteBatch.updateObject(gameBoard.tempStaticObject.uniqueStaticObjectId, spriteBatch.anObTextureIndex.get(gameBoard.tempStaticObject.objectTexIndex).getSpriteTexNum(gameBoard.tempStaticObject.getSpriteIndex()), gameBoard.tempStaticObject.setDstRect());


                                                if (frame == totalMovementFrames - 6 && gameBoard.tempStaticObject.extraFloat2 == -1) {
                                                    if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                        gameBoard.monsterSqr.get((int) gameBoard.tempStaticObject.extraFloat1).acrossDown[0] = gameBoard.tempStaticObject.getAcross();
                                                        gameBoard.monsterSqr.get((int) gameBoard.tempStaticObject.extraFloat1).acrossDown[1] = gameBoard.tempStaticObject.getDown();
                                                        // check if hero stands on moving floor
                                                        if ((int) gameBoard.tempStaticObject.extraFloat1 == gameBoard.heroArrayListIndex) {
                                                            heroOnMoveFloorEnd = 1;
                                                        }

                                                    }

                                                    // monster is no longer on the floor
                                                    gameBoard.tempStaticObject.extraFloat1 = -1;
                                                    gameBoard.tempStaticObject.extraFloat2 = -1;
                                                }
                                            }

                                        }
                                        //END-of-moving floor

                                        // limit frame rate
                                        frameRateTime();

                                    }


                                }

                                frame = 0;
                                // done with one of the moves to make.
                                moveCounter++;
                                switch(heroOnMoveFloorEnd) {
                                    case -1:
                                        if (moveCounter >= moveCounterTotal) {
                                            moveEnd = true;
                                        }
                                        break;
                                    case 1:
                                        heroOnMoveFloorEnd = -1;
                                        moveEnd = true;
                                        break;
                                }
                            } while (!moveEnd);
                            moveEnd = false;
                        }
                        //Edit Logic code starts here.
                    } else {
                        // We are in Editor Mode here
                        intGrid = gameBoard.getGridArrayTouchIndex(x, y);
                        if (buttonActive.contains("b_Door")) {
                            // Add a Door.


                            loadBitMapToSpriteBatch(new int[]{R.drawable.door_sprite});
                            gameBoard.addDoor(intGrid);

                        } else if (buttonActive.contains("b_VWall")) {

                            loadBitMapToSpriteBatch(new int[]{R.drawable.v_dungeon_stonewall, R.drawable.h_dungeon_stonewall});
                            gameBoard.addVWall(intGrid);

                        } else if (buttonActive.contains("b_Secret_Door")) {

                            loadBitMapToSpriteBatch(new int[]{R.drawable.secret_sprite});
                            gameBoard.addSecretDoor(intGrid);


                        } else if (buttonActive.contains("b_Teleport")) {
                            // --teleport

                            loadBitMapToSpriteBatch(new int[]{R.drawable.teleport_sprite});
                            gameBoard.addTeleporter(intGrid);


                        } else if (buttonActive.contains("b_whole_maze")) {
                            loadBitMapToSpriteBatch(new int[]{R.drawable.colors});
                            gameBoard.addColorBackgroundSquare();

                        } else if (buttonActive.contains("b_HWall")) {


                            loadBitMapToSpriteBatch(new int[]{R.drawable.v_dungeon_stonewall, R.drawable.h_dungeon_stonewall});
                            gameBoard.addHWall(intGrid);


                        } else if (buttonActive.contains("b_Monster")) {
                            // --monsters
                            loadBitMapToSpriteBatch(new int[]{R.drawable.skel_back_map1, R.drawable.skel_back_map2,
                                    R.drawable.skel_left_map1,R.drawable.skel_left_map2,
                                    R.drawable.skel_front_map1,R.drawable.skel_front_map2,
                                    R.drawable.zom_back_map1,R.drawable.zom_back_map2,
                                    R.drawable.zom_left_map1, R.drawable.zom_left_map2,
                                    R.drawable.zom_front_map1, R.drawable.zom_front_map2,
                                    R.drawable.spector_back_map1, R.drawable.spector_back_map2,
                                    R.drawable.spector_left_map1, R.drawable.spector_left_map2,
                                    R.drawable.spector_front_map1, R.drawable.spector_front_map2});
                            gameBoard.addMonster(intGrid);

                            // add changed monster to spriteBatch for on screen rendering.
                            if (gameBoard.monsterSqrChanged != -1) {
                                addStatMonAttributes(gameBoard.monsterSqrChanged);
                                gameBoard.monsterSqrChanged = -1;
                            }

                        } else if (buttonActive.contains("b_Reset")) {
                            // --reset squares
                            gameBoard.addReset(intGrid);

                        } else if (buttonActive.contains("b_Mis")) {


                            loadBitMapToSpriteBatch(new int[]{R.drawable.dungeon_obstacle01_sprite});
                            gameBoard.addMis(intGrid);

                        } else if (buttonActive.contains("b_Floor")) {
                            //-- Floors
                            loadBitMapToSpriteBatch(new int[]{R.drawable.dungeonfloor03, R.drawable.stone_tile_map01,
                                    R.drawable.stains_map02, R.drawable.fluid_map08,
                                    R.drawable.feet01});
                            gameBoard.addFloor(intGrid);


                        } else if (buttonActive.contains("b_Hero_Start_Square")) {
                            // --start_place tile
                            gameBoard.addHeroStartSquare(intGrid);

                        } else if (buttonActive.contains("b_animations")) {
                            loadBitMapToSpriteBatch(new int[]{R.drawable.crusher_sprite, R.drawable.raise_gate_sprite,R.drawable.blue_diamond01});

                            gameBoard.addAnimations(intGrid);

                        } else if (buttonActive.contains("b_Chest")) {
                            // -- add a chest to the floor

                            loadBitMapToSpriteBatch(new int[]{R.drawable.chestanimation640by128});
                            gameBoard.addChest(intGrid);


                        } else if (buttonActive.contains("b_pedestal")) {

                            loadBitMapToSpriteBatch(new int[]{R.drawable.blue_diamond01});
                            gameBoard.addPedestal(intGrid);

                        } else if (buttonActive.contains("b_Info")) {

                            // Information button has been touched
                            if (!infoDialogShowing && !infoDialogSave) {
                                msg = messageHandler.obtainMessage(1, "info_dialog");
                                messageHandler.sendMessage(msg);
                                // stop the thread while the dialog is shown.
                                isRunning = false;
                            } else {
                                infoDialogShowing = false;
                                infoDialogSave = false;
                            }
                        }
                        // redraw after edit, once the tool's textures are loaded, so a new
                        // object finds its texture when it is registered
                        while (!spriteBatch.doneLoadingTextures) {
                        }
                        sortDrawObjects();
                        updateScene();
                        updateAnimations();
                        surfaceGL.requestRender();

                        // end of edit block
                        x = 0;
                        y = 0;

                    }

                } else {
                    sortDrawObjects();
                    updateScene();
                    updateAnimations();
                }


                movingAround = false;

                // animate fluid during normal gameplay
                if (animatedMaze) {
                    for (forJ = 0; forJ < gameBoard.floorAnimationList.size(); forJ++) {
                        gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.floorAnimationList.get(forJ).typeObjectIndex);

                        if (gameBoard.tempStaticObject.subType == 6) {
                            fluidMovement();
                        }
                    }
                    frameRateTime();
                } else {
                    isRunning = false;
                    // chestBool set if hero opened a chest
                    if(chestBool){
                        GameBoard.StaticObjects chestObj = gameBoard.statObjects.get(gameBoard.chestIndex);
                        int heroOpenClosed = chestObj.extraVar3;
                        int chestContent = chestObj.extraVar;
                        int chestFull = chestObj.extraVar4;
                        // empty chests show no content
                        if(chestFull > 0 && chestContent > 0) {
                            chestObj.extraVar4= 0;
                            switch(chestContent){
                                case 1:
                                    poofDustAmount += 2;
                                    chestContent = 31;
                                    if(poofDustAmount >maxPoofDust) {
                                        poofDustAmount = maxPoofDust;
                                    }
                                    break;

                                case 31:
                                    poofDustAmount += 2;
                                    if(poofDustAmount >maxPoofDust) {
                                        poofDustAmount = maxPoofDust;
                                    }
                                    break;
                                case 34:
                                    sneakersAmount++;
                                    if(sneakersAmount >maxSneakers) {
                                        sneakersAmount = maxSneakers;
                                    }
                                    break;
                                default:

                                    break;
                            }
                        } else {
                            chestContent = 0;
                        }
                        mediaPlayerService.playMPSound(R.raw.chestcreak, 1.0f, 1.0f);
                        int chestTexNum;
                        for(int chestCount = 0; chestCount < 10; chestCount++){
                            // opening or closing chest animation
                            if(heroOpenClosed > 0){
                                chestTexNum = chestCount;
                            } else {
                                chestTexNum = 9 - chestCount;
                            }


                            // send new draw rect sprite batch
                            spriteBatch.updateObject(chestObj.getUniqueStaticObjectId(), spriteBatch.anObTextureIndex
                                    .get(chestObj.getObjectTexIndex()).getSpriteTexNum(chestTexNum/2), chestObj.dstRect);
                            // give thread time to animate the chest
                            frameRateTime();

                        }
                        // show picture for the chest contents
                        showChestPic(chestContent);
                    }
                }

            }
            if (spriteBatch.drawError) {
                frameRateTime();
            }

            Log.d("End Of Thread", "finished.");

        }


		private void checkMove() {
			movingAround = false;
			moveEnd = false;
			exitThread = false;
			moveCode = gameBoard.move();
			switch (moveCode) {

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
				gameBoard.crusherOpenClosed = !gameBoard.crusherOpenClosed;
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
			for (int index = 0; index < gameBoard.extraObjects.size(); ++index) {
				if (gameBoard.extraObjects.get(index).getType() == 50) {
					menuObjIndex = index;
					break;
				}
			}
			objStatObj = gameBoard.extraObjects.get(menuObjIndex);

			frameRateTime();
			while (!spriteBatch.doneDrawing) {
			}
			spriteBatch.extraData.get(objStatObj.uniqueStaticObjectId)
					.setDrawObject(true);
			float sceneTop = yTopScale - yLookat;
			float sceneBottom = yBottomScale - yLookat;
			float sceneLeft = xLeftScale - xLookat;
			float sceneRight = xRightScale - xLookat;
			float sceneXMid = sceneRight - ((sceneRight - sceneLeft) / 2);
			float startPercent = .80f;
			int runFrames = 20;
			int scaleFrames = 7;
			float objTexHeight = spriteBatch.extraData
					.get(objStatObj.uniqueStaticObjectId).getTextureHeight();
			float objTexWidth = spriteBatch.extraData
					.get(objStatObj.uniqueStaticObjectId).getTextureWidth();
			float objPicHeight = sceneTop - sceneBottom;
			float objPicWidth = (objPicHeight * objTexWidth) / objTexHeight;
			int topLeftX = (int) (sceneXMid - (objPicWidth / 2));
			int topLeftY = (int) (sceneTop - (((sceneTop - sceneBottom) - objPicHeight) / 2));
			topLeftY = (int) (topLeftY + (topLeftY * 0.1f));
			float objPicWidthSmaller = objPicWidth * startPercent;
			float objPicHeightSmaller = objPicHeight * startPercent;
			// Closing shrinks first, from the centred position that opening slid to.
			topLeftXSmaller = (int) (sceneXMid - (objPicWidthSmaller / 2));
			int topLeftYSmaller = (int) (sceneTop - (((sceneTop - sceneBottom) - objPicHeightSmaller) / 2));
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
					int deltaY = (topLeftY - topLeftYSmaller) / scaleFrames;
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
				firstLoop = !firstLoop;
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

			switch (gameBoard.getattackHero()) {
			case 1:
				if (!gameBoard.sceneTextures(21, -1)) {
					gameBoard.sceneTextures(15, -1);
					loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);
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
			for (int attackFrame = 30; attackFrame >= 0; --attackFrame) {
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


        /**
         * Creates the animation for the zod trap: it shakes in place, then grows larger and
         * larger.
         *
         * @param acrossDownInput - the across and down location of the trap
         */
        public void showEndAnimation(Integer[] acrossDownInput) {

            // check whether the zod trap resources are in the sprite batcher to be
            //  drawn, and if not do so.
            if (!gameBoard.sceneTextures(132, -1)) {
                // add resources to be put into sprite batcher to be drawn to it's texture
                // load the textures
                loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);

                while (!spriteBatch.doneLoadingTextures) {
                }
                // add to be drawn later
                // passing in a rectangle does not matter so make it nonsense
                laughRect = new Rect(0, 10, 10, 0);
                int objIndex = addLaughDoors(132, R.drawable.zod_trap03);
                spriteBatch.extraData.get(gameBoard.extraObjects.get(objIndex).
                        getUniqueStaticObjectId()).middleOfSqr = 220;
                gameBoard.extraObjects.get(objIndex).middleOfDownSqr = 220;

                // sort so new objects will go on top of what already exist
                sortExtraByMiddleUpDateSBatch();
            }

            // find the zod trap object among the extra objects
            int zodIndex = 0;

            for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                if (gameBoard.extraObjects.get(ii).getType() == 132) {
                    zodIndex = ii;
                    break;
                }
            }

            GameBoard.StaticObjects zodStatObj = gameBoard.extraObjects.get(zodIndex);
            // put the zod trap on the given location
            zodStatObj.setAcross(acrossDownInput[0]);
            zodStatObj.setDown(acrossDownInput[1]);
            zodStatObj.setTopLeft();

            int zodUniqueID = zodStatObj.uniqueStaticObjectId;

            // make the object visible
            spriteBatch.extraData.get(zodUniqueID).setDrawObject(true);

            // get a rectangle representing the area on the screen for the zod trap
            Rect zodRect = gameBoard.makeMonsterDestRect(zodStatObj.topLeft, GameBoard.HERO);
            int zodRectTop = zodRect.top;
            int zodRectBottom = zodRect.bottom;
            int zodRectLeft = zodRect.left;
            int zodRectRight = zodRect.right;

            // get the D (difference) height and width of the whole floor
            int floorHeight = (wholeFloorRect.top - wholeFloorRect.bottom);
            int floorWidth = (wholeFloorRect.right - wholeFloorRect.left);

            // figure out a zig zag around the initial rectangle to start the shaking
            // each step jitters the initial rectangle by a random amount
            for (int i2 = 0; i2 < 20; i2++) {
                int zodRectTop2 = zodRectTop + randomNumber(0, 20);
                int zodRectBottom2 = zodRectBottom + randomNumber(0, 15);
                int zodRectLeft2 = zodRectLeft + randomNumber(0, 25);
                int zodRectRight2 = zodRectRight + randomNumber(0, 10);
                Rect zodRectWorking = new Rect(zodRectLeft2, zodRectTop2, zodRectRight2, zodRectBottom2);

                // draw the zod trap object at the shaken rectangle
                spriteBatch.updateExtraObject(zodUniqueID,
                        spriteBatch.anObTextureIndex.get(zodStatObj.objectTexIndex).getSpriteTexNum(0),
                        0, gameBoard.getGridDown() - 1, zodStatObj.mirror, zodRectWorking);
                frameRateTime();
            }

            // figure out a jagged (zig zag) around the zodRect
            for (int i2 = 0; i2 < 40; i2++) {
                frameRateTime();
                // make the area bigger and shift within the square
                if (i2 < 5) {
                    zodRectTop += (int) (floorHeight * .02f);
                    zodRectBottom += (int) (floorHeight * .04f);
                    zodRectRight += (int) (floorWidth * .02f);
                    zodRectLeft -= (int) (floorWidth * .02f);
                } else if (i2 < 10) {
                    zodRectBottom -= (int) (floorHeight * .02f);
                    zodRectRight -= (int) (floorWidth * .03f);
                    zodRectLeft += (int) (floorWidth * .01f);
                } else if (i2 < 15) {
                    zodRectBottom += (int) (floorHeight * .02f);
                    zodRectRight -= (int) (floorWidth * .01f);
                    zodRectLeft += (int) (floorWidth * .03f);
                } else if (i2 < 25) {
                    zodRectTop += (int) (floorHeight * .02f);
                    zodRectBottom -= (int) (floorHeight * .04f);
                    zodRectRight += (int) (floorWidth * .03f);
                    zodRectLeft -= (int) (floorWidth * .01f);
                } else if (i2 < 35) {
                    zodRectTop += (int) (floorHeight * .04f);
                    zodRectBottom += (int) (floorHeight * .04f);
                    zodRectRight -= (int) (floorWidth * .02f);
                    zodRectLeft += (int) (floorWidth * .02f);
                } else {
                    zodRectTop += (int) (floorHeight * .04f);
                    zodRectBottom += (int) (floorHeight * .04f);
                    zodRectRight += (int) (floorWidth * .04f);
                    zodRectLeft -= (int) (floorWidth * .04f);
                }

                Rect zodRect1 = new Rect(zodRectLeft, zodRectTop, zodRectRight, zodRectBottom);

                spriteBatch.updateExtraObject(zodUniqueID,
                        spriteBatch.anObTextureIndex.get(zodStatObj.objectTexIndex).getSpriteTexNum(0),
                        0, gameBoard.getGridDown() - 1, zodStatObj.mirror, zodRect1);
                frameRateTime();
            }

            // make the zod trap bigger and bigger each step
            for (int i2 = 0; i2 < 40; i2++) {
                zodRectTop += (int) (floorHeight * .04f);
                zodRectBottom += (int) (floorHeight * .04f);
                zodRectRight += (int) (floorWidth * .04f);
                zodRectLeft -= (int) (floorWidth * .04f);

                Rect zodRect1 = new Rect(zodRectLeft, zodRectTop, zodRectRight, zodRectBottom);
                // update the object so the new zodrect is reflected
                spriteBatch.updateExtraObject(zodUniqueID,
                        spriteBatch.anObTextureIndex.get(zodStatObj.objectTexIndex).getSpriteTexNum(0),
                        0, gameBoard.getGridDown() - 1, zodStatObj.mirror, zodRect1);
                frameRateTime();
            }
        }

        /**
         * Shows smoke on the given square while the hero shrinks away or grows back.
         *
         * @param acrossDownInput - across and down where the smoke is to be shown
         * @param start - true to shrink the hero, false to grow him back
         */
        public void poofSmokeAnimation(Integer[] acrossDownInput, boolean start) {

            // check whether the poofsmoke resources are in the sprite batcher to be
            //  drawn, and if not do so.
            if (!gameBoard.sceneTextures(33, -1)) {
                // add resources to be put into sprite batcher to be drawn to it's texture
                // load the textures
                loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);

                while (!spriteBatch.doneLoadingTextures) {
                }
                // add to be drawn later
                // passing in a rectangle does not matter so make it nonsense
                laughRect = new Rect(0, 10, 10, 0);
                int objIndex = addLaughDoors(33, R.drawable.poofsmoke128);
                spriteBatch.extraData.get(gameBoard.extraObjects.get(objIndex).
                        getUniqueStaticObjectId()).middleOfSqr = 120;
                gameBoard.extraObjects.get(objIndex).middleOfDownSqr = 120;

                // sort so new objects will go on top of what already exist
                sortExtraByMiddleUpDateSBatch();
            }

            // find the poofSmoke object among the extra objects
            int smokeIndex = 0;

            for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                if (gameBoard.extraObjects.get(ii).getType() == 33) {
                    smokeIndex = ii;
                    break;
                }
            }

            GameBoard.StaticObjects smokeStatObj = gameBoard.extraObjects.get(smokeIndex);
            smokeStatObj.setAcross(acrossDownInput[0]);
            smokeStatObj.setDown(acrossDownInput[1]);
            smokeStatObj.setTopLeft();

            // zero in on the rect for the smoke effect
            Rect poofSmokeRect = gameBoard.makeMonsterDestRect(smokeStatObj.topLeft, GameBoard.HERO);

            int smokeUniqueID = smokeStatObj.uniqueStaticObjectId;

            // make the object visible
            spriteBatch.extraData.get(smokeUniqueID).setDrawObject(true);

            // while the smoke plays the hero will get smaller or bigger
            GameBoard.Monster heroObj = gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex);
            int heroUniqueID = heroObj.getMonsterUniqueId();
            // A copy of the hero's rect, so the hero's stored rect keeps its size and the grow
            // back ends on it.
            Rect heroRect = new Rect(heroObj.dstRect);
            int heroLeft = heroRect.left;
            int heroRight = heroRect.right;

            mediaPlayerService.playMPSound(R.raw.poofdustsoud, 1f, 1f);

            for (int count=0; count<20; count++) {
                // advance the smoke animation one frame
                spriteBatch.updateExtraObject(smokeUniqueID,
                        spriteBatch.anObTextureIndex.get(smokeStatObj.objectTexIndex).getSpriteTexNum(count),
                        0, gameBoard.getGridDown() - 1, smokeStatObj.mirror, poofSmokeRect);
                // narrow or widen the hero behind the smoke
                if (start) {
                    heroRect.left = (int) (heroLeft + heroLeft * (count / 100f));
                    heroRect.right = (int) (heroRight - heroRight * (count / 100f));
                } else {
                    heroRect.left = (int) (heroLeft + heroLeft * ((20f - count) / 100f));
                    heroRect.right = (int) (heroRight - heroRight * ((20f - count) / 100f));
                }
                spriteBatch.updateObject(heroUniqueID, -1, heroRect);
                frameRateTime();
            }

            hideExtraObj(false);
            if (!start) {
                spriteBatch.updateObject(heroUniqueID, -1, heroObj.dstRect);
            }
            frameRateTime();
        }

        /**
         * This will show the opening of the chest, with the reward displayed just above it, or
         * nothing if the chest is empty.
         *
         * @param chestContent - contents of the chest
         */
        private void showChestPic(int chestContent) {

            // hold off first to make sure everything is put up
            frameRateTime();
            while (!spriteBatch.doneDrawing) {
            }

            if (!gameBoard.sceneTextures(30, -1)) {
                // add resources to be put into sprite batcher to be drawn to it's texture
                // load the textures
                loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);

                while (!spriteBatch.doneLoadingTextures) {
                }
                // add to be drawn later
                // passing in a rectangle does not matter so make it nonsense
                laughRect = new Rect(0, 10, 10, 0);
                int objIndex = addLaughDoors(30, R.drawable.chestopenfog256);
                spriteBatch.extraData.get(gameBoard.extraObjects.get(objIndex).
                        getUniqueStaticObjectId()).middleOfSqr = 110;
                gameBoard.extraObjects.get(objIndex).middleOfDownSqr = 110;

                // sort so new objects will go on top of what already exist
                sortExtraByMiddleUpDateSBatch();
            }

            if (chestContent > 0) {
                // get the object index in the staticObject array of gb
                int contentObjIndex = -1;
                int resourceID = 0;

                // make the content an int of at least 31, so they are easier to work with
                if (chestContent < 31) chestContent = 31;

                // add the bitmaps to be placed in the gb bitmap array, the resources for the chest
                //  contents
                switch (chestContent) {
                    case 31:
                        resourceID = R.drawable.poofbag256;
                        break;
                    case 34:
                        resourceID = R.drawable.invis_sneakers256;
                        // ask the handler to explain about invisibility
                        msg = messageHandler.obtainMessage(1, "explain_invisSneakers");
                        messageHandler.sendMessage(msg);
                        break;
                }

                // hide the Run Off button because it would not be proper in this state
                msg = messageHandler.obtainMessage(1, "hide_runoff_button");
                messageHandler.sendMessage(msg);

                // add the chest contents resources and add them into the sprite batcher
                if (!gameBoard.sceneTextures(chestContent, -1)) {
                    // add resources to be put into sprite batcher to be drawn to it's texture
                    // load the textures
                    loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);

                    while (!spriteBatch.doneLoadingTextures) {
                    }
                    laughRect = new Rect(0, 10, 10, 0);
                    int objIndex = addLaughDoors(chestContent, resourceID);
                    contentObjIndex = objIndex;
                    spriteBatch.extraData.get(gameBoard.extraObjects.get(objIndex).
                            getUniqueStaticObjectId()).middleOfSqr = 120;
                    gameBoard.extraObjects.get(objIndex).middleOfDownSqr = 120;

                    // sort so new objects will go on top of what already exist
                    sortExtraByMiddleUpDateSBatch();

                    for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                        if (gameBoard.extraObjects.get(ii).getType() == chestContent) {
                            contentObjIndex = ii;
                            break;
                        }
                    }
                } else {
                    for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                        if (gameBoard.extraObjects.get(ii).getType() == chestContent) {
                            contentObjIndex = ii;
                            break;
                        }
                    }
                    if (contentObjIndex == -1) {
                        // it does not exist in the extra objects list, add it there
                        laughRect = new Rect(0, 10, 10, 0);
                        int objIndex = addLaughDoors(chestContent, resourceID);
                        contentObjIndex = objIndex;
                        spriteBatch.extraData.get(gameBoard.extraObjects.get(objIndex).
                                getUniqueStaticObjectId()).middleOfSqr = 120;
                        gameBoard.extraObjects.get(objIndex).middleOfDownSqr = 120;

                        // sort so new objects will go on top of what already exist
                        sortExtraByMiddleUpDateSBatch();
                        for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                            if (gameBoard.extraObjects.get(ii).getType() == chestContent) {
                                contentObjIndex = ii;
                                break;
                            }
                        }
                    }
                }

                // find the chest object among the extra objects
                int chestIndex = -1;
                for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                    if (gameBoard.extraObjects.get(ii).getType() == 30) {
                        chestIndex = ii;
                        break;
                    }
                }

                frameRateTime();
                while (!spriteBatch.doneDrawing) {
                }

                // make the chest visible
                spriteBatch.extraData.get(gameBoard.extraObjects.get(chestIndex).uniqueStaticObjectId)
                        .setDrawObject(true);

                // create a texture picture of the opening chest, showing different looks at the
                //  chest opening

                // set based on the orientation (portrait or landscape)
                float chestTexHeight;
                if (SpriteBatcher.landscape) {
                    chestTexHeight = (yTopScale - yBottomScale) / 2;
                } else {
                    chestTexHeight = (xRightScale - xLeftScale) / 2;
                }

                float chestPicHeight = yTopScale - (yTopScale - chestTexHeight) / 2;
                float chestPicLeft = xLeftScale + (xRightScale - xLeftScale) / 2;
                float chestPicWidthHalf = chestPicHeight / 2;

                Rect chestRect;

                for (int i = 0; i < 20; i++) {
                    tempInt1 = (int) (chestPicHeight / 20.0f * i);
                    tempTop = tempInt1 + (int) yBottomScale;
                    chestRect = new Rect((int) ((chestPicLeft - chestPicWidthHalf) - xLookat), tempTop - (int) yLookat,
                            (int) (chestPicLeft + chestPicWidthHalf - xLookat), (int) yBottomScale - (int) (chestPicHeight - tempInt1) - (int) yLookat);

                    spriteBatch.updateExtraObject(gameBoard.extraObjects.get(chestIndex).getUniqueStaticObjectId(),
                            spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.get(chestIndex).objectTexIndex).
                                    getSpriteTexNum(0),
                            0, gameBoard.getGridDown() - 1, gameBoard.extraObjects.get(chestIndex).mirror, chestRect);
                    gameBoard.extraObjects.get(chestIndex).setDstRect(chestRect);

                    frameRateTime();
                }

                // if the contents are in, show the content on top of the chest
                if (contentObjIndex != -1) {
                    float w = xRightScale - xLeftScale;
                    float uprise = w * .5f;
                    float w2 = w * .2f;
                    if (!SpriteBatcher.landscape) {
                        w2 = w * .4f;
                    }
                    w2 *= .5f;
                    int uLeft = (int) ((xLeftScale + uprise) - w2);
                    int uRight = (int) ((xLeftScale + uprise) + w2);
                    int uTop = (int) (tempTop - (chestTexHeight * .2f));
                    int uBottom = (int) (uTop - w2 * 2);
                    Rect uRect = new Rect((int) (uLeft - xLookat), (int) (uTop - yLookat),
                            (int) (uRight - xLookat), (int) (uBottom - yLookat));
                    spriteBatch.updateExtraObject(gameBoard.extraObjects.get(contentObjIndex).getUniqueStaticObjectId(),
                            spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.get(contentObjIndex).objectTexIndex).
                                    getSpriteTexNum(0),
                            0, gameBoard.getGridDown() - 1, gameBoard.extraObjects.get(contentObjIndex).mirror, uRect);
                    gameBoard.extraObjects.get(contentObjIndex).setDstRect(uRect);

                    // make the content visible
                    spriteBatch.extraData.get(gameBoard.extraObjects.get(contentObjIndex).
                            uniqueStaticObjectId).setDrawObject(true);

                    frameRateTime();
                }
            } else {
                chestBool = false;
            }
        }


		private void updateAnimations() {
			for(l=0; l<gameBoard.animationList.size(); l++) {
				switch(gameBoard.animationList.get(l).type) {
				case 4:
				case 5:
					//these types are only animated while a single move is made
					if(gameBoard.movesPerMove > 1)
						break;
				default:
					//animate an object if conditions for trigger fire
					if(gameBoard.animationOpenClosed[gameBoard.animationList.get(l).triggerIndex] == gameBoard.animationList.get(l).trigger1){
						//animate frames
						if((gameBoard.animationList.get(l).startFrame1 <= frame) &&
								(frame < gameBoard.animationList.get(l).startFrame1+gameBoard.animationList.get(l).animationFramesLength1)){
							if(!gameBoard.animationList.get(l).reverse1)
								m = frame  +  gameBoard.animationList.get(l).animationFramesOffset1 - gameBoard.animationList.get(l).startFrame1;
							else
								m = gameBoard.animationList.get(l).animationFramesOffset1 - (frame - gameBoard.animationList.get(l).startFrame1);	
							spriteBatch.updateObject(gameBoard.animationList.get(l).spriteBatchObjectIndex, 
									spriteBatch.anObTextureIndex.get(gameBoard.statObjects.get(gameBoard.animationList.get(l).typeObjectIndex).getObjectTexIndex()).getSpriteTexNum(m), 
									gameBoard.statObjects.get(gameBoard.animationList.get(l).typeObjectIndex).getDstRect());
						}
					}
					if(gameBoard.animationOpenClosed[gameBoard.animationList.get(l).triggerIndex] == gameBoard.animationList.get(l).trigger2){
						//^does the same as above, but advance frames going the other way
						if((gameBoard.animationList.get(l).startFrame2 <= frame) &&
								(frame < gameBoard.animationList.get(l).startFrame2+gameBoard.animationList.get(l).animationFramesLength2)){
							if(gameBoard.animationList.get(l).reverse2){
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

		public void monsterTexAtlasUpdateTexCoords(){
			texAtlasObjIndex = gameBoard.monsterSqr.get(updateCharLoop).monsterUniqueId;
			if(gameBoard.resultTextureDelta > 19){
				texAtlasInt = gameBoard.resultTextureDelta - 20;
				spriteBatch.objectData.get(texAtlasObjIndex).GLTextureDelta = 1;
			}else{
				texAtlasInt = gameBoard.resultTextureDelta;
				spriteBatch.objectData.get(texAtlasObjIndex).GLTextureDelta = 0;
			}			
			texAtlasFloat = texAtlasInt/5.0f;// round down when cast to int
			texAtlasInt = 3-(int) texAtlasFloat; 
			//trim frames to align with each frame of the sprite (texture coordinates are normalised at (0.0 -> 1.0), so divide by the texture size)
			texAtlasX1 = ((texAtlasFloat % 1.0f)*10/2)*100/512.0f; 
			texAtlasY1 = (52 + 115*(texAtlasInt))/512.0f;  
			texAtlasY1 = 1-texAtlasY1; //y coordinate must be subtracted from one
			texAtlasX2 = (((texAtlasFloat % 1.0f)*10/2)*100+100)/512.0f;
			texAtlasY2 = (52+115*(texAtlasInt+1))/512.0f;
			texAtlasY2 = 1-texAtlasY2;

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
				case GameBoard.HERO:
					updateSceneType = 0;
					monsterTexAtlasUpdateTexCoords();
					break;
				}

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
			if (deltaTime < 33){ // target 30 FPS  1000/30 = 33
				try {
					Thread.sleep(33 - deltaTime);
				} catch (InterruptedException e) {
				e.printStackTrace();
				}
			}
			startTime = System.currentTimeMillis();
			surfaceGL.requestRender();
		}
	}

	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			if (lockZoomPan == false) {
				scaleFactorPinchZoom = detector.getScaleFactor();
				scaleFactorPinchZoomTotal = scaleFactorPinchZoomTotal
						* scaleFactorPinchZoom;
				if (scaleFactorPinchZoomTotal < MIN_ZOOM) {
					scaleFactorPinchZoomTotal = MIN_ZOOM;
				} else if (scaleFactorPinchZoomTotal > MAX_ZOOM) {
					scaleFactorPinchZoomTotal = MAX_ZOOM;
				} else {

					spriteBatch.onDrawChange = true;
					spriteBatch.moveCamera = true;

					xLeftScale = xPinchCenter
							- ((xPinchCenter - xLeftScale) / scaleFactorPinchZoom);
					xRightScale = xPinchCenter
							+ ((xRightScale - xPinchCenter) / scaleFactorPinchZoom);
					yTopScale = yPinchCenter
							+ ((yTopScale - yPinchCenter) / scaleFactorPinchZoom);
					yBottomScale = yPinchCenter
							- ((yPinchCenter - yBottomScale) / scaleFactorPinchZoom);

					spriteBatch.zoomCameraTouchMode = 5;

					surfaceGL.requestRender();
				}
			}
			return true;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
		Log.d("asdf", "asdf");
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		if (event == null)
			return;
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			for (int i = 0; i < 3; i++) {

				valuesAccelerometer[i] = event.values[i];
			}
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			for (int i = 0; i < 3; i++) {

				valuesMagneticField[i] = event.values[i];
			}
			break;
		}

		boolean success = SensorManager.getRotationMatrix(matrixR, matrixI,
				valuesAccelerometer, valuesMagneticField);

		if (success) {
			SensorManager.getOrientation(matrixR, matrixValues);

			azimuth = (int) Math.toDegrees(matrixValues[0]);
			pitch = (int) Math.toDegrees(matrixValues[1]);
			roll = (int) Math.toDegrees(matrixValues[2]);

			azimuthDiffAngle = Math.abs(azimuthPrev - azimuth);
			if (azimuthDiffAngle > 20) {
						
				if (azimuthPrev > azimuth) {
					azimuthDiffAngle = -azimuthDiffAngle;
				}
				spriteBatch.rotationAngle = azimuthDiffAngle;
				spriteBatch.onDrawChange = true;
				spriteBatch.rotateCamera = true;
				surfaceGL.requestRender();
				azimuthPrev = azimuth;
			}

			if (Math.abs(pitchPrev - pitch) > 10) {
				pitchPrev = pitch;
			}
			if (Math.abs(rollPrev - roll) > 10) {
				rollPrev = roll;
			}

			tv_MazeNumber.setText("a:" + azimuthPrev+" P:"+pitchPrev+" r:"+rollPrev);

		}
	}

	public class SpinnerOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			if (parent.getItemAtPosition(pos).toString()
					.contains("Default Dungeon")) {
				gameBoard.spinnerSelected = 3;
			} else if (parent.getItemAtPosition(pos).toString()
					.contains("Stone Tile")) {
				gameBoard.spinnerSelected = 4;
			} else if (parent.getItemAtPosition(pos).toString()
					.contains("Stains")) {
				gameBoard.spinnerSelected = 5;
			} else if (parent.getItemAtPosition(pos).toString()
					.contains("Fluids")) {
				gameBoard.spinnerSelected = 6;
			} else if (parent.getItemAtPosition(pos).toString()
					.contains("Foot print")) {
				gameBoard.spinnerSelected = 7;
			} else if (parent.getItemAtPosition(pos).toString()
					.contains("Mis01")) {
				gameBoard.spinnerSelected = 1;
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	}
}
