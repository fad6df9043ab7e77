package com.bririrex.sdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The outer SDK's local log database: one table, dcbean, of rows waiting for upload.
 */
public class SGDBHelper extends SQLiteOpenHelper {

	public SGDBHelper(Context context) {
		this(context, "sg_dc.db");
	}

	/** The same table in another database file, so that each SDK keeps its own rows. */
	protected SGDBHelper(Context context, String name) {
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS dcbean (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, info TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
