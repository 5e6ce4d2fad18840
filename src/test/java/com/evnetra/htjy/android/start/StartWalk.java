/*
 * The start command (README): launches the manifest's launcher activity under Robolectric (or, as
 * `am start` would, the activity named by -Dstart), with the stand-in servers of stubs/ running,
 * and walks it through the steps file named by -Dsteps, printing after each step the screen that
 * shows: the activity's class, an open dialog or popup, and the visible texts of their views.
 * Steps, one a line (# starts a comment):
 *   tap <id>            click the view with that id name (android:id/button1 for a dialog's OK)
 *   type <id> <text>    set the text of an EditText ($sms: the last code the stand-in SMS gateway printed)
 *   back                press back (closes an open dialog first)
 *   row <id> <n>        pick row n of a list (id * = the first list of the popup, dialog or screen)
 *   page <id> <n>       turn a view pager to page n (past its last page: the last page)
 *   wait [ms]           let background work and timers run (default 3000 ms)
 * A step that names a view that is not there is reported and the walk goes on.
 * -Ddirectory=down points the app at a directory server that does not answer.
 * Not part of the test suite: surefire excludes it unless -Dtest=StartWalk names it.
 */
package com.evnetra.htjy.android.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivityShadow.class, TabActivityShadow.Host.class, TabActivityShadow.Spec.class,
        TabActivityShadow.Children.class })
public class StartWalk {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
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

    private void launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.push(controller);
        controller.setup();
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap": {
                View view = find(words[1]);
                if (view != null) {
                    view.performClick();
                }
                break;
            }
            case "type": {
                View view = find(words[1]);
                if (view instanceof EditText) {
                    ((EditText) view).setText(words.length < 3 ? "" : "$sms".equals(words[2]) ? smsCode : words[2]);
                } else if (view != null) {
                    System.out.println("! " + words[1] + " is no text field");
                }
                break;
            }
            case "row": {
                View view = find(words[1]);
                if (view instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    int position = Integer.parseInt(words[2]);
                    View row = list.getChildAt(position - list.getFirstVisiblePosition());
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else if (view != null) {
                    System.out.println("! " + words[1] + " is no list");
                }
                break;
            }
            case "page": {
                View view = find(words[1]);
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
                } else if (!stack.isEmpty()) {
                    stack.peek().get().onBackPressed();
                }
                break;
            }
            case "wait":
                settle(words.length > 1 ? Long.parseLong(words[1]) : 3000);
                break;
            default:
                System.out.println("! unknown step: " + line);
        }
    }

    /** The view with that id name, in the open popup or dialog first, then in the current screen. */
    private View find(String name) {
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
        View view = null;
        PopupWindow popup = openPopup();
        if (id != 0 && popup != null) {
            view = popup.getContentView().findViewById(id);
        }
        Dialog dialog = openDialog();
        if (id != 0 && view == null && dialog != null) {
            view = dialog.findViewById(id);
        }
        if (id != 0 && view == null && !stack.isEmpty()) {
            view = stack.peek().get().findViewById(id);
        }
        if (view == null) {
            System.out.println("! no view " + name + " on this screen");
        }
        return view;
    }

    private View firstList() {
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

    private static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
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
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                    .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null) {
            launch(next);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            if (done.getCallingActivity() != null || shadowOf(done).getResultIntent() != null) {
                shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                        shadowOf(done).getResultIntent());
            }
            stack.peek().resume();
        }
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
        Dialog dialog = openDialog();
        if (dialog != null) {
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
        List<View> todo = new ArrayList<>();
        todo.add(view);
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (v.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (v instanceof TextView) {
                CharSequence text = ((TextView) v).getText();
                if (text != null && text.length() > 0) {
                    String name = v.getId() > 0 ? idName(v) : "";
                    out.append("  ").append(name.isEmpty() ? "" : "[" + name + "] ")
                            .append(text.toString().replace('\n', ' ')).append('\n');
                }
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    todo.add(i, group.getChildAt(i));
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
