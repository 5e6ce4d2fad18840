/*
 * Opens Account.db at schema version 100 and creates both account tables from AccountSchema on
 * first open. On upgrade, a stored version below 102 gets a nullable unitcode column added to
 * table_ht_account; newly created tables already include that column.
 */
package com.evnetra.htjy.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountDbHelper extends SQLiteOpenHelper{

	public AccountDbHelper(Context context) {
		super(context, "Account.db", null, 100);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("VERSION----100");
		db.execSQL(AccountSchema.htAccountTableSql());
		db.execSQL(AccountSchema.tradeAccountTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println(oldVersion +"---alter table 'table_ht_account' add column 'unitcode' varchar(2048) null default null");
		if(oldVersion<102){
			db.execSQL("alter table 'table_ht_account' add column 'unitcode' varchar(2048) null default null");
		}
	}
}
