/*
 * The commodities whose listings are taken automatically (自动摘牌). The listing screen
 * (GuaPaiFragment) and the close-by-listing screen (DropFragment) tick and hide their auto box for
 * these codes. No server reply in the protocols names such codes, so the list starts
 * empty and each commodity leaves the choice to the user.
 */
package com.evnetra.htjy.android.manager;

public class AutoZhaiPaiManager {

	private String[] autoCodes = new String[0];

	public String[] getAutoCodes() {
		return autoCodes;
	}
}
