/*
 * Checks that AnalogCalCache.getMapData picks the name-to-code map of the trade model that matches
 * the context's package name. Both maps are set on one application, and contexts that differ only
 * in package name choose between them.
 */
package com.evnetra.htjy.android.flavor.resolver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.evnetra.htjy.android.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AnalogCalCacheTest {

    /**
     * Wraps the application so that only getPackageName changes; every other call reaches the real
     * application.
     */
    private static Context packaged(final String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    /** The analog calculator reads the commodity codes of the trade model its flavour logs into. */
    @Test
    public void calculatorReadsTheFlavoursTradeModel() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        HashMap<String, String> htCodes = new HashMap<String, String>();
        htCodes.put("Silver", "AG1");
        HashMap<String, String> nyCodes = new HashMap<String, String>();
        nyCodes.put("Tea", "T01");
        // Each map has its own key, so a wrong pick yields null for the looked-up name rather than
        // a wrong code.
        app.getCommonTrade().getMarketData().setCodeKeys(htCodes);
        app.getNyTrade().getMarketData().setCodeKeys(nyCodes);

        // The base package reads the common trade's map; the package with the htny marker reads
        // the Ny trade's.
        assertEquals("AG1", AnalogCalCache.getMapData(packaged("com.evnetra.htjy.android")).get("Silver"));
        assertEquals("T01", AnalogCalCache.getMapData(packaged("com.evnetra.htny.shequ.nei")).get("Tea"));
    }
}
