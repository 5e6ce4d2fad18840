/*
 * Picks which login fragment to host. When the intent carries "userid", the credentials and
 * numbers come from its extras. Otherwise they come from stored trade accounts whose market is
 * "1", and the last match in the list wins. The values go in a Bundle to LoginCodeFragment when
 * AccountApi.isEnabled is true for the platform and environment, or when there is no password. In
 * every other case they go to LoginNoCodeFragment.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragmentActivity;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.entity.TradeAccount;

import java.util.List;

/**
 * 登录类  判断是否需要验证码
 *
 */
public class LoginCode extends BaseFragmentActivity {
	Context context;
	Intent intent;
	Bundle arguments;
	String userId;
	String pwd;
	int envirNumber;
	int platformNumber;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logincode);
		context=this;
		intent = getIntent();
		if (intent.getStringExtra("userid")==null) {
			List<TradeAccount> accounts = new AccountDao(context).getAllTradeAccounts();
			// With no matching account the fields stay null and 0, and the null password selects
			// the code fragment.
			for (TradeAccount tradeAccount : accounts) {
				if(tradeAccount.getMarket().equals("1"))
				{
					pwd =  tradeAccount.getPassword();
					userId =  tradeAccount.getUserId();
					envirNumber =  tradeAccount.getEnvirNumber();
					platformNumber =  tradeAccount.getPlatformNumber();
				}
			}
		} else {
			userId = intent.getStringExtra("userid");
			pwd = intent.getStringExtra("pwd");
			// Missing numeric extras default to -1.
			envirNumber = intent.getIntExtra("envirnumber",-1);
			platformNumber = intent.getIntExtra("platformnumber",-1);
		}
		arguments = new Bundle();
		arguments.putString("userid", userId);
		arguments.putString("pwd", pwd);
		arguments.putInt("envirnumber", envirNumber);
		arguments.putInt("platformnumber", platformNumber);
		// The isEnabled check comes first, so a stored password still gets the code fragment when
		// it returns true.
		if (new AccountApi(context).isEnabled(platformNumber, envirNumber)) {
			showCodeFragment();
		} else if(pwd==null){
			showCodeFragment();
		}else{
			showPasswordFragment();
		}
	}
	private void showPasswordFragment(){
		fragmentManager = getSupportFragmentManager();// 获取Fragment管理者
		LoginNoCodeFragment loginNoCodeFragment = new LoginNoCodeFragment();// 创建Fragment
		loginNoCodeFragment.setArguments(arguments);
		fragmentTransaction = fragmentManager.beginTransaction();// 通过管理者获取事务对象
		fragmentTransaction.replace(R.id.ll_ft, loginNoCodeFragment);// 事务对象的replace方法 -将容器中的图形替换成帧布局
		fragmentTransaction.commit(); // 事务提交
	}
	private void showCodeFragment(){
		fragmentManager = getSupportFragmentManager();// 获取Fragment管理者
		LoginCodeFragment loginCodeFragment = new LoginCodeFragment();// 创建Fragment
		loginCodeFragment.setArguments(arguments);
		fragmentTransaction = fragmentManager.beginTransaction();// 通过管理者获取事务对象
		fragmentTransaction.replace(R.id.ll_ft, loginCodeFragment);// 事务对象的replace方法 -将容器中的图形替换成帧布局
		fragmentTransaction.commit(); // 事务提交
	}
}
