/*
 * Checks the speed-list adapter built over CouponInfo objects whose fields carry link data. The
 * amount holds the number, the coupon name the line name, available whether the link is still
 * being timed, and the expire date the measured speed. The current link is the object set as the
 * account in the trade market data.
 */
package com.evnetra.htjy.android.adapter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.CouponInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeedListAdapterTest {

    private static CouponInfo link(int number, String name, boolean testing, String speed) {
        CouponInfo link = new CouponInfo();
        link.setAmount(number);
        link.setCouponName(name);
        link.setAvailable(testing);
        link.setExpireDate(speed);
        return link;
    }

    /** The link in use is ticked; a link still being timed shows the progress bar, a timed one its speed. */
    @Test
    public void ticksTheCurrentLinkAndShowsSpeeds() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ArrayList<CouponInfo> links = new ArrayList<CouponInfo>();
        links.add(link(1, "电信", false, "35ms"));
        links.add(link(2, "联通", true, null));
        // The second link is set as the current account, so its row is the one expected to be
        // ticked.
        app.getNyTrade().getMarketData().setAccount(links.get(1));
        SpeedListAdapter adapter = new SpeedListAdapter(app, links);

        View first = adapter.getView(0, null, null);
        assertFalse(((CheckBox) first.findViewById(R.id.cb_ll)).isChecked());
        assertEquals("35ms", ((TextView) first.findViewById(R.id.tv_speed)).getText().toString());
        // Passing the first row back as convertView shows that a reused view is rebound to the new
        // link's tick, bar and speed state.
        View second = adapter.getView(1, first, null);
        assertTrue(((CheckBox) second.findViewById(R.id.cb_ll)).isChecked());
        // The second link is still being timed and has no speed, so its bar is visible and its
        // speed text is gone.
        assertEquals(View.VISIBLE, second.findViewById(R.id.bar).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_speed).getVisibility());
    }
}
