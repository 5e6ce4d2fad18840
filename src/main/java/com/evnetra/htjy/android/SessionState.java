/*
 * Mutable record of one session: a user, a status code, a message and login flags, starting logged
 * out and unverified.
 */
package com.evnetra.htjy.android;

import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.message.ContestConfig;
import com.evnetra.htjy.android.myapp.trade.RequestInfo;

import java.util.HashMap;
import java.util.List;

public class SessionState {

    String message = null;
    AppKeyProperty user;
    private int status;
    private boolean loggedIn;
    /**
     * The constructor sets this to false, but this class has no accessor for it.
     */
    private boolean verified;
    private long serverTime;
    private final RequestInfo userInfo = new RequestInfo();
    /** The message server's session id from its key exchange; null until one is made. */
    private String sessionId;
    /** The trade services of each exchange and environment (JYSCODE, ENVCODE, URL), as AccountApi.parseServices reads them. */
    private List<HashMap<String, String>> services;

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

    /** The HT login's keys, sid, user id and version (CommonTrade.getRequestInfo() reads the same). */
    public RequestInfo getUserInfo() {
        return userInfo;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn( boolean loggedIn ) {
        this.loggedIn = loggedIn;
    }

    /** The trade server's clock as the last heartbeat gave it; 0 until one has. */
    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime( long serverTime ) {
        this.serverTime = serverTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage( String message ) {
        this.message = message;
    }


    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId( String sessionId ) {
        this.sessionId = sessionId;
    }

    public List<HashMap<String, String>> getServices() {
        return services;
    }

    public void setServices( List<HashMap<String, String>> services ) {
        this.services = services;
    }

    /** The contest's web page addresses (rules, shared pages, rank details). */
    private final ContestConfig config = new ContestConfig();

    public ContestConfig getConfig() {
        return config;
    }
}
