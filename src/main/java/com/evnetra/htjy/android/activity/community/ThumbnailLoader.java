/*
 * Downloads a banner image for each ShopInfo whose shop-website value is not empty, using that
 * value as the image URL, and stores the image with setShopBanner. Tasks start from the
 * constructor and are not kept by this class.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.evnetra.htjy.android.community.adapter.CircleListAdapter;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.ShopInfo;

import java.util.List;

public class ThumbnailLoader {
    private CommunityService api;
    private CircleListAdapter adapter;
    
    public ThumbnailLoader(Context context, List<ShopInfo> items, CircleListAdapter a){
        adapter = a;
        api = new CommunityService(context);
        for (int i = 0; i < items.size(); i++){
            ShopInfo item = items.get(i);
            // Only the empty string is skipped; items that share a URL each get their own
            // download.
            if (!"".equals(item.getShopWebsite())){
                new ThumbnailLoadTask().execute(item);
            }
        }
    }
    
    private class ThumbnailLoadTask extends AsyncTask<ShopInfo, Void, ShopInfo> {
        boolean loaded = false;
        Bitmap image;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected ShopInfo doInBackground(ShopInfo... params) {
            image = api.loadBitmap(params[0].getShopWebsite());
            if (image != null)
                loaded = true;
            else
                loaded = false;
            return params[0];
        }

        @Override
        protected void onPostExecute(ShopInfo result) {
            super.onPostExecute(result);
            if (loaded == true){
                result.setShopBanner(image);
            }
            // Notifies the CircleListAdapter after every task, whether it failed or not, so the
            // list redraws once per item.
            adapter.notifyDataSetChanged();
        }
    }
}
