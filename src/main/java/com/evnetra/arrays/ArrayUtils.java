/*
 * Static helpers that build double arrays, either by joining two arrays or by spreading a scalar
 * Number over a new array.
 */
package com.evnetra.arrays;

import com.common.math.convert.NumberConverter;

public final class ArrayUtils {
    /**
     * Copies firstArray into the front of a new array and secondArray right after it, so {1,2} and
     * {3} give {1,2,3}.
     */
    public static double[] concat(double[] firstArray, double[] secondArray) {
        int firstLen = firstArray.length;
        int secondLen = secondArray.length;
        double[] result = new double[firstLen + secondLen];
        for (int ii = 0; ii < firstLen; ii++) {
            result[ii] = firstArray[ii];
        }
        for (int ii = 0; ii < secondLen; ii++) {
            result[ii + firstLen] = secondArray[ii];
        }
        return result;
    }

    /**
     * A non-array value must be a Number and is repeated size times, so (3, 2) gives
     * {2.0,2.0,2.0}. An array value must be a double[] and is returned as the same reference, with
     * size ignored.
     */
    public static double[] expandToArray(int size, Object value) {
        double[] result;
        if (!value.getClass().isArray()) {
            result = new double[size];
            double value2 = NumberConverter.toDouble((Number) value);
            for (int ii = 0; ii < size; ii++) {
                result[ii] = value2;
            }
        } else {
            result = (double[]) value;
        }
        return result;
    }
}
