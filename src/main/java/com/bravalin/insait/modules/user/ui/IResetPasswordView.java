package com.bravalin.insait.modules.user.ui;

/**
 * Callback reporting whether a password-reset verification code request succeeded.
 */
public interface IResetPasswordView {
    public void getVerificationCodeResult(boolean isSuccess);
}
