/*
 * The evaluation context of an indicator formula run: the formula library's context plus the data
 * provider and the request through which the functions fetch the history of a series.
 */
package com.evnetra.data;

import com.evnetra.calc.data.DataProvider;
import com.evnetra.calc.data.DataRequest;

public class DataContext extends com.a.a.b.c {
    private final DataProvider dataProvider;
    private final DataRequest dataRequest;

    public DataContext(DataProvider dataProvider, DataRequest dataRequest) {
        this.dataProvider = dataProvider;
        this.dataRequest = dataRequest;
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    public DataRequest getDataRequest() {
        return dataRequest;
    }
}
