/*
 * Persists login identities and their trade accounts in Account.db and rebuilds them as UserInfo
 * and TradeAccount objects. Trade-account rows are keyed by tradeid, jyscode and envcode, and htid
 * binds a row to an identity, with "-1" meaning unbound. Passwords are stored encrypted through
 * CipherUtil, and "-1" marks a password that was never set or failed to encrypt. Each method opens
 * its own connection into the shared database field and usually closes it before returning, so
 * helpers that close it force their caller to reopen.
 */
package com.evnetra.htjy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.ReceiverInfo;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.entity.login.UserInfo;
import com.evnetra.htjy.android.util.CipherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountDao {

	Context context;
	AccountDbHelper helper;
	/**
	 * Connection opened by the method now running; methods reassign it before use rather than
	 * keeping one open between calls.
	 */
	SQLiteDatabase database;
	
	public AccountDao(Context context){
		this.context = context;
		helper = new AccountDbHelper(context);
	}
	
	/**
	 * The account is stored without an htid, so a new row keeps the default -1 and an existing row
	 * keeps its binding. It then becomes the sole auto-login account for its jyscode and envcode.
	 */
	public void saveAndAutoLogin(String jysCode, String envCode, String tradeCode){

		saveTradeAccount(null, tradeCode, jysCode, envCode);
		setAutoLoginAccount(jysCode, envCode, tradeCode);
	}
	
	public void setAutoLoginAccount(String jysCode, String envCode, String tradeCode){
		database = helper.getReadableDatabase();
		
		ContentValues contentValues = new ContentValues();
		// Clearing the flag on every account of this jyscode and envcode pair must come before
		// setting it. This leaves at most one account per pair with autologin "1"; reversing the
		// order would clear the flag just set.
		contentValues.put("autologin", "0");
		database.update("table_trade_account", contentValues, 
				"jyscode=? and envcode=?", 
				new String[]{ jysCode, envCode });
		ContentValues contentValues2 = new ContentValues();
		contentValues2.put("autologin", "1");
		database.update("table_trade_account", contentValues2, 
				"jyscode=? and envcode=? and tradeid=?", 
				new String[]{ jysCode, envCode, tradeCode });
		
		database.close();
	}
	
	public TradeAccount getAutoLoginAccount(String jysCode, String envCode){
		TradeAccount tradeAccount = null;
		database = helper.getReadableDatabase();
		Cursor cursor = database.query(
				"table_trade_account", null, 
				"jyscode=? and envcode=? and autologin=?", 
				new String[]{ jysCode, envCode, "1" },
				null, null, null);
		
		// Returns null when nothing matches; otherwise only the first matching row is used.
		if(cursor.getCount()==0){
			cursor.close();
			database.close();
		}
		else{
			cursor.moveToFirst();
			tradeAccount = new TradeAccount();
			
			// Columns map onto TradeAccount as elsewhere in this class: tradeid to code, jyscode
			// to type, envcode to decimals, autologin to market, and the decrypted password to
			// name.
			tradeAccount.setCode(cursor.getString(cursor.getColumnIndex("tradeid")));
			// parseInt throws NumberFormatException if jyscode or envcode does not hold a decimal
			// integer.
			tradeAccount.setType(Integer.parseInt(cursor.getString(cursor.getColumnIndex("jyscode"))));
			tradeAccount.setDecimals(Integer.parseInt(cursor.getString(cursor.getColumnIndex("envcode"))));
			tradeAccount.setMarket(cursor.getString(cursor.getColumnIndex("autologin")));
			String password = cursor.getString(cursor.getColumnIndex("password"));
			// A stored "-1" yields a null name. If decryption throws, the still-encrypted text is
			// passed on as the name.
			if(!"-1".equals(password)){
				try {
					password = CipherUtil.decryptString(password, "CHANGE_ME_KEY_16");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				password=null;
			}
			tradeAccount.setName(password);
			
			cursor.close();
			database.close();
		}
		
		return tradeAccount;
	}
	
	/**
	 * Inserts each account as a new unbound row (htid "-1") with its password encrypted. If
	 * encryption throws, "-1" is stored, which readers turn into null. insert does not replace, so
	 * an account whose key already exists is not written.
	 */
	public void insertTradeAccounts(List<TradeAccount> tradeAccounts){
		try {
			database = helper.getWritableDatabase();
			
			// No transaction wraps the loop, so an exception stops it and leaves the rows inserted
			// so far in place.
			for(TradeAccount tradeAccount : tradeAccounts){
				ContentValues contentValues = new ContentValues();
				contentValues.put("tradeid", tradeAccount.getCode());
				contentValues.put("htid", "-1");
				contentValues.put("jyscode", tradeAccount.getType());
				contentValues.put("envcode", tradeAccount.getDecimals());
				contentValues.put("autologin", tradeAccount.getMarket());
				
				String password = tradeAccount.getName();
				try {
					password = CipherUtil.encryptString(password, "CHANGE_ME_KEY_16");
				} catch (Exception e) {
					e.printStackTrace();
					password = "-1";
				}
				contentValues.put("password", password);
				database.insert("table_trade_account", null, contentValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			database.close();
		}
	}
	
	/**
	 * Encrypts pwd and writes it over the matching row's password. If encryption throws, "-1" is
	 * stored, which readers return as a null password.
	 */
	public void updateTradeAccountPassword(String jysCode, String envCode, String tradeCode, String pwd){
		database = helper.getReadableDatabase();
		
		ContentValues contentValues = new ContentValues();
		try {
			pwd = CipherUtil.encryptString(pwd, "CHANGE_ME_KEY_16");
		} catch (Exception e) {
			e.printStackTrace();
			pwd = "-1";
		}
		contentValues.put("password", pwd);
		database.update("table_trade_account", contentValues, 
				"jyscode=? and envcode=? and tradeid=?", 
				new String[]{ jysCode, envCode, tradeCode });
		
		database.close();
	}

	
	/**
	 * Replaces the identity row, then upserts each of its trade accounts bound to its htid.
	 * jyscode and envcode are written as decimal strings of type and decimals, e.g. type 3 becomes
	 * "3".
	 */
	public void saveHtAccountInfo(LoginResponse loginResponse){
		System.out.println("保存惠通号！！！！");
		insertHtAccount(loginResponse);
		
		List<TradeAccount> tradeAccounts = loginResponse.getUser().getTradeAccounts();
		String htid = loginResponse.getUser().getHtId();
		for(TradeAccount tradeAccount : tradeAccounts){
			saveTradeAccount(htid, tradeAccount.getCode(), tradeAccount.getType()+"", tradeAccount.getDecimals()+"");
		}
	}
	
	/**
	 * Reads only the first identity row, then attaches the trade accounts bound to that htid. The
	 * list is null when none are bound.
	 */
	public UserInfo getHtAccount(){
		UserInfo userInfo = null;
		database = helper.getReadableDatabase();
		Cursor cursor = database.query(
				"table_ht_account", null, 
				null, 
				null, 
				null, null, null);
		if(cursor.getCount()==0){
			cursor.close();
			database.close();
		}
		else{
			cursor.moveToFirst();
			userInfo = new UserInfo();
			userInfo.setHtId(cursor.getString(cursor.getColumnIndex("htid")));
			userInfo.setNickName(cursor.getString(cursor.getColumnIndex("nickname")));
			userInfo.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			
			userInfo.setTradeAccounts(getTradeAccountsByHtid(cursor.getString(cursor.getColumnIndex("htid"))));
			cursor.close();
			database.close();
		}
		
		return userInfo;
	}
	
	public List<TradeAccount> getAllTradeAccounts(){
		List<TradeAccount> tradeAccounts = null;
		String htid="";
		database = helper.getReadableDatabase();
		Cursor cursor = database.query(
				"table_ht_account", null, 
				null, 
				null, 
				null, null, null);
		// With no stored identity, htid becomes "-1", so the query below matches only unbound
		// rows.
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			htid=  cursor.getString(cursor.getColumnIndex("htid"));
		}else{
			htid="-1";
		}
		cursor.close();
		tradeAccounts = new ArrayList<TradeAccount>();
		// Matches accounts bound to the current identity plus unbound ones, e.g. htid "u1" selects
		// rows whose htid is "u1" or "-1".
		String selection = "htid=? or htid=?";
		String[] selectionArgs = {htid, "-1"};

		Cursor cursor2 = database.query(
				"table_trade_account", null, 
				selection, selectionArgs, 
				null, null, null);
		// An empty result yields null, not an empty list, so callers must check for null.
		if(cursor2.getCount()==0){
			cursor2.close();
			database.close();
			tradeAccounts = null;
		}
		else{
			cursor2.moveToFirst();
			while (!cursor2.isAfterLast()) {
				TradeAccount tradeAccount = new TradeAccount();
				tradeAccount.setCode(cursor2.getString(cursor2.getColumnIndex("tradeid")));
				tradeAccount.setExtra(cursor2.getString(cursor2.getColumnIndex("htid")));
				tradeAccount.setType(Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("jyscode"))));
				tradeAccount.setDecimals(Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("envcode"))));
				tradeAccount.setMarket(cursor2.getString(cursor2.getColumnIndex("autologin")));
				// sort receives the account state that the application's market data gives for
				// this type and decimals.
				tradeAccount.setSort(lookupAccountState(tradeAccount.getType(), tradeAccount.getDecimals()));
				String password = cursor2.getString(cursor2.getColumnIndex("password"));
				if("-1".equals(password)){
					password = null;
				}else{
					try {
						password = CipherUtil.decryptString(password, "CHANGE_ME_KEY_16");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}				
				tradeAccount.setName(password);
				cursor2.moveToNext();
				tradeAccounts.add(tradeAccount);
			}
			
			cursor2.close();
			database.close();
		}
		return tradeAccounts;
	}
	
	/**
	 * Uses the same row mapping as getAllTradeAccounts, but only for rows bound to exactly this
	 * htid. Returns null rather than an empty list when none match.
	 */
	public List<TradeAccount> getTradeAccountsByHtid(String htid){
		List<TradeAccount> tradeAccounts = null;
		tradeAccounts = new ArrayList<TradeAccount>();
		database = helper.getReadableDatabase();

		Cursor cursor = database.query("table_trade_account", null, 
				"htid=?", new String[]{ htid }, null, null, null);
		if(cursor.getCount() == 0){
			cursor.close();
			database.close();
			tradeAccounts = null;
		}
		else{
			AppLog.info("getTradeAccountsByHtid...htid = " + htid + ", count = " + cursor.getCount());
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TradeAccount tradeAccount = new TradeAccount();
				tradeAccount.setCode(cursor.getString(cursor.getColumnIndex("tradeid")));
				tradeAccount.setExtra(cursor.getString(cursor.getColumnIndex("htid")));
				tradeAccount.setType(Integer.parseInt(cursor.getString(cursor.getColumnIndex("jyscode"))));
				tradeAccount.setDecimals(Integer.parseInt(cursor.getString(cursor.getColumnIndex("envcode"))));
				tradeAccount.setMarket(cursor.getString(cursor.getColumnIndex("autologin")));
				tradeAccount.setSort(lookupAccountState(tradeAccount.getType(), tradeAccount.getDecimals()));
				String password = cursor.getString(cursor.getColumnIndex("password"));
				if("-1".equals(password)){
					password = null;
				}else{
					try {
						password = CipherUtil.decryptString(password, "CHANGE_ME_KEY_16");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				tradeAccount.setName(password);
				cursor.moveToNext();
				tradeAccounts.add(tradeAccount);
			}
			
			cursor.close();
			database.close();
		}
		
		return tradeAccounts;
	}
	
	/**
	 * The cast requires the application context to be MyApplication; any other class throws
	 * ClassCastException.
	 */
	private int lookupAccountState(int type, int decimals){
		MyApplication application = (MyApplication)context.getApplicationContext();
		// The state of an account is its environment's count in the directory reply (1 on, 2 off):
		// the goods group whose total is decimals, in the category whose total is type; 0 if none.
		for (CategoryGroup category : application.getMarketData().getContent().getCategoryGroups()) {
			if (category.getTotal() == type) {
				for (GoodsGroup goods : category.getGoods()) {
					if (goods.getTotal() == decimals) {
						return goods.getCount();
					}
				}
			}
		}
		return 0;
	}
	
	private void insertHtAccount(LoginResponse loginResponse){
		try {
		System.out.println("添加慧通账号!!!!!---try");
		
			database = helper.getWritableDatabase();
	
			ContentValues contentValues = new ContentValues();
			contentValues.put("htid", loginResponse.getUser().getHtId());
			contentValues.put("nickname", loginResponse.getUser().getNickName());
			contentValues.put("phone", loginResponse.getUser().getPhone());
			contentValues.put("unitcode", loginResponse.getUser().getBankCode());
			// CONFLICT_REPLACE overwrites a row with the same htid, so saving an identity again
			// refreshes nickname, phone and unitcode. Rows with other htids stay.
			database.insertWithOnConflict("table_ht_account", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		}catch(Exception e){
			System.out.println("添加慧通账号!!!!!---catch");
			e.printStackTrace();
		}
		finally{
			database.close();
		}
	}
	
	public void deleteTradeAccount(String code, String type, String decimals){

		database = helper.getWritableDatabase();
		String where = "jyscode = ? and envcode = ? and tradeid = ?";
		// Arguments are ordered type, decimals, code to match the placeholders in the where
		// clause.
		String[] whereArgs = { type, decimals, code };
		database.delete("table_trade_account", where, whereArgs);
		log("deleteTradeAccount success! tradeAccount = " + code);
		database.close();
	}
	
	/**
	 * Upserts by the full key, updating an existing row or inserting a new one. Password and
	 * autologin are never written here, so an update keeps them and an insert takes the defaults
	 * "-1" and "0". A null htId likewise keeps or defaults the binding.
	 */
	private void saveTradeAccount(String htId, String code, String type, String decimals){
		log("htAccount = " + htId + ", tradeAccount = " + code);
		
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("tradeid", code);
			if(htId!=null){
				contentValues.put("htid", htId);
			}
		
			contentValues.put("jyscode", type);
			contentValues.put("envcode", decimals);
			
			// tradeAccountExists opens and closes its own connection, so the writable connection
			// is opened only after it returns.
			if(tradeAccountExists(code, type, decimals)){
				database = helper.getWritableDatabase();
				String where = "jyscode = ? and envcode = ? and tradeid = ?";
				String[] whereArgs = { type, decimals, code };
				database.update("table_trade_account", contentValues, where, whereArgs);
			}
			else{
				database = helper.getWritableDatabase();
				database.insert("table_trade_account", null, contentValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			database.close();
		}
	}
	
	/**
	 * True only when a row with this exact key exists; both branches close the cursor and
	 * connection before returning.
	 */
	private boolean tradeAccountExists(String code, String type, String decimals){
		boolean result = false;
		database = helper.getReadableDatabase();
		Cursor cursor = database.query("table_trade_account", null, 
				"jyscode = ? and envcode = ? and tradeid = ?", 
				new String[]{ type, decimals, code }, null, null, null);
		if(cursor.getCount() == 0){
			cursor.close();
			database.close();
		}
		else{
			cursor.close();
			database.close();
			result = true;
		}
		return result;
	}
	
	private void log(String message){
		AppLog.info("AccountDao..." + message);
	}

	/**
	 * 解除所有交易账号和慧通账号之间的绑定
	 */
	public void clearHtBindings() {
		database = helper.getWritableDatabase();

		ContentValues  values  =  new  ContentValues();
		values.put("htid" , "-1"); //更新的值
		// A null where clause updates every row: accounts and passwords stay, but all are marked
		// unbound.
		database.update("table_trade_account" , values,  null,  null); //执行更新

		database.close();
	}
	
	// 获取慧通账号对应的 unitcode
	public String getUnitCode(String htid){
		// Returns "" when htid has no row; otherwise returns the column value, which is null if
		// unitcode was never set.
		String unitcode="";
		database = helper.getWritableDatabase();
		Cursor cursor = database.query("table_ht_account", new String[]{"unitcode"}, "htid=?", new String[]{htid}, null, null, null, null);
		if(cursor.getCount()>=1){
			cursor.moveToFirst();
			unitcode=cursor.getString(cursor.getColumnIndex("unitcode"));
		}
		
		cursor.close();
		database.close();
		return unitcode;
	}
	
	 /**
	 * 解绑惠通号
	 */
	public void unbindTradeAccount(String tradeAccount,String jysType,String envType){
		database = helper.getWritableDatabase();
		
		ContentValues contentValues = new ContentValues();
		// The row is kept with htid "-1", so getAllTradeAccounts still lists it among unbound
		// accounts.
		contentValues.put("htid", "-1"); 
		database.update("table_trade_account", contentValues, 
				"tradeid=? and jyscode=? and envcode=?", new String[]{ tradeAccount ,jysType,envType });
		
		database.close();
	}
	
	/**
	 * 忘记密码
	 */
	public void clearPassword(String TradeAccount ,String jysType, String envType ,String htId){
		database = helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		// Writes an empty string, not "-1", so readers pass it to decryptString instead of
		// treating it as absent. The match also requires htid, so an unbound row is found only
		// with htId "-1".
		contentValues.put("password", ""); 
		database.update("table_trade_account", contentValues, "tradeid=? and jyscode=? and envcode=? and htid=?", new String[]{ TradeAccount,jysType,envType,htId });
		database.close();
	}
	
	/**
	 * 查询记录
	 * @param TradeAccount 账号名称
	 * @return 提示信息
	 */
	public String queryPasswordRecord(String TradeAccount ,String jysType, String envType ,String htId){
		String passwordRecord;
		database = helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("password", ""); 
		
		String sql = "select * from table_trade_account where tradeid=? and jyscode=? and envcode=? and htid=?";
		Cursor cursor = database.rawQuery(sql, new String[]{TradeAccount ,jysType,envType,htId});
		System.out.println("rawQuery语句--"+sql);
		// Reports success only when the stored password is empty, as clearPassword leaves it. Any
		// other value means the clear did not take, and a missing row gives the not-found message.
		if(cursor.moveToFirst()){
			String password = cursor.getString(cursor.getColumnIndex("password"));
			System.out.println("password---" + (password.equals("") ? "" : "***"));
			if(password.equals("")){
				passwordRecord = "忘记密码成功!" + password;
			}else{
				passwordRecord = "忘记密码失败!" + password;
			}
		}else{
			passwordRecord = "该账号不存在!";
		}
		cursor.close();
		database.close();
		return passwordRecord;
	}
	
	/**
	 * 清除所有慧通账号
	 */
	public void clearHtAccounts(){
		try{
		database = helper.getWritableDatabase();
		
			// Deletes identity rows only. Trade-account rows keep their htid values until
			// clearHtBindings resets them.
			database.delete("table_ht_account", null, null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			database.close();
		}
	}

	/**
	 * The community member signed in on this device (LocalUserStore's row: LOGINID is the user
	 * name, UID the user id), or null when none is.
	 */
	public CommunityUser getCurrentAccount(){
		ReceiverInfo user = new LocalUserStore(context).getAccount();
		return user == null ? null : new CommunityUser(user.getName(), user.getProvince());
	}

	/**
	 * The members whom the signed-in member (named by user) follows, joined by ";": a friends-only
	 * post shows only when its author is one of them. Null while no relations are loaded.
	 */
	public String getPostFilter(String user){
		HashMap<String, String> following = getCached();
		return following == null ? null : TextUtils.join(";", following.keySet());
	}

	/**
	 * The follow relations loaded this session (LoadRelationsTask and the follow buttons keep them
	 * in MyApplication.getExtraParams()), or null until they are loaded.
	 */
	public HashMap<String, String> getCached(){
		return MyApplication.getInstance().getExtraParams();
	}

	public static class CommunityUser {
		private final String userName;
		private final String userId;

		CommunityUser(String userName, String userId){
			this.userName = userName;
			this.userId = userId;
		}

		public String getUserName(){
			return userName;
		}

		public String getUserId(){
			return userId;
		}
	}
}
