/*
 * Robolectric test of the NY 更多 screen. Each entry's first child must be a TextView with the
 * expected word, and tapping 切换线路 must start LinkSpeed, as read from the intent the shadow
 * recorded.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /** The NY 更多 screen names each of its entries, and 切换线路 opens the line choice. */
    @Test
    public void eachEntryShowsItsWord() {
        More screen = Robolectric.buildActivity(More.class).setup().get();
        // entries and words are parallel arrays matched by index, so an added or reordered entry
        // needs both changed together.
        int[] entries = { R.id.bt_changepassword, R.id.bt_changelink, R.id.bt_currentstate, R.id.bt_setting, R.id.rl_logoff };
        String[] words = { "修改密码", "切换线路", "当前状态", "设置", "退出登录" };
        for (int i = 0; i < entries.length; i++) {
            ViewGroup entry = (ViewGroup) screen.findViewById(entries[i]);
            assertEquals(words[i], ((TextView) entry.getChildAt(0)).getText().toString());
        }
        screen.findViewById(R.id.bt_changelink).performClick();
        assertEquals(LinkSpeed.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
