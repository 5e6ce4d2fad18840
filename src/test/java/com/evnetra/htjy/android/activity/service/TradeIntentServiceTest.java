/*
 * Tests that TradeIntentService, given a verify request with requestType 2, routes its reply by
 * MyApplication.appFlag. When the flag is false the reply is broadcast to the open-account
 * receiver. When it is true no broadcast is added. The market data tree is built by hand so that
 * the service can find the /sms address of the running StandInServers.
 */
package com.evnetra.htjy.android.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Settings;
import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class TradeIntentServiceTest {

    /**
     * An open-account verify reply goes to the verify screen while it waits; once the user has
     * chosen to look around (MyApplication.appFlag), the service handles the reply itself.
     */
    @Test
    public void verifyReplyGoesToTheScreenUnlessTheUserLeftIt() throws Exception {
        StandInServers.startAll();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The tree nests ProductInfo, a SpecGroup of rank 2, one SpecItem and one CouponInfo whose
        // coupon code holds the /sms URL on the service port.
        MenuNode root = new MenuNode();
        root.setContent(new ProductInfo());
        SpecGroup sms = new SpecGroup();
        sms.setRank(2);
        SpecItem item = new SpecItem();
        CouponInfo address = new CouponInfo();
        address.setCouponCode("http://" + Settings.HOST + ":" + Settings.SERVICE_PORT + "/sms");
        item.getItems().add(address);
        sms.getSpecItems().add(item);
        root.getContent().getSpecGroups().add(sms);
        app.setMarketData(root);
        Intent verify = new Intent(app, TradeIntentService.class).putExtra("requestType", 2)
                .putExtra("ssid", "unknown").putExtra("et_code", "123456");

        app.appFlag = Boolean.FALSE;
        Robolectric.setupService(TradeIntentService.class).onHandleIntent(verify);
        Intent reply = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("evnetra.com.openaccountreceiver", reply.getAction());
        // The reply carries a HashMap under RESULT, and for this request its result entry is
        // false.
        assertFalse((Boolean) ((HashMap<?, ?>) reply.getSerializableExtra("RESULT")).get("result"));

        app.appFlag = Boolean.TRUE;
        Robolectric.setupService(TradeIntentService.class).onHandleIntent(verify);
        // The count stays at 1, the broadcast from the first run: the second run, with appFlag
        // true, adds none.
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}
