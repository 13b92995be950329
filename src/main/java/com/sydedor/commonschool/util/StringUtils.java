package com.sydedor.commonschool.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtils {
    /** Colour of highlighted names (the toolbar blue). */
    private static final int HIGHLIGHT_COLOR = 0xFF1E88E5;
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    /** Mainland mobile number: 11 digits, the first one 1. */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** SMS verification code: 4 to 6 digits. */
    private static final Pattern VERIFY_CODE = Pattern.compile("\\d{4,6}");
    /** Class invite code: 4 to 20 ASCII letters or digits. */
    private static final Pattern INVITE_CODE = Pattern.compile("[A-Za-z0-9]{4,20}");

    /**
     * True for null and for anything whose text is empty or only spaces. Non-strings are judged
     * by toString(), so the number 0 is not empty.
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isVerifyCode(String text) {
        return text != null && VERIFY_CODE.matcher(text).matches();
    }

    /** Surrounding spaces are ignored. */
    public static boolean isValidCode(String text) {
        return text != null && INVITE_CODE.matcher(text.trim()).matches();
    }

    /**
     * Strips leading and trailing whitespace, full-width and no-break spaces included. Null gives
     * "".
     */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        int end = text.length();
        while (start < end && isSpace(text.charAt(start))) {
            start++;
        }
        while (end > start && isSpace(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    private static boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * text with the first occurrence of word coloured. With no word, or a word not in text, the
     * text comes back uncoloured.
     */
    public static CharSequence highlight(String text, String word) {
        if (text == null) {
            return "";
        }
        SpannableString result = new SpannableString(text);
        if (word != null && word.length() > 0) {
            int start = text.indexOf(word);
            if (start >= 0) {
                result.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, start + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /** Milliseconds as "HH:mm:ss", rounded down to the second: 83500 gives "00:01:23". */
    public static String formatMillis(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** length random lower-case letters and digits. */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }
}
