/*
 * Feeds TradeService two canned replies in order, the commodity list and then the order list. It
 * then checks that the order list is resolved against the name-to-code mapping that the commodity
 * list left in the common trade's market data. Both replies are built by reply and fields and
 * parsed with XmlFieldReader before they reach the service, so the same application instance must
 * be used throughout.
 */
package com.evnetra.htjy.android.data;

import static org.junit.Assert.assertEquals;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class TradeServiceTest {

    /**
     * Wraps one record in the HT, REP, RESULTLIST and REC envelope with retcode 0 and returns the
     * parsed root element.
     */
    private static Element reply(String record) throws Exception {
        String xml = "<HT><REP name=\"q\" retcode=\"0\" message=\"ok\"><RESULTLIST><REC>" + record
                + "</REC></RESULTLIST></REP></HT>";
        return new XmlFieldReader(RuntimeEnvironment.getApplication()).getRootElement(xml.getBytes("UTF-8"));
    }

    /**
     * Builds one element per name, each holding the same value; for example fields("1", "A", "B")
     * gives <A>1</A><B>1</B>.
     */
    private static String fields(String value, String... names) {
        StringBuilder s = new StringBuilder();
        for (String name : names) {
            s.append('<').append(name).append('>').append(value).append("</").append(name).append('>');
        }
        return s.toString();
    }

    /** The order list names its commodity by the commodity list, through the session's one model. */
    @Test
    @SuppressWarnings("unchecked")
    public void entrustListNamesTheCommodityOfTheCommodityList() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        TradeService service = new TradeService(app);
        // The commodity record names code AG and fills every other listed field with 1 or 0.
        service.parseCommList(reply("<CO_I>AG</CO_I><CO_N>白银</CO_N>" + fields("1", "CT_S", "M_H", "P_MIN_H", "P_M_H",
                "SPREAD", "MA_V", "CON_U", "STOP_L_P", "STOP_P_P", "U_O_D_D_MIN", "U_O_D_D_MAX", "U_O_D_D_DF")
                + fields("0", "X_O_B_D_D", "X_O_S_D_D", "B_P_D_D", "S_P_D_D", "W_D_T_P", "W_D_S_L_P", "W_D_S_P_P",
                        "B_X_O_P", "S_X_O_P", "B_O_P", "B_L_P", "S_O_P", "S_L_P", "B_S_L", "B_S_P", "S_S_L", "S_S_P")));

        // parseEntrustList answers a map whose resource entry holds one list of strings per order;
        // the unchecked cast relies on that shape.
        List<List<String>> rows = (List<List<String>>) service.parseEntrustList(reply("<OR_N>7</OR_N><CO_I>AG</CO_I>"
                + fields("1", "TYPE", "QTY", "PRI", "F_MAR", "F_FEE", "STA", "O_T", "SE_F", "CO_ID", "H_NO")
                + fields("0", "STOP_LOSS", "STOP_PROFIT"))).get("resource");
        // Column 1 of the order row holds the commodity name looked up from code AG, not the code
        // itself.
        assertEquals("白银", rows.get(0).get(1));
        // The commodity list also filled the reverse mapping, from name to code, in the common
        // trade's market data.
        assertEquals("AG", app.getCommonTrade().getMarketData().getCodeKeys().get("白银"));
    }
}
