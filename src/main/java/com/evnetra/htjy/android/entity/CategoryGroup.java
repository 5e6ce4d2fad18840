/*
 * An exchange (jys) in the directory server's reply: its number (total), code, name, short name
 * (description) and trade environments (goods).
 */
package com.evnetra.htjy.android.entity;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroup {

	private int total;
	private int code;
	private String name;
	private String description;
	private List<GoodsGroup> goods = new ArrayList<GoodsGroup>();

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<GoodsGroup> getGoods() {
		return goods;
	}
}
