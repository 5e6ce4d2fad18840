/*
 * Checks that the news-flash list adapter shows a starting list, appends a later page at the end,
 * and binds a row's title and time into that row's layout. Robolectric supplies the application
 * context, so real row views can be inflated.
 */
package com.evnetra.htjy.android.adapter.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.news.NewsFlash;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {
    /**
     * Sets only the number, title and time that the assertions read back, and leaves every other
     * field at its default.
     */
    private static NewsFlash flash(int no, String title, String time) {
        NewsFlash flash = new NewsFlash();
        flash.setNo(no);
        flash.setTitle(title);
        flash.setTime(time);
        return flash;
    }

    @Test
    public void showsFlashesAndAppendsAnOlderPage() {
        MessageAdapter adapter = new MessageAdapter(
                new ArrayList<NewsFlash>(Arrays.asList(flash(12, "Oil down", "2026-12-18 09:30"))),
                RuntimeEnvironment.getApplication());
        // The appended page holds number 11, lower than the first row's 12, so after the append it
        // must sit last, at index 1.
        adapter.addMessages(Arrays.asList(flash(11, "Gold up", "2026-12-18 09:00")));

        assertEquals(2, adapter.getCount());
        // the load-more request asks for flashes older than the last row's number
        assertEquals(11, adapter.getNewsFlash(adapter.getCount() - 1).getNo());
        // With no view to recycle, getView inflates a fresh row, and a FrameLayout serves as the
        // parent to inflate against.
        View row = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("Gold up", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-18 09:00", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
    }
}
