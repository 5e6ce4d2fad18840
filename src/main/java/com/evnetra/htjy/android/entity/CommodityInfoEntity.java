/*
 * Parcelable holder for one tradable item: its number, code and name, status, minimum quote unit,
 * market and environment keys, and a tradable flag. It also holds a lot size and a sort order.
 * writeToParcel writes a fixed sequence of nine values, and the CREATOR (CommodityInfoCreator)
 * rebuilds instances from them, so both sides must agree on order and types.
 */
package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>标的物 Entity</p>
 */
public class CommodityInfoEntity implements Parcelable {
    /** 标的物number */
    int number;

    /** 标的物标识符 */
    String code;

    /** 标的名称  */
    String name;

    /** 标的状态 */
    int status;

    /** 最小报价单位 */
    int spread;

    /** 报价的市场主键 */
    int marketNumber;

    /** 环境主键 */
    int envNumber;

    /** 环境类型  */
    int envType;

    /**主环境主键  */
    int mainEnvNumber;
    /**
     * 该标的物是否可交易
     */
    boolean tradable;
    
    /**
     * Set and read through setLotSize and getLotSize; it is not among the values writeToParcel
     * writes.
     */
    int lotSize;
    
    /**
     * Takes a short; a caller holding an int must cast, and values outside -32768 to 32767 wrap.
     */
    public void setSortOrder(short sortOrder) {
		this.sortOrder = sortOrder;
	}
    
    public short getSortOrder() {
		return this.sortOrder;
	}

    /** The quote task (zone) id the item was loaded for, as ProtocolRequest.parseCommodityInfos hands it. */
    int timeout;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
    
    /**
     * Android looks up a Parcelable's static field named CREATOR to rebuild instances, so this
     * name and its public static modifiers must stay.
     */
    public static final Parcelable.Creator<CommodityInfoEntity> CREATOR = new CommodityInfoCreator();
    
    /**
     * Not among the parceled values, so it is set only through setSortOrder.
     */
    short sortOrder;


	@Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }
    

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes number, code, name, status, spread, marketNumber, envNumber, envType and
        // mainEnvNumber in that order; CommodityInfoCreator has to read back the same sequence
        // with the same types.
        out.writeInt(number);
        out.writeString(code);
        out.writeString(name);
        out.writeInt(status);
        out.writeInt(spread);
        out.writeInt(marketNumber);
        out.writeInt(envNumber);
        out.writeInt(envType);
        out.writeInt(mainEnvNumber);
    }
    
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * status has no getter; in the shown code only toString reads it.
     */
    public void setStatus(int value) {
        this.status = value;
    }

    /**
     * The minimum quote unit as its number of decimal places: the precision NumberFormatUtil
     * formats this item's prices with.
     */
    public int getDecimalPlaces() {
        return spread;
    }

    public int getSpread() {
        return spread;
    }

    public void setSpread(int spread) {
        this.spread = spread;
    }

    public int getMarketNumber() {
        return marketNumber;
    }

    public void setMarketNumber(int marketNumber) {
        this.marketNumber = marketNumber;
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

    public int getMainEnvNumber() {
        return mainEnvNumber;
    }

    public void setMainEnvNumber(int mainEnvNumber) {
        this.mainEnvNumber = mainEnvNumber;
    }

    public boolean isTradable() {
		return tradable;
	}

	public void setTradable(boolean tradable) {
		this.tradable = tradable;
	}

	public int getLotSize() {
		return lotSize;
	}

	public void setLotSize(int lotSize) {
		this.lotSize = lotSize;
	}

	@Override
    public String toString() {
        // Prints the nine parceled fields; tradable, lotSize and sortOrder are not shown.
        return "CommodityInfoEntity [number=" + number + ", code=" + code
                + ", name=" + name + ", status=" + status + ", spread="
                + spread + ", marketNumber=" + marketNumber + ", envNumber="
                + envNumber + ", envType=" + envType + ", mainEnvNumber="
                + mainEnvNumber + "]";
    }
	
}
