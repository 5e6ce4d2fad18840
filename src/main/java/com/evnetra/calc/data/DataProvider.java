/*
 * Declares how a DataRequest is turned into an array of values and an array of weights.
 */
package com.evnetra.calc.data;

public interface DataProvider {
    double[] extractValues(DataRequest request);

    double[] extractWeights(DataRequest request);
}
