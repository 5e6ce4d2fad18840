package com.evnetra.htjy.android.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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

    /** 检查更新 asks the directory for the version it offers and tells what it found. */
    @Test
    public void checkUpdateTellsWhatTheDirectoryOffers() throws Exception {
        StandInServers.startAll();
        HyServiceActivity activity = Robolectric.buildActivity(HyServiceActivity.class).setup().get();
        activity.findViewById(R.id.layout_checkupdate).performClick();

        AlertDialog answer = null;
        for (int i = 0; i < 250 && answer == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) {
                answer = (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull(answer);
        // the stand-in directory offers no newer version than the running one
        assertEquals("您使用的是最新版本。", ((TextView) answer.findViewById(android.R.id.message)).getText().toString());
    }

    /** 模拟计算 needs a trade login first. */
    @Test
    public void analogCalculationAsksForALogin() {
        HyServiceActivity activity = Robolectric.buildActivity(HyServiceActivity.class).setup().get();
        activity.findViewById(R.id.layout_monijisuan_public).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您必须先登录交易账号!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
