/*
 * The signed-in user in the prize contest, as MyAchievementsActivity reads it through
 * MyApplication.getUserInfo(): whether the user takes part, and the current prize, whose id the
 * screen compares with the server clock (an id at or past it is still open). No reply of the first
 * commit fills it, so the user takes no part until one does.
 */
package com.evnetra.htjy.android.entity.message;

public class ContestUser {

	private final PrizeInfo prizeInfo = new PrizeInfo();

	public PrizeInfo getPrizeInfo() {
		return prizeInfo;
	}

	public static class PrizeInfo {

		private boolean participating;
		private Prize currentPrize;

		public boolean isParticipating() {
			return participating;
		}

		public Prize getCurrentPrize() {
			return currentPrize;
		}
	}

	public static class Prize {

		private String id;

		public String getId() {
			return id;
		}
	}
}
