/*
 * Computes the mean absolute deviation of a series over a trailing window of n points. For the
 * first n positions the window grows from the start of the series. After that it slides with a
 * fixed size of n. averageAbsDeviation reduces each window to one value.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public class AveDevFunction extends BaseFunction {

	public com.a.a.d.d c() {
		return null;
	}

	public String b() {
		return "avedev";
	}

	public String a() {
		return "AVEDEV(X,N)返回X在N周期内的平均绝对偏差。";
	}

	@Override
	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);

		if (params == null || params.length != 2) {
			return null;
		}

		double[] x = (double[]) params[0];
		Integer n = (Integer) params[1];
		double[] result = new double[x.length];
		// When n exceeds the series length, every position uses a growing prefix window, just as
		// the first branch does for positions below n.
		if (n <= x.length) {
			for (int i = 0; i < n; i++) {
				double[] a = new double[i + 1];
				System.arraycopy(x, 0, a, 0, a.length);
				result[i] = (Double) averageAbsDeviation(a);
			}
			double[] data = new double[n];
			for (int a = n; a < x.length; a++) {
				// Example: n=3 and a=5 copy x[3], x[4] and x[5]. The data buffer is reused and
				// overwritten on each step.
				System.arraycopy(x, a - n + 1, data, 0, n);
				result[a] = (Double) averageAbsDeviation(data);
			}

		} else {
			for (int i = 0; i < x.length; i++) {
				double[] a = new double[i + 1];
				System.arraycopy(x, 0, a, 0, a.length);
				result[i] = (Double) averageAbsDeviation(a);
			}
		}

		return result;
	}

	/**
	 * 计算平均绝对偏差
	 */
	private static Object averageAbsDeviation(double[] window) {

		double sum = 0;
		double avr;
		for (int i = 0; i < window.length; i++) {
			sum += window[i];
		}

		// For the window {1,3,5}, the mean is 3 and the deviations are 2, 0 and 2, so the result
		// is 4/3.
		avr = sum / window.length;
		double a[] = new double[window.length];

		for (int i = 0; i < a.length; i++) {
			a[i] = Math.abs(window[i] - avr);
		}

		sum = 0;

		for (int i = 0; i < a.length; i++) {
			sum += a[i];
		}

		return sum / a.length;

	}

}
