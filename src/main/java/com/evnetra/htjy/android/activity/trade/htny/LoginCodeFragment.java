/*
 * Shows a second-step login form for a fixed user id. The platform and environment numbers come
 * from the fragment arguments. Creating the view wires the buttons and starts a server poll whose
 * replies go to handler. Tapping the code image clears the input and reloads the captcha through
 * CaptchaLoadTask. submitLogin sends the user id, password, typed code and captchaCode from a
 * worker thread, and the reply comes back to handler as message 4. The fragment also closes its
 * host activity when the Login activity it opened for a new account reports success.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.network.protocol.ServerProtocol;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

public class LoginCodeFragment extends BaseFragment {

	Context context;
	MyApplication app;
	int platformNumber;
	int envNumber;

	ImageView codeImage;
	TextView userIdText;
	TextView labelOne;
	TextView labelTwo;
	TextView labelThree;
	EditText codeInput;
	EditText passwordInput;
	RelativeLayout passwordLayout;
	Button changeAccountButton;
	Button okButton;
	String userId;
	String password;
	ProgressBar progressBar;
	/**
	 * Starts empty and is reset to an empty string when a captcha fails to load or carries no
	 * code. It is never null when sent.
	 */
	String captchaCode = "";
	Dialog dialog;

	/**
	 * Receives the replies of the poll started in onCreateView and the message 4 login result
	 * posted by SubmitLoginRunnable.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new LoginResultHandler(this);

	@Override
	public void onAttach(Activity activity) {
		// The context is stored before onCreateView runs, which needs it to look up the
		// application.
		this.context = activity;
		super.onAttach(activity);
	}

	/**
	 * Hides the image behind the progress bar until showCaptcha swaps them back, whether the load
	 * succeeds or fails.
	 */
	final void refreshCaptcha() {
		codeInput.setText("");

		progressBar.setVisibility(View.VISIBLE);
		codeImage.setVisibility(View.GONE);
		loadCaptcha();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View dom = inflater.inflate(R.layout.logincodefragment_ny, null);
		app = (MyApplication) this.context.getApplicationContext();
		userIdText = (TextView) dom.findViewById(R.id.tv_id);
		labelOne = (TextView) dom.findViewById(R.id.tv_1);
		labelTwo = (TextView) dom.findViewById(R.id.tv_2);
		labelThree = (TextView) dom.findViewById(R.id.tv_3);
		passwordInput = (EditText) dom.findViewById(R.id.et_password);
		codeImage = (ImageView) dom.findViewById(R.id.img_popCode);
		codeInput = (EditText) dom.findViewById(R.id.et_popcode);
		passwordLayout = (RelativeLayout) dom.findViewById(R.id.ll_password);
		changeAccountButton = (Button) dom.findViewById(R.id.bt_changeaccount);
		progressBar = (ProgressBar) dom.findViewById(R.id.bar);
		okButton = (Button) dom.findViewById(R.id.bt_ok);

		// Arguments must be set before the view is created. A missing int key reads as 0.
		userId = getArguments().getString("userid");
		envNumber = getArguments().getInt("envirnumber");
		platformNumber = getArguments().getInt("platformnumber");

		userIdText.setText(userId);
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		userIdText.measure(w, h);
		userIdText.getMeasuredWidth();

		// 离开按钮
		Button cancelButton = (Button) dom.findViewById(R.id.bt_cancel);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(new LogoffClickListener(this));

		codeImage.setOnClickListener(new CaptchaRefreshListener(this));
		okButton.setOnClickListener(new LoginCodeSubmitClickListener(this));
		changeAccountButton
				.setOnClickListener(new ChangeAccountListener(this));
		new ServerProtocol(this.context).startPolling(handler, platformNumber,
				envNumber);
		return dom;

	}

	/**
	 * The password is read here on the UI thread. The worker thread reads the typed code itself
	 * and dismisses the dialog once the server answers.
	 */
	public void submitLogin() {
		password = passwordInput.getText().toString();
		dialog = DialogUtil.showProgressDialog(this.context, "");
		new Thread(new SubmitLoginRunnable(this)).start();
	}

	final void loadCaptcha() {
		// The three null parameters are ignored by doInBackground.
		new CaptchaLoadTask(this.context).execute(new Void[] { null, null,
				null });
	}

	/**
	 * Loads a captcha off the UI thread. Its constructor ignores the context passed in, and the
	 * work uses the fragment's own context and numbers.
	 */
	class CaptchaLoadTask extends AsyncTask<Void, Void, Boolean> {

		HashMap<String, Object> result = new HashMap<String, Object>();

		public CaptchaLoadTask(Context context) {
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void[] paramArrayOfParams) {
			this.result = new ServerProtocol(context).fetchValidCode(
					context, platformNumber, envNumber);
			// Always returns false. The real outcome is the map stored in result, which
			// showCaptcha reads.
			return false;
		}

		protected void onPostExecute(Boolean result) {
			showCaptcha(result);
		}

		protected void showCaptcha(Boolean result) {
			// The map must hold a Boolean under "result". On success it also supplies "image" and
			// optionally "code".
			if (((Boolean) this.result.get("result")).booleanValue()) {
				codeImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				codeImage.setImageDrawable((Drawable) this.result.get("image"));

				android.view.ViewGroup.LayoutParams lp = codeImage
						.getLayoutParams();
				// Sizes the captcha to the change-account button. Before that button is laid out
				// both sizes read 0.
				lp.height = changeAccountButton.getHeight();
				lp.width = changeAccountButton.getWidth();

				codeImage.setLayoutParams(lp);

				captchaCode = ((String) this.result.get("code"));
				if (captchaCode == null) {
					captchaCode = "";
				}
			} else {
				progressBar.setVisibility(View.GONE);
				codeImage.setVisibility(View.VISIBLE);
				codeImage.setImageResource(R.drawable.failcode_ny);
				captchaCode = "";
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 6 comes from ChangeAccountListener. A result of 1 from Login is passed on
		// to the host activity, which then closes.
		switch (requestCode) {
		case 6:
			if (resultCode == 1) {
				getActivity().setResult(1);
				getActivity().finish();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
