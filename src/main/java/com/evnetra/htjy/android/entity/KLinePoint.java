/*
 * One K-line bar: time, prices, volume and amount, the indicators computed from them (MA, EMA,
 * MACD, KDJ) and the point where the chart draws it. A cache record (toBytes) is 156 bytes: the
 * time, open, high, low, close, volume, amount, then the 13 indicators in field order.
 * Bars are equal when their times are equal, so a merge replaces a bar by the newer one.
 */
package com.evnetra.htjy.android.entity;

import java.nio.ByteBuffer;

public class KLinePoint {

	/**
	 * The parts are the time (8 bytes), four prices (4 × 8), volume (4), amount (8) and thirteen
	 * indicators (13 × 8), so 8 + 32 + 4 + 8 + 104 = 156 bytes. This sum must match the puts in
	 * toBytes exactly.
	 */
	private static final int RECORD_SIZE = 8 + 4 * 8 + 4 + 8 + 13 * 8;

	private long timestamp;
	private double open;
	private double high;
	private double low;
	private double close;
	private int volume;
	private long amount;
	private double ma5;
	private double ma10;
	private double ma20;
	private double ma30;
	private double ema12;
	private double ema26;
	private double dif;
	private double dea;
	private double macd;
	private double rsv;
	private double k;
	private double d;
	private double j;
	/**
	 * drawX and drawY are screen positions for the chart only; toBytes does not write them, so
	 * they are not kept in the cache record.
	 */
	private float drawX;
	private float drawY;

	/**
	 * TextBlock multiplies this by its bar count to weigh a cache entry; for example, 100 bars
	 * weigh 15,600 bytes.
	 */
	public static int getRecordSize() {
		return RECORD_SIZE;
	}

	/**
	 * The puts fill the buffer exactly, so array() returns the whole record with no spare bytes. A
	 * put beyond RECORD_SIZE throws BufferOverflowException. ByteBuffer writes big-endian by
	 * default, so any reader must use the same byte order and field order.
	 */
	public byte[] toBytes() {
		ByteBuffer buffer = ByteBuffer.allocate(RECORD_SIZE);
		buffer.putLong(timestamp);
		buffer.putDouble(open);
		buffer.putDouble(high);
		buffer.putDouble(low);
		buffer.putDouble(close);
		// Volume is the only 4-byte value. Because of it, amount sits at offset 44 rather than on
		// an 8-byte boundary, ma5 starts at 52, and j occupies bytes 148 to 155.
		buffer.putInt(volume);
		buffer.putLong(amount);
		buffer.putDouble(ma5);
		buffer.putDouble(ma10);
		buffer.putDouble(ma20);
		buffer.putDouble(ma30);
		buffer.putDouble(ema12);
		buffer.putDouble(ema26);
		buffer.putDouble(dif);
		buffer.putDouble(dea);
		buffer.putDouble(macd);
		buffer.putDouble(rsv);
		buffer.putDouble(k);
		buffer.putDouble(d);
		buffer.putDouble(j);
		return buffer.array();
	}

	/**
	 * Only the time is compared, so two bars with the same time but different prices count as
	 * equal. contains and remove on a list, or a set, therefore treat them as one bar.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof KLinePoint && ((KLinePoint) o).timestamp == timestamp;
	}

	/**
	 * This folds the 64-bit time into 32 bits the same way Long.hashCode does, which keeps it
	 * consistent with equals: bars with equal times always have equal hashes.
	 */
	@Override
	public int hashCode() {
		return (int) (timestamp ^ (timestamp >>> 32));
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public double getOpen() {
		return open;
	}

	public void setOpen(double open) {
		this.open = open;
	}

	public double getHigh() {
		return high;
	}

	public void setHigh(double high) {
		this.high = high;
	}

	public double getLow() {
		return low;
	}

	public void setLow(double low) {
		this.low = low;
	}

	public double getClose() {
		return close;
	}

	public void setClose(double close) {
		this.close = close;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public double getMa5() {
		return ma5;
	}

	public void setMa5(double ma5) {
		this.ma5 = ma5;
	}

	public double getMa10() {
		return ma10;
	}

	public void setMa10(double ma10) {
		this.ma10 = ma10;
	}

	public double getMa20() {
		return ma20;
	}

	public void setMa20(double ma20) {
		this.ma20 = ma20;
	}

	public double getMa30() {
		return ma30;
	}

	public void setMa30(double ma30) {
		this.ma30 = ma30;
	}

	public double getEma12() {
		return ema12;
	}

	public void setEma12(double ema12) {
		this.ema12 = ema12;
	}

	public double getEma26() {
		return ema26;
	}

	public void setEma26(double ema26) {
		this.ema26 = ema26;
	}

	public double getDif() {
		return dif;
	}

	public void setDif(double dif) {
		this.dif = dif;
	}

	public double getDea() {
		return dea;
	}

	public void setDea(double dea) {
		this.dea = dea;
	}

	public double getMacd() {
		return macd;
	}

	public void setMacd(double macd) {
		this.macd = macd;
	}

	public void setRsv(double rsv) {
		this.rsv = rsv;
	}

	public double getK() {
		return k;
	}

	public void setK(double k) {
		this.k = k;
	}

	public double getD() {
		return d;
	}

	public void setD(double d) {
		this.d = d;
	}

	public double getJ() {
		return j;
	}

	public void setJ(double j) {
		this.j = j;
	}

	public float getDrawX() {
		return drawX;
	}

	public void setDrawX(float drawX) {
		this.drawX = drawX;
	}

	public float getDrawY() {
		return drawY;
	}

	public void setDrawY(float drawY) {
		this.drawY = drawY;
	}
}
