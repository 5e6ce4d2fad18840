/*
 * A row of the contest rank list; its type tells a total rank (1), a weekly rank (2) and a
 * personal point record (100) apart.
 */
package com.evnetra.htjy.android.entity.message;

public class RankListItem {

	private int type;

	public int getItemType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
