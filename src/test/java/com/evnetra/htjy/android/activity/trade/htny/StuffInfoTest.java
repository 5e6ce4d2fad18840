package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StuffInfoTest {

    /**
     * The trade menu's 商品信息 lists the session's commodities by name; tapping one asks the NY trade server
     * (the stand-in) for its terms and opens the detail screen with them: the lot in its unit, the fee
     * charged on both opening and closing, and no deferral steps.
     */
    @Test
    public void tappingACommodityShowsItsTradeTerms() throws Exception {
        String code = NyTradeLogon.logOn();
        TradeActivityMenu menu = Robolectric.buildActivity(TradeActivityMenu.class).setup().get();
        menu.findViewById(R.id.bt_stuffinfo).performClick();
        StuffInfo screen = Robolectric.buildActivity(StuffInfo.class, NyTradeLogon.nextStarted(menu)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list);
        assertEquals("白银", ((Map<?, ?>) list.getItemAtPosition(0)).get("text"));
        list.performItemClick(null, 0, 0);
        Intent detail = NyTradeLogon.nextStarted(screen);

        assertEquals(StuffInfoDe.class.getName(), detail.getComponent().getClassName());
        ArrayList<?> lists = detail.getExtras().getParcelableArrayList("list");
        assertTrue(((List<?>) lists.get(0)).isEmpty());
        List<?> terms = (List<?>) lists.get(1);
        assertEquals(code, ((Map<?, ?>) terms.get(1)).get("商品代码"));
        assertEquals("1.00千克", ((Map<?, ?>) terms.get(3)).get("交易单位"));
        assertEquals("双边建平", ((Map<?, ?>) terms.get(7)).get("手续费收取方式"));
        Robolectric.buildActivity(StuffInfoDe.class, detail).setup();
    }
}
