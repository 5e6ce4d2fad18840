/*
 * The start command (README): launches the manifest's launcher activity under Robolectric (or, as
 * `am start` would, the activity named by -Dstart), with the stand-in servers of stubs/ running,
 * and walks it through the steps file named by -Dsteps, printing after each step the screen that
 * shows: the activity's class, an open dialog or popup, and the visible texts of their views (and
 * their image buttons and the red dot iv_unread, which have no text, and the data a web view loaded).
 * Steps, one a line (# starts a comment):
 *   tap <id> [n]        click the view with that id name, or the clickable view holding it
 *                       (android:id/button1 for a dialog's OK);
 *                       n: the n-th shown view with that id (from 0), in the order the print lists them
 *   type <id> <text>    set the text of an EditText ($sms: the last code the stand-in SMS gateway printed)
 *   back                press back (closes an open dialog first; on a tab screen, goes to the shown tab's screen)
 *   row <id> <n>        pick row n of a list (id * = the first list of the popup, dialog or screen)
 *   longrow <id> <n>    long-press row n of a list
 *   page <id> <n>       turn a view pager to page n (past its last page: the last page)
 *   wait [ms]           let background work and timers run (default 3000 ms); the clock advances by ms
 *   pull <id>           draw a finger down a pull-to-refresh list from its top, and lift it
 *   sh <command>        run a shell command (sh -c) on this machine and print its output; the app's main thread runs meanwhile
 *   scroll <id> <n>     scroll a list to row n (its scroll listener hears where it stopped)
 *   broadcast <action> [key=value ...]   send a broadcast to the app, with string extras
 *   notification        tap the latest notification the app posted
 * A step that names a view that is not there is reported and the walk goes on. Views are found in the
 * shown views the print walks: the open popup first, then the dialog, then the screen, tab screens and
 * view pager pages included. As the system would, the walk runs started services (a running one gets
 * the new start; one that stopped itself starts anew), destroys stopped ones, hands a finished
 * screen's result to the activity that asked for it, hands an intent for a singleTask screen already
 * running to that screen (the screens above it finish, then onNewIntent and the resume), and tells a
 * web view's client that the page it loads has finished.
 * -Ddirectory=down points the app at a directory server that does not answer.
 * Not part of the test suite: surefire excludes it unless -Dtest=StartWalk names it.
 */
package com.evnetra.htjy.android.start;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivityShadow.class, TabActivityShadow.Host.class, TabActivityShadow.Spec.class,
        TabActivityShadow.Children.class, StartWalk.Askers.class })
public class StartWalk {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Each screen started for a result: the activity that asked, and its request code. */
    private final Map<Activity, Object[]> askers = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Map<WebView, String> loaded = new WeakHashMap<>();
    private CharSequence lastToast;
    /** The last code the stand-in SMS gateway printed ("stand-in SMS to ...: code N"). */
    private static volatile String smsCode = "";

    @Test
    public void walk() throws Exception {
        startServers();
        String start = System.getProperty("start", "");
        Intent intent;
        if (start.isEmpty()) {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), start);
        }
        if ("down".equals(System.getProperty("directory"))) {
            directoryDown();
        }
        launch(intent);
        settle(500);
        print("start");
        String steps = System.getProperty("steps", "");
        if (steps.isEmpty()) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("== " + line);
            step(line);
            settle(300);
            print(null);
        }
    }

    private static void startServers() throws Exception {
        final java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            private final java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                line.write(b);
                if (b == '\n') {
                    String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
                    if (text.startsWith("stand-in SMS to ")) {
                        smsCode = text.substring(text.lastIndexOf(' ') + 1).trim();
                    }
                    out.write(line.toByteArray(), 0, line.size());
                    line.reset();
                }
            }

            @Override
            public synchronized void flush() {
                out.write(line.toByteArray(), 0, line.size());
                line.reset();
                out.flush();
            }
        }, true));
        try {
            Class.forName("standin.server.StandInServers").getMethod("startAll").invoke(null);
        } catch (ClassNotFoundException e) {
            System.out.println("(no stand-in servers in the build yet)");
        }
    }

    /** Points both directory addresses at a port of this machine where nothing listens. */
    static void directoryDown() throws Exception {
        java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        String url = "http://127.0.0.1:" + socket.getLocalPort() + "/content";
        socket.close();
        AppConfig.contentServerUrl1 = url;
        AppConfig.contentServerUrl2 = url;
    }

    private void launch(Intent intent) throws Exception {
        ActivityController<? extends Activity> running = null;
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        if (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass().getName().equals(intent.getComponent().getClassName()) && !c.get().isFinishing()) {
                    running = c;
                }
            }
        }
        if (running != null) { // as Android does: the screens above it finish, then it gets the intent and resumes
            while (stack.peek() != running) {
                stack.peek().get().finish();
                close();
            }
            running.pause().newIntent(intent).resume();
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        Object[] asker = Askers.ASKED.remove(intent);
        if (asker != null) {
            askers.put(controller.get(), asker);
        }
        stack.push(controller);
        controller.setup();
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap": {
                View view = find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                // as a touch would: the view, or the nearest clickable view that holds it (a tab's label)
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view != null) {
                    view.performClick();
                }
                break;
            }
            case "scroll": {
                View view = find(words[1], 0);
                if (view instanceof AbsListView) {
                    AbsListView list = (AbsListView) view;
                    list.setSelection(Integer.parseInt(words[2]));
                    settle(100);
                    // as a finger's scroll ends: the list's scroll listener hears where it stopped
                    java.lang.reflect.Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
                    field.setAccessible(true);
                    AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
                    if (listener != null) {
                        listener.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
                        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else if (view != null) {
                    System.out.println("! " + words[1] + " is no list");
                }
                break;
            }
            case "pull": {
                // a finger drawn down a pull-to-refresh list from its top, and lifted
                View view = find(words[1], 0);
                if (view != null) {
                    float x = view.getWidth() / 2f;
                    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 0, 0));
                    for (int y = 10; y <= view.getHeight(); y += 10) {
                        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
                    }
                    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, view.getHeight(), 0));
                }
                break;
            }
            case "broadcast": {
                Intent intent = new Intent(words[1]).setPackage(RuntimeEnvironment.getApplication().getPackageName());
                for (String pair : words.length > 2 ? words[2].split("\\s+") : new String[0]) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                RuntimeEnvironment.getApplication().sendBroadcast(intent);
                break;
            }
            case "notification": {
                List<android.app.Notification> posted = shadowOf((android.app.NotificationManager) RuntimeEnvironment
                        .getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                if (posted.isEmpty()) {
                    System.out.println("! no notification posted");
                } else {
                    posted.get(posted.size() - 1).contentIntent.send();
                }
                break;
            }
            case "sh": {
                Process process = new ProcessBuilder("sh", "-c", line.substring(3).trim()).redirectErrorStream(true).start();
                while (!process.waitFor(20, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                    ShadowLooper.idleMainLooper(); // the app's main thread runs meanwhile, as on a device
                    follow(); // and the services and screens it starts and stops, as after any step
                }
                System.out.print(new String(readAll(process.getInputStream()), StandardCharsets.UTF_8));
                System.out.println("(exit " + process.waitFor() + ")");
                break;
            }
            case "type": {
                View view = find(words[1], 0);
                if (view instanceof EditText) {
                    ((EditText) view).setText(words.length < 3 ? "" : "$sms".equals(words[2]) ? smsCode : words[2]);
                } else if (view != null) {
                    System.out.println("! " + words[1] + " is no text field");
                }
                break;
            }
            case "row":
            case "longrow": {
                View view = find(words[1], 0);
                if (view instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    int position = Integer.parseInt(words[2]);
                    View row = list.getChildAt(position - list.getFirstVisiblePosition());
                    if ("row".equals(words[0])) {
                        list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    } else if (list.getOnItemLongClickListener() != null) {
                        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
                    }
                } else if (view != null) {
                    System.out.println("! " + words[1] + " is no list");
                }
                break;
            }
            case "page": {
                View view = find(words[1], 0);
                if (view instanceof ViewPager) {
                    ViewPager pager = (ViewPager) view;
                    int last = pager.getAdapter().getCount() - 1;
                    for (int page = pager.getCurrentItem() + 1; page <= Math.min(Integer.parseInt(words[2]), last); page++) {
                        pager.setCurrentItem(page, false);
                        settle(100);
                    }
                } else if (view != null) {
                    System.out.println("! " + words[1] + " is no view pager");
                }
                break;
            }
            case "back": {
                Dialog dialog = openDialog();
                if (openPopup() != null) {
                    openPopup().dismiss();
                } else if (dialog != null) {
                    dialog.onBackPressed();
                } else if (!stack.isEmpty()) { // as the key goes: on a tab screen, to the shown tab's screen
                    Activity top = stack.peek().get();
                    Activity tab = top instanceof ActivityGroup ? ((ActivityGroup) top).getLocalActivityManager().getCurrentActivity() : null;
                    (tab != null ? tab : top).onBackPressed();
                    if (tab != null && tab.isFinishing()) { // as Activity.finish does for a tab's screen
                        top.finishFromChild(tab);
                    }
                }
                break;
            }
            case "wait":
                advance(words.length > 1 ? Long.parseLong(words[1]) : 3000);
                break;
            default:
                System.out.println("! unknown step: " + line);
        }
    }

    /** The n-th shown view with that id name, in the open popup or dialog first, then in the current screen. */
    private View find(String name, int n) {
        if ("*".equals(name)) {
            return firstList();
        }
        String pkg = "com.evnetra.htjy.android";
        int id = name.contains(":")
                ? RuntimeEnvironment.getApplication().getResources().getIdentifier(name, null, null)
                : RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
                        RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            try {
                id = Class.forName(pkg + ".R$id").getField(name).getInt(null);
            } catch (ReflectiveOperationException e) {
                id = 0;
            }
        }
        List<View> roots = roots();
        for (View root : roots) {
            List<View> matches = new ArrayList<>();
            for (View v : shown(root)) {
                if (id != 0 && v.getId() == id) {
                    matches.add(v);
                }
            }
            if (!matches.isEmpty()) {
                if (n < matches.size()) {
                    return matches.get(n);
                }
                System.out.println("! only " + matches.size() + " views " + name + " on this screen");
                return null;
            }
        }
        System.out.println("! no view " + name + " on this screen");
        return null;
    }

    /** The shown views under root, in the order the print lists them. */
    private static List<View> shown(View root) {
        List<View> out = new ArrayList<>();
        List<View> todo = new ArrayList<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (v.getVisibility() != View.VISIBLE) {
                continue;
            }
            out.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    todo.add(i, group.getChildAt(i));
                }
            }
        }
        return out;
    }

    /** The open popup's view, the open dialog's and the screen's, in that order. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (openPopup() != null) {
            roots.add(openPopup().getContentView());
        }
        if (openDialog() != null) {
            roots.add(openDialog().getWindow().getDecorView());
        }
        if (!stack.isEmpty()) {
            roots.add(stack.peek().get().getWindow().getDecorView());
        }
        return roots;
    }

    private View firstList() {
        List<View> roots = roots();
        while (!roots.isEmpty()) {
            View v = roots.remove(0);
            if (v instanceof AdapterView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    roots.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        System.out.println("! no list on this screen");
        return null;
    }

    private static PopupWindow openPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** The dialogs still showing, newest first. */
    private static List<Dialog> openDialogs() {
        List<Dialog> open = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !open.contains(shown.get(i))) {
                open.add(shown.get(i));
            }
        }
        return open;
    }

    /** The newest dialog still showing, which steps act on. */
    private static Dialog openDialog() {
        List<Dialog> open = openDialogs();
        return open.isEmpty() ? null : open.get(0);
    }

    /**
     * Advances the clock by ms, running what falls due on the main looper, and lets background
     * threads work; an endless animation does not keep it from returning.
     */
    private void advance(long ms) throws Exception {
        for (long i = 0; i < Math.max(1, ms / 100); i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    /** Runs the main looper and lets background threads work for about ms of clock time. */
    private void settle(long ms) throws Exception {
        long rounds = Math.max(1, ms / 100);
        for (long i = 0; i < rounds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
        ShadowLooper.idleMainLooper();
        follow();
    }

    /**
     * Runs the services started (as the system would), opens the activity the current one started,
     * and drops finished ones, handing their result to the screen below.
     */
    private void follow() throws Exception {
        for (List<Object[]> asked = Askers.takeServices(); !asked.isEmpty(); asked = Askers.takeServices()) {
            for (Object[] service : asked) { // in the order the app asked: a stop, then a start, leaves it running
                Intent intent = (Intent) service[0];
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> running = services.get(name);
                if (Boolean.FALSE.equals(service[1])) {
                    services.remove(name);
                    if (running != null) {
                        running.destroy();
                    }
                    continue;
                }
                if (running != null && shadowOf(running.get()).isStoppedBySelf()) { // it stopped itself: started anew
                    running.destroy();
                    running = null;
                }
                if (running == null) {
                    running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                    services.put(name, running);
                }
                running.withIntent(intent).startCommand(0, 1);
            }
        }
        for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> running = it.next();
            if (shadowOf(running.get()).isStoppedBySelf()) {
                it.remove();
                running.destroy();
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null) {
            if (next.getComponent() == null) { // another app's screen (a browser view): none runs here
                System.out.println("(started outside the app: " + next + ")");
            } else {
                launch(next);
            }
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            close();
            stack.peek().resume();
        }
        if (!stack.isEmpty()) {
            for (View v : shown(stack.peek().get().getWindow().getDecorView())) {
                String url = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : null;
                if (url != null && !url.equals(loaded.put((WebView) v, url))
                        && shadowOf((WebView) v).getWebViewClient() != null) {
                    shadowOf((WebView) v).getWebViewClient().onPageFinished((WebView) v, url);
                }
            }
        }
    }

    /** Destroys the finishing screen on top, handing its result to the activity that asked for it. */
    private void close() {
        Activity done = stack.pop().pause().stop().destroy().get();
        Object[] asker = askers.remove(done);
        if (asker != null) {
            shadowOf((Activity) asker[0]).internalCallDispatchActivityResult(null, (Integer) asker[1],
                    shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    /** Records who starts each screen for a result: the asking activity (a tab's own, on a tab screen). */
    @Implements(Instrumentation.class)
    public static class Askers extends ShadowInstrumentation {

        static final Map<Intent, Object[]> ASKED = new IdentityHashMap<>();
        /** Services started and stopped, in the order the app asked: {intent, true when started}. */
        private static final List<Object[]> SERVICES = new ArrayList<>();

        @Override
        protected ComponentName startService(Intent intent) {
            synchronized (SERVICES) {
                takeStopped();
                SERVICES.add(new Object[] { intent, true });
            }
            return super.startService(intent);
        }

        /** The stops asked since the last start or take, after the starts asked before them. */
        private static void takeStopped() {
            for (Intent stopped; (stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
                SERVICES.add(new Object[] { stopped, false });
            }
        }

        static List<Object[]> takeServices() {
            synchronized (SERVICES) {
                takeStopped();
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
                    // SERVICES holds them, in order with the stops
                }
                List<Object[]> asked = new ArrayList<>(SERVICES);
                SERVICES.clear();
                return asked;
            }
        }

        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            if (target != null && requestCode >= 0) {
                ASKED.put(intent, new Object[] { target, requestCode });
            }
            return super.execStartActivity(who, thread, token, target, intent, requestCode, options);
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The screen that shows, under the header "== step" unless the step's header came first. */
    private void print(String step) {
        StringBuilder out = new StringBuilder(step == null ? "" : "== " + step + "\n");
        if (!stack.isEmpty()) {
            Activity activity = stack.peek().get();
            out.append("screen: ").append(activity.getClass().getName())
                    .append(activity.isFinishing() ? " (finishing)" : "").append('\n');
            texts(activity.getWindow().getDecorView(), out);
        }
        PopupWindow popup = openPopup();
        if (popup != null) {
            out.append("popup:\n");
            texts(popup.getContentView(), out);
        }
        for (Dialog dialog : openDialogs()) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            out.append("toast: ").append(toast).append('\n');
            lastToast = toast;
        }
        System.out.print(out);
        System.out.flush();
    }

    private static void texts(View view, StringBuilder out) {
        for (View v : shown(view)) {
            if (v instanceof ImageButton && !idName(v).isEmpty()) {
                out.append("  [").append(idName(v)).append("] (image button)\n");
            } else if (v instanceof ImageView && "iv_unread".equals(idName(v))) {
                out.append("  [iv_unread] (shown)\n");
            } else if (v instanceof WebView) {
                // the data a web view loaded, else the address it loaded
                org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
                out.append("  [").append(idName(v)).append("] (web view) ")
                        .append(data != null ? data.data.replace('\n', ' ') : shadowOf((WebView) v).getLastLoadedUrl()).append('\n');
            }
            if (v instanceof TextView) {
                CharSequence text = ((TextView) v).getText();
                if (text != null && text.length() > 0) {
                    String name = v.getId() > 0 ? idName(v) : "";
                    out.append("  ").append(name.isEmpty() ? "" : "[" + name + "] ")
                            .append(text.toString().replace('\n', ' ')).append('\n');
                }
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
