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
		application = (MyApplication)context.getApplicationContext();
	}

	public void syncMembers(){
		List<TradeAccount> members = loadMembers();
		if(members != null){
			for(TradeAccount account : members){
				if(account.getSelected().equals("true"))
					account.setSelected("1");
				else
					account.setSelected("0");
			}
			new AccountDao(context).saveAccounts(members);
		}
	}
	
	// Entries are separated by "," and hold "accountNo:password:groupId:subId:name:typeId[:holdFlag]"
	public List<TradeAccount> loadMembers(){
		List<TradeAccount> accountList = new ArrayList<TradeAccount>();
		SharedPreferences shared = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		String members = shared.getString("members", "");
		if(!members.equals("")){
			if(members.contains(",")){
				String[] memberArr = members.split(",");
				for (String mem : memberArr) {
					TradeAccount account = new TradeAccount();
					String[] member = mem.split(":");
					account.accountNo = member[0];
					account.groupId = Integer.valueOf(member[2]);
					account.subId = Integer.valueOf(member[3]);
					account.name = member[4];
					account.typeId = Integer.valueOf(member[5]);
					if(member.length==6){
						account.holdFlag = "";
						List<CategoryGroup> tmps = application.getConfigManager().getConfig().getCategoryGroups();
						for (CategoryGroup tmp : tmps) {
							if(tmp.getId()==account.groupId){
								for (GoodsGroup goodsGroup : tmp.getGoodsGroups()) {
									if(goodsGroup.getId()==account.subId){
										if(goodsGroup.getHoldMode()==1){
											account.holdFlag = "0";
										}
									}
								}
							}
						}
					}else{						
						account.holdFlag = member[6];
					}
					try {
						account.password = CipherUtil.decrypt(member[1], "1234567890123456");
					} catch (Exception e) {
					}
					accountList.add(account);
				}
			}else{
				TradeAccount account = new TradeAccount();
				String[] member = members.split(":");
				account.accountNo = member[0];
				account.groupId = Integer.valueOf(member[2]);
				account.subId = Integer.valueOf(member[3]);
				account.typeId = Integer.valueOf(member[5]);
				account.name = member[4];
				if(member.length==6){
					account.holdFlag = "1";
					List<CategoryGroup> tmps = application.getConfigManager().getConfig().getCategoryGroups();
					for (CategoryGroup tmp : tmps) {
						if(tmp.getId()==account.groupId){
							for (GoodsGroup goodsGroup : tmp.getGoodsGroups()) {
								if(goodsGroup.getId()==account.subId){
									if(goodsGroup.getHoldMode()==1){
										account.holdFlag = "0";
									}
								}
							}
						}
					}
				}else{					
					account.holdFlag = member[6];
				}
				try {
					account.password = CipherUtil.decrypt(member[1], "1234567890123456");
				} catch (Exception e) {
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
