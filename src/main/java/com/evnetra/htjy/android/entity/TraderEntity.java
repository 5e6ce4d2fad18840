/*
 * Holder for a service provider's code, name, balance, type, phone, address and remark. It has
 * only getters, so the package-private fields can be assigned only from this package.
 */
package com.evnetra.htjy.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>服务商通用实体类</p>
 */
public class TraderEntity implements Parcelable {
    
    public static final Parcelable.Creator<TraderEntity> CREATOR = new Parcelable.Creator<TraderEntity>() {
	@Override
	public TraderEntity createFromParcel(Parcel source) {
	    TraderEntity entity = new TraderEntity();
	    entity.code = source.readString();
	    entity.name = source.readString();
	    entity.balance = source.readDouble();
	    entity.type = source.readInt();
	    entity.phone = source.readString();
	    entity.address = source.readString();
	    entity.remark = source.readString();
	    return entity;
	}
	@Override
	public TraderEntity[] newArray(int size) {
	    return new TraderEntity[size];
	}
    };
    
    String code;
    String name;
    double balance;
    int type;
    String phone;
    String address;
    String remark;
    public String getCode() {
	return code;
    }
    public String getName() {
	return name;
    }
    public double getBalance() {
	return balance;
    }
    public int getType() {
	return type;
    }
    public String getPhone() {
	return phone;
    }
    public String getAddress() {
	return address;
    }
    public String getRemark() {
	return remark;
    }
    @Override
    public int describeContents() {
	// 0 declares that the parcel holds no file descriptors.
	return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
	dest.writeString(code);
	dest.writeString(name);
	dest.writeDouble(balance);
	dest.writeInt(type);
	dest.writeString(phone);
	dest.writeString(address);
	dest.writeString(remark);
    }
}
