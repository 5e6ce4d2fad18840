/*
 * Fragment that asks for a password and a captcha code for an account passed in its arguments,
 * then submits them. onCreateView reads "userid", "envirnumber" and "platformnumber", wires the
 * cancel, image, confirm and change-account buttons, and starts CodeLoadTask for the first
 * captcha. The task requests the image in the background. On the UI thread it shows the image
 * sized like the change-account button and keeps the returned code in verifyCode, or shows a
 * failure image. submit reads the password and runs LoginCodeRunnable on a new thread behind a
 * progress dialog.
 */
package com.evnetra.htjy.android.activity.trade;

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
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

public class LoginCodeFragment extends BaseFragment
{
    EditText codeInput;

    ImageView codeImage;

    /**
     * Set in onAttach, which runs before onCreateView; the view setup and captcha requests depend
     * on it.
     */
    Context context;

    Dialog progressDialog;

    ProgressBar progressBar;

    MyApplication app;

    RelativeLayout passwordLayout;

    Button confirmButton;
    Button changeAccountButton;

    TextView labelOne;
    TextView labelTwo;
    TextView labelThree;


    EditText passwordInput;

    String password;
    String userId;

    TextView idText;

    /**
     * Environment and platform numbers from the arguments; both are sent with each captcha
     * request.
     */
    int envNumber;
    int platformNumber;

    /**
     * Code returned with the latest captcha image; it is "" when the request failed or no code
     * came back.
     */
    String verifyCode;

    @SuppressLint(value={"HandlerLeak"})
    Handler handler;

    public LoginCodeFragment()
    {
        verifyCode = "";
        handler = new LoginResultHandler(this);
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 6:
                // Request 6 is the Login screen opened by the change-account button. Result 1 is
                // passed up to the hosting activity, which then closes; any other result leaves
                // this fragment showing.
                if (resultCode == 1)
                {
                    this.getActivity().setResult(1);
                    this.getActivity().finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v;
        // Inflated with a null parent, so layout params on the root element of the XML are not
        // applied.
        v = inflater.inflate(R.layout.logincodefragment, null);
        app = (MyApplication) context.getApplicationContext();
        idText = (TextView)v.findViewById(R.id.tv_id);
        labelOne = (TextView)v.findViewById(R.id.tv_1);
        labelTwo = (TextView)v.findViewById(R.id.tv_2);
        labelThree = (TextView)v.findViewById(R.id.tv_3);
        passwordInput = (EditText)v.findViewById(R.id.et_password);
        codeImage=(ImageView)v.findViewById(R.id.img_popCode);
        codeInput = (EditText)v.findViewById(R.id.et_popcode);
        passwordLayout = (RelativeLayout)v.findViewById(R.id.ll_password);
        changeAccountButton = (Button)v.findViewById(R.id.bt_changeaccount);
        progressBar = (ProgressBar)v.findViewById(R.id.bar);
        confirmButton = (Button)v.findViewById(R.id.bt_ok);
        // getArguments must be non-null here; a missing int argument reads as 0.
        userId = getArguments().getString("userid");
        envNumber = getArguments().getInt("envirnumber");
        platformNumber = getArguments().getInt("platformnumber");
        idText.setText(this.userId);

        idText.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        idText.getMeasuredWidth();
        Button cancel = (Button)v.findViewById(R.id.bt_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new CodeCancelClickListener(this)) ;
        codeImage.setOnClickListener(new CodeImageClickListener(this));
        confirmButton.setOnClickListener(new CodeSubmitClickListener(this)) ;
        changeAccountButton.setOnClickListener(new ChangeAccountClickListener(this));
        loadCode();
        return v;
    }

    public void submit()
    {
        // The password is captured on the UI thread before the background thread starts.
        password = passwordInput.getText().toString();

        progressDialog = DialogUtil.showProgressDialog(context, "");
        Thread t = new Thread(new LoginCodeRunnable(this));
        t.start();
    }

    private void loadCode()
    {
        // The three nulls form the varargs array; doLoad does not look at it.
        new CodeLoadTask(context).execute(null,null,null);
    }

     class CodeLoadTask extends AsyncTask<Void, Void, Boolean>
    {
        HashMap<String, Object> result = new HashMap<>();

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        protected Boolean doLoad(Void[] params)
        {
            // Runs on the background thread; the returned map must hold a Boolean under "result"
            // for showResult.
            result = new AccountApi(context).requestCaptcha(context,platformNumber,envNumber);
            return false;
        }

        protected void showResult(Boolean result)
        {
            // this.result is the captcha map; the parameter result is the task's own return flag.
            if (((Boolean) this.result.get("result")).booleanValue())
            {
                codeImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                codeImage.setImageDrawable((Drawable)this.result.get("image"));
                ViewGroup.LayoutParams lp = codeImage.getLayoutParams();
                // The image takes the change-account button's current size so the two line up;
                // before that button is laid out, both values are 0.
                lp.height = changeAccountButton.getHeight();
                lp.width = changeAccountButton.getWidth();
                codeImage.setLayoutParams(lp);

                verifyCode = ((String)this.result.get("code"));
                // A missing code becomes "", so verifyCode never holds null.
                if (verifyCode == null)
                {
                    verifyCode = "";
                }
            }
            else
            {
                progressBar.setVisibility(View.GONE);
                codeImage.setVisibility(View.VISIBLE);
                codeImage.setImageResource(R.drawable.failcode);
                verifyCode = "";
            }
            super.onPostExecute(result);
        }

        @Override
        protected Boolean doInBackground(Void[] params) {
            return doLoad(params);
        }
        @Override
        protected void onPostExecute(Boolean result) {
            showResult(result);
        }

        /**
         * The argument is ignored; the task uses the enclosing fragment's context.
         */
        public  CodeLoadTask(Context context)
        {

        }

    }
    final void refreshCode()
    {
        // Each call clears the typed code, shows the progress bar in place of the image and starts
        // a new CodeLoadTask.
        codeInput.setText("");
        progressBar.setVisibility(View.VISIBLE);
        codeImage.setVisibility(View.GONE);
        loadCode();
    }
}
