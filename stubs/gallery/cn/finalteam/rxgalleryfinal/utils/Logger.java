package cn.finalteam.rxgalleryfinal.utils;

// TODO(issue 7)
public class Logger {

    public static void i(String message) {
    }
}
