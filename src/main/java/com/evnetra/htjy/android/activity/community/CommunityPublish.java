/*
 * Screen for writing an article. The title and content fields are restored from the
 * "publisharticle" preferences and watched by DraftTextWatcher instances keyed "title" and
 * "content". The publish button's listener receives the same preferences, and startPublish hands a
 * new PublishTask to executeTask. PublishTask reads mode, articleUri, app and both fields from
 * this activity, and switches mode from 0 to 1 between its two steps.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DraftTextWatcher;

/**
 * 发布文章
 */
public class CommunityPublish extends BaseCommunityActivity {
    Context context;
    EditText titleEdit;
    EditText contentEdit;
    private TextView publishButton;
    private ImageButton backButton;
    MyApplication app;
    /**
     * Step selector read by PublishTask: 0 posts the article and 1 fetches its created record. It
     * starts at 0 by default.
     */
    int mode;
    String articleUri;
    boolean autoSaveEnabled = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication)getApplicationContext();
        context = this;
        setContentView(R.layout.communitypublish);
        titleEdit = (EditText)findViewById(R.id.et_title);
        contentEdit = (EditText)findViewById(R.id.et_content);
        publishButton = (TextView)findViewById(R.id.tv_publish);
        backButton = (ImageButton)findViewById(R.id.back);
        
        SharedPreferences drafts = getSharedPreferences("publisharticle", MODE_PRIVATE);
        
        // Empty defaults leave both fields blank when no draft is stored.
        titleEdit.setText(drafts.getString("title", ""));
        contentEdit.setText(drafts.getString("content", ""));
        DraftTextWatcher watcher = new DraftTextWatcher(context, "title", autoSaveEnabled);
        titleEdit.addTextChangedListener(watcher);
        DraftTextWatcher watcher2 = new DraftTextWatcher(context, "content", autoSaveEnabled);
        contentEdit.addTextChangedListener(watcher2);
        publishButton.setOnClickListener(new CommunityPublishSubmitListener(this, drafts));
        backButton.setOnClickListener(new CommunityPublishBackListener(this));
    }
    final void startPublish(){
    	executeTask(new PublishTask(this));
    }
}
