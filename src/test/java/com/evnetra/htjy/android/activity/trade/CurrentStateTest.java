/*
 * Logs 200001 in through HtScreenLogin, stops the session, then opens CurrentState. The screen
 * must show CommonTrade's environment, the user id and the market state 交易中.
 */
package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evnetra.htjy.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrentStateTest {

    /** After the screen login, the HT state screen names the login's environment and account and the heartbeat's market state. */
    @Test
    public void showsTheLoginsEnvironmentAccountAndMarketState() throws Exception {
        HtScreenLogin session = HtScreenLogin.logIn("200001", "222222");
        // The session is stopped before the screen is built, so the screen can only show what the
        // login already stored.
        session.stop();

        CurrentState screen = Robolectric.buildActivity(CurrentState.class).setup().get();
        assertEquals(session.app.getCommonTrade().getEnvironment(), ((TextView) screen.findViewById(R.id.tv_environment)).getText().toString());
        assertEquals("200001", ((TextView) screen.findViewById(R.id.tv_loginuser)).getText().toString());
        assertEquals("交易中", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
    }
}
