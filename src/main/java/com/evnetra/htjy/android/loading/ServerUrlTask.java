/*
 * Resolves the content-server description in the background, trying the first directory server,
 * then the second, then a cached copy. A response whose level is non-zero causes tokenB to be
 * deleted and the first server to be asked once more. On the UI thread the response is stored on
 * the application and applied by the owner; otherwise the owner's error dialog appears, with the
 * server's label also toasted when a non-zero level caused the failure.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import android.widget.Toast;
import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.util.DialogUtil;

class ServerUrlTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Written during the background step and read later in finishServerUrl. It stays null only
     * when both servers threw and the cache held nothing.
     */
    MenuNode response;
    final LoadingTaskRunner owner;

    ServerUrlTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(Void... args) {
        return requestServerUrl(args);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        finishServerUrl(success);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.tickLoadingMessage();
    }

    protected Boolean requestServerUrl(Void... args) {
        // 第一次请求目录服务器
        try {
            AppLog.info("尝试请求第一个目录服务器地址");
            response = owner.fetchContentServer(owner.activity, AppConfig.contentServerUrl1);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.error("请求第一个目录服务器失败");
            // 第二次请求目录服务器
            try {
                AppLog.info("尝试请求第二个目录服务器地址");
                response = owner.fetchContentServer(owner.activity, AppConfig.contentServerUrl2);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error("请求第二个目录服务器失败");
                AppLog.info("尝试读取缓存的目录服务器地址");
                // This is the last resort after both servers threw. A null cache ends the task
                // with false and leaves response null.
                response = owner.loadCachedContentServer(owner.activity);
                if (response==null) {
                    return false;
                }
            }
        }
        // 目录服务器返回错误时，删除tokenB，使用tokenA进行第三次请求
        if (response.getLevel() != 0) {
            TokenProvider tokenProvider = new TokenProvider(owner.activity);
            // Deleted before the retry so the next request goes out without tokenB.
            tokenProvider.deleteTokenB();
            try {
                AppLog.info("尝试删除tokenB，使用tokenA请求目录服务器地址");
                response = owner.fetchContentServer(owner.activity, AppConfig.contentServerUrl1);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error("删除tokenB，使用tokenA请求目录服务器地址");
            }
            if (response.getLevel() != 0) {
                return false;
            }
        }
        return true;
    }

    protected void finishServerUrl(Boolean result) {
        super.onPostExecute(result);

        if (result) {
            try {
                // The response is stored first and then applied by the owner. An exception from
                // either step shows the error dialog instead of escaping the callback.
                owner.application.setMarketData(response);

                owner.loadServerUrls();
            } catch (Exception e) {
                e.printStackTrace();
                owner.showErrorDialog(owner.networkErrorMessage);
            }
        } else {
            // On the false path the response is either null or has a non-zero level, so only the
            // retry path toasts the server label, with duration 0, over the dialog.
            if (response != null && response.getLevel() != 0) {
                owner.showErrorDialog(owner.networkErrorMessage);
                DialogUtil.showToast(owner.application,response.getLabel(),Toast.LENGTH_SHORT);
            } else {
                owner.showErrorDialog(owner.networkErrorMessage);
            }
        }
    }
}
