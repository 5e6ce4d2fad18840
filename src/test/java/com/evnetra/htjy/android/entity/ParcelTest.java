/*
 * Round-trips PriceEntity, with its nested quote levels and ticks, and CommodityInfoEntity through
 * an Android Parcel under Robolectric. It also checks the byte layout of KLinePoint's cache record
 * field by field. Each parcel round trip writes, rewinds to position 0 and reads back through the
 * type's CREATOR, so the field order of writeToParcel and of the creator must match.
 */
package com.evnetra.htjy.android.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

	/** A quote with its levels and ticks comes back from a parcel as it went in. */
	@Test
	public void quoteSurvivesAParcel() {
		PriceEntity price = new PriceEntity("Silver", 42, 3);
		price.setEnvNumber(2);
		price.setDecimals(2);
		price.setPrevClose(4010.5);
		price.setHigh(4100);
		price.setLowerLimit(3600);
		price.setTotalAmount(123456789L);
		price.setTimestamp(1700000000000L);
		// Bid prices are integers, such as 401000, while prevClose is a double.
		price.setBidPrices(new ArrayList<Integer>(Arrays.asList(401000, 400900)));
		WuDangEntity level = new WuDangEntity();
		level.setValid(true);
		level.setVolume(7);
		level.setCount(3);
		level.setPrice(4009);
		// After the trip only the level's volume, count and price are checked, not its valid flag.
		price.setQuoteLevels(new ArrayList<WuDangEntity>(Arrays.asList(level)));
		FenBi tick = new FenBi();
		tick.setPrice(401000);
		tick.setTime(1700000000000L);
		tick.setVolume(2.5);
		tick.setDirection(1);
		price.setTickList(new ArrayList<FenBi>(Arrays.asList(tick)));

		Parcel parcel = Parcel.obtain();
		price.writeToParcel(parcel, 0);
		// Reading starts at the current position, so without the rewind the creator would start
		// after the written data.
		parcel.setDataPosition(0);
		PriceEntity copy = PriceEntity.CREATOR.createFromParcel(parcel);

		assertEquals("Silver", copy.getName());
		assertEquals(42, copy.getNumber());
		assertEquals(3, copy.getSubType());
		assertEquals(2, copy.getEnvNumber());
		// A delta of 0 means each double must come back exactly.
		assertEquals(4010.5, copy.getPrevClose(), 0);
		assertEquals(3600, copy.getLowerLimit(), 0);
		assertEquals(123456789L, copy.getTotalAmount());
		assertEquals(1700000000000L, copy.getTimestamp());
		assertEquals(Arrays.asList(401000, 400900), copy.getBidPrices());
		WuDangEntity levelCopy = copy.getQuoteLevels().get(0);
		assertEquals(7, levelCopy.getVolume());
		assertEquals(3, levelCopy.getCount());
		assertEquals(4009, levelCopy.getPrice(), 0);
		FenBi tickCopy = copy.getTickList().get(0);
		assertEquals(401000, tickCopy.getPrice());
		assertEquals(1700000000000L, tickCopy.getTime());
		assertEquals(2.5, tickCopy.getVolume(), 0);
		assertEquals(1, tickCopy.getDirection());

		CommodityInfoEntity commodity = new CommodityInfoEntity();
		commodity.setNumber(9);
		commodity.setCode("AG");
		commodity.setMainEnvNumber(4);
		// A fresh parcel keeps the commodity's bytes apart from the price entity's.
		parcel = Parcel.obtain();
		commodity.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		CommodityInfoEntity commodityCopy = CommodityInfoEntity.CREATOR.createFromParcel(parcel);
		assertEquals(9, commodityCopy.getNumber());
		assertEquals("AG", commodityCopy.getCode());
		assertEquals(4, commodityCopy.getMainEnvNumber());
	}

	/** A bar's cache record is the fixed-size layout the K-line cache reads back. */
	@Test
	public void kLineBarCacheRecord() {
		KLinePoint point = new KLinePoint();
		point.setTimestamp(1700000000000L);
		point.setOpen(1);
		point.setClose(4);
		point.setVolume(5);
		point.setAmount(6L);
		point.setMa5(7);
		point.setJ(8);
		// ByteBuffer.wrap reads big-endian by default, so toBytes must write its fields in that
		// order.
		ByteBuffer record = ByteBuffer.wrap(point.toBytes());
		assertEquals(KLinePoint.getRecordSize(), record.capacity());
		assertEquals(1700000000000L, record.getLong());
		assertEquals(1, record.getDouble(), 0);
		// Jumps to byte 32, past the 8-byte timestamp and three doubles (open and two unchecked
		// ones), so close is read as the next double.
		record.position(8 + 3 * 8);
		assertEquals(4, record.getDouble(), 0);
		// Close ends at byte 40, then come volume as a 4-byte int, amount as an 8-byte long and
		// ma5 as a double at byte 52.
		assertEquals(5, record.getInt());
		assertEquals(6L, record.getLong());
		assertEquals(7, record.getDouble(), 0);
		// J is read by absolute index as the last 8 bytes of the record, so it must stay the final
		// field.
		assertEquals(8, record.getDouble(KLinePoint.getRecordSize() - 8), 0);
	}
}
