/*
 * Supplies the LLV criterion to WindowExtremeFunction: a value wins only when it is strictly
 * smaller, and prior history is requested under the LOW label.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public class LowestFunction extends WindowExtremeFunction {
	public String b() {
		return "llv";
	}

	public com.a.a.d.d c() {
		return null;
	}

	public String a() {
		return "LLV(X,N)求X在N个周期内的最小值。例：LLV(LOW,25);表示求25个周期内最低价的最小值。" + "该函数参数支持变量计算如LLV(LOW,VAR1);VAR1为变量";
	}

	@Override
	public boolean isMoreExtreme(double d, double d2) {
		return d < d2;
	}

	@Override
	public String getSourceField() {
		return "LOW";
	}
}
