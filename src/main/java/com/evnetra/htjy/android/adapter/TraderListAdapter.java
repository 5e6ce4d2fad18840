/*
 * Lists TraderEntity items in traderlist_item rows and attaches a follow action to each row's
 * button. A click creates a FollowTask, which builds a JSON body holding the trader's code. On a
 * background thread, the task passes that body to TraderApi.encodeRequest with a path built from
 * the app's session token, then closes its progress dialog when done. The task reads the adapter's
 * context and MyApplication instance, which is why it is an inner class and must be created
 * through an adapter instance.
 */
package com.evnetra.htjy.android.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TraderEntity;
import com.evnetra.htjy.android.network.protocol.TraderApi;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TraderListAdapter extends BaseAdapter
{
    private List<TraderEntity> traders;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The application object is cast from the context and read for the session token on every
     * follow request. If the context's application is not a MyApplication, the constructor throws
     * ClassCastException.
     */
    private MyApplication app;

    public TraderListAdapter(Context context, List<TraderEntity> traders)
    {
        this.traders = traders;
        this.context = context;
        inflater = LayoutInflater.from(context);
        app = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount()
    {
        return traders.size();
    }

    @Override
    public Object getItem(int index)
    {
        return traders.get(index);
    }

    @Override
    public long getItemId(int index)
    {
        return index;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View getView(int index, View view, ViewGroup parent)
    {

        // When view is recycled, this holder is discarded in favour of the one stored in the
        // view's tag.
        TraderHolder holder = new TraderHolder();
        if (view == null)
        {
            view = inflater.inflate(R.layout.traderlist_item, null);
            holder.nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
            holder.followAmountView = (TextView) view.findViewById(R.id.tv_followamount);
            holder.followNumberView = (TextView) view.findViewById(R.id.tv_follownumber);
            holder.profitView = (TextView) view.findViewById(R.id.tv_touzihuibao);
            holder.weekView = (TextView) view.findViewById(R.id.tv_zhoushu);
            holder.followButton = (Button) view.findViewById(R.id.bt_follow);
            holder.headerImage = (ImageView) view.findViewById(R.id.img_header);
            view.setTag(holder);
        }
        else
        {
            holder = (TraderHolder) view.getTag();
        }

        TraderEntity trader = traders.get(index);

        // A new listener is set on every bind, so a recycled row's button acts on the trader now
        // at this index, not the one the row was first built for.
        holder.followButton.setOnClickListener(new FollowClickListener(this, trader));
        return view;
    }

    /**
     * AsyncTask allows each instance to run only once, so a new task is created for every click.
     */
    class FollowTask extends AsyncTask<TraderEntity, Void, TraderEntity>
    {
        /**
         * Each task builds its own TraderApi from the adapter's context.
         */
        TraderApi requestClient = new TraderApi(context);
        Dialog progressDialog;

        @Override
		protected TraderEntity doInBackground(TraderEntity... params)
        {
            return sendFollow(params);
        }

        @Override
        protected void onPostExecute(TraderEntity result)
        {
            dismissProgress(result);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // This runs on the UI thread before doInBackground, so the dialog already exists when
            // onPostExecute dismisses it.
            progressDialog = DialogUtil.showProgressDialog(context, "正在跟随...");
        }

        protected TraderEntity sendFollow(TraderEntity... entitys)
        {
            TraderEntity entity = entitys[0];

            byte[] qrcode = null;
            try
            {
                JSONObject obj = new JSONObject();
                obj.put("uid", entitys[0].getCode());
                // getBytes() uses the platform default charset.
                qrcode = obj.toString().getBytes();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // The second argument is the session token with the follow path appended directly; no
            // separator is added between them.
            requestClient.encodeRequest(qrcode, app.getSessionToken()
                    + "mobile/userrelationship/follow/");
            // Returns the input entity unchanged; the result of encodeRequest is not kept.
            return entity;
        }

        protected void dismissProgress(TraderEntity result)
        {
            // Runs from onPostExecute on the UI thread, after the background request has returned.
            super.onPostExecute(result);
            progressDialog.dismiss();
        }

    }

    class TraderHolder
    {
        TextView nicknameView;
        TextView followAmountView;
        TextView followNumberView;
        TextView profitView;
        TextView weekView;

        Button followButton;
        ImageView headerImage;
    }

}
