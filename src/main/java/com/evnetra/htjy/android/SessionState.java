/*
 * Mutable record of one session: a user, a status code, a message and login flags, starting logged
 * out and unverified.
 */
package com.evnetra.htjy.android;

import com.evnetra.htjy.android.entity.AppKeyProperty;

public class SessionState {

    String message = null;
    AppKeyProperty user;
    private int status;
    private boolean loggedIn;
    /**
     * The constructor sets this to false, but this class has no accessor for it.
     */
    private boolean verified;

    public SessionState() {
        loggedIn = false;
        verified = false;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus( int status ) {
        this.status = status;
    }

    public AppKeyProperty getUser() {
        return user;
    }

    public void setUser( AppKeyProperty user ) {
        this.user = user;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn( boolean loggedIn ) {
        this.loggedIn = loggedIn;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage( String message ) {
        this.message = message;
    }

}
