/*
 * Event carrying a single mutable text string, set at construction.
 */
package com.evnetra.htjy.android.events;

public class MessageEvent {
	public String text;
	public MessageEvent(String text) {
		this.text = text;
	}
}
