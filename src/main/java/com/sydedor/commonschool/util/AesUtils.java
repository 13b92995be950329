/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. The public methods accept only a key string of exactly 16 characters
 * and return null for any other key, including null. They then pass the key bytes to private
 * overloads that build the key spec, run the cipher and convert between UTF-8 text and Base64. Any
 * failure is printed and returned as null.
 */
package com.sydedor.commonschool.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128-ECB PKCS5PADDING
 */
public class AesUtils{
    public static String encrypt(String message, String key) {
        return (key != null && 16 == key.length()) ? encrypt(message, key.getBytes()) : null;
    }

    public static String decrypt(String source, String key) {
        return (key != null && 16 == key.length()) ? decrypt(source, key.getBytes()) : null;
    }

    private static Key toKey(byte[] key) {
        return new SecretKeySpec(key, "AES");
    }

    private static String encrypt(String source, byte[] key) {
        Key k = toKey(key);
        byte[] raw = null;
        try {
            raw = source.getBytes("UTF8");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, k);
            raw = cipher.doFinal(raw);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        // NO_WRAP keeps the Base64 output on a single line, so the returned string has no embedded
        // line breaks.
        raw = Base64.encode(raw, Base64.NO_WRAP);
        return new String(raw);
    }

    private static String decrypt(String source, byte[] key) {
        Key k = toKey(key);
        byte[] raw;
        try {
            raw = source.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        raw = Base64.decode(raw, Base64.DEFAULT);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, k);
            raw = cipher.doFinal(raw);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        // result stays null if the decrypted bytes cannot be turned into a UTF-8 string.
        String result = null;
        try {
            result = new String(raw, "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }
}
