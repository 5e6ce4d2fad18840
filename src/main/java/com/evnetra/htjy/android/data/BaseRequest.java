/*
 * Gives each request subclass an XmlFieldReader and a NetworkClient, both built from the same
 * Context, ready for use right after super(context).
 */
package com.evnetra.htjy.android.data;

import android.content.Context;

import com.evnetra.htjy.android.network.NetworkClient;
import com.evnetra.htjy.android.util.XmlFieldReader;

public abstract class BaseRequest {

    protected XmlFieldReader fieldReader;
    protected NetworkClient requester;

    public BaseRequest(Context context) {
        fieldReader = new XmlFieldReader(context);
        requester = new NetworkClient(context);
    }
}
