/*
 * Contract for a login screen: it supplies the typed account and shows error tips.
 */
package com.bravalin.insait.modules.user.ui;

public interface ILoginView {
    public String getAccount();
    /**
     * Shows or clears the account error tip, depending on the flag.
     */
    public void onValidAccount(boolean inputError); //错误提示
    public void onInValidPassword();     //错误提示
}
