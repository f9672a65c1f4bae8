/*
 * Checks the database rules that the game's save and maze helpers rest on. The hero save row is
 * seeded by setup, written by updateRow and read back by loadSave. Maze rows keep their float
 * arrays as blobs that convertByteToFloatArray turns back into floats. Each test opens its
 * helpers, seeds them with setup where needed and closes them at the end.
 */
package com.norronia.michael.mazecreater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The rules that saving progress (DBSave) and saving mazes (DBMaze) rest on.
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void saveRowIsSeededOnceAndReadsBackWhatWasWritten() {
        DBSave save = new DBSave(context);
        save.open();
        // A second setup must not seed a second row, so the count below stays at 1.
        save.setup();
        save.setup();
        assertEquals(1, save.getRowCount());
        // The seeded hero row starts at maze 1.
        assertEquals(1, save.getSaveMazeNumber("hero"));

        save.updateRow("hero", 5, 3, 4, 0, "P2V7S1Xs");
        Cursor c = save.loadSave("hero");
        assertEquals(5, c.getInt(1));
        assertEquals(3, c.getInt(2));
        assertEquals(4, c.getInt(3));
        assertEquals("P2V7S1Xs", c.getString(5));
        // A name with no row gives null rather than an empty cursor.
        assertNull(save.loadSave("nobody"));
        save.close();
    }

    @Test
    public void mazeBlobsRoundTripAndInsertKeepsAnExistingRow() {
        // DBSave's open returns the helper itself, so open and setup can be chained here.
        new DBSave(context).open().setup();
        DBMaze maze = new DBMaze(context);
        maze.open();
        maze.setup();
        float[] data = {1f, 6f, 8f, -1f};
        float[] monsters = {1000f, 2f, 7f, 1f, 0.5f};
        // The round trips below compare with a delta of zero, so the blobs must give back every
        // float exactly as written.
        float[] objects = {3f, 16777216f, -2.25f};
        assertTrue(maze.insertRow2(7, data, monsters, objects, "seven", "") != -1);
        // A maze number that already has a row makes insertRow2 return -1, and the first row is
        // kept: getRow2 still shows the title "seven".
        assertEquals(-1, maze.insertRow2(7, new float[]{0f}, new float[]{0f}, new float[]{0f}, "other", ""));

        Cursor c = maze.getRow2(7);
        assertArrayEquals(data, maze.convertByteToFloatArray(c.getBlob(1)), 0f);
        assertArrayEquals(monsters, maze.convertByteToFloatArray(c.getBlob(2)), 0f);
        assertArrayEquals(objects, maze.convertByteToFloatArray(c.getBlob(3)), 0f);
        assertEquals("seven", c.getString(4));
        c.close();

        // updateRow2 stores the arrays in the order it is given them, so column 1 now holds what
        // was passed as objects.
        assertTrue(maze.updateRow2(7, objects, data, monsters, "changed", "m"));
        c = maze.getRow2(7);
        assertArrayEquals(objects, maze.convertByteToFloatArray(c.getBlob(1)), 0f);
        assertEquals("changed", c.getString(4));
        c.close();

        // A cell's bytes go to its dataType column, which only the maze table has.
        assertTrue(maze.updateArray2(1, 2, 3, new byte[]{4, 5}));
        // getRow, unlike getRow2, reads the table whose columns include dataType23, where
        // updateArray2 wrote maze 1's bytes.
        c = maze.getRow(1);
        assertArrayEquals(new byte[]{4, 5}, c.getBlob(c.getColumnIndex("dataType23")));
        c.close();
        maze.close();
    }
}
