/**
 * Stand-in for the Getui GTC base SDK's context holder: the running application's context and
 * the external storage (SD card) root path.
 */
package com.getui.gtc.base;

import android.content.Context;
import android.os.Environment;

public class GtcProvider {
    /** The application of this process, as the Android runtime reports it. */
    public static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
