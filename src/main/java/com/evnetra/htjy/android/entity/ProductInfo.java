/*
 * Content of the directory server's reply: the exchange code, the server groups (rank 1 = quote
 * front-ends per zone, 2 = SMS gateway, 3 = push servers, 4 = news) and the exchanges with their
 * trade environments; the update notice (market 1 = a newer version: name, notes as category, download
 * URL as exchange; market 0 when the reply has none) and the default watch list.
 */
package com.evnetra.htjy.android.entity;

import java.util.ArrayList;
import java.util.List;

public class ProductInfo {

	private String exchangeCode;
	private List<SpecGroup> specGroups = new ArrayList<SpecGroup>();
	private List<CategoryGroup> categoryGroups = new ArrayList<CategoryGroup>();
	private ContractInfoEntity contractInfo = new ContractInfoEntity();
	private List<PriceLevel> priceLevels = new ArrayList<PriceLevel>();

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

	public ContractInfoEntity getContractInfo() {
		return contractInfo;
	}

	public List<PriceLevel> getPriceLevels() {
		return priceLevels;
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
