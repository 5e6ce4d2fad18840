/*
 * Names the newsflash table and its seven data columns for the store, and builds the SQL that the
 * helper runs to create them.
 */
package com.evnetra.htjy.android.messagedb;

public class NewsFlashSchema {

	public static final String TABLE_NEWSFLASH = "newsflash";
	
	public static final String COL_NO = "no";
	public static final String COL_MEMBER_ID = "member_id";
	public static final String COL_TYPE = "type";
	public static final String COL_TITLE = "title";
	public static final String COL_SOURCE = "source";
	public static final String COL_CONTENT = "content";
	public static final String COL_TIME = "time";
	
	/**
	 * Produces one statement with an autoincrement _id key, integer no, member_id and type
	 * columns, and text title, source, content and time columns; if not exists leaves an existing
	 * table untouched.
	 */
	public static String createTableSql() {
		StringBuffer sb = new StringBuffer();
		sb.append("create table if not exists ").append(TABLE_NEWSFLASH).append("(");
		sb.append("_id integer primary key autoincrement,");
		sb.append(COL_NO).append(" integer,");
		sb.append(COL_MEMBER_ID).append(" integer,");
		sb.append(COL_TYPE).append(" integer,");
		sb.append(COL_TITLE).append(" text,");
		sb.append(COL_SOURCE).append(" text,");
		sb.append(COL_CONTENT).append(" text,");
		sb.append(COL_TIME).append(" text");
		sb.append(");");
		return sb.toString();
	}
}
