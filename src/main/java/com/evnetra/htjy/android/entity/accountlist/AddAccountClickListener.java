/*
 * Click handler for a group header's add button: it starts the Login activity from the header
 * item's context, which is why that context field is package-visible.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.Login;

class AddAccountClickListener implements View.OnClickListener {
    final ChangeAccountTitleItem titleItem;

    AddAccountClickListener(ChangeAccountTitleItem changeAccountTitleItem) {
        this.titleItem = changeAccountTitleItem;
    }

    @Override
    public void onClick(View view) {
        Intent nextIntent = new Intent(this.titleItem.context, Login.class);
        this.titleItem.context.startActivity(nextIntent);
    }
}
