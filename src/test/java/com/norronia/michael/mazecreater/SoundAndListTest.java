/*
 * The sound tests make every MediaPlayer Robolectric creates report a 500 ms duration, record each
 * created player with a create listener, and start MediaPlayerStuff as a service. They then read
 * the shadow player's source and volumes, and advance the main looper past 500 ms so completion
 * fires. The list tests start ListSave or ListLoad with an intent carrying a current maze number
 * and parallel row id and row info arrays. They click a button or a row, fill the dialog that
 * opens, and read the result code and extras the activity set.
 */
package com.norronia.michael.mazecreater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

// MediaPlayerStuff's effects, and the results the editor's ListSave and ListLoad screens send back.
@RunWith(RobolectricTestRunner.class)
public class SoundAndListTest {

    @Test
    public void effectPlaysAtTheMasterLevelsAndReportsWhenFinished() {
        // Each player reports 500 ms, so idling one second below always runs past its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        final List<MediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        MediaPlayerStuff sounds = Robolectric.setupService(MediaPlayerStuff.class);
        MediaPlayerStuff.leftVolumeLevel = 0.5f;
        MediaPlayerStuff.rightVolumeLevel = 1.0f;

        // Given volumes are scaled by the master levels: left 0.5 × 0.5 = 0.25, right 0.4 × 1.0 =
        // 0.4. Until the effect ends, getLastMPSoundFinished reports -1.
        sounds.playMPSound(R.raw.crusher_laugh, 0.5f, 0.4f);
        ShadowMediaPlayer effect = shadowOf(created.get(0));
        assertEquals(R.raw.crusher_laugh, effect.getSourceResId());
        assertEquals(0.25f, effect.getLeftVolume(), 1e-6);
        assertEquals(0.4f, effect.getRightVolume(), 1e-6);
        assertEquals(-1, sounds.getLastMPSoundFinished());

        MediaPlayerStuff.leftVolumeLevel = 0f;
        // resetAudioAll reapplies the master levels to the playing effect, so a left level of 0
        // silences it at once.
        sounds.resetAudioAll();
        assertEquals(0f, effect.getLeftVolume(), 0);

        // Running the looper past the 500 ms end fires completion, after which the last finished
        // sound is no longer -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sounds.getLastMPSoundFinished() != -1);
    }

    @Test
    public void stepSoundIsNotRestartedWhilePlaying() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        final List<MediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        MediaPlayerStuff sounds = Robolectric.setupService(MediaPlayerStuff.class);
        sounds.stepSounds(sounds.heroStepSound, 0.3f, 0.3f);
        // A second request while the first step sound is still playing creates no new player.
        sounds.stepSounds(sounds.heroStepSound, 0.3f, 0.3f);
        assertEquals(1, created.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the first has finished, the next request creates a second player.
        sounds.stepSounds(sounds.heroStepSound, 0.3f, 0.3f);
        assertEquals(2, created.size());
    }

    /**
     * Three rows: ids "0", "1" and "5" with infos "empty", "first" and null, and current maze "5".
     * The component is set by package and class name so one helper serves both screens.
     */
    private static Intent rows(Class<? extends Activity> screen) {
        return new Intent(Intent.ACTION_MAIN).setClassName("com.norronia.michael.mazecreater", screen.getName())
                .putExtra("currentMazeNumber", "5")
                .putExtra("rowID", new String[]{"0", "1", "5"})
                .putExtra("rowInfo", new String[]{"empty", "first", null});
    }

    /**
     * populateItems lays out the list so getChildAt returns a row. The position also serves as the
     * item id in the click.
     */
    private static void clickRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void listSaveSendsNewAndSaveResultsAsStrings() {
        ListSave save = Robolectric.buildActivity(ListSave.class, rows(ListSave.class)).setup().get();
        // The new-maze dialog sends result 11, with number, info, across and down all as string
        // extras.
        save.findViewById(R.id.b_new_List).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_dialog_Num)).setText("12");
        ((EditText) dialog.findViewById(R.id.editText_dialog)).setText("big one");
        ((EditText) dialog.findViewById(R.id.et_save_dialog_across)).setText("7");
        ((EditText) dialog.findViewById(R.id.et_save_dialog_down)).setText("9");
        dialog.findViewById(R.id.b_ok_dialog).performClick();
        assertEquals(11, shadowOf(save).getResultCode());
        Intent data = shadowOf(save).getResultIntent();
        assertEquals("12", data.getStringExtra("NewMazeNumber"));
        assertEquals("big one", data.getStringExtra("NewMazeInfo"));
        assertEquals("7", data.getStringExtra("NewMazeAcross"));
        assertEquals("9", data.getStringExtra("NewMazeDown"));

        save = Robolectric.buildActivity(ListSave.class, rows(ListSave.class)).setup().get();
        // Clicking row 1 prefills its id "1". Accepting sends result 12 with that id and the row's
        // info "first", and carries no across extra.
        clickRow(save, R.id.listViewLayout, 1);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("1", ((EditText) dialog.findViewById(R.id.editText_dialog_Num)).getText().toString());
        dialog.findViewById(R.id.b_ok_dialog).performClick();
        assertEquals(12, shadowOf(save).getResultCode());
        data = shadowOf(save).getResultIntent();
        assertEquals("1", data.getStringExtra("SaveMazeNumber"));
        assertEquals("first", data.getStringExtra("SaveMazeInfo"));
        assertNull(data.getStringExtra("NewMazeAcross"));
    }

    @Test
    public void listSaveRefusesAnEmptyOrNonNumericMazeNumber() {
        ListSave save = Robolectric.buildActivity(ListSave.class, rows(ListSave.class)).setup().get();
        save.findViewById(R.id.b_new_List).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both an empty number and "7a" are refused: the activity keeps running and the dialog
        // stays open.
        dialog.findViewById(R.id.b_ok_dialog).performClick();
        ((EditText) dialog.findViewById(R.id.editText_dialog_Num)).setText("7a");
        dialog.findViewById(R.id.b_ok_dialog).performClick();
        assertFalse(save.isFinishing());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void listLoadSendsLoadAndResetResults() {
        ListLoad load = Robolectric.buildActivity(ListLoad.class, rows(ListLoad.class)).setup().get();
        // Clicking row 2 prefills its id "5".
        clickRow(load, R.id.listViewLayout_Load, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.editText_LoadMazeNum);
        assertEquals("5", number.getText().toString());
        number.setText("");
        // An empty number and 3, which is not one of the row ids, are both refused without
        // finishing.
        dialog.findViewById(R.id.b_ok_loadMazeNum).performClick();
        number.setText("3");
        dialog.findViewById(R.id.b_ok_loadMazeNum).performClick();
        assertFalse(load.isFinishing());
        number.setText("1");
        dialog.findViewById(R.id.b_ok_loadMazeNum).performClick();
        // Entering 1 sends result 22 with info "first", the info of the row whose id is 1, not of
        // the clicked row 2.
        assertEquals(22, shadowOf(load).getResultCode());
        assertEquals("1", shadowOf(load).getResultIntent().getStringExtra("LoadMazeNumber"));
        assertEquals("first", shadowOf(load).getResultIntent().getStringExtra("LoadMazeInfo"));

        load = Robolectric.buildActivity(ListLoad.class, rows(ListLoad.class)).setup().get();
        // The load-current button finishes at once with result 23.
        load.findViewById(R.id.b_list_Load_Current).performClick();
        assertEquals(23, shadowOf(load).getResultCode());
        assertTrue(load.isFinishing());
    }
}
