/*
 * Login screen for trade accounts. onCreate first builds parallel lists of platforms and their
 * environments from the application's market data. It then wires views, spinners and listeners to
 * those lists, with the first platform and its first environment giving the default ids for the
 * saved-account popup and captcha download. The open-account, change-password and
 * forgotten-account links go through handleVerifyType, which needs session services and a non-null
 * url. They start MessageVerify or VerifyPhone with request code 1, and onActivityResult turns
 * that result into a dialog or closes the screen. A broadcast on the registered action dismisses
 * the progress dialog opened by showLoading and finishes the activity.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.EnvirAdapter;
import com.evnetra.htjy.android.adapter.LoginOptionsAdapter;
import com.evnetra.htjy.android.adapter.PlatformAdapter;
import com.evnetra.htjy.android.flavor.resolver.AppNameResolver;
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.accountlist.AccountManager;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.MaxLengthWatcher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

@SuppressLint("SimpleDateFormat")
public class Login extends BaseTradeActivity{

	public EditText usernameEdit;
	public EditText passwordEdit;
	TextView openAccountText, forgetPasswordText,
			forgetAccountText, serviceText,backText;
	ImageView usernameIcon;
	ImageButton backButton;
	public EditText checkCodeEdit;
	public LinearLayout openAccountLayout; 
	public LinearLayout codeLayout;
	public LinearLayout backLayout ;
	ProgressBar progressBar;
	ImageView checkCodeImage;
	Spinner platformSpinner;
	Spinner envirSpinner;
	
	/**
	 * Drop-down of saved accounts shown under usernameEdit; built in initOptionsPopup and rebuilt
	 * on the second initViews run.
	 */
	private PopupWindow optionsPopup;ListView optionsList;
	LoginOptionsAdapter optionsAdapter;
	/**
	 * Read from usernameEdit.getWidth(), which is 0 before the first layout pass, so only the
	 * popup built after window focus gets a measured width.
	 */
	private int popupWidth;
	
	/**
	 * platforms and envirGroups are parallel: envirGroups.get(i) holds the environments of
	 * platforms.get(i), so the platform spinner position indexes both.
	 */
	List<CategoryGroup> platforms;
	List<List<GoodsGroup>> envirGroups;
	List<GoodsGroup> currentEnvirs;
	/**
	 * getTotal() of the first platform and of its first environment; used for the saved-account
	 * list, showAccountFor and captcha download.
	 */
	int defaultPlatformId;
	int defaultEnvirId;
	
	Context context;
	MyApplication app24;
	/**
	 * refreshCheckCode acts only while this is false and sets it back to true, so repeated calls
	 * start at most one download until it is cleared again.
	 */
	boolean checkCodeShown;
	boolean unusedFlag;
	int unusedId;
	
	public Dialog progressDialog;

	private FinishReceiver finishReceiver;

	
	public String pendingAccount;
	public String pendingTradePassword;
	public String pendingPhonePassword;

	/**
	 * Passed to MessageVerify for opening an account and to VerifyPhone; while it is null,
	 * handleVerifyType only shows a toast.
	 */
	String url;
	/** The guide's 开户 (MESSAGEVERIFY), made once EnvSpinnerListener has set the url. */
	boolean openAccountPending;

	/**
	 * Filled from a request-code-1 result with resultCode 1 and shown once in the reminder dialog.
	 */
	String accountNo;
	String tradePassword;
	String phonePassword;

	/**
	 * Refilled by loadPermissions from the MEMBER_PERMISSION preferences when they were saved
	 * today.
	 */
	ArrayList<String> permissions = new ArrayList<String>();
	
	/**
	 * False during the first initViews call, so the text watchers are added then and not again
	 * when initViews reruns on window focus.
	 */
	boolean focusHandled = false;
	public boolean unusedLoaded = false;
	public String sessionId = "";
	Boolean unusedBool = false;
	int unusedIndex = 0;
	public boolean autoFill = true;
	/**
	 * When true, startMessageVerify adds force_reopen; onActivityResult resets it to false before
	 * handling any result.
	 */
	Boolean forceReopen = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		context = this;
		app24 = (MyApplication)context.getApplicationContext();
		
		// Must run before initViews, which builds both spinner adapters from platforms and
		// envirGroups and reads envirGroups.get(0).
		loadPlatformsAndEnvirs();
		initViews();
		// Opened with LEAD_PAGE: the open-account row is hidden and the back row shown instead.
		if (getIntent().hasExtra("LEAD_PAGE")) {
			
			openAccountLayout.setVisibility(View.GONE);
			backLayout.setVisibility(View.VISIBLE);
			
		}
		// the 开户 waits for the url, which EnvSpinnerListener sets
		openAccountPending = getIntent().hasExtra("MESSAGEVERIFY");
		// Unregistered in onDestroy; the receiver closes this screen when the action is broadcast.
		finishReceiver = new FinishReceiver();
		IntentFilter mFilter = new IntentFilter("cn.com.miya.action.service");
		context.registerReceiver(finishReceiver, mFilter);
	}
	/**
	 * Finds views and sets adapters and listeners. It runs once from onCreate and once more on
	 * first window focus, which replaces the listeners, adapters and popup but skips the guarded
	 * text watchers.
	 */
	private void initViews(){
		usernameEdit = (EditText) findViewById(R.id.et_username);
		usernameEdit.requestFocus();
		passwordEdit = (EditText) findViewById(R.id.et_password);
		if (!focusHandled) {
			// The password field gets MaxLengthWatcher with 16 and the captcha field gets it with
			// 4.
			passwordEdit.addTextChangedListener(new MaxLengthWatcher(passwordEdit,
					16, context));
		}
		openAccountText = (TextView) findViewById(R.id.tv_openaccount);
		serviceText = (TextView) findViewById(R.id.tv_kefu);
		forgetPasswordText = (TextView) findViewById(R.id.tv_forgetpassword);
		openAccountLayout=(LinearLayout) findViewById(R.id.ll_openaccount);
		
		forgetAccountText = (TextView) findViewById(R.id.tv_forgetaccount);
		backLayout=(LinearLayout) findViewById(R.id.ll_back);
		checkCodeEdit = (EditText) findViewById(R.id.et_checkcode);
		progressBar = (ProgressBar) findViewById(R.id.bar);
		checkCodeImage = (ImageView) findViewById(R.id.img_checkcode);
		
		platformSpinner = (Spinner) findViewById(R.id.sp_platform);
		envirSpinner = (Spinner) findViewById(R.id.sp_envir);
		codeLayout = (LinearLayout) findViewById(R.id.ll_code);
		usernameIcon = (ImageView) findViewById(R.id.img_username);
		backButton = (ImageButton) findViewById(R.id.bt_back);
		backText=(TextView) findViewById(R.id.tv_back);
		
		// Still 0 on the onCreate pass; the focus pass reads the laid-out width before
		// initOptionsPopup uses it.
		popupWidth = usernameEdit.getWidth();
		usernameIcon.setOnClickListener(new LoginAccountListener(this));
		initOptionsPopup();

		backButton.setOnClickListener(new LoginCloseClickListener(this));
		backText.setOnClickListener(new LoginBackClickListener(this));

		openAccountText.getPaint()
		.setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		if (!focusHandled) {
			checkCodeEdit.addTextChangedListener(new MaxLengthWatcher(checkCodeEdit,4,context));
		}
		checkCodeShown = true;
		checkCodeImage.setOnClickListener(new ResetClickListener(this));
		
		PlatformAdapter platformAdapter = new PlatformAdapter(context, platforms);
		// With a single platform the arrow is hidden and the spinner made unclickable; the
		// environment spinner below follows the same rule.
		if (platforms.size() == 1) {
			ImageView imageView = (ImageView) findViewById(R.id.img_platformright);
			imageView.setVisibility(View.GONE);
			platformSpinner.setClickable(false);
		}
		platformSpinner.setAdapter(platformAdapter);
		platformSpinner.setOnItemSelectedListener(new AccountSpinnerListener(this));

		// The environment spinner starts with the first platform's environments, matching
		// defaultEnvirId.
		currentEnvirs = envirGroups.get(0);
		EnvirAdapter envirAdapter = new EnvirAdapter(context, currentEnvirs);
		if (currentEnvirs.size() == 1) {
			ImageView imageView = (ImageView) findViewById(R.id.img_envirright);
			imageView.setVisibility(View.GONE);
			envirSpinner.setClickable(false);
		}
		envirSpinner.setAdapter(envirAdapter);
		envirSpinner.setOnItemSelectedListener(new EnvSpinnerListener(this));
		openAccountText.setOnClickListener(new OpenAccountClickListener(this));
		forgetPasswordText.setOnClickListener(new ChangePasswordClickListener(this));
		forgetAccountText.setOnClickListener(new ForgetAccountClickListener(this));
		serviceText.setOnClickListener(new DialServiceListener(this));

		Button loginButton = (Button) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(new LoginClickListener(this));

		if (!focusHandled) {
			// Added once, on the first pass, like the length watchers.
			usernameEdit.addTextChangedListener(new BankCardTextWatcher(this));
		}
		
	
		
	}
	
	/**
	 * Parses the cached XML file contentServer/appKeyPropertyEntity under the cache directory with
	 * ResponseParser. It returns the property only when the parsed code is "0". A missing file,
	 * bad XML or any other exception is logged and gives null.
	 */
	AppKeyProperty loadAppKeyProperty(Context context){
		AppKeyProperty appKeyProperty = null;
		Element rootElement;
		try {
			File cacheParentFile = context.getCacheDir() ;
			File cacheFile = new File(cacheParentFile.getPath() + "/" + "contentServer");
			// Creates the directory if absent; a missing entity file still makes parse throw,
			// which ends in a null return.
			if(!cacheFile.exists()){
				cacheFile.mkdirs();
			}
			File appKeyPropertyEntity = new File(cacheFile.getPath() + "/" + "appKeyPropertyEntity");
			// 获得工厂实例
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = factory.newDocumentBuilder();
			// 得到根元素
			rootElement = documentBuilder.parse(appKeyPropertyEntity).getDocumentElement();

			ResponseParser responseParser = new ResponseParser(context);
			HashMap<String,Object> resultMap = responseParser.parseAppKeyProperty(rootElement);
			if("0".equals(resultMap.get("code"))){
				appKeyProperty = (AppKeyProperty) resultMap.get("property");
			}
		} catch (Exception e) {
			AppLog.debugWithThrowable("解析本地AppKeyProperty缓存失败", e);
		}
		return appKeyProperty;
	}
	
	/**
	 * Checks come in order: no session services gives one toast, a null url another, and only then
	 * is the type dispatched. For example, "CHANGE_PASSWORD_TYPE" with both present calls
	 * startVerifyPhone, while an unknown type does nothing.
	 */
	protected void handleVerifyType(final String verifyType) {
		if(app24.getSession().getServices() == null ){
			Toast.makeText(context, "未获取到可用信息,请稍后再试", Toast.LENGTH_SHORT).show();
		}else if(url == null){
			Toast.makeText(context, "当前环境暂不支持,请尝试其他环境", Toast.LENGTH_SHORT).show();
		}else {
			if(verifyType.equals("OPENACCOUNT")){
				
				startMessageVerify("OPENACCOUNT");
			}
			if(verifyType.equals("CHANGE_PASSWORD_TYPE")){
				
				startVerifyPhone();
			}
			if(verifyType.equals("FORGET_ACCOUNT_TYPE")){
				
				startMessageVerify("FORGET_ACCOUNT_TYPE");
			}
			if(verifyType.equals("OPEN_ACCOUNT_MNDS_TYPE")){
				
				startMessageVerify("OPEN_ACCOUNT_MNDS_TYPE");
			}
			
		}
	}
	/**
	 * Builds the MessageVerify intent and starts it with request code 1, the same code as
	 * startVerifyPhone, so onActivityResult treats both alike.
	 */
	protected void startMessageVerify(String verifytype){
		
		Intent intent = new Intent(context, MessageVerify.class);
		if (verifytype.equals("OPENACCOUNT")) {
			// The environment spinner's items are GoodsGroup entries from currentEnvirs, so the
			// cast holds for the selected item.
			intent.putExtra("env_name", ((GoodsGroup)envirSpinner.getSelectedItem()).getTitle());
			intent.putExtra("url", url);
		}
		if (forceReopen) {
			intent.putExtra("force_reopen", true);
		}
		if(verifytype.equals("FORGET_ACCOUNT_TYPE")){
			
			intent.putExtra("FORGET_ACCOUNT_TYPE", "FORGET_ACCOUNT_TYPE");
			
		}
		if(verifytype.equals("OPEN_ACCOUNT_MNDS_TYPE")){
			// userid and ssid are copied from the intent that opened this screen, not from the
			// input fields.
			intent.putExtra("userid", getIntent().getStringExtra("userid"));
			intent.putExtra("ssid", getIntent().getStringExtra("ssid"));
			intent.putExtra("OPEN_ACCOUNT_MNDS_TYPE", "OPEN_ACCOUNT_MNDS_TYPE");
			
		}
		startActivityForResult(intent, 1);
		overridePendingTransition(R.anim.push_up_in, 0);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// The body runs at most once, because focusHandled is set before initViews. Later focus
		// changes do nothing, and this second pass picks up the measured username width and clears
		// the captcha field.
		while(!focusHandled){
			focusHandled = true;
			initViews();
			checkCodeEdit.setText("");
		}
	}

	/**
	 * Lists the saved accounts for the default platform and environment ids, not the current
	 * spinner selection. The PopupWindow is focusable, and with a background drawable and
	 * outside-touchable set, a touch outside dismisses it.
	 */
	private void initOptionsPopup() {
		View view = getLayoutInflater().inflate(R.layout.options, null);
		optionsList = (ListView) view.findViewById(R.id.list);
		ArrayList<TradeAccount> accounts = new AccountManager(context)
				.getAccountsFor(defaultPlatformId, defaultEnvirId);
		optionsAdapter = new LoginOptionsAdapter(this, handler, accounts);
		optionsList.setAdapter(optionsAdapter);

		optionsPopup = new PopupWindow(view, popupWidth,
				LayoutParams.WRAP_CONTENT, true);
		optionsPopup.setOutsideTouchable(true);
		optionsPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	public void showOptions() {
		// Anchored under the username field and raised 3 pixels.
		optionsPopup.showAsDropDown(usernameEdit, 0, -3);
	}

	public void hideOptions() {
		optionsPopup.dismiss();
	}

	/**
	 * Fills the username field with the account name AccountManager stores for the given platform
	 * and environment ids.
	 */
	protected void showAccountFor(int defaultPlatformId, int defaultEnvirId) {
		String tradeAccountNumber = new AccountManager(context)
				.getAccountName(defaultPlatformId, defaultEnvirId);
		usernameEdit.setText(tradeAccountNumber);
	}

	void postVerifiedAccount(int platformId, String userId) {
		this.addTask(new LoadResourceTask(this, platformId, userId));
	}

	/**
	 * Stores today's date as yyyy-MM-dd, the list size, and one Status_i entry per item. Older
	 * entries past the new size stay, but loadPermissions reads only Status_size of them. commit
	 * writes synchronously and returns whether it succeeded.
	 */
	public boolean savePermissions(ArrayList<String> permissions) {

		SharedPreferences sp = getSharedPreferences("MEMBER_PERMISSION", MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
		Date enddate = new Date(System.currentTimeMillis());
		String savetime = s.format(enddate);
		e.putString("DATE", savetime);
		e.putInt("Status_size", permissions.size());
		for(int i = 0; i < permissions.size(); i++) {
			e.remove("Status_" + i);
			e.putString("Status_" + i, permissions.get(i));
		}
		return e.commit();
	}

	@SuppressLint("SimpleDateFormat")
	public boolean loadPermissions(Context context) {
		SharedPreferences sp = getSharedPreferences("MEMBER_PERMISSION", MODE_PRIVATE);
		String savetime = sp.getString("DATE", "0");
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
		Date enddate = new Date(System.currentTimeMillis());
		String nowtime = s.format(enddate);
		boolean isLogin = false;
		if (savetime.equals(nowtime)) {
			permissions.clear();
			isLogin = true;
			int len = sp.getInt("Status_size", 0);
			for(int i = 0; i < len; i++) {
				// A missing Status_i entry adds null to the list.
				permissions.add(sp.getString("Status_" + i, null));
			}
		}
		
		return isLogin;
	}

	final void refreshCheckCode() {
		if (!checkCodeShown) {
			checkCodeShown = true;
			// The progress bar stands in for the captcha image while AccountApi downloads a new
			// one for the default ids; the typed code is cleared.
			progressBar.setVisibility(View.VISIBLE);
			checkCodeImage.setVisibility(View.GONE);

			AccountApi accountApi = new AccountApi(context);
			accountApi.startImageDownload(context, defaultPlatformId, defaultEnvirId);
			checkCodeEdit.setText("");
		}
	}

	/**
	 * Opens a progress dialog with an empty message, then runs LoginRunnable off the UI thread;
	 * FinishReceiver dismisses this dialog.
	 */
	public void showLoading() {
		String info = "";
		progressDialog = DialogUtil.showProgressDialog(context, info);
		new Thread(new LoginRunnable(this)).start();
	}
	
	public void cancelPendingTasks(){
		handler.removeCallbacks(hideTipRunnable);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending hideTipRunnable so it cannot run after destruction, then unregisters the
		// receiver from onCreate.
		handler.removeCallbacks(hideTipRunnable);
		context.unregisterReceiver(finishReceiver);
	}
	
	/**
	 * Field initializers run in textual order, so this exists before handler and both exist before
	 * onCreate.
	 */
	Runnable hideTipRunnable = new ExpiredCodeRunnable(this);
	
	@SuppressLint("HandlerLeak")
	public Handler handler = new LoginHandler(this);

	/**
	 * Keeps only categories with code 1 as platforms and, per platform, only goods with a nonzero
	 * count. For example, codes 1, 2, 1 give two platforms, and a platform whose goods have counts
	 * 0 and 3 gets one environment. An empty result makes the get(0) calls throw.
	 */
	private void loadPlatformsAndEnvirs(){
		List<CategoryGroup> categories = app24.getMarketData().getContent().getCategoryGroups();
		platforms = new ArrayList<CategoryGroup>();
		envirGroups = new ArrayList<List<GoodsGroup>>();
		for(CategoryGroup category : categories){
			if(category.getCode() == 1){
				platforms.add(category);
				List<GoodsGroup> goods = category.getGoods();
				List<GoodsGroup> envirs = new ArrayList<GoodsGroup>();
				for(GoodsGroup good : goods){
					if(good.getCount() == 0){
						continue;
					}
					envirs.add(good);
				}
				envirGroups.add(envirs);
			}
		}
		defaultPlatformId = platforms.get(0).getTotal();
		defaultEnvirId = envirGroups.get(0).get(0).getTotal();
	}
	
	public void startChangePassword(){
		Intent intent = new Intent(context,ChangePassword.class);
		startActivityForResult(intent, 20);
	}
	
	public void setSessionId(String sessionId){
		this.sessionId  = sessionId;
	}
	
	public Handler getHandler(){
		return handler;
	}

	/** The captcha's progress bar in place of its image while AccountApi downloads a new one. */
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		checkCodeImage.setVisibility(View.GONE);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Sends the username with spaces removed, the url, and the ids of the selected entries as
	 * strings. For example, platform position 1 and environment position 0 send
	 * envirGroups.get(1).get(0).getTotal().
	 */
	private void startVerifyPhone(){
		Intent intent = new Intent(context,VerifyPhone.class);
		intent.putExtra("userid", usernameEdit.getText().toString().replace(" ", ""));
		intent.putExtra("url", url);
		intent.putExtra("platformid", String.valueOf(platforms.get(platformSpinner.getSelectedItemPosition()).getTotal()));
		intent.putExtra("envirid", String.valueOf(envirGroups.get(platformSpinner.getSelectedItemPosition()).get(envirSpinner.getSelectedItemPosition()).getTotal()));
		startActivityForResult(intent, 1);
	}
	/**
	 * For request 1: resultCode 1 shows the new account number and both passwords, and 102 clears
	 * the username and offers to reopen an account. Any other code finishes the screen when it was
	 * opened with MESSAGEVERIFY.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		forceReopen = false;
		switch (requestCode) {
		case 1:{
			if(resultCode == 1){
				accountNo = data.getStringExtra("id");
				tradePassword = data.getStringExtra("tpwd");
				phonePassword = data.getStringExtra("ppwd");
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getResources().getString(AppNameResolver.getAppNameRes(context)));
				builder.setMessage("请牢记以下信息:\n交易账号:"+accountNo+"\n交易密码:"+tradePassword+"\n电话密码:"+phonePassword);
				builder.setPositiveButton(context.getResources().getString(R.string.confirm), 
						new RestoreFieldsListener(this));
				builder.show();
			}else if(resultCode == 102){
				usernameEdit.setText("");
				String message = data.getStringExtra("message")+ "  如果此帐号有问题您可以重新开户";
				DialogUtil.showConfirmDialog(context, "", message, "确定", "重新开户", 
						new CancelDialogListener(this), 
						new OpenAccountDialogListener(this));
			}else{
				if(getIntent().hasExtra("MESSAGEVERIFY")){
					finish();
				}
			}
		}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
		if(!forceReopen){
			forceReopen = false;
		}
	}

	/**
	 * Runs on the broadcast registered in onCreate and closes both the showLoading dialog and this
	 * activity.
	 */
	private class FinishReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			progressDialog.dismiss();
			finish();
		}
		
	}
}
