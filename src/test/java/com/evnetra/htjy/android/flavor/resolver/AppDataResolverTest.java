/*
 * Checks that AppDataResolver.getUserData returns the current account of the trade model that the
 * context's package name selects. Four package names cover the two models.
 */
package com.evnetra.htjy.android.flavor.resolver;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.TradeAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataResolverTest {

    /**
     * Overrides only the package name; every other call reaches the real application.
     */
    private static Context packaged(final String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    /** Each flavour's resolver hands back the account that its trade's login kept. */
    @Test
    public void resolverReadsTheAccountTheFlavoursTradeKept() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        TradeAccount ht = new TradeAccount();
        TradeAccount ny = new TradeAccount();
        // The two trades keep their current account differently: the common trade directly, the Ny
        // trade through its config.
        app.getCommonTrade().setCurrent(ht);
        app.getNyTrade().getConfig().setCurrent(ny);

        // assertSame requires the very object set above, not an equal copy.
        assertSame(ht, AppDataResolver.getUserData(packaged("com.evnetra.htjy.android")));
        assertSame(ht, AppDataResolver.getUserData(packaged("com.evnetra.htjy.shequ.wai")));
        // Here the packages with the htny or djs marker resolve to the Ny trade's account, the
        // other two to the common trade's.
        assertSame(ny, AppDataResolver.getUserData(packaged("com.evnetra.htny.shequ.nei")));
        assertSame(ny, AppDataResolver.getUserData(packaged("com.evnetra.djs.ultimate")));
    }
}
