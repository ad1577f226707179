package com.zalrorel.crxplatform.utils;

import java.util.Date;

// TODO(issue 5)
public class Utils {

    public static Date getDate(String text, String pattern) {
        return new Date();
    }
}
