/*
 * Most tests build their own board with GameHost.startIn, whose lambda adds static objects and
 * monsters to the GameBoard before play begins. The rest load a numbered maze with GameHost.start.
 * Each test then drives taps on (across, down) squares, clicks buttons or touches raw screen
 * points. It asserts positions, which sounds were played, which dialogs opened, and the static
 * inventory counts and item flags on GFXSurface. Because the poof-bag and sneakers flags are
 * static, itemsOff clears them after every test so one test's chosen item cannot leak into the
 * next.
 */
package com.norronia.michael.mazecreater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The play jobs, driven through GFXSurface as a player would: taps on the board and button clicks.
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

    @After
    public void itemsOff() {
        GFXSurface.usePoofBag = false;
        GFXSurface.useSneakers = false;
    }

    /**
     * Builds a static object of the given type on the given square, with the constructor's other
     * arguments fixed at 0, -1 and 4. It appends the object to statObjects and returns it so the
     * caller can set extra fields before play.
     */
    private static GameBoard.StaticObjects put(GameBoard board, int type, int across, int down) {
        GameBoard.StaticObjects object = board.new StaticObjects(0, type, across, down, -1, 4);
        board.statObjects.add(object);
        return object;
    }

    /**
     * Adds a monster of the given type on the given square to monsterSqr.
     */
    private static void monster(GameBoard board, int type, int across, int down) {
        board.monsterSqr.add(board.new Monster(type, across, down));
    }

    /**
     * Counts monsters of one type. A count falling to 0 is how a test sees a monster removed from
     * the board.
     */
    private static int type(GameHost host, int type) {
        int count = 0;
        for (GameBoard.Monster monster : host.game.gameBoard.monsterSqr) {
            if (monster.getType() == type) count++;
        }
        return count;
    }

    /**
     * Returns the first monster of the type in list order. If there is none it fails the test with
     * an AssertionError instead of returning null.
     */
    private static GameBoard.Monster first(GameHost host, int type) {
        for (GameBoard.Monster monster : host.game.gameBoard.monsterSqr) {
            if (monster.getType() == type) return monster;
        }
        throw new AssertionError("no monster of type " + type);
    }

    @Test
    public void heroWalksToTheTappedSquareWhileMonstersTakeTheirTurns() {
        GameHost host = GameHost.startIn("P3V7S1X", board -> {
            monster(board, 1, 5, 5);
            put(board, 1, 3, 7);
        });
        // One tap: the hero ends on (2, 7), and the type-1 monster goes from across 5 to across 3,
        // two squares. Both step sounds must have been played.
        host.tap(4, 7);
        assertEquals(2, host.hero().getAcross());
        assertEquals(7, host.hero().getDown());
        assertEquals(3, first(host, 1).getAcross());
        assertEquals(5, first(host, 1).getDown());
        assertTrue(host.played(R.raw.hero_three_step));
        assertTrue(host.played(R.raw.skel_two_step));

        // A tap on (4, 5) leaves the hero at across 2 and the monster at across 3; neither moves.
        host.tap(4, 5);
        assertEquals(2, host.hero().getAcross());
        assertEquals(3, first(host, 1).getAcross());
    }

    @Test
    public void caughtHeroFightsThenEnterResetsAndHomeLeaves() {
        GameHost host = GameHost.startIn("P3V7S1X", board -> monster(board, 1, 2, 7));
        // Stepping beside the monster on (2, 7) starts a fight: attackHero becomes 1, every
        // type-130 extra gets a non-empty destination rectangle, the Enter button replaces the
        // run-off button, and both fight sounds play.
        host.tap(1, 7);
        assertEquals(1, host.game.gameBoard.getattackHero());
        for (GameBoard.StaticObjects cloud : host.game.gameBoard.extraObjects) {
            if (cloud.getType() == 130) assertTrue(cloud.getDstRect().width() > 0);
        }
        assertEquals(View.VISIBLE, host.game.b_Fight_Enter.getVisibility());
        assertEquals(View.GONE, host.game.b_game_runoff.getVisibility());
        assertTrue(host.played(R.raw.fight_slaps));
        assertTrue(host.played(R.raw.skeletons_laugh));

        // Enter resets the fight on the game thread. Once that thread stops, attackHero is 0, the
        // hero is back at across 0, the monster is back at across 2, and the buttons have swapped
        // back.
        host.game.b_Fight_Enter.performClick();
        host.idleUntil(host::threadStopped);
        assertEquals(0, host.game.gameBoard.getattackHero());
        assertEquals(0, host.hero().getAcross());
        assertEquals(2, first(host, 1).getAcross());
        assertEquals(View.GONE, host.game.b_Fight_Enter.getVisibility());
        assertEquals(View.VISIBLE, host.game.b_game_runoff.getVisibility());

        // Being caught a second time and pressing the fight's home button leaves with result code
        // 10.
        host.tap(1, 7);
        host.game.b_Fight_home.performClick();
        assertEquals(10, shadowOf(host.game).getResultCode());
        assertTrue(host.game.isFinishing());
    }

    @Test
    public void chestsGivePoofDustUpToFiveAndSneakersWithTheirExplanation() {
        // The game starts from "P4V7S0X". Both chests are type 20 with extraVar4 1 and five
        // sprites. Their extraVar, 31 or 34, is the only difference between the poof-dust chest
        // and the sneakers chest.
        GameHost host = GameHost.startIn("P4V7S0X", board -> {
            GameBoard.StaticObjects poof = put(board, 20, 1, 7);
            poof.extraVar = 31;
            poof.extraVar4 = 1;
            poof.spriteTotal = 5;
            GameBoard.StaticObjects sneakers = put(board, 20, 0, 6);
            sneakers.extraVar = 34;
            sneakers.extraVar4 = 1;
            sneakers.spriteTotal = 5;
        });
        // Tapping the chest on (1, 7) brings poofDustAmount to 5, sets chestBool and plays the
        // creak. The hero stays at across 0, so opening a chest does not move the hero.
        host.tap(1, 7);
        assertEquals(5, GFXSurface.poofDustAmount);
        assertTrue(host.game.chestBool);
        assertEquals(0, host.hero().getAcross());
        assertTrue(host.played(R.raw.chestcreak));
        // A tap elsewhere, on (3, 3), clears chestBool.
        host.tap(3, 3);
        assertFalse(host.game.chestBool);

        // The sneakers chest raises sneakersAmount to 1 and shows the sneakers explanation dialog.
        host.tap(0, 6);
        assertEquals(1, GFXSurface.sneakersAmount);
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invis_sneakers_title), shadowOf(explain).getTitle());
    }

    /**
     * Touches the point where a menu item sits: x is left plus a quarter of the button width, and
     * y is canvasHeight - canvasHeight / 1.6 + buttonHeight / 2. For example, with a canvas height
     * of 1600 and a button height of 100, y = 1600 - 1000 + 50 = 650. It then waits for the game
     * thread to stop so the selection has been applied.
     */
    private static void tapMenuItem(GameHost host, float left) {
        host.touchScreen(left + host.game.buttonWidth / 4f,
                host.game.canvasHeight - host.game.canvasHeight / 1.6f + host.game.buttonHeight / 2f);
        host.idleUntil(host::threadStopped);
    }

    @Test
    public void aPoofDustBagJumpsTwoSquaresOverAWall() {
        GameHost host = GameHost.startIn("P1V7S0X", board -> put(board, 2, 0, 7));
        // Without the bag, a tap two rows up past the type-2 object on (0, 7) leaves the hero on
        // row 7.
        host.tap(0, 5);
        assertEquals(7, host.hero().getDown());

        host.clickMenu();
        // The poof bag is the menu item at canvasWidth / 5.7. With one dust in the inventory
        // ("P1"), selecting it sets usePoofBag.
        tapMenuItem(host, host.game.canvasWidth / 5.7f);
        assertTrue(GFXSurface.usePoofBag);
        host.tap(0, 5);
        // With the bag selected the same tap lands the hero on row 5, and its drawn rectangle
        // equals what makeMonsterDestRect builds from its top-left with 1000. The jump uses up the
        // last dust, clears the flag and plays the poof sound.
        assertEquals(5, host.hero().getDown());
        assertEquals(host.game.gameBoard.makeMonsterDestRect(host.hero().topLeftMon, 1000), host.hero().dstRect);
        assertEquals(0, GFXSurface.poofDustAmount);
        assertFalse(GFXSurface.usePoofBag);
        assertTrue(host.played(R.raw.poofdustsoud));

        host.clickMenu();
        // With no dust left, selecting the bag again leaves usePoofBag false.
        tapMenuItem(host, host.game.canvasWidth / 5.7f);
        assertFalse(GFXSurface.usePoofBag);
    }

    @Test
    public void sneakersGiveTwoHalfMovesPerMonsterStep() {
        GameHost host = GameHost.startIn("P0V7S1X", board -> monster(board, 1, 5, 3));
        host.clickMenu();
        // The sneakers are the item at secondButtonLeft. Selecting them sets useSneakers and
        // spends the only pair ("S1"), so sneakersAmount drops to 0.
        tapMenuItem(host, host.game.secondButtonLeft);
        assertTrue(GFXSurface.useSneakers);
        assertEquals(0, GFXSurface.sneakersAmount);

        // One tap takes the hero two rows, from 7 to 5, while the monster moves one square, from
        // across 5 to 4.
        host.tap(0, 5);
        assertEquals(5, host.hero().getDown());
        assertEquals(4, first(host, 1).getAcross());
    }

    @Test
    public void anExitDoorSavesTheNextMazeAndTheInventoryAndLoadsIt() {
        GameHost host = GameHost.startIn("P2V5S0Xq", board -> {
            // Two type-3 objects. Only the one on (0, 6) has extraVar 5, which matches the maze
            // number that loads below.
            put(board, 3, 0, 7);
            put(board, 3, 0, 6).extraVar = 5;
        });
        // Tapping the door on (0, 7) only rattles the knob; the hero stays on row 7.
        host.tap(0, 7);
        assertTrue(host.played(R.raw.door_knob_rattle));
        assertEquals(7, host.hero().getDown());

        // Two taps on the door at (0, 6) lead to the next maze loading. The test waits until
        // loadSaveInt[0] is 5 and the game thread has stopped.
        host.tap(0, 6);
        host.tap(0, 6);
        host.idleUntil(() -> host.game.loadSaveInt[0] == 5 && host.threadStopped());
        assertTrue(host.played(R.raw.door_open));
        assertEquals("Secret Doors", host.game.gameBoard.getMazeTitle());
        // The save now holds maze 5 under "hero", and the inventory string is unchanged.
        DBSave save = new DBSave(RuntimeEnvironment.getApplication()).open();
        assertEquals(5, save.getSaveMazeNumber("hero"));
        assertEquals("P2V5S0Xq", save.getSaveStrData("hero"));
        save.close();
    }

    @Test
    public void thePedestalOfMaze39EndsTheGameWithTheEndPicture() {
        GameHost host = GameHost.start(39, "P3V7S1X");
        // On maze 39 a tap on (3, 7) leads to the end dialog. Its cancel button finishes the
        // activity with result code 10.
        host.tap(3, 7);
        host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.end_picture_title), shadowOf(end).getTitle());
        end.findViewById(R.id.b_end_cancel).performClick();
        host.idleUntil(() -> host.game.isFinishing());
        assertEquals(10, shadowOf(host.game).getResultCode());
    }

    @Test
    public void steppingOnAHiddenSecretDoorRevealsIt() {
        // The lambda sets the type-17 object's visable to -4 through the reference that put
        // returns.
        GameHost host = GameHost.startIn("P3V7S1X", board -> put(board, 17, 0, 5).visable = -4);
        // put appends, so the last entry of statObjects is the door just added.
        GameBoard.StaticObjects door = host.game.gameBoard.statObjects.get(host.game.gameBoard.statObjects.size() - 1);
        assertTrue(door.getVisable() < 0);
        host.tap(0, 5);
        // Stepping onto the hidden door flips visable from -4 to 4, sets sprite index 10 and plays
        // the secret-door sound.
        assertEquals(4, door.getVisable());
        assertEquals(10, door.getSpriteIndex());
        assertTrue(host.played(R.raw.secretdoor));
    }

    @Test
    public void maze5ShowsItsSecretDoorsFromTheStart() {
        GameHost host = GameHost.start(5, "P3V7S1X");
        // Every type-17 object of maze 5 has a positive visable straight after loading.
        for (GameBoard.StaticObjects object : host.game.gameBoard.statObjects) {
            if (object.getType() == 17) assertTrue(object.getVisable() > 0);
        }
    }

    @Test
    public void loadingMaze55ExplainsSecretDoors() {
        // Loading maze 55 opens the secret-door help dialog by itself.
        GameHost host = GameHost.start(55, "P3V7S1X");
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.help_found_secret_door), shadowOf(help).getTitle());
    }

    @Test
    public void aTeleporterPutsTheHeroBesideItsPair() {
        GameHost host = GameHost.startIn("P3V7S1X", board -> {
            put(board, 18, 1, 7);
            put(board, 18, 4, 2);
        });
        // Stepping on the type-18 object at (1, 7) puts the hero on (5, 2), one square across from
        // the other type-18 object at (4, 2).
        host.tap(1, 7);
        assertEquals(5, host.hero().getAcross());
        assertEquals(2, host.hero().getDown());
    }

    @Test
    public void movingFloorCarriesTheHeroFluidScrollsCrusherShutsOnASkeleton() {
        GameHost host = GameHost.startIn("P3V7S1X", board -> {
            // These two are built directly and go into floorObjects, not statObjects. The first is
            // given extraVar 1 and extraVar3 1. The second is given extraVar2 10 and is the one
            // checked for scrolling at the end.
            GameBoard.StaticObjects floor = board.new StaticObjects(4, 12, 1, 7, 4, 0);
            floor.extraVar = 1;
            floor.extraVar3 = 1;
            board.floorObjects.add(floor);
            GameBoard.StaticObjects fluid = board.new StaticObjects(6, 12, 5, 7, 6, 0);
            fluid.extraVar2 = 10;
            board.floorObjects.add(fluid);
            put(board, 4, 3, 3);
            put(board, 2, 3, 3);
            put(board, 2, 3, 4);
            put(board, 5, 5, 5).spriteIndex = 4;
            monster(board, 1, 3, 3);
        });
        GameBoard board = host.game.gameBoard;
        // Each tapOnly is followed by an idleUntil on the state the test expects, so the
        // assertions run only after the hero has been carried to row 6 and movingAround is false.
        host.tapOnly(1, 7);
        host.idleUntil(() -> host.hero().getDown() == 6 && !host.game.movingAround);
        assertEquals(1, host.hero().getAcross());
        assertEquals(1, type(host, 1));
        // At this point the type-1 monster on (3, 3) is still there and crusherOpenClosed is true.
        assertTrue(board.crusherOpenClosed);

        host.tapOnly(2, 6);
        // The next step ends with the hero at across 2 and no type-1 monster left. It must play
        // the crusher sound, set crusherOpenClosed to false in step with animationOpenClosed[0],
        // and leave two entries in animationList.
        host.idleUntil(() -> host.hero().getAcross() == 2 && type(host, 1) == 0);
        assertTrue(host.played(R.raw.crusher_sound));
        assertFalse(board.crusherOpenClosed);
        assertEquals(board.crusherOpenClosed, board.animationOpenClosed[0]);
        assertEquals(2, board.animationList.size());
        // Every floor object with subType 6 must now have a nonzero extraFloat2.
        for (GameBoard.StaticObjects floor : board.floorObjects) {
            if (floor.subType == 6) assertTrue(floor.extraFloat2 != 0);
        }
    }
}
