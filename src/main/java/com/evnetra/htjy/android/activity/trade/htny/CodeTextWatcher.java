/*
 * Lets the verify button of a MessageVerify screen be clicked only while the SMS code field holds
 * exactly six characters, and switches the button background to match; the other two callbacks do
 * nothing.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnetra.htjy.android.R;

/**
 * 短信验证码监听器
 */
class CodeTextWatcher implements TextWatcher {

    final MessageVerify owner;

    /**
     * 构造函数
     *
     * @param owner msgVerify对象
     */
    CodeTextWatcher(MessageVerify owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 立即验证按钮启用
        if (s.length() == 6) {
            owner.verifyButton.setClickable(true);
            owner.verifyButton
                    .setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
        } else { // 立即验证按钮禁用
            owner.verifyButton.setClickable(false);
            owner.verifyButton.setBackgroundResource(R.drawable.sp_bg_ny);
        }
    }
}
