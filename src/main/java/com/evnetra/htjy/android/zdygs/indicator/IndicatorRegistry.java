/*
 * The functions that indicator formulas may call, in the order the function picker lists them.
 */
package com.evnetra.htjy.android.zdygs.indicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndicatorRegistry {

	public List<com.a.a.d.c> getFunctions() {
		return new ArrayList<com.a.a.d.c>(Arrays.<com.a.a.d.c>asList(new AbsFunction(), new AveDevFunction(),
				new CountFunction(), new EmaFunction(), new HighestFunction(), new IfElseFunction(),
				new LowestFunction(), new MaFunction(), new MaxFunction(), new RefFunction(),
				new SmaFunction(), new StdFunction(), new SumFunction()));
	}
}
