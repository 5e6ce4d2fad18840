/*
 * Turns K-line bars into indicator series for a chart, either by computing built-in KDJ or MACD
 * directly or by running a user expression through IndicatorEngine. calculate serves the
 * incremental case: it joins history with realtime bars and preloads the series cached for the
 * same type, cycle and expression into a QuoteDataSource. It then asks the engine only for the
 * tail. calculateFromQuotes computes over the full bar list with no cache. For expressions,
 * parameter assignments are built as text and passed ahead of the expression lines to execute, and
 * isValid lets callers reject results whose visible series lack double arrays.
 */
package com.evnetra.htjy.android.zdygs.calc;

import android.content.Context;

import com.evnetra.formula.IndicatorEngine;
import com.evnetra.formula.IndicatorSeries;
import com.evnetra.calc.data.DataRequest;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.util.IndicatorUtil;
import com.evnetra.htjy.android.zdygs.expression.cache.ExpressionCache;
import com.evnetra.htjy.android.zdygs.indicator.IndicatorRegistry;
import com.evnetra.htjy.android.zdygs.model.Expression;
import com.evnetra.htjy.android.zdygs.model.ExpressionItem;
import com.evnetra.htjy.android.zdygs.model.ExpressionParam;

import java.util.ArrayList;
import java.util.List;

public class IndicatorCalculator {




    /**
     * Builds a new registry on each call and registers all of its functions, so every engine
     * created in this class gets the same extra function set before execute runs.
     */
    private static void registerFunctions(IndicatorEngine engine){
        IndicatorRegistry registry = new IndicatorRegistry();
        List<com.a.a.d.c> funs = registry.getFunctions();
        for(com.a.a.d.c fun : funs){
            engine.registerFunction(fun);
        }
    }


    /**
     * Type 0 selects the built-in path. Any other type goes through the engine, which also needs
     * expressionid to locate the cache on the application object. The expression path returns null
     * when execution throws.
     */
    public static List<IndicatorSeries> calculate(Context context,int type, int cycle, List<KLinePoint> quotePoints,List<KLinePoint> realtimePoint,Expression exp,int expressionid){



        if(exp.getType() == 0){//0 指的 是系统自带的MACD，KDJ等
            return calculateBuiltInWithHistory(quotePoints,realtimePoint,exp);
        }else{
            return calculateExpressionsWithHistory(context,type,cycle,quotePoints,realtimePoint,exp,expressionid);
        }
    }

    /**
     * Only the names KDJ and MACD produce output; any other name yields an empty list, not null.
     * Each result is three parallel arrays with one element per point returned by the incremental
     * computation.
     */
    private static List<IndicatorSeries> calculateBuiltInWithHistory(List<KLinePoint> quotePoints,List<KLinePoint> realtimePoints,Expression exp){
        IndicatorUtil util = new IndicatorUtil();

        List<IndicatorSeries> seriesList = new ArrayList<IndicatorSeries>();


        if ("KDJ".equals(exp.getName())){
            List<KLinePoint> pl = util.computeKdjIncremental(quotePoints,realtimePoints);

            double[] kdatas = new double[pl.size()];
            double[] ddatas = new double[pl.size()];
            double[] jdatas = new double[pl.size()];
            for (int i = 0; i < pl.size(); i++){
                kdatas[i] = pl.get(i).getK();
                ddatas[i] = pl.get(i).getD();
                jdatas[i] = pl.get(i).getJ();
            }
            IndicatorSeries kseries = new IndicatorSeries("K",kdatas,true);
            IndicatorSeries dseries = new IndicatorSeries("D",ddatas,true);
            IndicatorSeries jseries = new IndicatorSeries("J",jdatas,true);

            seriesList.add(kseries);
            seriesList.add(dseries);
            seriesList.add(jseries);

        }else if ("MACD".equals(exp.getName())){
            List<KLinePoint> pl = util.computeMacdIncremental(quotePoints,realtimePoints);

            double[] diffdatas = new double[pl.size()];
            double[] deadatas = new double[pl.size()];
            double[] macddatas = new double[pl.size()];
            for (int i = 0; i < pl.size(); i++){
                diffdatas[i] = pl.get(i).getDif();
                deadatas[i] = pl.get(i).getDea();
                macddatas[i] = pl.get(i).getMacd();
            }
            IndicatorSeries diffseries = new IndicatorSeries("DIFF",diffdatas,true);
            IndicatorSeries deaseries = new IndicatorSeries("DEA",deadatas,true);
            IndicatorSeries macdseries = new IndicatorSeries("MACD",macddatas,true);

            seriesList.add(diffseries);
            seriesList.add(deaseries);
            seriesList.add(macdseries);

        }

        return seriesList;
    }
    /**
     * Unlike calculateExpressions, source lines are not trimmed and visible series are not checked
     * here; callers can use isValid for that check.
     */
    private static List<IndicatorSeries> calculateExpressionsWithHistory(Context context,int type, int cycle, List<KLinePoint> quotePoints,List<KLinePoint> realtimePoints,Expression exp,int expressionid){
        // the last history point is replaced by the realtime points
        List<KLinePoint> rl = new ArrayList<KLinePoint>();
        rl.addAll(quotePoints);
        // quotePoints must be non-empty, otherwise remove gets index -1 and throws. Example: 100
        // history bars and 3 realtime bars give 99 + 3 = 102 bars in rl.
        rl.remove(rl.size()-1);
        rl.addAll(realtimePoints);

        QuoteDataSource qds = new QuoteDataSource(rl);

        MyApplication app = (MyApplication)context.getApplicationContext();
        ExpressionCache cache = app.findTaskById(expressionid).getCustomConfig();

        // Series from an earlier calculation are added under their own names, so extractValues can
        // serve the history of already computed variables.
        List<IndicatorSeries> series = cache.findSeries(type, cycle, exp.getId());
        qds.addComputedSeries(series);



        DataRequest dataRequest=new DataRequest();
        dataRequest.setType(type);
        dataRequest.setLevel(cycle);
        dataRequest.setScore(quotePoints.size()-2);//不需要包括顶部的重复行情
        dataRequest.setTimestamp(0L);

        // With the 100 and 3 example, score is 98 and count is 4, so extractWeights reads bars 98
        // to 101 of rl: the last kept history bar followed by the three realtime bars.
        dataRequest.setCount(1+realtimePoints.size());

        IndicatorEngine engine=new IndicatorEngine(dataRequest, qds);

        registerFunctions(engine);

        List<ExpressionItem> items = exp.getParams();
        List<String> expStrings = new ArrayList<String>();


        // parseParamSpecs runs before getParamSpecs is read. Each spec becomes a line such as
        // N:=12, and non-decimal values are cast to int, so 12.0 is written as 12 while a decimal
        // 0.5 stays 0.5.
        exp.parseParamSpecs();
        if (exp.getParamSpecs() != null ){
            StringBuilder sb = new StringBuilder();
            for (ExpressionParam expArg : exp.getParamSpecs()){

                // The builder is reused across specs, so it is cleared before each one.
                sb.delete(0,sb.length());

                sb.append(expArg.getName()).append(":=");
                if (expArg.isDecimal() ){
                    sb.append(expArg.getValue());
                }else{
                    sb.append((int)expArg.getValue());
                }

                expStrings.add(sb.toString());

            }
        }
        // Expression lines follow all parameter assignments in the list given to execute.
        for(int i = 0; i < items.size(); i++  ){
            expStrings.add(items.get(i).getSource());
        }


        List<IndicatorSeries> seriesList = null;
        // Any exception from the engine is printed and leaves seriesList null, which the method
        // then returns.
        try {
            seriesList = engine.execute(expStrings);
        }catch(Exception e){
            e.printStackTrace();
        }

        if (seriesList != null){
            return seriesList;
        }


        return null;
    }

    /**
     * Null or empty input is invalid. Invisible series are not checked, and the first visible
     * series whose values are null or not a double array makes the whole list invalid.
     */
    public static boolean isValid(List<IndicatorSeries> series){
        if (series == null || series.size() == 0){
            return false;
        }

        boolean result = true;
        for (int i = 0; i< series.size(); i++){
            IndicatorSeries se = series.get(i);
            if  (se.isVisible() == true) {
                Object obj = se.getValues();
                if (obj == null || !(obj instanceof double[])) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }


    /**
     * Full, non-incremental counterpart of calculate: it takes no realtime bars, uses no cache and
     * needs no Context.
     */
    public static List<IndicatorSeries> calculateFromQuotes(int type, int cycle, List<KLinePoint> quotePoints, Expression exp) {

        if(exp.getType() == 0){//0 指的 是系统自带的MACD，KDJ等
            return calculateBuiltIn(quotePoints,exp);
        }else{
            return calculateExpressions(type,cycle,quotePoints,exp);
        }


    }

    /**
     * Returns null when the expression has no items, when execution throws or returns null, or
     * when any visible series lacks a double array; otherwise it returns the engine's list.
     */
    private static List<IndicatorSeries> calculateExpressions(int type,int cycle, List<KLinePoint> quotePoints, Expression exp){

        QuoteDataSource qds = new QuoteDataSource(quotePoints);


        DataRequest dataRequest=new DataRequest();
        dataRequest.setType(type);
        dataRequest.setLevel(cycle);
        // Score 0 and a count equal to the bar count make extractWeights cover every bar, starting
        // from the first.
        dataRequest.setScore(0);
        dataRequest.setTimestamp(0L);

        dataRequest.setCount(qds.getCount());

        IndicatorEngine engine=new IndicatorEngine(dataRequest, qds);


        registerFunctions(engine);


        List<ExpressionItem> items = exp.getParams();
        if (items == null){
            return null;
        }
        List<String> expStrings = new ArrayList<String>();


        exp.parseParamSpecs();
        if (exp.getParamSpecs() != null ){
            StringBuilder sb = new StringBuilder();
            for (ExpressionParam expArg : exp.getParamSpecs()){

                sb.delete(0,sb.length());

                sb.append(expArg.getName()).append(":=");
                if (expArg.isDecimal() ){
                    sb.append(expArg.getValue());
                }else{
                    sb.append((int)expArg.getValue());
                }

                // Unlike the history path, parameter and expression lines are trimmed here.
                expStrings.add(sb.toString().trim());

            }
        }
        for(int i = 0; i < items.size(); i++  ){
            expStrings.add(items.get(i).getSource().trim());
        }


        List<IndicatorSeries> seriesList = null;
        try {
            seriesList = engine.execute(expStrings);
        }catch(Exception e){
            e.printStackTrace();
        }

        if (seriesList == null){
            return null;
        }else{
            for(int i = 0; i< seriesList.size();i++){
                IndicatorSeries se = seriesList.get(i);
                Object obj = se.getValues();

                // Invisible series pass unchecked, and one bad visible series rejects the whole
                // result.
                if (se.isVisible() == true){
                    if (obj == null || !(obj instanceof double[]) ){
                        return null;
                    }

                    double[] d = (double[]) obj;
                    AppLog.debug("Activity中周期:"+cycle+"/指标名："+seriesList.get(i).getName() + "数组长度："+ d.length);
                }

            }
        }

        return seriesList;
    }

    /**
     * Works like the built-in history path but uses the full-list computeKdj and computeMacd.
     * Unknown names give an empty list.
     */
    private static List<IndicatorSeries> calculateBuiltIn(List<KLinePoint> quotePoints, Expression exp){
        List<IndicatorSeries> seriesList = new ArrayList<IndicatorSeries>();
        IndicatorUtil util = new IndicatorUtil();

        if ("KDJ".equals(exp.getName())){
            List<KLinePoint> pl = util.computeKdj(quotePoints);

            double[] kdatas = new double[pl.size()];
            double[] ddatas = new double[pl.size()];
            double[] jdatas = new double[pl.size()];
            for (int i = 0; i < pl.size(); i++){
                kdatas[i] = pl.get(i).getK();
                ddatas[i] = pl.get(i).getD();
                jdatas[i] = pl.get(i).getJ();
            }
            IndicatorSeries kseries = new IndicatorSeries("K",kdatas,true);
            IndicatorSeries dseries = new IndicatorSeries("D",ddatas,true);
            IndicatorSeries jseries = new IndicatorSeries("J",jdatas,true);

            seriesList.add(kseries);
            seriesList.add(dseries);
            seriesList.add(jseries);


        }else if ("MACD".equals(exp.getName())){
            List<KLinePoint> pl = util.computeMacd(quotePoints);
            double[] diffdatas = new double[pl.size()];
            double[] deadatas = new double[pl.size()];
            double[] macddatas = new double[pl.size()];
            for (int i = 0; i < pl.size(); i++){
                diffdatas[i] = pl.get(i).getDif();
                deadatas[i] = pl.get(i).getDea();
                macddatas[i] = pl.get(i).getMacd();
            }
            IndicatorSeries diffseries = new IndicatorSeries("DIFF",diffdatas,true);
            IndicatorSeries deaseries = new IndicatorSeries("DEA",deadatas,true);
            IndicatorSeries macdseries = new IndicatorSeries("MACD",macddatas,true);

            seriesList.add(diffseries);
            seriesList.add(deaseries);
            seriesList.add(macdseries);

        }

        return seriesList;
    }

}
