package com.norronia.michael.mazecreater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The host's part of a phone, for the start and the tests: the media player knows the raw sounds,
 * the system hands GFXSurface the MediaPlayerStuff binder, the device has the two sensors, and the
 * main looper keeps turning while the game thread works.
 */
final class GameHost {

    final ActivityController<GFXSurface> controller;
    final GFXSurface game;

    private GameHost(ActivityController<GFXSurface> controller) {
        this.controller = controller;
        this.game = controller.get();
    }

    /** Creates, starts, resumes and shows GFXSurface, and waits until its maze is set up. */
    static GameHost start() {
        Application app = RuntimeEnvironment.getApplication();
        SpriteBatcher.onSurfaceChangedBool = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Intent bind = new Intent(app, MediaPlayerStuff.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, MediaPlayerStuff.class),
                Robolectric.setupService(MediaPlayerStuff.class).onBind(bind));
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        GameHost host = new GameHost(Robolectric.buildActivity(GFXSurface.class).create().start().resume().visible());
        host.idleUntil(host::mazeSetUp);
        return host;
    }

    /** The loading gears are gone once the game thread has posted thread_setup_done. */
    boolean mazeSetUp() {
        return game.gearsView.getParent() == null;
    }

    /** Turns the main looper until done holds; fails after 20 s. */
    void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the game did not get there in 20 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
