/*
 * Holds four float edge offsets, left, top, right and bottom, with plain getters and setters; each
 * is 0 until set, and no unit or range is enforced.
 */
package com.evnetra.htjy.android;

public class Margins {
	
	private float left;
	private float top;
	private float right; 
	private float bottom;

	public float getLeft() {
		return left;
	}
	public void setLeft(float left) {
		this.left = left;
	}
	public float getTop() {
		return top;
	}
	public void setTop(float top) {
		this.top = top;
	}
	public float getRight() {
		return right;
	}
	public void setRight(float right) {
		this.right = right;
	}
	public float getBottom() {
		return bottom;
	}
	public void setBottom(float bottom) {
		this.bottom = bottom;
	}
	
	

	/*
	 * The startup's screen heights (LoadingTaskRunner.adjustLayoutSizes): the chart area of the
	 * full-screen chart, the chart area below the price header, the screen and the app window.
	 * Nothing reads them yet.
	 */
	private float fullScreenHeight;
	private float contentHeight;
	private int screenHeight;
	private int windowHeight;

	public void setFullScreenHeight(float fullScreenHeight) {
		this.fullScreenHeight = fullScreenHeight;
	}
	public void setContentHeight(float contentHeight) {
		this.contentHeight = contentHeight;
	}
	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}
	public void setWindowHeight(int windowHeight) {
		this.windowHeight = windowHeight;
	}
}
