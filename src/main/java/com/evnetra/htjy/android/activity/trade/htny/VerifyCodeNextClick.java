/*
 * Next button on VerifyPhone: it checks the entered code and opens ForgetPassword with the code
 * and the screen's connection details.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class VerifyCodeNextClick implements View.OnClickListener {
    final VerifyPhone phone;

    VerifyCodeNextClick(VerifyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // Only a 6-character code passes; anything else shows a toast, and no screen is opened.
        if(phone.codeEdit.getText().toString().length() != 6){
            Toast.makeText(phone.context, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(
                phone.context,ForgetPassword.class);
        intent.putExtra("platformid", phone.platformId);
        intent.putExtra("envirid", phone.envirId);
        intent.putExtra("code", phone.codeEdit.getText().toString());
        intent.putExtra("url", phone.url);
        // The ssid extra carries phoneNumber, which SendCodeTask filled from the server reply.
        intent.putExtra("ssid", phone.phoneNumber);
        // Request code 1 sends ForgetPassword's result back to VerifyPhone's onActivityResult.
        phone.startActivityForResult(intent, 1);
    }
}
