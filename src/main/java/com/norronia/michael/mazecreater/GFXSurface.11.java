package com.norronia.michael.mazecreater;

import android.app.Activity;
import android.content.Context;
import android.gesture.GestureOverlayView;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import java.util.ArrayList;

public class GFXSurface extends Activity implements View.OnTouchListener, View.OnLongClickListener,
		GestureOverlayView.OnGesturePerformedListener, SensorEventListener {

	GLSurfaceView surfaceGL;
	SpriteBatcher spriteBatch;
	GameBoard gameBoard;
	private float scaleFactorPinchZoom = 1f;
	private float scaleFactorPinchZoomTotal = 1f;
	private float xPinchCenter, yPinchCenter;
	private static float MIN_ZOOM = 0.1f;
	private static float MAX_ZOOM = 3.0f;
	private boolean lockZoomPan = false;
	private int[] drawScreenArray;
	private int drawScreenArrayIndex;
	public ArrayList<DrawRowList> drawRowList;
	TextView tv_MazeNumber;
	int i, l;
	boolean isRunning;
	public class DrawRowList {
		public int middleDown;
		public int objId;

		public DrawRowList(int middleDownInput, int objIdInput) {
			middleDown = middleDownInput;
			objId = objIdInput;
		}
	}
	// accell sensor
	private float[] valuesAccelerometer;
	private float[] valuesMagneticField;

	private float[] matrixR;
	private float[] matrixI;
	private float[] matrixValues;

	private int azimuth;
	private int pitch;
	private int roll;
	private int azimuthPrev;
	private int pitchPrev;
	private int rollPrev;
	private int azimuthDiffAngle;
	public static float xLeftScale, xRightScale, yTopScale, yBottomScale;

	/**
	 * Appends after drawScreenArrayIndex, which is not reset here, so drawScreenArray must have
	 * room for every earlier append.
	 */
	public void writeDrawRowListToDrawScreen() {

		for (l = 0; l < drawRowList.size(); l++) {
			drawScreenArray[drawScreenArrayIndex] = drawRowList.get(l).objId;
			drawScreenArrayIndex++;
		}

	}

	public class ThreadSurfaceView implements Runnable {
		Thread drawThread = null;

		public ThreadSurfaceView(Context context) {
		}

		@Override
		public void run() {
		}

		public void pauseThread() {
			isRunning = false;
		}

		public void resumeThread() {
			// The guard keeps a second draw thread from starting while one is running.
			if (!isRunning) {
				isRunning = true;
				drawThread = new Thread(this);
				drawThread.start();
			}
		}
	}

	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			if (lockZoomPan == false) {
				scaleFactorPinchZoom = detector.getScaleFactor();
				// Zoom is cumulative: each pinch step multiplies the running total, which is then
				// kept within MIN_ZOOM..MAX_ZOOM.
				scaleFactorPinchZoomTotal = scaleFactorPinchZoomTotal
						* scaleFactorPinchZoom;
				// At a limit only the total is clamped; the view edges stay at their last values
				// and no redraw is requested.
				if (scaleFactorPinchZoomTotal < MIN_ZOOM) {
					scaleFactorPinchZoomTotal = MIN_ZOOM;
				} else if (scaleFactorPinchZoomTotal > MAX_ZOOM) {
					scaleFactorPinchZoomTotal = MAX_ZOOM;
				} else {

					spriteBatch.onDrawChange = true;
					spriteBatch.moveCamera = true;

					// Each edge's distance from the pinch centre is divided by the step factor, so
					// that point stays fixed on screen. Example: centre 0, left edge -10, factor 2
					// gives a left edge of -5.
					xLeftScale = xPinchCenter
							- ((xPinchCenter - xLeftScale) / scaleFactorPinchZoom);
					xRightScale = xPinchCenter
							+ ((xRightScale - xPinchCenter) / scaleFactorPinchZoom);
					// The top edge is taken as lying above the centre, so its distance is added.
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

		// A rotation matrix needs both an accelerometer and a magnetic reading, so each event of
		// either type recomputes from the latest pair.
		boolean success = SensorManager.getRotationMatrix(matrixR, matrixI,
				valuesAccelerometer, valuesMagneticField);

		if (success) {
			SensorManager.getOrientation(matrixR, matrixValues);

			azimuth = (int) Math.toDegrees(matrixValues[0]);
			pitch = (int) Math.toDegrees(matrixValues[1]);
			roll = (int) Math.toDegrees(matrixValues[2]);

			// azimuthPrev moves only when the change exceeds 20 degrees, so smaller turns add up
			// until they cross it. The angle passed on is negative when the azimuth decreased.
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

			// Pitch and roll only feed the text readout, using a 10 degree threshold.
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
			// The first substring match wins. An item matching none leaves spinnerSelected
			// unchanged.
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
