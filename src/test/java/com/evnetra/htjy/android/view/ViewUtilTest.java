package com.evnetra.htjy.android.view;

import static org.junit.Assert.assertEquals;

import com.evnetra.htjy.android.entity.KLinePoint;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ViewUtilTest {

	private static List<KLinePoint> bars(long... times) {
		List<KLinePoint> list = new ArrayList<KLinePoint>();
		for (long t : times) {
			KLinePoint p = new KLinePoint();
			p.setTimestamp(t);
			p.setClose(t * 10);
			list.add(p);
		}
		return list;
	}

	/** A live merge that repeats bars the chart holds keeps each bar once, the merged (newest) copy, in time order. */
	@Test
	public void mergedBarsReplaceTheirOlderCopies() {
		List<KLinePoint> portrait = bars(1, 2, 3, 3, 4);
		ViewUtil.trimList(portrait, 3);
		assertEquals(4, portrait.size());
		assertEquals(3, portrait.get(2).getTimestamp());
		assertEquals(4, portrait.get(3).getTimestamp());

		List<KLinePoint> landscape = bars(1, 2, 2, 3);
		landscape.get(2).setClose(99);
		ViewUtil.preparePoints(landscape);
		assertEquals(3, landscape.size());
		assertEquals(99, landscape.get(1).getClose(), 0);
	}
}
