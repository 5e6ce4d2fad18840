/*
 * Reads every saved trade account from AccountDao and splits them into groups whose members share
 * both type and decimals, with the groups ordered by ascending decimals. getAccountGroups returns
 * that structure. getAccountsOf returns the members of the one group matching a type/decimals
 * pair. getAccountName picks a single code from that group. Every call rereads the database, so
 * results follow the current table and nothing is cached between calls.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;

import java.util.ArrayList;
import java.util.List;

public class AccountQuery {

	private Context context;
	private AccountDao accountDb;
	private MyApplication app;
	SharedPreferences prefs;

	public AccountQuery(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		app = (MyApplication) context.getApplicationContext();
		accountDb = new AccountDao(context);
	}

	public ArrayList<ArrayList<TradeAccount>> getAccountGroups() {
		return groupAccounts(accountDb.getAllTradeAccounts());
	}

	/**
	 * Builds groups by repeatedly taking the head of acs, pulling every later entry with the same
	 * decimals and type into its group, and removing it. The passed list ends up empty. Example:
	 * (type,dec) entries (1,0),(2,0),(1,0),(1,2) become [(1,0),(1,0)], [(2,0)], [(1,2)]. A null
	 * list yields an empty result.
	 */
	private ArrayList<ArrayList<TradeAccount>> groupAccounts(
			List<TradeAccount> acs) {
		ArrayList<ArrayList<TradeAccount>> mylist = new ArrayList<ArrayList<TradeAccount>>();
		if (acs != null) {
			while (acs.size() != 0) {
				ArrayList<TradeAccount> tacs = new ArrayList<TradeAccount>();
				tacs.add(acs.get(0));
				int dec = acs.get(0).getDecimals();
				int type = acs.get(0).getType();
				for (int i = 1; i < acs.size(); i++) {
					if (acs.get(i).getDecimals() == dec
							&& acs.get(i).getType() == type) {
						tacs.add(acs.get(i));
						acs.remove(i);
						// Stepping i back after the removal keeps the entry that slid into slot i
						// from being skipped.
						--i;
					}
				}
				acs.remove(0);
				mylist.add(tacs);
			}
		}
		// 排序
		for (int i = 0; i < mylist.size() - 1; i++) {
			// Only the first member's decimals is compared, so groups with equal decimals keep
			// whatever order the swaps leave. After a swap iDec takes the new value at i. Example:
			// decimals [2,0,1] become [0,2,1], then [0,1,2].
			int iDec = mylist.get(i).get(0).getDecimals();
			for (int j = i + 1; j < mylist.size(); j++) {
				int jDec = mylist.get(j).get(0).getDecimals();
				if (iDec > jDec) {
					ArrayList<TradeAccount> temp = mylist.get(i);
					mylist.set(i, mylist.get(j));
					mylist.set(j, temp);
					iDec = jDec;
				}
			}
		}
		return mylist;
	}

	public void updateAccount(int itemType, int itemDec, String itemCode) {
	}

	/**
	 * Regroups through a fresh AccountQuery. In the matching group the last account with market
	 * "1" wins; if there is none, the first account's code is used. The result is an empty string
	 * when no group matches.
	 */
	public String getAccountName(int type, int dec) {
		ArrayList<ArrayList<TradeAccount>> accountGroups = new AccountQuery(
				context).getAccountGroups();
		String defaultCode = "";
		for (int i = 0; i < accountGroups.size(); i++) {
			TradeAccount tempAccount = accountGroups.get(i).get(0);
			if (tempAccount.getType() == type
					&& tempAccount.getDecimals() == dec) {
				for (int j = 0; j < accountGroups.get(i).size(); j++) {
					TradeAccount temacount = accountGroups.get(i).get(j);
					if (temacount.getMarket().equals("1")) {
						defaultCode = temacount.getCode();
					}
				}
				if (defaultCode.equals("")) {
					defaultCode = tempAccount.getCode();
				}
			}
		}
		return defaultCode;
	}
	
	/**
	 * Since each type/decimals pair forms at most one group, at most one group is copied. The
	 * result is an empty list when none matches.
	 */
	public ArrayList<TradeAccount> getAccountsOf(int type, int dec){
		List<TradeAccount> cAcs = accountDb.getAllTradeAccounts();
		ArrayList<ArrayList<TradeAccount>> mylist = groupAccounts(cAcs);
		ArrayList<TradeAccount> acs = new ArrayList<TradeAccount>();
		for(int i=0; i<mylist.size(); i++){
			TradeAccount tAccount = mylist.get(i).get(0);
			if(tAccount.getType() == type && tAccount.getDecimals() == dec){
				for(int j=0; j<mylist.get(i).size(); j++){
					acs.add(mylist.get(i).get(j));
				}
			}
		}
		return acs;
	}

}
