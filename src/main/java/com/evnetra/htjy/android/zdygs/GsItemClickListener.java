/*
 * Opens the formula at a fixed list position: custom ones in AddQuatoActivity for editing,
 * built-in ones in ViewSystemZB for viewing. Both use request 10003, so the result reaches
 * GSMainActivity.onActivityResult. The adapter's context must be a GSMainActivity. The position is
 * captured at bind time, so a click opens whatever entry sits at that position when it happens.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Intent;
import android.view.View;

class GsItemClickListener implements View.OnClickListener{
    final GsListAdapter adapter;
    final int position;

    GsItemClickListener(GsListAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (adapter.getEntry(position).isCustom()){
            Intent intent = new Intent(adapter.context, AddQuatoActivity.class);
            intent.putExtra("ZDYGS_EDITPARAMETER_GET_EXPRESSION_KEY", adapter.getEntry(position));
            ((GSMainActivity)adapter.context).startActivityForResult(intent, 10003);
        }else{
            Intent intent = new Intent(adapter.context,ViewSystemZB.class);
            intent.putExtra("ZDYGS_EDITPARAMETER_GET_EXPRESSION_KEY", adapter.getEntry(position));
            ((GSMainActivity)adapter.context).startActivityForResult(intent, 10003);
        }
    }
}
