package com.bravalin.insait.modules.user.ui;

/**
 * Callbacks for registration results and for verification-code requests.
 */
public interface IRegisterView {
    public void showRegisterResult(boolean isSuccess);
    public void onResponseGetCode(boolean result);
}
