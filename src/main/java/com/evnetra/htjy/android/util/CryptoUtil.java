/*
 * Encrypts and decrypts text with a 16-byte key built from two UUIDs supplied by a TokenProvider,
 * carrying the ciphertext as single-line Base64, and parses XML strings into their root element.
 * encrypt and decryptString mirror each other: UTF-8 bytes, CipherUtil with the same device key,
 * then Base64. decrypt adds JSON parsing on top of decryptString.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CryptoUtil {

    Context context;

    public CryptoUtil(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds the key on every call: the low 64 bits of the first UUID fill bytes 0-7 and the
     * high 64 bits of the second fill bytes 8-15. Both strings must be in UUID form, or
     * UUID.fromString throws.
     */
    private byte[] deviceKey() {
        com.evnetra.htjy.android.data.TokenProvider provider = new com.evnetra.htjy.android.data.TokenProvider(context);
        String uuidStr1 = provider.getUuid();
        String uuidStr2 = provider.getSecondaryUuid();

        UUID uuid1, uuid2;
        uuid1 = UUID.fromString(uuidStr1);
        uuid2 = UUID.fromString(uuidStr2);


        ByteBuffer buf = ByteBuffer.allocate(16);
        buf.put(toBytes(uuid1.getLeastSignificantBits()));
        buf.put(toBytes(uuid2.getMostSignificantBits()));

        return buf.array();
    }

    /**
     * Writes the long least significant byte first, e.g. 0x0102 gives 02 01 00 00 00 00 00 00.
     */
    static byte[] toBytes(long v) {
        byte[] bytes = new byte[8];
        // *8 相当于位移
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) ((v >> i * 8) & 255L);
        }
        return bytes;
    }

    public String encrypt(String in) throws Exception {
        byte[] plain = in.getBytes("utf-8");
        byte[] encrypted = CipherUtil.encrypt(plain, deviceKey());
        byte[] base64 = Base64.encode(encrypted, Base64.NO_WRAP);
        return new String(base64);
    }

    public Element parseXml(String xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // 不展开外部实体引用
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document document = db.parse(new ByteArrayInputStream(xml.getBytes()));
        Element root = document.getDocumentElement();
        return root;
    }

    /**
     * Throws a JSONException unless the decrypted text is a JSON object.
     */
    public JSONObject decrypt(String in)  throws Exception{
        String json = decryptString(in);
        JSONObject jo = new JSONObject(json);
        return jo;
    }

    /** The text that encrypt made: Base64 decoded, then decrypted with this device's key. */
    public String decryptString(String in) throws Exception {
        byte[] encrypted = Base64.decode(in, Base64.NO_WRAP);
        byte[] decrypted = CipherUtil.decrypt(encrypted, deviceKey());
        return new String(decrypted, "utf-8");
    }
}
