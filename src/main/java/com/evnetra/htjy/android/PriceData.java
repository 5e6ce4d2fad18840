/*
 * Holds the pieces of one parsed data payload in one place: raw bytes, protocol settings,
 * commodity list, k-line cycles, prices, groups, trade sessions, named attachments and per-key
 * time data. Setters fill the fields, and the finder methods then scan the stored lists in order
 * and return the first match. getCommodityCode depends on setCommodityId and setCommodities having
 * been called first, because it matches the stored id against the commodity list. The expression
 * cache is the only field created on demand.
 */
package com.evnetra.htjy.android;

import android.util.SparseArray;

import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.KLineCycle;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.ProtocolInfoEntity;
import com.evnetra.htjy.android.entity.TimeDataEntity;
import com.evnetra.htjy.android.entity.TradeSession;
import com.evnetra.htjy.android.entity.resource.CycleEntry;
import com.evnetra.htjy.android.zdygs.expression.cache.ExpressionCache;

import java.util.ArrayList;
import java.util.List;

public class PriceData {
	
	private byte[] data;
	private ProtocolInfoEntity settings;
	private ArrayList<CommodityInfoEntity> commodities;
	private List<KLineCycle> deliveries;
	private List<PriceEntity> prices;
	private List<GroupEntity> orders;
	private int pageNumber;
	private List<TradeSession> specs;
	private ExpressionCache customConfig;
	private short status;
	private int commodityId;
	ArrayList<CycleEntry> attachments;
	/**
	 * Created with the object, so getViewStates returns a non-null array unless setViewStates
	 * replaces it with null.
	 */
	private SparseArray<TimeDataEntity> viewStates = new SparseArray<TimeDataEntity>();

	public void setSpecs(List<TradeSession> specs) {
		
		this.specs = specs;
	}

	/**
	 * Scans specs in list order and returns the first session whose year and month both match, or
	 * null when none does; setSpecs must have supplied the list before this is called.
	 */
	public TradeSession findSpec(int year, int month) {
		
		
		for (TradeSession it : specs) {
			
			if (it.getYear() == year && month == it.getMonth()) {
				
				return it;
			}
		}
		return null;
	}

	/**
	 * Matches on getNumber and returns that commodity's name; an empty string means no match, so
	 * callers cannot tell a missing commodity from one whose name is empty.
	 */
	public String getCommodityName(int number) {
		
		for (int i = 0; i < this.commodities.size(); i++) {

			if (this.commodities.get(i).getNumber() == number) {
				
				return this.commodities.get(i).getName();
			}
		}
		return "";
	}
	
	/**
	 * Looks up the commodity whose number equals the stored commodityId and returns its sort
	 * order; for example, commodityId 5 with numbers [3, 5] returns the second entry's
	 * getSortOrder. Returns 0 both when the list is null and when nothing matches.
	 */
	public int getCommodityCode() {
		
		if (commodities != null) {
			
			for (int i = 0; i < commodities.size(); i++) {
				
				if ( commodities.get(i).getNumber() == commodityId ) {
					
					return commodities.get(i).getSortOrder();
				}
			}
			return 0;
		
		} else {
		
			return 0;
		}
	}
	
	/**
	 * Uses the same number match as getCommodityName but returns the whole entity, or null when no
	 * entry matches.
	 */
	public CommodityInfoEntity findCommodity(int id) {
		
		for (int i = 0; i < this.commodities.size(); i++) {

			if (this.commodities.get(i).getNumber() == id) {
				
				return this.commodities.get(i);
			}
		}
		return null;
	}
	
	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	public ProtocolInfoEntity getSettings() {
		return settings;
	}
	public void setSettings(ProtocolInfoEntity settings) {
		this.settings = settings;
	}
	public ArrayList<CommodityInfoEntity> getCommodities() {
		return commodities;
	}
	public void setCommodities(ArrayList<CommodityInfoEntity> commodities) {
		this.commodities = commodities;
	}
	public List<KLineCycle> getDeliveries() {
		return deliveries;
	}
	public void setDeliveries(List<KLineCycle> deliveries) {
		this.deliveries = deliveries;
	}
	public List<PriceEntity> getPrices() {
		return prices;
	}
	public void setPrices(List<PriceEntity> prices) {
		this.prices = prices;
	}
	public int getCommodityId() {
		return commodityId;
	}
	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}
	public short getStatus() {
		return status;
	}
	public void setStatus(short status) {
		this.status = status;
	}
	public List<GroupEntity> getOrders() {
		return orders;
	}
	public void setOrders(List<GroupEntity> orders) {
		this.orders = orders;
	}

	public void setAttachments(ArrayList<CycleEntry> attachments) {
		
		this.attachments= attachments;
		
	}

	public ArrayList<CycleEntry> getAttachments() {
		
		return attachments;
	}
	
	/**
	 * The comparison is name.equals(entryName), so an entry whose name is null never matches;
	 * returns the first matching entry's bytes, or null when the list is unset or no name matches.
	 */
	public byte[] getAttachmentData(String name) {
		
		if (attachments != null) {
			
			int size = attachments.size();
			
			for (int i = 0; i < size; i++) {
				
				if (name.equals(this.attachments.get(i).getName())) {
					
					return this.attachments.get(i).getData();
				}
			}
			return null;
		} else {
			
			return null;
		}
	}

	/**
	 * Created on the first call and the same instance is returned afterwards; there is no setter,
	 * so this is the only place it is created.
	 */
	public ExpressionCache getCustomConfig() {
		if (customConfig == null) customConfig = new ExpressionCache();
		return customConfig;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public SparseArray<TimeDataEntity> getViewStates() {
		return viewStates;
	}

	public void setViewStates(SparseArray<TimeDataEntity> viewStates) {
		this.viewStates = viewStates;
	}

	/**
	 * The environment type (2, 4, 5 ...) of the commodity shown (commodityId), which picks the
	 * time-sharing chart's bottom panel; 0 when it is not in the list.
	 */
	public int getType() {
		CommodityInfoEntity commodity = commodities == null ? null : findCommodity(commodityId);
		return commodity == null ? 0 : commodity.getEnvType();
	}
}
