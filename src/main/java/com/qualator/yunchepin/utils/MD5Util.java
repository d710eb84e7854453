/*
 * Hashes a string's UTF-8 bytes with MD5; null hashes as "".
 */
package com.qualator.yunchepin.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，输出 32 位小写十六进制。
 */
public class MD5Util {

    public static String encodeByMD5(String str) {
        if (str == null) str = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte becomes two hex digits. The mask after the shift removes sign
                // extension: byte 0xA5 (-91) >> 4 is -6, and & 0xF gives 0xA, so the output is
                // "a5".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
