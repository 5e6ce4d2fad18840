/*
 * Checks the startup state MyApplication sets up under Robolectric: the AppConfig values it reads,
 * a disk cache round trip keyed by URL, and login keys set on the session reaching the trade
 * request info.
 */
package com.evnetra.htjy.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateReadsMetaDataIntoAppConfigAndOpensTheDiskCache() {
        // The manifest names MyApplication, so Robolectric has already run its onCreate.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertEquals("htjy-local", AppConfig.appKey);
        assertEquals("http://127.0.0.1:18801/content", AppConfig.contentServerUrl1);
        assertEquals("http://127.0.0.1:18802/content", AppConfig.contentServerUrl2);

        byte[] data = {1, 2, 3, -1};
        // The round trip keeps every byte, including the negative one. A key that was never
        // written reads back as null.
        app.writeToDiskCache("http://127.0.0.1/k?id=1", data);
        assertArrayEquals(data, app.readFromDiskCache("http://127.0.0.1/k?id=1"));
        assertNull(app.readFromDiskCache("http://127.0.0.1/k?id=2"));
    }

    @Test
    public void htLoginKeysReachTheRequestInfo() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Setting the key and the encrypt flag on the session's user info is enough;
        // getRequestInfo reflects them with no further call.
        app.getSession().getUserInfo().setClientKey(new byte[] {9, 8});
        app.getSession().getUserInfo().setEncrypt(true);
        assertArrayEquals(new byte[] {9, 8}, app.getCommonTrade().getRequestInfo().getAesKey());
        assertEquals(true, app.getCommonTrade().getRequestInfo().isEncrypted());
    }
}
