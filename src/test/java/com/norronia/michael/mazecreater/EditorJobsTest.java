/*
 * Drives the maze editor end to end through a hosted GFXSurface. Each test starts the game on maze
 * 1 with the editor flag set and opens the toolbar. It then presses tool buttons, taps squares and
 * checks the board's object lists, the database rows, toasts, dialogs and the activity's results.
 * Button clicks run on the test thread, but taps are handled by the game thread, so each tap waits
 * through idleUntil until that thread has stopped before anything is asserted. The flags touched
 * here are static, so teardown puts them back for the next test.
 */
package com.norronia.michael.mazecreater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The maze editor, with GFXSurface.development on: its tool buttons and taps on the board.
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * development is static and shared by every test in the process, so it is set before each test
     * builds its activity.
     */
    @Before
    public void editorOn() {
        GFXSurface.development = true;
    }

    /**
     * buttonActiveNew is static as well, so it is cleared along with the editor flag to keep one
     * test's state out of the next.
     */
    @After
    public void editorOff() {
        GFXSurface.development = false;
        GFXSurface.buttonActiveNew = false;
    }

    /**
     * Starts on maze 1 and opens the toolbar, which b_Hide shows and hides on alternate clicks, as
     * the first test checks.
     */
    private static GameHost startEditing() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        host.game.b_Hide.performClick();
        return host;
    }

    /**
     * Counts static objects of one type on one square, in the board's list order.
     */
    private static int count(GameHost host, int type, int across, int down) {
        int found = 0;
        for (GameBoard.StaticObjects object : host.game.gameBoard.statObjects) {
            if (object.getType() == type && object.getAcross() == across && object.getDown() == down) {
                // Each object found must also carry a unique id other than -1, so an object placed
                // without an id fails here.
                assertNotEquals(-1, object.getUniqueStaticObjectId());
                found++;
            }
        }
        return found;
    }

    /**
     * Returns the first matching object in list order; the test fails at once when none matches.
     */
    private static GameBoard.StaticObjects at(GameHost host, int type, int across, int down) {
        for (GameBoard.StaticObjects object : host.game.gameBoard.statObjects) {
            if (object.getType() == type && object.getAcross() == across && object.getDown() == down) return object;
        }
        throw new AssertionError("no object of type " + type);
    }

    @Test
    public void hideButtonShowsAndHidesTheToolbar() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        // Before the first click only the hide button shows, and the tool buttons stay gone.
        assertEquals(View.VISIBLE, host.game.b_Hide.getVisibility());
        assertEquals(View.GONE, host.game.b_Door.getVisibility());
        host.game.b_Hide.performClick();
        assertEquals(View.VISIBLE, host.game.b_Door.getVisibility());
        // Opening the toolbar also fills the maze number label from the maze the hero row points
        // at.
        assertEquals("Maze: 1", host.game.tv_MazeNumber.getText().toString());
        host.game.b_Hide.performClick();
        assertEquals(View.GONE, host.game.b_Door.getVisibility());
    }

    @Test
    public void toolsPlaceCycleAndRemoveObjectsOnTappedSquares() {
        GameHost host = startEditing();
        // A tool click sets buttonActive to the button's name, and later taps act with that tool.
        host.game.b_Door.performClick();
        assertEquals("b_Door", host.game.buttonActive);
        host.tap(0, 3);
        assertEquals(1, count(host, 3, 0, 3));
        // A second door tap on the same square removes the door again, so the door tool toggles.
        host.tap(0, 3);
        assertEquals(0, count(host, 3, 0, 3));

        host.game.b_VWall.performClick();
        host.tap(2, 2);
        host.game.b_HWall.performClick();
        host.tap(2, 2);
        host.game.b_Secret_Door.performClick();
        // The secret door tool leaves a type 17 object whose visibility value is -2, as asserted
        // below.
        host.tap(5, 3);
        host.game.b_Teleport.performClick();
        // Two teleport taps place a pair; the assert below shows that the first one's extraVar
        // holds the list index of the second.
        host.tap(3, 3);
        host.tap(4, 2);
        host.game.b_Mis.performClick();
        // Two taps on one square with b_Mis; the first type 10 object found on (1, 1) ends with
        // sprite index 1.
        host.tap(1, 1);
        host.tap(1, 1);
        host.game.b_animations.performClick();
        // Two animation taps on (4, 1) still leave exactly one type 5 object there.
        host.tap(4, 1);
        host.tap(4, 1);
        host.game.b_Chest.performClick();
        host.tap(1, 2);
        host.game.b_pedestal.performClick();
        host.tap(5, 6);
        // The whole-maze tool is tapped on (2, 5), yet its type 220 object is looked for on (0,
        // 0).
        host.game.b_whole_maze.performClick();
        host.tap(2, 5);
        assertEquals(1, count(host, 1, 2, 2));
        assertEquals(1, count(host, 2, 2, 2));
        assertEquals(-2, at(host, 17, 5, 3).getVisable());
        assertEquals(host.game.gameBoard.statObjects.indexOf(at(host, 18, 4, 2)), at(host, 18, 3, 3).extraVar);
        assertEquals(1, at(host, 10, 1, 1).getSpriteIndex());
        assertEquals(1, count(host, 5, 4, 1));
        // A freshly placed type 20 object from the chest tool starts with extraVar 31.
        assertEquals(31, at(host, 20, 1, 2).extraVar);
        assertEquals(1, count(host, 19, 5, 6));
        assertEquals(1, count(host, 220, 0, 0));

        // With the reset tool, a tap on (2, 2) removes the type 1 object placed there earlier.
        host.game.b_Reset.performClick();
        host.tap(2, 2);
        assertEquals(0, count(host, 1, 2, 2));

        // Two monster taps on one square give exactly one type 2 monster in column 4, so the
        // second tap adds none.
        host.game.b_Monster.performClick();
        host.tap(4, 4);
        host.tap(4, 4);
        int zombies = 0;
        for (GameBoard.Monster monster : host.game.gameBoard.monsterSqr) {
            if (monster.getType() == 2 && monster.getAcross() == 4) zombies++;
        }
        assertEquals(1, zombies);

        host.game.b_Floor.performClick();
        // Spinner position 1 gives the placed floor tile texture set 4, which is what the loop
        // below counts.
        host.game.spinner_texSet.setSelection(1);
        host.tap(2, 6);
        int tiles = 0;
        for (GameBoard.StaticObjects floor : host.game.gameBoard.floorObjects) {
            if (floor.getTexSet() == 4 && floor.getAcross() == 2 && floor.getDown() == 6) tiles++;
        }
        assertEquals(1, tiles);

        // With the start-square tool the tap moves both the hero and its saved start square to
        // column 3.
        host.game.b_Hero_Start_Square.performClick();
        host.tap(3, 6);
        assertEquals(3, host.hero().getAcross());
        assertEquals(3, (int) host.hero().getAcrossDownStart()[0]);

        // Clicking the active tool again clears buttonActive, so the next tap is a plain move: the
        // hero steps to row 5 while its start stays on row 6.
        host.game.b_Hero_Start_Square.performClick();
        assertEquals("", host.game.buttonActive);
        host.tap(3, 5);
        assertEquals(5, host.hero().getDown());
        assertEquals(6, (int) host.hero().getAcrossDownStart()[1]);
    }

    @Test
    public void gridButtonShowsTheGridAndTheMazeNumber() {
        GameHost host = startEditing();
        host.game.b_Grid.performClick();
        // The wait lasts until the game thread is gone or has stopped, and then one more looper
        // pass runs what it posted.
        host.idleUntil(host::threadStopped);
        assertEquals("Maze: 1", host.game.tv_MazeNumber.getText().toString());
        boolean grid = false;
        for (GameBoard.StaticObjects floor : host.game.gameBoard.floorObjects) {
            // The grid shows as type 13 floor objects that have an id; a second click takes every
            // one of them away.
            grid |= floor.getType() == 13 && floor.getUniqueStaticObjectId() != -1;
        }
        assertTrue(grid);
        host.game.b_Grid.performClick();
        host.idleUntil(host::threadStopped);
        for (GameBoard.StaticObjects floor : host.game.gameBoard.floorObjects) {
            assertNotEquals(13, floor.getType());
        }
    }

    /**
     * Counts children of the frame layout that hold the info list view, which is how many info
     * lists are open.
     */
    private static int lists(GameHost host) {
        int found = 0;
        for (int k = 0; k < host.game.frameLay.getChildCount(); k++) {
            if (host.game.frameLay.getChildAt(k).findViewById(R.id.listViewInfoDialog) != null) found++;
        }
        return found;
    }

    @Test
    public void infoDialogEditsSavesAndDeletesAnObject() {
        GameHost host = startEditing();
        host.game.b_Info.performClick();
        // The toast checked below comes from the tap on (2, 3); only after the next tap on (0, 5)
        // is exactly one info list open.
        host.tap(0, 5);
        host.tap(2, 3);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No object in Sqr"));

        host.tap(0, 5);
        assertEquals(1, lists(host));
        ListView list = host.game.findViewById(R.id.listViewInfoDialog);
        // A Robolectric list view has no child views until populateItems lays them out, so
        // getCount and getChildAt need this first.
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        // The single entry is the static object on (0, 5), whose type field reads 20.
        assertEquals("StatObject", list.getItemAtPosition(0));
        int chest = 0;
        list.performItemClick(list.getChildAt(chest), chest, chest);
        // The item click opens the dialog through the main looper, so the test waits until it is
        // both the latest dialog and showing.
        host.idleUntil(() -> ShadowDialog.getLatestDialog() == host.game.infodialog && host.game.infodialog.isShowing());
        Dialog info = host.game.infodialog;
        assertEquals("20", ((EditText) info.findViewById(R.id.et_dialog_type)).getText().toString());
        ((EditText) info.findViewById(R.id.et_dialog_extra)).setText("");
        // Saving with an empty extra field leaves the dialog open, so an empty value is not
        // accepted.
        info.findViewById(R.id.b_info_dialog_save).performClick();
        assertTrue(info.isShowing());
        ((EditText) info.findViewById(R.id.et_dialog_extra)).setText("34");
        // The width is typed while its field has focus and then focus moves to the height field;
        // after the nudge and the move, the assert below finds the height scale at 1.2.
        EditText scaleW = info.findViewById(R.id.et_dialog_scale_w);
        scaleW.setText("");
        scaleW.requestFocus();
        scaleW.setText("1.0");
        info.findViewById(R.id.et_dialog_scale_h).requestFocus();
        SeekBar nudge = info.findViewById(R.id.seek_info_dialog01);
        nudge.setProgress(60);
        // setProgress alone does not report a finished drag, so the listener's onStopTrackingTouch
        // is called by hand, and then the test waits for the game thread.
        shadowOf(nudge).getOnSeekBarChangeListener().onStopTrackingTouch(nudge);
        host.idleUntil(host::threadStopped);
        info.findViewById(R.id.b_info_dialog_move).performClick();
        info.findViewById(R.id.b_info_dialog_save).performClick();
        host.idleUntil(host::threadStopped);
        assertEquals(34, at(host, 20, 0, 5).extraVar);
        assertEquals(1.2f, at(host, 20, 0, 5).scaleSizeWH[1], 1e-5);
        // The saved row is read back straight from the database to show that the edit reached it
        // and not just the board.
        DBMaze mazes = new DBMaze(context).open();
        Cursor row = mazes.getRow2(1);
        float[] objects = mazes.convertByteToFloatArray(row.getBlob(3));
        row.close();
        mazes.close();
        boolean saved = false;
        // Objects are OBJECT_FIELDS floats each with the type first, so a type 20 record with 34
        // sixteen floats in is the value typed into the extra field.
        for (int k = 0; k < objects.length; k += GameBoard.OBJECT_FIELDS) {
            saved |= objects[k] == 20 && objects[k + 16] == 34;
        }
        assertTrue(saved);

        host.tap(0, 5);
        host.tap(0, 5);
        list = host.game.findViewById(R.id.listViewInfoDialog);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(chest), chest, chest);
        host.idleUntil(() -> host.game.infodialog.isShowing());
        // Delete takes the object off the board, so no type 20 is left on (0, 5).
        host.game.infodialog.findViewById(R.id.b_info_dialog_delete).performClick();
        host.idleUntil(host::threadStopped);
        assertEquals(0, count(host, 20, 0, 5));
    }

    @Test
    public void saveWritesTheMazeAndListSaveMakesANewOneThatLoadsBackTheSame() {
        GameHost host = startEditing();
        host.game.b_Mis.performClick();
        host.tap(2, 1);
        // A short click saves the maze in place and toasts "Saved".
        host.game.b_Save.performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // The long click opens ListSave for a result and passes the current maze number as a
        // string extra.
        assertTrue(host.game.b_Save.performLongClick());
        Intent list = shadowOf(host.game).getNextStartedActivityForResult().intent;
        assertEquals(ListSave.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("currentMazeNumber"));
        // Result code 11 with NewMazeNumber makes maze 7 titled "Seven" and points the hero row at
        // it, as the checks below show.
        shadowOf(host.game).receiveResult(list, 11, new Intent().putExtra("NewMazeNumber", "7")
                .putExtra("NewMazeInfo", "Seven"));
        host.idleUntil(host::threadStopped);
        DBSave save = new DBSave(context).open();
        assertEquals(7, save.getSaveMazeNumber("hero"));
        save.close();
        float[] objects = host.game.gameBoard.getStaticObjectsClassArray();
        // The first activity is torn down completely before a second host starts the game afresh
        // from the database.
        host.controller.pause().stop().destroy();

        // start() with no arguments keeps the hero row as saved, so the game loads maze 7 and its
        // title.
        GameHost again = GameHost.start();
        assertEquals("Seven", again.game.gameBoard.getMazeTitle());
        assertEquals(objects.length, again.game.gameBoard.getStaticObjectsClassArray().length);
        // The type 10 object placed with b_Mis on (2, 1) survived the save and the reload.
        assertEquals(1, count(again, 10, 2, 1));

        assertTrue(again.game.b_Save.performLongClick());
        list = shadowOf(again.game).getNextStartedActivityForResult().intent;
        // Result code 12 with SaveMazeNumber writes the current maze into row 5 under the title
        // "Five".
        shadowOf(again.game).receiveResult(list, 12, new Intent().putExtra("SaveMazeNumber", "5")
                .putExtra("SaveMazeInfo", "Five"));
        DBMaze mazes = new DBMaze(context).open();
        Cursor row = mazes.getRow2(5);
        assertEquals("Five", row.getString(4));
        row.close();
        mazes.close();
    }

    @Test
    public void listLoadPointsTheHeroRowAtAMazeOrResets() {
        GameHost host = startEditing();
        assertTrue(host.game.b_Load.performLongClick());
        Intent list = shadowOf(host.game).getNextStartedActivityForResult().intent;
        assertEquals(ListLoad.class.getName(), list.getComponent().getClassName());
        // Result code 23 with no intent keeps the activity running.
        shadowOf(host.game).receiveResult(list, 23, null);
        host.idleUntil(host::threadStopped);
        assertFalse(host.game.isFinishing());

        assertTrue(host.game.b_Load.performLongClick());
        list = shadowOf(host.game).getNextStartedActivityForResult().intent;
        // Result code 22 with LoadMazeNumber points the hero row at maze 55 and finishes the
        // activity with RESULT_OK.
        shadowOf(host.game).receiveResult(list, 22, new Intent().putExtra("LoadMazeNumber", "55")
                .putExtra("LoadMazeInfo", "Crushers"));
        assertEquals(Activity.RESULT_OK, shadowOf(host.game).getResultCode());
        assertTrue(host.game.isFinishing());
        DBSave save = new DBSave(context).open();
        assertEquals(55, save.getSaveMazeNumber("hero"));
        save.close();
    }

    @Test
    public void buffersAreSavedAndTheDatabaseIsBackedUp() {
        GameHost host = startEditing();
        // The long click opens the buffer dialog; saving stores the left buffer 12 in maze 1's
        // row, read here as column 4 of getRow.
        assertTrue(host.game.b_Buff.performLongClick());
        Dialog buffers = ShadowDialog.getLatestDialog();
        ((EditText) buffers.findViewById(R.id.ET_Left_Buff_Dialog)).setText("12");
        buffers.findViewById(R.id.b_Save_Buff_Dialog).performClick();
        assertEquals("Buffer's saved", ShadowToast.getTextOfLatestToast());
        DBMaze mazes = new DBMaze(context).open();
        Cursor row = mazes.getRow(1);
        assertEquals(12, row.getInt(4));
        row.close();
        mazes.close();
        ((EditText) buffers.findViewById(R.id.ET_Top_Buffer_Dialog)).setText("");
        // With the top field empty the save shows no further toast, so the count stays at the one
        // toast from the first save.
        buffers.findViewById(R.id.b_Save_Buff_Dialog).performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        // Any old backup is deleted first, so its length can only match if the long click copied
        // the database file.
        File backup = new File(GFXSurface.DB_BACKUP_PATH);
        backup.getParentFile().mkdirs();
        backup.delete();
        assertTrue(host.game.b_SaveDB_To_SD.performLongClick());
        assertEquals("DB Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(context.getDatabasePath(DBMaze.DB_NAME).length(), backup.length());
    }

    @Test
    public void clearEmptiesTheMazeRowAndGoesHome() {
        GameHost host = startEditing();
        // Clear sends result code 10 back to the caller and leaves maze 1's objects blob empty.
        assertTrue(host.game.b_Clear_Maze.performLongClick());
        assertEquals(10, shadowOf(host.game).getResultCode());
        DBMaze mazes = new DBMaze(context).open();
        Cursor row = mazes.getRow2(1);
        assertEquals(0, mazes.convertByteToFloatArray(row.getBlob(3)).length);
        row.close();
        mazes.close();
    }
}
