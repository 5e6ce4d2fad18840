/*
 * Supplies the HHV criterion to WindowExtremeFunction: a value wins only when it is strictly
 * greater, and prior history is requested under the HIGH label.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public class HighestFunction extends WindowExtremeFunction {
	@Override
	public String b() {
		return "hhv";
	}

	public com.a.a.d.d c() {
		return null;
	}

	public String a() {
		return "HHV(X,N)求X在N个周期内的最高值。若N为0则从第一个有效值开始算起。例：HHV(HIGH,13);"
				+ "求13个周期内的最高价的最大值。该函数参数支持变量计算如HHV(HIGH,VAR1);//VAR1为变量";
	}

	@Override
	public boolean isMoreExtreme(double d, double d2) {
		return d > d2;
	}

	@Override
	public String getSourceField() {
		return "HIGH";
	}

}
