/*
 * Keeps indicator series already computed for an expression at a given type and cycle, in a public
 * list scanned linearly. Entries are found by the triple of type, cycle and expression id.
 * addEntry does not check for an existing match, so when duplicates exist, findSeries and
 * updateEntrySeries act on the first one added.
 */
package com.evnetra.htjy.android.zdygs.expression.cache;

import com.evnetra.formula.IndicatorSeries;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.zdygs.model.Expression;

import java.util.ArrayList;
import java.util.List;

public class ExpressionCache {

    public List<ExpressionCacheEntry> entries= new ArrayList<ExpressionCacheEntry>();



    public ExpressionCache(){

    }

    public void addEntry(int type, int cycle, Expression exp,List<IndicatorSeries> series){
        ExpressionCacheEntry entry = new ExpressionCacheEntry(type,cycle,exp,series);
        entries.add(entry);
    }

    /**
     * Does nothing when no entry matches; it never adds one.
     */
    public void updateEntrySeries(int type,int cycle,long expid,List<IndicatorSeries> series){
        for (int i = 0; i< entries.size(); i++){
            ExpressionCacheEntry entry = entries.get(i);
            if(entry.matches(type,cycle,expid)){
                entry.setSeries(series);
                break;
            }
        }
    }

    /**
     * Returns null when nothing matches, so callers must handle a missing series.
     */
    public List<IndicatorSeries> findSeries(int type, int cycle,long expid){
        for (int i = 0; i< entries.size(); i++){
            ExpressionCacheEntry entry = entries.get(i);
            if(entry.matches(type,cycle,expid)){
                return entry.getSeries();
            }
        }

        return null;
    }


    /**
     * Returns a new list, empty when none match; the entries in it are the shared instances.
     */
    public List<ExpressionCacheEntry> findEntries(int type,int cycle){
        List<ExpressionCacheEntry> list = new ArrayList<ExpressionCacheEntry>();
        for(int i = 0,len = entries.size();i<len;i++){
            ExpressionCacheEntry e = entries.get(i);
            if (e.getType()  == type && e.getCycle() == cycle){
                list.add(e);
            }
        }
        return list;
    }


    /**
     * Removes every entry for the expression, regardless of type and cycle.
     */
    public void removeEntry(long expressionId) {

        List<ExpressionCacheEntry> entries = this.entries;

        AppLog.debug("clearExpressionCache start");

        for (int i = 0; i < entries.size(); i++) {

            ExpressionCacheEntry entry = entries.get(i);


            if (entry.getExpression().getId() ==  expressionId) {
                AppLog.debug("clearExpressionCache remove" + expressionId);
                entries.remove(i);
                // Stepping back after remove rechecks the element that shifted into index i, so
                // consecutive matches are all removed.
                i--;
            }
        }

        AppLog.debug("clearExpressionCache end");
    }

}
