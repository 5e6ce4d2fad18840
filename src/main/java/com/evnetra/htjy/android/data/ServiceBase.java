/*
 * Base for services: each instance builds its own CommodityCodec and BytesRequester for
 * subclasses.
 */
package com.evnetra.htjy.android.data;

import com.evnetra.htjy.android.http.BytesRequester;

public abstract class ServiceBase {

    protected CommodityCodec bankStore;
    protected BytesRequester sender;

    public ServiceBase() {
        bankStore = new CommodityCodec();
        sender =new BytesRequester();
    }

}
