/*
 * Builds command packets and forwards byte copying to ByteUtil.
 */
package com.bravalin.sdk.ble.util;

public class DataUtil {

    /**
     * 命令格式：[命令, 长度, 数据...]
     */
    public static byte[] makeCommand(byte cmd, byte[] payload) {
        int length = payload == null ? 0 : payload.length;
        byte[] command = new byte[2 + length];
        command[0] = cmd;
        // Command 0x05 with payload 0x01, 0x02 gives 0x05, 0x02, 0x01, 0x02; a null payload gives
        // a two-byte packet with length 0.
        command[1] = (byte) length;
        if (length > 0) {
            System.arraycopy(payload, 0, command, 2, length);
        }
        return command;
    }

    public static byte[] copyBytesToBytes(byte[] src, byte[] dest, int offset) {
        return ByteUtil.copyBytesToBytes(src, dest, offset);
    }
}
