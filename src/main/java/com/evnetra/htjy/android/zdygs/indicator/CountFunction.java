/*
 * For each position, counts how many conditions are true in the trailing window of n positions and
 * returns the counts as a double array. When n is one or less, the condition array itself is
 * returned unchanged.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public class CountFunction extends BaseFunction {

	public com.a.a.d.d c() {
		return null;
	}

	public String b() {
		return "count";
	}

	public String a() {
		return "COUNT(X,N),统计N周期中满足X条件的周期数。若N=0则从第一个有效值开始。"
				+ "例：WR:=-100*(HHV(HIGH,N)-CLOSE)/(HHV(HIGH,N)-LLV(LOW,N));"
				+ "COUNT(WR>80,5);表示统计在5个周期内满足WR>80 次数";
	}

	@Override
	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);

		if (params == null || params.length != 2) {
			return null;
		}

		boolean[] b = (boolean[]) params[0];
		int n = (Integer) params[1];

		if (n > 1) {
			double[] result = new double[b.length];
			for (int i = 0; i < b.length; i++) {
				result[i] = countTrueInWindow(b, i, n);
			}
			return result;
		}
		// 周期数不大于1时直接返回条件数组
		return b;
	}

	/**
	 * 统计数组指定位置前n个元素中为true的个数
	 */
	private int countTrueInWindow(boolean[] b, int i, int n) {
		int count = 0;
		int length = 0;
		// begin becomes i-n+1, clamped to 0. For example, n=5 and i=7 scan positions 3 to 7, while
		// i=2 scans positions 0 to 2.
		int begin = i - n;

		if (begin < 0) {
			begin = 0;
		} else {
			begin++;
		}

		for (int j = begin; j <= i; j++) {
			if (b[j]) {
				count++;
			}
			length++;
		}

		System.out.print(length + (" "));
		return count;
	}

}
