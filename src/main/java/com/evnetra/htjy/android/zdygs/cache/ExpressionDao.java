/*
 * Stores expression definitions in the SQLite table table_expression and turns rows back into
 * Expression objects. Every public method gets a database from the shared ExpressionDbHelper,
 * keeps it in the db field, and closes it before returning, so no connection stays open between
 * calls. Reading goes through readRow, which fills the plain columns, rebuilds the ExpressionRange
 * from the axis_type JSON, and then calls parseParams to split the expression text into
 * ExpressionItem statements with kinds and colors. Writes store the range as JSON via
 * ExpressionRange.toJson and leave the id to the table's autoincrement key.
 */
package com.evnetra.htjy.android.zdygs.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.TextUtils;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.zdygs.model.Expression;
import com.evnetra.htjy.android.zdygs.model.ExpressionItem;
import com.evnetra.htjy.android.zdygs.model.ExpressionRange;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressionDao
{
    /**
     * Source of both readable and writable databases, created once per DAO so that all calls share
     * one helper.
     */
    ExpressionDbHelper dbHelper;

    /**
     * Every public method reassigns this just before use and closes it at the end, so no method
     * relies on a value left by another.
     */
    SQLiteDatabase db;

    Context context;

    public ExpressionDao(Context context)
    {
        this.context = context;
        dbHelper = new ExpressionDbHelper(context);
    }

    /**
     * Returns every row ordered by id ascending, each parsed by readRow, minus any row whose name
     * is in the excluded set below.
     */
    public List<Expression> loadAll()
    {
        List<Expression> expressions = new ArrayList<Expression>();

        db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("table_expression", null, null, null, null,
                null, "id");

        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            expressions.add(readRow(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        // Expressions with these names are left out of the result
        String[] arrNames = { "SAR" };
        HashSet<String> names = new HashSet<String>();
        for (int i = 0; i < arrNames.length; i++)
            names.add(arrNames[i]);

        List<Expression> deleted = new ArrayList<Expression>();
        // Matches are collected first and removed afterwards, because removing inside this index
        // loop would shift the elements past the fixed len.
        for (int i = 0, len = expressions.size(); i < len; i++)
        {
            Expression item = expressions.get(i);
            if (names.contains(item.getName()))
                deleted.add(expressions.get(i));

        }
        // removeAll compares with equals, which Expression does not override, so exactly the
        // collected instances are dropped.
        expressions.removeAll(deleted);

        db.close();

        return expressions;
    }

    /**
     * Splits the expression text on ';' into one ExpressionItem per statement and stores the list
     * on the expression; empty text yields an empty list. String.split drops trailing empty
     * pieces, so "A:x;B:y;" gives two items.
     */
    private void parseParams(Expression expression)
    {
        List<ExpressionItem> result = new ArrayList<ExpressionItem>();

        String text = expression.getText();
        if (TextUtils.isEmpty(text))
        {
            expression.setParams(result);
            return;
        }

        String[] arr = text.split(";");
        // line_color may hold a JSON object that maps labels to color strings. If it is missing or
        // fails to parse, joColor stays null and palette colors are used instead.
        String colorJson = expression.getLineColor();
        JSONObject joColor = null;
        if (!TextUtils.isEmpty(colorJson))
        {
            try
            {
                joColor = new JSONObject(colorJson);
            } catch (Exception e)
            {
                AppLog.logMission(e.getMessage());
            }
        }
        if (arr.length > 0)
        {
            int colorIndex = 0;
            // Statements of the form "label:=..." are assignments and get no default color
            Pattern frontPattern = Pattern.compile(":\\s*=");
            for (String string : arr)
            {
                ExpressionItem item = new ExpressionItem();
                // The label is the trimmed text before the first ':', so "DIF : EMA(C,12)" gets
                // the label "DIF". Without a colon the label stays unset.
                int index = string.indexOf(':');
                item.setSource(string);
                if (index != -1)
                {
                    item.setLabel(string.substring(0, index).trim());
                }

                // Kind 2 goes only to a statement labelled macd, in any case, in an expression of
                // type 0; every other statement gets kind 1.
                if (expression.getType() == 0 && item.getLabel() != null
                        && item.getLabel().trim().equalsIgnoreCase("macd"))
                    item.setKind(2);
                else
                    item.setKind(1);

                // The palette index advances only for statements that receive a color, so
                // "A:x;B:=y;C:z" gives A index 0, skips B, and gives C index 1.
                if (joColor == null)
                {
                    boolean find = frontPattern.matcher(string).find();
                    if (!find)
                        item.setColor(DialogUtil.getColor(colorIndex++));
                } else if (joColor.has(item.getLabel()))
                {
                    try
                    {
                        item.setColor(Color.parseColor(joColor.getString(item
                                .getLabel())));
                    } catch (JSONException e)
                    {
                        AppLog.logMission(e.getMessage());
                    }
                }
                result.add(item);
            }

        }
        expression.setParams(result);
    }

    /**
     * Returns the new row id, or -1 when the insert fails or throws. line_color is written only
     * when set, so a null color leaves the column NULL.
     */
    public long insert(Expression expression)
    {
        long result = -1;

        ContentValues values = new ContentValues();
        values.put("axis_type", expression.getRange().toJson());
        values.put("description", expression.getDescription());
        values.put("text", expression.getText());
        values.put("name", expression.getName());

        if (expression.getLineColor() != null)
            values.put("line_color", expression.getLineColor());

        values.put("summary", expression.getSummary());
        values.put("type", expression.getType());
        values.put("param_text", expression.getParamText());

        try
        {
            db = dbHelper.getWritableDatabase();
            result = db.insert("table_expression", null, values);
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            db.close();
        }
        return result;
    }

    /**
     * Rewrites the row with the matching id and returns the number of rows changed, 0 on failure.
     * line_color is not part of the update, so a stored color mapping is kept.
     */
    public int update(Expression expression)
    {
        int result = 0;

        ContentValues values = new ContentValues();
        values.put("axis_type", expression.getRange().toJson());
        values.put("description", expression.getDescription());
        values.put("text", expression.getText());
        values.put("name", expression.getName());
        values.put("summary", expression.getSummary());
        values.put("type", expression.getType());
        values.put("param_text", expression.getParamText());
        try
        {
            db = dbHelper.getWritableDatabase();
            result = db.update("table_expression", values, "id=?",
                    new String[] { String.valueOf(expression.getId()) });
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            db.close();
        }
        return result;
    }

    /**
     * Deletes by id inside a transaction and returns the deleted row count: 0 if no row had that
     * id, or -1 if the delete threw.
     */
    public int delete(Expression expression)
    {
        int result = 0;

        db = dbHelper.getWritableDatabase();
        db.beginTransaction();

        try
        {
            result = db.delete("table_expression", "id=?",
                    new String[] { String.valueOf(expression.getId()) });

            db.setTransactionSuccessful();
        } catch (Exception e)
        {
            result = -1;
        } finally
        {
            db.endTransaction();
            db.close();
        }

        return result;
    }

    /**
     * Inserts each expression as its own row over one open database; the results of the individual
     * inserts are not checked.
     */
    public void insertAll(List<Expression> items)
    {
        Expression expression = null;
        ContentValues values = new ContentValues();

        db = dbHelper.getWritableDatabase();

        for (int i = 0; i < items.size(); i++)
        {
            expression = items.get(i);

            // The same ContentValues is reused, so clearing is needed. Without it, a line_color
            // from an earlier expression would be written for a later one that has no color.
            values.clear();

            values.put("axis_type", expression.getRange().toJson());
            values.put("description", expression.getDescription());

            if (expression.getLineColor() != null)
            {
                values.put("line_color", expression.getLineColor());
            }

            values.put("text", expression.getText());
            values.put("name", expression.getName());
            values.put("summary", expression.getSummary());
            values.put("type", expression.getType());
            values.put("param_text", expression.getParamText());

            db.insert("table_expression", null, values);
        }

        db.close();
    }

    /**
     * Returns the parsed row with this id, or null when no such row exists. On an empty cursor
     * readRow throws, and the catch returns null after the finally has ended the transaction and
     * closed the database.
     */
    public Expression loadById(long id)
    {
        Expression item = null;

        db = dbHelper.getWritableDatabase();

        db.beginTransaction();

        Cursor cursor = null;
        try
        {
            String sql = "select * from table_expression where id=" + id;

            cursor = db.rawQuery(sql, null);

            cursor.moveToFirst();

            item = readRow(cursor);

            db.setTransactionSuccessful();

        } catch (Exception e)
        {
            return null;
        } finally
        {
            if (cursor != null)
                cursor.close();
            db.endTransaction();
            db.close();
        }

        return item;
    }

    /**
     * Builds one Expression from the cursor's current row, looking columns up by name so the
     * column order in the table does not matter.
     */
    private Expression readRow(Cursor cursor)
    {
        Expression expression = new Expression();

        expression.setId(cursor.getInt(cursor.getColumnIndex("id")));

        expression.setType(cursor.getInt(cursor.getColumnIndex("type")));

        expression.setName(cursor.getString(cursor.getColumnIndex("name")));

        expression.setSummary(cursor.getString(cursor.getColumnIndex("summary")));

        expression.setDescription(cursor.getString(cursor
                .getColumnIndex("description")));
        expression.setText(cursor.getString(cursor.getColumnIndex("text")));

        expression.setLineColor(cursor.getString(cursor
                .getColumnIndex("line_color")));
        // axis_type holds the JSON written by ExpressionRange.toJson; if it does not parse, no
        // range is set on the expression.
        String axisType = cursor.getString(cursor.getColumnIndex("axis_type"));
        try
        {
            JSONObject jsonObject = new JSONObject(axisType);

            ExpressionRange range = new ExpressionRange();

            range.fromJson(jsonObject);
            expression.setRange(range);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        expression.setParamText(cursor.getString(cursor
                .getColumnIndex("param_text")));

        // Runs last because it depends on text and line_color already being set above.
        parseParams(expression);
        return expression;
    }
}
