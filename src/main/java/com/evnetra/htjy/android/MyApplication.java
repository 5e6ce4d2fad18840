/*
 * Holds the state the whole process shares and wires up services when the process starts. onCreate
 * installs the crash handler, builds the trade and download helpers, copies manifest settings into
 * AppConfig, publishes the instance and opens a disk cache. Screens then store and read shared
 * data through its accessors, chiefly marketData, the PriceData task list and nyTrade, which the
 * lookup methods walk to resolve names, commodities and prices. It also stores and reads byte
 * blobs in the disk cache under hashed URLs, and builds TextBlock memory caches sized from the
 * device memory class.
 */
package com.evnetra.htjy.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.baidu.frontia.FrontiaApplication;
import com.jakewharton.disklrucache.DiskLruCache;
import com.evnetra.htjy.android.activity.service.ShareConfig;
import com.evnetra.htjy.android.entity.NormalAppKeyConfig;
import com.evnetra.htjy.android.entity.message.ContestUser;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.CountedItemEntity;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.ItemHolderEntity;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.NormalAppKeyPropertyEntity;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.entity.TextBlock;
import com.evnetra.htjy.android.util.DeviceInfoUtils;
import com.evnetra.htjy.android.manager.SelectedPriceManager;
import com.evnetra.htjy.android.myapp.trade.CommonTrade;
import com.evnetra.htjy.android.myapp.trade.ny.NyTrade;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MyApplication extends FrontiaApplication {

    /**
     * Created in onCreate and exposed only through getSession, which returns null before onCreate
     * has run.
     */
    private SessionState session;

    private HashMap<String, String> extraParams;

    public NormalAppKeyPropertyEntity getSettings() {
        return settings;
    }

    public void setSettings( NormalAppKeyPropertyEntity settings ) {
        this.settings = settings;
    }

    /**
     * findPrice reads this through getSettings to turn one commodity-map element into a code
     * suffix.
     */
    private NormalAppKeyPropertyEntity settings;

    private ItemHolderEntity quotes;

    private List<CountedItemEntity> categories;

    private NormalAppKeyConfig config;

    public boolean isInitialized() {
        return initialized;
    }

    public boolean initialized;

    /** Set by PeiZhiData.setAppFlag. */
    public Boolean appFlag;

    /**
     * Set in onCreate, so getInstance returns null until then. EntryCache depends on it to build
     * helper keys.
     */
    private static MyApplication instance;

    private SelectedPriceManager selectedPriceManager;

    private boolean ready;

    /**
     * PriceData entries that findTaskById searches by page number. The list is null until onCreate
     * runs.
     */
    private List<PriceData> tasks;

    /**
     * Whether the community's hot, new and discover feeds must load again when they show next: an
     * account's login, logout or binding sets them, a load or a pull to refresh clears them.
     */
    private boolean feedReloadNeeded;

    private boolean updateAvailable;

    private boolean dataLoaded;

    /** Whether the main tabs were opened from a push notification (they then show the messages tab). */
    private boolean fromPush;

    /** The contest's user count, as the statistics server last gave it. */
    private int userCount;

    /**
     * Stays null if opening it in onCreate throws an IOException, and closeDiskCache skips its
     * call in that case.
     */
    private DiskLruCache diskCache;

    private String deviceId;

    private String sessionToken;

    /**
     * Must be set through setMarketData before getNameById, findCommodityName, findPrice or
     * findCommodity is called, because they dereference it directly.
     */
    private MenuNode marketData;

    private Margins layoutSizes;

    private CommonTrade commonTrade;

    private NyTrade nyTrade;

    /**
     * Only plain flags and extraParams are set here. The helpers that take this application as an
     * argument are built in onCreate.
     */
    public MyApplication() {
        this.ready = false;
        extraParams = new HashMap<String, String>();
        feedReloadNeeded = false;
        updateAvailable = false;
        dataLoaded = false;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed before any other work, so an exception in the rest of onCreate already goes
        // through CrashHandler and is logged.
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init( this );

        // The task list and the layout sizes, session, selection and trade objects are created fresh
        // on each onCreate. The last three helpers receive this application as their argument.
        tasks = new ArrayList<PriceData>();
        layoutSizes = new Margins();
        session = new SessionState();
        selectedPriceManager = new SelectedPriceManager( this );
        commonTrade = new CommonTrade( this );
        nyTrade = new NyTrade( this );

        try {

            // Copies manifest meta-data into AppConfig's static fields. getString returns null for
            // a missing key, and a failed package lookup leaves the fields as they were.
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo( getPackageName(), PackageManager.GET_META_DATA );
            String appKey = appInfo.metaData.getString( "HTJY_APP_KEY" );
            String contentServerUrl1 = appInfo.metaData.getString( "HTJY_CONTENTSERVER_URL_1" );
            String contentServerUrl2 = appInfo.metaData.getString( "HTJY_CONTENTSERVER_URL_2" );
            AppConfig.appKey = appKey;
            AppConfig.contentServerUrl1 = contentServerUrl1;
            AppConfig.contentServerUrl2 = contentServerUrl2;
            // the community server's address, the base of every community request
            // (getSessionToken): no server reply names it
            setSessionToken( appInfo.metaData.getString( "HTJY_COMMUNITY_URL" ) );
            AppConfig.openAccountUrl = appInfo.metaData.getString( "HTJY_OPENACCOUNT_URL_1" );
            AppConfig.openAccountBackupUrl = appInfo.metaData.getString( "HTJY_OPENACCOUNT_URL_2" );
            // the contest's pages: no server reply names them either
            session.getConfig().setBaseUrl( appInfo.metaData.getString( "HTJY_CONTEST_BASE_URL" ) );
            session.getConfig().setRulePath( appInfo.metaData.getString( "HTJY_CONTEST_RULE_PATH" ) );
            session.getConfig().setRankDetailUrl( appInfo.metaData.getString( "HTJY_CONTEST_RANK_URL" ) );
        } catch ( PackageManager.NameNotFoundException e ) {

            e.printStackTrace();
        }

        // From this point getInstance returns this object. Anything the constructors above did
        // through getInstance would have seen null.
        instance = this;
        try {
            // Uses the K_ZIP folder under the external or internal cache dir, and mkdirs creates
            // any missing parents. An IOException leaves diskCache null.
            File cacheDir = this.getDiskCacheDir( this, "K_ZIP" );
            if ( !cacheDir.exists() ) {
                cacheDir.mkdirs();
            }
            diskCache = DiskLruCache.open( cacheDir, this.getAppVersionCode( this ), 1, 1024 * 1024 * 10 );
        } catch ( IOException e ) {
            e.printStackTrace();
        }

        // Publishes the device id and name through ShareConfig's static fields.
        ShareConfig.secondValue = DeviceInfoUtils.getDeviceId( this );
        ShareConfig.thirdValue = DeviceInfoUtils.getDeviceName( this );
    }

    public NyTrade getNyTrade() {
        return nyTrade;
    }

    public void setNyTrade( NyTrade nyTrade ) {
        this.nyTrade = nyTrade;
    }

    public CommonTrade getCommonTrade() {
        return commonTrade;
    }

    /**
     * Linear search for the first category group whose getTotal equals id. Returns "--" when none
     * matches.
     */
    public String getNameById( int id ) {
        String name = "--";
        List<CategoryGroup> categoryGroupList = getMarketData().getContent().getCategoryGroups();
        for ( CategoryGroup category : categoryGroupList ) {
            if ( category.getTotal() == id ) {
                name = category.getName();
                break;
            }
        }
        return name;
    }

    /**
     * Unlike getNameById this loop has no break, so if several goods in a matching category share
     * goodsId, the last title wins. Returns "--" when nothing matches.
     */
    public String findCommodityName( int categoryId, int goodsId ) {
        List<CategoryGroup> categoryGroupList;
        String name = "--";
        categoryGroupList = getMarketData().getContent().getCategoryGroups();

        for ( CategoryGroup category : categoryGroupList ) {
            if ( category.getTotal() == categoryId ) {
                for ( GoodsGroup goods : category.getGoods() ) {
                    if ( goods.getTotal() == goodsId ) {
                        name = goods.getTitle();
                    }
                }
            }
        }
        return name;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken( String token ) {
        this.sessionToken = token;
    }

    public String getStoredDeviceId() {
        return deviceId;
    }

    public void setDeviceId( String deviceId ) {
        this.deviceId = deviceId;
    }


    /**
     * Returns the first task added with this page number, or null. addTask accepts duplicates, and
     * a later duplicate is never returned here.
     */
    public PriceData findTaskById( int id ) {
        PriceData task = null;
        Iterator<PriceData> iterator = tasks.iterator();
        while ( iterator.hasNext() ) {
            PriceData next = iterator.next();
            if ( next.getPageNumber() == id ) {
                task = next;
                break;
            }
        }

        return task;
    }

    /**
     * Appends without checking for an existing page number.
     */
    public void addTask( PriceData data ) {
        tasks.add( data );
    }


    /**
     * For each spec item, walks that item's task and builds an expected code by appending a
     * settings value to symbol. It then returns the price whose number equals the matching
     * commodity's number. Returns a placeholder with "--" fields as soon as a task has no prices,
     * and one with "0" fields when nothing matches.
     */
    public PriceEntity findPrice( int marketNumber, int envNumber, String symbol ) {
        return findPrice( marketNumber, envNumber, symbol, true );
    }

    /** With nyCode false (getPriceEntity, HT codes) no suffix is appended: the code is symbol. */
    private PriceEntity findPrice( int marketNumber, int envNumber, String symbol, boolean nyCode ) {
        PriceEntity price2 = new PriceEntity();


        for ( SpecItem specItem : getMarketData().getContent().getSpecGroup().getSpecItems() ) {

            // Precondition: every spec item's order must have a task registered through addTask,
            // because the lookup result is used directly.
            List<CommodityInfoEntity> commodities = findTaskById( specItem.getOrder() ).getCommodities();
            List<PriceEntity> prices = findTaskById( specItem.getOrder() ).getPrices();

            // A null price list stops the whole search at once, even if later spec items could
            // have matched.
            if ( prices == null ) {
                price2.setSymbol( "--" );
                price2.setShortName( "--" );
                return price2;
            }


            for ( int i = 0; i < commodities.size(); i++ ) {
                CommodityInfoEntity commodityInfoEntity = commodities.get( i );
                // The NY commodity-map entry for symbol must be a list with at least 22 elements.
                // Element 21 is looked up in settings, and any exception there, including a null
                // settings object, leaves the suffix empty. For example, symbol "S" with suffix
                // "T" means the commodity code must equal "ST".
                String name = "";
                if ( nyCode ) {
                    ArrayList<String> arrayList = getNyTrade().getMarketData().getDetailsMap().get( symbol );

                    String tail = arrayList.get( 21 );
                    try {
                        name = getSettings().getJsonValue( tail );
                    } catch ( Exception e ) {
                    }
                }

                if ( commodityInfoEntity.getMarketNumber() == marketNumber &&
                        commodityInfoEntity.getEnvNumber() == envNumber &&
                        commodityInfoEntity.getCode().equals( symbol + name ) )
                {
                    // Prices are linked to commodities by number, not by list position, so every
                    // price is scanned.
                    int commodityNumber = commodityInfoEntity.getNumber();

                    for ( int j = 0; j < prices.size(); j++ ) {
                        if ( prices.get( j ).getNumber() == commodityNumber ) {
                            return prices.get( j );
                        }
                    }
                }
            }


        }
        // "0" fields mean no commodity matched, which differs from the "--" fields returned for a
        // missing price list.
        price2.setSymbol( "0" );
        price2.setShortName( "0" );
        return price2;
    }

    /**
     * Walks the same structure as findPrice but matches on the numeric commodity number, returning
     * the first hit or null. Each spec item's order again needs a registered task.
     */
    public CommodityInfoEntity findCommodity( int marketNumber, int envNumber, int code ) {
        for ( SpecItem specItem : getMarketData().getContent().getSpecGroup().getSpecItems() ) {
            List<CommodityInfoEntity> commodities = findTaskById( specItem.getOrder() ).getCommodities();

            for ( int i = 0; i < commodities.size(); i++ ) {
                CommodityInfoEntity commodity = commodities.get( i );

                if ( commodity.getMarketNumber() == marketNumber && commodity.getEnvNumber() == envNumber && commodity
                        .getNumber() == code )
                {
                    return commodity;

                }
            }
        }
        return null;
    }

    public MenuNode getMarketData() {
        return marketData;
    }

    public void setMarketData( MenuNode mData ) {
        marketData = mData;
    }

    public ItemHolderEntity getQuotes() {
        return quotes;
    }

    public void setQuotes( ItemHolderEntity quotes ) {
        this.quotes = quotes;
    }

    public SessionState getSession() {
        return session;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady( boolean ready ) {
        this.ready = ready;
    }

    public List<CountedItemEntity> getCategories() {
        return categories;
    }

    public void setCategories( List<CountedItemEntity> categories ) {
        this.categories = categories;
    }


    public SelectedPriceManager getSelectedPriceManager() {
        return selectedPriceManager;
    }


    public NormalAppKeyConfig getConfig() {
        return config;
    }

    public void setConfig( NormalAppKeyConfig config ) {
        this.config = config;
    }

    /**
     * Sizes a new EntryCache to one eighth of the memory class in megabytes. A memory class of 64
     * gives 1024*1024*64/8 = 8388608. The first call for a cacheId builds it, later calls return it.
     */
    public EntryCache createMemoryCache( int cacheId ) {
        EntryCache entryCache = memoryCaches.get( cacheId );
        if ( entryCache == null ) {
            ActivityManager activityManager = ( ActivityManager ) this.getSystemService( Context.ACTIVITY_SERVICE );
            int memoryClass = activityManager.getMemoryClass();
            int cacheSize = 1024 * 1024 * memoryClass / 8;
            entryCache = new EntryCache( cacheSize, cacheId );
            memoryCaches.put( cacheId, entryCache );
        }
        return entryCache;
    }

    /** The memory cache of each quote task, by its cacheId. */
    private final HashMap<Integer, EntryCache> memoryCaches = new HashMap<Integer, EntryCache>();

    /**
     * The key comes from buildKey, so getCachedEntry with the same cacheId, width and height
     * produces the same string.
     */
    public void putCacheEntry( TextBlock entry, int cacheId ) {
        String key = buildKey( entry, cacheId );
        EntryCache entryCache = createMemoryCache( cacheId );
        if ( entryCache.get( key ) != null ) {
            entryCache.remove( key );
        }
        entryCache.put( key, entry );
    }

    /**
     * The key has the form cacheId-width_height, so cacheId 3, width 120 and height 40 give
     * "3-120_40".
     */
    public String buildKey( TextBlock block, int cacheId ) {
        return cacheId + "-" + block.getWidth() + "_" + block.getHeight();

    }

    /**
     * Same as buildKey with a _helper suffix, for example "3-120_40_helper". EntryCache uses it to
     * find the SymbolEntity paired with a removed TextBlock.
     */
    public String buildHelperKey( TextBlock block, int cacheId ) {
        return cacheId + "-" + block.getWidth() + "_" + block.getHeight() + "_helper";

    }

    /**
     * Stores data under the MD5 hex of url, so any url maps to a fixed-length name. If getting the
     * editor throws, nothing is written. Write failures are never reported to the caller.
     */
    public void writeToDiskCache( String url, byte[] data ) {
        String fileName = hashKey( url );
        DiskLruCache.Editor editor;
        try {
            editor = diskCache.edit( fileName );
        } catch ( IOException e ) {
            e.printStackTrace();
            editor = null;
        }

        if ( editor != null ) {
            BufferedOutputStream outputStream = null;
            try {
                OutputStream out = editor.newOutputStream( 0 );
                outputStream = new BufferedOutputStream( out );
                outputStream.write( data );
                // Flushing before editor.commit() pushes the buffered bytes into the underlying stream.
                // Without it, the end of data could still sit in the buffer.
                outputStream.flush();
                outputStream.close();
                // commit the written entry
                editor.commit();
            } catch ( IOException e ) {
                if ( outputStream != null ) {
                    try {
                        outputStream.close();
                    } catch ( IOException e2 ) {
                    }
                }
                try {
                    // abort the edit after a failed write
                    editor.abort();
                } catch ( IOException e1 ) {
                }
            }
        }
    }

    /**
     * height is a short, but it turns into the same digits as buildKey's int height, so the keys
     * match. Returns null when the key is absent.
     */
    public TextBlock getCachedEntry( int width, short height, int cacheId ) {
        String key = cacheId + "-" + width + "_" + height;
        EntryCache entryCache = createMemoryCache( cacheId );
        return ( TextBlock ) entryCache.get( key );
    }

    /**
     * Returns the whole stored entry for url, or null when there is no entry or an IOException
     * occurs.
     */
    public byte[] readFromDiskCache( String url ) {
        AppLog.debug( "---------------------------url = " + url );
        String key = hashKey( url );
        try {
            DiskLruCache.Snapshot snapshot = diskCache.get( key );
            if ( snapshot == null ) {
                return null;
            }
            // Stream 0 of the snapshot is read one byte at a time through a buffer until read
            // returns -1, then gathered into one array.
            FileInputStream is = ( FileInputStream ) snapshot.getInputStream( 0 );
            try {
                BufferedInputStream inputStream = new BufferedInputStream( is );
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                int b;
                while ( true ) {

                    b = inputStream.read();

                    if ( b != -1 ) {
                        byteArrayOutputStream.write( b );
                    } else {
                        break;
                    }
                }
                byte[] data2 = byteArrayOutputStream.toByteArray();

                return data2;

            } catch ( IOException e ) {

                e.printStackTrace();
            } finally {
                snapshot.close();
            }
        } catch ( IOException e ) {
        }

        return null;
    }

    /**
     * Uses the app's external cache dir when external storage is mounted, otherwise the internal
     * one, and appends uniqueName. The directory is not created here.
     */
    public File getDiskCacheDir( Context context, String uniqueName ) {
        String cachePath;
        if ( Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) ) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File( cachePath + File.separator + uniqueName );
    }

    /**
     * Returns 1 when the package lookup fails.
     */
    public int getAppVersionCode( Context context ) {
        int versionCode = 1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo( context.getPackageName(), 0 );
            versionCode = pi.versionCode;
        } catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Does nothing when opening the cache failed in onCreate. An IOException is only printed.
     */
    public void closeDiskCache() {
        if ( diskCache != null ) {
            try {
                diskCache.close();
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the MD5 of key's bytes, in the platform default charset, as 32 lowercase hex
     * characters. If MD5 is unavailable, it returns the decimal String.hashCode instead, which is
     * shorter and may start with '-'.
     */
    public String hashKey( String key ) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance( "MD5" );
            mDigest.update( key.getBytes() );
            cacheKey = bytesToHex( mDigest.digest() );
        } catch ( NoSuchAlgorithmException e ) {
            cacheKey = String.valueOf( key.hashCode() );
        }
        return cacheKey;
    }

    /**
     * Masking with 0xFF treats each byte as unsigned, so -1 becomes "ff". Single-digit results get
     * a leading '0', so 0x0A gives "0a" and every byte yields exactly two characters.
     */
    private String bytesToHex( byte[] bytes ) {
        StringBuilder sb = new StringBuilder();
        for ( int i = 0; i < bytes.length; i++ ) {
            String hex = Integer.toHexString( 0xFF & bytes[i] );
            if ( hex.length() == 1 ) {
                sb.append( '0' );
            }
            sb.append( hex );
        }
        return sb.toString();
    }


    /**
     * Returns the stored map itself, so changes made by callers show up here.
     */
    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams( HashMap<String, String> extraParams ) {
        this.extraParams = extraParams;
    }

    public boolean isFeedReloadNeeded() {
        return feedReloadNeeded;
    }

    public void setFeedReloadNeeded( boolean feedReloadNeeded ) {
        this.feedReloadNeeded = feedReloadNeeded;
    }


    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable( boolean updateAvailable ) {
        this.updateAvailable = updateAvailable;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded( boolean dataLoaded ) {
        this.dataLoaded = dataLoaded;
    }


    public boolean isFromPush() {
        return fromPush;
    }

    public void setFromPush( boolean fromPush ) {
        this.fromPush = fromPush;
    }

    /** The contest's entrant count; 0 until the statistics server has answered. */
    public int getUserCount() {
        return userCount;
    }

    public void setUserCount( int userCount ) {
        this.userCount = userCount;
    }

    public Margins getLayoutSizes() {
        return layoutSizes;
    }

    private final com.evnetra.htjy.android.manager.AutoZhaiPaiManager autoZhaiPaiManager =
            new com.evnetra.htjy.android.manager.AutoZhaiPaiManager();
    /** Per quote task, where the live K-line merges left each cache file (key: buildKey of the batch). */
    private final HashMap<Integer, HashMap<String, com.evnetra.htjy.android.entity.KLineCacheInfo>> cacheInfoMaps =
            new HashMap<Integer, HashMap<String, com.evnetra.htjy.android.entity.KLineCacheInfo>>();

    public HashMap<String, com.evnetra.htjy.android.entity.KLineCacheInfo> getCacheInfoMap( int cacheId ) {
        HashMap<String, com.evnetra.htjy.android.entity.KLineCacheInfo> map = cacheInfoMaps.get( cacheId );
        if ( map == null ) {
            map = new HashMap<String, com.evnetra.htjy.android.entity.KLineCacheInfo>();
            cacheInfoMaps.put( cacheId, map );
        }
        return map;
    }

    /** Writes the disk cache's journal out, as a screen that downloads K-line archives leaves; an IOException is only printed. */
    public void flushDiskCache() {
        if ( diskCache != null ) {
            try {
                diskCache.flush();
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
    }

    /** The commodities whose listings the NY server takes automatically (GuaPai, Drop screens). */
    public com.evnetra.htjy.android.manager.AutoZhaiPaiManager getAutoZhaiPaiManager() {
        return autoZhaiPaiManager;
    }

    /** Community pictures: paths under the community server's address (getSessionToken()). */
    public String getImageBaseUrl() {
        return getSessionToken();
    }

    /** The community server's address without its closing "/", for callers that add one. */
    public String getImageDir() {
        String base = getSessionToken();
        return base != null && base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** The signed-in user's part in the prize contest. */
    private final ContestUser contestUser = new ContestUser();

    public ContestUser getUserInfo() {
        return contestUser;
    }

    /**
     * The quote of an HT commodity code (GoodsItem, PriceViewBinder): findPrice's lookup without
     * the NY code suffix, as HT commodity details (CommonTrade.getMarketData()) have no element 21.
     */
    public PriceEntity getPriceEntity( int marketNumber, int envNumber, String symbol ) {
        return findPrice( marketNumber, envNumber, symbol, false );
    }
}
