/*
 * Byte helpers for device data: hex decoding, bounded copying, single-bit tests and NUL-stripped
 * ASCII strings for version characteristics.
 */
package com.bravalin.sdk.ble.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {

    /**
     * 十六进制字符串转字节数组，非法字符串返回 null
     */
    public static byte[] hexStringToBytes(String hex) {
        // An odd length cannot split into byte pairs, so it is rejected along with null and empty
        // input.
        if (hex == null || hex.isEmpty() || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit gives -1 for a non-hex character and accepts both cases, so 1aF0
            // yields 0x1A, 0xF0 while 1G yields null.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }

    /**
     * 把 src 拷入 dest 的 offset 处（超出部分截断），返回 dest
     */
    public static byte[] copyBytesToBytes(byte[] src, byte[] dest, int offset) {
        if (src != null && dest != null && offset < dest.length) {
            // Copies at most the room left after offset: 4 source bytes into a 6-byte dest at
            // offset 4 copy only 2; an offset at or past dest's end copies nothing.
            System.arraycopy(src, 0, dest, offset, Math.min(src.length, dest.length - offset));
        }
        return dest;
    }

    public static int getBit(byte b, int bit) {
        // Masking to one bit hides the sign extension of the shift: 0x84 gives 1 for bit 7 and 1
        // for bit 2.
        return (b >> bit) & 0x01;
    }

    public static String getFirmwareVersion(byte[] value, int offset) {
        return getString(value, offset);
    }

    public static String getHardwareVersion(byte[] value, int offset) {
        return getString(value, offset);
    }

    public static int getShortBy1Byte(byte[] value, int index) {
        // Reads one byte as unsigned, 0 to 255.
        return value[index] & 0xFF;
    }

    private static String getString(byte[] value, int offset) {
        if (value == null || offset >= value.length) {
            return "";
        }
        // NUL bytes are removed anywhere in the text before surrounding whitespace is trimmed, so
        // a zero-padded fixed-size field gives just its characters.
        return new String(value, offset, value.length - offset, StandardCharsets.US_ASCII).replace("\0", "").trim();
    }
}
