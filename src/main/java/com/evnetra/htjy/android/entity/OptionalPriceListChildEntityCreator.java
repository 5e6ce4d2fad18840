/*
 * Parcelable creator that rebuilds an OptionalPriceListChildEntity from two strings read as name
 * then code. Only these two fields are restored, so the writer must put name first and code
 * second.
 */
package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionalPriceListChildEntityCreator implements
		Parcelable.Creator {

	public OptionalPriceListChildEntity readEntity(Parcel in) {
		OptionalPriceListChildEntity entity = new OptionalPriceListChildEntity();
		entity.setName(in.readString());
		entity.setCode(in.readString());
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

	public OptionalPriceListChildEntity[] newEntityArray(int paramInt) {
		return new OptionalPriceListChildEntity[paramInt];
	}

}
