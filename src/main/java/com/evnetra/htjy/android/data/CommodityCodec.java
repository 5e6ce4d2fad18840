/*
 * Builds the binary request header that PriceCodec puts in front of its price requests, and parses
 * a product metadata reply. The header carries a request code, the task's merchant id, and one
 * group block with the task's group codes, followed by three fixed one-byte entries. Both methods
 * read and write length-prefixed fields in order, so the parse method's reads must follow the
 * reply layout byte for byte.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.ProductRef;

import java.nio.ByteBuffer;

public class CommodityCodec {

    /**
     * The merchant id (the session the 0x01 reply names) and the group codes (the key the 0x0F
     * login returns) both come from the task returned by app.findTaskById(taskId).
     */
    public byte[] buildCommodityRequest(Context ctx, int headReserved, int taskId) {
        MyApplication app = (MyApplication) ctx.getApplicationContext();
        byte[] nb = app.findTaskById(taskId).getData();
        //获取商户号
        byte[] ib = app.findTaskById(taskId).getSettings().getProtocol().getBytes();
        byte[] jb = {1, 5, 9};
        byte[] kb = {9};

        // The size matches the bytes written exactly. Example: a 4-byte merchant id and 2 group
        // code bytes give 1+1+4+1+(1+3+1+2)+1+6 = 21, so array() has no unused trailing bytes.
        ByteBuffer bb = ByteBuffer.allocate(1 + 1 + ib.length + 1 + (1 + 3 + 1 + nb.length) * 1 + 1 + (1 + 1) * 3);
        //协议请求Code
        bb.put((byte) headReserved);
        //商户号
        bb.put((byte) ib.length);
        bb.put(ib);
        //请求组数量
        bb.put((byte) 1);
        // Runs once, matching the group count of 1 written above it and the "* 1" term in the
        // allocation.
        for (int i = 0; i < 1; i++) {

            bb.put((byte) 3);
            bb.put(jb);
            bb.put((byte) nb.length);
            bb.put(nb);


        }
        // Writes a count of 3, then three entries, each a length byte of 1 and the kb byte.
        bb.put((byte) 3);
        for (int j = 0; j < 3; j++) {

            bb.put((byte) 1);
            bb.put(kb);
        }
        return bb.array();
    }

    // 依次读取请求Code、商户号、状态值及描述文本
    public ProductRef parseCommodityMeta(ByteBuffer bb) {
        // Length-prefixed fields are read with signed lengths, so a length byte of 128 or more
        // makes the array size negative and throws NegativeArraySizeException.
        ProductRef pr = new ProductRef();
        //协议请求Code
        byte requestCode = bb.get();
        //商户号
        byte[] merchantIdentifier = new byte[bb.get()];
        bb.get(merchantIdentifier);
        String merchantName = new String(merchantIdentifier);
        short commodityCount = bb.getShort();
        // The text length is a signed short prefix that follows the short stored as the status.
        byte[] commodityName = new byte[bb.getShort()];
        bb.get(commodityName);
        String cname = new String(commodityName);
        pr.setCode(requestCode);
        pr.setTitle(merchantName);
        pr.setStatus(commodityCount);
        pr.setDescription(cname);
        return pr;
    }
}
