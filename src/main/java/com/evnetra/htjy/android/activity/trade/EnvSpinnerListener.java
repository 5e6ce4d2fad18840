/*
 * Reacts to an environment choice on the login screen by clearing the code and password fields,
 * recording the chosen platform and environment ids on Login, and reconfiguring the screen for
 * them. Environments with count 1 show the captcha row and start an image download, while count 2
 * hides the row. It then shows the saved accounts for the pair and shows the account icon only
 * when more than one is stored. The open-account and recovery links are shown only when an
 * open-account URL exists, and a pending open-account request is replayed once the ids are set.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.accountlist.AccountManager;
import com.evnetra.htjy.android.data.AccountApi;

class EnvSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final Login login;

    EnvSpinnerListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        this.login.checkCodeEdit.setText("");
        this.login.passwordEdit.setText("");
        this.login.unusedFlag = false;
        // The platform index comes from the other spinner, so platformSpinner must already hold a
        // valid selection.
        GoodsGroup envir = this.login.envirGroups.get(this.login.platformSpinner.getSelectedItemPosition()).get(position);
        this.login.defaultPlatformId = this.login.platforms.get(this.login.platformSpinner.getSelectedItemPosition()).getTotal();
        this.login.defaultEnvirId = envir.getTotal();
        int groupType = envir.getGroupType();
        if (envir.getCount() == 1)
        {
            this.login.progressBar.setVisibility(View.VISIBLE);
            this.login.checkCodeImage.setVisibility(View.GONE);
            new AccountApi(this.login.context).startImageDownload(this.login.context, this.login.defaultPlatformId, this.login.defaultEnvirId);
        }
        // For counts other than 1 or 2, codeLayout keeps whatever visibility it had before.
        if (envir.getCount() == 1)
        {
            this.login.codeLayout.setVisibility(View.VISIBLE);
        }
        else if (envir.getCount() == 2)
        {
            this.login.codeLayout.setVisibility(View.GONE);
        }
        // groupType 3 sets unusedFlag and posts the verified-account request for the platform
        // against contentServerUrl1.
        if (groupType == 3)
        {
            this.login.unusedFlag = true;
            this.login.postVerifiedAccount(this.login.platforms.get(this.login.platformSpinner.getSelectedItemPosition()).getTotal(), AppConfig.contentServerUrl1);
        }
        this.login.showAccountFor(this.login.defaultPlatformId, this.login.defaultEnvirId);
        // Zero or one stored account for this platform and environment hides the icon; two or more
        // show it.
        if (new AccountManager(this.login.context).getAccountsFor(this.login.defaultPlatformId, this.login.defaultEnvirId).size() <= 1)
        {
            this.login.usernameIcon.setVisibility(View.GONE);
        }
        else
        {
            this.login.usernameIcon.setVisibility(View.VISIBLE);
        }
        this.login.url = this.login.app24.getCommonTrade().getOpenAccountUrl(String.valueOf(this.login.platforms.get(this.login.platformSpinner.getSelectedItemPosition()).getTotal()), String.valueOf(this.login.envirGroups.get(this.login.platformSpinner.getSelectedItemPosition()).get(this.login.envirSpinner.getSelectedItemPosition()).getTotal()));
        // A null URL hides the open-account layout and both forget links; any URL shows all three.
        if (this.login.url == null)
        {
            this.login.openAccountLayout.setVisibility(View.INVISIBLE);
            this.login.forgetAccountText.setVisibility(View.INVISIBLE);
            this.login.forgetPasswordText.setVisibility(View.INVISIBLE);
        }
        else
        {
            this.login.openAccountLayout.setVisibility(View.VISIBLE);
            this.login.forgetAccountText.setVisibility(View.VISIBLE);
            this.login.forgetPasswordText.setVisibility(View.VISIBLE);
        }
        if (this.login.openAccountPending)
        {
            // The flag is cleared before the call, so a later selection does not repeat the
            // open-account flow.
            this.login.openAccountPending = false;
            this.login.handleVerifyType("OPENACCOUNT");
        }
        return;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
