/*
 * Builds a directory tree with one rank-1 spec group holding two zones, then checks
 * RouteSelector's fail-over for zone 7. The selector reads the tree from the application and the
 * current route from the static AppConfig.zuUrls map. The test writes the first pick there before
 * asking for the next one.
 */
package com.evnetra.htjy.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteSelectorTest {

    @Test
    public void failsOverToTheZonesOtherQuoteFrontEndsThenGivesUp() {
        // The directory reply: rank-1 group, zone 7 with two quote front-ends, zone 8 with another.
        SpecGroup quotes = new SpecGroup();
        quotes.setRank(1);
        quotes.getSpecItems().add(zone(7, "http://127.0.0.1:1/q", "http://127.0.0.1:2/q"));
        quotes.getSpecItems().add(zone(8, "http://127.0.0.1:3/q"));
        ProductInfo content = new ProductInfo();
        content.getSpecGroups().add(quotes);
        MenuNode root = new MenuNode();
        root.setContent(content);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setMarketData(root);

        // The selector is made for order 7, so zone 8's address must never come back.
        RouteSelector selector = new RouteSelector(app, 7);
        String first = selector.pickRandomRoute();
        assertTrue(Arrays.asList("http://127.0.0.1:1/q", "http://127.0.0.1:2/q").contains(first));
        // The first pick is stored under key 7 because the next pick is checked against what
        // zuUrls holds.
        AppConfig.zuUrls.put(7, first);

        // The next route is zone 7's other address.
        String next = selector.pickNextRoute();
        assertNotEquals(first, next);
        assertTrue(next.startsWith("http://127.0.0.1:1/") || next.startsWith("http://127.0.0.1:2/"));
        // Failing over writes the new route into zuUrls itself.
        assertEquals(next, AppConfig.zuUrls.get(7));
        // Once both of zone 7's addresses are used, a third call returns null instead of wrapping
        // round or moving to zone 8.
        assertNull(selector.pickNextRoute());
    }

    /**
     * Builds a spec item with the given order and one CouponInfo per URL, with the URL stored as
     * its coupon code.
     */
    private static SpecItem zone(int order, String... urls) {
        SpecItem item = new SpecItem();
        item.setOrder(order);
        for (String url : urls) {
            CouponInfo address = new CouponInfo();
            address.setCouponCode(url);
            item.getItems().add(address);
        }
        return item;
    }
}
