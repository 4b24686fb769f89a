/*
 * Formats bytes from an offset as two uppercase hex digits each, so 0x0A, 0xFF gives 0AFF; null
 * input gives an empty string.
 */
package com.bravalin.sdk.ble.util;

public class BleUtil {

    /**
     * value[offset..] 的十六进制字符串（大写）
     */
    public static String bytesToHex(byte[] value, int offset) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; value != null && i < value.length; i++) {
            sb.append(String.format("%02X", value[i] & 0xFF));
        }
        return sb.toString();
    }
}
