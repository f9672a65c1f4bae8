/*
 * Each test starts a fresh game through GameHost at maze 1 with an inventory string, opens the
 * menu with clickMenu, presses one of its buttons, and then checks button visibility, the sprite
 * batch's draw flags, static fields on GFXSurface and MediaPlayerStuff, and the result code the
 * activity finishes with. Board taps are given as (across, down) squares. Whether the board took a
 * tap shows in the hero's position afterwards. Reset and exit finish on later work, so those tests
 * wait with idleUntil before asserting.
 */
package com.norronia.michael.mazecreater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The in-game menu: opening and closing it in both orientations, and each of its buttons.
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    /**
     * Application context used only to resolve the string resources that toasts and dialog titles
     * are compared against.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Finds the first extra object of the given type and returns the drawObject flag the sprite
     * batch keeps for it under that object's unique id. When no extra of that type exists the
     * answer is false, so a missing overlay reads the same as a hidden one.
     */
    private static boolean extraDrawn(GameHost host, int type) {
        for (GameBoard.StaticObjects extra : host.game.gameBoard.extraObjects) {
            if (extra.getType() == type) return host.game.spriteBatch.extraData.get(extra.getUniqueStaticObjectId()).drawObject;
        }
        return false;
    }

    @Test
    public void portraitMenuSlidesInOverAWaitingBoardAndOut() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        host.clickMenu();
        assertEquals(View.VISIBLE, host.game.b_menu_reset.getVisibility());
        assertTrue(extraDrawn(host, 14));
        // With the menu open, a tap on (0, 6) is not taken as a move: the hero stays on row 7.
        host.tap(0, 6);
        assertEquals(7, host.hero().getDown());

        host.clickMenu();
        assertEquals(View.GONE, host.game.b_menu_reset.getVisibility());
        assertFalse(extraDrawn(host, 14));
        // After the menu closes, the same tap moves the hero up to row 6, so the board takes input
        // again.
        host.tap(0, 6);
        assertEquals(6, host.hero().getDown());
    }

    @Test
    @Config(qualifiers = "+land")
    public void landscapeMenuFrameGrowsInAndOut() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        // The "+land" qualifier in @Config is what makes the static SpriteBatcher.landscape true
        // when the game starts.
        assertTrue(SpriteBatcher.landscape);
        host.clickMenu();
        // createdMenuButtons counts how many menus were built; one after the first open.
        assertEquals(1, host.game.createdMenuButtons);
        assertEquals(View.VISIBLE, host.game.b_menu_home.getVisibility());
        assertTrue(extraDrawn(host, 50));
        host.clickMenu();
        assertEquals(View.GONE, host.game.b_menu_home.getVisibility());
        assertFalse(extraDrawn(host, 50));

        // The surface turns to portrait: the menu is rebuilt in place of the landscape one.
        SpriteBatcher.landscape = false;
        // Rebuilding after the orientation flag flips must replace the landscape menu. Counting
        // the frameLay children that hold a view with id 310 and getting exactly one shows the old
        // menu was removed rather than stacked beside the new one.
        host.game.createMenuButtons();
        int menus = 0;
        for (int k = 0; k < host.game.frameLay.getChildCount(); k++) {
            if (host.game.frameLay.getChildAt(k).findViewById(310) != null) menus++;
        }
        assertEquals(1, menus);
    }

    @Test
    public void resetPutsTheMazeAndTheInventoryBack() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        // These three taps raise GFXSurface.poofDustAmount from 3 to 5. The reset below must undo
        // that together with the hero's move.
        host.tap(0, 6);
        host.tap(0, 5);
        host.tap(3, 3);
        assertEquals(5, GFXSurface.poofDustAmount);
        host.clickMenu();
        host.game.b_menu_reset.performClick();
        // The reset finishes on the game thread, so the test waits for that thread to stop before
        // reading the board.
        host.idleUntil(host::threadStopped);
        assertEquals(7, host.hero().getDown());
        assertEquals(3, GFXSurface.poofDustAmount);
        // After reset every type-1 monster is back at across 5, and every chest's extraVar3 is
        // back to 0.
        for (GameBoard.Monster monster : host.game.gameBoard.monsterSqr) {
            if (monster.getType() == 1) assertEquals(5, monster.getAcross());
        }
        for (int chest : host.game.gameBoard.chestList) {
            assertEquals(0, host.game.gameBoard.statObjects.get(chest).extraVar3);
        }
        // Reset also closes the menu, so its buttons are gone again.
        assertEquals(View.GONE, host.game.b_menu_reset.getVisibility());
    }

    @Test
    public void creditsAndHelpShowThenHomeLeavesWith10() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        host.clickMenu();
        host.game.b_menu_credit.performClick();
        // Credits only shows a toast; help opens a dialog whose cancel button must dismiss it.
        assertEquals(context.getString(R.string.no_credits), ShadowToast.getTextOfLatestToast());
        host.game.b_menu_help.performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.help_title), shadowOf(help).getTitle());
        help.findViewById(R.id.b_help_cancel).performClick();
        assertFalse(help.isShowing());

        host.game.b_menu_home.performClick();
        // Home finishes the activity with result code 10.
        assertEquals(10, shadowOf(host.game).getResultCode());
        assertTrue(host.game.isFinishing());
    }

    @Test
    public void exitLaughsThenLeavesWith999() {
        GameHost host = GameHost.start(1, "P3V7S1X");
        host.clickMenu();
        host.game.b_menu_exit.performClick();
        // Exit plays the laugh first and does not finish at once. The test idles until the
        // activity finishes and then expects result code 999.
        assertTrue(host.played(R.raw.crusher_laugh));
        assertFalse(host.game.isFinishing());
        host.idleUntil(host.game::isFinishing);
        assertEquals(999, shadowOf(host.game).getResultCode());
        assertTrue(host.game.isFinishing());
    }

    @Test
    public void optionsSetTheVolumeAndMuteAndSaveThem() {
        // The inventory string here ends in "s". After the volume change and mute, the saved
        // string differs only in its V field, 7 becoming 0, so the options write the game's volume
        // into the hero save.
        GameHost host = GameHost.start(1, "P3V7S1Xs");
        host.clickMenu();
        host.game.b_menu_options.performClick();
        // The options button both shows this toast and opens the options dialog.
        assertEquals("No Options at this time.", ShadowToast.getTextOfLatestToast());
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.options_title), shadowOf(options).getTitle());

        ((SeekBar) options.findViewById(R.id.volumeSeekBar)).setProgress(50);
        // On a seek bar whose max is 100, progress 50 gives a left level of 0.5 and plays a sample
        // drop sound.
        assertEquals(0.5f, MediaPlayerStuff.leftVolumeLevel, 1e-6);
        assertTrue(host.played(R.raw.waterdrop01));
        options.findViewById(R.id.b_mute).performClick();
        // The first mute press sets the right level to 0.
        assertEquals(0f, MediaPlayerStuff.rightVolumeLevel, 0);
        options.findViewById(R.id.b_optbacktomenu).performClick();
        DBSave save = new DBSave(context).open();
        assertEquals("P3V0S1Xs", save.getSaveStrData("hero"));
        save.close();

        host.game.b_menu_options.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b_mute).performClick();
        // Reopening the options and pressing mute again brings the right level back to the 0.5 set
        // by the seek bar, so mute toggles.
        assertEquals(0.5f, MediaPlayerStuff.rightVolumeLevel, 1e-6);
    }
}
