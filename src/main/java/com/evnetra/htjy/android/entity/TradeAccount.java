/*
 * Plain holder for a trading account: code, name, market, type, an extra string, decimals, a sort
 * value and a remark. Most fields are public and many also have accessors, so callers may use
 * either. extra is private and reachable only through getExtra and setExtra.
 */
package com.evnetra.htjy.android.entity;

/**
 * <p>app_key属性的交易接口类</p>
 */
public class TradeAccount {
	/**
	 * 交易商标识
	 */
	public String code;

	/**
	 * 交易商名称
	 */
	public String name ;

	

	public String market;
	/**
	 * 类型
	 */
	public int type;
	/**
	 * 备用信息
	 */
	private String extra;
	/**
	 * 标的物精度
	 */
	public int decimals;
	/**
	 * 排序
	 */
	public int sort;
	/**
	 * 交易商描述
	 */
	public String remark;
	

	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}

	
	/**
	 * sort and remark have no getters, so they can be read only through the public fields.
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}
	
	public String getMarket() {
		return market;
	}
	
	/**
	 * The parameter name differs, but the value is stored as market and returned by getMarket.
	 */
	public void setMarket(String marketCode) {
		this.market = marketCode;
	}

	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getDecimals() {
		return decimals;
	}
	
	public int getType() {
		return type;
	}

	/**
	 * The fields under the names the account screens read them by: the trade account id (code),
	 * the exchange number (type), the environment number (decimals) and the password (name).
	 */
	public String getUserId() {
		return code;
	}

	public int getPlatformNumber() {
		return type;
	}

	public int getEnvirNumber() {
		return decimals;
	}

	public String getPassword() {
		return name;
	}

}
