/*
 * Drives the push counter in NetworkUtil and the static PushUtils helpers on the application
 * context, then reads back the state they keep. The count starts clear, rises with increments and
 * clears on a reset. The bound flag reads back whatever was last set.
 */
package com.evnetra.htjy.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.evnetra.htjy.android.data.NetworkUtil;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unread-push counter behind the red dot, and the push bind state, meta-data and tag list. */
@RunWith(RobolectricTestRunner.class)
public class PushStateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pushCountRaisesTheRedDotUntilReset() {
        NetworkUtil counter = new NetworkUtil();
        assertFalse(counter.hasPushCount(context));
        counter.incrementPushCount(context);
        counter.incrementPushCount(context);
        assertTrue(counter.hasPushCount(context));
        counter.resetPushCount(context);
        assertFalse(counter.hasPushCount(context));
    }

    @Test
    public void bindStateMetaDataAndTags() {
        assertFalse(PushUtils.isBound(context));
        PushUtils.setBound(context, true);
        assertTrue(PushUtils.isBound(context));
        PushUtils.setBound(context, false);
        assertFalse(PushUtils.isBound(context));
        // api_key is read from the application's meta-data, which gives "local" here.
        assertEquals("local", PushUtils.getMetaData(context, "api_key"));
        // Empty pieces between commas are kept, so "a,,b" gives three entries.
        assertEquals(Arrays.asList("a", "", "b"), PushUtils.splitComma("a,,b"));
    }
}
