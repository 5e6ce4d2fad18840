/*
 * Checks that expandToArray repeats any Number as a double the given number of times, and that
 * concat joins arrays in order.
 */
package com.evnetra.arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import org.junit.Test;

public class ArrayUtilsTest {
    @Test
    public void spreadsMixedNumbersAndJoinsArrays() {
        double[] ints = ArrayUtils.expandToArray(2, Integer.valueOf(2));
        double[] longs = ArrayUtils.expandToArray(1, Long.valueOf(7));
        double[] decimals = ArrayUtils.expandToArray(2, new BigDecimal("1.5"));
        // concat puts the first array's values before the second's: 2, 2, then 7.
        assertArrayEquals(new double[] {2, 2, 7}, ArrayUtils.concat(ints, longs), 0);
        assertArrayEquals(new double[] {1.5, 1.5}, decimals, 0);
        // an array value is handed back as it is, its size ignored
        assertSame(ints, ArrayUtils.expandToArray(9, ints));
    }
}
