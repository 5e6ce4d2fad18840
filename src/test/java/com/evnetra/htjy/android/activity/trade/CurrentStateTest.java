package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.myapp.trade.RequestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrentStateTest {

    /** The HT state screen names the environment and account of the login reply and words the heartbeat's market status. */
    @Test
    public void showsTheLoginsEnvironmentAccountAndMarketState() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MenuNode root = new MenuNode();
        root.setContent(new ProductInfo());
        CategoryGroup exchange = new CategoryGroup();
        exchange.setTotal(3);
        GoodsGroup env = new GoodsGroup();
        env.setTotal(7);
        env.setTitle("模拟交易");
        exchange.getGoods().add(env);
        root.getContent().getCategoryGroups().add(exchange);
        app.setMarketData(root);
        RequestInfo login = app.getSession().getUserInfo();
        login.setJysCode(3);
        login.setEnvirCode(7);
        login.setAccountId("800001");
        app.getSession().setStatus(5);

        CurrentState screen = Robolectric.buildActivity(CurrentState.class).setup().get();
        assertEquals("模拟交易", ((TextView) screen.findViewById(R.id.tv_environment)).getText().toString());
        assertEquals("800001", ((TextView) screen.findViewById(R.id.tv_loginuser)).getText().toString());
        assertEquals("交易中", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
    }
}
