package com.evnetra.htjy.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quote-route failover over zone 7's two front-ends of the directory reply (rank-1 group). */
@RunWith(RobolectricTestRunner.class)
public class RouteSelectorTest {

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

    @Test
    public void aFailedRouteSwitchesToTheOtherUntilNoneIsLeft() {
        SpecGroup quotes = new SpecGroup();
        quotes.setRank(1);
        quotes.getSpecItems().add(zone(3, "http://127.0.0.1:1/other"));
        quotes.getSpecItems().add(zone(7, "http://127.0.0.1:1/a", "http://127.0.0.1:1/b"));
        SpecGroup sms = new SpecGroup();
        sms.setRank(2);
        sms.getSpecItems().add(zone(7, "http://127.0.0.1:1/sms"));
        ProductInfo content = new ProductInfo();
        content.getSpecGroups().add(sms);
        content.getSpecGroups().add(quotes);
        MenuNode root = new MenuNode();
        root.setContent(content);
        ((MyApplication) RuntimeEnvironment.getApplication()).setMarketData(root);
        AppConfig.zuUrls.put(7, "http://127.0.0.1:1/a");

        RouteSelector selector = new RouteSelector(RuntimeEnvironment.getApplication(), 7);
        assertEquals("http://127.0.0.1:1/b", selector.pickNextRoute());
        assertEquals("http://127.0.0.1:1/b", selector.currentRoute());
        assertNull(selector.pickNextRoute());

        selector.clearFailed();
        assertEquals("http://127.0.0.1:1/a", selector.pickNextRoute());
    }
}
