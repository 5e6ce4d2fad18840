/*
 * Loads a message list from AccountStore in the background and stores each message's username in
 * the price activity's tips list. Success needs a non-null map, a code of "0" and a non-null
 * messages list. Any exception also gives false. onPostExecute does nothing with the result beyond
 * the base call.
 */
package com.evnetra.htjy.android.activity.price;

import android.os.AsyncTask;

import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.entity.Credentials;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 后台获取消息列表，并把其中的用户名保存到界面
 * @ClassName: LoadPriceListTask
 * @Title: LoadPriceListTask.java
 */
class LoadPriceListTask extends AsyncTask<Void, Integer, Boolean>
{
    final PriceActivity activity;

    /** 
     * <p>构造函数</p>
     * <p>创建一个新的实例LoadPriceListTask。</p>
     * PriceActivity
     */
    LoadPriceListTask(PriceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        AccountStore store = new AccountStore(activity.getBaseContext());
        try
        {
            HashMap<String, Object> hashMap = store.loadMessages();
            if (hashMap == null)
                return false;

            // The code must equal the string "0"; a null or any other code returns false without
            // touching tips.
            String code = (String) hashMap.get("code");
            String message = (String) hashMap.get("msg");
            if (!"0".equals(code))
                return false;

            ArrayList<Credentials> list = (ArrayList<Credentials>) hashMap.get("messages");
            if (list == null)
            {
                return false;
            }

            // tips is replaced only after every username has been collected, so a failure earlier
            // leaves the previous list in place.
            ArrayList usernames = new ArrayList();
            for (Credentials credentials : list)
            {
                usernames.add(credentials.getUsername());
            }
            activity.tips = usernames;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);
    }
}
