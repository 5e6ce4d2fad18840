/*
 * One batch of K-line bars from the quote server: the commodity number (width), the cycle (height),
 * the bar count (depth), the bars (children), and the zip URLs of older pages (strings) that
 * nextUrl hands out one after the other. It is also the entry type of EntryCache.
 */
package com.evnetra.htjy.android.entity;

import java.util.ArrayList;
import java.util.List;

public class TextBlock {

	private short startOffset;
	private short endOffset;
	private short width;
	private short height;
	private int depth;
	private ArrayList<KLinePoint> children;
	private List<String> strings;
	private int cursor;
	private boolean enabled;

	/**
	 * The bytes the bars take as cache records, the weight of this entry in EntryCache.
	 */
	public int computePaddedSize() {
		return children == null ? 0 : children.size() * KLinePoint.getRecordSize();
	}

	public boolean hasMore() {
		return strings != null && cursor < strings.size();
	}

	public String nextUrl() {
		return strings.get(cursor++);
	}

	public int getCursor() {
		return cursor;
	}

	public void setStartOffset(short startOffset) {
		this.startOffset = startOffset;
	}

	public void setEndOffset(short endOffset) {
		this.endOffset = endOffset;
	}

	public short getWidth() {
		return width;
	}

	public void setWidth(short width) {
		this.width = width;
	}

	public short getHeight() {
		return height;
	}

	public void setHeight(short height) {
		this.height = height;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public ArrayList<KLinePoint> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<KLinePoint> children) {
		this.children = children;
	}

	public List<String> getStrings() {
		return strings;
	}

	public void setStrings(List<String> strings) {
		this.strings = strings;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
