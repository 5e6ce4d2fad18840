/*
 * Adds a symbol string and an integer kind to TextBlock.
 */
package com.evnetra.htjy.android.entity;

public class SymbolEntity extends TextBlock{
	
	private String symbol ;
	private int kind ;

	public String getSymbol() {
		return symbol;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}
	
	public int getKind() {
		return kind;
	}
	

}
