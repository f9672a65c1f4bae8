package com.norronia.michael.mazecreater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): runs the game in its host, Robolectric, as a phone would start it, and
 * prints what the game logs and the maze it set up. It is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void startTheGame() {
        ShadowLog.stream = System.out;
        GameHost host = GameHost.start();
        GameBoard board = host.game.gameBoard;
        GameBoard.Monster hero = board.monsterSqr.get(board.heroArrayListIndex);
        System.out.println("Maze " + host.game.loadSaveInt[0] + " \"" + board.getMazeTitle() + "\" is set up: "
                + board.gridAcross + " x " + board.gridDown + " squares, the hero on square (" + hero.getAcross()
                + ", " + hero.getDown() + "), objects: " + board.statObjects.size() + ", monsters: "
                + (board.monsterSqr.size() - 1) + ".");
    }
}
