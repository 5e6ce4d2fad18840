/*
 * Snapshot of one item's quote: bid and ask price lists, quote levels as WuDangEntity, ticks as
 * FenBi, open, high, low and close, settlement and limit prices, volumes, counts and market
 * metadata. copyFrom overwrites every field from another instance, so an existing object can be
 * refreshed in place. writeToParcel writes a fixed sequence of fields that PriceEntityCreator
 * reads back. Collections pass by reference both in copyFrom and through the getters and setters.
 */
package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * <p>PriceEntity 价格实体类 </p>
 */
public class PriceEntity implements Parcelable {
	 /** 买价集合*/
	ArrayList<Integer> bidPrices = new ArrayList<Integer>();
	
	 /** 卖价集合 */
	ArrayList<Integer> askPrices = new ArrayList<Integer>();
	
	/**
	 * A long, written right after lowerLimit; separate from timestamp, which is written later.
	 */
	long updateTime;
	
	/** 环境主键 */
	int envNumber;

	/** 环境类型 */
	int envType;

	/**
	 * Written third, after envNumber and envType; precision is a separate field.
	 */
	int decimals;

	/** 标的物主键  */
	int number;
	
	/**
	 * Starts null, unlike the two price lists; writeList accepts a null list, and copyFrom copies
	 * the reference.
	 */
	ArrayList<WuDangEntity> quoteLevels;
	
	/**
	 * Filled by the third constructor argument, zs, or by setSubType.
	 */
	int subType;
	
	int lotSize;
	
	/**
	 * Starts null; it shares the list's reference with any entity it is copied from or to.
	 */
	ArrayList<FenBi> tickList;
	
	 /**
	  * The constructor, setName and copyFrom set it; it is one of the three fields toString
	  * prints.
	  */
	 String name;

	/** 前结算价 */
	double preSettle;
	
	double close;
	
	/**
	 * The only float price-like field; copyFrom copies it, but writeToParcel does not write it.
	 */
	float ratio;
	 
	double high;
	
	double low;
	
	double open;
	
	String market;
	
	int precision;
	
	int depth;
	
	int tradeMode;
	
	int seqNumber;
	
	int tradeCount;
	
	int totalVolume;
	
	long totalAmount;

	double prevClose;

	double settlePrice;

	String shortName;

	double lowerLimit;

	String symbol;
	
	int categoryId;
	
	int sessionFlag;
	
	double upperLimit;
	
	/**
	 * An array reference that copyFrom shares rather than clones, so changing an element affects
	 * both entities.
	 */
	String[] tags;
	
	int marketStatus;
	
	long timestamp;

	int orderCount;

	int subCount;
	
	public static final Parcelable.Creator<PriceEntity> CREATOR = new PriceEntityCreator();
	
	/**
	 * Leaves the bid and ask lists empty, other references null and numbers zero; setters,
	 * copyFrom or the creator fill it.
	 */
	public PriceEntity() {
	}
	
	/**
	 * Seeds only name, number and subType, with zs stored as subType; every other field keeps its
	 * default.
	 */
	public PriceEntity(String name,int number,int zs) {
		this.name = name;
		this.number = number;
		this.subType = zs;
	}
	
	/**
	 * Assigns every field from the source's getters and does nothing for a null source. bidPrices,
	 * askPrices, quoteLevels, tickList and tags are taken by reference, so afterwards both
	 * entities share the same lists and array, and a change through one shows in the other.
	 */
	public void copyFrom(PriceEntity entity) {
		if (entity != null) {
			this.preSettle = entity.getPreSettle();
			this.tradeMode = entity.getTradeMode();
			this.high = entity.getHigh();
			this.symbol = entity.getSymbol();
			this.tradeCount = entity.getTradeCount();
			this.depth = entity.getDepth();
			this.market = entity.getMarket();
			this.decimals = entity.getDecimals();
			this.sessionFlag = entity.getSessionFlag() ;
			this.seqNumber = entity.getSeqNumber();
			this.envNumber = entity.getEnvNumber();
			this.tags = entity.getTags();
			this.tickList = entity.getTickList();
			this.close = entity.getClose();
			this.orderCount = entity.getOrderCount();
			this.totalVolume = entity.getTotalVolume();
			this.open = entity.getOpen();
			this.envType = entity.getEnvType();
			this.name = entity.getName();
			this.totalAmount = entity.getTotalAmount();
			this.number = entity.getNumber();
			this.lotSize = entity.getLotSize();
			this.prevClose = entity.getPrevClose();
			this.updateTime = entity.getUpdateTime();
			this.low = entity.getLow();
			this.subCount = entity.getSubCount();
			this.shortName = entity.getShortName();
			this.precision = entity.getPrecision();
			this.lowerLimit = entity.getLowerLimit();
			this.marketStatus = entity.getMarketStatus();
			this.timestamp = entity.getTimestamp();
			this.bidPrices = entity.getBidPrices();
			this.askPrices = entity.getAskPrices();
			this.categoryId = entity.getCategoryId();
			this.quoteLevels = entity.getQuoteLevels();
			this.settlePrice = entity.getSettlePrice();
			this.upperLimit = entity.getUpperLimit();
			this.ratio = entity.getRatio();
			this.subType = entity.getSubType();
		}
	}

    public String getSymbol() {
	return symbol;
    }

    public void setSymbol(String value) {
	this.symbol = value;
    }
	
	public String getShortName() {
		return shortName;
	}

	public void setShortName(String value) {
		this.shortName = value;
	}
    
    public int getPrecision() {
	return precision;
    }
    
    public void setPrecision(int value) {
	this.precision = value;
    }
    
 
    public float getRatio() {
	return ratio;
    }
    
    
    public void setRatio(float value) {
	this.ratio = value;
    }
    
    public int getTradeMode() {
	return tradeMode;
    }
    
    public void setTradeMode(int value) {
	this.tradeMode = value;
    }
    
    public int getSeqNumber() {
	return seqNumber;
    }
    
    public void setSeqNumber(int value) {
	this.seqNumber = value;
    }
    
    /**
     * Returns the stored list, not a copy; changes made by the caller change this entity.
     */
    public ArrayList<FenBi> getTickList() {
	return tickList;
    }

    /**
     * Keeps the caller's list as given, null included.
     */
    public void setTickList(ArrayList<FenBi> value) {
	this.tickList =  value;
    }
    
    public int getCategoryId() {
	return categoryId;
    }
    
    public void setCategoryId(int value) {
	this.categoryId = value;
    }
    
    public ArrayList<WuDangEntity> getQuoteLevels() {
	return quoteLevels;
    }

    public void setQuoteLevels(ArrayList<WuDangEntity> value) {
	this.quoteLevels = value;
    }
    
    public String getMarket() {
	return market;
    }
    
    public void setMarket(String value) {
	this.market = value;
    }

    public int getDecimals() {
	return decimals;
    }
    
    public void setDecimals(int value) {
	this.decimals = value;
    }
    
    public double getUpperLimit() {
	return upperLimit;
    }
    
    public void setUpperLimit(double value) {
	this.upperLimit = value;
    }
    
    public int getLotSize() {
	return lotSize;
    }
    
    public void setLotSize(int value) {
	this.lotSize = value;
    }
    
    public int getSessionFlag() {
	return sessionFlag;
    }
    
    public void setSessionFlag(int value) {
	this.sessionFlag = value;
    }
    
    public double getPreSettle() {
	return preSettle;
    }

    public void setPreSettle(double value) {
	this.preSettle = value;
    }

    public int getMarketStatus() {
	return marketStatus;
    }

    public void setMarketStatus(int value) {
	this.marketStatus = value;
    }
    
    
    public int getTradeCount() {
	return tradeCount;
    }
    
    public void setTradeCount(int value) {
	this.tradeCount = value;
    }

    public int getSubCount() {
	    return subCount;
    }

    public void setSubCount(int value) {
        this.subCount = value;
    }

    public int getOrderCount() {
	    return orderCount;
    }

    public void setOrderCount(int value) {
        this.orderCount = value;
    }

    public int getDepth() {
	    return depth;
    }

    public void setDepth(int value) {
        this.depth = value;
    }

    public int getTotalVolume() {
	    return totalVolume;
    }

    public void setTotalVolume(int value) {
        this.totalVolume = value;
    }

    public long getTotalAmount() {
	    return totalAmount;
    }

    public void setTotalAmount(long value) {
        this.totalAmount = value;
    }

    public long getTimestamp() {
	    return timestamp;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    /**
     * Returns the live list; adding a price here adds it to this entity and to any entity that
     * shares the list through copyFrom.
     */
    public ArrayList<Integer> getBidPrices() {
	    return bidPrices;
    }

    /**
     * A null argument replaces the initial empty list with null.
     */
    public void setBidPrices(ArrayList<Integer> bidPrices) {
        this.bidPrices = bidPrices;
    }

    public ArrayList<Integer> getAskPrices() {
	    return askPrices;
    }

    public void setAskPrices(ArrayList<Integer> askPrices) {
        this.askPrices = askPrices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order is fixed: envNumber, envType, decimals, number, prevClose, high, low, close,
        // open, settlePrice, the two limits, updateTime, sessionFlag, preSettle, marketStatus, the
        // four counts, totalVolume, totalAmount, timestamp, name, lotSize, subType, then the four
        // lists. PriceEntityCreator must read exactly this sequence. ratio, market, precision,
        // tradeMode, seqNumber, shortName, symbol, categoryId and tags are not written.
        out.writeInt(envNumber);
        out.writeInt(envType);
        out.writeInt(decimals);
        out.writeInt(number);
        out.writeDouble(prevClose);
        
        out.writeDouble(high);
        out.writeDouble(low);
        out.writeDouble(close);
        out.writeDouble(open);
       
        out.writeDouble(settlePrice);
        out.writeDouble(upperLimit);
        out.writeDouble(lowerLimit);
        out.writeLong(updateTime);
        out.writeInt(sessionFlag);

        out.writeDouble(preSettle);
        out.writeInt(marketStatus);
     
        out.writeInt(tradeCount);
        out.writeInt(subCount);
        out.writeInt(orderCount);
        out.writeInt(depth);
        out.writeInt(totalVolume);
        out.writeLong(totalAmount);
        out.writeLong(timestamp);
        
        out.writeString(name);
        out.writeInt(lotSize);
        out.writeInt(subType);
        // writeList writes each element through writeValue, so WuDangEntity and FenBi elements go
        // in as Parcelables and the prices as Integers; reading them back needs a class loader
        // that can find these classes.
        out.writeList(quoteLevels);
    	out.writeList(bidPrices);
    	out.writeList(askPrices);
    	out.writeList(tickList);

       
        
    }

   

   
    /** The category label the price list gives the item (its commodity name). */
    private String category;

    public void setCategory(String value) {
        this.category = value;
    }

    public String getName() {
	return name;
    }
    
    public void setName(String value) {
	this.name = value;
    }

    
    public int getNumber() {
	return number;
    }
    
    public void setNumber(int value) {
	this.number = value;
    }
    
    public double getPrevClose() {
	return prevClose;
    }
    
    public void setPrevClose(double value) {
	this.prevClose = value;
    }

   
    public double getHigh() {
	return high;
    }
    
    public void setHigh(double value) {
	this.high = value;
    }
    
   
    public double getLow() {
	return low;
    }
    
    public void setLow(double value) {
	this.low = value;
    }
    
    
    public double getClose() {
	return close;
    }
    
    public void setClose(double value) {
	this.close = value;
    }

    public double getOpen() {
	return open;
    }
    
    public void setOpen(double value) {
	this.open = value;
    }

    public long getUpdateTime() {
	return updateTime;
    }

    public void setUpdateTime(long value) {
	this.updateTime = value;
    }

    
    public double getSettlePrice() {
	return settlePrice;
    }

    public void setSettlePrice(double value) {
	this.settlePrice = value;
    }


    
    public double getLowerLimit() {
	return lowerLimit;
    }
    
    public void setLowerLimit(double value) {
	this.lowerLimit = value;
    }

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}
	
	public int getEnvNumber() {
		return envNumber;
	}

	public void setEnvNumber(int envNumber) {
		this.envNumber = envNumber;
	}

	public int getEnvType() {
		return envType;
	}

	public void setEnvType(int envType) {
		this.envType = envType;
	}
	
	public int getSubType() {
			return subType;
	}
	
	public void setSubType(int subType) {
			this.subType = subType;
	}

    @Override
    public String toString() {
	// Prints only name, number and envNumber, so two entities with different prices can print the
	// same text.
	return "PriceEntity [name=" + name + ", number=" + number
		+ ", envNumber=" + envNumber + "]";
    }
    
    
    /** A long position's gain of the day per unit: the last price less the previous close. */
    public double getBuyProfit() {
        return close - prevClose;
    }

    /** A short position's gain of the day per unit: the previous close less the last price. */
    public double getSellProfit() {
        return prevClose - close;
    }

}
