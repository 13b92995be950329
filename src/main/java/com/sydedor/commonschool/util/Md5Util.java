/*
 * Returns the MD5 digest of a string as 32 lowercase hex digits, or an empty string if MD5 is
 * unavailable. It also prints the digest and its middle 16 characters to standard output.
 */
package com.sydedor.commonschool.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String input) {

        String result = "";
        try {

            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across devices.
            md.update(input.getBytes());
            byte[] b = md.digest();

            int i;

            StringBuffer buffer = new StringBuffer("");

            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];

                // Java bytes are signed, so -1 is shifted to 255 before it is turned to hex.
                if (i < 0) {
                    i += 256;
                }

                // Values below 16 give one hex digit, so 10 is padded to "0a" to keep two digits
                // per byte.
                if (i < 16) {
                    buffer.append("0");
                }

                buffer.append(Integer.toHexString(i));
            }

            result = buffer.toString();
            System.out.println("result: " + buffer.toString());
            System.out.println("result: " + buffer.toString().substring(8, 24));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }
}
