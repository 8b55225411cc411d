package com.obvozo.AlFouaed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The database is a prebuilt asset copied into the app's databases folder. No schema is created
 * here, so onCreate and onUpgrade stay empty.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static String DATABASE_NAME = "AlFouad";
    private final Context context;
    private SQLiteDatabase database;

    String databasePath = null;

    public DatabaseHelper(Context context) {

        //3rd argument to be passed is CursorFactory instance
        super(context, DATABASE_NAME,null,10);

        this.context = context;

        databasePath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        Log.e("Path 1",  databasePath);


    }
    /**
     * A failed read-only open counts as absent. A handle that does open is closed at once.
     */
    private boolean databaseExists() {
        SQLiteDatabase check = null;
        try {
            String myPath = databasePath + DATABASE_NAME;
            check = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
        }

        if (check != null) {
            check.close();
        }

        return check != null;
    }

    /**
     * Copies the asset with the same name as the database, with no extension, over the file at
     * databasePath.
     */
    private void copyDatabase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        try {

            // Path to the just created empty db
            String outFileName = databasePath + DATABASE_NAME;

            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {
                //transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[10];
                int length;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
            } finally {
                //Close the streams, also when a read or write fails
                myOutput.close();
            }
        } finally {
            myInput.close();
        }

    }

    /**
     * Both branches end with a fresh copy, and an existing file is deleted first.
     * getReadableDatabase creates the folder and an empty file for the copy to overwrite. An
     * IOException becomes an unchecked Error that BookLoader does not catch.
     */
    public void createDatabase() {
        boolean dbExist = databaseExists();
        if(dbExist) {
            context.deleteDatabase(DATABASE_NAME);
            this.getReadableDatabase();
            try {
                copyDatabase();
            } catch(IOException e) {
                throw new Error("Error copying database");
            }
        } else {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();
            try {
                copyDatabase();
            } catch(IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // With write-ahead logging off, all data stays in the one file that copyDatabase writes.
        db.disableWriteAheadLogging();
    }

    @Override
    public synchronized void close() {
        if(database != null)
            database.close();
        super.close();
    }


    // Search Database Tables
    public Cursor searchBooks(String bookTable, String search ) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Column 0 is content and column 1 is title, ordered by id. The term is wrapped in %, so
        // "" matches every row, and % or _ typed by the user act as wildcards. The caller owns the
        // returned cursor.
        Cursor cursor =  db.rawQuery("select  content, title from "+ bookTable + " where title LIKE  ?"+ " ORDER BY id" , new String[]{"%" + search + "%"});



        return cursor;


    }


    public void openDatabase() {
        //Open the database
        String myPath = databasePath + DATABASE_NAME;
        // The read-only handle is kept in the field, and close() releases it.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
}
