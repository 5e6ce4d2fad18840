/*
 * Reads cached market data in five shapes (vector, map, string, nested map and list map) from the
 * trade object that matches the current build variant. Each method resolves the flavor, casts the
 * application context to MyApplication, switches to either the common trade or the Ny trade, and
 * calls the matching getter on its market data. The case lists differ from AppDataResolver:
 * DaQing, JinShan and DaLian have no case here, so they fall to the common trade.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.flavor.AppFlavor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class AnalogCalCache extends FlavorResolver {
    /**
     * HtnySheQu, HtjyEmp and HtYuChuan read from the Ny trade; every other flavor, including the
     * default, reads from the common trade. For example, com.evnetra.ycdz resolves to
     * HtYuChuan and gets the Ny trade's vector.
     */
    public static Vector<String> getVectorData(Context c) {
        Vector<String> dataVector;
        AppFlavor appFlavor = getCurrentFlavor(c);
        // The cast requires the application object to be MyApplication; any other type throws
        // ClassCastException.
        MyApplication app = (MyApplication) c.getApplicationContext();
        switch (appFlavor) {
            case HtjySheQu:
                dataVector = app.getCommonTrade().getMarketData().getFilteredVector();
                break;
            case HtnySheQu:
                dataVector = app.getNyTrade().getMarketData().getFilteredVector();
                break;
            case HtjyShu:
                dataVector = app.getCommonTrade().getMarketData().getFilteredVector();
                break;
            case HtjyHy:
                dataVector = app.getCommonTrade().getMarketData().getFilteredVector();
                break;
            case HtjyEmp:
                dataVector = app.getNyTrade().getMarketData().getFilteredVector();
                break;
            case HtYuChuan:
                dataVector = app.getNyTrade().getMarketData().getFilteredVector();
                break;
            default:
                dataVector = app.getCommonTrade().getMarketData().getFilteredVector();
        }
        return dataVector;
    }

    /**
     * HtYuChuan shares the HtjyEmp case and reads the Ny trade's map, as getVectorData routes it
     * to the Ny trade.
     */
    public static HashMap<String, String> getMapData(Context c) {
        HashMap<String, String> dataMap;
        AppFlavor appFlavor = getCurrentFlavor(c);
        MyApplication app = (MyApplication) c.getApplicationContext();
        switch (appFlavor) {
            case HtjySheQu:
                dataMap = app.getCommonTrade().getMarketData().getCodeKeys();
                break;
            case HtnySheQu:
                dataMap = app.getNyTrade().getMarketData().getCodeKeys();
                break;
            case HtjyShu:
                dataMap = app.getCommonTrade().getMarketData().getCodeKeys();
                break;
            case HtjyHy:
                dataMap = app.getCommonTrade().getMarketData().getCodeKeys();
                break;
            case HtYuChuan:
            case HtjyEmp:
                dataMap = app.getNyTrade().getMarketData().getCodeKeys();
                break;
            default:
                dataMap = app.getCommonTrade().getMarketData().getCodeKeys();
        }
        return dataMap;
    }

    /**
     * Only HtnySheQu, HtjyEmp and HtYuChuan use the Ny trade; every other flavor reads the common
     * trade's string.
     */
    public static String getStringData(Context c) {
        String dataString;
        AppFlavor appFlavor = getCurrentFlavor(c);
        MyApplication app = (MyApplication) c.getApplicationContext();
        switch (appFlavor) {
            case HtjySheQu:
                dataString = app.getCommonTrade().getMarketData().getLastStatus();
                break;
            case HtnySheQu:
                dataString = app.getNyTrade().getMarketData().getLastStatus();
                break;
            case HtjyShu:
                dataString = app.getCommonTrade().getMarketData().getLastStatus();
                break;
            case HtjyHy:
                dataString = app.getCommonTrade().getMarketData().getLastStatus();
                break;
            case HtYuChuan:
            case HtjyEmp:
                dataString = app.getNyTrade().getMarketData().getLastStatus();
                break;
            default:
                dataString = app.getCommonTrade().getMarketData().getLastStatus();
        }
        return dataString;
    }

    /**
     * Routes the same way as getMapData and getStringData: HtnySheQu, HtjyEmp and HtYuChuan go to
     * the Ny trade, everything else goes to the common trade.
     */
    public static HashMap<String, HashMap<String, String>> getNestedMapData(Context c) {
        HashMap<String, HashMap<String, String>> dataMap;
        AppFlavor appFlavor = getCurrentFlavor(c);
        MyApplication app = (MyApplication) c.getApplicationContext();
        switch (appFlavor) {
            case HtjySheQu:
                dataMap = app.getCommonTrade().getMarketData().getQuotes();
                break;
            case HtnySheQu:
                dataMap = app.getNyTrade().getMarketData().getQuotes();
                break;
            case HtjyShu:
                dataMap = app.getCommonTrade().getMarketData().getQuotes();
                break;
            case HtjyHy:
                dataMap = app.getCommonTrade().getMarketData().getQuotes();
                break;
            case HtYuChuan:
            case HtjyEmp:
                dataMap = app.getNyTrade().getMarketData().getQuotes();
                break;
            default:
                dataMap = app.getCommonTrade().getMarketData().getQuotes();
        }
        return dataMap;
    }

    /**
     * Uses the same routing. A package that matches no marker gives a null flavor, and the switch
     * throws NullPointerException before either trade is read.
     */
    public static HashMap<String, ArrayList<String>> getListMapData(Context c) {
        HashMap<String, ArrayList<String>> dataMap;
        AppFlavor appFlavor = getCurrentFlavor(c);
        MyApplication app = (MyApplication) c.getApplicationContext();
        switch (appFlavor) {
            case HtjySheQu:
                dataMap = app.getCommonTrade().getMarketData().getDetailsMap();
                break;
            case HtnySheQu:
                dataMap = app.getNyTrade().getMarketData().getDetailsMap();
                break;
            case HtjyShu:
                dataMap = app.getCommonTrade().getMarketData().getDetailsMap();
                break;
            case HtjyHy:
                dataMap = app.getCommonTrade().getMarketData().getDetailsMap();
                break;
            case HtYuChuan:
            case HtjyEmp:
                dataMap = app.getNyTrade().getMarketData().getDetailsMap();
                break;
            default:
                dataMap = app.getCommonTrade().getMarketData().getDetailsMap();
        }
        return dataMap;
    }
}
