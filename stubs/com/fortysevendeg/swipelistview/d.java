/*
 * Stand-in for the swipe list view library's touch listener (com.fortysevendeg.swipelistview.d, as
 * the app's code names it), which no registry serves. It tells the registered b_2 listeners which
 * row is at the top while the list scrolls (a(int)) and when the scrolling stops (a()).
 */
package com.fortysevendeg.swipelistview;

import java.util.ArrayList;
import java.util.List;

public class d {

	/** Scroll callbacks: a(position) while the list moves, a() once it rests. */
	public interface b_2 {
		void a(int position);

		void a();
	}

	private final List<b_2> listeners = new ArrayList<b_2>();

	/** Registers a scroll listener. */
	public void a(b_2 listener) {
		listeners.add(listener);
	}

	void scrolled(int firstVisiblePosition) {
		for (b_2 listener : listeners) {
			listener.a(firstVisiblePosition);
		}
	}

	void stopped() {
		for (b_2 listener : listeners) {
			listener.a();
		}
	}
}
