/*
 * Content of the directory server's reply: the exchange code, the server groups (rank 1 = quote
 * front-ends per zone, 2 = SMS gateway, 3 = push servers, 4 = news) and the exchanges with their
 * trade environments.
 */
package com.evnetra.htjy.android.entity;

import java.util.ArrayList;
import java.util.List;

public class ProductInfo {

	private String exchangeCode;
	private List<SpecGroup> specGroups = new ArrayList<SpecGroup>();
	private List<CategoryGroup> categoryGroups = new ArrayList<CategoryGroup>();

	public String getExchangeCode() {
		return exchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	public List<SpecGroup> getSpecGroups() {
		return specGroups;
	}

	public List<CategoryGroup> getCategoryGroups() {
		return categoryGroups;
	}

	/**
	 * The quote front-end group (rank 1), whose items are the quote zones; null when the reply has
	 * none.
	 */
	public SpecGroup getSpecGroup() {
		for (SpecGroup group : specGroups) {
			if (group.getRank() == 1) {
				return group;
			}
		}
		return null;
	}
}
