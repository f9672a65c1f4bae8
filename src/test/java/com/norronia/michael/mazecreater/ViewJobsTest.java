/*
 * Starts a game with Robolectric and drives it the way a device would. It sends touch events for
 * pinch and pan, and sensor readings for the compass. It advances main-looper time for ambient
 * sounds and pause/resume, then covers an interstitial maze, the mini map, clearing sprites while
 * frames draw, and saving before a restart. GFXSurface's camera, mini map and inventory values are
 * static fields, so the tests read them directly and must reset any they switch on.
 */
package com.norronia.michael.mazecreater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The camera (pinch, pan, compass), the ambient sounds, the ad, the mini map and the saved progress.
@RunWith(RobolectricTestRunner.class)
public class ViewJobsTest {

    /**
     * The application context, used to reach the sensor service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void miniMapOff() {
        // useMiniMap is static and is set before start by the mini map test, so it is cleared
        // after each test to keep later tests from starting with it on.
        GFXSurface.useMiniMap = false;
    }

    /**
     * Builds a MotionEvent with one pointer per x,y pair, with ids 0, 1 and so on. For example,
     * (ACTION_MOVE, 120, 200, 200, 200) gives two pointers. An odd trailing value is dropped by
     * the integer division.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int k = 0; k < count; k++) {
            properties[k] = new MotionEvent.PointerProperties();
            properties[k].id = k;
            coords[k] = new MotionEvent.PointerCoords();
            coords[k].x = xy[2 * k];
            coords[k].y = xy[2 * k + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and both
        // precisions are 1.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * One finger at y 100 moves straight from fromX to toX in a single ACTION_MOVE, so the whole
     * distance arrives in one step.
     */
    private static void drag(GameHost host, float fromX, float toX) {
        host.game.surfaceGL.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, fromX, 100));
        host.game.surfaceGL.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, toX, 100));
        host.game.surfaceGL.dispatchTouchEvent(event(MotionEvent.ACTION_UP, toX, 100));
    }

    // Two fingers from 40 px apart to 300 px apart, around the screen's middle.
    private static void pinchOut(GameHost host) {
        // The pointer index 1 is packed into the action bits, so the down and up refer to the
        // second finger rather than the first.
        int pointer2Down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointer2Up = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        host.game.surfaceGL.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 140, 200));
        host.game.surfaceGL.dispatchTouchEvent(event(pointer2Down, 140, 200, 180, 200));
        // Fourteen moves, spread 20 to 150 in steps of 10, each with both fingers mirrored around
        // x 160.
        for (int spread = 20; spread <= 150; spread += 10) {
            host.game.surfaceGL.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 160 - spread, 200, 160 + spread, 200));
        }
        // The second finger lifts at the last spread, 10 and 310.
        host.game.surfaceGL.dispatchTouchEvent(event(pointer2Up, 10, 200, 310, 200));
        host.game.surfaceGL.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10, 200));
    }

    @Test
    public void pinchZoomsUpToThreeTimesDragPansAndTheMenuLocksBoth() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        // The visible width in world units before any zoom.
        float width = GFXSurface.xRightScale - GFXSurface.xLeftScale;
        pinchOut(host);
        float zoomed = GFXSurface.xRightScale - GFXSurface.xLeftScale;
        assertTrue(zoomed < width);
        for (int k = 0; k < 4; k++) {
            pinchOut(host);
        }
        float narrowest = GFXSurface.xRightScale - GFXSurface.xLeftScale;
        // Five pinches in all must not narrow the view past a third of the start, with 1 unit of
        // slack. A start width of 30 allows no less than 9.
        assertTrue(narrowest >= width / 3 - 1);

        drag(host, 250, 50);
        float panned = GFXSurface.xLookat;
        // Moving the finger 200 px to the left moves the look-at point below -40.
        assertTrue(panned < -40);
        // Once the drag ends, the offset holds the panned position, so the next drag starts from
        // there.
        assertEquals(panned, GFXSurface.xLookatOffset, 0);

        // With the menu open, a further drag and pinch must leave both the position and the zoom
        // as they were.
        host.clickMenu();
        drag(host, 50, 250);
        pinchOut(host);
        assertEquals(panned, GFXSurface.xLookat, 0);
        assertEquals(narrowest, GFXSurface.xRightScale - GFXSurface.xLeftScale, 0);
    }

    @Test
    public void compassTurnRotatesTheCamera() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Gravity lies along z, as for a phone lying flat. The first magnetic reading points the
        // field along y.
        shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(accelerometer, 3, 1, new float[]{0, 0, 9.8f}));
        shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(magnetic, 3, 2, new float[]{0, 30, -40}));
        // Zeroed after the first reading, so only the turn caused by the next reading is measured.
        host.game.spriteBatch.rotationAngle = 0;
        // The field now lies along x, a quarter turn from before. The rotation is therefore
        // expected to be 90 degrees, in either direction, within 1 degree.
        shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(magnetic, 3, 3, new float[]{30, 0, -40}));
        assertEquals(90, Math.abs(host.game.spriteBatch.rotationAngle), 1);
        assertTrue(host.game.tv_MazeNumber.getText().toString().startsWith("a:"));
        // The hero stays on its starting row, so turning the camera does not move it.
        assertEquals(7, host.hero().getDown());
    }

    /**
     * Counts how many of the eight ambient sounds have played at least once.
     */
    private static int ambientSounds(GameHost host) {
        int count = 0;
        for (int raw : new int[]{R.raw.zombie_moan01, R.raw.zombie_moan02, R.raw.waterdrop01, R.raw.chain_breath,
                R.raw.dumdum02, R.raw.man_monster01, R.raw.evil_laugh01, R.raw.whip01}) {
            if (host.played(raw)) count++;
        }
        return count;
    }

    @Test
    public void ambientSoundsPlayUntilPauseAndResumeBringsThemAndTheTexturesBack() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        // Seventy-five seconds of main-looper time let the scheduled ambient sounds fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        assertTrue(ambientSounds(host) > 0);

        host.controller.pause();
        int players = host.playerCount();
        // Three hundred seconds while paused must create no new sound player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertEquals(players, host.playerCount());

        host.controller.resume();
        // Resuming sets the maze up again, and the textures must be loaded once more.
        host.idleUntil(host::mazeSetUp);
        assertTrue(host.game.spriteBatch.doneLoadingTextures);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        assertTrue(host.playerCount() > players);
    }

    @Test
    public void anInterstitialMazeLoadsWithoutShowingTheAdThatNeverLoaded() {
        // The interstitial's isLoaded() returns false here, so loading maze 6 must neither start
        // an activity nor show a dialog.
        GameHost host = GameHost.start(6, "P3V7S1X");
        assertEquals("Teleporters", host.game.gameBoard.getMazeTitle());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theMiniMapIsAddedAndDrawn() {
        GFXSurface.useMiniMap = true;
        GameHost host = GameHost.start(1, "P3V7S1X");
        host.tap(0, 6);
        int miniMap = -1;
        for (GameBoard.StaticObjects extra : host.game.gameBoard.extraObjects) {
            // The extra object of type 140 is taken as the mini map. If several match, the last
            // one wins, and -1 is left if none does.
            if (extra.getType() == 140) miniMap = extra.getUniqueStaticObjectId();
        }
        // The mini map must be the object drawn into the back buffer, and it must be flagged for
        // drawing.
        assertEquals(host.game.spriteBatch.backBufferObjIndex, miniMap);
        assertTrue(host.game.spriteBatch.extraData.get(miniMap).drawObject);
    }

    @Test
    public void aFrameWhoseDrawListNamesClearedSpritesLeavesThemFreeToChange() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        SpriteBatcher batch = host.game.spriteBatch;
        batch.clearObjectData();
        // A frame may be under way; the second frame surely starts after the clearing.
        for (int k = 0; k < 2; k++) {
            // Reset first, so the wait sees the frame that this request causes and not one that
            // finished earlier.
            batch.doneDrawing = false;
            host.game.surfaceGL.requestRender();
            host.idleUntil(() -> batch.doneDrawing);
        }
        // No assert follows: the test passes when both frames finish and the vertex update ends.
        host.idleUntil(() -> !batch.updatingVerts);
    }

    @Test
    public void progressIsKeptAcrossARestart() {
        GameHost host = GameHost.startIn("P2V4S1Xs", board -> {
            // Adds one static object with extraVar 1 to the board before play starts.
            GameBoard.StaticObjects door = board.new StaticObjects(0, 3, 0, 6, -1, 4);
            door.extraVar = 1;
            board.statObjects.add(door);
        });
        host.tap(0, 6);
        host.tap(0, 6);
        // Waits until the maze number is back to 1 and the game's thread has stopped, so the save
        // has been written before the activity is torn down.
        host.idleUntil(() -> host.game.loadSaveInt[0] == 1 && host.threadStopped());
        // Runs the full lifecycle down, so the next start reads everything from the database.
        host.controller.pause().stop().destroy();

        GameHost again = GameHost.start();
        assertEquals(1, again.game.loadSaveInt[0]);
        // The inventory, the volume and the save flags must come back exactly as they were saved.
        assertEquals(2, GFXSurface.poofDustAmount);
        assertEquals(1, GFXSurface.sneakersAmount);
        assertEquals(0.4f, GFXSurface.soundVolumeLeft, 1e-6);
        assertTrue(again.game.readSaveFlagsStr("s"));
        assertFalse(again.game.readSaveFlagsStr("q"));
    }
}
