package com.alvoto.ctp.info;

import android.util.Log;

/** Stand-in for the CTP data-collection SDK's logger: writes each line to the Android log. */
public class Logger2 {
    public static final Logger2 logger = new Logger2();

    public void log(String tag, String message) {
        Log.i(tag, message);
    }
}
