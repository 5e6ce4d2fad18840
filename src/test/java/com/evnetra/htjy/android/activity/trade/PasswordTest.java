package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private HtScreenLogin session;

    /**
     * Types the old and the new password twice on a password screen and confirms; returns the toast
     * it ends with once its request's progress dialog has closed.
     */
    private String confirm(Activity screen, Supplier<Dialog> progress, String old, String password) throws Exception {
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.et_old_pw)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pw)).setText(password);
        ((EditText) screen.findViewById(R.id.et_new_pw_again)).setText(password);
        screen.findViewById(R.id.btnConfirm).performClick();
        session.until(() -> progress.get() != null && !progress.get().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** 修改密码 (the login password, then on its own tab the phone password), on the logged-in account. */
    private String change(boolean phone, String old, String password) throws Exception {
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        (phone ? screen.phonePwdButton : screen.loginPwdButton).performClick();
        return confirm(screen, () -> screen.dialog, old, password);
    }

    /**
     * The login and the phone password change each on their own: the server refuses an old one that
     * is not the current one of that kind, and the changed password is the one the next change needs.
     */
    @Test
    public void loginAndPhonePasswordsChangeApart() throws Exception {
        session = HtScreenLogin.logIn("200002", "262626");
        assertEquals("原密码错误", change(true, "262626", "474747"));
        assertEquals("密码修改成功", change(true, "464646", "474747"));
        assertEquals("密码修改成功", change(false, "262626", "272727"));
        assertEquals("原密码错误", change(false, "262626", "262626"));
        assertEquals("密码修改成功", change(false, "272727", "262626"));
        session.stop();
    }

    /** 修改资金密码 of the bank hub: a wrong old funds password is refused, the right one changes it. */
    @Test
    public void theFundsPasswordChanges() throws Exception {
        session = HtScreenLogin.logIn("200002", "262626");
        BankChangePassword screen = Robolectric.buildActivity(BankChangePassword.class).setup().get();
        confirm(screen, () -> screen.dialog, "363637", "373737");
        assertEquals("原资金密码错误或新密码为空",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("资金密码修改成功", confirm(screen, () -> screen.dialog, "363636", "373737"));
        BankChangePassword again = Robolectric.buildActivity(BankChangePassword.class).setup().get();
        assertEquals("资金密码修改成功", confirm(again, () -> again.dialog, "373737", "363636"));
        session.stop();
    }
}
