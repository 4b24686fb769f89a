/*
 * Commands the debug helpers send to each shin guard sensor; USER_ID_READ matches no dispatch
 * case.
 */
package com.bravalin.insait.modules.setting.debug.entity;

public enum ShinGuardInstructionType {

    USER_ID_READ,

    /**
     * 绑定
     */
    BINDING,

    /**
     * 解除绑定
     */
    UNBINDING,

    /**
     * 设备配对
     */
    PAIR,

    /**
     * 取消配对
     */
    UNPAIR,

    CLEAN,

    CLOSE_STEP_FILTER,

    ENABLE_STEP_FILTER

}
