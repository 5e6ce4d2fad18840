/*
 * Rebuilds a CommodityInfoEntity from a parcel, reading the values in the order writeToParcel
 * writes them.
 */
package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CommodityInfoCreator implements Parcelable.Creator<CommodityInfoEntity> {

	@Override
	public CommodityInfoEntity createFromParcel(Parcel in) {
		// The entity starts empty and each read fills one field, in the order number, code, name,
		// status, spread, market number, environment number, environment type, main environment
		// number; if one read falls out of step with the writer, every later field gets the wrong
		// value.
		CommodityInfoEntity entity = new CommodityInfoEntity();
		entity.setNumber(in.readInt());
		entity.setCode(in.readString());
		entity.setName(in.readString());
		entity.setStatus(in.readInt());
		entity.setSpread(in.readInt());
		entity.setMarketNumber(in.readInt());
		entity.setEnvNumber(in.readInt());
		entity.setEnvType(in.readInt());
		entity.setMainEnvNumber(in.readInt());
		return entity;
	}

	@Override
	public CommodityInfoEntity[] newArray(int size) {
		// This only allocates the array, so every slot starts as null until the parcel code fills
		// it.
		return new CommodityInfoEntity[size];
	}
}
