/*
 * Callback activity for this package; all behaviour comes from WXEntryBaseActivity.
 */
package com.evnetra.htny.shequ.ultimate.wxapi;

import com.evnetra.htjy.mnds.ultimate.wxapi.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity{
}
