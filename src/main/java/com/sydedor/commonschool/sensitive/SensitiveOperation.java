package com.sydedor.commonschool.sensitive;

import com.sydedor.commonschool.EducationApplication;
import com.sydedor.commonschool.util.Md5Util;
import com.sydedor.ilg.R;

import java.util.Arrays;

/**
 * The request tokens, the login password and sign, and the server addresses. Every value is
 * computed from its arguments; the addresses come from the one setting R.string.server_url.
 * Callers wipe each returned array after use.
 */
public class SensitiveOperation {

    /** Token of a request: the user id and the lower-cased request path. */
    public static byte[] getTokenReadComment(byte[] uid, byte[] path) {
        return Md5Util.md5(new String(uid) + "|" + new String(path)).getBytes();
    }

    public static byte[] getSsoToken(String uid) {
        return Md5Util.md5("sso|" + uid).getBytes();
    }

    public static byte[] getSsoTokenBytes(String uid) {
        return getSsoToken(uid);
    }

    public static byte[] getToken(String uid) {
        return getSsoToken(uid);
    }

    /** The password as the SSO server takes it. */
    public static byte[] encrypt(byte[] password) {
        return Md5Util.md5(new String(password)).getBytes();
    }

    public static byte[] a(byte[] password) {
        return encrypt(password);
    }

    public static byte[] getSsoSign(byte[] domainId, byte[] mobile, byte[] password, byte[] signType) {
        return Md5Util.md5(new String(domainId) + new String(mobile) + new String(password) + new String(signType)).getBytes();
    }

    /** The address of the named server, e.g. "linklesson". */
    public static byte[] getServerReadComment(byte[] name, int version) {
        return (serverUrl() + new String(name) + "/").getBytes();
    }

    public static byte[] getSsoServer(int version) {
        return serverUrl().getBytes();
    }

    public static byte[] getServerUniversalEntrance(int version) {
        return serverUrl().getBytes();
    }

    public static byte[] getTuisongAddress(int version) {
        return serverUrl().getBytes();
    }

    public static byte[] getSaomaAddress(int version) {
        return serverUrl().getBytes();
    }

    public static String serverUrl() {
        return EducationApplication.getContext().getString(R.string.server_url);
    }

    public static void clearBytes(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    public static void wipe(byte[] data) {
        clearBytes(data);
    }

    public static void clear(byte[] data) {
        clearBytes(data);
    }

    public static void b(byte[] data) {
        clearBytes(data);
    }
}
