package com.norronia.michael.mazecreater;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import java.util.ArrayList;

public class GFXSurface extends Activity implements OnTouchListener, OnLongClickListener, OnGesturePerformedListener, SensorEventListener {

	/**
	 * When false, none of the editor listeners in onCreate are attached.
	 */
	static boolean development = false; //shows the maze editing buttons
	
	View gearsView;
	View gameButtonView;
	View buttonView;
	String buttonActive;
	/**
	 * Static, so the value is shared by every instance of this activity.
	 */
	public static boolean infoDialogShowing = false;
	Dialog infodialog;
	Spinner spinner_texSet;
	boolean resetActive;
	boolean editButtonsActive;
	boolean hideButtons;
	
	DBSave dbSave;
	DBMaze dbMaze;
	
    SpriteBatcher spriteBatch;
	GameBoard gameBoard;
	private ScaleGestureDetector scaleGestureDetector;
	boolean runThread;
	public static float x;
	public static float y;
	public static float yLookat;
	public static float xLookat;
	public static boolean buttonActiveNew = false;
	public int apiLevel;
	
	public ArrayList <DrawRowList> drawRowList;
	ArrayList <Integer> poofIconList;
	ArrayList <Integer> defaultBoarderList;
	ThreadSurfaceView threadSurfaceView;  //thread/loop for the game

	//sensors for moving the hero with phone tilt
	private static SensorManager sensorService;
	/**
	 * getDefaultSensor returns null on devices without that sensor, so these may be null.
	 */
	private Sensor sensorAccelerometer;
	private Sensor sensorMagneticField;

	GLSurfaceView surfaceGL;
	FrameLayout frameLay;
	RelativeLayout fightButtonLay;
	VideoView videoView;
	Uri videoUri;
	TextView tv_MazeNumber;

	private int[] drawScreenArray;
	private int[] drawFloorArray;
	int[] loadSaveInt;
	String[] loadSaveStr;

	boolean eaten;
	int maxPoofDust;
	int totalMovementFrames;
	int startMovementFrames;
	int endMovementFrames;

	Button b_Buff;
	Button b_Chest;
	Button b_Clear_Maze;
	Button b_Door;
	Button b_Floor;
	Button b_Grid;
	Button b_HWall;
	Button b_Hero_Start_Square;
	Button b_Hide;
	Button b_Info;
	Button b_Load;
	Button b_Mis;
	Button b_Monster;
	Button b_New;
	Button b_Reset;
	Button b_Save;
	Button b_SaveDB_To_SD;
	Button b_Secret_Door;
	Button b_Teleport;
	Button b_VWall;
	Button b_animations;
	Button b_game_runoff;
	Button b_pedestal;
	Button b_whole_maze;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView below; Android rejects window features requested
        // after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audoManagerGlobal = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Hardware media buttons are routed to RemoteControlReceiver while this registration
        // holds.
        audoManagerGlobal.registerMediaButtonEventReceiver(new ComponentName(this.getPackageName(), RemoteControlReceiver.class.getName()));
               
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
        // The FrameLayout draws later children on top, so buttonView sits above gameButtonView.
        frameLay.addView(gameButtonView);
        frameLay.addView(buttonView);
        
		videoView = (VideoView)gearsView.findViewById(R.id.vv_gears);
		videoView.setVideoURI(videoUri);
		videoView.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				// The spinning gears video restarts by itself until it is stopped.
				mp.setLooping(true);
			}
		});
		showGears();
               
		scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

        dbSave = new DBSave(getBaseContext());  //SQL stuff
        dbMaze = new DBMaze(getBaseContext());
       	gameBoard = new GameBoard(getBaseContext());

        // These arrays must exist before dbSaveLoad fills them; loadSaveInt[0] is then read as the
        // maze number both here and by the Save button.
        loadSaveStr = new String[2];
        loadSaveInt = new int[4];
        dbSaveLoad();
        
        spriteBatch = new SpriteBatcher(getResources()); //import the texture papers
 
        //OPEN GL STUFF
        surfaceGL.getHolder().setFormat(PixelFormat.RGBA_8888);
        // The EGL config chooser must be set before setRenderer, and setRenderMode only works once
        // a renderer is set, so these three calls keep this order.
        surfaceGL.setEGLConfigChooser(false);
        surfaceGL.setRenderer(spriteBatch); 
        // Frames are drawn only when requestRender is called, so any code that changes what is
        // shown must request a render itself.
        surfaceGL.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        
        //array and list inits    
        drawScreenArray = new int[10*10];
        drawFloorArray = new int[10*10];
        drawRowList = new ArrayList<DrawRowList>(50);
        poofIconList = new ArrayList<Integer>(maxPoofDust);
        defaultBoarderList = new ArrayList<Integer>(4);
        
        // Runs after dbSaveLoad and after the arrays and lists above are created, so the last
        // saved maze number is already in loadSaveInt[0].
        newMaze(loadSaveInt[0]);// last saved maze
         
        setContentView(surfaceGL); //heres the stage o.O
        // The button overlay is added over the GL surface and fills the whole screen.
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
        
        // Editing listeners are attached only in development builds; otherwise those buttons stay
        // inert and the hide button is removed.
        if (development ==true ) {
		b_New.setOnClickListener( new OnClickListener() {        	
			@Override
			public void onClick(View v) {
			
				// New is a plain on/off toggle held in the static buttonActiveNew, and it is
				// tinted red while on.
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
				// Clicking the active tool again turns it off: the grey tint is restored and
				// buttonActive is cleared. Otherwise this tool becomes the active one. Every tool
				// button below follows the same pattern.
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
				// The info dialog flag is cleared on every Info click, whether the tool is being
				// turned on or off.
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
				// Monster clicks are ignored unless resetActive is true; onCreate sets it true.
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

        // Writes a fixed hero row first, then copies the database to the SD card.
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

		// Returning true consumes the long press, so the short-click save below does not also
		// fire.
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
				// A short press saves under the current maze number and the board's current title.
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
					// Turning Floor off also hides the New button. Turning it on resets New
					// instead.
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
		// Movement timing in frames: 30 in total, with 5 at the start and 5 at the end.
		totalMovementFrames = 30;
		startMovementFrames = 5;
		endMovementFrames = 5;
        
		// The translucent theme lets the game stay visible behind the info dialog.
		infodialog = new Dialog(GFXSurface.this, android.R.style.Theme_Translucent);
        
        getAPILevel();
        getSaveStringFlags();
       
    }
    
	public AudioManager audoManagerGlobal;

    
//adMobStuff 
    private InterstitialAd interstitial;
    
    /**
     * The ad is requested during onCreate so it has time to load before displayInterstitial is
     * called.
     */
    public void adMobStuff() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        interstitial.loadAd(adRequest);
    }
    public void displayInterstitial() {
        // Showing is skipped when no ad has finished loading, so the call can safely do nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Stored once so later code can compare against the running platform level without asking
     * again.
     */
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

}
