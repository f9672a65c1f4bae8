package com.norronia.michael.mazecreater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The host's part of a phone, for the start and the tests: the media player knows the raw sounds,
 * the system hands GFXSurface the MediaPlayerStuff binder, the device has the two sensors, and the
 * main looper keeps turning while the game thread works. Taps go in through the GL surface.
 */
final class GameHost {

    final ActivityController<GFXSurface> controller;
    final GFXSurface game;
    // Every media player the game made, in order.
    private final List<ShadowMediaPlayer> players;

    private GameHost(ActivityController<GFXSurface> controller, List<ShadowMediaPlayer> players) {
        this.controller = controller;
        this.game = controller.get();
        this.players = players;
    }

    int playerCount() {
        return players.size();
    }

    /** Whether the game had a player made for the raw sound. */
    boolean played(int raw) {
        for (ShadowMediaPlayer player : players) {
            if (player.getSourceResId() == raw) return true;
        }
        return false;
    }

    /**
     * Saves maze 2: a whole floor, the hero on (0, 7) and what build adds to the board; then
     * starts the game there.
     */
    static GameHost startIn(String saveString, Consumer<GameBoard> build) {
        Context context = RuntimeEnvironment.getApplication();
        GameBoard board = new GameBoard(context);
        board.setup(-1);
        board.loadMazeBlob(new float[]{0f});
        board.loadMonsterSqr(new float[]{1000f, 0f, 7f}, 1);
        board.floorObjects.add(board.new StaticObjects(0, 12, 0, 0, 3, 0));
        build.accept(board);
        DBSave save = new DBSave(context).open();
        save.setup();
        save.close();
        DBMaze mazes = new DBMaze(context).open();
        mazes.setup();
        mazes.insertRow2(2, board.getMazeDataArray(), board.getMonsterClassArray(), board.getStaticObjectsClassArray(), "Test", "");
        mazes.close();
        return start(2, saveString);
    }

    /** Starts the game with the hero row saved at maze and with the save string. */
    static GameHost start(int maze, String saveString) {
        Context context = RuntimeEnvironment.getApplication();
        DBSave save = new DBSave(context).open();
        save.setup();
        save.close();
        DBMaze mazes = new DBMaze(context).open();
        mazes.setup();
        mazes.close();
        save = new DBSave(context).open();
        save.updateRow("hero", maze, 2, 7, 0, saveString);
        save.close();
        return start();
    }

    /** Creates, starts, resumes and shows GFXSurface, and waits until its maze is set up. */
    static GameHost start() {
        Application app = RuntimeEnvironment.getApplication();
        SpriteBatcher.onSurfaceChangedBool = false;
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent bind = new Intent(app, MediaPlayerStuff.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, MediaPlayerStuff.class),
                Robolectric.setupService(MediaPlayerStuff.class).onBind(bind));
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        GameHost host = new GameHost(Robolectric.buildActivity(GFXSurface.class).create().start().resume().visible(), players);
        host.idleUntil(host::mazeSetUp);
        return host;
    }

    /** A finger down and up on the middle of square (across, down); then the game thread's pass. */
    void tap(int across, int down) {
        tapOnly(across, down);
        idleUntil(this::threadStopped);
    }

    /** The same tap, without waiting (in a maze with fluid the game thread never stops). */
    void tapOnly(int across, int down) {
        touch((across + 0.5f) * GameBoard.scaleW + GFXSurface.xLookat,
                (game.gameBoard.gridDown - down - 0.5f) * GameBoard.scaleH + GFXSurface.yLookat);
    }

    /** A finger down and up at (x, y) in GL units on the screen. */
    void touch(float x, float y) {
        touchScreen((x - GFXSurface.xLeftScale) / (GFXSurface.xRightScale - GFXSurface.xLeftScale) * SpriteBatcher.hardwareWidth,
                SpriteBatcher.hardwareHeight
                        - (y - GFXSurface.yBottomScale) / (GFXSurface.yTopScale - GFXSurface.yBottomScale) * SpriteBatcher.hardwareHeight);
    }

    /** A finger down and up at screen pixel (x, y). */
    void touchScreen(float x, float y) {
        game.surfaceGL.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        game.surfaceGL.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The Menu button; then the game thread's pass that opens or closes the menu. */
    void clickMenu() {
        game.b_game_runoff.performClick();
        idleUntil(this::threadStopped);
    }

    boolean threadStopped() {
        Thread thread = game.threadSurfaceView.drawThread;
        return thread == null || !thread.isAlive();
    }

    /** The loading gears are gone once the game thread has posted thread_setup_done. */
    boolean mazeSetUp() {
        return game.gearsView.getParent() == null && (threadStopped() || game.animatedMaze);
    }

    GameBoard.Monster hero() {
        return game.gameBoard.monsterSqr.get(game.gameBoard.heroArrayListIndex);
    }

    /**
     * Turns the main looper until done holds, then once more for what the game thread posted just
     * before it stopped; fails after 30 s.
     */
    void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the game did not get there in 30 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
