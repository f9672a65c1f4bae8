package com.norronia.michael.mazecreater;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service that plays the game's raw sounds: one-shot effects, the random dungeon ambience
 * and the footsteps, each on its own player so they do not cut each other off. The static levels
 * are the master volume (0 to 1) that every sound is multiplied by. Callers are the game thread
 * and the UI thread, so every player method is synchronized.
 */
public class MediaPlayerStuff extends Service {

    public static float leftVolumeLevel = .7f;
    public static float rightVolumeLevel = .7f;

    // The footstep sounds passed back into stepSounds.
    public int heroStepSound = R.raw.hero_three_step;
    public int skelStepSound = R.raw.skel_two_step;
    public int zomStepSound = R.raw.zombie_walk;

    private final IBinder binder = new ServiceBinder();

    private MediaPlayer effectPlayer;
    private MediaPlayer dungeonPlayer;
    private MediaPlayer stepPlayer;
    // The levels each player was asked for, before the master volume.
    private final float[] effectLevels = new float[2];
    private final float[] dungeonLevels = new float[2];
    private final float[] stepLevels = new float[2];

    public class ServiceBinder extends Binder {
        MediaPlayerStuff getService() {
            return MediaPlayerStuff.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public synchronized void playMPSound(int rawId, float left, float right) {
        effectPlayer = play(effectPlayer, rawId, left, right, effectLevels);
    }

    public synchronized void playRandomDungeonSound(int rawId, float left, float right) {
        dungeonPlayer = play(dungeonPlayer, rawId, left, right, dungeonLevels);
    }

    /**
     * Called on every frame a step sounds, so a step that is still playing is left alone.
     */
    public synchronized void stepSounds(int rawId, float left, float right) {
        if (stepPlayer != null && stepPlayer.isPlaying()) {
            return;
        }
        stepPlayer = play(stepPlayer, rawId, left, right, stepLevels);
    }

    /**
     * -1 while the last effect still plays. It asks the player itself, so it also answers while
     * the UI thread is blocked polling it.
     */
    public synchronized int getLastMPSoundFinished() {
        return effectPlayer != null && effectPlayer.isPlaying() ? -1 : 1;
    }

    /**
     * Applies the master levels again after they changed (volume bar, mute).
     */
    public synchronized void resetAudioAll() {
        setVolume(effectPlayer, effectLevels);
        setVolume(dungeonPlayer, dungeonLevels);
        setVolume(stepPlayer, stepLevels);
    }

    @Override
    public synchronized void onDestroy() {
        release(effectPlayer);
        release(dungeonPlayer);
        release(stepPlayer);
        effectPlayer = dungeonPlayer = stepPlayer = null;
        super.onDestroy();
    }

    // Replaces the old player with a new one playing rawId; null when the sound cannot be played.
    private MediaPlayer play(MediaPlayer oldPlayer, int rawId, float left, float right, float[] levels) {
        release(oldPlayer);
        MediaPlayer player = MediaPlayer.create(this, rawId);
        if (player != null) {
            levels[0] = left;
            levels[1] = right;
            setVolume(player, levels);
            player.start();
        }
        return player;
    }

    private void setVolume(MediaPlayer player, float[] levels) {
        if (player != null) {
            player.setVolume(levels[0] * leftVolumeLevel, levels[1] * rightVolumeLevel);
        }
    }

    private void release(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }
}
