package com.norronia.michael.mazecreater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the media buttons while the game holds them (GFXSurface registers it with the
 * AudioManager), so a button press does not reach another player.
 */
public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) && isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
