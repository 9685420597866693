/** Stand-in for the Getui GTC base SDK's default log writer: writes to logcat (android.util.Log). */
package com.getui.gtc.base.log.c;

import android.util.Log;

import com.getui.gtc.base.log.ILogFormatter;

public class a implements ILogFormatter {
    @Override
    public void log(int level, String tag, String msg, Throwable t) {
        Log.println(level, tag, t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t));
    }
}
