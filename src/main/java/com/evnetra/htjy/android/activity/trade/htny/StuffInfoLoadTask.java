/*
 * Fetches details for the commodity at StuffInfo.position in the background and opens StuffInfoDe
 * with them. onPreExecute shows a progress dialog on StuffInfo. doInBackground queries the symbol
 * at that index and keeps the parsed map in response. onPostExecute closes the dialog and then
 * either starts the detail screen or toasts the server message. The Boolean result is always false
 * and is never read.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

class StuffInfoLoadTask extends AsyncTask<Void, Void, Boolean>
{
   final StuffInfo stuffInfo;
   HashMap<String, Object> response = new HashMap<String, Object> ();
   
   StuffInfoLoadTask (StuffInfo stuffInfo)
   {
      this.stuffInfo = stuffInfo;
   }
   
   @Override
   protected Boolean doInBackground (Void... params)
   {
      return loadStuffInfo (params);
   }
   
   @Override
   protected void onPostExecute (Boolean result)
   {
      showStuffInfo (result);
   }
   
   @Override
   protected void onPreExecute ()
   {
      super.onPreExecute ();
      stuffInfo.dialog = DialogUtil.showProgressDialog (stuffInfo.context, "");
   }
   
   protected Boolean loadStuffInfo (Void... params)
   {
      TradeRequest tradeRequest = new TradeRequest (stuffInfo.context);
      // position must be a valid index into the symbols vector, or get throws.
      JSONObject jsonObj = tradeRequest.queryCommodity (stuffInfo.app.getNyTrade ().getMarketData ().getSymbolsVector ().get (stuffInfo.position));
      response = tradeRequest.parseCommodityDetail (jsonObj);
      return false;
   }
   
   protected void showStuffInfo (Boolean result)
   {
      if (stuffInfo.dialog != null && stuffInfo.dialog.isShowing ())
         stuffInfo.dialog.dismiss ();
      // Unboxing "result" requires the parsed map to be non-null and to contain that key.
      boolean succeed = (Boolean) response.get ("result");
      if (succeed)
      {
         Intent intent = new Intent (stuffInfo.context,
                                     StuffInfoDe.class);
         Bundle bundle = new Bundle ();
         // Both entries go under the key "list", in the order listlittle then listmost; the cast
         // assumes each one is Parcelable.
         List list=new ArrayList();
         list.add (response.get ("listlittle"));
         list.add (response.get ("listmost"));
         bundle.putParcelableArrayList ("list",
                                        (ArrayList <? extends Parcelable>) list);
         intent.putExtras (bundle);
         stuffInfo.startActivity (intent);
      }
      else
      {
         String message = (String) response.get ("message");
         DialogUtil.showToast (stuffInfo.context, message, 0);
      }
   }
   
}
