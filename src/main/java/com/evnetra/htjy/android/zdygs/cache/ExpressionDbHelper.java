/*
 * Opens Expression.db at schema version 1 and creates table_expression from ExpressionSchema when
 * the file is first made; onUpgrade does nothing, so raising the version alters no existing table.
 */
package com.evnetra.htjy.android.zdygs.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExpressionDbHelper extends SQLiteOpenHelper
{

    public ExpressionDbHelper(Context context)
    {
        super(context, "Expression.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(ExpressionSchema.createSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }
}
