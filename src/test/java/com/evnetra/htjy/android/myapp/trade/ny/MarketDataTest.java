/*
 * Checks three lookups of the Ny trade's MarketData: which commodities have a given trade mode, a
 * code's digits, and a code's pending quantity. Symbols, names, code keys, details and the order
 * grid are linked by name and code, so the setters must receive matching entries.
 */
package com.evnetra.htjy.android.myapp.trade.ny;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketDataTest {

    /** A commodity row as TradeRequest.parseCommodities builds it: index 21 is TRADEMODE. */
    private static ArrayList<String> details(String name, String tradeMode) {
        // The row has 23 columns of "0" with the name at 0 and the trade mode at 21.
        ArrayList<String> row = new ArrayList<String>(Collections.nCopies(23, "0"));
        row.set(0, name);
        row.set(21, tradeMode);
        return row;
    }

    /** An order row as TradeRequest.parseMyOrders builds it: name 1, quantity 3, traded 15. */
    private static ArrayList<String> order(String name, String quantity, String traded) {
        // The row has 16 columns of "--"; only name, quantity and traded are set.
        ArrayList<String> row = new ArrayList<String>(Collections.nCopies(16, "--"));
        row.set(1, name);
        row.set(3, quantity);
        row.set(15, traded);
        return row;
    }

    @Test
    public void theCommodityListAndOrdersGiveTheTradeModeCodesAndPendingQuantities() {
        MarketData data = new MarketData(RuntimeEnvironment.getApplication());
        HashMap<String, String> nameToCode = new HashMap<String, String>();
        nameToCode.put("Silver", "AG");
        nameToCode.put("Copper", "CU");
        HashMap<String, ArrayList<String>> details = new HashMap<String, ArrayList<String>>();
        details.put("AG", details("Silver", "4"));
        details.put("CU", details("Copper", "2"));
        data.setSymbolsVector(new Vector<String>(Arrays.asList("AG", "CU")));
        data.setFilteredVector(new Vector<String>(Arrays.asList("Silver", "Copper")));
        data.setCodeKeys(nameToCode);
        data.setDetails(details);
        data.setGrid(new ArrayList<ArrayList<String>>(Arrays.asList(
                order("Silver", "10", "4"), order("Copper", "7", "0"), order("Silver", "3", "3"))));

        // Only Silver, with trade mode 4, qualifies, and the list holds names rather than codes.
        assertEquals(Arrays.asList("Silver"), data.getSpecialCodes());
        // The 2 matches CU's only non-zero column, index 21.
        assertEquals(2, data.getDigits("CU"));
        // AG's orders give (10 − 4) + (3 − 3) = 6, quantity minus traded summed over both Silver
        // rows.
        assertEquals(6, data.getNetQuantity("AG"));
        // CU has one order: 7 − 0 = 7.
        assertEquals(7, data.getNetQuantity("CU"));
    }
}
