/*
 * Holds the single TextView of a row so it can be kept as a view tag.
 */
package com.evnetra.htjy.android.adapter2;

import android.widget.TextView;

class TextHolder{
	TextView label;
}
