/*
 * Package-private holder type with a single TextView field.
 */
package com.evnetra.htjy.android.adapter;

import android.widget.TextView;

class TextHolder {

	TextView textView;

}
