/*
 * Click handler for the bind/unbind button that shows a progress dialog and starts an
 * UnbindAccountTask, which binds or unbinds the row's account.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.app.Dialog;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/*package*/
class DeleteAccountListener implements View.OnClickListener
{


    DeleteAccountListener(ServiceAccountItem item, ServiceAccountItem.ViewHolder holder)
    {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        Dialog dialog = DialogUtil.showProgressDialog(item.context, "正在接收数据");
        // The task receives the dialog so it can dismiss it once the result arrives.
        UnbindAccountTask task = new UnbindAccountTask(this, dialog);
        task.execute(new Void[0]);
    }

    final ServiceAccountItem item;
    final ServiceAccountItem.ViewHolder holder;
}
