package com.ay.shakemountain.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public class MyUtils {

    /**
     * Counts for display: below 10000 as they are, else in units of 10000 with one decimal,
     * e.g. 12345 gives "1.2w".
     */
    public static String num(long n) {
        if (n < 10000) {
            return String.valueOf(n);
        }
        return String.format(Locale.US, "%.1fw", n / 1000 / 10.0);
    }

    /**
     * Form of a Chinese ID card number: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean isLegalId(String id) {
        return id != null && id.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Wraps an HTML fragment into a page that fits the screen width.
     */
    public static String getHtmlData(String body) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + body + "</body></html>";
    }

    /**
     * Decimal numbers such as "12", "-3" or "12.5".
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }
}
