/*
 * Background task that runs the first entrust query for QueryTrust from the owner's options, then
 * on the UI thread either opens QueryTrustDe with the records or reports an empty or failed
 * result.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.util.DialogUtil;

class TrustQueryTask extends AsyncTask<Void, Void, Boolean>
{
  final QueryTrust owner;
  HashMap<String, Object> result = new HashMap();

  TrustQueryTask(QueryTrust querytrust)
  {
    this.owner = querytrust;
  }

  protected Boolean doInBackground(Void[] paramArrayOfVoid)
  {
    // owner.options is the six-slot array filled by TrustSearchClickListener.
    Element local1 = this.owner.helper.buildEntrustQuery(this.owner.options);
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
    // The dialog is kept on the owner so showResult can close it once the task finishes.
    this.owner.dialog = DialogUtil.showProgressDialog(this.owner.context, "");
  }

  protected void showResult(Boolean paramBoolean)
  {
    super.onPostExecute(paramBoolean);
    if ((this.owner.dialog != null) && (this.owner.dialog.isShowing()))
      this.owner.dialog.dismiss();
    if (((Boolean)this.result.get("result")).booleanValue())
    {
      if (this.result.get("resource") != null)
      {
        // An empty list shows a long toast and opens nothing; a null list with a true result does
        // nothing beyond closing the dialog.
        if (((ArrayList)this.result.get("resource")).size() == 0)
        {
          Toast.makeText(this.owner.context, "没有查询到记录！", Toast.LENGTH_LONG).show();
          return;
        }
        Intent localIntent = new Intent(this.owner.context, QueryTrustDe.class);
        Bundle localBundle = new Bundle();
        ArrayList localArrayList = new ArrayList();
        localArrayList.add((ArrayList)this.result.get("resource"));
        localBundle.putParcelableArrayList("list", localArrayList);
        // The options travel as "values" so TrustPageQueryTask can reuse them, with a new row
        // offset, for further pages.
        localIntent.putExtra("values", this.owner.options);
        localIntent.putExtras(localBundle);
        this.owner.startActivity(localIntent);
      }
    }
    else
    {
      DialogUtil.showToast(this.owner.context, (String)this.result.get("message"), Toast.LENGTH_SHORT);
    }
  }
}
