package com.evnetra.htjy.mnds.nei.wxapi;

import com.evnetra.htjy.mnds.ultimate.wxapi.WXEntryBaseActivity;

/**
 * 微信登录的回调Activity
 */
public class WXEntryActivity extends WXEntryBaseActivity {


}
