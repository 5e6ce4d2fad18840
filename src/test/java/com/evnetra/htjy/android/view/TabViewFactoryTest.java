/*
 * Builds two tabs with TabViewFactory from parallel icon and text arrays. It checks that the index
 * picks the text and that the boolean sets the unread dot to VISIBLE or GONE.
 */
package com.evnetra.htjy.android.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabViewFactoryTest {

    /** A tab shows the text at its index, and the unread dot only when asked. */
    @Test
    public void tabShowsItsTextAndTheDotOnlyWhenAsked() {
        // The set-up activity supplies the context that createTabView receives.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] icons = {R.drawable.maintabactivity_tab_widget_price_icon_selector,
                R.drawable.maintabactivity_tab_widget_info_icon_selector};
        String[] texts = {"行情", "资讯"};

        View info = TabViewFactory.createTabView(activity, 1, icons, texts, true);
        assertEquals("资讯", ((TextView) info.findViewById(R.id.tv_tab_text)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_unread).getVisibility());

        // With false, the dot is GONE rather than INVISIBLE, so it takes up no layout space.
        View price = TabViewFactory.createTabView(activity, 0, icons, texts, false);
        assertEquals("行情", ((TextView) price.findViewById(R.id.tv_tab_text)).getText().toString());
        assertEquals(View.GONE, price.findViewById(R.id.iv_unread).getVisibility());
    }
}
