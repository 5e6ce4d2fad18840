/*
 * Builds binary requests for cycle lists, K-line and time-line data, sends them through
 * BytesRequester.postBinary over the current route of a RouteSelector, and parses the
 * big-endian replies into entities. Every fetch method appends fixed-width fields after a
 * CommodityCodec header. On any exception it logs the error, asks the selector for the next route
 * and calls itself again, returning null once no route is left; on success it calls clearFailed.
 * Reply parsers read prices as compact integers scaled by a base and a decimal count carried in
 * each reply. K-line bars are also cached as fixed-size records in a KLineData folder under the
 * app cache directory, and archives named by URL are downloaded, decrypted with a per-cycle key
 * and inflated before parsing.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.entity.KLineCycle;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.entity.TimeDataEntity;
import com.evnetra.htjy.android.entity.TimePointEntity;
import com.evnetra.htjy.android.entity.TradeSession;
import com.evnetra.htjy.android.entity.resource.CycleEntry;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.util.CipherUtil;
import com.evnetra.htjy.android.util.DateTimeUtils;
import com.evnetra.htjy.android.util.FileUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class WelcomeDialog extends ServiceBase {

    /**
     * Sentinel in a compact integer: a short equal to this value means a full int follows it.
     */
    private final int SHORT_MAX_MARKER = Short.MAX_VALUE;

    /**
     * Sends a header-only request with code 24. A reply whose ProductRef status is 0 is parsed by
     * parseCycleEntries; any other status is logged and null is returned. The exception path
     * returns whatever the retry on the next route yields, or null when no route remains.
     */
    public ArrayList<CycleEntry> fetchCycleList(RouteSelector routes, Context context, int accountId) {
        ArrayList<CycleEntry> cycleList = null;
        byte[] cyclecodeData = commodityCodec.buildCommodityRequest(context, 24, accountId);
        ByteBuffer buffer = ByteBuffer.allocate(cyclecodeData.length);
        buffer.put(cyclecodeData);
        byte[] responseBytes;
        try {
            responseBytes = sender.postBinary(buffer.array(), routes.currentRoute());
        } catch (Exception e) {
            if (switchRouteOnError(routes, e) != null) {
                cycleList = this.fetchCycleList(routes, context, accountId);
            }
            return cycleList;
        }
        // Reached only after a request succeeded on the current route.
        routes.clearFailed();
        if (responseBytes != null) {
            ByteBuffer responseBuffer = ByteBuffer.wrap(responseBytes);
            // The same buffer is then handed to parseCycleEntries, so this call must leave the
            // position at the start of the payload.
            ProductRef productRef = commodityCodec.parseCommodityMeta(responseBuffer);
            if (productRef.getStatus() == 0) {
                cycleList = parseCycleEntries(responseBuffer);
            } else {
                AppLog.logApiError(productRef);
            }
        }
        return cycleList;
    }

    /**
     * Request code 36 carries periodType and then direction, each truncated to a short. The raw
     * reply bytes are returned unparsed, or null when every route fails.
     */
    public byte[] fetchKLineSnapshot(RouteSelector routes, Context context, int periodType, int direction, int accountId) {
        byte[] requestBuf = commodityCodec.buildCommodityRequest(context, 36, accountId);
        // Header plus two shorts. The buffer is allocated to the exact size, so array() sends no
        // trailing padding.
        int totalSize = requestBuf.length + 2 + 2;
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.put(requestBuf);
        buffer.putShort((short) periodType);
        buffer.putShort((short) direction);
        byte[] stockSummary = null;
        try {
            stockSummary = sender.postBinary(buffer.array(), routes.currentRoute());
        } catch (Exception e) {
            return switchRouteOnError(routes, e) != null
                    ? this.fetchKLineSnapshot(routes, context, periodType, direction, accountId)
                    : null;
        }
        routes.clearFailed();
        return stockSummary;
    }

    /**
     * The body order is startPos, count, periodType, which differs from the parameter order.
     * Values above 32767 wrap when cast to short.
     */
    public byte[] fetchKLineData(RouteSelector routes, Context context, int periodType, int startPos, int count, int accountId) {
        byte[] requestBuf = commodityCodec.buildCommodityRequest(context, 26, accountId);
        int totalSize = requestBuf.length + 2 + 2 + 2;
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.put(requestBuf);
        buffer.putShort((short) startPos);
        buffer.putShort((short) count);
        buffer.putShort((short) periodType);
        byte[] kLineData = null;
        try {
            kLineData = sender.postBinary(buffer.array(), routes.currentRoute());
            Log.i("doit1", routes.currentRoute());
        } catch (Exception e) {
            return switchRouteOnError(routes, e) != null
                    ? fetchKLineData(routes, context, periodType, startPos, count, accountId)
                    : null;
        }
        routes.clearFailed();
        return kLineData;
    }

    /**
     * The body is periodType, count, start and end as shorts, followed by a constant byte 5: nine
     * bytes after the header.
     */
    public byte[] fetchKLineWithSpan(RouteSelector routes, Context context, short start, short end, int periodType, int count, int accountId) {
        byte[] requestBuf = commodityCodec.buildCommodityRequest(context, 33, accountId);
        int totalSize = requestBuf.length + 2 + 2 + 2 + 2 + 1;
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.put(requestBuf);
        buffer.putShort((short) periodType);
        buffer.putShort((short) count);
        buffer.putShort(start);
        buffer.putShort(end);
        buffer.put((byte) 5);
        byte[] kLineData = null;
        try {
            kLineData = sender.postBinary(buffer.array(), routes.currentRoute());
        } catch (Exception e) {
            return switchRouteOnError(routes, e) != null
                    ? this.fetchKLineWithSpan(routes, context, start, end, periodType, count, accountId)
                    : null;
        }
        routes.clearFailed();
        return kLineData;
    }

    /**
     * Shared failure handler. It logs the exception and advances the selector, returning the next
     * route or null when none is left. Callers retry only on a non-null result.
     */
    private String switchRouteOnError(RouteSelector routes, Exception exception) {
        AppLog.errorWithThrowable("请求失败，开始切换链路", exception);
        String nextRoute = routes.pickNextRoute();
        return nextRoute == null ? null : nextRoute;
    }

    /**
     * Convenience entry that starts with a fresh RouteSelector for the account.
     */
    public byte[] fetchTimeLine(Context context, PriceEntity priceEntity, int period, int type, short offset, long count, int direction, int sequence, int accountId) {
        return this.fetchTimeLineWithRoute(new RouteSelector(context, accountId), context, priceEntity, period, type, offset, count, direction, sequence, accountId);
    }

    /**
     * The body is 21 bytes: envType and envNumber taken from priceEntity, type and offset as
     * shorts, count as a long, direction as one byte and sequence as an int. A header of n bytes
     * therefore yields an n + 21 byte request.
     */
    public byte[] fetchTimeLineWithRoute(RouteSelector routes, Context context, PriceEntity priceEntity, int period, int type, short offset, long count, int direction, int sequence, int accountId) {
        byte[] requestBuf = commodityCodec.buildCommodityRequest(context, 32, accountId);
        int totalSize = requestBuf.length + 2 + 2 + 2 + 2 + 8 + 1 + 4;
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.put(requestBuf);
        buffer.putShort((short) priceEntity.getEnvType());
        buffer.putShort((short) priceEntity.getEnvNumber());
        buffer.putShort((short) type);
        buffer.putShort(offset);
        buffer.putLong(count);
        buffer.put((byte) direction);
        buffer.putInt(sequence);
        byte[] timeLine = null;
        try {
            timeLine = sender.postBinary(buffer.array(), routes.currentRoute());
        } catch (Exception e) {
            AppLog.errorWithThrowable("getTimeLineSyncBase()...请求失败，开始切换链路", e);
            String nextRoute = routes.pickNextRoute();
            return nextRoute == null ? null : fetchTimeLineWithRoute(routes, context, priceEntity, period, type, offset, count, direction, sequence, accountId);
        }
        routes.clearFailed();
        return timeLine;
    }

    /**
     * Parses only the common summary block; fillStockSummary describes the layout.
     */
    public TimeDataEntity parseStockSummary(ByteBuffer buffer) {
        return fillStockSummary(buffer, new TimeDataEntity());
    }

    /**
     * Reads the common summary, then an int label count and that many strings. Each string has a
     * one-byte signed length prefix, so a label can be at most 127 bytes. Bytes are decoded with
     * the platform default charset.
     */
    public TimeDataEntity parseExtendedSummary(ByteBuffer buffer) {
        TimeDataEntity timeDataEntity = new TimeDataEntity();
        fillStockSummary(buffer, timeDataEntity);
        int count = buffer.getInt();
        List<String> labels = new ArrayList<String>();
        for (int idx = 0; idx < count; idx++) {
            byte[] data = new byte[buffer.get()];
            buffer.get(data);
            labels.add(new String(data));
        }
        timeDataEntity.setLabels(labels);
        return timeDataEntity;
    }

    /**
     * Fixed 36-byte block: two shorts, then four longs, read in this order.
     */
    public TradeSession parseQuoteInfo(ByteBuffer buffer) {
        TradeSession session = new TradeSession();
        session.setYear(buffer.getShort());
        session.setMonth(buffer.getShort());
        session.setUpdateTime(buffer.getLong());
        session.setStartTime(buffer.getLong());
        session.setEndTime(buffer.getLong());
        session.setCreateTime(buffer.getLong());
        return session;
    }

    /**
     * Reads one summary block in place and advances the buffer. Prices arrive as compact integers
     * relative to priceBase with priceDecimal decimal places. volumeTotal and volumeLast are raw
     * longs and are not scaled. After the header fields come extraB groups, each made of an int
     * trade date and a short count of points.
     */
    private TimeDataEntity fillStockSummary(ByteBuffer buffer, TimeDataEntity entity) {
        entity.setOpenTime(buffer.getShort());
        entity.setCloseTime(buffer.getShort());
        entity.setTradeDate(buffer.getShort());
        int priceBase = buffer.getInt();   // 价格基准
        byte priceDecimal = buffer.get();  // 价格小数位
        entity.setTime(buffer.getShort());
        entity.setLastPrice(scaleValue(readCompactInt(buffer), priceBase, priceDecimal));
        entity.setAveragePrice(scaleValue(readCompactInt(buffer), priceBase, priceDecimal));
        entity.setHigh(scaleValue(readCompactInt(buffer), priceBase, priceDecimal));
        entity.setVolumeTotal(buffer.getLong());
        entity.setAmount(scaleValue(readCompactInt(buffer), priceBase, priceDecimal));
        entity.setVolumeLast(buffer.getLong());
        // 跳过一个压缩值
        readCompactInt(buffer);
        entity.setStartIndex(buffer.getInt());
        short extraB = buffer.getShort();
        entity.setDigits(extraB);
        List<TimePointEntity> timePointEntities = new ArrayList<TimePointEntity>();
        // Each group's trade date is stamped onto all of its points. A reply with two groups of 3
        // and 2 points yields 5 entities, in reply order.
        for (int idx = 0; idx < extraB; idx++) {
            int tradeDate = buffer.getInt();
            short len = buffer.getShort();
            for (int i = 0; i < len; i++) {
                TimePointEntity timePointEntity = new TimePointEntity();
                timePointEntity.setTradeDate(tradeDate);
                // Each point is a short time, two compact prices, an int volume and an int id.
                timePointEntity.setTime(buffer.getShort());
                timePointEntity.setLastPrice(scaleValue(readCompactInt(buffer), priceBase, priceDecimal));
                timePointEntity.setAveragePrice(scaleValue(readCompactInt(buffer), priceBase, priceDecimal));
                timePointEntity.setVolume(buffer.getInt());
                timePointEntity.setPriceId(buffer.getInt());
                timePointEntities.add(timePointEntity);
            }
        }
        entity.setPoints(timePointEntities);
        return entity;
    }

    // short 值为 32767 时，后面紧跟完整的 int 值
    private int readCompactInt(ByteBuffer buffer) {
        int value = buffer.getShort();
        // getShort sign-extends, so only the exact value 32767 triggers the int read. A short of
        // 500 returns 500 after 2 bytes; 32767 followed by the int 40000 returns 40000 after 6
        // bytes.
        if (value == SHORT_MAX_MARKER) {
            value = buffer.getInt();
        }
        return value;
    }

    /**
     * Divides by 10^decimal, then adds the base. Value 1234 with decimal 2 and base 3000 gives
     * 12.34 + 3000 = 3012.34. Decimal 0 leaves the value unscaled before the base is added.
     */
    private double scaleValue(int value, double base, int decimal) {
        return value / Math.pow(10, decimal) + base;
    }

    public byte[] fetchCycleBase(Context context, int accountId) {
        return fetchCycleBaseWithRoute(new RouteSelector(context, accountId), context, accountId);
    }

    /**
     * Header-only request with code 11. Returns the raw reply, or null after all routes fail.
     */
    public byte[] fetchCycleBaseWithRoute(RouteSelector routes, Context context, int accountId) {
        byte[] stockSummary = null;
        byte[] requestBuf = commodityCodec.buildCommodityRequest(context, 11, accountId);
        try {
            stockSummary = sender.postBinary(requestBuf, routes.currentRoute());
        } catch (Exception e) {
            AppLog.errorWithThrowable("getKLineCycleBase()...请求失败，开始切换链路", e);
            String nextRoute = routes.pickNextRoute();
            return nextRoute == null ? null : fetchCycleBaseWithRoute(routes, context, accountId);
        }
        routes.clearFailed();
        return stockSummary;
    }

    /**
     * Layout is a signed count byte, then per entry a period byte and two strings, name and mark,
     * each with a one-byte length prefix. A count byte of 128 or more reads as negative and yields
     * an empty list.
     */
    public List<KLineCycle> parseStringList(ByteBuffer buffer) {
        List<KLineCycle> list = new ArrayList<KLineCycle>();
        byte count = buffer.get();
        for (byte i = 0; i < count; i++) {
            KLineCycle entry = new KLineCycle();
            entry.setPeriod(buffer.get());
            byte[] data = new byte[buffer.get()];
            buffer.get(data);
            entry.setName(new String(data));
            data = new byte[buffer.get()];
            buffer.get(data);
            entry.setMark(new String(data));
            list.add(entry);
        }
        return list;
    }


    public byte[] fetchKLineSync(Context context, int period, int type, short offset, long count, int direction, int sequence, int envType, int envNumber, int accountId) {
        return this.fetchKLineSyncWithRoute(new RouteSelector(context, accountId), context, period, type, offset, count, direction, sequence, envType, envNumber, accountId);
    }

    /**
     * Same body layout as fetchTimeLineWithRoute, but with request code 30 and with envType and
     * envNumber passed in directly.
     */
    public byte[] fetchKLineSyncWithRoute(RouteSelector routes, Context context, int period, int type, short offset, long count, int direction, int sequence, int envType, int envNumber, int accountId) {
        byte[] requestBuf = commodityCodec.buildCommodityRequest(context, 30, accountId);
        int totalLen = requestBuf.length + 2 + 2 + 2 + 2 + 8 + 1 + 4;
        ByteBuffer buffer = ByteBuffer.allocate(totalLen);
        buffer.put(requestBuf);
        buffer.putShort((short) envType);
        buffer.putShort((short) envNumber);
        buffer.putShort((short) type);
        buffer.putShort(offset);
        buffer.putLong(count);
        buffer.put((byte) direction);
        buffer.putInt(sequence);
        byte[] kLine = null;
        try {
            kLine = sender.postBinary(buffer.array(), routes.currentRoute());
        } catch (Exception e) {
            AppLog.errorWithThrowable("getKLineSyncBase()...请求失败，开始切换链路", e);
            String nextRoute = routes.pickNextRoute();

            return nextRoute == null
                    ? null
                    : fetchKLineSyncWithRoute(routes, context, period, type, offset, count, direction, sequence, envType, envNumber, accountId);
        }
        routes.clearFailed();
        return kLine;
    }

    /**
     * Reads three shorts, then the price base int and the decimal byte shared by every bar, a
     * short, and an int bar count that is stored as the depth. Each bar is a long timestamp, four
     * compact prices scaled by scaleValue, an int volume and an int amount. A bar therefore takes
     * 24 to 40 bytes, depending on how many prices need the full int.
     */
    public TextBlock parseKLineResult(ByteBuffer buffer) {
        TextBlock textBlock = new TextBlock();

        textBlock.setStartOffset(buffer.getShort());
        textBlock.setEndOffset(buffer.getShort());
        textBlock.setWidth(buffer.getShort());

        int basePrice = buffer.getInt();
        byte decimal = buffer.get();
        textBlock.setHeight(buffer.getShort());
        int pointCount = buffer.getInt();
        textBlock.setDepth(pointCount);
        ArrayList<KLinePoint> kLinePoints = new ArrayList<KLinePoint>();
        for (int idx = 0; idx < pointCount; idx++) {
            KLinePoint point = new KLinePoint();
            point.setTimestamp(buffer.getLong());
            point.setOpen(scaleValue(readCompactInt(buffer), basePrice, decimal));
            point.setHigh(scaleValue(readCompactInt(buffer), basePrice, decimal));
            point.setLow(scaleValue(readCompactInt(buffer), basePrice, decimal));
            point.setClose(scaleValue(readCompactInt(buffer), basePrice, decimal));
            point.setVolume(buffer.getInt());
            point.setAmount(buffer.getInt());
            kLinePoints.add(point);
        }
        textBlock.setChildren(kLinePoints);
        return textBlock;
    }

    /**
     * Extends parseKLineResult with a trailing byte count of URL strings, each prefixed by an int
     * length.
     */
    public TextBlock parseKLineResultWithZipUrls(ByteBuffer buffer) {
        TextBlock textBlock = this.parseKLineResult(buffer);
        byte urlCount = buffer.get();
        List<String> urls = new ArrayList<String>();
        for (int idx = 0; idx < urlCount; idx++) {
            int size = buffer.getInt();
            // Checks the length against the remaining bytes before allocating. A negative or
            // oversized length raises BufferUnderflowException instead of allocating a huge array.
            if (size < 0 || size > buffer.remaining()) {
                throw new BufferUnderflowException();
            }
            byte[] data = new byte[size];
            buffer.get(data);
            String url = new String(data);
            AppLog.debug("--------------------------------------zip url = " + url);
            urls.add(url);
        }
        textBlock.setStrings(urls);
        return textBlock;
    }

    /**
     * Subfolder of the app cache directory that holds one file per sequence, envNumber and cycle.
     */
    private final String cacheDirName = "/KLineData/";

    /**
     * For example, sequence 3, envNumber 12 and cycle 5 give "3_12_5".
     */
    private String buildCacheFileName(int cycle, int envNumber, int sequence) {
        return sequence + "_" + envNumber + "_" + cycle;
    }


    /**
     * 缓存周期数据
     */
    public void saveKLineCache(Context context, int cycle, int envNumber, byte[] buff, int sequence) {
        PreferenceHelper preference = new PreferenceHelper(context, "Htjy_Commodity_SharedPreferences");
        long refreshMills = preference.getLong(context, "key_kline_last_refresh_time_" + envNumber + "_" + cycle, 0L);
        // If the stored last-refresh time is at or after the current session start, the new bytes
        // are appended to the file; otherwise the file is overwritten. A missing entry reads as 0,
        // which forces an overwrite unless sessionStartMillis returns 0 or less.
        boolean append = refreshMills >= DateTimeUtils.sessionStartMillis();
        File cacheDir = context.getCacheDir();
        File dir = new File(cacheDir.getPath() + cacheDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File cacheFile = new File(dir.getPath() + '/' + buildCacheFileName(cycle, envNumber, sequence));
        try {
            FileOutputStream fos = new FileOutputStream(cacheFile, append);
            fos.write(buff);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Records the write time under the key returned by klineRefreshKey.
        preference.putLong(context, preference.klineRefreshKey(envNumber, cycle), System.currentTimeMillis());
    }

    /**
     * Returns null when the cache folder is missing. A missing file inside an existing folder
     * throws FileNotFoundException instead. The file is read into memory in 1 KB chunks.
     */
    private byte[] readCacheFile(Context context, int cycle, int envNumber, int sequence) throws IOException {
        File cacheDir = context.getCacheDir();
        File dir = new File(cacheDir.getPath() + cacheDirName);
        byte[] buff = null;
        if (dir.exists()) {
            File cacheFile = new File(dir.getPath() + '/' + buildCacheFileName(cycle, envNumber, sequence));
            FileInputStream inputStream = new FileInputStream(cacheFile);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            inputStream.close();
            buff = byteArrayOutputStream.toByteArray();
        }
        return buff;
    }

    /**
     * Decodes the cache file as fixed records: a long timestamp, four doubles for open, high, low
     * and close, an int volume, a long amount, then 13 indicator doubles, 156 bytes in all. Any
     * IOException yields an empty list.
     */
    public List<KLinePoint> loadCachedKLines(Context context, int cycle, int envNumber, int sequence) {
        List<KLinePoint> kLines = new ArrayList<KLinePoint>();
        byte[] buff = null;
        try {
            buff = readCacheFile(context, cycle, envNumber, sequence);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (buff != null) {
            // The record count uses integer division, so trailing bytes that do not fill a whole
            // record are ignored. If getRecordSize returns 156, a 320-byte file gives 2 records.
            int step = buff.length / KLinePoint.getRecordSize();
            ByteBuffer bufferWrapper = ByteBuffer.wrap(buff);
            for (int idx = 0; idx < step; idx++) {
                KLinePoint kLinePoint = new KLinePoint();
                kLinePoint.setTimestamp(bufferWrapper.getLong());
                kLinePoint.setOpen(bufferWrapper.getDouble());
                kLinePoint.setHigh(bufferWrapper.getDouble());
                kLinePoint.setLow(bufferWrapper.getDouble());
                kLinePoint.setClose(bufferWrapper.getDouble());
                kLinePoint.setVolume(bufferWrapper.getInt());
                kLinePoint.setAmount(bufferWrapper.getLong());
                /* -------------- 指标数据 -------------- */
                kLinePoint.setMa5(bufferWrapper.getDouble());
                kLinePoint.setMa10(bufferWrapper.getDouble());
                kLinePoint.setMa20(bufferWrapper.getDouble());
                kLinePoint.setMa30(bufferWrapper.getDouble());
                kLinePoint.setEma12(bufferWrapper.getDouble());
                kLinePoint.setEma26(bufferWrapper.getDouble());
                kLinePoint.setDif(bufferWrapper.getDouble());
                kLinePoint.setDea(bufferWrapper.getDouble());
                kLinePoint.setMacd(bufferWrapper.getDouble());
                kLinePoint.setRsv(bufferWrapper.getDouble());
                kLinePoint.setK(bufferWrapper.getDouble());
                kLinePoint.setD(bufferWrapper.getDouble());
                kLinePoint.setJ(bufferWrapper.getDouble());
                /* -------------- 指标数据 -------------- */
                kLines.add(kLinePoint);
            }
        }
        return kLines;
    }

    /**
     * No-op when the folder is missing.
     */
    public void deleteCacheFile(Context context, int cycle, int envNumber, int sequence) {
        File cacheDir = context.getCacheDir();
        File dir = new File(cacheDir.getPath() + cacheDirName);
        if (dir.exists()) {
            File cacheFile = new File(dir.getPath() + '/' + buildCacheFileName(cycle, envNumber, sequence));
            cacheFile.delete();
        }
    }

    /**
     * Removes the whole KLineData folder through FileUtil.deleteDir.
     */
    public void clearCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        File dir = new File(cacheDir.getPath() + cacheDirName);
        if (dir.exists()) {
            FileUtil dm = new FileUtil();
            dm.deleteDir(dir);
        }
    }

    public boolean hasCacheFile(Context context, int cycle, int envNumber, int sequence) {
        File cacheDir = context.getCacheDir();
        File dir = new File(cacheDir.getPath() + cacheDirName);
        if (!dir.exists()) return false;
        File cacheFile = new File(dir.getPath() + '/' + buildCacheFileName(cycle, envNumber, sequence));
        return cacheFile.exists();
    }

    /**
     * Drops the last cached record, then writes the remaining records followed by buff,
     * overwriting the file. A 3-record file plus 2 downloaded records ends with 4 records. When
     * the folder is missing, nothing happens, including the refresh-time update.
     */
    public void appendCacheFile(Context context, int cycle, int envNumber, byte[] buff, int sequence) {
        File cacheDir = context.getCacheDir();
        File dir = new File(cacheDir.getPath() + cacheDirName);
        if (dir.exists()) {
            File cacheFile = new File(dir.getPath() + '/' + buildCacheFileName(cycle, envNumber, sequence));
            try {
                byte[] source = readCacheFile(context, cycle, envNumber, sequence);
                // 删除最后一条K线
                int len = source.length;
                byte[] destination = new byte[len - KLinePoint.getRecordSize()];
                System.arraycopy(source, 0, destination, 0, len - KLinePoint.getRecordSize());
                // 将下载的数据放入 destination
                byte[] destinationNew = new byte[destination.length + buff.length];
                System.arraycopy(destination, 0, destinationNew, 0, destination.length);
                System.arraycopy(buff, 0, destinationNew, destination.length, buff.length);
                // 写文件
                FileOutputStream fos = new FileOutputStream(cacheFile, false);
                fos.write(destinationNew);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            PreferenceHelper preference = new PreferenceHelper(context, "Htjy_Commodity_SharedPreferences");
            // The refresh time is stored even when the rewrite failed.
            preference.putLong(context, preference.klineRefreshKey(envNumber, cycle), System.currentTimeMillis());
        }
    }

    /**
     * Reads the whole response body into memory in 1 KB chunks. Returns null for a null or empty
     * URL and when opening or reading fails.
     */
    public byte[] downloadBytes(String resourceURL) {
        byte[] buffer = null;
        if (!TextUtils.isEmpty(resourceURL)) {
            try {
                URL url = new URL(resourceURL);
                URLConnection con = url.openConnection();
                BufferedInputStream in = new BufferedInputStream(con.getInputStream());

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                int current;

                byte[] b = new byte[1024];
                while ((current = in.read(b)) != -1) {
                    byteArrayOutputStream.write(b, 0x0, current);
                }
                in.close();

                buffer = byteArrayOutputStream.toByteArray();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }

    /**
     * Downloads the bytes, decrypts them with base64CipherKey through CipherUtil.decrypt, then
     * inflates them. A failure in either step is only logged, and content keeps its value from
     * before that step. Null is returned only when the download failed.
     */
    public byte[] downloadAndDecode(String resourceURL, byte[] base64CipherKey) {
        AppLog.debug("--------------------------------------zip url(down) = " + resourceURL);
        byte[] content = this.downloadBytes(resourceURL);
        if (content != null) {
            try {
                content = CipherUtil.decrypt(content, base64CipherKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                content = decompressBytes(content);
            } catch (DataFormatException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Inflates zlib data until the Inflater reports the stream finished; data that ends before the
     * stream does throws DataFormatException. end() in finally releases
     * the Inflater's native memory even if inflate throws. The output buffer starts at the input
     * length and grows as needed.
     */
    public byte[] decompressBytes(byte[] data) throws DataFormatException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
        Inflater decompresser = new Inflater();
        try {
            decompresser.setInput(data);
            byte[] buffer = new byte[1024];
            while (!decompresser.finished()) {
                int count = decompresser.inflate(buffer);
                if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("the zlib stream ends before its end marker");
                }
                outputStream.write(buffer, 0, count);
            }
        } finally {
            decompresser.end();
        }
        return outputStream.toByteArray();
    }

    /**
     * Layout is a signed count byte, then per entry a length-prefixed name string and a
     * length-prefixed data block. Each length is one signed byte, so each part holds at most 127
     * bytes. The data bytes are stored undecoded.
     */
    public ArrayList<CycleEntry> parseCycleEntries(ByteBuffer buffer) {
        byte count = buffer.get();
        ArrayList<CycleEntry> list = new ArrayList(count);
        for (byte index = 0; index < count; index++) {
            byte nameLength = buffer.get();
            byte[] nameValue = new byte[nameLength];
            buffer.get(nameValue);
            byte dataLength = buffer.get();
            byte[] dataValue = new byte[dataLength];
            buffer.get(dataValue);
            CycleEntry entry = new CycleEntry();
            entry.setName(new String(nameValue));
            entry.setData(dataValue);
            list.add(entry);
        }
        return list;
    }

    /**
     * Keeps the existing bars that have no equal in incoming (by KLinePoint.equals), adds all
     * incoming bars, and sorts by ascending timestamp, so an incoming bar replaces an equal
     * existing one. Because of contains, the cost grows with the size of existing times the size
     * of incoming.
     */
    public ArrayList<KLinePoint> mergeKLineBars(List<KLinePoint> existing, List<KLinePoint> incoming) {
        ArrayList<KLinePoint> result = new ArrayList();
        for (int i = 0, bound = existing.size(); i < bound; i++) {
            KLinePoint point = existing.get(i);
            if (!incoming.contains(point))
                result.add(point);
        }
        result.addAll(incoming);
        Collections.sort(result, new KLineTimeComparator(this));
        return result;
    }

    /**
     * Same merge for time-line points, except that incoming points are inserted at the front
     * before sorting by trade date and then time.
     */
    public ArrayList<TimePointEntity> mergeTimeLinePoints(List<TimePointEntity> existing, List<TimePointEntity> incoming) {
        ArrayList<TimePointEntity> result = new ArrayList();
        for (int i = 0, bound = existing.size(); i < bound; i++) {
            TimePointEntity point = existing.get(i);
            if (!incoming.contains(point))
                result.add(point);
        }
        result.addAll(0, incoming);
        Collections.sort(result, new TimeLineComparator(this));
        return result;
    }

    /**
     * Loads a compressed, encrypted K-line archive from the disk cache, downloading and caching it
     * when it is absent or empty. The first three characters of the file name select the key: for
     * ".../abc123.dat" the cycle is "abc". The stored key bytes are Base64 text that is decoded
     * and used to decrypt; the result is inflated and parsed by parseKLineResult. Any exception
     * during decoding returns null.
     */
    public TextBlock loadAllKLines(String resource, int accountId) {
        String fileName = resource.substring(resource.lastIndexOf('/') + 1);
        byte[] content = MyApplication.getInstance().readFromDiskCache(resource);
        if (content == null || content.length == 0) {
            content = this.downloadBytes(resource);
            if (content == null) {
                AppLog.debug("kLineLoadAll...kData == null");
                return null;
            }
            // Only a successful download is written to the disk cache, so a failed one is tried
            // again on the next call.
            MyApplication.getInstance().writeToDiskCache(resource, content);
        }
        String cycle = fileName.substring(0, 3);
        byte[] base64Key = loadCycleBytes(cycle, accountId);
        byte[] decoded;
        try {
            decoded = this.decompressBytes(CipherUtil.decrypt(content, Base64.decode(new String(base64Key), Base64.DEFAULT)));
        } catch (Exception e) {
            return null;
        }
        return decoded == null ? null : parseKLineResult(ByteBuffer.wrap(decoded));
    }

    /**
     * On first use, when the account's attachments are null, fetches the cycle list and stores it;
     * then looks up the entry bytes for cycle. Null when no task has accountId.
     */
    public byte[] loadCycleBytes(String cycle, int accountId) {
        MyApplication application = MyApplication.getInstance();
        PriceData data = application.findTaskById(accountId);
        if (data == null) {
            System.out.println();
            return null;
        }
        if (data.getAttachments() == null) {
            ArrayList<CycleEntry> entries = fetchCycleList(new RouteSelector(application, accountId), application, accountId);
            application.findTaskById(accountId).setAttachments(entries);
        }
        return application.findTaskById(accountId).getAttachmentData(cycle);
    }

    /**
     * Takes the text between the last '/' and the last '.', then its first three characters:
     * "dir/ABCDE.zip" gives "ABC". This requires a '.' after the last '/' and at least three
     * characters between them.
     */
    public String extractSymbolPrefix(String backupCode) {
        int start = backupCode.lastIndexOf("/");
        int end = backupCode.lastIndexOf(".");
        return backupCode.substring(start + 1, end).substring(0, 3);
    }

    /** Greets a logged-in user on the quote home: the app's name and one OK button. */
    public void show(Context context) {
        String label = com.evnetra.htjy.android.util.DialogUtil.getAppLabel(context);
        new android.app.AlertDialog.Builder(context).setTitle(label).setMessage("欢迎使用" + label)
                .setPositiveButton(com.evnetra.htjy.android.R.string.confirm, null).show();
    }
}
