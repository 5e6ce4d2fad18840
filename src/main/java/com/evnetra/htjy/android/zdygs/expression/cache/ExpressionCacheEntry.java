/*
 * Holds one cached result: the type, cycle and expression it was computed for, and the resulting
 * series, which setSeries can replace while the key stays fixed.
 */
package com.evnetra.htjy.android.zdygs.expression.cache;

import com.evnetra.formula.IndicatorSeries;
import com.evnetra.htjy.android.zdygs.model.Expression;

import java.util.List;

public class ExpressionCacheEntry {
    int type;
    int cycle;


    Expression expression;
    List<IndicatorSeries> series;

    public ExpressionCacheEntry(){

    }

    public ExpressionCacheEntry(int type, int cycle, Expression expression,List<IndicatorSeries> series){
        this.type = type;
        this.cycle = cycle;
        this.expression = expression;
        this.series = series;
    }

    public Expression getExpression(){
        return expression;
    }

    /**
     * Compares by expression id, not identity, so expression must be set. The no-argument
     * constructor leaves it null, and matches would then throw.
     */
    public boolean matches(int type,int cycle,long expid){
        return (this.type == type && this.cycle == cycle && this.expression.getId() == expid);
    }

    public int getType(){
        return type;
    }

    public int getCycle(){
        return cycle;
    }

    public List<IndicatorSeries> getSeries(){
        return series;
    }

    public void setSeries(List<IndicatorSeries> series){
        this.series = series;
    }
}
