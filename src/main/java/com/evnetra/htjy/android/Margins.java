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
	
	

}
