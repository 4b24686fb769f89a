/*
 * Mutable holder for one boolean, shinBinding, which stays false until setShinBinding is called.
 */
package com.bravalin.insaitjoyteam.eventbus;

public class SGShinBindEvent {

    private boolean shinBinding;

    public boolean isShinBinding() {
        return shinBinding;
    }

    public void setShinBinding(boolean shinBinding) {
        this.shinBinding = shinBinding;
    }
}
