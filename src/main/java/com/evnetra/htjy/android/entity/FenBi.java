/*
 * One trade tick: an integer price, a time, a double volume, a direction and a flag. It is
 * parceled through FenBiCreator and is Comparable by time, so sorting a list of ticks puts them
 * in ascending time order.
 */
package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>FenBi 分笔Entity </p>
 */
public class FenBi implements Parcelable,Comparable{
	
    private int price;
    private long time;
    private double volume;
    private int direction;
    private boolean flagged;
    
    /**
     * The static field must be named CREATOR for Android to rebuild FenBi from a parcel.
     */
    public static final Parcelable.Creator<FenBi> CREATOR = new FenBiCreator();
    @Override
    public int compareTo(Object obj) {
	// With the raw Comparable type, any argument that is not a FenBi makes this cast throw
	// ClassCastException.
	return this.compareByTime((FenBi)obj);
    }


    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double value) {
        this.volume = value;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(price);
        out.writeLong(time);
        out.writeDouble(volume);
        out.writeInt(direction);
        // The flag is written as int 1 or 0, so the reader must turn it back into a boolean.
        out.writeInt(flagged?1:0);
    }
    
    public int compareByTime(FenBi obj2){
	// Subtracts the other tick's time: times 5000 and 3000 give 2000, a positive result that sorts
	// this tick after the other.
	long param = time - obj2.getTime();
	return (int)param;
	
    }

}
