/*
 * Opens the Login activity for a result under request code 6. LoginCodeFragment.onActivityResult
 * handles that code by passing result 1 up to its activity and then finishing it.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;

class ChangeAccountClickListener implements View.OnClickListener
{
    final LoginCodeFragment fragment;

    ChangeAccountClickListener(LoginCodeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.context, Login.class);
        fragment.startActivityForResult(intent, 6);
    }
}
