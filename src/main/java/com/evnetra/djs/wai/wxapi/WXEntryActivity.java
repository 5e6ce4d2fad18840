/*
 * Empty subclass that places WXEntryBaseActivity's behavior under the wai.wxapi package.
 */
package com.evnetra.djs.wai.wxapi;

import com.evnetra.htjy.mnds.ultimate.wxapi.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity {

}
