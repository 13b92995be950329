/*
 * Formats a count for display. Below 10000 it gives plain digits; otherwise it gives units of
 * 10000 with one decimal and the 万 suffix, so 12345 becomes "1.2万" and 10000 becomes "1.0万".
 */
package com.sydedor.commonschool.util;

import java.text.DecimalFormat;

public class CountFormatter {
    public static String formatCount(int count) {
        if (10000 > count) {
            return String.valueOf(count);
        } else {
            String patten = "#####0.0";
            DecimalFormat formatter = new DecimalFormat(patten);
            return formatter.format((double)count / 10000.0d) + "万";
        }
    }
}
