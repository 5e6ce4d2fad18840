/*
 * Round-trips NewsFlash records through MessageStore on the Robolectric application: it inserts
 * two, loads them back field by field, then deletes all and expects an empty list.
 */
package com.evnetra.htjy.android.messagedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.entity.news.NewsFlash;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {
    /**
     * Every flash shares member, type, source and time; only the number, the title and the content
     * derived from the title differ.
     */
    private static NewsFlash flash(int no, String title) {
        NewsFlash flash = new NewsFlash();
        flash.setNo(no);
        flash.setMemberId(7);
        flash.setType(2);
        flash.setTitle(title);
        flash.setSource("desk");
        flash.setContent(title + " body");
        flash.setTime("2026-12-18 09:30");
        return flash;
    }

    @Test
    public void savesReadsAndClearsNewsFlashes() {
        MessageStore store = new MessageStore(RuntimeEnvironment.getApplication());
        store.insertAll(Arrays.asList(flash(11, "Gold up"), flash(12, "Oil down")));

        // Here loadAll returns the flashes in insertion order, so index 1 is number 12.
        List<NewsFlash> loaded = store.loadAll();
        assertEquals(2, loaded.size());
        NewsFlash second = loaded.get(1);
        // Every column is checked on one row, so a swapped or shifted field in the write or the
        // read would show.
        assertEquals(12, second.getNo());
        assertEquals(7, second.getMemberId());
        assertEquals(2, second.getType());
        assertEquals("Oil down", second.getTitle());
        assertEquals("desk", second.getSource());
        assertEquals("Oil down body", second.getContent());
        assertEquals("2026-12-18 09:30", second.getTime());

        store.deleteAll();
        // After deleteAll, loadAll returns an empty list rather than null.
        assertTrue(store.loadAll().isEmpty());
    }
}
