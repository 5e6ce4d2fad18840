/*
 * Base for services: each instance builds its own CommodityCodec and BytesRequester for
 * subclasses.
 */
package com.evnetra.htjy.android.data;

import com.evnetra.htjy.android.http.BytesRequester;

public abstract class ServiceBase {

    protected CommodityCodec commodityCodec;
    protected BytesRequester sender;

    public ServiceBase() {
        commodityCodec = new CommodityCodec();
        sender =new BytesRequester();
    }

}
