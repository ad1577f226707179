// Stand-in for the gallery picker library.
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

public class Logger {

    public static void i(String message) {
        Log.i("RxGalleryFinal", message);
    }
}
