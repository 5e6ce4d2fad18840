/*
 * Writes, clears and reads news-flash rows in the newsflash table through MessageDbHelper. Each
 * method gets a connection from the helper, keeps it in the shared database field and closes it
 * before returning. All column names come from NewsFlashSchema, so writes and reads map the same
 * seven fields.
 */
package com.evnetra.htjy.android.messagedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnetra.htjy.android.entity.news.NewsFlash;

import java.util.ArrayList;
import java.util.List;

public class MessageStore {

	private SQLiteDatabase database;
	private MessageDbHelper dbHelper;
	private Context context;
	
	public MessageStore(Context context) {
		this.context = context;
		dbHelper = new MessageDbHelper(context);
	}
	
	/**
	 * Inserts one row per element, in list order. Any exception is printed and swallowed, so rows
	 * written before it stay and the rest are skipped; a null list fails the same quiet way.
	 */
	public void insertAll(List<NewsFlash> newsFlashs) {
		try {
			for (NewsFlash newsFlash : newsFlashs) {
				// Fetched again on each pass because the close at the end of the loop body
				// released the previous connection.
				database = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put(NewsFlashSchema.COL_NO, newsFlash.getNo());
				values.put(NewsFlashSchema.COL_MEMBER_ID, newsFlash.getMemberId());
				values.put(NewsFlashSchema.COL_TYPE, newsFlash.getType());
				values.put(NewsFlashSchema.COL_TITLE, newsFlash.getTitle());
				values.put(NewsFlashSchema.COL_SOURCE, newsFlash.getSource());
				values.put(NewsFlashSchema.COL_CONTENT, newsFlash.getContent());
				values.put(NewsFlashSchema.COL_TIME, newsFlash.getTime());
				// _id is left to the autoincrement column, and the returned row id is ignored.
				database.insert(NewsFlashSchema.TABLE_NEWSFLASH, null, values);
				database.close();
			}
		} 
		catch (final Exception e) {
			e.printStackTrace();
		}
		finally {
			// no database is opened for an empty list
			if (database != null) {
				database.close();
			}
		}
	}
	
	public void deleteAll() {
		try {
			database = dbHelper.getWritableDatabase();
			// A null where clause removes every row but keeps the table.
			database.delete(NewsFlashSchema.TABLE_NEWSFLASH, null, null);
		} 
		catch (final Exception e) {
			e.printStackTrace();
		}
		finally {
			database.close();
		}
	}
	
	/**
	 * Returns a new list with one NewsFlash per row. An empty table gives an empty list, because
	 * after moveToFirst on no rows isAfterLast is already true.
	 */
	public List<NewsFlash> loadAll() {
		List<NewsFlash> list = new ArrayList<NewsFlash>();
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query(
				NewsFlashSchema.TABLE_NEWSFLASH, null, null, null, null, null, null);
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			NewsFlash newsflash = new NewsFlash();
			// Columns are looked up by name, so their order in the create statement does not
			// matter here.
			newsflash.setNo(cursor.getInt(cursor.getColumnIndex(NewsFlashSchema.COL_NO)));
			newsflash.setMemberId(cursor.getInt(cursor.getColumnIndex(NewsFlashSchema.COL_MEMBER_ID)));
			newsflash.setType(cursor.getInt(cursor.getColumnIndex(NewsFlashSchema.COL_TYPE)));
			newsflash.setTitle(cursor.getString(cursor.getColumnIndex(NewsFlashSchema.COL_TITLE)));
			newsflash.setContent(cursor.getString(cursor.getColumnIndex(NewsFlashSchema.COL_CONTENT)));
			newsflash.setSource(cursor.getString(cursor.getColumnIndex(NewsFlashSchema.COL_SOURCE)));
			newsflash.setTime(cursor.getString(cursor.getColumnIndex(NewsFlashSchema.COL_TIME)));
			list.add(newsflash);
			cursor.moveToNext();
		}
		cursor.close();
		database.close();
		return list;
	}
	
}
