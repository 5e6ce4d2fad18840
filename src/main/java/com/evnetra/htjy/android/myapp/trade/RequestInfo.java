/*
 * What every HT (XML) trade request carries after the binary login: the server key that heads an
 * encrypted frame, the client key that encrypts it, whether frames are encrypted, and the sid,
 * user id and version the request templates fill in. The login reply (data/AccountApi) writes it
 * through SessionState.getUserInfo(); XmlFieldReader reads it through CommonTrade.getRequestInfo().
 * The account id of the login reply is the user id the templates send; the exchange and
 * environment codes of the login are the platform and environment numbers the account lists read.
 */
package com.evnetra.htjy.android.myapp.trade;

public class RequestInfo {

    private byte[] header;
    private byte[] aesKey;
    private boolean encrypted;
    private String sid;
    private String userId;
    private String version;
    private String loginId;
    private String memberId;
    private int platformNumber;
    private int envirNumber;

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

    public void setAccountId(String accountId) {
        this.userId = accountId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /** The exchange (JYS code) the account logged in to. */
    public int getPlatformNumber() {
        return platformNumber;
    }

    public void setJysCode(int jysCode) {
        this.platformNumber = jysCode;
    }

    /** The trade environment the account logged in to. */
    public int getEnvirNumber() {
        return envirNumber;
    }

    public void setEnvirCode(int envirCode) {
        this.envirNumber = envirCode;
    }
}
