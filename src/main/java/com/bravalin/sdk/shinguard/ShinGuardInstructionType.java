/*
 * Kinds of instruction the shin guard SDK can issue to a device.
 */
package com.bravalin.sdk.shinguard;

public enum ShinGuardInstructionType {
    USER_ID_READ,
    //绑定
    BINDING,
    //取消绑定
    UNBINDING,
    PAIR,
    UNPAIR,
    //清除
    CLEAN
}
