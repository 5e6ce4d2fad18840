/*
 * Holds the range bounds of an expression, which are stored in the database as a JSON string. The
 * value -9999 marks a bound as unset. toJson writes all four values, unset ones included, and
 * fromJson reads them back.
 */
package com.evnetra.htjy.android.zdygs.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ExpressionRange implements Serializable
{
    /**
     * -9999 means not set; hasRange depends on this exact value.
     */
    private int max = -9999;

    private int min = -9999;

    private int mid = -9999;

    private int rangeType;

    public int getRangeType()
    {
        return rangeType;
    }

    /**
     * True when max or min has been set; mid alone does not count.
     */
    public boolean hasRange()
    {
        return (max != -9999 || min != -9999);
    }

    /**
     * A default range gives {"max":-9999,"min":-9999,"mid":-9999,"rangeType":0}. Returns null if
     * building the JSON throws.
     */
    public String toJson()
    {
        JSONStringer json = null;
        String result = null;
        try
        {
            json = new JSONStringer();

            json.object().key("max").value(max).key("min").value(min)
                    .key("mid").value(mid).key("rangeType").value(rangeType)
                    .endObject();

            result = json.toString();
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public void setRangeType(int rangeType)
    {
        this.rangeType = rangeType;
    }

    public int getMax()
    {
        return max;
    }

    public void setMax(int max)
    {
        this.max = max;
    }

    public int getMin()
    {
        return min;
    }

    public void setMin(int min)
    {
        this.min = min;
    }

    public int getMid()
    {
        return mid;
    }

    public void setMid(int mid)
    {
        this.mid = mid;
    }

    /**
     * rangeType is required: if it is missing, the exception is caught before any field changes. A
     * missing min, max or mid key leaves that field at its current value.
     */
    public void fromJson(JSONObject jsonObject)
    {
        try
        {
            rangeType = jsonObject.getInt("rangeType");
            if (jsonObject.has("min"))
            {
                min = jsonObject.getInt("min");
            }
            if (jsonObject.has("max"))
            {
                max = jsonObject.getInt("max");
            }
            if (jsonObject.has("mid"))
            {
                mid = jsonObject.getInt("mid");
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

}
