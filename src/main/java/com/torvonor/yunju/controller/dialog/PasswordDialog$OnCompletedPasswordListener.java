package com.torvonor.yunju.controller.dialog;

public interface PasswordDialog$OnCompletedPasswordListener {
	/**
	 * Called after the server accepts the password, with the amount and type the dialog was opened
	 * with.
	 */
	void onCompleted(String money, int type);

}
