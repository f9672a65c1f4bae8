package com.norronia.michael.mazecreater;

import android.app.Activity;
import android.app.Dialog;
import android.gesture.GestureOverlayView;
import android.hardware.SensorEventListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Activity that hosts the maze board and the object info dialog used to edit one static object's
 * fields.
 */
public class GFXSurface extends Activity implements View.OnTouchListener,
		View.OnLongClickListener, GestureOverlayView.OnGesturePerformedListener, SensorEventListener {

	public static float x,y;
	static float offset0,offset1,scale0,scale1;
	static int typeSave,subTypeSave,downSave,acrossSave,midDownSave,midAcrossSave,
	extraSave,texSetSave,mirrorSave,extraSave2,extraSave3,extraSave4,SpriteIndexSave;
	static EditText editTextType, editTextSubType,editTextAcrossOff, editTextDownOff,
	editTextMidDown,editTextMidAcross,editTextExtra,editTextTexSet,editTextScaleW,
	editTextScaleH,editTextMirror,editTextExtra2,editTextExtra3,editTextExtra4,editTextAcross,
	editTextDown,editTextRotate,editTextSpriteIndex;
	public static int infoDialogObIndex = -1;
	public static boolean infoDialogShowing = false;
	int seekStartInt,seekProgress,seekChoice;
	static float rotateSave;
	int[] loadSaveInt;
	int InfoDialogArrayType;
	int InfoDialogArrayIndex;
	short infoDialogType;
	boolean InfoDialogObjectInSqr;
	boolean infoDialogSave, runThread;
	short infoDialogMove;
	boolean teleport;
	
	GameBoard gameBoard;
	ThreadSurfaceView threadSurfaceView;

	SeekBar seek;
	FrameLayout frameLay;
	Dialog infodialog;
	
	View infoDialogListViewView;
	
	/**
	 * Builds and shows the info dialog for the object at infoDialogObIndex. The seek bar nudges
	 * whichever scale or offset field last took focus.
	 */
	private void infoDialog() {
		// The list view is taken off the frame first, so it is not left showing beside the dialog.
		frameLay.removeView(infoDialogListViewView);

		// With seekChoice at 0 the bar changes no field until a scale or offset field gets focus.
		// Releasing the bar still flags the object and resumes the thread.
		seekChoice = 0;
		infoDialogShowing = true;
		InfoDialogObjectInSqr = false;
		InfoDialogArrayType = 1;
		InfoDialogArrayIndex = 0;
		setInfoDialogTempStaticObjectVars();
		// Creates Object Info Dialog
		WindowManager.LayoutParams lp = infodialog.getWindow().getAttributes();
		// A dim amount of 0 keeps the board behind the dialog undimmed.
		lp.dimAmount = 0f;
		// The dialog takes half the screen width and the height divided by 2.5. On a 1080x1920
		// screen that is 540x768.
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

		// TOP|LEFT gravity makes lp.x and lp.y offsets from the top-left corner, which the quarter
		// positions above depend on.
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
		// Next is hidden. This dialog edits only the one object it was opened for.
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
				// Each step of seekProgress is worth 0.02 for a scale and 0.01 for an offset,
				// added to the saved value rather than the current one. With scale1 at 1.0 and
				// seekProgress 12, the height scale becomes 1.24.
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
				// The index is set before the thread is resumed, so the resumed thread sees which
				// object changed.
				gameBoard.statObjectsChanged = infoDialogObIndex;
				threadSurfaceView.resumeThread();
			}

			public void onStartTrackingTouch(SeekBar arg0) {
			}

			public void onProgressChanged(SeekBar arg0, int progress,
					boolean arg2) {
				// Both branches subtract 50, so progress is taken relative to the middle of the
				// bar: 50 adds nothing, 60 adds 10 and 40 takes off 10. With seekStartInt 2 and
				// progress 60, seekProgress is 12.
				if (progress < 50) {
					progress -= 50;
				} else if (progress >= 50) {
					progress -= 50;
				}
				seekProgress = seekStartInt + progress;
			}
		});
		
		editTextScaleH.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							// The field's value is cut to a whole number, so "1.7" gives a start
							// of 1. Empty or non-numeric text makes parseFloat throw
							// NumberFormatException.
							seekStartInt = (int) Float
									.parseFloat(editTextScaleH.getText().toString());
							// Recentring the bar means dragging starts from a zero change.
							// seekChoice tells the stop handler which of the four fields the bar
							// now edits.
							seek.setProgress(50);
							seekChoice = 1;
						}
					}
				});
		editTextScaleW.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							seekStartInt = (int) Float
									.parseFloat(editTextScaleW.getText().toString());
							seek.setProgress(50);
							seekChoice = 2;
						}
					}
				});
		editTextDownOff.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							seekStartInt = (int) Float
									.parseFloat(editTextDownOff.getText().toString());
							seek.setProgress(50);
							seekChoice = 3;
						}
					}
				});
		editTextAcrossOff.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							seekStartInt = (int) Float
									.parseFloat(editTextAcrossOff.getText().toString());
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
				gameBoard.statObjectsChanged = GFXSurface.infoDialogObIndex;;
				// The showing flag stays true, since refresh keeps the dialog open.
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
				gameBoard.statObjectsChanged = GFXSurface.infoDialogObIndex;;
				runThread = true;
				threadSurfaceView.resumeThread();
				infoDialogShowing = true;
				infoDialogSave = true;
				gameBoard.statObjType = infoDialogType;
				// This runs after all fields are assigned, so the stored row holds the edited
				// values.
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
		
		// This only sets the flag; nothing else here acts on it.
		teleport = true;
	}		

}
