/*
 * Dialog button handler that opens the contract entity's URL in whichever app handles ACTION_VIEW
 * for it. Neither the dialog nor the chosen button affects what is opened.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evnetra.htjy.android.entity.ContractInfoEntity;

/**
 * 打开合约网址点击事件监听器
 */
class OpenUrlClickListener implements DialogInterface.OnClickListener
{
    final PriceActivity activity;
    final ContractInfoEntity entity;

    /** 
     * <p>构造函数</p>
     * <p>创建一个新的实例OpenUrlClickListener。</p>
     * @param activity 实例
     * @param entity 合约详情数据实体
     */
    OpenUrlClickListener(PriceActivity activity, ContractInfoEntity entity)
    {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The URI is parsed from the entity's getExchange() value. startActivity throws
        // ActivityNotFoundException when no installed app can handle it.
        Uri uri = Uri.parse(entity.getExchange());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
