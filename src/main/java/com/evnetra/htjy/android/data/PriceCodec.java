/*
 * Builds binary price requests, sends them through the route selector, and decodes price responses
 * into PriceEntity objects. The fetch methods take a RouteSelector and call themselves again while
 * pickNextRoute still yields a route; success calls clearFailed and returns the raw response. The
 * two parse methods read a ByteBuffer strictly in order, so every field must be consumed exactly
 * for the next record to line up. readExtendedInt decodes the variable-width price fields, and
 * parseExtraPriceFields reads the tail that is present only when a record's state int is non-zero.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.FenBi;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.WuDangEntity;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.util.DialogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class PriceCodec extends ServiceBase {

    // short值等于该标记时，实际数值由随后的int给出
    private final int EXTENDED_MARKER = 0x7fff;

    /**
     * Creates a fresh RouteSelector for every call, so route failures are never carried over from
     * an earlier request.
     */
    public byte[] getAllCommodityPrice(
            Context ctx, int groupId, int environmentId, int taskId) {

        RouteSelector routeSelector = new RouteSelector(ctx, taskId);
        return getAllCommodityPriceWithLink(routeSelector, ctx, groupId, environmentId, taskId);
    }

    /**
     * Uses the caller's selector so that each recursive retry sees the route picked by the
     * previous failure; the recursion ends with the response or with null once pickNextRoute
     * returns null.
     */
    public byte[] getAllCommodityPriceWithLink(
            RouteSelector routeSelector, Context ctx, int groupId, int environmentId, int taskId) {

        //构造请求头
        byte[] vb = commodityCodec.buildCommodityRequest(ctx, 0x25, taskId);

        // Layout is the shared request header followed by groupId and environmentId as big-endian
        // shorts (ByteBuffer's default order), so both are truncated to 16 bits.
        ByteBuffer tmp = ByteBuffer.allocate(vb.length + 2 + 2);
        tmp.put(vb);
        tmp.putShort((short) groupId);
        tmp.putShort((short) environmentId);
        byte[] response;
        try {
            response = sender.postBinary(tmp.array(), routeSelector.currentRoute());
        } catch (Exception e) {
            AppLog.errorWithThrowable("getAllCommodityPriceUseSyncModeBase()...请求失败，开始切换链路", e);
            //切换到下一条链路重试，无可用链路时返回null
            if (routeSelector.pickNextRoute() != null) {
                return getAllCommodityPriceWithLink(routeSelector, ctx, groupId, environmentId, taskId);
            }
            return null;
        }
        // Only reached on a successful send, so the selector's failure state is cleared only after
        // a route has answered.
        routeSelector.clearFailed();
        return response;
    }

    /**
     * Sends a bare 5-byte request, with the code byte plus two shorts and no merchant or group
     * header, under the same route-switching retry as getAllCommodityPriceWithLink.
     */
    public byte[] getAllCommodityPriceSimple(
            RouteSelector routeSelector, Context ctx, int groupId, int environmentId, int taskId) {

        ByteBuffer tmp = ByteBuffer.allocate(1 + 2 + 2);
        //协议请求Code
        tmp.put((byte) 0x25);
        tmp.putShort((short) groupId);
        tmp.putShort((short) environmentId);
        byte[] response;
        try {
            response = sender.postBinary(tmp.array(), routeSelector.currentRoute());
        } catch (Exception e) {
            AppLog.errorWithThrowable("getAllCommodityPriceUseSyncModeBase()...请求失败，开始切换链路", e);
            if (routeSelector.pickNextRoute() != null) {
                return getAllCommodityPriceSimple(routeSelector, ctx, groupId, environmentId, taskId);
            }
            return null;
        }
        routeSelector.clearFailed();
        return response;
    }


    /**
     * Creates a new RouteSelector per call and delegates to getOneCommodityPankouWithLink.
     */
    public byte[] getOneCommodityPankou(
            Context ctx, int groupId, int environmentId, int commodityNumber, int priceBase, int sessionId, int sessionType, int taskId) {

        RouteSelector routeSelector = new RouteSelector(ctx, taskId);
        return getOneCommodityPankouWithLink(routeSelector, ctx, groupId, environmentId, commodityNumber, priceBase, sessionId, sessionType, taskId);
    }


    public byte[] getOneCommodityPankouWithLink(
            RouteSelector routeSelector, Context ctx, int groupId, int environmentId, int commodityNumber, int priceBase, int sessionId, int sessionType, int taskId) {

        byte[] vb = commodityCodec.buildCommodityRequest(ctx, 0x26, taskId);

        // 18 bytes follow the header: three shorts (group, environment, commodity number) and
        // three ints (priceBase, sessionId, sessionType).
        ByteBuffer tmp = ByteBuffer.allocate(vb.length + 2 + 2 + 2 + 4 + 4 + 4);
        tmp.put(vb);
        tmp.putShort((short) groupId);
        tmp.putShort((short) environmentId);
        tmp.putShort((short) commodityNumber);
        tmp.putInt(priceBase);
        tmp.putInt(sessionId);
        tmp.putInt(sessionType);

        byte[] response;
        try {
            response = sender.postBinary(tmp.array(), routeSelector.currentRoute());
        } catch (Exception e) {
            AppLog.errorWithThrowable("getOneCommodityPankouUseSyncModeBase()...请求失败，开始切换链路", e);
            if (routeSelector.pickNextRoute() != null) {
                // A failed send followed by a successful pickNextRoute repeats this request with
                // the same selector, and its result is returned from here.
                return getOneCommodityPankouWithLink(routeSelector, ctx, groupId, environmentId, commodityNumber, priceBase, sessionId, sessionType, taskId);
            }
            return null;
        }
        routeSelector.clearFailed();
        return response;
    }

    /**
     * Reads a short and returns it, unless it equals EXTENDED_MARKER; then the next int is the
     * value, so 2 or 6 bytes are consumed. Example: bytes 00 FA return 250; bytes 7F FF 00 01 86
     * A0 return 100000; a negative short such as FF FD is returned sign-extended as -3.
     */
    private int readExtendedInt(ByteBuffer bb) {
        short sv = bb.getShort();
        if (sv == EXTENDED_MARKER) {
            return bb.getInt();
        }
        return sv;
    }

    // 全数据接口
    public ArrayList<PriceEntity> parsePriceList(Context ctx, ByteBuffer bb, int taskId) {

        // Every entity gets the response-level environment type and id read before the loop, and
        // the task id as its sub-type.
        ArrayList<PriceEntity> priceList = new ArrayList<>();
        //环境类型
        short realEnvType = bb.getShort();
        //环境标识
        short envId = bb.getShort();
        // One byte between the environment id and the count is read and discarded to keep the
        // buffer aligned.
        bb.get();
        //商品数量
        short dataType = bb.getShort();

        // The loop bound is a signed short, so a negative count yields an empty list without
        // reading any records.
        for (int ii = 0; ii < dataType; ii++) {
            PriceEntity pe = new PriceEntity();
            pe.setSubType(taskId);
            pe.setEnvType(realEnvType);
            pe.setEnvNumber(envId);

            //商品编号
            pe.setNumber(bb.getShort());

            //通过pe里的环境类型和环境编号查找所在的组和环境及品种
            fillCommodityInfo(ctx, pe, realEnvType, envId, taskId);

            byte decimalPlaces = bb.get();
            pe.setDecimals(decimalPlaces);
            //价格基数
            int scaleBase = bb.getInt();
            //精度
            byte scalePower = bb.get();
            //时间点数
            int timeCount = bb.getShort();
            // When timeCount is zero or negative, none of the price fields are present in the
            // buffer; the entity gets "0" symbol and short name and the next record starts
            // immediately.
            if (timeCount > 0) {
                //单手数量
                int unit = bb.getInt();
                pe.setLotSize(unit);
                //昨收
                pe.setPrevClose(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                //最高
                pe.setHigh(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                //最低
                pe.setLow(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                //收盘
                pe.setClose(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                //开盘
                pe.setOpen(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                //结算
                pe.setSettlePrice(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                //涨停
                pe.setUpperLimit(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                //跌停
                pe.setLowerLimit(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                //更新时间
                pe.setUpdateTime(bb.getLong());
                //商品代码
                pe.setSymbol(bb.getInt() + "");
                //商品简称
                pe.setShortName(bb.getInt() + "");
                // A non-zero state means extra fields follow, and their layout depends on the
                // decimals byte; with state 0 the record ends here.
                int state = bb.getInt();
                if (state == 0) {
                    priceList.add(pe);
                } else {
                    parseExtraPriceFields(bb, decimalPlaces, pe, scaleBase, scalePower);
                    priceList.add(pe);
                }
            } else {
                //商品代码
                pe.setSymbol("0");
                //商品简称
                pe.setShortName("0");
                // Records without price data are still added, so the list size always equals the
                // count read from the header.
                priceList.add(pe);
            }
        }
        return priceList;
    }

    /**
     * Walks the task's groups, matching group id against realEnvType, then the environment id,
     * then sets market from every commodity whose number equals the entity's; the last match wins
     * and no match leaves market unset.
     */
    private void fillCommodityInfo(Context ctx, PriceEntity pe, int realEnvType, int envId, int taskId) {
        MyApplication app = (MyApplication) ctx.getApplicationContext();
        List<GroupEntity> groupList = app.findTaskById(taskId).getOrders();
        for (int i1 = 0; i1 < groupList.size(); i1++) {
            GroupEntity ge = groupList.get(i1);
            if (ge.getId() == realEnvType) {
                List<EnvironmentEntity> environmentList = ge.getEnvList();
                for (int i2 = 0; i2 < environmentList.size(); i2++) {
                    if (environmentList.get(i2).getEnvironmentId() == envId) {
                        // Looks up the same group and environment again by index, which gives the
                        // same list as environmentList.get(i2).
                        List<CommodityInfoEntity> commodityInfoList = app.findTaskById(taskId).getOrders().get(i1).getEnvList().get(i2).getCommodities();
                        for (CommodityInfoEntity cie : commodityInfoList) {
                            if (cie.getNumber() == pe.getNumber()) {
                                pe.setMarket(cie.getCode());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike parsePriceList, reads the environment type and number from the buffer for this single
     * record, then a tick list, then the same price block as the list parser.
     */
    public PriceEntity parsePriceEntity(ByteBuffer bb, int taskId) {

        PriceEntity pe = new PriceEntity();

        pe.setSubType(taskId);
        //环境类型
        pe.setEnvType(bb.getShort());
        //环境标识
        pe.setEnvNumber(bb.getShort());
        //商品编号
        pe.setNumber(bb.getShort());
        byte decimalPlaces = bb.get();
        pe.setDecimals(decimalPlaces);
        //价格基数
        int scaleBase = bb.getInt();
        //精度
        byte scalePower = bb.get();

        // 分时数据
        ArrayList<FenBi> fbList = new ArrayList<>();
        //分时条数
        int fbCount = bb.getShort();
        // A zero or negative tick count leaves the tick list empty but still set on the entity.
        if (fbCount > 0) {
            for (int ii = 0; ii < fbCount; ii++) {
                FenBi fb = new FenBi();
                // The tick price is stored as the raw int, while the volume is decoded with
                // readExtendedInt and scaled with scaleBase and scalePower.
                fb.setPrice(bb.getInt());
                //分时时间
                fb.setTime(bb.getLong());
                fb.setVolume(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                fb.setDirection(bb.getInt());
                //值为1时不标记
                fb.setFlagged(!(bb.get() == 1));

                fbList.add(fb);
            }
        }
        pe.setTickList(fbList);

        // The price block and its state-dependent tail are read only when this count is positive,
        // matching the layout used in parsePriceList.
        int timeCount = bb.getShort();
        if (timeCount > 0) {
            //单手数量
            int unit = bb.getInt();
            pe.setLotSize(unit);
            //昨收
            pe.setPrevClose(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
            //最高
            pe.setHigh(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
            //最低
            pe.setLow(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
            //收盘
            pe.setClose(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
            //开盘
            pe.setOpen(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
            //结算
            pe.setSettlePrice(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
            //涨停
            pe.setUpperLimit(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
            //跌停
            pe.setLowerLimit(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
            //更新时间
            pe.setUpdateTime(bb.getLong());
            //商品代码
            pe.setSymbol(bb.getInt() + "");
            //商品简称
            pe.setShortName(bb.getInt() + "");
            int state = bb.getInt();
            if (state != 0) {
                parseExtraPriceFields(bb, decimalPlaces, pe, scaleBase, scalePower);
            }
        }
        return pe;
    }

    // 按类型字节读取附加字段，类型1和6无附加字段
    private void parseExtraPriceFields(ByteBuffer bb, byte decimalPlaces, PriceEntity pe, int scaleBase, byte scalePower) {
        // Selects the tail layout by the decimals byte; cases 2 and 3 read the same 34 bytes (int,
        // double, five ints, short), and any value not listed consumes nothing.
        switch (decimalPlaces) {
            case 0x01:
                break;
            case 0x03:
                pe.setSessionFlag(bb.getInt());
                //昨结
                pe.setPreSettle(bb.getDouble());
                pe.setMarketStatus(bb.getInt());
                pe.setTradeCount(bb.getInt());
                pe.setSubCount(bb.getInt());
                pe.setOrderCount(bb.getInt());
                pe.setDepth(bb.getInt());
                pe.setTotalVolume(bb.getShort());
                break;
            case 0x02:
                pe.setSessionFlag(bb.getInt());
                //昨结
                pe.setPreSettle(bb.getDouble());
                pe.setMarketStatus(bb.getInt());
                pe.setTradeCount(bb.getInt());
                pe.setSubCount(bb.getInt());
                pe.setOrderCount(bb.getInt());
                pe.setDepth(bb.getInt());
                pe.setTotalVolume(bb.getShort());
                break;
            // Reads 40 bytes: int, double, three ints and two longs.
            case 0x05:
                pe.setSessionFlag(bb.getInt());
                //昨结
                pe.setPreSettle(bb.getDouble());
                pe.setMarketStatus(bb.getInt());
                pe.setTradeCount(bb.getInt());
                pe.setSubCount(bb.getInt());
                pe.setTotalAmount(bb.getLong());
                pe.setTimestamp(bb.getLong());
                break;
            // Reads an extended int, a float and seven ints, widening the last two to long, then a
            // short that decides whether quote levels follow.
            case 0x04:
                pe.setPrecision(readExtendedInt(bb));
                pe.setRatio(bb.getFloat());
                pe.setTradeMode(bb.getInt());
                pe.setSeqNumber(bb.getInt());
                pe.setOrderCount(bb.getInt());
                pe.setDepth(bb.getInt());
                pe.setMarketStatus(bb.getInt());
                pe.setTimestamp((long) bb.getInt());
                pe.setTotalAmount((long) bb.getInt());
                //为0时无五档数据
                int referenceId = bb.getShort();
                // A zero value ends the record with an empty quote list; no category id or level
                // counts are read.
                if (referenceId == 0) {
                    pe.setQuoteLevels(new ArrayList<WuDangEntity>());
                } else {
                    ArrayList<WuDangEntity> wuDangList = new ArrayList<>();
                    pe.setCategoryId(bb.getInt());
                    //有效五档数量
                    int validCount = bb.get();
                    //有效五档
                    for (int ii = 0; ii < validCount; ii++) {
                        // Each level consumes an extended price, scaled like the main prices, plus
                        // two ints for volume and count.
                        WuDangEntity wuDang = new WuDangEntity();
                        wuDang.setValid(true);
                        wuDang.setPrice(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                        wuDang.setVolume(bb.getInt());
                        wuDang.setCount(bb.getInt());
                        wuDangList.add(wuDang);
                    }
                    //无效五档
                    int invalidCount = bb.get();
                    // The invalid count is a signed byte, so a value of 128 or more reads as
                    // negative and this loop is skipped.
                    for (int ii = 0; ii < invalidCount; ii++) {
                        WuDangEntity wuDang = new WuDangEntity();
                        wuDang.setValid(false);
                        wuDang.setPrice(DialogUtil.scaledSum(readExtendedInt(bb), (double) scaleBase, scalePower));
                        wuDang.setVolume(bb.getInt());
                        wuDang.setCount(bb.getInt());
                        wuDangList.add(wuDang);
                    }
                    // The list holds the valid levels first and then the invalid ones, told apart
                    // by the valid flag.
                    pe.setQuoteLevels(wuDangList);
                }
                break;
        }
    }
}
