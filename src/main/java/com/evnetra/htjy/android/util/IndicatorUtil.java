/*
 * Computes chart indicators on a list of price points and writes each result into the point
 * itself: simple moving averages of the close, MACD from exponential averages, and KDJ over a
 * nine-point high/low window. MACD and KDJ read values just set on the preceding point, so list
 * order defines the series. The incremental variants append new points to a copy of the existing
 * list and compute only the new ones. They rely on the last existing point already holding its
 * values, and they return a view of just the new points.
 */
package com.evnetra.htjy.android.util;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.KLinePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility to compute things such as movingaverages, macd and so on.
 */
public class IndicatorUtil {
	
	/**
	 * Add moving averages to the list collection of KLinePoint.
	 * @param list
	 * @return
	 */
	public List<KLinePoint> addMovingAverages(List<KLinePoint> list) {
		list = computeMovingAverage(list, 5);
		list = computeMovingAverage(list, 10);
		list = computeMovingAverage(list, 20);
		list = computeMovingAverage(list, 30);		
		return list;
	}
	/**
	 * Compute the moving average
	 * @param list
	 * @param period
	 * @return
	 */
	public List<KLinePoint> computeMovingAverage(List<KLinePoint> list, int period) {
		
		// Walks from the newest point back to index period-1. The first period-1 points have no
		// full window and keep their old value. With period 5 and 7 points, indices 6, 5 and 4 get
		// an average, each over closes a-4 through a.
		for(int a = list.size() - 1; a > period - 2; a--) {
			KLinePoint currentItem = list.get(a);
			
			double sum = 0.0;
			for(int b = 0; b < period; b++) {
				sum += list.get(a - b).getClose();
			} 
			
			// Any period other than 5, 10, 20 or 30 computes the sum but stores nothing.
			switch(period) {
			case 5:
				currentItem.setMa5(sum / period);
				break;
			case 10:
				currentItem.setMa10(sum / period);
				break;
			case 20:
				currentItem.setMa20(sum / period);
				break;
			case 30:
				currentItem.setMa30(sum / period);
				break;
			}
		}
		return list;
	}

	/**
	 * Compute macd
	 * @param list as input
	 * @return the list as output, but with the macd data' set
	 */
	public List<KLinePoint> computeMacd(List<KLinePoint> list)
	{
		for(int i = 0; i < list.size(); i++) {
			KLinePoint currentItem = list.get(i);
			// The first point seeds both averages with its own close, so its DIF, DEA and MACD are
			// zero.
			if(i == 0) {
				currentItem.setEma12(currentItem.getClose());
				currentItem.setEma26(currentItem.getClose());
				
				currentItem.setDif(0.0);
				currentItem.setDea(0.0);
				currentItem.setMacd(0.0);				
			}
			else
			{
				KLinePoint preItem = list.get(i - 1);
				
				currentItem.setEma12(ema(currentItem.getClose(), 12, preItem.getEma12()));
				currentItem.setEma26(ema(currentItem.getClose(), 26, preItem.getEma26()));
				
				currentItem.setDif(currentItem.getEma12() - currentItem.getEma26());
				currentItem.setDea(ema(currentItem.getDif(), 9, preItem.getDea()));
				currentItem.setMacd(2 * (currentItem.getDif() - currentItem.getDea()));
				
			}
		}
		return list;
	}
	  
	/**
	 * 计算Macd，增量式计算
	 * @param list 之前的数据集合
	 * @param newKlinePoints 新的数据，需要计算的数据
	 * @return 新的数据中最后计算出来的值的Macd文件列表
	 */
	public List<KLinePoint> computeMacdIncremental(List<KLinePoint> list, List<KLinePoint> newKlinePoints)
	{
		// The copy lets new points find their predecessor in the old list without changing either
		// caller list. The points themselves are shared and updated in place.
		List<KLinePoint> tempList = new ArrayList<KLinePoint>();
		tempList.addAll(list);
		tempList.addAll(newKlinePoints);
		
		// Starts at the first new index. An empty old list sends index 0 to the seeding branch.
		for(int i = list.size(); i < tempList.size(); i++) {
			KLinePoint currentItem = tempList.get(i);
			if(i == 0) {
				currentItem.setEma12(currentItem.getClose());
				currentItem.setEma26(currentItem.getClose());
				
				currentItem.setDif(0.0);
				currentItem.setDea(0.0);
				currentItem.setMacd(0.0);				
			}
			else
			{
				KLinePoint preItem = tempList.get(i - 1);
				
				currentItem.setEma12(ema(currentItem.getClose(), 12, preItem.getEma12()));
				currentItem.setEma26(ema(currentItem.getClose(), 26, preItem.getEma26()));
				
				currentItem.setDif(currentItem.getEma12() - currentItem.getEma26());
				currentItem.setDea(ema(currentItem.getDif(), 9, preItem.getDea()));
				currentItem.setMacd(2 * (currentItem.getDif() - currentItem.getDea()));
				
				AppLog.logMission("preItem -- dif = " + preItem.getDif() + ", dea = " + preItem.getDea() + ", macd = " + preItem.getMacd());
				AppLog.logMission("currentItme -- dif = " + currentItem.getDif() + ", dea = " + currentItem.getDea() + ", macd = " + currentItem.getMacd());
			}
		}
		return tempList.subList(list.size(), tempList.size());
	}	
		
		
	/**
	 * Gives the new value a weight of 2/(n+1). With n 12, close 13 and previous 10 this is (26 +
	 * 110) / 13, about 10.46.
	 */
	private double ema(double close, int ndays, double preEma) {
		return (2 * close + (ndays - 1) * preEma) / (ndays + 1);
	}
	
	/**
	 * 返回计算后的K、J、D值（KDJ指标）
	 * @param list
	 * @return
	 */
	public List<KLinePoint> computeKdj(List<KLinePoint> list) {

		for(int i = 0; i < list.size(); i++) {
			KLinePoint currentItem = list.get(i);
			
			// The first nine points lack a full window, so they get RSV 0 and K, D and J of 50.
			// Those values also seed the smoothing at index 9.
			if(i < 9) {
				currentItem.setRsv(0.0);
				currentItem.setK(50.0);
				currentItem.setD(50.0);
				currentItem.setJ(50.0);
			}
			else {
				// Starting from the current point and scanning the eight before it covers nine
				// points.
				double high = currentItem.getHigh();
				double low = currentItem.getLow();
				
				// Calculate high and low
				for(int j = i - 8; j < i; j++) {
					KLinePoint tempItem = list.get(j);
					if(tempItem.getLow() < low) {
						low = tempItem.getLow();
					}
					
					if(tempItem.getHigh() > high) {
						high = tempItem.getHigh();
					}
				}
				
				double rsv = stochasticValue(currentItem.getClose(), low, high);
				KLinePoint preItem = list.get(i - 1);
				
				
				// With RSV 80 and previous K and D of 50, K is (80 + 100) / 3 = 60 and D is (60 +
				// 100) / 3, about 53.33. J is then 180 - 106.67, about 73.33.
				double nowK = smoothValue(rsv, 3, 1, preItem.getK());
				double nowD = smoothValue(nowK, 3, 1, preItem.getD());
				double nowJ = 3 * nowK - 2 * nowD;
				
				// Only J is clamped, to 0..100; K and D are not.
				if(nowJ >= 100)
					nowJ = 100;
				if(nowJ < 0)
					nowJ = 0;
				
				currentItem.setRsv(rsv);
				currentItem.setK(nowK);
				currentItem.setD(nowD);
				currentItem.setJ(nowJ);
			}
		}
		return list;		
	}
	
	public List<KLinePoint> computeKdjIncremental(List<KLinePoint> list, List<KLinePoint> newKlinePoints) {

		List<KLinePoint> tempList = new ArrayList<KLinePoint>();
		tempList.addAll(list);
		tempList.addAll(newKlinePoints);
		
		// Works like computeKdj but over the new points only; windows near the join read old
		// points from the copy.
		for(int i = list.size(); i < tempList.size(); i++) {
			KLinePoint currentItem = tempList.get(i);
			
			if(i < 9) {
				currentItem.setRsv(0.0);
				currentItem.setK(50.0);
				currentItem.setD(50.0);
				currentItem.setJ(50.0);
			}
			else {
				double high = currentItem.getHigh();
				double low = currentItem.getLow();
				
				// Calculate high and low
				for(int j = i - 8; j < i; j++) {
					KLinePoint tempItem = tempList.get(j);
					if(tempItem.getLow() < low) {
						low = tempItem.getLow();
					}
					
					if(tempItem.getHigh() > high) {
						high = tempItem.getHigh();
					}
				}
				
				double rsv = stochasticValue(currentItem.getClose(), low, high);
				KLinePoint preItem = tempList.get(i - 1);
				
				
				double nowK = smoothValue(rsv, 3, 1, preItem.getK());
				double nowD = smoothValue(nowK, 3, 1, preItem.getD());
				double nowJ = 3 * nowK - 2 * nowD;
				
				if(nowJ >= 100)
					nowJ = 100;
				if(nowJ < 0)
					nowJ = 0;
				
				currentItem.setRsv(rsv);
				currentItem.setK(nowK);
				currentItem.setD(nowD);
				currentItem.setJ(nowJ);
			}
		}
		return tempList.subList(list.size(), tempList.size());		
	}	
	
	/**
	 * 随机指标
	 * @param n
	 * @param low
	 * @param high
	 * @return
	 */
	private double stochasticValue(double n, double low, double high) {
		double interval = high - low;
		// A flat range would divide by zero. A divisor of 2^-66 keeps the result finite, so a
		// close equal to low gives 0 instead of NaN.
		if(interval == 0.0) {
			interval = 1.0 / (1 << 30) / (1 << 30) / (1 << 6);
		}
		return (n - low) / interval * 100;
	}
	
	/**
	 * 平滑均线
	 * @param value
	 * @param numerator
	 * @param denominator
	 * @param preValue
	 * @return
	 */
	private double smoothValue(double value, int numerator, int denominator, double preValue) {
		// With numerator 3 and denominator 1 this is (value + 2*previous) / 3.
		return (denominator * value + (numerator - 1) * preValue) / numerator;
	}
}
