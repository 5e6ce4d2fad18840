/*
 * Shows the new-friends screen: a list view bound to a NewFriendsAdapter, and a back button that
 * closes the activity. The list given to the adapter is created empty here, and nothing in this
 * file adds to it.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.community.adapter.NewFriendsAdapter;

import java.util.ArrayList;

/**
 * 新朋友
 */
public class CommunityNewFriends extends BaseActivity {
    private ListView friendsListView;
    private Context context = this;
    private ImageButton backButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_newfriends);
        friendsListView = (ListView)findViewById(R.id.newfriends_listview);
        backButton = (ImageButton)findViewById(R.id.community_newfriends_back);
        backButton.setOnClickListener(new NewFriendsBackListener());
        
        ArrayList items = new ArrayList<>();
        NewFriendsAdapter adapter = new NewFriendsAdapter(context, items);
        friendsListView.setAdapter(adapter);
        
    }
    /**
     * Closes this screen when the back button is tapped.
     */
    class NewFriendsBackListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			finish();
		}
    	
    }
}
