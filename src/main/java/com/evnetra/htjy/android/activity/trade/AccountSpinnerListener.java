/*
 * Reacts to a platform choice on the login screen by swapping in that platform's environment list.
 * When the session holds saved service entries, it also preselects the environment recorded for
 * that platform. Each saved entry is a map: its "JYSCODE" value is compared with the platform's
 * total, and its "ENVCODE" value is looked up among the environment totals. The index found
 * becomes the environment spinner's selection, or 0 if nothing matches.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

class AccountSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final Login login;

    AccountSpinnerListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes envirGroups and platforms alike, so both lists must follow the platform
        // spinner's order.
        login.currentEnvirs = login.envirGroups.get(position);
        if (login.app24.getSession().getServices() != null)
        {
            int platformId = login.platforms.get(position).getTotal();
            List<HashMap<String, String>> savedEnvirs = login.app24.getSession().getServices();
            int selection = 0;
            int index = 0;
            // The last saved entry of this platform decides the preselected environment
            while (index < savedEnvirs.size())
            {
                HashMap<String, String> entry = savedEnvirs.get(index);
                String platformCode = entry.get("JYSCODE");
                String envirCode = entry.get("ENVCODE");
                // Each saved entry must carry both codes, since they are dereferenced without a
                // null check.
                if (platformCode.equals(String.valueOf(platformId)))
                {
                    int envirIndex = 0;
                    while (envirIndex < login.currentEnvirs.size())
                    {
                        if (envirCode.equals(String.valueOf(login.currentEnvirs.get(envirIndex).getTotal())))
                        {
                            selection = envirIndex;
                            // This break leaves only the inner loop, so the outer scan goes on to
                            // later entries.
                            break;
                        }
                        envirIndex = envirIndex + 1;
                    }
                }
                index = index + 1;
            }
            login.envirSpinner.setSelection(selection);
        }
        // Runs whether or not saved entries exist, so the spinner redraws after every platform
        // change.
        login.envirSpinner.invalidate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
