package com.norronia.michael.mazecreater;

import android.app.Activity;
import android.app.Dialog;
import android.gesture.GestureOverlayView;
import android.graphics.BitmapFactory;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

public class GFXSurface extends Activity implements View.OnTouchListener, View.OnLongClickListener, 
GestureOverlayView.OnGesturePerformedListener, SensorEventListener {
	private short touchMode;
	private float xPinchCenter, yPinchCenter;
	private boolean lockZoomPan = false;
	int[] loadSaveInt;
	String[] loadSaveStr;	
	public float[] scaleTranslateFloat = new float[2];
	public static float xStart, yStart, xSecond, ySecond, x, y, xLookat, yLookat, xLookatOffset, yLookatOffset;
	boolean movingAround;
	public static boolean usePoofBag = false, useSneakers = false;
	public static int poofDustAmount = 0, sneakersAmount = 0;
	byte createdMenuButtons; 
	boolean chestBool;
	short showMenu;
	double boardMenuRatioX, boardMenuRatioY;
	public static float soundVolumeLeft = 0.0f, soundVolumeRight = 0.0f;
	public boolean soundMute;
	private Runnable dungeonSounds;
	private Handler soundHandler;
	private SeekBar volumeSeekBar;
	private MediaPlayerStuff mediaPlayerService;
	Handler messageHandler;

	ThreadSurfaceView threadSurfaceView;
	boolean runThread;
	private ScaleGestureDetector scaleGestureDetector;
	GameBoard gameBoard; 
	FrameLayout frameLay;
	GLSurfaceView surfaceGL;
	SpriteBatcher spriteBatch;

	Button b_game_runoff;
	TextView tv_MazeNumber;
	Message msg;

	RelativeLayout menuButtonLay;
	Button b_menu_home, b_menu_exit, b_menu_credit, b_menu_help, b_menu_options, b_menu_reset;
	int secondButtonLeft, secondButtonBottom, thirdButtonLeft, firstButtonLeft, firstButtonBottom, buttonWidth, buttonHeight, canvasHeight, canvasWidth;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	// While the chest picture is up, only a lift closes it; every other event is swallowed without
	// reaching the gesture detector.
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
		// Mode 5 blocks panning in ACTION_MOVE until the next ACTION_DOWN resets it to 0, so a
		// lifted pinch finger does not turn the other finger into a pan.
		case MotionEvent.ACTION_POINTER_1_UP:
			touchMode = 5; break;
		case MotionEvent.ACTION_POINTER_DOWN: // pinch
			touchMode = 5;
			// for GL coordinate adjust
			ScreenScaleTranslate(event.getX(), SpriteBatcher.hardwareHeight - event.getY());
			xSecond = scaleTranslateFloat[0]; ySecond = scaleTranslateFloat[1];
			// Both branches give the midpoint of the two stored points. For example, 100 and 300
			// give 200.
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
					// The pan target is the offset committed by the last drag plus the current
					// drag delta. For example, offset 10, start 100 and finger now at 160 give a
					// look-at of 70.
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
			// Tap paths return false before the scale detector sees the event, so only drags,
			// pinches and their ends reach it.
			switch (touchMode) {
			case 0:
				if(showMenu == 1) { // menu is showing
					// The ratio stays 0 until getMenuButtonLayoutParams has laid out button 1, so
					// menu taps are ignored before the menu is built.
					if(boardMenuRatioX == 0){
						return false; 
					}
					if(!SpriteBatcher.landscape){
						// The close box is in an 800x1100 reference space scaled to the screen. On
						// a 1600 px wide menu the ratio is 2, so x must lie between 1258 and 1500.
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
								// A non-positive count is clamped to 0 and the item stays off.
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
						
						// In landscape boardMenuRatioX holds the menu height in pixels, so the
						// close box spans from height/3 to height/2 right of centre, in the bottom
						// 1/3.5 of the screen.
						if (event.getX() > canvasWidth/2 + boardMenuRatioX/3.0 && event.getX() < canvasWidth/2 + boardMenuRatioX/2.0
								&& event.getY() > canvasHeight - canvasHeight/3.5) {
								showMenu = 2;
								threadSurfaceView.resumeThread();
								x = 0.0f; y = 0.0f;
								return false;
						}
					}
					// These checks run in both orientations. In portrait they follow the row
					// checked above.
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

					// A tap elsewhere on the open menu clears the move target and does nothing
					// else.
					x = 0.0f; y = 0.0f;
					return false;
				}
				// A board tap sets the target only while the hero is not already moving and
				// getattackHero() is 0.
				if(!movingAround && (gameBoard.getattackHero() == 0)){ 
					ScreenScaleTranslate(event.getX(), SpriteBatcher.hardwareHeight - event.getY());
					x = scaleTranslateFloat[0]; y = scaleTranslateFloat[1];
					
					threadSurfaceView.resumeThread();
				}
				return false;
			case 2: // camera was moved
				// Commit the pan so the next drag continues from here instead of snapping back to
				// the old offset.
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

/**
 * This builds the size and position for menu button 1 to 6 in a 3x2 grid. As a side effect it sets
 * the button size, column lefts, bottoms and board/menu ratios that onTouch hit-tests against, so
 * button 1 must be laid out first.
 */
public RelativeLayout.LayoutParams getMenuButtonLayoutParams(int RID, int menuButtonID){
	RelativeLayout.LayoutParams menuLayout;
	buttonHeight = 0; buttonWidth = 0;
	int buttonTop=0, buttonLeft=0; 
	int canvasWHalf = (int)(canvasWidth/2);
	int menuHeight = (int)(canvasHeight * .80f); // not including top bar buttons
	int menuWidth = canvasWidth;
	// use temporary bitmap to get drawable's width and height
	BitmapFactory.Options bounds = new BitmapFactory.Options();
	// This reads only the drawable's dimensions, without allocating its pixels.
	bounds.inJustDecodeBounds = true;
	BitmapFactory.decodeResource(getResources(), RID, bounds);
	int bmWidth = bounds.outWidth;
	int bmHeight = bounds.outHeight;

	buttonHeight = (int) (canvasHeight * 0.08); // not landscape
	// The width keeps the drawable's aspect ratio. For example, a 200x100 image on a 1000 px
	// canvas gets height 80 and width 160.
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
			// Landscape columns sit at the centre and at plus or minus a third of the menu width,
			// which equals the canvas height here.
			buttonLeft = canvasWHalf - menuWidth/3 - buttonWidth/2;
			firstButtonLeft = buttonLeft;
			// The bottom uses the drawable's own pixel height, not buttonHeight.
			firstButtonBottom = buttonTop + bmHeight;
	
			boardMenuRatioX = boardMenuRatioY = menuHeight;
			
			
		}else{
			// Portrait rows sit at 70 and 290 of a 1100-unit height. With canvasHeight 1000,
			// menuHeight is 800 and this row's top is 50.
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

/**
 * The "s" flag is recorded only by the cancel button, so the dialog reappears until it is closed
 * that way.
 */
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
	// Progress 0 to 100 maps to volume 0.0 to 1.0. For example, progress 35 gives 0.35.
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
			// While muted, the bar still updates the stored volume, but the players and the saved
			// value change only after unmuting.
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
	// The maze number shown is loadSaveInt[0].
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
	// The picture is shrunk only when it is taller than 40% of the canvas. For example, with
	// canvasHeight 1000 the factor is 400/626, about 0.639, giving a width of about 323.
	if(picHeight  > scaledPicHeight){
		float ssImageFactor = scaledPicHeight / picHeight;
		int newPicWidth = (int) (ssImageFactor * picWidth);
			
		zomChestPicView.getLayoutParams().height = (int) scaledPicHeight;
		zomChestPicView.getLayoutParams().width = newPicWidth;
	}
  
	Button cancelDialogButton = (Button) dialog.findViewById(R.id.b_end_cancel);
	int cancelButtonHeight = (int) (0.1f * canvasHeight);
	// The cancel button is 10% of the canvas height tall and 1.15 times that wide.
	int cancelButtonWidth = (int) (1.15f * cancelButtonHeight);
  
	cancelDialogButton.getLayoutParams().height = cancelButtonHeight;
	cancelDialogButton.getLayoutParams().width = cancelButtonWidth;	
	cancelDialogButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			// After dismissing, the handler receives message 1 with "end_game".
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
		// The saved volume is 0 while muted. Unmuting restores the player levels but saves
		// nothing.
		saveVolume(0.0f);
		mediaPlayerService.resetAudioAll();
		soundHandler.removeCallbacks(dungeonSounds);
	}else{
		MediaPlayerStuff.leftVolumeLevel = soundVolumeLeft;
		MediaPlayerStuff.rightVolumeLevel = soundVolumeRight;
		mediaPlayerService.playRandomDungeonSound(R.raw.waterdrop01, 0.25f, 0.3f);
		// The next ambient sound is scheduled randomNumber(35,70) seconds ahead, converted to
		// milliseconds.
		soundHandler.postDelayed(dungeonSounds, randomNumber(35,70) * 1000);
	}
}

/**
 * createdMenuButtons is 1 when the buttons were built for landscape and 2 for portrait. They are
 * rebuilt only when the orientation differs.
 */
public void createMenuButtons(){

	if (createdMenuButtons == 1 && SpriteBatcher.landscape){
		// already created for this orientation
		
	} else if (createdMenuButtons == 2 && !SpriteBatcher.landscape) {
		// already created for this orientation

	} else {
		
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
		// The buttons start hidden and are shown when the menu opens.
		showMenuButtons(false);
		addMenuOnClickListeners();
		
		if(SpriteBatcher.landscape){
			createdMenuButtons = 1;
		}else{
			createdMenuButtons = 2;
		}
		
	}
}

} // end GFXSurface Class
