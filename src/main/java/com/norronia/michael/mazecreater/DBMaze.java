/*
 * Stores and reads mazes in SQLite through an inner SQLiteOpenHelper. open() fills db, and the
 * helper's onCreate builds only the per-cell "maze" table; setup() later creates "maze2" on first
 * run, seeds row 0 and then copies a bundled asset over the whole file. The query, insert, update
 * and delete methods either build a column list or fill ContentValues, then hand it to db with the
 * maze number as _id. Per-cell column names come from appending the column index and then the row
 * index to dataType or strData, and each loop over cells walks rows outer and columns inner across
 * the 6 x 8 grid fixed in the constructor. Float arrays cross into and out of blobs through
 * convertFloatToByteArray and convertByteToFloatArray.
 */
package com.norronia.michael.mazecreater;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Wraps the app's SQLite file with two maze tables. "maze" keeps one row per maze: fixed columns
 * plus a dataType/strData column pair for every cell of a 6 x 8 grid. "maze2" keeps each maze as
 * float arrays stored as blobs. open() must run before any other method, since it opens db.
 */
public class DBMaze {

    static final String TAG = "DBMaze";

    /**
     * Owns the connection: close() and copyPreLoadedDB release it, and getWritableDatabase hands
     * back a fresh handle for db.
     */
    DBMazeHelper dbMazeHelper;
    Context context;

    /**
     * DBSave uses the same file name, so both classes open one database file through separate
     * helpers.
     */
    public static final String DB_NAME = "maze.db";
    /**
     * Absolute paths that checkDataBase opens read-only for maze numbers 1 and 2; they are fixed
     * strings, not built from the Context.
     */
    public static final String DB_FULL_PATH = "/data/data/com.example.mazecreater/databases/" +
            DB_NAME;
    public static final String DB_FULL_PATH2 = "/data/data/com.example.mazecreater/databases/maze2.db";

    /**
     * onUpgrade is empty, so raising this number runs no schema change.
     */
    public static final int DB_VERSION = 1;

    public static final String TABLE = "maze";
    public static final String TABLE2 = "maze2";

    /**
     * Key of both tables; the maze number itself is stored here and used by every lookup, update
     * and delete.
     */
    public static final String C_ID = "_id";
    public static final String KEY_ROWID = C_ID;
    public static final String C_ACROSS = "gridAcross";
    public static final String C_DOWN = "gridDown";
    public static final String C_MIS = "misStr";
    public static final String C_GRIDLEFTBUFF = "gridLeftBuff";
    public static final String C_GRIDRIGHTBUFF = "gridRightBuff";
    public static final String C_GRIDTOPBUFF = "gridTopBuff";
    public static final String C_GRIDBOTTOMBUFF = "gridBottomBuff";
    public static final String C_DATATYPE = "dataType";
    public static final String C_STRDATA = "strData";
    public static final String C_BLOBMAZE = "blobMaze";
    public static final String C_BLOBMONSTER = "blobMonster";
    public static final String C_BLOBOBJECTS = "blobObjects";
    public static final String C_MAZEINFO = "mazeInfo";

    SQLiteDatabase db;

    /**
     * Shared loop counters reused by getRow, updateRowSansBlob, insertRow and the helper's
     * createTable; each resets them before looping, so their values between calls carry no
     * meaning.
     */
    int columnIndex;
    int rowIndex;

    /**
     * Fixed at 6 and 8 by the constructor; they decide how many cell columns are created, queried
     * and written, so changing them changes the column names the loops build, and those names must
     * then match the table's schema.
     */
    private int gridAcross;
    private int gridDown;

    /**
     * Allocated by the constructor and replaced with fresh arrays (zeros and nulls) by
     * clearMazeVariables.
     */
    private int[][] dataTypeInt;
    private String[][] strDataStr;

    /**
     * Last cursor handed out by mazeLoad, mazeLoad2 or rawQuery2; assigning a new one does not
     * close the old one, so the caller is left to close it.
     */
    Cursor currentCursor;

    /**
     * Context is stored before the helper is built because the inner helper passes it to
     * SQLiteOpenHelper; nothing is opened until open().
     */
    public DBMaze(Context contextIn) {
        context = contextIn;
        dbMazeHelper = new DBMazeHelper();

        gridAcross = 6;
        gridDown = 8;

        dataTypeInt = new int[gridAcross][gridDown];
        strDataStr = new String[gridAcross][gridDown];
    }

    /**
     * Requires open() first, since db is null until then.
     */
    public String getDBPath() {
        return db.getPath();
    }

    /**
     * The absence of maze2 acts as the first-run flag: only then is the table created, row 0
     * seeded with one-float blobs and "empty" texts, and the asset copied. Because the copy
     * replaces the whole file, the table and row just made remain only if the asset holds them
     * too.
     */
    public void setup() {
        if (!checkIfTableExists(TABLE2)) {
            dbMazeHelper.createTable2(db);
            float[] tempFloat = {
                    0.0f,
            };
            float[] tempFloat2 = {
                    0.0f,
            };
            float[] tempFloat3 = {
                    0.0f,
            };
            insertRow2(0, tempFloat, tempFloat2, tempFloat3, "empty", "empty");
            // Runs last so that db ends up reopened on the copied file.
            copyPreLoadedDB();
        }
    }

    /**
     * Reserves a maze2 row whose three blobs each hold one float (4 bytes) and whose texts are
     * empty; if the id already exists the insert is ignored and the old row stays.
     */
    public void insertNewRow2(int mazeNumberIn) {
        float[] tempFloat = {
                0.0f,
        };
        float[] tempFloat2 = {
                0.0f,
        };
        float[] tempFloat3 = {
                0.0f,
        };
        insertRow2(mazeNumberIn, tempFloat, tempFloat2, tempFloat3, "", "");
    }

    /**
     * Copies the asset "maze.db" over the helper's own database file in 1024-byte chunks; the
     * helper lets go of the file first and opens the copy after. IO errors are only printed, so
     * the caller cannot tell whether the copy happened.
     */
    private void copyPreLoadedDB() {
        try {
            InputStream myInput = context.getAssets().open("maze.db");

            String dbPath = db.getPath();
            dbMazeHelper.close();
            OutputStream myOutput = new FileOutputStream(dbPath);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
            db = dbMazeHelper.getWritableDatabase();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Cursor mazeLoad(int mazeNumberIn) {
        currentCursor = getRow(mazeNumberIn);
        return currentCursor;
    }

    public Cursor mazeLoad2(int mazeNumberIn) {
        currentCursor = getRow2(mazeNumberIn);
        return currentCursor;
    }

    /**
     * The table name is concatenated into the SQL, so input must be a real table name; an
     * SQLException, such as one for a missing table, leaves the count at 0.
     */
    public int getRowCount(String input) {
        long count = 0;
        try {
            String sql = "select count(*) from " + input;
            SQLiteStatement statement = db.compileStatement(sql);
            count = statement.simpleQueryForLong();
            statement.close();
        } catch (SQLException e) {
            // count stays 0
        }
        return (int) count;
    }

    /**
     * Looks the name up in sqlite_master with a bound parameter; any match means the table exists.
     */
    public boolean checkIfTableExists(String tableName) {
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Delegates to the helper, which probes a fixed path chosen by the number.
     */
    public boolean checkIfDbExists(int mazeNumberIn) {
        return dbMazeHelper.checkDataBase(mazeNumberIn);
    }

    public void clearMazeVariables() {
        dataTypeInt = new int[gridAcross][gridDown];
        strDataStr = new String[gridAcross][gridDown];
    }

    /**
     * Projection order is _id 0, blobMaze 1, blobMonster 2, blobObjects 3, mazeInfo 4, misStr 5;
     * callers reading by index depend on it. With no matching row the cursor is empty, so check
     * getCount before reading.
     */
    public Cursor getRow2(int mazeNumberIn) {
        int tempInt = 0;
        String [] getStr = new String[6];
        getStr[tempInt] = C_ID;
        tempInt++;
        getStr[tempInt] = C_BLOBMAZE;
        tempInt++;
        getStr[tempInt] = C_BLOBMONSTER;
        tempInt++;
        getStr[tempInt] = C_BLOBOBJECTS;
        tempInt++;
        getStr[tempInt] = C_MAZEINFO;
        tempInt++;
        getStr[tempInt] = C_MIS;
        Cursor result = db.query(TABLE2, getStr, C_ID+ "=?", new String[]{String.valueOf(mazeNumberIn)}, null, null, null, null);
        if (result != null) {
            result.moveToFirst();
        }
        return result;
    }

    /**
     * SELECT * returns maze2's columns in createTable2 order, which is the same order getRow2
     * requests; moveToFirst leaves the cursor on the first row when one exists.
     */
    public Cursor rawQuery2(int mazeNumberIn) {
        currentCursor = db.rawQuery("SELECT * FROM maze2 WHERE _id=?", new String[]{String.valueOf(mazeNumberIn)});

        if (currentCursor.moveToFirst()) {
            Log.d("asdf", "asdf");
        }

        return currentCursor;
    }

    /**
     * Requests 8 fixed columns plus a dataType and strData pair per cell: 8 + 6*2*8 = 104 names.
     * Cell (c, r) has its dataType at index 8 + 2*(r*6 + c) and its strData one after; for c = 2,
     * r = 1 that is 8 + 2*8 = 24 and 25.
     */
    public Cursor getRow(int mazeNumberIn) {
        int tempInt = 0;
        String [] getStr = new String[8+(gridAcross*2*gridDown)];
        getStr[tempInt] = C_ID;
        tempInt++;
        getStr[tempInt] = C_ACROSS;
        tempInt++;
        getStr[tempInt] = C_DOWN;
        tempInt++;
        getStr[tempInt] = C_MIS;
        tempInt++;
        getStr[tempInt] = C_GRIDLEFTBUFF;
        tempInt++;
        getStr[tempInt] = C_GRIDRIGHTBUFF;
        tempInt++;
        getStr[tempInt] = C_GRIDTOPBUFF;
        tempInt++;
        getStr[tempInt] = C_GRIDBOTTOMBUFF;
        tempInt++;
        rowIndex = 0;
        while(rowIndex < gridDown) {
            columnIndex = 0;
            while(columnIndex < gridAcross) {
                String columnAddInt, rowAddInt;
                String columnRowInt = C_DATATYPE;
                String columnRowStr = C_STRDATA;
                columnAddInt = Integer.toString(columnIndex);
                rowAddInt = Integer.toString(rowIndex);
                columnRowInt += columnAddInt;
                columnRowInt += rowAddInt;
                columnRowStr += columnAddInt;
                columnRowStr += rowAddInt;
                getStr[tempInt] = columnRowInt;
                tempInt++;
                getStr[tempInt] = columnRowStr;
                tempInt++;
                columnIndex++;
            }
            rowIndex++;
        }
        Cursor result = db.query(TABLE, getStr, C_ID + " = ?", new String[]{String.valueOf(mazeNumberIn)}, null, null, null, null);
        if (result != null) {
            result.moveToFirst();
        }
        return result;
    }

    /**
     * Returns the number of rows changed, 0 when no row has that id; the id is an int, so
     * concatenating it into the WHERE text needs no quoting.
     */
    public int updateBuffs(int mazeIdIn, int leftBuff, int rightBuff, int topBuff, int bottomBuff) {
        ContentValues args = new ContentValues();
        args.put(C_GRIDLEFTBUFF, leftBuff);
        args.put(C_GRIDRIGHTBUFF, rightBuff);
        args.put(C_GRIDTOPBUFF, topBuff);
        args.put(C_GRIDBOTTOMBUFF, bottomBuff);

        return db.update(TABLE, args, C_ID + "=" + mazeIdIn, null);
    }

    /**
     * The column name joins column then row, so column 3, row 5 gives "dataType35"; because both
     * indices stay single digits on a 6 x 8 grid, each cell's name is unique. Returns true only if
     * a row matched.
     */
    public boolean updateBlob(int mazeNumberIn, int columnInt, int rowInt, byte[] dataIn) {
        ContentValues args = new ContentValues();
        String columnRow = C_DATATYPE;
        columnRow += Integer.toString(columnInt);
        columnRow += Integer.toString(rowInt);
        args.put(columnRow, dataIn);
        return db.update(TABLE, args, C_ID + "="  + mazeNumberIn, null) > 0;
    }

    /**
     * Rewrites the fixed columns and every strData cell but leaves the dataType columns as they
     * are. strDataIn is indexed [column][row] and must be at least 6 by 8.
     */
    public boolean updateRowSansBlob(int mazeNumberIn, int acrossIn, int downIn, String misIn, int leftBuffIn, int rightBuffIn, int topBuffIn, int bottomBuffIn, String[][] strDataIn) {
        ContentValues args = new ContentValues();
        args.put(C_ID, mazeNumberIn);
        args.put(C_ACROSS, acrossIn);
        args.put(C_DOWN, downIn);
        args.put(C_MIS, misIn);
        args.put(C_GRIDLEFTBUFF, leftBuffIn);
        args.put(C_GRIDRIGHTBUFF, rightBuffIn);
        args.put(C_GRIDTOPBUFF, topBuffIn);
        args.put(C_GRIDBOTTOMBUFF, bottomBuffIn);
        rowIndex = 0;
        while(rowIndex < gridDown) {
            columnIndex = 0;
            while(columnIndex < gridAcross) {
                String columnAddInt, rowAddInt;
                String columnRowStr = C_STRDATA;
                columnAddInt = Integer.toString(columnIndex);
                rowAddInt = Integer.toString(rowIndex);
                columnRowStr += columnAddInt;
                columnRowStr += rowAddInt;
                args.put(columnRowStr, strDataIn[columnIndex][rowIndex]);
                columnIndex++;
            }
            rowIndex++;
        }
        return db.update(TABLE, args, C_ID + "="  + mazeNumberIn, null) > 0;
    }

    /**
     * Returns _id and mazeInfo for every maze2 row, in no set order.
     */
    public Cursor getMazeNumberAndMazeInfo() {
        String [] tempString = new String[2];
        tempString[0] = C_ID;
        tempString[1] = C_MAZEINFO;
        return db.query(TABLE2, tempString, null, null, null, null, null);
    }

    /**
     * The dataType cell columns exist only in the maze table, so the bytes are stored there, as
     * updateBlob does; maze2 keeps each maze's arrays as whole blobs.
     */
    public boolean updateArray2(int mazeNumberIn, int columnInt, int rowInt, byte[] dataIn) {
        ContentValues args = new ContentValues();
        String columnRow = C_DATATYPE;
        columnRow += Integer.toString(columnInt);
        columnRow += Integer.toString(rowInt);
        args.put(columnRow, dataIn);
        return db.update(TABLE, args, C_ID + "="  + mazeNumberIn, null) > 0;
    }

    /**
     * Writes the same columns as updateRow2, but returns true whether or not any row matched.
     */
    public boolean updateRowSansArray2(int mazeNumberIn, float[] mazeF, float[] monsterF, float[] objectF, String mazeInfoIn, String misIn) {
        ContentValues args = new ContentValues();
        args.put(C_ID, mazeNumberIn);
        byte[] mazeB = convertFloatToByteArray(mazeF);
        args.put(C_BLOBMAZE, mazeB);
        byte[] monsterB = convertFloatToByteArray(monsterF);
        args.put(C_BLOBMONSTER, monsterB);
        byte[] objectB = convertFloatToByteArray(objectF);
        args.put(C_BLOBOBJECTS, objectB);
        args.put(C_MAZEINFO, mazeInfoIn);
        args.put(C_MIS, misIn);
        db.update(TABLE2, args, C_ID + "="  + mazeNumberIn, null);
        return true;
    }

    /**
     * Reads from the maze table rather than maze2, returning _id and misStr for every row.
     */
    public Cursor getMazeNumberAndMazeInfo2() {
        String [] tempString = new String[2];
        tempString[0] = C_ID;
        tempString[1] = C_MIS;
        return db.query(TABLE, tempString, null, null, null, null, null);
    }

    /**
     * Four bytes per float; the FloatBuffer is a view over buf, so putting into it fills the
     * returned array. ByteBuffer defaults to big-endian, so [1.0f] becomes the bytes 3F 80 00 00,
     * and an empty array gives an empty result.
     */
    public byte[] convertFloatToByteArray(float[] floatIn) {
        byte[] buf = new byte[floatIn.length * 4];
        ByteBuffer byteBuf = ByteBuffer.wrap(buf);
        FloatBuffer floatBuf = byteBuf.asFloatBuffer();
        floatBuf.put(floatIn);
        return buf;
    }

    /**
     * Must read the same big-endian layout the writer used; length/4 floats are read and any 1 to
     * 3 trailing bytes are dropped, so 10 bytes give 2 floats.
     */
    public float[] convertByteToFloatArray(byte[] byteIn) {
        float[] result = new float[byteIn.length/4];
        ByteBuffer byteBuf = ByteBuffer.wrap(byteIn);
        FloatBuffer floatBuf = byteBuf.asFloatBuffer();
        floatBuf.get(result);
        return result;
    }

    /**
     * Returns true when at least one row was removed.
     */
    public boolean deleteRow2(String mazeNumberIn) {
        return db.delete(TABLE2, C_ID + " = ?", new String[]{String.valueOf(mazeNumberIn)}) > 0;
    }

    /**
     * Converts each array to a blob and overwrites the row; returns true only if a row with that
     * id existed.
     */
    public boolean updateRow2(int mazeNumberIn, float[] mazeF, float[] monsterF, float[] objectF, String mazeInfoIn, String misIn) {
        ContentValues args = new ContentValues();
        args.put(C_ID, mazeNumberIn);
        byte[] mazeB = convertFloatToByteArray(mazeF);
        args.put(C_BLOBMAZE, mazeB);
        byte[] monsterB = convertFloatToByteArray(monsterF);
        args.put(C_BLOBMONSTER, monsterB);
        byte[] objectB = convertFloatToByteArray(objectF);
        args.put(C_BLOBOBJECTS, objectB);
        args.put(C_MAZEINFO, mazeInfoIn);
        args.put(C_MIS, misIn);
        return db.update(TABLE2, args, C_ID + "="  + mazeNumberIn, null) > 0;
    }

    /**
     * With CONFLICT_IGNORE an existing id leaves the row untouched, and the call returns -1
     * instead of a row id.
     */
    public long insertRow2(int mazeNumberIn, float[] mazeF, float[] monsterF, float[] objectF, String mazeInfoIn, String misIn) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(C_ID, mazeNumberIn);
        byte[] mazeB = convertFloatToByteArray(mazeF);
        initialValues.put(C_BLOBMAZE, mazeB);
        byte[] monsterB = convertFloatToByteArray(monsterF);
        initialValues.put(C_BLOBMONSTER, monsterB);
        byte[] objectB = convertFloatToByteArray(objectF);
        initialValues.put(C_BLOBOBJECTS, objectB);
        initialValues.put(C_MAZEINFO, mazeInfoIn);
        initialValues.put(C_MIS, misIn);
        return db.insertWithOnConflict(TABLE2, null, initialValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Arrays are indexed [column][row] and must be at least 6 by 8; ints go into the dataType
     * columns even though they are declared BLOB. The insert result is discarded, so an existing
     * id leaves the old row unchanged without any signal.
     */
    public void insertRow(int mazeNumberIn, int acrossIn, int downIn, String misIn, int leftBuffIn, int rightBuffIn, int topBuffIn, int bottomBuffIn, int[][] intDataIn, String[][] strDataIn) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(C_ID, mazeNumberIn);
        initialValues.put(C_ACROSS, acrossIn);
        initialValues.put(C_DOWN, downIn);
        initialValues.put(C_MIS, misIn);
        initialValues.put(C_GRIDLEFTBUFF, leftBuffIn);
        initialValues.put(C_GRIDRIGHTBUFF, rightBuffIn);
        initialValues.put(C_GRIDTOPBUFF, topBuffIn);
        initialValues.put(C_GRIDBOTTOMBUFF, bottomBuffIn);
        rowIndex = 0;
        while(rowIndex < gridDown) {
            columnIndex = 0;
            while(columnIndex < gridAcross) {
                String columnAddInt, rowAddInt;
                String columnRowInt = C_DATATYPE;
                String columnRowStr = C_STRDATA;
                columnAddInt = Integer.toString(columnIndex);
                rowAddInt = Integer.toString(rowIndex);
                columnRowInt += columnAddInt;
                columnRowInt += rowAddInt;
                columnRowStr += columnAddInt;
                columnRowStr += rowAddInt;
                initialValues.put(columnRowInt, intDataIn[columnIndex][rowIndex]);
                initialValues.put(columnRowStr, strDataIn[columnIndex][rowIndex]);
                columnIndex++;
            }
            rowIndex++;
        }
        db.insertWithOnConflict(TABLE, null, initialValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Must precede every other call; on a brand-new file getWritableDatabase runs onCreate, which
     * creates only the maze table.
     */
    public DBMaze open() throws SQLException {
        db = dbMazeHelper.getWritableDatabase();
        return this;
    }

    /**
     * Any exception from closing is only printed.
     */
    public void close() {
        try {
            dbMazeHelper.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name is concatenated into the SQL, so it must be a plain table name.
     */
    public void dropTable(String tableName) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    public boolean deleteRow(String mazeNumberIn) {
        return db.delete(TABLE, C_ID + " = ?", new String[]{String.valueOf(mazeNumberIn)}) > 0;
    }

    /**
     * Inner, non-static class because it reads the outer context and grid fields; the outer
     * constructor sets context before building it.
     */
    class DBMazeHelper extends SQLiteOpenHelper {
        public DBMazeHelper() {
            super(context, DB_NAME, null, DB_VERSION);
            Log.d(TAG, "DBMaze Constructor from DbMazeHelper");
        }

        /**
         * Column order here is the order getRow2 and rawQuery2 return.
         */
        public void createTable2(SQLiteDatabase db) {
            String sql = "create table " + TABLE2 + " (" + C_ID + " INT primary key";
            sql += ", " + C_BLOBMAZE + " BLOB, ";
            sql += C_BLOBMONSTER + " BLOB, ";
            sql += C_BLOBOBJECTS + " BLOB, ";
            sql += C_MAZEINFO + " TEXT, ";
            sql += C_MIS + " TEXT";
            sql += " )";
            Log.d(TAG, "createTable() with SQL: " + sql);
            db.execSQL(sql);
        }

        /**
         * Builds the same 104 columns, in the same order, that getRow requests, using the outer
         * shared loop counters.
         */
        public void createTable(SQLiteDatabase db) {
            String sql = "create table " + TABLE + " (" + C_ID + " INT primary key";
            sql += ", " + C_ACROSS + " INT, " + C_DOWN + " INT, " + C_MIS + " TEXT";
            sql += ", " + C_GRIDLEFTBUFF + " INT, " + C_GRIDRIGHTBUFF + " INT";
            sql += ", " + C_GRIDTOPBUFF + " INT, " + C_GRIDBOTTOMBUFF + " INT";
            rowIndex = 0;
            while(rowIndex < gridDown) {
                columnIndex = 0;
                while(columnIndex < gridAcross) {
                    String columnAddInt, rowAddInt;
                    String columnRowInt = C_DATATYPE;
                    String columnRowStr = C_STRDATA;
                    columnAddInt = Integer.toString(columnIndex);
                    rowAddInt = Integer.toString(rowIndex);
                    columnRowInt += columnAddInt;
                    columnRowInt += rowAddInt;
                    columnRowStr += columnAddInt;
                    columnRowStr += rowAddInt;
                    sql += ", " + columnRowInt + " BLOB, " + columnRowStr + " TEXT";
                    columnIndex++;
                }
                rowIndex++;
            }
            sql += " )";
            Log.d(TAG, "createTable() with SQL: " + sql);
            db.execSQL(sql);
        }


        /**
         * Only 1 and 2 select a path. checkDB stays null when the open throws, so the result only
         * tells whether the read-only open succeeded.
         */
        private boolean checkDataBase(int mazeNumberIn) {
            SQLiteDatabase checkDB = null;
            String dbPath = "";
            switch(mazeNumberIn) {
                case 1:
                    dbPath = DB_FULL_PATH;
                    break;
                case 2:
                    dbPath = DB_FULL_PATH2;
                    break;
            }
            try{
                checkDB = SQLiteDatabase.openDatabase(dbPath, null,
                        SQLiteDatabase.OPEN_READONLY);

                checkDB.close();
            }catch(SQLiteException e){}

            return checkDB != null;
        }

        /**
         * maze2 is not made here; setup() creates it later.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
            Log.d(TAG, "onCreate() from DbMazeHelper");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
