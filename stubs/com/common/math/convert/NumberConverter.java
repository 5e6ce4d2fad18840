/*
 * Stand-in for com.common.math.convert.NumberConverter, an outside math library that no registry
 * serves. Only the member the app calls: toDouble(Number), used by com.evnetra.arrays.ArrayUtils.
 */
package com.common.math.convert;

public final class NumberConverter {
    private NumberConverter() {
    }

    /** The value of any Number (Integer, Long, Double, BigDecimal...) as a double. */
    public static double toDouble(Number value) {
        return value.doubleValue();
    }
}
