/*
 * Runs RankDetailWebActivity under Robolectric with title, URL and share extras, then checks the
 * shown title and the URL the web view last loaded, and that the share button starts
 * MessageSharedActivity with that URL and the summary.
 */
package com.evnetra.htjy.android.activity.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RankDetailWebActivityTest {

    /** The rank detail page loads the given URL under its title, and share hands that page and summary to the share screen. */
    @Test
    public void loadsThePageAndSharesIt() {
        // The extra keys are literal strings, so each must equal the key the activity reads or its
        // value never arrives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankDetailWebActivity.class);
        intent.putExtra("RankDetailWebActivity.KEY_TITLE", "收益榜");
        intent.putExtra("RankDetailWebActivity.KEY_URL", "http://127.0.0.1/rank/7");
        intent.putExtra("RankDetailWebActivity.KEY_SHARE_TITLE", "我的排名");
        intent.putExtra("RankDetailWebActivity.KEY_SHARE_SUMMARY", "第7名");
        RankDetailWebActivity activity = Robolectric.buildActivity(RankDetailWebActivity.class, intent).setup().get();

        assertEquals("收益榜", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1/rank/7", Shadows.shadowOf(activity.webView).getLastLoadedUrl());
        activity.findViewById(R.id.btn_share).performClick();
        // getNextStartedActivity takes the intent that the share click started.
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageSharedActivity.class.getName(), share.getComponent().getClassName());
        // The shared URL is the loaded one with "?" appended, even though nothing follows it.
        assertEquals("http://127.0.0.1/rank/7?", share.getStringExtra("MessageSharedActivity.KEY_URL"));
        assertEquals("第7名", share.getStringExtra("MessageSharedActivity.KEY_DESCRIPTION"));
    }
}
