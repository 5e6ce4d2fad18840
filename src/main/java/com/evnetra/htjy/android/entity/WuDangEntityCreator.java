/*
 * Rebuilds a WuDangEntity from a Parcel in the fixed order valid flag, volume, count and price;
 * the writer must use the same order and types.
 */
package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class WuDangEntityCreator implements Parcelable.Creator {

	public WuDangEntity readEntity(Parcel in) {
		WuDangEntity entity = new WuDangEntity();
		// The flag travels as an int; only 1 reads as true.
		entity.setValid(in.readInt() == 1);
		entity.setVolume(in.readInt());
		entity.setCount(in.readInt());
		entity.setPrice(in.readDouble());
		return entity;
	}
	
	@Override
	public Object createFromParcel(Parcel paramParcel) {
		return readEntity(paramParcel);
	}

	@Override
	public Object[] newArray(int paramInt) {
		return newEntityArray(paramInt);
	}

	public WuDangEntity[] newEntityArray(int paramInt) {
		return new WuDangEntity[paramInt];
	}

}
