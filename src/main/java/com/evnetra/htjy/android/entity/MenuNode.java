/*
 * Root of the directory server's reply, as ResponseParser builds it: the reply's code (level, 0 =
 * accepted) and message (label), and the content with the server addresses and the exchanges.
 */
package com.evnetra.htjy.android.entity;

public class MenuNode {

	private int level;
	private String label;
	private ProductInfo content;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public ProductInfo getContent() {
		return content;
	}

	public void setContent(ProductInfo content) {
		this.content = content;
	}
}
