package com.norronia.michael.mazecreater;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.SparseArray;

/**
 * Bound service that plays the game's raw sounds: one-shot effects, the random dungeon ambience
 * and the footsteps of the hero, skeletons and zombies, each on its own player so they do not cut
 * each other off. The static levels are the master volume (0 to 1) that every sound is multiplied
 * by. Callers are the game thread and the UI thread, so every player method is synchronized.
 */
public class MediaPlayerStuff extends Service {

    public static float leftVolumeLevel = .7f;
    public static float rightVolumeLevel = .7f;

    // The footstep sounds passed back into stepSounds.
    public int heroStepSound = R.raw.hero_three_step;
    public int skelStepSound = R.raw.skel_two_step;
    public int zomStepSound = R.raw.zombie_walk;

    private final IBinder binder = new ServiceBinder();

    private final Track effect = new Track();
    private final Track dungeon = new Track();
    private final SparseArray<Track> steps = new SparseArray<Track>();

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
        effect.play(rawId, left, right);
    }

    public synchronized void playRandomDungeonSound(int rawId, float left, float right) {
        dungeon.play(rawId, left, right);
    }

    /**
     * Called on every frame a step sounds, so a step that is still playing is left alone.
     */
    public synchronized void stepSounds(int rawId, float left, float right) {
        Track step = steps.get(rawId);
        if (step == null) {
            step = new Track();
            steps.put(rawId, step);
        }
        if (step.player == null || !step.player.isPlaying()) {
            step.play(rawId, left, right);
        }
    }

    /**
     * -1 while the last effect still plays. It asks the player itself, so it also answers while
     * the UI thread is blocked polling it.
     */
    public synchronized int getLastMPSoundFinished() {
        return effect.player != null && effect.player.isPlaying() ? -1 : 1;
    }

    /**
     * Applies the master levels again after they changed (volume bar, mute).
     */
    public synchronized void resetAudioAll() {
        effect.setVolume();
        dungeon.setVolume();
        for (int k = 0; k < steps.size(); k++) {
            steps.valueAt(k).setVolume();
        }
    }

    @Override
    public synchronized void onDestroy() {
        effect.release();
        dungeon.release();
        for (int k = 0; k < steps.size(); k++) {
            steps.valueAt(k).release();
        }
        super.onDestroy();
    }

    /**
     * One player and the levels it was asked for, before the master volume.
     */
    private class Track {
        MediaPlayer player;
        float left, right;

        // Replaces the player with a new one playing rawId; none when the sound cannot be played.
        void play(int rawId, float left, float right) {
            release();
            this.left = left;
            this.right = right;
            player = MediaPlayer.create(MediaPlayerStuff.this, rawId);
            if (player != null) {
                setVolume();
                player.start();
            }
        }

        void setVolume() {
            if (player != null) {
                player.setVolume(left * leftVolumeLevel, right * rightVolumeLevel);
            }
        }

        void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
