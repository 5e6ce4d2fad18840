/*
 * Static helpers for random identifiers and hex encoding. The random generator and alphabet are
 * created together on the first randomString call and shared by all later calls.
 */
package com.evnetra.htjy.android.util;

import java.util.Random;
import java.util.UUID;

public class CodecUtil {
	private static Random random = null;
	private static char[] alphabet = null;
	/**
	 * Builds 16 bytes from a random UUID: the first 8 bytes CryptoUtil.toBytes produces for the low half
	 * come first, then the first 8 for the high half.
	 */
	static public byte[] randomUuidBytes() {
		final UUID uuid = UUID.randomUUID();
		final long leastSignificantBits = uuid.getLeastSignificantBits();
		final byte[] leastSignificantBytes = CryptoUtil.toBytes(leastSignificantBits);
		final long mostSignificantBits = uuid.getMostSignificantBits();
		final byte[] mostSignificantBytes = CryptoUtil.toBytes(mostSignificantBits);
		final byte[] uuidBytes = new byte[16];
		
		for (int i = 0; i < 8; i++) {
			uuidBytes[i] = leastSignificantBytes[i];
			uuidBytes[8 + i] = mostSignificantBytes[i];
		}
		return uuidBytes;
	}
	/**
	 * Returns null when size is below 1. Otherwise each character comes from an index drawn in
	 * 0..70 of the alphabet, where the digits appear twice.
	 */
	public final static String randomString(final int size) {
		if (size < 1) {
			return null;
		}

		if (random == null) {
			random = new Random();
			alphabet = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
		}

		final char[] randomString = new char[size];
		for (int i = 0; i < randomString.length; i++) {
			randomString[i] = alphabet[random.nextInt(71)];
		}
		return new String(randomString);
	}
	/**
	 * Pads single-digit values with a leading zero, so two characters are written per byte: byte
	 * -1 masks to 255 and gives "ff", and byte 10 gives "0a".
	 */
	public static String toHex(final byte[] data) {
		final StringBuffer hex = new StringBuffer();

		for (int i = 0; i < data.length; i++) {
			final String s = Integer.toHexString(data[i] & 0xFF);
			hex.append(s.length() == 1 ? "0" + s : s);
		}

		return hex.toString();
	}
}
