/*
 * Checks that CryptoUtil, built from the application context, round-trips both JSON and plain text
 * through encrypt and decrypt. It also checks that toBytes writes a long least significant byte
 * first.
 */
package com.evnetra.htjy.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    @Test
    public void deviceKeyEncryptsWhatItDecryptsAndWordsAreLittleEndian() throws Exception {
        CryptoUtil crypto = new CryptoUtil(RuntimeEnvironment.getApplication());
        String sealed = crypto.encrypt("{\"ID\":\"u1\",\"TKNB\":\"t\"}");
        assertNotEquals("{\"ID\":\"u1\",\"TKNB\":\"t\"}", sealed);
        assertEquals("u1", crypto.decrypt(sealed).getString("ID"));
        assertEquals("<TKN>t</TKN>", crypto.decryptString(crypto.encrypt("<TKN>t</TKN>")));

        // 0x0102030405060708 comes out as 08 first and 01 last.
        assertArrayEquals(new byte[] {8, 7, 6, 5, 4, 3, 2, 1}, CryptoUtil.toBytes(0x0102030405060708L));
    }
}
