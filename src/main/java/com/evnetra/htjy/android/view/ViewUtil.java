package com.evnetra.htjy.android.view;

import android.view.MotionEvent;

import com.evnetra.htjy.android.entity.KLinePoint;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Touch and point-list helpers of the K-line charts. */
public class ViewUtil {

	/** The distance between the first two fingers of a pinch. */
	public static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * After live bars were merged in: drops a bar whose time equals the next one's, so a bar the
	 * server sent again stands once, in its newest form.
	 */
	public static void preparePoints(List<KLinePoint> points) {
		for (int i = points.size() - 2; i >= 0; i--) {
			if (points.get(i).getTimestamp() == points.get(i + 1).getTimestamp()) {
				points.remove(i);
			}
		}
	}

	/**
	 * The bars from index start on were just merged in: an older bar with the same time as one of
	 * them is taken out, so the overlap of the two lists stands once.
	 */
	public static void trimList(List<KLinePoint> points, int start) {
		Set<Long> mergedTimes = new HashSet<Long>();
		for (int i = Math.max(start, 0); i < points.size(); i++) {
			mergedTimes.add(points.get(i).getTimestamp());
		}
		for (int i = Math.min(start, points.size()) - 1; i >= 0; i--) {
			if (mergedTimes.contains(points.get(i).getTimestamp())) {
				points.remove(i);
			}
		}
	}
}
