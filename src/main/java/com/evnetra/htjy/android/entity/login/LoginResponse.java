/*
 * Response that adds the logged-in user's details to the shared return code and message.
 */
package com.evnetra.htjy.android.entity.login;

public class LoginResponse extends ResponseBase {
	/**
	 * Starts as an empty UserInfo, so getUser returns a non-null object unless this field is
	 * replaced.
	 */
	UserInfo user = new UserInfo(); 

	public UserInfo getUser() {
		return user;
	}
	@Override
	public String toString() {
		return "YHGLHtLoginReturnData [user=" + user + "]";
	}
	
	
}
