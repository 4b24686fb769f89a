/*
 * Declares SyncEvent, a class with no fields and only a no-argument constructor.
 */
package com.bravalin.insaitjoyteam.modules.common;

public class SyncEvent {

    public SyncEvent(){

    }

}
