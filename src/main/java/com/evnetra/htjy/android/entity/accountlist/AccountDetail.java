/*
 * Holds one account's nickname, platform and environment numbers, user id, password, session id
 * and account name as plain strings, with a getter and setter for each and no validation or
 * derived values. It implements Serializable without declaring serialVersionUID, so the runtime
 * derives that id from the class shape. Adding, removing or retyping a field therefore makes
 * previously serialized instances fail to load.
 */
package com.evnetra.htjy.android.entity.accountlist;

import java.io.Serializable;

public class AccountDetail implements Serializable {
    private String nickName;
    /**
     * Numbers are kept as strings here, unlike the int platform and environment numbers that the
     * listeners in this package read from their account objects.
     */
    private String platformNumber;
    private String envirNumber;
    private String userId;
    private String password;
    private String sessionId;
    private String accountName;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEnvirNumber() {
        return envirNumber;
    }

    public void setEnvirNumber(String envirNumber) {
        this.envirNumber = envirNumber;
    }

    public String getPlatformNumber() {
        return platformNumber;
    }

    public void setPlatformNumber(String platformNumber) {
        this.platformNumber = platformNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
