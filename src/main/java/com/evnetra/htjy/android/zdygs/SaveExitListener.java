/*
 * Handles a dialog button by validating and saving the formula being edited, then closing the
 * editor. On success it sets ZDYGS_NEED_REFRESH_GSLIST so that GSMainActivity reloads its list in
 * onResume. A failed save shows a toast and keeps the editor open, and a failed validation does
 * nothing here.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Context;
import android.content.DialogInterface;

class SaveExitListener implements DialogInterface.OnClickListener{
    final AddQuatoActivity activity;

    SaveExitListener(AddQuatoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(activity.validateInput()){
            if(!activity.saveExpression()){
                activity.showToast("保存失败");
            }else{
                activity.getSharedPreferences("zdygs_shared_pre",Context.MODE_PRIVATE).edit().putBoolean("ZDYGS_NEED_REFRESH_GSLIST", true).commit();
                activity.finish();
            }
        }
    }
}
