/*
 * One order-book level with a price, a volume, an order count and a valid flag, parceled through
 * WuDangEntityCreator; PriceEntity keeps a list of these as quoteLevels.
 */
package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * WuDangEntity 五档Entity<br/>
 */
public class WuDangEntity implements Parcelable {

	double price;
	int volume;
	int count;
	boolean valid;
	
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Android finds this static CREATOR field by name to rebuild levels, including those inside
	 * PriceEntity's list.
	 */
	public static final Parcelable.Creator<WuDangEntity> CREATOR = new WuDangEntityCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes valid as 1 or 0, then volume, count and price, an order that differs from the
		// field order; WuDangEntityCreator must read the same sequence.
		dest.writeInt(valid ? 1 : 0);
		dest.writeInt(volume);
		dest.writeInt(count);
		dest.writeDouble(price);
	}

}
