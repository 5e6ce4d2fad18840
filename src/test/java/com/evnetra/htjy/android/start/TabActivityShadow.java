/*
 * Test helper: Robolectric's own shadows of TabActivity, TabHost and TabHost.TabSpec stand in
 * for tab hosting (an empty TabHost of their own, tabs kept in a list, no indicator views), so a
 * main tab screen built on TabActivity cannot run. These shadows let the platform's own code run,
 * as on a device: the layout's TabHost, its TabWidget and its tabs (the start's walk and tests name
 * them in @Config). A tab's activity, which a device starts through ActivityThread, is built here by
 * Robolectric with the tab screen as its parent.
 */
package com.evnetra.htjy.android.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;

import java.util.LinkedHashMap;
import java.util.Map;

@Implements(TabActivity.class)
public class TabActivityShadow extends ShadowTabActivity {

    @RealObject
    private TabActivity real;

    @Implementation
    @Override
    protected TabHost getTabHost() {
        // The @Direct reflector runs TabActivity's own body; calling real.getTabHost() here would
        // dispatch back into this shadow and recurse.
        return reflector(TabActivityReflector.class, real).getTabHost();
    }

    @Implementation
    @Override
    protected TabWidget getTabWidget() {
        return reflector(TabActivityReflector.class, real).getTabWidget();
    }

    @ForType(TabActivity.class)
    interface TabActivityReflector {
        @Direct
        TabHost getTabHost();

        @Direct
        TabWidget getTabWidget();
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowTabHost {

        @RealObject
        private TabHost host;

        /**
         * A reflector is bound to host on each call; the shadow keeps no state of its own.
         */
        private TabHostReflector direct() {
            return reflector(TabHostReflector.class, host);
        }

        @Implementation
        @Override
        protected TabHost.TabSpec newTabSpec(String tag) {
            // The returned spec is a real TabSpec, whose setters are shadowed by Spec below and so
            // also reach framework code.
            return direct().newTabSpec(tag);
        }

        @Implementation
        @Override
        protected void addTab(TabHost.TabSpec spec) {
            // The framework adds the tab's indicator to the TabWidget and selects the first tab
            // added; intent content later reaches Children.startActivity through the host's
            // LocalActivityManager.
            direct().addTab(spec);
        }

        @Implementation
        @Override
        protected void setCurrentTab(int index) {
            // The framework ignores an index outside the added tabs or equal to the current one.
            direct().setCurrentTab(index);
        }

        @Implementation
        @Override
        protected void setCurrentTabByTag(String tag) {
            direct().setCurrentTabByTag(tag);
        }

        @Implementation
        @Override
        protected int getCurrentTab() {
            return direct().getCurrentTab();
        }

        @Implementation
        @Override
        protected String getCurrentTabTag() {
            return direct().getCurrentTabTag();
        }

        @Implementation
        @Override
        protected void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
            // The framework calls this listener when the current tab changes.
            direct().setOnTabChangedListener(listener);
        }

        @Implementation
        @Override
        protected View getCurrentView() {
            return direct().getCurrentView();
        }

        @Implementation
        @Override
        protected TabWidget getTabWidget() {
            return direct().getTabWidget();
        }
    }

    @ForType(TabHost.class)
    interface TabHostReflector {
        @Direct
        TabHost.TabSpec newTabSpec(String tag);

        @Direct
        void addTab(TabHost.TabSpec spec);

        @Direct
        void setCurrentTab(int index);

        @Direct
        void setCurrentTabByTag(String tag);

        @Direct
        int getCurrentTab();

        @Direct
        String getCurrentTabTag();

        @Direct
        void setOnTabChangedListener(TabHost.OnTabChangeListener listener);

        @Direct
        View getCurrentView();

        @Direct
        TabWidget getTabWidget();
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec extends ShadowTabHost.ShadowTabSpec {

        @RealObject
        private TabHost.TabSpec spec;

        private TabSpecReflector direct() {
            return reflector(TabSpecReflector.class, spec);
        }

        @Implementation
        @Override
        protected String getTag() {
            return direct().getTag();
        }

        @Implementation
        @Override
        protected TabHost.TabSpec setIndicator(View view) {
            return direct().setIndicator(view);
        }

        @Implementation
        @Override
        protected TabHost.TabSpec setIndicator(CharSequence label) {
            return direct().setIndicator(label);
        }

        @Implementation
        @Override
        protected TabHost.TabSpec setContent(Intent intent) {
            // Only the intent is recorded here; the activity is started when the tab's content is
            // first needed.
            return direct().setContent(intent);
        }

        @Implementation
        @Override
        protected TabHost.TabSpec setContent(int viewId) {
            return direct().setContent(viewId);
        }
    }

    @ForType(TabHost.TabSpec.class)
    interface TabSpecReflector {
        @Direct
        String getTag();

        @Direct
        TabHost.TabSpec setIndicator(View view);

        @Direct
        TabHost.TabSpec setIndicator(CharSequence label);

        @Direct
        TabHost.TabSpec setContent(Intent intent);

        @Direct
        TabHost.TabSpec setContent(int viewId);
    }

    @Implements(LocalActivityManager.class)
    public static class Children {

        @RealObject
        private LocalActivityManager manager;

        /**
         * Keyed by tab id; insertion order makes dispatchDestroy stop the tab activities in the
         * order they were first started.
         */
        private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
        /**
         * Id of the activity last started; null before the first start and after destroy.
         */
        private String current;
        /**
         * True from a relayed pause until the next resume or start, so no tab activity is paused
         * or resumed twice in a row.
         */
        private boolean paused;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // A repeated id reuses the activity already built; the intent of the later call is not
            // read.
            ActivityController<? extends Activity> child = started.get(id);
            if (child == null) {
                // The intent needs an explicit component, since its class name is what gets
                // loaded.
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                child = Robolectric.buildActivity(type, intent);
                // The framework's own mParent is set before create, so Activity.getParent and
                // isChild already see the tab screen in onCreate.
                reflector(ActivityReflector.class, child.get()).setParent(
                        reflector(ManagerReflector.class, manager).getParent());
                // Robolectric's getParent() answers from its own shadow's field
                Shadows.shadowOf(child.get()).setParent(reflector(ManagerReflector.class, manager).getParent());
                // postCreate gets a null bundle, as on a first launch with no saved state.
                child.create().start().postCreate(null);
                started.put(id, child);
            }
            // Example: tab "a" is shown, then "b" is started: "a" is paused. If the host was
            // already paused, dispatchPause has paused "a" already, so it is skipped here.
            if (current != null && !current.equals(id) && !paused) {
                started.get(current).pause();
            }
            current = id;
            // A reused activity is resumed again too, e.g. switching back from "b" to "a" resumes
            // "a" after pausing "b".
            child.resume();
            paused = false;
            // The framework shows this window's decor view as the tab's content.
            return child.get().getWindow();
        }

        /** The host's resume, pause and destroy reach the tab activities, as ActivityThread does. */
        @Implementation
        protected void dispatchResume() {
            // Only a pause relayed earlier is undone, so a resume with no pause before it changes
            // nothing.
            if (current != null && paused) {
                started.get(current).resume();
            }
            paused = false;
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
            if (current != null && !paused) {
                started.get(current).pause();
            }
            paused = true;
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            // The current tab's activity is paused before it is stopped; the others were paused
            // when another tab took over.
            dispatchPause(finishing);
            for (ActivityController<? extends Activity> child : started.values()) {
                child.stop().destroy();
            }
            // Cleared so later lookups return null and a new start builds a fresh activity.
            started.clear();
            current = null;
        }

        @Implementation
        protected Activity getActivity(String id) {
            ActivityController<? extends Activity> child = started.get(id);
            // Null for an id that was never started or has been destroyed.
            return child == null ? null : child.get();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current == null ? null : started.get(current).get();
        }
    }

    @ForType(LocalActivityManager.class)
    interface ManagerReflector {
        /**
         * Reads the manager's parent activity, the tab screen passed to its constructor.
         */
        @Accessor("mParent")
        Activity getParent();
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        /**
         * Writes the activity's private parent field directly, as no public setter exists.
         */
        @Accessor("mParent")
        void setParent(Activity parent);
    }
}
