/*
 * Builds the create statement for table_expression, where id is an autoincrement primary key and
 * every other column, type included, is declared text; "if not exists" makes repeat runs harmless.
 */
package com.evnetra.htjy.android.zdygs.cache;

public class ExpressionSchema {
  public static String createSql(){
    StringBuffer sb=new StringBuffer();
    
    sb.append("create table if not exists table_expression")
      .append("(")
      .append("id integer primary key autoincrement,")
      .append("type text,")
      .append("axis_type text,")
      .append("name text,")
      .append("summary text,")
      .append("description text,")
      .append("text text,")
      .append("line_color text,")
      .append("param_text text")
      .append(");");
    
    return sb.toString();
  }
}
