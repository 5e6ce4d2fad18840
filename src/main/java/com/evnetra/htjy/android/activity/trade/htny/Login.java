/*
 * Drives the trade login screen. onCreate stops the auto-refresh and heartbeat services and
 * installs a fresh NyTrade on the application. It then builds the platform and environment lists
 * from market data before wiring the views, because the spinners and the saved-account popup read
 * those lists and the chosen ids. The two spinners map index for index onto platforms and
 * envirsByPlatform. Account actions open MessageVerify, VerifyPhone or ChangePassword for a
 * result, and onActivityResult turns request code 1 results into dialogs. A broadcast receiver
 * registered in onCreate and removed in onDestroy closes the screen when its action arrives.
 */
package com.evnetra.htjy.android.activity.trade.htny;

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
import android.view.WindowManager;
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
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.AccountAdapter;
import com.evnetra.htjy.android.adapter2.OptionsAdapter;
import com.evnetra.htjy.android.adapter.PlatformAdapter;
import com.evnetra.htjy.android.flavor.resolver.AppNameResolver;
import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.account.AccountQuery;
import com.evnetra.htjy.android.myapp.trade.ny.NyTrade;
import com.evnetra.htjy.android.network.protocol.ServerProtocol;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.service.htny.AutoRefreshService;
import com.evnetra.htjy.android.service.htny.HeartBeatService;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@SuppressLint("SimpleDateFormat")
public class Login extends BaseTradeHtnyActivity {

	Context context;
	MyApplication app;

	private PopupWindow optionsPopup;
	private int popupWidth;
	/**
	 * Total value of the chosen platform group. loadPlatforms sets it from the first kept
	 * platform, and together with envirId it keys saved-account lookups and check-code sessions.
	 */
	int platformId;

	int envirId;
	int envirIndex;
	private ExitReceiver exitReceiver;

	public EditText usernameEdit;
	public EditText passwordEdit;
	public EditText checkCodeEdit;

	ImageButton backButton;

	TextView backText;
	ImageView usernameIcon;

	/**
	 * Platform groups that have at least one environment with a nonzero count. Index i here
	 * matches index i of envirsByPlatform and of the platform spinner.
	 */
	List<CategoryGroup> platforms;
	List<List<GoodsGroup>> envirsByPlatform;
	/**
	 * Environment list backing envirSpinner; initViews points it at the first platform's list.
	 */
	List<GoodsGroup> envirs;

	Spinner platformSpinner;
	Spinner envirSpinner;

	ImageView checkCodeImage;

	TextView openAccountText;
	TextView serviceText;
	TextView forgetPasswordText;
	TextView forgetAccountText;
	public LinearLayout llOpenAccount;
	public LinearLayout llBack;

	public LinearLayout llCode;

	Dialog progressDialog;
	ProgressBar progressBar;
	/**
	 * Set on the first window focus, so the popup is rebuilt with the measured username width only
	 * once.
	 */
	boolean pageInitialized = false;
	/**
	 * resetCheckCode reloads only while this is false, and initViews starts it at true.
	 */
	boolean checkCodeLoaded;
	ListView optionsList;
	OptionsAdapter optionsAdapter;

	String tradeAccount;
	String tradePassword;
	String phonePassword;

	public boolean flagF = false;

	public String pendingMessage = "";

	public String stateG;
	public String stateH;

	public String stateI;

	Boolean flagS = false;

	String url;

	int indexT = 0;

	/**
	 * 当前用户的所有权限
	 */

	ArrayList<String> permissionList = new ArrayList<String>();

	public boolean flagD = true;

	Boolean forceReopen = false;

	boolean pageInitializedFlag;

	/**
	 * Removed from the handler queue by cancelDelayedTask and onDestroy, so it cannot run after
	 * the screen is gone.
	 */
	Runnable delayedTask = new CaptchaExpiredRunnable(this);

	/**
	 * Passed to the saved-account popup adapter, which reaches this activity through it.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_ny);
		context = this;

		app = (MyApplication) context.getApplicationContext();

		// Runs before any view work, so both background services are stopped and the application
		// holds a new NyTrade for this screen.
		initServices();

		// Must come before initViews, which reads platforms, envirsByPlatform, platformId and
		// envirId.
		loadPlatforms();

		initViews();

		// When opened from the guide page, the open-account row is replaced by a back row.
		if (getIntent().hasExtra("LEAD_PAGE")) {// 引导页注册账号使用
			llOpenAccount.setVisibility(View.GONE);
			llBack.setVisibility(View.VISIBLE);
		}

		// With this extra the screen goes straight into the open-account flow. onActivityResult
		// later finishes the screen if that flow returns neither 1 nor 102.
		if (getIntent().hasExtra("MESSAGEVERIFY")) {

			startAccountAction("OPENACCOUNT");

		}

		// A broadcast with this action dismisses any progress dialog and finishes the screen. The
		// receiver is unregistered in onDestroy.
		exitReceiver = new ExitReceiver();
		IntentFilter filter = new IntentFilter("cn.com.miya.action.service");
		context.registerReceiver(exitReceiver, filter);

	}

	private void initServices() {
		// Both services are stopped so neither keeps running while the login screen is shown.
		Intent r = new Intent(context, AutoRefreshService.class);
		context.stopService(r);

		Intent statusDetection = new Intent(context, HeartBeatService.class);
		context.stopService(statusDetection);

		// Replaces whatever NyTrade the application held; startAccountAction later reads its
		// config.
		app.setNyTrade(new NyTrade(context));

	}

	private void initViews() {

		usernameEdit = (EditText) findViewById(R.id.et_username);
		usernameEdit.requestFocus();

		passwordEdit = (EditText) findViewById(R.id.et_password);
		// Input is capped at 16 characters for the password and, further down, at 4 for the check
		// code.
		passwordEdit.addTextChangedListener(new MaxLengthWatcher(passwordEdit,
				16, context));

		openAccountText = (TextView) findViewById(R.id.tv_openaccount);

		serviceText = (TextView) findViewById(R.id.tv_kefu);

		forgetPasswordText = (TextView) findViewById(R.id.tv_forgetpassword);

		llOpenAccount = (LinearLayout) findViewById(R.id.ll_openaccount);
		forgetAccountText = (TextView) findViewById(R.id.tv_forgetaccount);

		llBack = (LinearLayout) findViewById(R.id.ll_back);

		checkCodeEdit = (EditText) findViewById(R.id.et_checkcode);

		progressBar = (ProgressBar) findViewById(R.id.bar);
		checkCodeImage = (ImageView) findViewById(R.id.img_checkcode);

		platformSpinner = (Spinner) findViewById(R.id.sp_platform);
		envirSpinner = (Spinner) findViewById(R.id.sp_envir);

		llCode = (LinearLayout) findViewById(R.id.ll_code);
		usernameIcon = (ImageView) findViewById(R.id.img_username);

		backButton = (ImageButton) findViewById(R.id.bt_back);

		backText = (TextView) findViewById(R.id.tv_back);

		// Views are not measured yet in onCreate, so this width can be 0. onWindowFocusChanged
		// rebuilds the popup with the real width.
		popupWidth = usernameEdit.getWidth();

		usernameIcon.setOnClickListener(new LoginQueryClickListener(this));
		initOptionsPopup();

		backButton.setOnClickListener(new LoginCloseClickListener(this));
		backText.setOnClickListener(new ExitClickListener(this));
		openAccountText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		checkCodeEdit.addTextChangedListener(new MaxLengthWatcher(
				checkCodeEdit, 4, context));

		// Marked loaded, so resetCheckCode does nothing until other code clears the flag.
		checkCodeLoaded = true;
		checkCodeImage.setOnClickListener(new RefreshClickListener(this));
		PlatformAdapter s = new PlatformAdapter(context, platforms);
		// A single platform hides the dropdown arrow and locks the spinner. The same rule applies
		// to environments below.
		if (platforms.size() == 1) {

			ImageView p = (ImageView) findViewById(R.id.img_platformright);
			p.setVisibility(View.GONE);
			platformSpinner.setClickable(false);

		}
		platformSpinner.setAdapter(s);
		platformSpinner
				.setOnItemSelectedListener(new AccountTypeSelectedListener(this));

		// The environment spinner starts on the first platform's environments, which matches the
		// platformId and envirId chosen in loadPlatforms.
		envirs = envirsByPlatform.get(0);
		AccountAdapter e = new AccountAdapter(context, envirs);
		if (envirs.size() == 1) {

			ImageView p = (ImageView) findViewById(R.id.img_envirright);
			p.setVisibility(View.GONE);
			envirSpinner.setClickable(false);

		}
		envirSpinner.setAdapter(e);

		bindEditorAction(checkCodeEdit,(Button) findViewById(R.id.bt_login));

		envirSpinner.setOnItemSelectedListener(new AccountSelectedListener(this));

		openAccountText
				.setOnClickListener(new OpenAccountListener(this));
		forgetPasswordText.setOnClickListener(new ChangePasswordListener(this));
		forgetAccountText.setOnClickListener(new ForgetAccountListener(this));
		serviceText.setOnClickListener(new LoginDialClickListener(this));
		((Button) findViewById(R.id.bt_login)).setOnClickListener(new LoginSubmitListener(this));

		usernameEdit.addTextChangedListener(new CardNumberWatcher(this));

	}

	/**
	 * Reads the cached XML at cacheDir/contentServer/appKeyPropertyEntity. It returns the parsed
	 * property only when the parser reports code "0". A missing or unreadable file, or any other
	 * exception, is logged and yields null.
	 */
	AppKeyProperty loadAppKeyProperty(Context context) {

		AppKeyProperty appKeyProperty = null;

		File fileFolder;
		File propertyFile;
		Element root;

		try {

			File cacheDirectory = context.getCacheDir();

			fileFolder = new File(cacheDirectory.getPath() + "/contentServer");

			// Only the folder is created if absent; the file itself is just read, and parse throws
			// when it does not exist.
			if (!fileFolder.exists()) {
				fileFolder.mkdirs();
			}
			propertyFile = new File(fileFolder.getPath() + "/appKeyPropertyEntity");

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(propertyFile);
			root = document.getDocumentElement();

			ResponseParser parser = new ResponseParser(context);

			HashMap<String, Object> dataSet = parser.parseAppKeyProperty(root);
			if ("0".equals(dataSet.get("code"))) {
				appKeyProperty = (AppKeyProperty) dataSet.get("property");
			}
		} catch (Exception e) {
			AppLog.debugWithThrowable("\u89e3\u6790\u672c\u5730AppKeyProperty\u7f13\u5b58\u5931\u8d25", e);
		}

		return appKeyProperty;

	}

	/**
	 * Checks run in order. Missing quote rows in the trade config show one toast, a null url shows
	 * another, and only then is the type dispatched. CHANGE_PASSWORD_TYPE opens VerifyPhone, the
	 * other three known types open MessageVerify, and any other string does nothing.
	 */
	protected void startAccountAction(String type) {

		if (app.getNyTrade().getConfig().getQuoteRows() == null) {
			Toast.makeText(context, "\u672a\u83b7\u53d6\u5230\u53ef\u7528\u4fe1\u606f,\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT)
					.show();

		} else {

			if (url == null) {
				Toast.makeText(context, "\u5f53\u524d\u73af\u5883\u6682\u4e0d\u652f\u6301,\u8bf7\u5c1d\u8bd5\u5176\u4ed6\u73af\u5883",
						Toast.LENGTH_SHORT).show();
			} else {
				if (type.equals("OPENACCOUNT")) {
					startMessageVerify("OPENACCOUNT");
				}
				if (type.equals("CHANGE_PASSWORD_TYPE")) {
					startVerifyPhone();
				}

				if (type.equals("FORGET_ACCOUNT_TYPE")) {
					startMessageVerify("FORGET_ACCOUNT_TYPE");
				}
				if (type.equals("OPEN_ACCOUNT_MNDS_TYPE")) {
					startMessageVerify("OPEN_ACCOUNT_MNDS_TYPE");
				}
			}

		}

	}

	/**
	 * Every variant uses request code 1, so its result arrives in the case 1 branch of
	 * onActivityResult. OPENACCOUNT adds the selected environment title and url.
	 * FORGET_ACCOUNT_TYPE and OPEN_ACCOUNT_MNDS_TYPE add a marker extra, and the latter also
	 * forwards userid and ssid from this screen's own intent.
	 */
	protected void startMessageVerify(String type) {
		Intent i = new Intent(context, MessageVerify.class);
		if (type.equals("OPENACCOUNT")) {
			i.putExtra("env_name", ((GoodsGroup) envirSpinner.getSelectedItem())
					.getTitle());
			i.putExtra("url", url);
		}

		// forceReopen is cleared at the start of every onActivityResult, so it only affects
		// launches made while it is set.
		if (forceReopen) {
			i.putExtra("force_reopen", true);
		}
		if (type.equals("FORGET_ACCOUNT_TYPE")) {
			i.putExtra("FORGET_ACCOUNT_TYPE", "FORGET_ACCOUNT_TYPE");
		}

		if (type.equals("OPEN_ACCOUNT_MNDS_TYPE")) {
			i.putExtra("userid", getIntent().getStringExtra("userid"));
			i.putExtra("ssid", getIntent().getStringExtra("ssid"));

			i.putExtra("OPEN_ACCOUNT_MNDS_TYPE", "OPEN_ACCOUNT_MNDS_TYPE");
		}

		startActivityForResult(i, 1);
		overridePendingTransition(R.anim.push_up_in, 0);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		// By the first focus the layout has been measured. The popup built in initViews with a
		// possibly zero width is therefore replaced by one as wide as the username field.
		if (!pageInitialized) {
			popupWidth = usernameEdit.getWidth();
			initOptionsPopup();

			checkCodeEdit.setText("");
			pageInitialized = true;
		}

	}

	/**
	 * Builds the dropdown of saved accounts for the current platformId and envirId. The list
	 * reflects those ids at build time, so a later change needs a rebuild to show matching
	 * accounts.
	 */
	private void initOptionsPopup() {

		View v = getLayoutInflater().inflate(R.layout.options_ny, null);

		optionsList = (ListView) v.findViewById(R.id.list);

		AccountQuery query = new AccountQuery(context);

		ArrayList<TradeAccount> list = query.getAccountsOf(platformId, envirId);

		optionsAdapter = new OptionsAdapter(this, handler, list);
		optionsList.setAdapter(optionsAdapter);

		optionsPopup = new PopupWindow(v, popupWidth -0, WindowManager.LayoutParams.WRAP_CONTENT,
				true);

		// A non-null background is set so the outside-touch setting dismisses the popup.
		optionsPopup.setOutsideTouchable(true);
		optionsPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 展示历史登录记录
	 */
	public void showOptions() {

		int offsetX = 0;
		// Shifts the dropdown up 3 pixels so it overlaps the bottom edge of the username field.
		// initOptionsPopup must have run first.
		int offsetY = -3;

		optionsPopup.showAsDropDown(usernameEdit, offsetX, offsetY);

	}

	/**
	 * 关闭历史登录记录
	 */
	public void hideOptions() {

		optionsPopup.dismiss();

	}

	protected void fillUsernameFromRecord(int platformNumber,
			int environmentNumber) {

		AccountQuery query = new AccountQuery(context);

		// Looks up the stored account name for the given platform and environment pair and shows
		// it in the username field.
		String tradeNumber = query.getAccountName(platformNumber, environmentNumber);

		usernameEdit.setText(tradeNumber);

	}

	void postLoginResult(int resultCode, String resultMessage) {

		// Hands the result code and message to a LoginTask queued through addTask instead of
		// acting on them here.
		LoginTask enterTask = new LoginTask(this, resultCode, resultMessage);
		addTask(enterTask);

	}

	/**
	 * 保存用户权限并作时间标记
	 * 
	 * @return
	 */
	public boolean savePermissions(ArrayList<String> permissionList) {
		// Keys are Status_0 to Status_(n-1), plus Status_size and today's date; a two-entry list
		// sets Status_size to 2. Entries left from an earlier, longer list stay stored, but
		// loadPermissions never reads past Status_size. The return value is the commit result.
		SharedPreferences sp = getSharedPreferences("MEMBER_PERMISSION",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("DATE", new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date(System.currentTimeMillis())));
		et.putInt("Status_size", permissionList.size());
		for (int i = 0; i < permissionList.size(); i++) {
			et.remove("Status_" + i);
			et.putString("Status_" + i, permissionList.get(i));
		}
		return et.commit();
	}

	/**
	 * 读取当天保存的用户权限,日期与今天相同时返回TRUE
	 * 
	 * @param context
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public boolean loadPermissions(Context context) {
		// With no saved date the default "0" never equals a yyyy-MM-dd string, so the method
		// returns false and leaves permissionList untouched. On a date match permissionList is
		// replaced with Status_0 onward, and a missing key adds null.
		boolean flag = false;
		SharedPreferences sp = getSharedPreferences("MEMBER_PERMISSION",
				Context.MODE_PRIVATE);
		String date = sp.getString("DATE", "0");
		if (date.equals(new SimpleDateFormat("yyyy-MM-dd"). format(new Date(System.currentTimeMillis())))) {

			flag = true;
			int size = sp.getInt("Status_size", 0);
			permissionList.clear();
			for (int i = 0; i < size; i++) {
				permissionList.add(sp.getString("Status_" + i, null));
			}
		}
		return flag;
	}

	final void resetCheckCode() {
		// The flag is set before the session request, so further calls do nothing until it is
		// cleared again. The call shows the progress bar, clears the typed code and hides the old
		// image before asking ServerProtocol for a new session for the current ids.
		if (!checkCodeLoaded) {
			checkCodeLoaded = true;
			progressBar.setVisibility(View.VISIBLE);
			checkCodeEdit.setText("");
			checkCodeImage.setVisibility(View.GONE);
			new ServerProtocol(context).startSession(context, platformId, envirId);
		}
	}

	public void startBackgroundLoad() {
		// The progress dialog is shown on the calling thread, then LoginRequestRunnable runs on a
		// new thread. ExitReceiver dismisses this dialog if it is still showing.
		progressDialog = DialogUtil
				.showProgressDialog(context, "");

		new Thread(new LoginRequestRunnable(this)).start();
	}

	public void cancelDelayedTask() {
		handler.removeCallbacks(delayedTask);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Undoes the registration from onCreate and drops any pending delayedTask, so neither
		// outlives the activity.
		context.unregisterReceiver(exitReceiver);
		handler.removeCallbacks(delayedTask);
	}

	/**
	 * Keeps only category groups with code 1 whose goods include at least one entry with a nonzero
	 * count, and for each kept group stores just those entries. A code 1 group with counts 0, 3, 5
	 * is kept with two environments; one with counts 0, 0 is dropped. At least one group must
	 * survive, since the first group and its first environment supply platformId and envirId; with
	 * none, get(0) throws.
	 */
	private void loadPlatforms() {
		List<CategoryGroup> c = app.getMarketData().getContent().getCategoryGroups();
		platforms = new ArrayList<CategoryGroup>();
		envirsByPlatform = new ArrayList<List<GoodsGroup>>();
		for (int i = 0; i < c.size(); i++) {
			CategoryGroup e = c.get(i);
			if (e.getCode() == 1) {
				List<GoodsGroup> goods = e.getGoods();
				List<GoodsGroup> availablePlat = new ArrayList<GoodsGroup>();
				boolean platformAvailable = false;
				for (GoodsGroup m : goods) {
					int count = m.getCount();
					if (count != 0) {
						availablePlat.add(m);
						platformAvailable = true;
					}
				}
				if (platformAvailable) {
					platforms.add(e);
					envirsByPlatform.add(availablePlat);
				}
			}
		}
		platformId = platforms.get(0).getTotal();
		envirId = envirsByPlatform.get(0).get(0).getTotal();
	}

	public void openChangePassword() {
		Intent i = new Intent(context, ChangePassword.class);
		// Request code 20 has no case in onActivityResult, so its result only passes through the
		// shared reset and the super call.
		startActivityForResult(i, 20);
	}

	public void setPendingMessage(String pendingMessage) {
		this.pendingMessage = pendingMessage;
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * 修改交易密码和电话密码
	 */
	private void startVerifyPhone() {
		// Uses request code 1. It passes the username with all spaces removed, the url, and the
		// ids of the selected platform and environment as strings. For platform position 1 and
		// environment position 0 the environment id is envirsByPlatform.get(1).get(0).getTotal().
		Intent i = new Intent(context, VerifyPhone.class);

		i.putExtra("userid", usernameEdit.getText().toString().replace(" ", ""));
		i.putExtra("url", url);
		i.putExtra("platformid",
				String.valueOf(platforms.get(
						platformSpinner.getSelectedItemPosition()).getTotal()));

		i.putExtra(
				"envirid",
				String.valueOf(envirsByPlatform.get(
						platformSpinner.getSelectedItemPosition()).get(
						envirSpinner.getSelectedItemPosition()).getTotal()));

		startActivityForResult(i, 1);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cleared before anything else, so a forced reopen requested for one launch does not carry
		// over.
		forceReopen = false;

		switch (requestCode) {
		case 1:
			// Result 1 carries the new account and its two passwords, shown in a dialog whose
			// confirm button is handled by RestoreFieldsListener.
			if (resultCode == 1) {
				tradeAccount = data.getStringExtra("id");
				tradePassword = data.getStringExtra("tpwd");
				phonePassword = data.getStringExtra("ppwd");
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getResources().getString(
						AppNameResolver.getAppNameRes(context)));
				builder.setMessage("\u8bf7\u7262\u8bb0\u4ee5\u4e0b\u4fe1\u606f:\n\u4ea4\u6613\u8d26\u53f7:" + tradeAccount
						+ "\n\u4ea4\u6613\u5bc6\u7801:" + tradePassword + "\n\u7535\u8bdd\u5bc6\u7801:"
						+ phonePassword);
				builder.setPositiveButton(
						context.getResources().getString(R.string.confirm),
						new RestoreFieldsListener(this));
				builder.show();
			} else if (resultCode == 102) {
				// Result 102 clears the username and shows the returned message with an added
				// note. One button runs CancelDialogListener and the other runs
				// ConfirmOpenAccountListener.
				usernameEdit.setText("");
				String message = data.getStringExtra("message");
				message = message + "  \u5982\u679c\u6b64\u5e10\u53f7\u6709\u95ee\u9898\u60a8\u53ef\u4ee5\u91cd\u65b0\u5f00\u6237";
				DialogUtil
						.showConfirmDialog(context, "", message,
								"\u786e\u5b9a", "\u91cd\u65b0\u5f00\u6237",
								new CancelDialogListener(this),
								new ConfirmOpenAccountListener(this));
			} else {
				// Any other result closes the screen only when it was opened straight into the
				// open-account flow through MESSAGEVERIFY.
				if (getIntent().hasExtra("MESSAGEVERIFY")) {
					finish();
				}
			}

			break;

		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
		if (!forceReopen) {
			forceReopen = false;
		}

	}

	private class ExitReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// The dialog is dismissed first so it is not left attached to a finishing activity.
			if (progressDialog != null && progressDialog.isShowing()) {

				progressDialog.dismiss();
			}

			finish();
		}
	}

}
