/*
 * Keeps save records keyed by a text _id such as "hero", each holding a maze number, grid across
 * and down, an int and a string, in a "save" table. open() must run first to set db, and setup()
 * adds a default hero row when none exists. Every loader and getSave accessor first closes the
 * previous currentCursor, fetches the row again through getRow, and then either returns the cursor
 * or reads one column by position. Those reads depend on the row existing and on getRow's column
 * order.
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

public class DBSave {

    static final String TAG = "DBSave";

    DBSaveHelper dbSaveHelper;
    Context context;

    /**
     * DBMaze uses the same file name and version, and SQLiteOpenHelper runs onCreate only when a
     * file is new, so the helper that opens a fresh file first is the one whose table gets
     * created.
     */
    public static final String DB_NAME = "maze.db";
    /**
     * Fixed path that checkDataBase opens read-only.
     */
    public static final String DB_FULL_PATH = "/data/data/com.example.mazesave/databases/" +
            DB_NAME;

    public static final int DB_VERSION = 1;

    public static final String TABLE = "save";

    public static final String C_ID = "_id";
    public static final String KEY_ROWID = C_ID;
    public static final String C_MAZE = "maze";
    public static final String C_ACROSS = "gridAcross";
    public static final String C_DOWN = "gridDown";
    public static final String C_INTDATA = "intData";
    public static final String C_STRDATA = "strData";


    SQLiteDatabase db;

    public int mazeNumber;
    public int across;
    public int down;
    public int intData;
    public String strData;

    /**
     * Single cursor slot; each loader closes the previous cursor before replacing it, so a cursor
     * returned by loadSave goes invalid at the next loader call or at close().
     */
    Cursor currentCursor;

    public DBSave(Context contextIn) {
        context = contextIn;
        dbSaveHelper = new DBSaveHelper();
        Log.d(TAG, "DBSave Constructor from DbSaveHelper");
    }

    /**
     * getRow returns null for a missing key, which triggers the defaults: maze 1, across 2, down
     * 7, intData 0, strData "empty". When the row exists, its cursor stays open in currentCursor.
     */
    public void setup() {
        if (currentCursor != null) {
            currentCursor.close();
        }
        currentCursor = getRow("hero");
        if (currentCursor == null) {
            insertRow("hero", 1, 2, 7, 0, "empty");
        }
    }

    /**
     * getRow has already moved to the first row, so this mainly turns a missing row into null; the
     * returned cursor stays owned by this object.
     */
    public Cursor loadSave(String primeStrIn) {
        if (currentCursor != null) {
            currentCursor.close();
        }
        currentCursor = getRow(primeStrIn);
        if (currentCursor != null && currentCursor.moveToFirst()) {
            return currentCursor;
        }
        else {
            return null;
        }
    }

    /**
     * Indices 2 and 3 are gridAcross and gridDown in getRow's projection; the row must exist,
     * since getRow returns null otherwise.
     */
    public int[] getSaveAcrossDown(String primeStrIn) {
        int[] results = new int[2];
        if (currentCursor != null) {
            currentCursor.close();
        }
        currentCursor = getRow(primeStrIn);
        currentCursor.moveToFirst();
        results[0] = currentCursor.getInt(2);
        results[1] = currentCursor.getInt(3);
        return results;
    }

    /**
     * Index 1 is the maze column; the row must exist.
     */
    public int getSaveMazeNumber(String primeStrIn) {
        if (currentCursor != null) {
            currentCursor.close();
        }
        currentCursor = getRow(primeStrIn);
        currentCursor.moveToFirst();
        return currentCursor.getInt(1);
    }

    /**
     * Index 4 is intData; the row must exist.
     */
    public int getSaveIntData(String primeStrIn) {
        if (currentCursor != null) {
            currentCursor.close();
        }
        currentCursor = getRow(primeStrIn);
        currentCursor.moveToFirst();
        return currentCursor.getInt(4);
    }

    /**
     * Index 5 is strData; the row must exist.
     */
    public String getSaveStrData(String primeStrIn) {
        if (currentCursor != null) {
            currentCursor.close();
        }
        currentCursor = getRow(primeStrIn);
        currentCursor.moveToFirst();
        return currentCursor.getString(5);
    }

    /**
     * Distinct query on the key. Returns a cursor already on its first row, or null when nothing
     * matches or when any exception is raised (it is printed); the caller closes a returned
     * cursor.
     */
    public Cursor getRow(String primeStrIn) {
        Cursor result = null;
        try {
            Cursor cursor = db.query(true, TABLE, new String[]{C_ID, C_MAZE, C_ACROSS, C_DOWN, C_INTDATA, C_STRDATA}, C_ID + " = ?", new String[]{primeStrIn}, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor;
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Any SQLException, such as one for a missing table, gives 0.
     */
    public int getRowCount() {
        long count;
        int returnCount;
        try {
            String sql = "select count(*) from " + TABLE;
            SQLiteStatement statement = db.compileStatement(sql);
            count = statement.simpleQueryForLong();
            statement.close();
            returnCount = (int) count;
        } catch (SQLException e) {
            returnCount = 0;
        }

        return returnCount;
    }

    /**
     * The key is bound as a parameter; returns true only if a row with that key existed.
     */
    public boolean updateRow(String primeStrIn, int mazeIn, int acrossIn, int downIn, int intDataIn, String strDataIn) {
        ContentValues args = new ContentValues();
        args.put(C_ID, primeStrIn);
        args.put(C_MAZE, mazeIn);
        args.put(C_ACROSS, acrossIn);
        args.put(C_DOWN, downIn);
        args.put(C_INTDATA, intDataIn);
        args.put(C_STRDATA, strDataIn);
        return db.update(TABLE, args, C_ID + "=?", new String[]{primeStrIn}) > 0;
    }

    /**
     * CONFLICT_IGNORE keeps an existing row with the same key and returns -1.
     */
    public long insertRow(String primeStrIn, int mazeIn, int acrossIn, int downIn, int intDataIn, String strDataIn) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(C_ID, primeStrIn);
        initialValues.put(C_MAZE, mazeIn);
        initialValues.put(C_ACROSS, acrossIn);
        initialValues.put(C_DOWN, downIn);
        initialValues.put(C_INTDATA, intDataIn);
        initialValues.put(C_STRDATA, strDataIn);
       return db.insertWithOnConflict(TABLE, null, initialValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public boolean deleteRow(String primeStrIn) {
        return db.delete(TABLE, C_ID + " = ?", new String[]{String.valueOf(primeStrIn)}) > 0;
    }

    /**
     * Counts all matching rows and closes the cursor before returning.
     */
    public boolean checkIfRowExists(String _id) {
        boolean result;
        Cursor cursor = db.rawQuery("select * from " + TABLE + " where " + C_ID + "=?", new String[]{_id});
        result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    public boolean checkIfDbExists() {
        return dbSaveHelper.checkDataBase();
    }

    /**
     * Must precede every other call; on a new file this runs onCreate.
     */
    public DBSave open() throws SQLException {
        db = dbSaveHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the most recently fetched cursor; each earlier one was closed when currentCursor
     * was replaced.
     */
    public void close() {
        if (currentCursor != null) {
            currentCursor.close();
        }
        dbSaveHelper.close();
    }

    /**
     * Inner class so it can pass the outer context to SQLiteOpenHelper.
     */
    class DBSaveHelper extends SQLiteOpenHelper {
        public DBSaveHelper() {
            super(context, DB_NAME, null, DB_VERSION);
            Log.d(TAG, "Constructor from DbSaveHelper");
        }

        /**
         * The key is TEXT, so names like "hero" serve as primary keys.
         */
        public void createTable(SQLiteDatabase db) {
            Log.d(TAG, "createTable() Start from DbSaveHelper");

            String sql = "create table " + TABLE + " (" + C_ID + " TEXT primary key";
            sql += "," + C_MAZE + " INT, " + C_ACROSS + " INT, " + C_DOWN + " INT, " + C_INTDATA + " INT" + ", " + C_STRDATA + " TEXT" + ")";

            Log.d(TAG, "createTable() with SQL: " + sql);

            db.execSQL(sql);
            Log.d(TAG, "createTable() end from DbSaveHelper");
        }

        /**
         * checkDB stays null when the open throws, so the result only tells whether the read-only
         * open succeeded.
         */
        private boolean checkDataBase() {
            SQLiteDatabase checkDB = null;
            try{
                checkDB = SQLiteDatabase.openDatabase(DB_FULL_PATH, null,
                        SQLiteDatabase.OPEN_READONLY);

                checkDB.close();
            }catch(SQLiteException e){}

            return checkDB != null;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
            Log.d(TAG, "onCreate() from DbSaveHelper");
        }

        /**
         * Empty, so a higher DB_VERSION would change nothing in the schema.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
