/*
 * Stores two trade accounts through AccountDao and reads them back. A market-data tree is set on
 * the application first, because the read-back derives each account's sort value from it: exchange
 * 3 with environment 5 and count 2 matches the first account only.
 */
package com.evnetra.htjy.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.TradeAccount;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountDaoTest {

    /**
     * The parameters map onto setters as type = jys, decimals = env and name = password; market is
     * always "0".
     */
    private static TradeAccount account(String code, int jys, int env, String password) {
        TradeAccount account = new TradeAccount();
        account.setCode(code);
        account.setType(jys);
        account.setDecimals(env);
        account.setMarket("0");
        account.setName(password);
        return account;
    }

    @Test
    public void savesAccountsAndReadsThemBackWithPasswordAndEnvironmentState() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The directory reply: exchange 3 whose environment 5 is switched off (count 2).
        GoodsGroup env = new GoodsGroup();
        env.setTotal(5);
        env.setCount(2);
        CategoryGroup exchange = new CategoryGroup();
        exchange.setTotal(3);
        exchange.getGoods().add(env);
        ProductInfo content = new ProductInfo();
        content.getCategoryGroups().add(exchange);
        MenuNode root = new MenuNode();
        root.setContent(content);
        app.setMarketData(root);

        AccountDao dao = new AccountDao(app);
        // Before any insert the dao answers null, not an empty list.
        assertNull(dao.getAllTradeAccounts());
        // Account 8801 matches exchange 3 and environment 5 in the tree; 8802 with 4 and 1 matches
        // nothing.
        dao.insertTradeAccounts(Arrays.asList(account("8801", 3, 5, "secret"), account("8802", 4, 1, "pw2")));

        List<TradeAccount> accounts = dao.getAllTradeAccounts();
        assertEquals(2, accounts.size());
        TradeAccount first = accounts.get(0);
        assertEquals("8801", first.getCode());
        assertEquals("secret", first.getName());
        // The extra field reads "-1" after the round trip, although the test never sets it.
        assertEquals("-1", first.getExtra());
        // sort takes the matching environment's count, 2; the unmatched second account gets 0.
        assertEquals(2, first.sort);
        assertEquals(0, accounts.get(1).sort);
    }
}
