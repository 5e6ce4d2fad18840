/*
 * Runs a loading screen as a chain of AsyncTasks executed one after another. A subclass supplies
 * the layout and fills the list in queueTasks, which the constructor calls. createView must run
 * before startTasks, because each task's onPreExecute appends a dot to messageView. Each task's
 * onPostExecute calls runNextTask or showErrorDialog. Once the index passes the end of the list,
 * finishLoading starts a DataCollectTask and moves on to the next screen, no sooner than three
 * seconds after construction. Tasks reach the activity, application, fetchers, parsers and error
 * text through package-private fields.
 */
package com.evnetra.htjy.android.loading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.AgreeActivity;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.data.CommodityCodec;
import com.evnetra.htjy.android.data.ProtocolRequest;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.data.WelcomeDialog;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class LoadingTaskRunner {
    /**
     * Construction time in milliseconds. waitForMinimumDelay measures the three-second minimum
     * from here, and a retry does not reset it.
     */
    private long startTime;
    private View loadingView;
    protected Activity activity;
    protected MyApplication application;
    /**
     * Ordered chain, with taskIndex pointing at the running task. An AsyncTask can execute only
     * once, so a retry clears and rebuilds this list instead of rerunning it.
     */
    protected List<AsyncTask<Void, Void, Boolean>> tasks = new ArrayList();
    protected int taskIndex = 0;

    TextView messageView;
    ProtocolRequest protocolRequest;
    WelcomeDialog recordFetcher;
    CommodityCodec responseParser;
    /**
     * Text shown by showErrorDialog. Failing tasks append a full-width comma and the server msg to
     * it. Nothing resets it, so appended messages pile up across retries.
     */
    String networkErrorMessage = "网络连接失败";

    public LoadingTaskRunner(Activity activity) {
        this.activity = activity;
        this.application = (MyApplication) activity.getApplication();
        this.startTime = System.currentTimeMillis();
        this.protocolRequest = new ProtocolRequest(activity);
        this.recordFetcher = new WelcomeDialog();
        this.responseParser = new CommodityCodec();
        // queueTasks runs inside this constructor. A subclass override therefore runs before that
        // subclass's own field initializers and must not depend on them.
        this.queueTasks();
    }

    public void addTask(AsyncTask<Void, Void, Boolean> task) {
        this.tasks.add(task);
    }

    /**
     * Starts at index 0, and an empty list goes straight to finishLoading. Calling it again
     * without rebuilding the list would execute task 0 a second time, which AsyncTask rejects.
     */
    public void startTasks() {
        if (this.tasks.size() > 0) {
            this.taskIndex = 0;
            this.tasks.get(this.taskIndex).execute(new Void[0]);
        } else {
            this.finishLoading();
        }

    }

    /**
     * Called from a task's onPostExecute. Example with two tasks: after task 0, taskIndex becomes
     * 1 and task 1 runs. After task 1 it becomes 2, which equals the size, so finishLoading runs.
     */
    public void runNextTask() {
        ++this.taskIndex;
        if (this.tasks.size() > this.taskIndex) {
            this.tasks.get(this.taskIndex).execute(new Void[0]);
        } else {
            this.finishLoading();
        }

    }

    /**
     * cancel(true) also interrupts a task still in doInBackground. The list is emptied but
     * taskIndex is left as it is; startTasks resets it.
     */
    public void cancelTasks() {
        Iterator<AsyncTask<Void, Void, Boolean>> iterator = this.tasks.iterator();

        while (iterator.hasNext()) {
            AsyncTask<Void, Void, Boolean> task = iterator.next();
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }

        this.tasks.clear();
    }

    public abstract int getLayoutId();

    /**
     * messageView is set here and written by every task's onPreExecute, so this must run before
     * any task starts.
     */
    public View createView() {
        int resId = this.getLayoutId();
        this.loadingView = LayoutInflater.from(this.activity).inflate(resId, null);
        this.messageView = (TextView) this.loadingView.findViewById(R.id.tv_loading_message);
        this.messageView.setText("...");
        return this.loadingView;
    }

    final void tickLoadingMessage() {
        this.appendLoadingDot();
    }

    /**
     * The text starts as three dots and gains one per started task, so after three tasks it shows
     * six.
     */
    private void appendLoadingDot() {
        String currentMessage = this.messageView.getText().toString();
        currentMessage = currentMessage + ".";
        this.messageView.setText(currentMessage);
    }

    protected abstract void queueTasks();

    /**
     * The dialog cannot be cancelled, so the chain stays stopped at the failed task until the user
     * picks retry (RetryClickListener) or exit (ExitClickListener).
     */
    void showErrorDialog(String errorMessage) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
        builder.setTitle("获取失败");
        builder.setMessage(errorMessage + "，请重试或者退出");
        builder.setPositiveButton("重试", new RetryClickListener(this));
        builder.setNegativeButton("退出", new ExitClickListener(this));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Shows nothing itself; it only appends a ServerUrlTask to the chain.
     */
    public void showNetworkError() {
        this.addTask(new ServerUrlTask(this));
    }

    /**
     * Posts the account request data as raw bytes to requestUrl, reads the whole reply and parses
     * it as XML into a MenuNode. A null or level-0 result makes it persist the reply: the TKNB
     * element under the first RESP element is saved as the token, and the rest of the document is
     * saved through AccountStore. Network, read and parse failures are thrown to the caller.
     */
    final MenuNode fetchContentServer(Context context, String requestUrl) throws Exception {
        AppLog.debug("本次请求的目录服务器地址是：" + requestUrl);
        RequestEncryptor encryptor = new RequestEncryptor();
        AccountStore accountStore = new AccountStore(context);
        String requestData = accountStore.getRequestData(context);
        AppLog.debug("getContentServerFromServer...RequestData = " + requestData);
        InputStream responseStream = encryptor.postBinary(requestData.getBytes(), requestUrl);
        byte[] responseBytes;
        try {
            responseBytes = this.readAllBytes(responseStream);
        } finally {
            if (responseStream != null) {
                responseStream.close();
            }
        }
        // readAllBytes returns null after an IOException. That is turned into an exception so
        // callers see a single failure path.
        if (responseBytes == null) {
            throw new IOException("读取目录服务器响应失败");
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document xmlDoc = builder.parse(new ByteArrayInputStream(responseBytes));
        Element root = xmlDoc.getDocumentElement();
        ResponseParser parser = new ResponseParser(context);
        MenuNode menuNode = parser.parse(root);
        if (menuNode == null || menuNode.getLevel() == 0) {
            NodeList respNodes = root.getElementsByTagName("RESP");
            Element resp = (Element) respNodes.item(0);
            NodeList tknbNodes = resp.getElementsByTagName("TKNB");
            Element tknbElement = (Element) tknbNodes.item(0);
            // Detached before saveResponse, so the stored document no longer contains the token
            // element.
            resp.removeChild(tknbElement);
            TokenProvider tokenExtractor = new TokenProvider(context);
            tokenExtractor.saveToken(tknbElement);
            accountStore.saveResponse(context, root);
        }

        return menuNode;
    }

    /**
     * Returns the MenuNode cached in cacheDir/contentServer/contentServerEntity. It returns null
     * when no refresh time is stored, the cache is too old, or reading or parsing fails (that case
     * is logged). Example: a refresh eight days ago gives a difference above 604800000 ms, so the
     * result is null.
     */
    MenuNode loadCachedContentServer(Context context) {
        MenuNode navigationTree = null;
        PreferenceHelper prefs = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
        if (!prefs.hasKey("key_content_server_refresh_time")) {
            AppLog.error("获取目录服务器缓存信息失败，没有缓存");
            return null;
        } else {
            long lastSyncTime = prefs.getLong(context, "key_content_server_refresh_time", 0L);
            long currentTime = System.currentTimeMillis();

            // the cached entity is only used for seven days
            if (currentTime - lastSyncTime < 604800000L) {
                try {
                    File cacheDir = context.getCacheDir();
                    File dir = new File(cacheDir.getPath() + "/contentServer");
                    // Only the directory is created. A missing file makes the parse throw, which
                    // is logged and leaves the result null.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    File cachedResponse = new File(dir.getPath() + "/contentServerEntity");
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document xmlDoc = builder.parse(cachedResponse);
                    Element root = xmlDoc.getDocumentElement();
                    ResponseParser parser = new ResponseParser(context);
                    navigationTree = parser.parse(root);
                } catch (Exception e) {
                    AppLog.errorWithThrowable("获取目录服务器缓存信息失败", e);
                }

                return navigationTree;
            } else {
                AppLog.error("获取目录服务器缓存信息失败，缓存超过7天");
                return null;
            }
        }
    }

    /**
     * Copies service addresses from the spec groups into AppConfig by group rank, then advances
     * the chain itself through runNextTask. Rank 1: each item gets a randomly picked route in
     * zuUrls under its order, and a PriceData with that page number is added to the application.
     * Rank 2 sets the SMS address, rank 3 the push addresses, and rank 4 the news address. An
     * exception leaves the chain where it is.
     */
    final void loadServerUrls() throws Exception {
        List<SpecGroup> groups = this.application.getMarketData().getContent().getSpecGroups();

        for (SpecGroup group : groups) {
            if (group.getRank() == 1) {
                List<SpecItem> marketDataAddressEntityList = group.getSpecItems();
                for (SpecItem entity : marketDataAddressEntityList) {
                    RouteSelector selector = new RouteSelector(this.activity, entity.getOrder());
                    AppConfig.zuUrls.put(entity.getOrder(), selector.pickRandomRoute());
                    AppLog.debug("url...行情服务前置机zuId = " + entity.getOrder() + ",地址：" + AppConfig.zuUrls.get(entity.getOrder()));
                    PriceData priceData = new PriceData();
                    priceData.setPageNumber(entity.getOrder());
                    application.addTask(priceData);
                }
            }

            if (group.getRank() == 2) {
                // Ranks 2 and 3 need at least one item, and rank 2 also needs one coupon. An empty
                // list throws IndexOutOfBoundsException out of this method.
                SpecItem objMarketDataAddressEntity = group.getSpecItems().get(0);
                AppConfig.smsServerUrl = objMarketDataAddressEntity.getItems().get(0).getCouponCode();
                AppLog.debug("url...短信网关服务器地址：" + AppConfig.smsServerUrl);
            }

            if (group.getRank() == 3) {
                SpecItem option = group.getSpecItems().get(0);
                List<CouponInfo> pushServerAddressEntities = option.getItems();
                // Sized to the coupon list, so two coupons give two push addresses, logged as 1
                // and 2.
                String[] tempUrls = new String[pushServerAddressEntities.size()];

                for (int i = 0; i < pushServerAddressEntities.size(); ++i) {
                    tempUrls[i] = pushServerAddressEntities.get(i).getCouponCode();
                    AppLog.debug("url...推送服务器地址" + (i + 1) + "：" + tempUrls[i]);
                }

                AppConfig.pushServerUrls = tempUrls;
            }

            if (group.getRank() == 4) {
                // Size checks here mean an empty rank-4 group keeps the earlier newsServerUrl.
                List<SpecItem> list = group.getSpecItems();
                if (list.size() > 0) {
                    SpecItem firstOption = list.get(0);
                    List<CouponInfo> newsAddressEntityList = firstOption.getItems();
                    if (newsAddressEntityList.size() > 0) {
                        CouponInfo addr = newsAddressEntityList.get(0);
                        AppConfig.newsServerUrl = addr.getCouponCode();
                    }
                }

                AppLog.debug("url...资讯前置机地址：" + AppConfig.newsServerUrl);
            }
        }

        this.runNextTask();
    }

    /**
     * Each queue helper appends one new task instance. The order of these calls in queueTasks is
     * the order in which the tasks run.
     */
    protected void queueSyncTask() {
        this.addTask(new ItemSyncTask(this));
    }

    protected void queueAppInitTask() {
        this.addTask(new BytesSyncTask(this));
    }

    protected void queueConfigTask() {
        this.addTask(new PeriodSyncTask(this));
    }

    protected void queueRefreshTask() {
        this.addTask(new MarketInfoTask(this));
    }

    protected void queueContentTask() {
        this.addTask(new ContentLoadTask(this));
    }

    protected void queueTransferTask() {
        this.addTask(new TransferDataTask(this));
    }

    protected void queueDataServerTask() {
        this.addTask(new LoadDataServerTask(this));
    }

    protected void queueUserServerTask() {
        this.addTask(new LoadUserServerTask(this));
    }

    protected void queueJsAppKeyTask() {
        this.addTask(new LoadJsAppKeyTask(this));
    }

    protected void queueNormalAppKeyTask() {
        this.addTask(new LoadNormalAppKeyTask(this));
    }

    protected void queueLoadTask() {
        this.addTask(new AppKeyTask(this));
    }

    protected void queueFinishTask() {
        this.addTask(new UserCountTask(this));
    }

    /**
     * Runs when the chain is exhausted. The screen change is scheduled first, then a
     * DataCollectTask starts independently of it.
     */
    public void finishLoading() {
        this.waitForMinimumDelay();
        this.runLoadTask();
    }

    protected void runLoadTask() {
        (new DataCollectTask(this)).execute(new Void[0]);
    }

    /**
     * Example: if the chain ends 1200 ms after construction, DelayedStartTask is posted 1800 ms
     * later. At 3500 ms the next screen opens at once. new Handler() binds to the calling thread's
     * Looper, so this must run on a looper thread such as the UI thread.
     */
    public void waitForMinimumDelay() {
        long elapsedTime = System.currentTimeMillis() - this.startTime;
        if (elapsedTime < 3000L) {
            long delayTime = 3000L - elapsedTime;
            (new Handler()).postDelayed(new DelayedStartTask(this), delayTime);
        } else {
            this.openNextScreen();
        }

    }

    /**
     * Marks the application ready and records layout sizes before leaving. startAgreeActivity then
     * finishes this activity, so back does not return to the loading screen.
     */
    protected void openNextScreen() {
        this.application.setReady(true);
        this.adjustLayoutSizes();
        this.startAgreeActivity();
    }

    protected void startAgreeActivity() {
        Intent i = new Intent(this.activity, AgreeActivity.class);
        this.activity.startActivity(i);
        this.activity.finish();
    }

    /**
     * top is the top of the visible display frame. contentHeight subtracts from the window height:
     * the price header (twice the title bar height, plus the price top and bottom dimensions), the
     * shi_jia_jun dimension and the cycle tab. The full-screen height subtracts one title bar and
     * the cycle tab from the screen height.
     */
    protected void adjustLayoutSizes() {
        Rect rectgle = new Rect();
        Window window = this.activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        int top = rectgle.top;
        float priceDetailPriceLayoutTop = this.activity.getResources().getDimension(R.dimen.title_bar_height) + this.activity.getResources().getDimension(R.dimen.price_detail_price_top) + this.activity.getResources().getDimension(R.dimen.price_detail_price_bottom) + this.activity.getResources().getDimension(R.dimen.title_bar_height);
        float cycleTabHeight = this.activity.getResources().getDimension(R.dimen.cycle_tab_height);
        float top_height = priceDetailPriceLayoutTop + this.activity.getResources().getDimension(R.dimen.shi_jia_jun) + cycleTabHeight;
        float titleHeight = this.activity.getResources().getDimension(R.dimen.title_bar_height);
        float contentHeight = DensityUtil.getWindowHeight(this.activity) - top - top_height;
        float fsHeight = DensityUtil.getScreenHeight((Context) this.activity) - top - titleHeight - cycleTabHeight;
        this.application.getLayoutSizes().setFullScreenHeight(fsHeight);
        this.application.getLayoutSizes().setContentHeight(contentHeight);
        this.application.getLayoutSizes().setScreenHeight(DensityUtil.getScreenHeight((Context) this.activity));
        this.application.getLayoutSizes().setWindowHeight(DensityUtil.getWindowHeight(this.activity));
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. Returns null on IOException and
     * leaves closing the stream to the caller.
     */
    protected byte[] readAllBytes(InputStream inputStream) {
        ByteArrayOutputStream byteBuffer = null;
        try {
            byteBuffer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            int nRead;
            while ((nRead = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, nRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return byteBuffer.toByteArray();
    }

    /**
     * Public entry to cancelTasks: cancels every queued task and empties the list.
     */
    public void cancelLoading() {
        this.cancelTasks();
    }
}
