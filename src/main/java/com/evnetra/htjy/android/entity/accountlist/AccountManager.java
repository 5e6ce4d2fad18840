/*
 * Reads every stored trade account through AccountDao, splits them into groups that share both an
 * environment number and a platform number, and orders the groups by environment number ascending.
 * getAccountGroups returns that grouping, while getAccountName and getAccountsFor rebuild it and
 * pick out the one group matching a given platform and environment. Nothing is cached: each of
 * these three lookups reads the store again, so newly saved accounts show up on the next call.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {
	
	private Context context;   
	SharedPreferences preferences;
	private AccountDao accountStore;
	private MyApplication app;
	
    /** 
     * 构造函数 
     * @param context 获取到的上下文context
     */  
	public AccountManager(Context context){
		this.context = context;
		this.preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);		
		app = (MyApplication) context.getApplicationContext();

		// One DAO per manager; getAccountGroups and getAccountsFor fetch the full account list
		// through it.
		accountStore = new AccountDao(context);
	}
	
    /** 
     * 获取全部账户数据，按环境和平台分组
     * @return 分组后的账户数据 
     */  
	public ArrayList<ArrayList<TradeAccount>> getAccountGroups(){
		List<TradeAccount> myList =  accountStore.getAllTradeAccounts();
		return groupAccounts(myList);
	}
	
    /** 
     * 账户分组
     * @return 账户分组结果 
     */ 
	private ArrayList<ArrayList<TradeAccount>> groupAccounts( List<TradeAccount> passArrs){
		//先按环境和平台分组
		ArrayList<ArrayList<TradeAccount>> groups = new ArrayList<ArrayList<TradeAccount>>();
		
		// The list passed in is consumed. Each pass takes the first account, moves every later
		// account with the same environment and platform into its group, then removes the first
		// account, so the list ends empty and no group is ever empty. Example with (envir,
		// platform) A(1,1), B(2,1), C(1,1): the first pass gives [A, C] and leaves [B], and the
		// second gives [B].
		if(passArrs!=null){
			while(passArrs.size() != 0){
				ArrayList<TradeAccount> temp = new ArrayList<TradeAccount>();
				temp.add(passArrs.get(0));
				int envir = passArrs.get(0).getEnvirNumber();
				int platform = passArrs.get(0).getPlatformNumber();
				
				for(int j =1; j < passArrs.size(); j ++ ){
					if(passArrs.get(j).getEnvirNumber() == envir && passArrs.get(j).getPlatformNumber() == platform){
						temp.add(passArrs.get(j));
						passArrs.remove(j);
						// Step back after removing so the element that slid into index j is also
						// checked.
						j --;
					}
					
				}
				
				//清除已经分类数据
				passArrs.remove(0);
				groups.add(temp);
			}
		}
		
		//按照envir排序
		for(int i=0; i<groups.size()-1; i++){
			TradeAccount curr1 = groups.get(i).get(0);
			int envir1 = curr1.getEnvirNumber();
			for(int j=i+1; j<groups.size(); j++){
				TradeAccount curr2 = groups.get(j).get(0);
				int ranking2 = curr2.getEnvirNumber();
				if(envir1 > ranking2){
					ArrayList<TradeAccount> temp = groups.get(i);
					groups.set(i, groups.get(j));
					groups.set(j, temp);
					envir1 = ranking2;
				}
			}
		}
		
		return groups;
	}
	
    /** 
     * 保存选择的账号（空实现）
     * @param platformID 交易平台id
     * @param envirID 交易环境id
     * @param accountName 交易账户昵称
     */ 
	public void saveSelection(int platformID, int envirID, String accountName){
	}
	
    /** 
     * 根据交易账户所属平台和环境查询出账号的昵称
     * @param platformID 交易平台id
     * @param envirID 交易环境id
     * @return 交易账户昵称
     */ 
	public String getAccountName(int platformID, int envirID){

		AccountManager accountManager = new AccountManager(context);
		//获取到全部的交易账号分组
		ArrayList<ArrayList<TradeAccount>> groupAccount = accountManager.getAccountGroups();
		// Stays empty when no group matches the platform and environment.
		String currAccountName = "";
		
		for(int i=0; i<groupAccount.size(); i++){
			ArrayList<TradeAccount> temp = groupAccount.get(i);
			//在参数限定的平台和环境的组别
			if(groupAccount.get(i).get(0).getPlatformNumber() == platformID && groupAccount.get(i).get(0).getEnvirNumber() == envirID ){
				
				for(int index=0; index < groupAccount.get(i).size(); index ++){
					
					TradeAccount currItem = groupAccount.get(i).get(index);
					//取状态为"1"的账号
					if(currItem.getMarket().equals("1"))
						currAccountName = currItem.getCode(); //当前昵称保持
				}
				
				//如果没有找到对应的昵称，就选中组别中第一个账号的昵称
				if(currAccountName.equals("")){
					currAccountName = temp.get(0).getCode();
				}
			}
		}
		
		return currAccountName;
	}
	
    /** 
     * 根据交易平台和交易环境获取账号集合
     * @param platformID 交易平台id
     * @param envirID 交易环境id
     * @return 当前平台和环境下的全部账号集合
     */ 
	public ArrayList<TradeAccount> getAccountsFor(int platformID, int envirID){
		//取到所有账号集合
		List<TradeAccount> myList =  accountStore.getAllTradeAccounts();
		
		ArrayList<ArrayList<TradeAccount>> groupAccount  = groupAccounts(myList);
		
		//选出当前指定环境和账号类别的数据归集
		ArrayList<TradeAccount> ret = new ArrayList<TradeAccount>();
		
		// Each platform and environment pair forms exactly one group, so at most one group is
		// copied and an empty list comes back when none matches.
		for(int i=0; i < groupAccount.size(); i++){
			if( groupAccount.get(i).get(0).getPlatformNumber() == platformID
					&& groupAccount.get(i).get(0).getEnvirNumber() == envirID )
			{
				for(int index=0; index < groupAccount.get(i).size(); index ++){
					ret.add(groupAccount.get(i).get(index));
				}
			}
		}
		
		return ret;
	}

}
