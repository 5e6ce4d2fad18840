/*
 * For each position, finds the extreme value over the trailing n points, with the comparison and
 * the history label supplied by subclasses. Earlier values fetched from the context's DataProvider
 * are placed before the input, so windows at the start of the series can reach back into history.
 * Results are computed only for the input's own positions.
 */
package com.evnetra.htjy.android.zdygs.indicator;

import com.evnetra.data.DataContext;
import com.evnetra.arrays.ArrayUtils;
import com.evnetra.calc.data.DataProvider;
import com.evnetra.calc.data.DataRequest;

/**
 * 负责找出一个数组中每个位置n个元素中的指定值（最小或最大)，准则由子类决定。
 *
 */
public abstract class WindowExtremeFunction extends com.a.a.d.a_2 implements com.a.a.d.c {

	/**
	 * 在数组n个元素中寻找满足准则的值。
	 */
	private double windowExtreme(double[] x, int i, int n) {
		int k;
		double xExt;
		xExt = x[i];
		// Scans back from i for k=1 to n-1 and stops early at index 0, so a window holds at most n
		// points.
		for (k = 1; k < n; k++) {
			if (i - k < 0) {
				break;
			}
			if (isMoreExtreme(x[i - k], xExt)) {
				xExt = x[i - k];
			}
		}
		return xExt;
	}

	@Override
	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		double[] h;
		Object[] parameters;
		parameters = a(node, context);
		// 参数展开
		if ((parameters == null) || (parameters.length != 2)) {
			return null;
		}
		DataContext dataContext = (DataContext) context;

		// 数据提供
		double[] x = (double[]) parameters[0];

		int n = (Integer) parameters[1];

		h = loadHistory(dataContext, n);
		double[] joined = ArrayUtils.concat(h, x);

		double[] result = new double[x.length];
		for (int i = 0; i < result.length; i++) {
			// Adding h.length maps each input position to its place in the joined array. For
			// example, two history values put x[0] at index 2.
			result[i] = windowExtreme(joined, i + h.length, n);
		}
		return result;
	}

	/**
	 * 加载历史数据
	 */
	private double[] loadHistory(DataContext dataContext, int n) {
		double[] h;
		DataProvider dataProvider = dataContext.getDataProvider();
		if (dataProvider != null) {
			DataRequest dr = dataContext.getDataRequest();
			dr.setLabel(getSourceField());
			dr.setRank(n - 1);
			h = dataProvider.extractValues(dr);
			// A null history, or one longer than n values, is replaced by an empty array.
			if ((h != null) && (h.length <= n)) {
				return h;
			}
		}
		h = new double[0];
		return h;
	}

	/**
	 * 判断d是否比d2更符合准则
	 */
	public abstract boolean isMoreExtreme(double d, double d2);

	/**
	 * 源字段，供 {@link #loadHistory(DataContext, int)} 使用
	 */
	public abstract String getSourceField();

}
