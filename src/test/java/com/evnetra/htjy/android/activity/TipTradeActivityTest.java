/*
 * Checks the two-step hint overlay of TipTradeActivity: open() builds it with fixed layout extras
 * and a chosen strip height, and shows() searches the view tree for a text to tell which hint step
 * is on screen.
 */
package com.evnetra.htjy.android.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipTradeActivityTest {

    /**
     * height and start1 are fixed; height1 is the strip's height, and the second test passes 0 for
     * no strip.
     */
    private static TipTradeActivity open(int stripHeight) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipTradeActivity.class);
        intent.putExtra("height", 300);
        intent.putExtra("start1", 100);
        intent.putExtra("height1", stripHeight);
        return Robolectric.buildActivity(TipTradeActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search that returns true if this view is a TextView whose text equals the given
     * text, or if any descendant is; any other view gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The hint points at "more functions", a tap moves it to the item strip, a second tap closes it. */
    @Test
    public void hintStepsToTheStripThenCloses() {
        TipTradeActivity activity = open(120);
        // The overlay's root is the content frame's first child, and the taps go to it rather than
        // to a button.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shows(root, "更多功能"));
        root.performClick();
        assertTrue(shows(root, "点击商品名可进行快捷操作"));
        root.performClick();
        // The second tap finishes the activity instead of stepping further.
        assertTrue(activity.isFinishing());
    }

    /** Without a strip to point at, the first tap closes the hint. */
    @Test
    public void noStripClosesOnTheFirstTap() {
        TipTradeActivity activity = open(0);
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
