/*
 * Rebuilds a PriceEntity from a Parcel for Android's Parcelable machinery. readEntity reads a run
 * of single values and then four lists in one fixed sequence. A Parcel carries no field names, so
 * the writer must emit the same types in the same order; any mismatch shifts every later read.
 */
package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class PriceEntityCreator implements Parcelable.Creator {

	public PriceEntity readEntity(Parcel in) {
		PriceEntity en = new PriceEntity();
		en.setEnvNumber(in.readInt());
		en.setEnvType(in.readInt());
		en.setDecimals(in.readInt());
		en.setNumber(in.readInt());
		en.setPrevClose(in.readDouble());
		en.setHigh(in.readDouble());
		en.setLow(in.readDouble());
		en.setClose(in.readDouble());
		en.setOpen(in.readDouble());
		en.setSettlePrice(in.readDouble());
		en.setUpperLimit(in.readDouble());
		en.setLowerLimit(in.readDouble());
		en.setUpdateTime(in.readLong());
		en.setSessionFlag(in.readInt());
		en.setPreSettle(in.readDouble());
		en.setMarketStatus(in.readInt());
		en.setTradeCount(in.readInt());
		en.setSubCount(in.readInt());
		en.setOrderCount(in.readInt());
		en.setDepth(in.readInt());
		en.setTotalVolume(in.readInt());
		en.setTotalAmount(in.readLong());
		en.setTimestamp(in.readLong());
		en.setName(in.readString());
		en.setLotSize(in.readInt());
		en.setSubType(in.readInt());
		// This creator's class loader is used to resolve the classes of Parcelable or Serializable
		// elements while the four lists are read.
		ClassLoader classloader = this.getClass().getClassLoader();
		en.setQuoteLevels(in.readArrayList(classloader));
		en.setBidPrices(in.readArrayList(classloader));
		en.setAskPrices(in.readArrayList(classloader));
		en.setTickList(in.readArrayList(classloader));

		return en;
	}

	@Override
	public Object createFromParcel(Parcel paramParcel) {
		return readEntity(paramParcel);
	}

	@Override
	public Object[] newArray(int paramInt) {
		return newEntityArray(paramInt);
	}

	public PriceEntity[] newEntityArray(int paramInt) {
		return new PriceEntity[paramInt];
	}

}
