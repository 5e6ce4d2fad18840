/*
 * Shows one of six guide pages. newInstance stores the page index in the arguments bundle,
 * onCreate copies it into position, and onCreateView inflates the matching layout. On the sixth
 * page a check change in the radio group is handed to SheQuGuideRadioListener, which leaves the
 * guide.
 */
package com.evnetra.htjy.android.flow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.evnetra.htjy.android.R;

/**
 * 引导页演示
 * 
 */
public class SheQuGuideFragment extends Fragment {

	private int position;
	
	public static Fragment newInstance(int position) {
		Fragment fragment = new SheQuGuideFragment();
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
		// Indexes 0 to 5 map to guidefragment1 to 6; any other index returns a null view.
		switch (position) {
		case 0:
			view = inflater.inflate(R.layout.guidefragment1, null);
			break;
		case 1:
			view = inflater.inflate(R.layout.guidefragment2, null);
			break;
		case 2:
			view = inflater.inflate(R.layout.guidefragment3, null);
			break;
		case 3:
			view = inflater.inflate(R.layout.guidefragment4, null);
			break;
		case 4:
			view = inflater.inflate(R.layout.guidefragment5, null);
			break;
		case 5:
			view = inflater.inflate(R.layout.guidefragment6, null);
			break;
		default:
			break;
		}
		// The listener is attached on the last page only, and the lookup expects that layout to
		// contain radioGroup.
		if (position == 5) {
			RadioGroup radioGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
			radioGroup.setOnCheckedChangeListener(new SheQuGuideRadioListener(this));
		}
		
		return view;
	}


}
