/*
 * Resets the Login's check code; the retry dialog for code 1015 runs it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

class RetryLoginRunnable implements Runnable {
    final LoginHandler handler;
    
    RetryLoginRunnable(LoginHandler handler) {
        this.handler = handler;
    }
    
    public void run() {
       handler.login.resetCheckCode();
    }
}
