/*
 * A trade environment of a market (quote server reply 34) with its commodities (reply 35).
 */
package com.evnetra.htjy.android.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain holder with no checks: values are stored exactly as the quote replies give them, and the
 * two list fields stay null until they are set, so callers must test them before iterating.
 */
public class EnvironmentEntity {

	private int environmentId;
	private int mainEnvironmentId;
	private String description;
	private int layer;
	/**
	 * type, sortOrder and state are Java bytes, which are signed, so a wire value above 127 reads
	 * back as a negative number (200 gives -56).
	 */
	private byte type;
	private byte sortOrder;
	private byte state;
	private boolean enabled;
	/**
	 * This field is null until setCommodities is called. The getter returns this same list object,
	 * so any change made through the getter changes this entity.
	 */
	private ArrayList<CommodityInfoEntity> commodities;
	// The directory's trade servers of this environment (its ENV ITEMs), attached by CommodityInfoTask.
	private List<SpecItem> goods;

	public int getEnvironmentId() {
		return environmentId;
	}

	public void setEnvironmentId(int environmentId) {
		this.environmentId = environmentId;
	}

	public int getMainEnvironmentId() {
		return mainEnvironmentId;
	}

	public void setMainEnvironmentId(int mainEnvironmentId) {
		this.mainEnvironmentId = mainEnvironmentId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(byte sortOrder) {
		this.sortOrder = sortOrder;
	}

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public ArrayList<CommodityInfoEntity> getCommodities() {
		return commodities;
	}

	public void setCommodities(ArrayList<CommodityInfoEntity> commodities) {
		this.commodities = commodities;
	}

	/**
	 * The list passed in is stored as is, so later changes the caller makes to it also show here.
	 */
	public void setGoods(List<SpecItem> goods) {
		this.goods = goods;
	}
}
