/*
 * Opens the SQLite file message.db at version 1 and, the first time that file is created, runs the
 * newsflash create statement built by NewsFlashSchema.
 */
package com.evnetra.htjy.android.messagedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

	public MessageDbHelper(Context context) {
		super(context, "message.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(NewsFlashSchema.createTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
}
