/*
 * Shifts a series back by n positions, so each output holds the value n steps earlier. The first n
 * positions have no earlier value and keep their own.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public class RefFunction extends BaseFunction {

	public com.a.a.d.d c() {
		return null;
	}

	public String b() {
		return "ref";
	}

	public String a() {
		return "REF(X,N)引用X在N个周期前的值。例:REF(CLOSE,5);表示引用当前周期前第5个周期的收盘价";
	}

	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);

		if (params == null || params.length != 2) {
			return null;
		}

		double[] x = (double[]) params[0];
		Number xn = (Number) params[1];
		// A fractional period is truncated by intValue.
		Integer nx = xn.intValue();

		double[] result = new double[x.length];

		if (x.length >= nx) {
			for (int i = 0; i < result.length; i++) {
				// Example: n=2 on {5,6,7,8} gives {5,6,5,6}.
				if (i - nx < 0) {
					result[i] = x[i];
				} else {
					result[i] = x[i - nx];
				}
			}
			return result;
		} else {
			// 周期数超过数据长度时返回原数据
			return x;
		}
	}

}
