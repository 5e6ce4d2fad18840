package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class PriceEntityCreator implements Parcelable.Creator {

	public PriceEntity readEntity(Parcel in) {
		PriceEntity en = new PriceEntity();
		en.setCode(in.readInt());
		en.setMarket(in.readInt());
		en.setTradeDate(in.readInt());
		en.setTime(in.readInt());
		en.setOpen(in.readDouble());
		en.setHigh(in.readDouble());
		en.setLow(in.readDouble());
		en.setClose(in.readDouble());
		en.setSettle(in.readDouble());
		en.setPreSettle(in.readDouble());
		en.setAveragePrice(in.readDouble());
		en.setPreClose(in.readDouble());
		en.setVolume(in.readLong());
		en.setDecimal(in.readInt());
		en.setLastPrice(in.readDouble());
		en.setHolding(in.readInt());
		en.setPreHolding(in.readInt());
		en.setBidVolume(in.readInt());
		en.setAskVolume(in.readInt());
		en.setInnerVolume(in.readInt());
		en.setOuterVolume(in.readInt());
		en.setPriceId(in.readLong());
		en.setUpdateTime(in.readLong());
		en.setName(in.readString());
		en.setType(in.readInt());
		en.setStatus(in.readInt());
		ClassLoader classloader = this.getClass().getClassLoader();
		en.setBuyList(in.readArrayList(classloader));
		en.setSellList(in.readArrayList(classloader));
		en.setFenBiList(in.readArrayList(classloader));
		en.setTimePoints(in.readArrayList(classloader));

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
