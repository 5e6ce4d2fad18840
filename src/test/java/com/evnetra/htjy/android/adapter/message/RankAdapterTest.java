/*
 * Checks that the rank adapter keeps three lists (week ranks, total ranks, point results) and
 * shows them as one run of rows in that order. An addRanks call with true starts over from the
 * lists it is given, while one with false appends a page. A null list in an append leaves that
 * list as it was.
 */
package com.evnetra.htjy.android.adapter.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.entity.message.RankRecord;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankAdapterTest {
    private static RankRecord rank(int type, String time) {
        RankRecord record = new RankRecord();
        record.setType(type);
        record.setRankTime(time);
        return record;
    }

    @Test
    public void pagesAppendToTheirOwnListAndAReloadStartsOver() {
        RankAdapter adapter = new RankAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<RankRecord>(), new ArrayList<RankRecord>(), new ArrayList<DeployResult>());
        RankRecord week = rank(2, "w1");
        RankRecord total = rank(1, "t1");
        DeployResult points = new DeployResult();
        points.setType(100);
        adapter.addRanks(Arrays.asList(week), Arrays.asList(total), Arrays.asList(points), true);
        RankRecord olderWeek = rank(2, "w0");
        // Appending with false puts olderWeek after week, so the rows run week, olderWeek, total,
        // points: 2 + 1 + 1 = 4.
        adapter.addRanks(Arrays.asList(olderWeek), null, null, false);

        // rows: the week ranks, then the total ranks, then the points
        assertEquals(4, adapter.getCount());
        assertSame(olderWeek, adapter.getRankItem(1));
        assertSame(total, adapter.getRankItem(2));
        assertSame(points, adapter.getRankItem(3));
        assertEquals("w0", adapter.getWeekRanks().get(1).getRankTime());

        // A reload that passes only a week list drops the appended week row and the total and
        // points rows too, which leaves a count of 1.
        adapter.addRanks(Arrays.asList(week), null, null, true);
        assertEquals(1, adapter.getCount());
    }
}
