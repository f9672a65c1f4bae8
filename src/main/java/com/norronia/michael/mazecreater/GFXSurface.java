package com.norronia.michael.mazecreater;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Display;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;
import com.google.android.gms.ads.InterstitialAd;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the main activity. It handles touch, long press, gesture and sensor events. Worker code
 * reaches the UI only by sending text keys to messageHandler.
 */
public class GFXSurface extends Activity implements View.OnTouchListener, View.OnLongClickListener,
	GestureOverlayView.OnGesturePerformedListener, SensorEventListener{

	//one row entry of the draw list
	public class DrawRowList {
		public int middleDown;
		public int objId;

		/**
		 * This stores one draw-list entry: its middleDown value and its objId.
		 */
		public DrawRowList(int middleDownInput, int objIdInput) {
			middleDown = middleDownInput;
			objId = objIdInput;
		}
	}
	
	static boolean development = false;
	static String TAG;
		
	GLSurfaceView surfaceGL;
	ThreadSurfaceView threadSurfaceView;
	private InterstitialAd interstitial;
	
	FrameLayout frameLay;
	View gearsView;
	VideoView videoView;
	/**
	 * This is the usual android.resource URI form of package, resource type and name. It points at
	 * the raw load_gears video that plays while loading.
	 */
	Uri videoUri = Uri.parse("android.resource://com.norronia.michael.mazecreater/raw/load_gears");

	Button b_Load, b_Clear_Maze, b_New, b_SaveDB_To_SD, b_Save;
	Button b_Floor, b_VWall, b_HWall, b_Mis, b_Info, b_Monster;
	Button b_Chest, b_Door, b_Hide, b_Secret_Door, b_Teleport;
	Button b_pedestal, b_Buff;
	Button b_animations, b_Hero_Start_Square;
	Button b_Fight_home, b_Fight_Enter;
	Button b_whole_maze, b_Grid, b_Reset;
	Button b_cancel;
	Button b_game_runoff;
	int buttonWidth, buttonHeight;
	int firstButtonLeft, firstButtonBottom, secondButtonLeft, secondButtonBottom, thirdButtonLeft;
	boolean editButtonsActive;
	TextView tv_MazeNumber;
	
	RelativeLayout menuButtonLay, fightButtonLay;
	View menuButtonView, fightButtonView, gameButtonView;
	Button b_menu_home, b_menu_reset, b_menu_options, b_menu_help, b_menu_credit, b_menu_exit;
	
	int[] doorArraySets; 
	int[] floorArraySets;
	int[] obstacleArraySets;
	int[] intGrid;
	
	public ArrayList<DrawRowList> drawRowList;

  	int moveCounter = 0;

  	int ObIndex;

	public int apiLevel;
	
	DBSave dbSave;
	
	String[] loadSaveStr;
	int[] loadSaveInt;

	//==UI INPUT==
	public static float x;
	public static float y;
	public static float xStart;
	public static float yStart;
	public static float xSecond;
	public static float ySecond;
	public static float xLookat, yLookat, xLookatOffset, yLookatOffset;
	static float offset0, offset1;
	static float scale0, scale1;
		
	public static float xLeftScale, yTopScale, xRightScale, yBottomScale;
	int canvasWidth, canvasHeight;
	float halfWidth, halfHeight;
	
	/**
	 * Pinch zoom works within this range, from 0.1 to 3.0 times.
	 */
	private static float MIN_ZOOM = 0.1f;
	private static float MAX_ZOOM = 3.0f;
	
	int forI, forJ, i, j, k, l, m, m1, n, n1;
	
	int vertCounter;

	//===popup - info dialog=================	
  	
	public static int infoDialogObIndex = -1;
	public static int infoDialogUniqueStaticObjectId = -1;
	public static boolean infoDialogShowing = false;
  	
	boolean eaten;
	
	byte createdMenuButtons;
	
	//====buttons===		
	String buttonActive;
	public static boolean buttonActiveNew = false;
	
	//===db maze===
	boolean frameComplete;
	DBMaze dbMaze;
	GameBoard gameBoard;
	boolean onMovingFloor;
	
	//======HERO========
	public static boolean useMiniMap;
	public static boolean usePoofBag;
	public static boolean useSneakers;
	public static int poofDustAmount;
	public static int sneakersAmount;
	
	//===textures===
	short totalTextureIds;

	int result;
	int requestCode;
	
	//==hero start square====
	int heroStartSquareAcross, heroStartSquareDown;
	
	private int[] drawScreenArray;
	private int drawScreenArrayIndex;
	
	private int[] drawFloorArray;
	private int drawFloorArrayIndex;
	
	//====decodeBoard====
  	float cos, sin;
  	int moveCode;

  	int heroMoveCounter;
  	short heroOnMoveFloorEnd = -1;
  	
	float[] topLeftDstRect;

	int topLeftXSmaller;
	
	//=====DecodeMazeData=====
	int monIndexSortDraw;

	int moveCounterTotal;

	int texAtlasInt;

	float texAtlasFloat;
	
	float texAtlasX1, texAtlasY1, texAtlasX2, texAtlasY2;
	
	//temp varibles
	int tempMax, tempMin, tempTotal, tempCounter, tempMinRotate, tempMaxRotate;
	int tempTexNum;
	int tempInt, tempInt1, tempInt2;
	float tempFloat, tempFloat2, tempFloat3;
	float tempLeftF, tempTopF;
	String tempStr;
	Integer[] tempIntArray;
	boolean tempBool;
	Cursor c;
	Rect tempRect, tempRect2;
	float tempWidth, tempHeight;
	int tempTop;
	float tempAcross, tempDown;
	float tempAngle;
	public boolean soundMute;
	  float transformedX, transformedY;
	  float texAtlasArray[]; float transformedCoor[]; float hotX[]; float hotY[];
	  static int SpriteIndexSave, typeSave, subTypeSave, texSetSave, acrossSave, downSave, 
	  	midAcrossSave, midDownSave, mirrorSave, extraSave, extraSave2, extraSave3, extraSave4;
	  static float rotateSave;
	  static EditText editTextSpriteIndex, editTextType, editTextSubType, editTextTexSet;
	  static EditText editTextAcross, editTextDown, editTextAcrossOff, editTextDownOff;
	  static EditText editTextMidAcross, editTextMidDown, editTextRotate, editTextMirror;
	  static EditText editTextScaleW, editTextScaleH;
	  static EditText editTextExtra, editTextExtra2, editTextExtra3, editTextExtra4;
	  Spinner spinner_texSet;
  	static int orientation;
  	static Display getOrient;
	SpriteBatcher spriteBatch;
	int texAtlasObjIndex, texHDstRect, texWDstRect;
	float offSetLeftDstRect, offSetUpDstRect, offSetLeftPercentDstRect, offSetUpPercentDstRect, rectCenterY;
	float rectCenterX;
	
	//sounds
	String flagStrGlobal;
  	public AudioManager audoManagerGlobal;
  	public static float soundVolumeLeft = 0.0f, soundVolumeRight = 0.0f;
	private short touchMode;
	
	boolean resetActive;
	boolean exitThread;
	boolean runThread;
	  
	//sneakers
			boolean moveEnd;
			int AttibObjType;
			int AttibObjIndex;
			
			boolean chestBool;
			
			int maxPoofDust = 5, maxSneakers = 1;
			int sneakersAmountStartOfMaze, poofDustAmountStartOfMaze;
			/**
			 * Both start times are taken when the activity object is built, not when a maze
			 * begins.
			 */
			public long startTime = System.currentTimeMillis();
			public long endTime = -1;
			public long deltaTime = -1;
			public long checkStartTime = System.currentTimeMillis();
			public long checkEndTime;
			
			int showSqrTopAcrossIndex, showSqrTopDownIndex, showColumn, showRow;
						
			int updateSceneTexCodeIndex;
			int updateSceneTexNum;
			int updateSceneType;	
			int updateSceneObjectIndex;
	  
			short updateCharLoop;
			
			short showMenu;
			
			double boardMenuRatioX, boardMenuRatioY;
			
	boolean isRunning, onTouchActionDown, onTouchActionMove, isThreadSetup = true;
	boolean movingAround;
	boolean hideButtons, movingFloorInMaze, teleport, animatedMaze;
	
	int sneakerMoveCounterTotal;
	
	View buttonView;
	
	int endMovementFrames, totalMovementFrames, startMovementFrames, frame;
	
	Rect wholeFloorRect;
	Rect menuBoardsRect;
	
	  ArrayList<Integer> defaultBoarderList;
	  
	  //showIcons
	  ArrayList<Integer> poofIconList;
	  
	  int seekChoice, seekProgress, seekStartInt;
	  SeekBar seek;
	  private SeekBar volumeSeekBar;
	  	  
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
	  private boolean lockZoomPan;
	  private ScaleGestureDetector scaleGestureDetector;
	  private GestureLibrary gestureLib;
	  private GestureOverlayView gestureOverLayView;
	  private View gestureView;
	  
	  public float scaleTranslateFloat[];
	  
	  short infoDialogTotalInSquare;
				int InfoDialogArrayIndex, InfoDialogArrayType;
				/**
				 * Both counts are set in the constructor and never change afterwards.
				 */
				final int InfoDialogArrayTotoalTypes, InfoDialogArrayTotoalInSquare;
				int[][] InfoDialogArray;
				boolean InfoDialogObjectInSqr;
				
				Dialog infodialog;
				short infoDialogType = -1;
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
		   
	private static SensorManager sensorService;
	private Sensor sensorMagneticField;
	private Sensor sensorAccelerometer; 
	
	private float[] valuesAccelerometer = new float[3]; 
	private float[] valuesMagneticField = new float[3];

	private float[] matrixR = new float[9]; 
	private float[] matrixI = new float[9];
	private float[] matrixValues = new float[3];

	private int azimuth; 
	private int pitch; 
	private int roll;
	
	/**
	 * These start at 9999, which marks that no earlier reading has been stored yet.
	 */
	private int azimuthPrev=9999; 
	private int pitchPrev=9999; 
	private int rollPrev=9999;
	
	private int azimuthDiffAngle;
	
	private MediaPlayerStuff mediaPlayerService;
	private boolean serviceIsBound;
	private ServiceConnection mConnection;
			
	public GFXSurface() {
		// Created in the constructor, so this Handler binds to the looper of the thread that
		// builds the activity. Posted messages run their UI work there. Every message must carry a
		// String in obj, because it is cast and then compared without a null check.
		messageHandler = new Handler() { public void handleMessage(Message msg) {
				String returnValue = (String) msg.obj;
				
				// This is matched with contains, so any message text holding "eaten" lands here.
				// All other keys must match exactly.
				if (returnValue.contains("eaten")) {
					// The fight buttons are built on the first eaten message only. Later messages
					// just make the existing buttons visible again.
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
					// Both screen lists are reloaded before newMaze runs. newMazeNumber stays -1
					// unless something sets it before the exit message arrives.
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
					// buttonActive must be set before buttonReset, which acts on whichever button
					// is active.
					buttonActive = "b_menu_home";
					buttonReset();
				}
			}};
			
		//plays a random dungeon sound and schedules the next one 35 to 70 seconds later
		dungeonSounds = new Runnable() { public void run() {
			 // j is a shared field, not a local, so other code using j can change it between runs.
			 // Only the values 1 to 9 pick a sound. Any other value plays nothing but still
			 // schedules the next run.
			 j = randomNumber(1,9);
			 if (j==1) {
				 // This needs the media service to be connected. mediaPlayerService is null before
				 // onServiceConnected and after a disconnect.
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
			 // The runnable posts itself again, so the sound loop keeps going until it is removed
			 // from soundHandler. For example, a pick of 35 gives a delay of 35000 ms.
			 soundHandler.postDelayed(dungeonSounds, randomNumber(35,70)*1000);
		}};
				
		scaleTranslateFloat = new float[2];

		// These two counts are final, so the constructor must assign each of them exactly once.
		this.InfoDialogArrayTotoalTypes = 3;
		this.InfoDialogArrayTotoalInSquare = 20;
		this.InfoDialogObjectInSqr = false;

		this.listItemsInfoDialogListView = new ArrayList<String>();
		this.listItemsInfoDialogListViewObjIds = new ArrayList<Integer[]>();

		// Both rects start with zero size until real bounds are set.
		this.wholeFloorRect = new Rect(0,0,0,0);
		this.menuBoardsRect = new Rect(0,0,0,0);
		
		this.topLeftDstRect = new float[2];
		
		this.texAtlasArray = new float[8];
		this.transformedCoor = new float[12];
		this.hotX = new float[4];
		this.hotY = new float[4];
		
		this.numOfMonObj = new int[2];
		
		// Starting with an empty string keeps the contains checks in addSpinnerTexSet from failing
		// on null. An empty string matches no button, so the spinner gets the fallback entry.
		this.buttonActive = "";
		
		// Activity method to create an instance of ServiceConnection which will monitor the connection between
		// your activity and the service it is bound to.
		mConnection = new ServiceConnection() {
			// The binder is cast to MediaPlayerStuff.ServiceBinder, so this connection only works
			// with that service.
			@Override
			// Implement onServiceConnected to do any setup work when the service is connected.
			   public void onServiceConnected(ComponentName className, IBinder binder) {
			      MediaPlayerStuff.ServiceBinder myBinder = (MediaPlayerStuff.ServiceBinder) binder;
			      mediaPlayerService = myBinder.getService();
			   }
			@Override   
			// Implement onServiceDisconnected to do any brief pieces of work necessary when the service crashes.
			   public void onServiceDisconnected(ComponentName className) {
				  // The bound flag is cleared along with the reference, so code that checks
				  // serviceIsBound does not try to unbind a service that is gone.
				  mediaPlayerService = null;
			      serviceIsBound = false;
			   }
			};
	}
	
	/**
	 * The playing check stops gearsView being added to the frame a second time. Adding a view that
	 * already has a parent throws.
	 */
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
			// This is a substring test, so any active button name that contains "b_Floor" gets the
			// floor texture sets.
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
				// The fallback entry means the spinner is never given an empty list.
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

	
}
