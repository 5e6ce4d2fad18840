/*
 * What every HT (XML) trade request carries after the binary login: the server key that heads an
 * encrypted frame, the client key that encrypts it, whether frames are encrypted, and the sid,
 * user id and version the request templates fill in. The login reply (data/AccountApi) writes it
 * through SessionState.getUserInfo(); XmlFieldReader reads it through CommonTrade.getRequestInfo().
 */
package com.evnetra.htjy.android.myapp.trade;

public class RequestInfo {

    private byte[] header;
    private byte[] aesKey;
    private boolean encrypted;
    private String sid;
    private String userId;
    private String version;
    private String accountId;
    private String loginId;

    public byte[] getHeader() {
        return header;
    }

    public void setServerKey(byte[] serverKey) {
        this.header = serverKey;
    }

    public byte[] getAesKey() {
        return aesKey;
    }

    public void setClientKey(byte[] clientKey) {
        this.aesKey = clientKey;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypt(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
