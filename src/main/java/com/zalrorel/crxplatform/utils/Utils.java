package com.zalrorel.crxplatform.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Parses text with the pattern; text that does not parse gives now, as callers use the result
     * without a null check.
     */
    public static Date getDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
