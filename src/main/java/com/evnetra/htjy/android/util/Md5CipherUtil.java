/*
 * Hashing and encryption helpers: MD5 over raw bytes, MD5 over a string's UTF-8 bytes given as
 * lowercase hex, and AES encryption in ECB mode with PKCS5 padding. Failures are printed and
 * turned into a null result, except in md5, which hands back its input.
 */
package com.evnetra.htjy.android.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密相关
 */
public class Md5CipherUtil {

    /**
     * If MD5 is unavailable, the returned array is the input array itself, not a digest.
     */
    public static byte[] md5(byte[] source) {
        byte[] ret = source;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");

            md.update(ret);

            ret = md.digest();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        return ret;
    }

    // md5用这个
    public static String md5Hex(String string) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        byte[] bytes = new byte[0];
        try {
            bytes = digest.digest(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return toHex(bytes);
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, so a 16-byte MD5 digest yields 32
     * characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder(2 * bytes.length);
        for (byte aByte : bytes) {
            // Values below 0x10 need a leading zero: byte 0x0A gives "0a" rather than "a".
            if ((aByte & 0xFF) < 0x10) {
                hexString.append("0");
            }
            // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints "ff"
            // instead of "ffffffff".
            hexString.append(Integer.toHexString(0xFF & aByte));
        }
        return hexString.toString();
    }

    /**
     * AES加密
     *
     * @param clearText 要加密的明文
     * @param secret 用来加密的密码
     * @return 加密后的字节数组
     */
    public static byte[] aesEncrypt(byte[] clearText, byte[] secret) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(secret, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // AES accepts only 16, 24 or 32 byte keys; any other length fails here with
            // InvalidKeyException, and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(clearText);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
