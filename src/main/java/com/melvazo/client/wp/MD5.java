/*
 * Hashes a string's UTF-8 bytes with MD5 into lowercase hex.
 */
package com.melvazo.client.wp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

    /**
     * 字符串UTF-8字节的MD5摘要，32位小写十六进制
     */
    public static String getStringMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a negative byte such as -1 into 255, so %02x prints "ff"; 16
                // digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Null only when the platform lacks MD5 or UTF-8.
            return null;
        }
    }
}
