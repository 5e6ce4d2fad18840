/*
 * Stores community user records in table_community_account through CommunityDbHelper. saveAccount
 * and getAccount map ReceiverInfo getters and setters onto the table's columns in one fixed
 * pairing, which both must keep in step. Each method opens its connection into the shared database
 * field and closes it before returning, so no connection outlives a call. clearAccounts empties
 * the table.
 */
package com.evnetra.htjy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnetra.htjy.android.entity.ReceiverInfo;

public class LocalUserStore {

	Context context;
	CommunityDbHelper helper;
	SQLiteDatabase database;
	
	public LocalUserStore(Context context){
		this.context = context;
		helper = new CommunityDbHelper(context);
	}
	
	public void clearAccounts(){
		try{
		database = helper.getWritableDatabase();
		
			database.delete("table_community_account", null, null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			database.close();
		}
	}

	/**
	 * user.getName() fills the LOGINID key, so CONFLICT_REPLACE overwrites a stored row with the
	 * same name. Rows with other LOGINIDs are kept.
	 */
	public void saveAccount(ReceiverInfo user){
		try{
		database = helper.getWritableDatabase();
		
		ContentValues contentValues = new ContentValues();
		contentValues.put("LOGINID", user.getName());
		contentValues.put("NICKNAME", user.getPhone());
		contentValues.put("UID", user.getProvince());
		contentValues.put("SESSIONID", user.getCity());
		contentValues.put("SESSIONNAME", user.getDistrict());
		contentValues.put("TOKEN", user.getDetail());
		database.insertWithOnConflict("table_community_account", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			database.close();
		}
	}
	
	/**
	 * Returns the first row the query yields, or null when the table is empty. Values go back into
	 * the same fields saveAccount took them from, e.g. NICKNAME returns to setPhone and TOKEN to
	 * setDetail.
	 */
	public ReceiverInfo getAccount(){
		ReceiverInfo comumunityUser = null;
		database = helper.getReadableDatabase();
		Cursor cursor = database.query("table_community_account", null, null, null, null, null, null);
		if(cursor.getCount() == 0){
			cursor.close();
			database.close();
		}
		else{
			cursor.moveToFirst();
			comumunityUser = new ReceiverInfo();
			
			comumunityUser.setName(cursor.getString(cursor.getColumnIndex("LOGINID")));
			comumunityUser.setPhone(cursor.getString(cursor.getColumnIndex("NICKNAME")));
			comumunityUser.setProvince(cursor.getString(cursor.getColumnIndex("UID")));
			comumunityUser.setCity((cursor.getString(cursor.getColumnIndex("SESSIONID"))));
			comumunityUser.setDistrict((cursor.getString(cursor.getColumnIndex("SESSIONNAME"))));
			comumunityUser.setDetail((cursor.getString(cursor.getColumnIndex("TOKEN"))));
			
			cursor.close();
			database.close();
		}
		
		return comumunityUser;
	}
}
