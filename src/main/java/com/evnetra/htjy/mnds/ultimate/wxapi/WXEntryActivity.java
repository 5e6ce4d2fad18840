/*
 * Callback activity for this package; all behaviour comes from WXEntryBaseActivity.
 */
package com.evnetra.htjy.mnds.ultimate.wxapi;

public class WXEntryActivity extends WXEntryBaseActivity {
}
