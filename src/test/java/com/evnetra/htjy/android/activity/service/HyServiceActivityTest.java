/*
 * Robolectric tests that click rows of the service screen and read back the dialog or started
 * activity each one produces. The update check runs against StandInServers and is steered by the
 * system properties standin.update and standin.update.notes. The finally block clears those
 * properties so later tests see no offered version. The check answers asynchronously, so answer()
 * polls for the dialog rather than reading it at once.
 */
package com.evnetra.htjy.android.activity.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class HyServiceActivityTest {

    /** 检查更新 asks the directory for the version it offers: none, then one whose confirm opens its download. */
    @Test
    public void checkUpdateTellsWhatTheDirectoryOffers() throws Exception {
        StandInServers.startAll();
        HyServiceActivity activity = Robolectric.buildActivity(HyServiceActivity.class).setup().get();
        activity.findViewById(R.id.layout_checkupdate).performClick();
        assertEquals("您使用的是最新版本。", ((TextView) answer().findViewById(android.R.id.message)).getText().toString());

        // The second check expects an offer of 1.0.1 with these notes, so the properties are set
        // before its click; the finally block clears them even when an assertion fails.
        System.setProperty("standin.update", "1.0.1");
        System.setProperty("standin.update.notes", "修正行情刷新");
        try {
            // The first answer is dismissed because it would otherwise still be the latest showing
            // dialog, and answer() would return it again.
            ShadowDialog.getLatestDialog().dismiss();
            activity.findViewById(R.id.layout_checkupdate).performClick();
            AlertDialog offer = answer();
            assertEquals("版本号：1.0.1\n更新内容：\n修正行情刷新\n是否立即下载更新？",
                    ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Confirming posts work to the main looper; idling it lets the download activity start
            // before getNextStartedActivity is read.
            ShadowLooper.idleMainLooper();
            Intent download = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://127.0.0.1:18803/download/1.0.1.apk", download.getDataString());
        } finally {
            System.clearProperty("standin.update");
            System.clearProperty("standin.update.notes");
        }
    }

    /** 关于 shows the app's name and its three-part version. */
    @Test
    public void aboutShowsTheVersion() {
        HyServiceActivity activity = Robolectric.buildActivity(HyServiceActivity.class).setup().get();
        activity.findViewById(R.id.layout_about).performClick();
        // The click only records the intent, so AboutActivity is built from that recorded intent
        // to receive the same extras.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.fw_bbh)).getText().toString());
    }

    /** The message dialog that the check ends in. */
    private static AlertDialog answer() throws InterruptedException {
        // Polls up to 250 times, 20 ms apart, so about five seconds in all, idling the main looper
        // each round so that posted dialog calls run. A ProgressDialog is also an AlertDialog, so
        // it is excluded while it shows. A dismissed dialog fails isShowing. Past the limit the
        // test fails with "no answer".
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing()) {
                return (AlertDialog) latest;
            }
        }
        throw new AssertionError("no answer");
    }

    /** 模拟计算 needs a trade login first. */
    @Test
    public void analogCalculationAsksForALogin() {
        HyServiceActivity activity = Robolectric.buildActivity(HyServiceActivity.class).setup().get();
        activity.findViewById(R.id.layout_monijisuan_public).performClick();

        // Nothing posts here: the refusal is read straight after the click, with no polling or
        // looper idling.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您必须先登录交易账号!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
