/*
 * Builds the CREATE TABLE statements for both account tables. table_ht_account is keyed by htid,
 * and table_trade_account by the tradeid, jyscode and envcode triple. Its htid, password and
 * autologin columns default to -1, -1 and 0, which AccountDao reads as unbound, no password and
 * not auto-login.
 */
package com.evnetra.htjy.android.db;

public class AccountSchema {

	public static String htAccountTableSql(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("create table if not exists ").append("table_ht_account").append("(")
			.append("htid" + " text primary key,")
			.append("nickname" + " text,")
			.append("unitcode" + " text,")
			.append("phone" + " text")
			.append(");");
		return stringBuffer.toString();
	}
	
	public static String tradeAccountTableSql(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("create table if not exists ").append("table_trade_account").append("(")
			.append("tradeid" + " text,")
			.append("jyscode" + " text,")
			.append("envcode" + " text,")
			.append("htid" + " text default -1,")
			.append("password" + " text default -1,")
			.append("autologin" + " text default 0,")
			.append("primary key (tradeid,jyscode,envcode)")
			.append(");");
		return stringBuffer.toString();
	}
}
