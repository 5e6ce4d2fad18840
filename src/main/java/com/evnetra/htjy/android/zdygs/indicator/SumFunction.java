/*
 * Sums a series over a trailing window of n positions, using a shorter prefix window near the
 * start. If n is zero or less, every output stays zero.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public class SumFunction extends BaseFunction {

	public com.a.a.d.d c() {
		return com.a.a.d.d.Math;
	}

	public String b() {
		return "sum";
	}

	public String a() {
		return "SUM(X,N)求X在N个周期内的总和。若N＝0，则从第一个有效的值开始算。"
				+ "例: SUM(VOL,25);表示统计25周期内的成交量总和";
	}

	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);
		// sum(x,n)
		if (params == null || params.length != 2) {
			return null;
		}

		double[] x = (double[]) params[0];
		double[] result = new double[x.length];
		Integer n = (Integer) params[1];
		if (n > 0) {
			for (int i = 0; i < x.length; i++) {
				result[i] = windowSum(x, i, n);
			}
			return result;
		}
		return result;
	}

	private double windowSum(double[] x, int i, int n) {
		double sum = 0.0;

		// The window starts at i-n+1, clamped to 0. For example, n=3 and i=5 add x[3] through
		// x[5].
		int begin = i - n;
		// 起始位置
		if (begin < 0) {
			begin = 0;
		} else {
			begin++;
		}

		for (int j = begin; j <= i; j++) {
			sum += x[j];
		}

		return sum;
	}

}
