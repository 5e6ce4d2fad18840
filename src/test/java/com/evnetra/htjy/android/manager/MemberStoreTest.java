/*
 * Checks that MemberStore.syncMembers reads the members string from the user shared preferences
 * and writes each entry as a trade account through AccountDao. The application first gets a
 * market-data tree with empty content, which the dao consults on read-back.
 */
package com.evnetra.htjy.android.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.util.CipherUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemberStoreTest {

    @Test
    public void syncMovesTheStoredMembersIntoTheAccountDatabase() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MenuNode root = new MenuNode();
        root.setContent(new ProductInfo());
        app.setMarketData(root);
        // Entries are comma-separated and fields colon-separated: code, a password encrypted by
        // CipherUtil with a 16-character key, the two numbers that become type and decimals, and
        // further fields; the second entry has one field more.
        String members = "8801:" + CipherUtil.encryptString("pw1", "1234567890123456") + ":3:5:Zhang:1,"
                + "8802:" + CipherUtil.encryptString("pw2", "1234567890123456") + ":4:1:Li:2:1";
        // commit writes synchronously, so syncMembers sees the value at once.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("members", members).commit();

        new MemberStore(app).syncMembers();

        List<TradeAccount> accounts = new AccountDao(app).getAllTradeAccounts();
        assertEquals(2, accounts.size());
        TradeAccount first = accounts.get(0);
        assertEquals("8801", first.getCode());
        assertEquals(3, first.getType());
        assertEquals(5, first.getDecimals());
        // The stored cipher text comes back decrypted into the name field.
        assertEquals("pw1", first.getName());
        // Synced accounts get market "0".
        assertEquals("0", first.getMarket());
        assertEquals("pw2", accounts.get(1).getName());
    }
}
