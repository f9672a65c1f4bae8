/*
 * Checks GameBoard on its own, with no activity: the three maze blobs, the codes that move returns
 * for a tap, the monsters' turn and crushers, reset, and the older cursor-based board. Each test
 * starts from a seed row of one zero in each blob, loaded the way load shows. Objects and monsters
 * are added straight to the board's lists and sorted again with its own sort methods. Taps go
 * through checkforValidTouch with zero view offsets, so square arithmetic stays plain.
 */
package com.norronia.michael.mazecreater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// GameBoard's rules: the maze blobs, the hero's move codes, the monsters' turn, crushers, reset.
@RunWith(RobolectricTestRunner.class)
public class GameBoardTest {

    private GameBoard board;

    @Before
    public void emptyMazeWithHeroOnTwoSeven() {
        // GameHost adds xLookat and yLookat to touch positions; zeroing the static values lets
        // tapAndMove use bare square coordinates.
        GFXSurface.xLookat = 0;
        GFXSurface.yLookat = 0;
        GFXSurface.usePoofBag = false;
        board = load(new float[]{0f}, new float[]{0f}, new float[]{0f});
    }

    /**
     * Each loader needs the one before it: the maze blob's counts give the monster count in
     * counts[0] and the object count in counts[1].
     */
    private static GameBoard load(float[] maze, float[] monsters, float[] objects) {
        GameBoard loaded = new GameBoard(RuntimeEnvironment.getApplication());
        loaded.setup(-1);
        int[] counts = loaded.loadMazeBlob(maze);
        loaded.loadStaticObjects(objects, counts[1]);
        loaded.loadMonsterSqr(monsters, counts[0]);
        loaded.resetMonsterArrays();
        return loaded;
    }

    // The older board from a 2 x 3 maze row as setup(Cursor) reads it: one square string each, from column 9 on.
    private static GameBoard older(String misStr, String... squares) {
        // Squares go into every second column from 9, and the columns in between stay null.
        String[] columns = new String[20];
        Object[] row = new Object[20];
        for (int k = 0; k < 20; k++) columns[k] = "c" + k;
        row[1] = 2;
        row[2] = 3;
        row[3] = misStr;
        for (int k = 0; k < squares.length; k++) row[9 + 2 * k] = squares[k];
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(row);
        GameBoard older = new GameBoard(RuntimeEnvironment.getApplication());
        older.setup(cursor, new int[]{1, 0, 0, 0}, new String[]{"", ""});
        return older;
    }

    private GameBoard.StaticObjects put(int type, int across, int down) {
        GameBoard.StaticObjects object = board.new StaticObjects(0, type, across, down, -1, 4);
        board.statObjects.add(object);
        // The board's lists are sorted again after every add, with the board's own sort.
        board.sortStatObjects(board.animationList, board.statObjects);
        return object;
    }

    private GameBoard.Monster monster(int type, int across, int down) {
        board.monsterSqr.add(board.new Monster(type, across, down));
        board.sortMonsterSqrObjects();
        // Sorting can move the new monster, so it is found again by its square.
        for (GameBoard.Monster monster : board.monsterSqr) {
            if (monster.getAcross() == across && monster.getDown() == down) return monster;
        }
        throw new AssertionError();
    }

    private GameBoard.Monster hero() {
        return board.monsterSqr.get(board.heroArrayListIndex);
    }

    // A tap on the middle of a square, then one move toward it.
    private int tapAndMove(int across, int down) {
        // Rows count down from the top: row 0 maps to the highest y, so the middle of row down is
        // at gridDown - down - 0.5 squares.
        board.checkforValidTouch((across + 0.5f) * GameBoard.scaleW, (board.gridDown - down - 0.5f) * GameBoard.scaleH);
        return board.move();
    }

    @Test
    public void blobsRoundTripAndASeedRowIsAnEmptyMazeWithAHero() {
        // The seed row of single zeros loads as a 6 by 8 grid with only the hero on (2, 7) and no
        // static objects.
        assertEquals(6, board.gridAcross);
        assertEquals(8, board.gridDown);
        assertEquals(1, board.monsterSqr.size());
        assertEquals(2, hero().getAcross());
        assertEquals(7, hero().getDown());
        assertTrue(board.statObjects.isEmpty());

        put(1, 3, 4).extraVar = 5;
        GameBoard.StaticObjects chest = put(20, 0, 0);
        chest.extraVar = 34;
        chest.scaleSizeWH[1] = 1.5f;
        GameBoard.StaticObjects floor = board.new StaticObjects(4, 12, 2, 2, 4, 0);
        floor.extraVar3 = 2;
        board.floorObjects.add(floor);
        monster(2, 5, 1);
        float[] monsters = board.getMonsterClassArray();
        float[] objects = board.getStaticObjectsClassArray();
        float[] maze = board.getMazeDataArray();

        // A board loaded from the three written arrays writes the same arrays back, compared with
        // a delta of zero.
        GameBoard reloaded = load(maze, monsters, objects);
        assertEquals(2, reloaded.monsterSqr.size());
        assertEquals(2, reloaded.statObjects.size());
        assertEquals(1, reloaded.floorObjects.size());
        assertEquals(4, reloaded.floorObjects.get(0).subType);
        assertArrayEquals(objects, reloaded.getStaticObjectsClassArray(), 0f);
        assertArrayEquals(monsters, reloaded.getMonsterClassArray(), 0f);
        assertArrayEquals(maze, reloaded.getMazeDataArray(), 0f);
    }

    @Test
    public void heroMoveCodes() {
        // A tap two rows above the hero gives -1 for a plain step: one move down to row 6,
        // direction 1, and 2 recorded as the number of moves.
        assertEquals(-1, tapAndMove(2, 5));
        assertEquals(6, hero().getDown());
        assertEquals(1, hero().getDirection());
        assertEquals(2, board.touchIndexNumOfMoves);

        // A type 1 object on the target square makes move return 1.
        put(1, 3, 6);
        assertEquals(1, tapAndMove(3, 6));
        assertEquals(-1, board.checkforValidTouch(150, 450));

        // A chest next to the hero returns 20, records the chest's index, sets its extraVar3 to 1
        // and leaves the hero on row 6.
        GameBoard.StaticObjects chest = put(20, 2, 5);
        assertEquals(20, tapAndMove(2, 5));
        assertEquals(board.statObjects.indexOf(chest), board.chestIndex);
        assertEquals(1, chest.extraVar3);
        assertEquals(6, hero().getDown());

        // Stepping onto a teleporter returns 7, stores its index as teleportId and links its
        // extraVar to the partner added after it.
        GameBoard.StaticObjects teleporter = put(18, 1, 6);
        GameBoard.StaticObjects partner = put(18, 4, 1);
        assertEquals(7, tapAndMove(1, 6));
        assertEquals(board.statObjects.indexOf(teleporter), board.teleportId);
        assertEquals(board.statObjects.indexOf(partner), teleporter.extraVar);

        // The touch at (150, 150) then makes move return 2, with the type 3 object's extraVar 5 as
        // the exit door.
        put(3, 1, 6).extraVar = 5;
        board.checkforValidTouch(150, 150);
        assertEquals(2, board.move());
        assertEquals(5, board.getExitDoor());
    }

    @Test
    public void skeletonAndZombieCloseInAndEatTheHero() {
        // In one turn the skeleton moves one column toward the hero and the zombie one row;
        // neither reaches it yet.
        GameBoard.Monster skeleton = monster(1, 0, 5);
        GameBoard.Monster zombie = monster(2, 4, 4);
        board.monsterMove();
        assertEquals(1, skeleton.getAcross());
        assertEquals(5, skeleton.getDown());
        assertEquals(4, zombie.getAcross());
        assertEquals(5, zombie.getDown());
        assertEquals(0, board.getattackHero());

        // Each extra turn starts with movesPerMove at zero.
        for (int turn = 0; turn < 3; turn++) {
            board.movesPerMove = 0;
            board.monsterMove();
        }
        assertEquals(2, skeleton.getAcross());
        assertEquals(7, skeleton.getDown());
        // The skeleton reaching the hero's square (2, 7) sets attackHero to 1 and marks the hero
        // dead with 1.
        assertEquals(1, board.getattackHero());
        assertEquals(1, hero().getMonsterDead());

        // Reset clears both values and puts the skeleton back on its start square (0, 5).
        board.resetMonsterArrays();
        assertEquals(0, board.getattackHero());
        assertEquals(0, hero().getMonsterDead());
        assertEquals(0, skeleton.getAcross());
        assertEquals(5, skeleton.getDown());
    }

    @Test
    public void closedCrusherKillsWhoStandsInIt() {
        put(4, 0, 3);
        put(2, 0, 3);
        put(2, 0, 4);
        GameBoard.Monster skeleton = monster(1, 0, 3);
        // With crusherOpenClosed true the skeleton on (0, 3) survives with direction 0; set false,
        // the same turn kills it with 99.
        board.crusherOpenClosed = true;
        board.monsterMove();
        assertEquals(0, skeleton.getMonsterDead());
        assertEquals(0, skeleton.getDirection());

        board.crusherOpenClosed = false;
        board.monsterMove();
        assertEquals(99, skeleton.getMonsterDead());
        assertTrue(board.checkMonsterDiedBool);
        assertEquals(0, board.getattackHero());
        // clearMonsterDied lowers the death flag again.
        board.clearMonsterDied();
        assertFalse(board.checkMonsterDiedBool);
    }

    @Test
    public void olderBoardKeepsMonsterStartsAndStopsTheHeroInColumnZero() {
        // The row is 2 by 3, with misStr in column 3 and one square string for each square.
        GameBoard older = older("M001H00-1", "g01-0M01", "g00-0C:00", "g01-1C:00", "g00-2G:00");
        // The skeleton steps off (1, 0) as the older monster turn moves it; its start stays.
        older.monsterSquare[0][0] = 0;
        // Changing monsterSquare by hand leaves monsterSquareStart alone, and checkMonsterSquare
        // keeps [0][1] at 0.
        assertEquals(1, older.monsterSquareStart[0][0]);
        older.checkMonsterSquare();
        older.monsterSquare[0][1] = 1;
        assertEquals(0, older.monsterSquareStart[0][1]);

        // The hero on (0, 1): right into a crusher, down into a closed gate, up under a closed crusher.
        assertFalse(older.move(150, 150));
        // move gives false for the two blocked moves and true for the fatal one, which sets
        // attackHero to 99.
        assertFalse(older.move(50, 50));
        assertTrue(older.move(50, 250));
        assertEquals(99, older.getattackHero());
    }
}
