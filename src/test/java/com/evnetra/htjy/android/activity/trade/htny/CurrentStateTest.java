/*
 * Sets a market tree whose exchange 3 holds environment 7 titled 实盘环境, points the NY config at
 * those numbers, names the session user and sets a market status. It then reads the state screen's
 * three labels; after a status change, refreshState updates the state label.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrentStateTest {

    /** The state screen names the logged-in environment and member and words the NY market status; a new status shows on the next refresh. */
    @Test
    public void showsEnvironmentMemberAndMarketState() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The config numbers below, 3 and 7, equal the totals set here, and the screen is expected
        // to show this environment's title 实盘环境.
        MenuNode root = new MenuNode();
        root.setContent(new ProductInfo());
        CategoryGroup exchange = new CategoryGroup();
        exchange.setTotal(3);
        GoodsGroup env = new GoodsGroup();
        env.setTotal(7);
        env.setTitle("实盘环境");
        exchange.getGoods().add(env);
        root.getContent().getCategoryGroups().add(exchange);
        app.setMarketData(root);
        app.getNyTrade().getConfig().setJysNum(3);
        app.getNyTrade().getConfig().setEnvNum(7);
        app.getNyTrade().getSession().setUserName("2002");
        // 5 shows as 交易中 and 3 as 休市中.
        app.getNyTrade().getMarketData().setMarketStatus(5);

        CurrentState screen = Robolectric.buildActivity(CurrentState.class).setup().get();
        assertEquals("实盘环境", ((TextView) screen.findViewById(R.id.tv_environment)).getText().toString());
        assertEquals("2002", ((TextView) screen.findViewById(R.id.tv_loginuser)).getText().toString());
        assertEquals("交易中", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());

        app.getNyTrade().getMarketData().setMarketStatus(3);
        // refreshState rereads the status on the existing screen, so no rebuild is needed to see
        // 休市中.
        screen.refreshState();
        assertEquals("休市中", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
    }
}
