/*
 * Orders WuDangEntity objects by ascending price for Collections.sort; as a raw Comparator it
 * casts both arguments, so other element types throw ClassCastException.
 */
package com.evnetra.htjy.android.view.timeline;

import com.evnetra.htjy.android.entity.WuDangEntity;

import java.util.Comparator;

class PriceComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByPrice((WuDangEntity) arg0, (WuDangEntity) arg1);
	}

	public int compareByPrice(WuDangEntity entity1,WuDangEntity entity2){
		if (entity1.getPrice() > entity2.getPrice()) {
			return 1;
		} else if (entity1.getPrice() < entity2.getPrice()) {
			return -1;
		}else {
			return 0;
		}
	}
}
