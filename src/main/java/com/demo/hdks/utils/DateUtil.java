package com.demo.hdks.utils;

import java.util.Locale;

public class DateUtil {

    /**
     * Milliseconds left as hh:mm:ss.
     */
    public static String getTime(long millis) {
        long seconds = millis / 1000;
        // Hours are not wrapped at 24: 3725000 ms gives 3725 s and prints 01:02:05.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
