/*
 * Builds the CREATE TABLE statement for table_community_account, keyed by LOGINID. That key is
 * what lets LocalUserStore's CONFLICT_REPLACE insert overwrite a same-name row.
 */
package com.evnetra.htjy.android.db;

public class CommunitySchema {

	public static String communityTableSql(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("create table if not exists ").append("table_community_account").append("(")
			.append("LOGINID" + " text primary key,")
			.append("NICKNAME" + " text,")
			.append("UID" + " text,")
			.append("SESSIONID" + " text,")
			.append("SESSIONNAME" + " text,")
			.append("TOKEN" + " text")
			.append(");");
		return stringBuffer.toString();
	}
}
