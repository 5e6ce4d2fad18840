/*
 * Shows one of three guide pages. newInstance puts the page index in the arguments bundle,
 * onCreate reads it back into position, and onCreateView inflates the layout for that index. Only
 * the last page wires its OK button to DaQingGuideClickListener.
 */
package com.evnetra.htjy.android.flow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evnetra.htjy.android.R;

public class DaQingGuideFragment extends Fragment {

	private int position;
	
	public static Fragment newInstance(int position) {
		Fragment fragment = new DaQingGuideFragment();
		Bundle args = new Bundle();
		args.putInt("key_guidefragment_position", position);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("key_guidefragment_position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		// Index 0 and 1 use layouts 1 and 2, and index 2 uses layout 6; any other index leaves
		// view null.
		switch (position) {
		case 0:
			view = inflater.inflate(R.layout.daqing_guidefragment1, null);
			break;
		case 1:
			view = inflater.inflate(R.layout.daqing_guidefragment2, null);
			break;
		case 2:
			view = inflater.inflate(R.layout.daqing_guidefragment6, null);
			break;
		default:
			break;
		}
		if (position == 2) {
			Button btnOk =(Button) view.findViewById(R.id.bt_ok);
			btnOk.setOnClickListener(new DaQingGuideClickListener(this));
		}
		
		return view;
	}
}
