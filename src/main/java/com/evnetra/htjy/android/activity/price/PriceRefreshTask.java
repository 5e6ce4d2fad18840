/*
 * Timer task that polls order-book and tick data for one commodity and sends each parsed
 * PriceEntity to a Handler as message 20000. configure must run before scheduling, since run
 * depends on the codec, context, cache and handler it sets. Between runs the task keeps paging
 * state in cursor, offset and count, sending it with each request and updating it from each reply.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.FenBi;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.data.CommodityCodec;
import com.evnetra.htjy.android.data.PriceCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.TimerTask;

public class PriceRefreshTask extends TimerTask {

    private Context context;

    private Handler handler;

    private PriceData cache;

    private int market;
    private int category;

    private int code;
    private int type;
    private int cursor = 0;

    private int offset = 0;

    private int count;

    PriceCodec api;
    CommodityCodec parser;

    @Override
    public void run() {
        // A null reply skips this run and leaves the paging state unchanged.
        byte[] data = api.getOneCommodityPankou(context, market, category, code, cursor, offset, count, type);
        if (data != null) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            ProductRef ref = parser.parseCommodityMeta(buffer);
            if (ref.getStatus() == 0) {
                PriceEntity entity = api.parsePriceEntity(buffer, type);
                ArrayList<FenBi> dealList = entity.getTickList();
                if (dealList != null && dealList.size() > 0) {
                    // With cursor 20 and a reply of 5 ticks, the next request is sent with cursor
                    // 25; an empty or missing tick list leaves it as is.
                    cursor += dealList.size();
                }
                count = entity.getTradeCount();
                offset = entity.getSeqNumber();
                // The reply is delivered only while the cache still names the commodity that was
                // requested.
                if (cache.getCommodityId() == entity.getNumber()) {
                    Message message = Message.obtain(handler);
                    message.what = 20000;
                    message.obj = entity;
                    message.sendToTarget();
                } else {
                    // 换了商品，重置这几个
                    code = cache.getCommodityId();
                    cursor = 0;
                    offset = 0;
                }
            } else if (ref.getStatus() == 2003) {
                // Status 2003 starts a KLineRequest and keeps the paging state, so the next run
                // tries again.
                KLineRequest klineRequest = new KLineRequest(context, null);
                klineRequest.start();
            }
        }
    }

    public void configure(Context context, Handler handler, PriceEntity price, CommodityCodec parser, int type) {
        this.context = context;
        this.handler = handler;
        this.api = new PriceCodec();
        this.parser = parser;
        // findCommodity must find the price's number in this task's cache, or the next line fails.
        this.cache = MyApplication.getInstance().findTaskById(price.getSubType());
        CommodityInfoEntity commodity = cache.findCommodity(price.getNumber());
        this.market = commodity.getMarketNumber();
        this.category = commodity.getEnvNumber();
        this.code = commodity.getNumber();
        this.count = price.getTradeCount();
        this.type = type;
    }
}
