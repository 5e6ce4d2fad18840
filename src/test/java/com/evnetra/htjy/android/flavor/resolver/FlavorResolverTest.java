/*
 * Tests FlavorResolver.getCurrentFlavor, which maps a package name to an AppFlavor, and
 * DealTextIds, which picks the agreement string resource for that flavour. Each context is the
 * real application with only its package name replaced, so string resources still load from the
 * application.
 */
package com.evnetra.htjy.android.flavor.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.evnetra.htjy.android.flavor.AppFlavor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlavorResolverTest {

    private static Context packaged(final String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    /** The agreement screen shows the text of the running flavour. */
    @Test
    public void agreementTextFollowsTheFlavour() {
        Context app = packaged("com.evnetra.htjy.android");
        assertEquals(AppFlavor.HtjyHy, FlavorResolver.getCurrentFlavor(app));
        // The resource id is resolved and loaded through the same context; only the opening words
        // of the text are checked.
        assertTrue(app.getString(DealTextIds.getServiceUseDealResId(app)).startsWith("HTJY Hy "));
        // A package with the jlb marker selects a different agreement text from the base package.
        Context shu = packaged("com.evnetra.htjy.jlb");
        assertTrue(shu.getString(DealTextIds.getServiceUseDealResId(shu)).startsWith("HTJY Shu "));
    }

    /** The first marker that the package name contains wins; a package without one has no flavour. */
    @Test
    public void packageNameMarkersPickTheFlavour() {
        // The same shequ marker yields different flavours depending on whether htjy or htny is
        // also in the name.
        assertEquals(AppFlavor.HtjySheQu, FlavorResolver.getCurrentFlavor(packaged("com.evnetra.htjy.shequ.wai")));
        assertEquals(AppFlavor.HtnySheQu, FlavorResolver.getCurrentFlavor(packaged("com.evnetra.htny.shequ.nei")));
        assertEquals(AppFlavor.HtjyEmp, FlavorResolver.getCurrentFlavor(packaged("com.evnetra.djs.ultimate")));
        // A suffix after the base package name still gives HtjyHy, so matching is by containment,
        // not equality.
        assertEquals(AppFlavor.HtjyHy, FlavorResolver.getCurrentFlavor(packaged("com.evnetra.htjy.android.test")));
        // No marker matches here, and the resolver returns null rather than a default flavour.
        assertNull(FlavorResolver.getCurrentFlavor(packaged("com.evnetra.htjy.mnds.ultimate")));
    }
}
