/*
 * Random strings built from UUIDs, plus a random progress step.
 */
package com.ixrono.app.utils;

import java.util.Random;
import java.util.UUID;

public class RandomCodeUtil {

    private static final char[] CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

    /**
     * 8 位短 UUID：UUID 的 32 位十六进制每 4 位取一个字符
     */
    public static String generateShortUuid() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // Each four-hex-digit group is 0 to 65535 and is taken modulo 62 as an index: "00ff"
            // is 255, and 255 % 62 is 7, giving 'h'.
            sb.append(CHARS[Integer.parseInt(uuid.substring(i * 4, i * 4 + 4), 16) % CHARS.length]);
        }
        return sb.toString();
    }

    /**
     * 用作文件名的随机串
     */
    public static String getRandomString() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 上传进度前进 1 到 10，最多到 99
     */
    public static int getRandomNum(int current) {
        // nextInt(10) gives 0 to 9, so the step is 1 to 10; 95 plus 10 is capped at 99.
        return Math.min(99, current + 1 + new Random().nextInt(10));
    }
}
