/*
 * Stores game progress in a local SQLite database through Android's SQLiteOpenHelper. It keeps two
 * tables: levels, with an unlock flag and a star count for each level id, and settings, with named
 * integer values. Each accessor opens the database through the helper, runs a single insert, query
 * or update keyed by the level id, and returns either the stored value or the number of rows
 * changed.
 */
package com.valsavan.moneytruck;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {
	// All Static variables
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "truckdelivery";


	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only when the database file does not exist yet, and both tables start empty, so levels
	 * rows exist only after addLevel inserts them.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_LEVELS_TABLE = "CREATE TABLE levels (id INTEGER PRIMARY KEY, unlocked INTEGER, stars INTEGER)";
		db.execSQL(CREATE_LEVELS_TABLE);
		String CREATE_SETTINGS_TABLE = "CREATE TABLE settings (id INTEGER PRIMARY KEY, name TEXT, value INTEGER)";
		db.execSQL(CREATE_SETTINGS_TABLE);
	}

	/**
	 * Any version change discards every stored level and setting before the empty tables are
	 * recreated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS levels");
		db.execSQL("DROP TABLE IF EXISTS settings");
		// Create tables again
		onCreate(db);
	}

	// Adding new level
	public void addLevel(int id, String unlocked, int stars) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("id", id);
		// unlocked arrives as a String but goes into an INTEGER column, where SQLite stores text
		// like "1" as the integer 1; getLevel reads it back with getString as "1".
		values.put("unlocked", unlocked); 
		values.put("stars", stars); 
		// Now firing content values to database
		db.insert("levels", null, values);
		db.close(); // Closing database connection
	}

	public String getLevel(int ID) 
	{ 
		SQLiteDatabase myDB = this.getReadableDatabase(); 
		String[] mySearch = new String[] { String.valueOf(ID) }; 
		Cursor myCursor = myDB.rawQuery("SELECT unlocked FROM levels WHERE id=?", 
				mySearch); 
		myCursor.moveToFirst(); 
		int index = myCursor.getColumnIndex("unlocked"); 
		// Reads the first matching row; id is the primary key, so at most one row matches.
		String myAnswer = myCursor.getString(index); 
		myCursor.close(); 
		return myAnswer; 
	} 
	public int updateLevel(int ID, String isUnLocked) 
	{ 
		SQLiteDatabase myDB = this.getWritableDatabase(); 
		ContentValues cv = new ContentValues(); 
		cv.put("unlocked", isUnLocked); 
		int numRowsAffected = myDB.update("levels", cv, "id=?",  
				new String[] { String.valueOf(ID) });         
		// 0 when no row has this id, otherwise 1.
		return numRowsAffected; 
	} 
	public int getStars(int ID) 
	{ 
		SQLiteDatabase myDB = this.getReadableDatabase(); 
		String[] mySearch = new String[] { String.valueOf(ID) }; 
		Cursor myCursor = myDB.rawQuery("SELECT stars FROM levels WHERE id=?", 
				mySearch); 
		myCursor.moveToFirst(); 
		int index = myCursor.getColumnIndex("stars"); 
		int myAnswer = myCursor.getInt(index); 
		myCursor.close(); 
		return myAnswer; 
	} 
	public int updateStars(int ID, int stars) 
	{ 
		SQLiteDatabase myDB = this.getWritableDatabase(); 
		ContentValues cv = new ContentValues(); 
		cv.put("stars", stars); 
		int numRowsAffected = myDB.update("levels", cv, "id=?",  
				new String[] { String.valueOf(ID) });         
		return numRowsAffected; 
	} 
}
