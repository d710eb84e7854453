/*
 * Encrypts outgoing strings with DES in CBC mode, using the fixed key bytes as both key and IV,
 * and returns single-line Base64.
 */
package com.qualator.yunchepin.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 请求字段的 DES 加密（协议要求）：DES/CBC/PKCS5Padding，密钥同时作向量，结果 Base64（无换行）。
 * 只加密上行字段，应用不解密任何返回内容。
 */
public class DESUtil {

    /**
     * 8 字节密钥，服务端用同一密钥解密。
     */
    private static final String KEY = "Ycp#2k8x";

    public static String encryptByDes(String json) {
        if (json == null) json = "";
        try {
            byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // The same array serves as key and IV, so KEY must encode to exactly 8 UTF-8 bytes or
            // init throws.
            cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
            // Padding always adds 1 to 8 bytes: a 10-byte input becomes 16 bytes (24 Base64
            // chars), and null, treated as "", becomes 8 bytes (12 chars).
            byte[] out = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES encrypt failed", e);
        }
    }
}
