/*
 * Empty subclass that gives WXEntryBaseActivity's behavior a class in this package.
 */
package com.evnetra.djs.ultimate.wxapi;

import com.evnetra.htjy.mnds.ultimate.wxapi.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity {

}
