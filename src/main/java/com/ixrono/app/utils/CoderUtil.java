/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as a hex string.
 */
package com.ixrono.app.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CoderUtil {

    /**
     * 32 位小写十六进制 MD5，按 UTF-8 取字节
     */
    public static String md5(String str) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff gives a value from 0 to 255, and %02x pads it to two digits, so
            // byte 10 becomes "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
