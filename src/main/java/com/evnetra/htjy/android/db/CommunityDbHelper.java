/*
 * Opens Community.db at version 1 and creates table_community_account on first open. onUpgrade is
 * empty, so raising the version leaves existing tables and data untouched.
 */
package com.evnetra.htjy.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CommunityDbHelper extends SQLiteOpenHelper{

	public CommunityDbHelper(Context context) {
		super(context, "Community.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CommunitySchema.communityTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
