/*
 * Rebuilds a FenBi from a Parcel for Android's Parcelable machinery, reading int price, long time,
 * double volume, int direction and int flag in that order; the writer must use the same order and
 * types.
 */
package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class FenBiCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel paramParcel) {
		return readEntity(paramParcel);
	}

	@Override
	public Object[] newArray(int paramInt) {
		return newEntityArray(paramInt);
	}

	public FenBi readEntity(Parcel in) {
		FenBi en = new FenBi();
		en.setPrice(in.readInt());
		en.setTime(in.readLong());
		en.setVolume(in.readDouble());
		en.setDirection(in.readInt());
		// Only an int of 1 reads as true; any other value gives false.
		en.setFlagged(in.readInt() == 1);
		return en;
	}

	public FenBi[] newEntityArray(int paramInt) {
		return new FenBi[paramInt];
	}

}
