/*
 * Fetches an avatar for each distinct email in a comment list and stores a rounded copy on every
 * ContactCard with that email. The constructor starts one background task per email. Each task
 * builds its URL from the application's image base URL plus the email. On the UI thread it rounds
 * either the download or a bundled fallback icon, then notifies the CommentAdapter. The static
 * roundBitmap does the corner masking in both cases.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.community.adapter.CommentAdapter;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.ContactCard;

import java.util.HashMap;
import java.util.List;

public class CommentAvatarLoader {
    private MyApplication app;
    private Context context;
    private CommunityService api;
    private CommentAdapter adapter;
    List<ContactCard> items;
    
    public CommentAvatarLoader(Context context, List<ContactCard> items, CommentAdapter a){
            this.context = context;
            app = (MyApplication)context.getApplicationContext();
            adapter = a;
            this.items = items;
            api = new CommunityService(context);
            // Used as a set of emails already queued, so a commenter who appears many times costs
            // only one download.
            HashMap<String, String> cache = new HashMap<String, String>();
            for (int i = 0; i < items.size(); i++){
                ContactCard item = items.get(i);
                if(!cache.containsKey(item.getEmail())){
                    cache.put(item.getEmail(), item.getEmail());
                    new CommentAvatarTask().execute(item);
                }
            }
    }
    
    /**
     * Returns a new ARGB_8888 bitmap of the same size with corner radii of width/n and height/n.
     * With n = 2 on a 100x100 image the radii are 50, which gives a circle. It draws the rounded
     * rectangle as a mask on a transparent canvas, then draws the source over that mask.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, float n)  
    {  
        int width = bitmap.getWidth();  
        int height = bitmap.getHeight();  
  
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  
        Canvas canvas = new Canvas(output);  
        Paint paint = new Paint();  
        Rect rect = new Rect(0, 0, width, height);  
        RectF rectF = new RectF(rect);  
        paint.setAntiAlias(true);  
        canvas.drawARGB(0, 0, 0, 0);  
        canvas.drawRoundRect(rectF, width/n, height/n, paint);  
        // Must come after the mask is drawn, because SRC_IN keeps source pixels only where the
        // destination is already opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
        canvas.drawBitmap(bitmap, rect, rect, paint);  
        return output;  
  
    }
    
    class CommentAvatarTask extends AsyncTask<ContactCard, Void, ContactCard> {
        boolean loaded = false;
        Bitmap avatar;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected ContactCard doInBackground(ContactCard... params) {
            String url = app.getImageBaseUrl() + params[0].getEmail();
            avatar = api.loadBitmap(url);
            if (avatar != null)
                loaded = true;
            else
                loaded = false;
            return params[0];
        }

        @Override
        protected void onPostExecute(ContactCard result) {
            super.onPostExecute(result);
            if (loaded == true){
                // Writes the result to every card with a matching email, since the constructor
                // queued only the first card for each email.
                for (int i = 0; i < items.size(); i++){
                    ContactCard ci = items.get(i);
                    if (ci.getEmail().equals(result.getEmail())){
                        ci.setPhoto(roundBitmap(avatar, 2));
                    }
                }
            }else{
                 for (int i = 0; i < items.size(); i++){
                    ContactCard ci = items.get(i);
                    if (ci.getEmail().equals(result.getEmail())){
                        // On a failed download every matching card still gets the bundled fallback
                        // icon, rounded the same way.
                        ci.setPhoto(roundBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.service_list_icon_huitongzhanghao), 2));
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
