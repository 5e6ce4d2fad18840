/*
 * Builds TradeAccount objects from the comma-separated "members" string kept in the private "user"
 * preferences, and syncMembers hands the parsed list to AccountDao after turning each market value
 * into "1" or "0". A seven-field entry carries its remark directly. A six-field entry gets a
 * remark derived from the application's category groups. The stored name is replaced by the
 * decrypted second field whenever decryption succeeds. loadMembers returns null rather than an
 * empty list when nothing is stored, and syncMembers relies on that check.
 */
package com.evnetra.htjy.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.util.CipherUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberStore {

	Context context;
	MyApplication application;
	
	public MemberStore(Context context){
		this.context = context;
		// The cast requires the application object to be a MyApplication, otherwise it throws
		// ClassCastException.
		application = (MyApplication)context.getApplicationContext();
	}

	/**
	 * Only the exact string "true" becomes "1"; "false", any other text or null all become "0".
	 */
	public void syncMembers(){
		List<TradeAccount> members = loadMembers();
		// A null list means no members string was stored, so nothing is written to the database.
		if(members != null){
			for(TradeAccount account : members){
				if("true".equals(account.getMarket()))
					account.setMarket("1");
				else
					account.setMarket("0");
			}
			new AccountDao(context).insertTradeAccounts(members);
		}
	}
	
	// Entries are separated by "," and hold "code:password:type:decimals:name:sort[:remark]"
	public List<TradeAccount> loadMembers(){
		List<TradeAccount> accountList = new ArrayList<TradeAccount>();
		SharedPreferences shared = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		String members = shared.getString("members", "");
		// The default "" is the only value that leads to the null result at the end.
		if(!members.equals("")){
			// Without a comma the whole string is parsed as one entry by the second branch, which
			// repeats the per-entry steps below.
			if(members.contains(",")){
				String[] memberArr = members.split(",");
				for (String mem : memberArr) {
					TradeAccount account = new TradeAccount();
					// Each entry needs at least six colon-separated fields, or member[5] throws
					// ArrayIndexOutOfBoundsException. Non-numeric type, decimals or sort fields
					// throw NumberFormatException from Integer.valueOf.
					String[] member = mem.split(":");
					account.code = member[0];
					account.type = Integer.valueOf(member[2]);
					account.decimals = Integer.valueOf(member[3]);
					account.name = member[4];
					account.sort = Integer.valueOf(member[5]);
					// Remark starts as "1" and drops to "0" when a group with total equal to type
					// holds goods with total equal to decimals and hold mode 1. For example, type
					// 2 and decimals 5 match group total 2 and goods total 5, and a hold mode of 1
					// gives "0".
					if(member.length==6){
						account.remark = "1";
						List<CategoryGroup> tmps = application.getMarketData().getContent().getCategoryGroups();
						for (CategoryGroup tmp : tmps) {
							if(tmp.getTotal()==account.type){
								for (GoodsGroup goodsGroup : tmp.getGoods()) {
									if(goodsGroup.getTotal()==account.decimals){
										if(goodsGroup.getHoldMode()==1){
											account.remark = "0";
										}
									}
								}
							}
						}
					}else{						
						// With seven or more fields the seventh is used as-is, and any later
						// fields are ignored.
						account.remark = member[6];
					}
					try {
						// The plain name from field 4 stays only if decryption throws; in this
						// loop the exception is dropped without logging.
						account.name = CipherUtil.decryptString(member[1], "1234567890123456");
					} catch (Exception e) {
					}
					accountList.add(account);
				}
			}else{
				TradeAccount account = new TradeAccount();
				String[] member = members.split(":");
				account.code = member[0];
				account.type = Integer.valueOf(member[2]);
				account.decimals = Integer.valueOf(member[3]);
				account.sort = Integer.valueOf(member[5]);
				account.name = member[4];
				if(member.length==6){
					account.remark = "1";
					List<CategoryGroup> tmps = application.getMarketData().getContent().getCategoryGroups();
					for (CategoryGroup tmp : tmps) {
						if(tmp.getTotal()==account.type){
							for (GoodsGroup goodsGroup : tmp.getGoods()) {
								if(goodsGroup.getTotal()==account.decimals){
									if(goodsGroup.getHoldMode()==1){
										account.remark = "0";
									}
								}
							}
						}
					}
				}else{					
					account.remark = member[6];
				}
				try {
					account.name = CipherUtil.decryptString(member[1], "1234567890123456");
				} catch (Exception e) {
					// The single-entry branch prints the stack trace where the loop above stays
					// silent, and it keeps the undecrypted name.
					e.printStackTrace();
				}
				accountList.add(account);
			}
		}else{
			accountList = null;
		}
		return accountList;
	}
}
