/*
 * Orders commodity entities by the natural order of their codes. It uses a raw Comparator, so any
 * other element type fails the casts.
 */
package com.evnetra.htjy.android.util;

import com.evnetra.htjy.android.entity.CommodityInfoEntity;

import java.util.Comparator;

public class CommodityInfoComparator implements Comparator {

	@Override
	public int compare(Object a, Object b) {
		CommodityInfoEntity obja = (CommodityInfoEntity) a;
		CommodityInfoEntity objb = (CommodityInfoEntity) b;
		return obja.getCode().compareTo(objb.getCode());
	}


}
