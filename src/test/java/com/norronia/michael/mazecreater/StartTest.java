/*
 * Starts the game through GameHost, once with no saved row and once with a given maze number and
 * flag string, then checks what was loaded. The checks cover the save database's hero row, the
 * maze title, the hero's starting square and the sprite batch's object list.
 */
package com.norronia.michael.mazecreater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job: start the game and load the saved maze.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallSeedsTheHeroRowAndSetsUpMazeOne() {
        GameHost host = GameHost.start();
        GameBoard board = host.game.gameBoard;

        DBSave save = new DBSave(RuntimeEnvironment.getApplication()).open();
        // A fresh install creates the "hero" row in the save database, pointing at maze 1.
        assertEquals(1, save.getSaveMazeNumber("hero"));
        save.close();
        assertEquals(1, host.game.loadSaveInt[0]);
        assertEquals("First Steps", board.getMazeTitle());
        GameBoard.Monster hero = board.monsterSqr.get(board.heroArrayListIndex);
        assertEquals(0, hero.getAcross());
        assertEquals(7, hero.getDown());

        // Each static, floor and monster object must carry an id other than -1 and is counted
        // once.
        int sprites = 0;
        for (GameBoard.StaticObjects object : board.statObjects) {
            assertNotEquals(-1, object.uniqueStaticObjectId);
            sprites++;
        }
        for (GameBoard.StaticObjects floor : board.floorObjects) {
            assertNotEquals(-1, floor.uniqueStaticObjectId);
            sprites++;
        }
        for (GameBoard.Monster monster : board.monsterSqr) {
            assertNotEquals(-1, monster.getMonsterUniqueId());
            sprites++;
        }
        // The count must match the batch's object list exactly, so no board object is left out and
        // the list holds no additional entries.
        assertEquals(sprites, host.game.spriteBatch.objectData.size());
    }

    @Test
    public void aSavedRowLoadsItsMaze() {
        GameHost host = GameHost.start(39, "P1V5S0X");
        assertEquals(39, host.game.loadSaveInt[0]);
        assertEquals("The End", host.game.gameBoard.getMazeTitle());
        assertEquals(1, GFXSurface.poofDustAmount);
    }
}
