/*
 * Background task that loads the next page of entrust records for QueryTrustDe: it advances the
 * page counter, reissues the query built from the "values" options, and hands the parsed rows to
 * showRecords on the UI thread, with a progress dialog on the owner spanning the request.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.util.DialogUtil;

class TrustPageQueryTask extends AsyncTask<Void, Void, Boolean>
{
  final QueryTrustDe owner;
  HashMap<String, Object> result = new HashMap();

  TrustPageQueryTask(QueryTrustDe querytrustde)
  {
    this.owner = querytrustde;
  }

  protected Boolean doInBackground(Void[] paramArrayOfVoid)
  {
    // The counter advances before the request, so it moves on even when the page turns out empty
    // or the query fails.
    this.owner.pageIndex = (1 + this.owner.pageIndex);
    // These are the options TrustQueryTask forwarded; slot 5 is overwritten next, e.g. pageIndex 2
    // gives row "41".
    String[] arrayOfString = this.owner.getIntent().getStringArrayExtra("values");
    // first row of the next page, 20 rows per page
    arrayOfString[5] = String.valueOf(1 + this.owner.pageIndex * 20);
    Element local1 = this.owner.helper.buildEntrustQuery(arrayOfString);
    this.result = this.owner.helper.parseEntrustList(local1);
    return Boolean.valueOf(false);
  }

  protected void onPostExecute(Boolean paramBoolean)
  {
    showResult(paramBoolean);
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
    this.owner.dialog = DialogUtil.showProgressDialog(this.owner.context, "");
  }

  protected void showResult(Boolean paramBoolean)
  {
    super.onPostExecute(paramBoolean);
    if ((this.owner.dialog != null) && (this.owner.dialog.isShowing()))
      this.owner.dialog.dismiss();
    // A true result with an empty list shows a short toast and leaves the records untouched; a
    // null list does nothing beyond closing the dialog.
    if (((Boolean)this.result.get("result")).booleanValue())
    {
      if (this.result.get("resource") != null)
      {
        if (((ArrayList)this.result.get("resource")).size() == 0)
        {
          Toast.makeText(this.owner.context, "\u6ca1\u6709\u67e5\u8be2\u5230\u8bb0\u5f55\uff01", Toast.LENGTH_SHORT).show();
          return;
        }
        this.owner.showRecords((ArrayList)this.result.get("resource"));
      }
    }
    else
    {
      DialogUtil.showToast(this.owner.context, (String)this.result.get("message"), Toast.LENGTH_SHORT);
    }
  }
}
