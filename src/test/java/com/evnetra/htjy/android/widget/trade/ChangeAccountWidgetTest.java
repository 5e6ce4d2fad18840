/*
 * Builds a market-data tree with one exchange group (total 3) holding one environment group (total
 * 7) titled 模拟交易, saves two accounts for that pair through AccountDao, and sets the session's
 * login to exchange 3, environment 7 and account 80000123. It then inflates a layout containing
 * the ChangeAccountWidget and reads back the widget's labels and the login-state text of its
 * adapter rows. The test reads the labels right after inflation with no further call, so the
 * market data and the login must both be in place before the layout is inflated.
 */
package com.evnetra.htjy.android.widget.trade;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.db.AccountDao;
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
public class ChangeAccountWidgetTest {

    /**
     * The order screens' account switch shows the login's environment and masked account, and its
     * list marks the logged-in account among the saved ones of that environment.
     */
    @Test
    public void showsTheLoginAndMarksItInTheAccountList() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MenuNode root = new MenuNode();
        root.setContent(new ProductInfo());
        CategoryGroup exchange = new CategoryGroup();
        // The totals 3 and 7 equal the login's exchange and environment codes set below, and the
        // expected environment label is the title given to this group.
        exchange.setTotal(3);
        GoodsGroup env = new GoodsGroup();
        env.setTotal(7);
        env.setTitle("模拟交易");
        exchange.getGoods().add(env);
        root.getContent().getCategoryGroups().add(exchange);
        app.setMarketData(root);
        AccountDao dao = new AccountDao(app);
        // Both accounts are saved under exchange "3" and environment "7", the same pair as the
        // login, and 80000123 is saved first.
        dao.saveAndAutoLogin("3", "7", "80000123");
        dao.saveAndAutoLogin("3", "7", "80000456");
        RequestInfo login = app.getSession().getUserInfo();
        login.setJysCode(3);
        login.setEnvirCode(7);
        login.setAccountId("80000123");

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is inflated with a null parent, and the Activity supplies the context; the
        // widget is found by its id inside the inflated layout and cast.
        ChangeAccountWidget widget = (ChangeAccountWidget) LayoutInflater.from(screen)
                .inflate(R.layout.buildactivitymarketpricefragment, null).findViewById(R.id.changewidget);
        assertEquals("模拟交易", ((TextView) widget.findViewById(R.id.tv_envir)).getText().toString());
        // The eight-digit account 80000123 shows as four stars followed by its last four digits.
        assertEquals("****0123", ((TextView) widget.findViewById(R.id.tv_id)).getText().toString());

        StringBuilder states = new StringBuilder();
        // The loop starts at 1, so item 0 is never read; rows 1 and 2 are the two saved accounts,
        // the login first (已登录) and the other second (登录).
        for (int i = 1; i < widget.accountItems.size(); i++) {
            // getView gets no convertView and no parent, so each row is built fresh. The space
            // appended after each text explains the trailing space in the expected string.
            states.append(((TextView) widget.adapter.getView(i, null, null).findViewById(R.id.tv_login)).getText()).append(' ');
        }
        assertEquals("已登录 登录 ", states.toString());
    }
}
