/*
 * Lists the three detection states and turns a stored name back into one, using NOT_START when the
 * name matches no state.
 */
package com.bravalin.insait.common.enums;

/**
 * 检测状态
 */
public enum StatusType {
    NOT_START, //未开始
    STARTING, //进行中
    ENDED; //已检测

    /**
     * valueOf throws on a null or unknown name, and both cases fall back to NOT_START rather than
     * failing.
     */
    public static StatusType getType(String statusType) {
        try {
            return StatusType.valueOf(statusType);
        } catch (Exception e) {
            return StatusType.NOT_START;
        }
    }
}
