/*
 * A group of servers of one kind (rank) in the directory server's reply; each item is one zone or
 * one service with its addresses.
 */
package com.evnetra.htjy.android.entity;

import java.util.ArrayList;
import java.util.List;

public class SpecGroup {

	private int rank;
	private List<SpecItem> specItems = new ArrayList<SpecItem>();

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public List<SpecItem> getSpecItems() {
		return specItems;
	}
}
